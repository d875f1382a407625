/*
 * Drives the game as a GLSurfaceView renderer, publishing itself in the static EN through which
 * ASSET and FNAME reach the context, and starting with a loading screen activity. The first
 * surface creation builds two shared rectangle meshes, picks a framebuffer manager by extension
 * support, loads the default font and starts the controller and the activity. Each frame is paced
 * by the FrameRater, then updates input, runs and renders the current activity, and swaps
 * activities when an ActivityChangeException arrives. A RuntimeException ends the loop and is
 * passed to the exit handler.
 */
package owg.lgm.plaf;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import owg.lgm.Activity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.GameConfig;
import owg.lgm.gl.AttribArray;
import owg.lgm.gl.BufferUsage;
import owg.lgm.gl.DataType;
import owg.lgm.gl.DrawCommand;
import owg.lgm.gl.GLResource;
import owg.lgm.gl.Mesh;
import owg.lgm.gl.PrimitiveType;
import owg.lgm.gl.VertexAttribute;
import owg.lgm.gl.VertexBufferObject;
import owg.lgm.in.InputState;
import owg.lgm.in.VK;
import owg.lgm.loader.LoadingScreen;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.util.FramebufferManager;
import owg.lgm.util.FramebufferManagerDummy;
import owg.lgm.util.FramebufferManagerImpl;
import owg.util.autoname.AutoName;

public class Engine implements GLSurfaceView.Renderer {

	protected enum Status {
		INITIAL,
		RUNNING,
		ENDED,
	};

	public static final boolean IS_DESKTOP = false;
	public static Engine EN;
	public final GameConfig gameConfig;
	public final Context context;
	public Activity act;
	protected final FrameRater frameRater;
	/**
	 * Moves from INITIAL to RUNNING after the one-time setup and to ENDED on exit or error; once
	 * ENDED, frames no longer touch the controller or activity.
	 */
	protected Status status = Status.INITIAL;
	public final Controller ctrl;
	public final InputState in;

	/**
	 * Not set by the constructor; it must be assigned before a frame or surface creation can fail,
	 * since both call it without a null check.
	 */
	public ExitHandler exitHandler;
	public int dpi;
	public KeepAlive keepAlive;

	public FramebufferManager fbm;

	public Mesh nwRect;
	public Mesh unitRect;

	/**
	 * Counts frames; it is not advanced on a frame that returns early for an empty surface or a
	 * runtime error.
	 */
	public long time;

	public Engine(Context context, GameConfig gameConfig, Controller ctrl, Runnable stateCheck) throws IOException {
		AutoName.enabled = true;
		EN = this;
		this.context = context;
		this.gameConfig = gameConfig;
		this.ctrl = ctrl;
		// Both fields hold the same controller object; in is its narrower InputState view.
		this.in = ctrl;
		this.frameRater = new FrameRater();
		this.act = new LoadingScreen(stateCheck);
	}

	public GL11 gl;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		String ext = gl.glGetString(GL10.GL_EXTENSIONS);
		System.out.println("Surface created with extensions: " + ext);
		this.gl = (GL11) gl;
		// Runs on every surface creation, not only the first, since Android also calls
		// onSurfaceCreated when the GL context is recreated and earlier GL objects are lost.
		GLResource.initAll(this.gl);

		if (this.status == Status.INITIAL) {
			// 4 vertices of 2 floats at 4 bytes each give 32 bytes; the vertices are (0,0), (1,0),
			// (0,1), (1,1), in strip order. Position and texture coordinate read the same data
			// (stride 8, offset 0), so the unit square doubles as its own texture coordinates.
			FloatBuffer buffer = ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
			buffer.put(0).put(0).put(+1).put(0);
			buffer.put(0).put(1).put(+1).put(1);
			((Buffer) buffer).flip();
			VertexBufferObject vb = new VertexBufferObject(EN.gl, buffer, BufferUsage.STATIC_DRAW);
			this.nwRect = new Mesh(
				DrawCommand.drawArrays(PrimitiveType.TRIANGLE_STRIP, 0, 4),
				new AttribArray(vb, VertexAttribute.POSITION, 2, DataType.FLOAT, 8, 0),
				new AttribArray(vb, VertexAttribute.TEXTURE_COORDINATE_0, 2, DataType.FLOAT, 8, 0));

			if (ext.contains("GL_OES_framebuffer_object")) {
				this.fbm = new FramebufferManagerImpl(this.nwRect);
			} else {
				this.fbm = new FramebufferManagerDummy(this.nwRect);
			}

			// 4 vertices of 2 position and 2 texture floats at 4 bytes give 64 bytes; stride is 16
			// bytes with texture coordinates at offset 8, positions spanning -1 to +1 and texture
			// coordinates 0 to 1.
			FloatBuffer unitRectBuffer = ByteBuffer.allocateDirect(4 * (2 + 2) * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			unitRectBuffer.put(-1).put(-1).put(0).put(0);
			unitRectBuffer.put(+1).put(-1).put(1).put(0);
			unitRectBuffer.put(-1).put(+1).put(0).put(1);
			unitRectBuffer.put(+1).put(+1).put(1).put(1);
			((Buffer) unitRectBuffer).flip();
			VertexBufferObject vb2 = new VertexBufferObject(EN.gl, unitRectBuffer, BufferUsage.STATIC_DRAW);
			this.unitRect = new Mesh(
				DrawCommand.drawArrays(PrimitiveType.TRIANGLE_STRIP, 0, 4),
				new AttribArray(vb2, VertexAttribute.POSITION, 2, DataType.FLOAT, 16, 0),
				new AttribArray(vb2, VertexAttribute.TEXTURE_COORDINATE_0, 2, DataType.FLOAT, 16, 8));
			try {
				Fonts.loadDefaultFont(this.gl);
			} catch (IOException e) {
				this.exitHandler.error("Failed to load default font", e);
				// Returning here leaves status INITIAL, so GMLib, the controller and the activity
				// are not started.
				return;
			}
			GMLib.init();
			this.ctrl.init(this.gl);
			this.act.start(this.gl, null);
			// Setting RUNNING also makes later surface creations skip this one-time setup.
			this.status = Status.RUNNING;
		}
	}

