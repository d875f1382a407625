package owg.lgm.util;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.IImage;
import owg.lgm.gl.Mesh;
import owg.lgm.gl.Tex2D;

/**
 * Holds the frame that a room draws at its own size, then puts it on the surface letterboxed.
 * A frame is drawn with configure, beginRender, drawing, endRender; blit then shows it. In the
 * frame, room y runs up the GL rows, so row 0 of the frame is the top of the room.
 */
public abstract class FramebufferManager {
	protected final Mesh nwRect;
	protected GL11 gl;
	protected int width, height;
	/**
	 * The frame; null until the first configure.
	 */
	protected Tex2D tex;
	protected final float[] view = new float[4];

	public FramebufferManager(Mesh nwRect) {
		this.nwRect = nwRect;
	}

	/**
	 * Sets the size of the frame; the next frame is drawn at it.
	 */
	public void configure(GL11 gl, int width, int height) {
		this.gl = gl;
		if (tex == null || width != this.width || height != this.height) {
			this.width = width;
			this.height = height;
			resize();
		}
	}

	/**
	 * Makes a new frame at width by height, disposing the old one.
	 */
	protected abstract void resize();

	/**
	 * Starts drawing the frame. Draw only if this returns true.
	 */
	public abstract boolean beginRender(int surfaceWidth, int surfaceHeight);

	public abstract void endRender();

	/**
	 * Draws the last frame over the whole surface, letterboxed.
	 */
	public void blit(int surfaceWidth, int surfaceHeight) {
		if (tex == null) {
			return;
		}
		boolean blend = gl.glIsEnabled(GL11.GL_BLEND);
		gl.glDisable(GL11.GL_BLEND);
		gl.glViewport(0, 0, surfaceWidth, surfaceHeight);
		gl.glMatrixMode(GL11.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, surfaceWidth, surfaceHeight, 0, -1, 1);
		gl.glMatrixMode(GL11.GL_MODELVIEW);
		gl.glLoadIdentity();
		Letterbox.getViewport(view, 0, surfaceWidth, surfaceHeight, width, height);
		gl.glTranslatef(view[0], view[1], 0);
		gl.glScalef(view[2], view[3], 1);
		gl.glMatrixMode(GL11.GL_TEXTURE);
		gl.glLoadIdentity();
		gl.glScalef(tex.mx, tex.my, 1);
		gl.glColor4f(1, 1, 1, 1);
		tex.begin();
		nwRect.render(gl);
		tex.end();
		gl.glLoadIdentity();
		gl.glMatrixMode(GL11.GL_MODELVIEW);
		gl.glLoadIdentity();
		if (blend) {
			gl.glEnable(GL11.GL_BLEND);
		}
	}

	/**
	 * The whole frame.
	 */
	public IImage screenshot() {
		return screenshot(0, 0, width, height);
	}

	/**
	 * An RGBA copy of part of the frame; x and y are in room pixels from its top left.
	 */
	public abstract IImage screenshot(int x, int y, int w, int h);

	public GL11 getGL() {
		return gl;
	}

	public int getCurrentWidth() {
		return width;
	}

	public int getCurrentHeight() {
		return height;
	}
}
