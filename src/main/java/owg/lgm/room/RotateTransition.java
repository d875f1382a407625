/*
 * Draws a transition in which the previous frame stays still and the next frame rotates into place
 * over it. Each texture is fitted into its own rectangle from Letterbox.getViewport.
 */
package owg.lgm.room;

import owg.lgm.gl.Tex2D;
import owg.lgm.plaf.Engine;
import owg.lgm.util.Letterbox;

public class RotateTransition implements TransitionFunc {
    /**
     * Two rectangles packed as x, y, w, h: slots 0 to 3 for prev and 4 to 7 for next, reused every
     * frame.
     */
    float[] views = new float[8];
    protected int surfaceHeight;
    protected int surfaceWidth;
    /**
     * Starting rotation in degrees for the incoming frame. It goes from angle at time 0 to 0 at
     * time 1; with angle 90 and time 0.25 it is 67.5.
     */
    public final int angle;

    public RotateTransition(int angle) {
        this.angle = angle;
    }

    @Override
    public void render(Tex2D prev, Tex2D next, float time) {
        Engine.EN.gl.glMatrixMode(5889); //GL_PROJECTION
        Engine.EN.gl.glLoadIdentity();
        surfaceWidth = Engine.EN.getSurfaceWidth();
        surfaceHeight = Engine.EN.getSurfaceHeight();
        // Bottom and top are swapped so that y grows downward in surface pixels.
        Engine.EN.gl.glOrthof(0, surfaceWidth, surfaceHeight, 0, -1, 1);

        Letterbox.getViewport(views, 0, surfaceWidth, surfaceHeight, prev.dataWidth, prev.dataHeight);
        Letterbox.getViewport(views, 4, surfaceWidth, surfaceHeight, next.dataWidth, next.dataHeight);

        // Blending is off so both layers draw opaque, and it is turned back on afterwards.
        Engine.EN.gl.glDisable(3042); //GL_BLEND
        renderPart(prev, views, 0, 1, 0); //this part doesn't rotate or anything
        renderPart(next, views, 4, time, angle * (1-time)); //this part spins in
        Engine.EN.gl.glEnable(3042); //GL_BLEND
    }

    /**
     * Moves to the rectangle's centre, rotates about z, shifts back by half its size and scales by
     * vw and vh, so rotation is about the rectangle's centre. The texture matrix is scaled by mx
     * and my, then reset after drawing so later draws don't inherit it.
     */
    protected void renderPart(Tex2D tex, float[] views, int off, float time, float rot) {
        float vw = views[off + 2], vh = views[off + 3];
        float vx = views[off], vy = views[off + 1];

        tex.begin();

        Engine.EN.gl.glMatrixMode(5888); //GL_MODELVIEW
        Engine.EN.gl.glLoadIdentity();
        Engine.EN.gl.glTranslatef(vx + vw/2, vy + vh/2, 0);
        Engine.EN.gl.glRotatef(rot, 0, 0, 1);
        Engine.EN.gl.glTranslatef(-vw/2, -vh/2, 0);
        Engine.EN.gl.glScalef(vw, vh, 0);

        Engine.EN.gl.glMatrixMode(5890); //GL_TEXTURE
        Engine.EN.gl.glScalef(tex.mx, tex.my, 1);
        Engine.EN.gl.glColor4f(1, 1, 1, 1);
        Engine.EN.nwRect.render(Engine.EN.gl);
        Engine.EN.gl.glLoadIdentity();
        Engine.EN.gl.glMatrixMode(5888); //GL_MODELVIEW

        tex.end();
    }
}