	int width;
	int height;

	/**
	 * Only records the size; onDrawFrame skips the activity while either value is zero or less.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void clear() {
		int color = this.gameConfig.colorOutsideRoom;
		gl.glClearColor(
			GMLib.color_get_red(color) / 255f,
			GMLib.color_get_green(color) / 255f,
			GMLib.color_get_blue(color) / 255f,
			1f
		);
		gl.glClear(GL11.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Pacing happens before the status check, so the loop keeps its target rate even after
		// ENDED.
		this.frameRater.frame();
		if (this.status != Status.ENDED) {
			try {
				this.ctrl.update();
				// ctrl.update runs before the size check, so input is still polled while the
				// surface has no size.
				if (this.getSurfaceWidth() <= 0 || this.getSurfaceHeight() <= 0) {
					return;
				}
				this.act.run(this.gl);
				this.ctrl.render(this.gl);
			} catch (ActivityChangeException ace) {
				// A RuntimeException thrown while the next activity starts goes to the error screen too.
				try {
					// With 16, one frame can handle 17 back-to-back activity changes; an 18th
					// thrown while starting the 17th's successor raises a RuntimeException.
					this.handleActivityChange(ace, 16);
				} catch (RuntimeException ex) {
					ex.printStackTrace();
					this.status = Status.ENDED;
					this.exitHandler.error("An error has occurred", ex);
				}
			} catch (RuntimeException ex) {
				ex.printStackTrace();
				this.status = Status.ENDED;
				this.exitHandler.error("An error has occurred", ex);
				return;
			}
		}
		this.time++;
	}

	/**
	 * Ends the current activity with the change type, then either exits when next is null or
	 * starts the next one and runs a full update, run and render so it draws in this same frame. A
	 * change raised inside this sequence recurses with one fewer allowed retry.
	 */
	protected void handleActivityChange(ActivityChangeException ace, int rehandle) {
		try {
			this.act.end(this.gl, ace.type);
			if (ace.next == null) {
				this.status = Status.ENDED;
				this.exitHandler.exit();
				return;
			}
			this.act = ace.next;
			this.act.start(this.gl, ace.type);
			this.ctrl.update();
			this.act.run(this.gl);
			this.ctrl.render(this.gl);
		} catch (ActivityChangeException ace2) {
			if (rehandle == 0) {
				throw new RuntimeException("Too many instantaneous activity changes (act=" + this.act + ")", ace2);
			}
			this.handleActivityChange(ace2, rehandle - 1);
		}
	}

	public int getSurfaceWidth() {
		return this.width;
	}

	public int getSurfaceHeight() {
		return this.height;
	}

	public void setTitle(String title) {}

	public float getDPI() {
		return this.dpi;
	}

	public double getFPS() {
		return this.frameRater.getLastFPS();
	}

	public void setTargetFPS(int targetFPS) {
		this.frameRater.setTargetFPS(targetFPS);
	}

	public void resetFrameTime() {
		this.frameRater.resetFrameTime();
	}

	public String toString(VK code) {
		return this.in.toString(code);
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive.setKeepAlive(keepAlive);
	}

	public boolean isTouchMode() {
		return this.ctrl.isTouchMode();
    }

	public boolean isFocused() {
		return true;
    }
	
	public void pollForGamepads() {}

}
