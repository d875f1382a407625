package owg.robo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL11;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import owg.lgm.crazd.main.CrazdActivity;
import owg.lgm.loader.LoadingScreen;
import owg.lgm.plaf.Engine;
import owg.lgm.plaf.ErrorActivity;
import owg.lgm.room.Room;
import owg.stubs.GLStandIn;

/**
 * The Android host's part, shared by the Launcher and the tests: starts CrazdActivity through
 * Robolectric's lifecycle, plays the GL thread with the GL stand-in on an 800x480 surface, and
 * delivers input through the activity's own handlers. When the app starts ErrorActivity, the host
 * brings it up as Android would. System.exit is trapped and recorded in {@link #exitStatus()}.
 * The game's static state lives as long as the JVM: surefire runs each test class in its own JVM.
 */
public final class GameHost implements AutoCloseable {
	public static final int WIDTH = 800, HEIGHT = 480;

	public final ActivityController<CrazdActivity> game;
	public ActivityController<ErrorActivity> errorScreen;
	public final GL11 gl;
	private final ExitTrap trap;
	private GlDriver driver;
	private boolean paused, destroyed;
	private long downTime;

	private GameHost(GL11 gl) {
		this.gl = gl;
		trap = ExitTrap.install();
		// the manifest's launcher activity, started as the phone's launcher starts it
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		if (launch == null || !launch.getComponent().getClassName().equals(CrazdActivity.class.getName())) {
			throw new IllegalStateException("the manifest's launcher activity is not CrazdActivity: " + launch);
		}
		game = Robolectric.buildActivity(CrazdActivity.class, launch);
		try {
			step(() -> {
				game.setup();
				if (game.get().surfaceView != null) {
					driver = new GlDriver(game.get().surfaceView, gl);
					driver.surfaceCreated(WIDTH, HEIGHT);
				}
			});
		} catch (RuntimeException | Error e) {
			close();
			throw e;
		}
	}

	/** Starts the game with the GL stand-in. */
	public static GameHost start() {
		return new GameHost(GLStandIn.create());
	}

	/** Starts the game with the given GL (e.g. one wrapping the stand-in). */
	public static GameHost start(GL11 gl) {
		return new GameHost(gl);
	}

	/** Runs one step of the host; a trapped System.exit ends it quietly; then shows a started ErrorActivity. */
	private void step(Runnable r) {
		try {
			if (exitStatus() == null) r.run();
		} catch (ExitTrap.ExitException e) {
			// recorded by the trap
		}
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (started.getComponent() != null && started.getComponent().getClassName().equals(ErrorActivity.class.getName())) {
				errorScreen = Robolectric.buildActivity(ErrorActivity.class, started).setup();
			}
		}
	}

	/** Whether the game's GL thread renders: the activity is resumed and not finishing. */
	private boolean rendering() {
		return driver != null && !paused && !destroyed && !game.get().isFinishing() && exitStatus() == null;
	}

	/** Runs n frames of about 16 ms: the UI thread's due work, then one onDrawFrame. */
	public void frames(int n) {
		for (int i = 0; i < n && exitStatus() == null; i++) {
			step(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
				if (rendering()) driver.drawFrame();
			});
		}
	}

	private void touch(int action, float x, float y) {
		step(() -> {
			long t = SystemClock.uptimeMillis();
			if (action == MotionEvent.ACTION_DOWN) downTime = t;
			MotionEvent e = MotionEvent.obtain(downTime, t, action, x, y, 0);
			e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
			game.get().surfaceView.dispatchTouchEvent(e);
			e.recycle();
			if (rendering()) driver.sync(); // the queued touch has reached the engine
		});
	}

	public void down(float x, float y) { touch(MotionEvent.ACTION_DOWN, x, y); }
	public void move(float x, float y) { touch(MotionEvent.ACTION_MOVE, x, y); }
	public void up(float x, float y) { touch(MotionEvent.ACTION_UP, x, y); }

	/** A finger's tap: down, held for 5 frames (about 80 ms, so the engine sees it), up. */
	public void tap(float x, float y) {
		down(x, y);
		frames(5);
		up(x, y);
	}

	/** A key code by its KeyEvent name without the KEYCODE_ prefix (BUTTON_A, DPAD_UP), or its number. */
	public static int keyCode(String name) {
		return name.matches("\\d+") ? Integer.parseInt(name) : KeyEvent.keyCodeFromString("KEYCODE_" + name);
	}

	private void key(int action, int code) {
		step(() -> {
			long t = SystemClock.uptimeMillis();
			game.get().dispatchKeyEvent(new KeyEvent(t, t, action, code, 0, 0, 1, 0, 0, InputDevice.SOURCE_GAMEPAD));
		});
	}

	public void keyDown(int code) { key(KeyEvent.ACTION_DOWN, code); }
	public void keyUp(int code) { key(KeyEvent.ACTION_UP, code); }

	public void key(int code) {
		keyDown(code);
		keyUp(code);
	}

	public void back() {
		step(() -> game.get().onBackPressed());
	}

	public void pause() {
		if (paused || destroyed) return;
		paused = true;
		step(game::pause);
	}

	/** Resumes; the GL thread then makes a new surface, as GLSurfaceView does after a pause. */
	public void resume() {
		if (!paused || destroyed) return;
		paused = false;
		step(() -> {
			game.resume();
			if (rendering()) driver.surfaceCreated(WIDTH, HEIGHT);
		});
	}

	public void destroy() {
		if (destroyed) return;
		pause();
		destroyed = true;
		step(() -> game.stop().destroy());
	}

	/** The screen shown: "error", "loading", the current room's name, or "none". */
	public String screen() {
		if (errorScreen != null && !errorScreen.get().isFinishing()) return "error";
		if (Engine.EN == null) return "none";
		if (Engine.EN.act instanceof LoadingScreen) return "loading";
		if (Room.CURRENT != null) return Room.CURRENT.info.name;
		return String.valueOf(Engine.EN.act);
	}

	/** The text the error screen shows, or null. */
	public String errorText() {
		return errorScreen == null ? null : ((TextView) errorScreen.get().findViewById(1)).getText().toString();
	}

	/** Presses the error screen's Save button and answers the document picker with the file. */
	public void saveError(File file) {
		step(() -> {
			ErrorActivity a = errorScreen.get();
			a.findViewById(2).performClick();
			ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
			shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			shadowOf(Looper.getMainLooper()).idle();
		});
	}

	/** Presses the error screen's Close button. */
	public void closeError() {
		step(() -> errorScreen.get().findViewById(3).performClick());
	}

	/** The status the app passed to System.exit, or null while it runs. */
	public Integer exitStatus() {
		return trap.status();
	}

	public File filesDir() {
		return RuntimeEnvironment.getApplication().getFilesDir();
	}

	@Override
	public void close() {
		ExitTrap.uninstall();
	}
}
