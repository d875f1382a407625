/*
 * Transition that slides or wipes both screens along a compass direction. Each texture is drawn
 * into its own letterboxed viewport, and renderPart turns progress into a quad offset, in
 * fractions of that viewport, or crops the texture window instead of moving the image.
 */
package owg.lgm.room;

import javax.microedition.khronos.opengles.GL10;

import owg.lgm.gl.Tex2D;
import owg.lgm.plaf.Engine;
import owg.lgm.util.Letterbox;
import owg.util.compass.Compass;

public class DirectionalTransition implements TransitionFunc {
	protected float[] view = new float[4];
	protected int surfaceWidth, surfaceHeight;

	protected final Compass direction;
	/**
	 * Scale of each image's travel in viewport widths or heights; a value of 0 keeps that image in
	 * place.
	 */
	protected final int mvOld, mvNew;
	/**
	 * When set, that image stays fixed and is cropped, which gives a wipe instead of a slide.
	 */
	protected final boolean shiftOld, shiftNew;

	public DirectionalTransition(Compass direction, int mvOld, boolean shiftOld, int mvNew, boolean shiftNew) {
		this.direction = direction;

		this.mvOld = mvOld;
		this.shiftOld = shiftOld;
		this.mvNew = mvNew;
		this.shiftNew = shiftNew;
	}

	@Override
	public void render(Tex2D prev, Tex2D next, float p) {
		Engine.EN.gl.glMatrixMode(GL10.GL_PROJECTION);
		Engine.EN.gl.glLoadIdentity();

		surfaceWidth = Engine.EN.getSurfaceWidth();
		surfaceHeight = Engine.EN.getSurfaceHeight();
		Engine.EN.gl.glOrthof(0f, surfaceWidth, surfaceHeight, 0f, -1f, 1f);
		Engine.EN.gl.glMatrixMode(GL10.GL_MODELVIEW);

		Engine.EN.gl.glDisable(GL10.GL_BLEND);

		renderPart(prev, mvOld, shiftOld, p, false);
		renderPart(next, mvNew, shiftNew, p, true);

		Engine.EN.gl.glEnable(GL10.GL_BLEND);
	}

	protected void renderPart(Tex2D tex, int mv, boolean shift, float p, boolean isNew) {
		float n, old;

		// n is the share of travel applied and old is the share still visible; the new image
		// starts a full step away and arrives at p 1.
		if (isNew) {
			n = 1 - p;
			old = p;
		} else {
			old = 1 - p;
			n = p;
		}
		// m reverses the offset for the new image so that both images move the same way; for
		// example, mv 1, sdx 1 and p 0.25 put prev's quad at 0.25 to 1.25 and next's at -0.75 to
		// 0.25.
		int m = isNew ? -1 : 1;

		tex.begin();

		float mx = tex.mx, my = tex.my;
		float sx = mv * n * direction.sdx * m, sy = mv * n * direction.sdy * m;
		float ex = 1 + sx, ey = 1 + sy;
		float ox = 0, oy = 0; // texture coordinate offset

		if (shift) {
			// ex and ey were derived from the unshifted start, so a trailing edge crops the
			// texture to the visible share, while a leading edge clamps the quad and offsets the
			// texture by n.
			if (direction.sdx * m < 0) {
				mx *= old;
				sx = 0;
			}
			if (direction.sdy * m < 0) {
				my *= old;
				sy = 0;
			}
			if (direction.sdx * m > 0) {
				ox = n * tex.mx;
				ex = 1;
			}
			if (direction.sdy * m > 0) {
				oy = n * tex.my;
				ey = 1;
			}
		}

		Letterbox.getViewport(view, 0, surfaceWidth, surfaceHeight, tex.dataWidth, tex.dataHeight);

		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glTranslatef(view[0] + (sx * view[2]), view[1] + (sy * view[3]), 0);
		Engine.EN.gl.glScalef((ex - sx) * view[2], (ey - sy) * view[3], 0);
		Engine.EN.gl.glMatrixMode(GL10.GL_TEXTURE);
		Engine.EN.gl.glTranslatef(ox, oy, 0);
		Engine.EN.gl.glScalef(mx - ox, my - oy, 0);
		Engine.EN.gl.glColor4f(1f, 1f, 1f, 1f);
		Engine.EN.nwRect.render(Engine.EN.gl);

		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glMatrixMode(GL10.GL_MODELVIEW);
		tex.end();
	}
}
