/*
 * Transition that zooms the next screen out from its centre over the previous one. Both textures
 * are placed in letterboxed viewports over a y-down orthographic projection, and renderPart draws
 * a full quad for each while narrowing the sampled texture window around its centre.
 */
package owg.lgm.room;

import javax.microedition.khronos.opengles.GL10;

import owg.lgm.gl.Tex2D;
import owg.lgm.plaf.Engine;
import owg.lgm.util.Letterbox;
import owg.util.math.Lerp;

public class CentralTransition implements TransitionFunc {

	float[] views = new float[8]; // 0-3:from, 4-7:to
	protected int surfaceWidth, surfaceHeight;

	@Override
	public void render(Tex2D prev, Tex2D next, float p) {
		Engine.EN.gl.glMatrixMode(GL10.GL_PROJECTION);
		Engine.EN.gl.glLoadIdentity();

		surfaceWidth = Engine.EN.getSurfaceWidth();
		surfaceHeight = Engine.EN.getSurfaceHeight();
		Engine.EN.gl.glOrthof(0f, surfaceWidth, surfaceHeight, 0f, -1f, 1f);

		Letterbox.getViewport(views, 0, surfaceWidth, surfaceHeight, prev.dataWidth, prev.dataHeight);
		Letterbox.getViewport(views, 4, surfaceWidth, surfaceHeight, next.dataWidth, next.dataHeight);

		Engine.EN.gl.glDisable(GL10.GL_BLEND);

		// The sampled window of prev shrinks only on axes where its viewport is larger than
		// next's; for example, widths 800 and 600 at p 0.5 give 700/800 = 0.875.
		renderPart(prev, views, 0, views[2] > views[6] ? Lerp.lerp(views[2], views[6], p) / views[2] : 1, views[3] > views[7] ? Lerp.lerp(views[3], views[7], p) / views[3] : 1);
		// With blending off, next overwrites prev inside its viewport, sampling the central
		// fraction p of its image.
		renderPart(next, views, 4, p, p);

		Engine.EN.gl.glEnable(GL10.GL_BLEND);
	}

	protected void renderPart(Tex2D tex, float[] views, int i, float ws, float hs) {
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
		// Offsetting by half the unused share centres the ws by hs window inside the texture's mx
		// by my extent.
		Engine.EN.gl.glTranslatef((1 - ws) * tex.mx / 2f, (1 - hs) * tex.my / 2f, 0);
		Engine.EN.gl.glScalef(tex.mx * ws, tex.my * hs, 1);
		Engine.EN.gl.glColor4f(1f, 1f, 1f, 1f);
		Engine.EN.nwRect.render(Engine.EN.gl);

		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glMatrixMode(GL10.GL_MODELVIEW);
		tex.end();
	}
}
