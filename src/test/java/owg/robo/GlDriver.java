package owg.robo;

import android.opengl.GLSurfaceView;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays GLSurfaceView's GL thread: the renderer's calls are queued with queueEvent, so they run on
 * the view's own GL thread in order with the events the app queues (touches), and each is waited
 * for. An exception from a renderer call is rethrown on the caller's thread; one that kills the GL
 * thread (from an app-queued event) is reported at once.
 */
public final class GlDriver {
	private final GLSurfaceView view;
	private final GLSurfaceView.Renderer renderer;
	private final GL10 gl;
	private final Thread glThread;
	private final AtomicReference<Throwable> glThreadDeath = new AtomicReference<>();

	public GlDriver(GLSurfaceView view, GL10 gl) {
		this.view = view;
		this.gl = gl;
		this.renderer = ReflectionHelpers.getField(view, "mRenderer");
		this.glThread = ReflectionHelpers.getField(view, "mGLThread");
		Thread.UncaughtExceptionHandler previous = glThread.getUncaughtExceptionHandler();
		glThread.setUncaughtExceptionHandler((t, e) -> {
			glThreadDeath.set(e);
			if (previous != null) previous.uncaughtException(t, e);
		});
	}

	public void surfaceCreated(int width, int height) {
		onGlThread(() -> {
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, width, height);
		});
	}

	public void drawFrame() {
		onGlThread(() -> renderer.onDrawFrame(gl));
	}

	/** Waits until every event queued so far has run. */
	public void sync() {
		onGlThread(() -> {});
	}

	private void onGlThread(Runnable r) {
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<Throwable> failure = new AtomicReference<>();
		view.queueEvent(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				failure.set(t);
			} finally {
				done.countDown();
			}
		});
		long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
		try {
			while (!done.await(20, TimeUnit.MILLISECONDS)) {
				if (!glThread.isAlive()) throw new AssertionError("GL thread died", glThreadDeath.get());
				if (System.nanoTime() > deadline) throw new AssertionError("GL thread did not run the queued event");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		Throwable t = failure.get();
		if (t instanceof RuntimeException) throw (RuntimeException) t;
		if (t instanceof Error) throw (Error) t;
		if (t != null) throw new RuntimeException(t);
	}
}
