/*
 * Transition that cross-fades, or fades through black, between two screens. Each screen is drawn
 * whole into its own letterboxed viewport under BlendMode.ADD, with an alpha taken from progress.
 */
package owg.lgm.room;

import javax.microedition.khronos.opengles.GL10;

import owg.lgm.gl.BlendMode;
import owg.lgm.gl.Tex2D;
import owg.lgm.plaf.Engine;
import owg.lgm.util.Letterbox;

public class FadeTransition implements TransitionFunc {

	protected final boolean fadeToBlack;
	protected float[] views = new float[8]; // 0-3:from, 4-7:to
	protected int surfaceWidth, surfaceHeight;

	public FadeTransition(boolean fadeToBlack) {
		this.fadeToBlack = fadeToBlack;
	}

	@Override
	public void render(Tex2D prev, Tex2D next, float p) {
		Engine.EN.gl.glMatrixMode(GL10.GL_PROJECTION);
		Engine.EN.gl.glLoadIdentity();

		surfaceWidth = Engine.EN.getSurfaceWidth();
		surfaceHeight = Engine.EN.getSurfaceHeight();
		Engine.EN.gl.glOrthof(0f, surfaceWidth, surfaceHeight, 0f, -1f, 1f);

		Letterbox.getViewport(views, 0, surfaceWidth, surfaceHeight, prev.dataWidth, prev.dataHeight);
		Letterbox.getViewport(views, 4, surfaceWidth, surfaceHeight, next.dataWidth, next.dataHeight);

		float old;
		// Both weights run past zero: p 0.25 gives old 0.5 and p -0.5, and p 0.75 gives old -0.5
		// and p 0.5, so only one image is drawn at a time, and at p 0.5 neither is drawn.
		if (fadeToBlack) {
			// old fades out over the first half, next fades in over the second
			old = 1 - 2 * p;
			p = 2 * p - 1;
		}
		else old = 1 - p;

		BlendMode.ADD.set();

		// Parts with a weight of zero or below are skipped rather than drawn with a negative
		// alpha.
		if (old > 0) renderPart(prev, views, 0, old);
		if (p > 0) renderPart(next, views, 4, p);

		BlendMode.NORMAL.set();
	}

	protected void renderPart(Tex2D tex, float[] views, int i, float a) {
		float
				w = views[i + 2],
				h = views[i + 3],
				x = views[i + 0],
				y = views[i + 1];

		tex.begin();
		Engine.EN.gl.glMatrixMode(GL10.GL_MODELVIEW);
		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glTranslatef(x, y, 0);
		Engine.EN.gl.glScalef(w, h, 0);
		Engine.EN.gl.glMatrixMode(GL10.GL_TEXTURE);
		Engine.EN.gl.glScalef(tex.mx, tex.my, 1);
		Engine.EN.gl.glColor4f(1f, 1f, 1f, a);
		Engine.EN.nwRect.render(Engine.EN.gl);

		// Resetting the texture matrix before returning to modelview keeps the scale from leaking
		// into later draws.
		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glMatrixMode(GL10.GL_MODELVIEW);
		tex.end();
	}
}
