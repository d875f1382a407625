/*
 * Transition that keeps the previous screen still and brings the next one in through stripes. A
 * stencil pass masks stripes every 16 pixels across the direction of travel, and the next image is
 * wiped into the gaps over the first half. Over the second half it is wiped in again without the
 * stencil.
 */
package owg.lgm.room;

import javax.microedition.khronos.opengles.GL10;

import owg.lgm.gl.Tex2D;
import owg.lgm.plaf.Engine;
import owg.util.compass.Compass;

public class InterlacingTransition extends DirectionalTransition {
	public InterlacingTransition(Compass direction) {
		super(direction, 0, false, +1, true);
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

		// configure stencil
		Engine.EN.gl.glEnable(GL10.GL_STENCIL_TEST);
		Engine.EN.gl.glClearStencil(0x0);
		Engine.EN.gl.glClear(GL10.GL_STENCIL_BUFFER_BIT);
		Engine.EN.gl.glStencilMask(-1);
		// Stripes pass where the stencil is not 1 and REPLACE writes 1, so after the stripe pass
		// the later draw lands only between the stripes.
		Engine.EN.gl.glStencilFunc(GL10.GL_NOTEQUAL, 0x1, -1);
		Engine.EN.gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_REPLACE);

		Engine.EN.gl.glColorMask(false, false, false, false);
		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glColor4f(1f, 1f, 1f, 1f);

		if (direction.sdy == 0) {
			// Scaling by 8 turns each translate of 2 into a 16-pixel step that matches the loop
			// stride; a horizontal direction gives vertical stripes.
			Engine.EN.gl.glScalef(8, surfaceHeight, 1);
			for (int x = 0; x < surfaceWidth; x += 16) {
				Engine.EN.gl.glTranslatef(2, 0, 0);
				Engine.EN.nwRect.render(Engine.EN.gl);
			}
		}
		else {
			Engine.EN.gl.glScalef(surfaceWidth, 8, 1);
			for (int y = 0; y < surfaceHeight; y += 16) {
				Engine.EN.gl.glTranslatef(0, 2, 0);
				Engine.EN.nwRect.render(Engine.EN.gl);
			}
		}

		Engine.EN.gl.glColorMask(true, true, true, true);

		// Progress is doubled so that the gaps are filled by p 0.5.
		renderPart(next, mvNew, shiftNew, Math.min(1, p * 2), true);

		Engine.EN.gl.glDisable(GL10.GL_STENCIL_TEST);

		if (p > .5) renderPart(next, mvNew, shiftNew, p * 2 - 1, true);

		Engine.EN.gl.glEnable(GL10.GL_BLEND);
	}
}
