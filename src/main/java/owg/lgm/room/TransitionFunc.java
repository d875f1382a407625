package owg.lgm.room;

import owg.lgm.gl.Tex2D;

/**
 * Transition calls this once per step, with time rising to 1.
 */
public interface TransitionFunc {
    /**
     * @param next - draw on top
     * @param prev - draw on bottom
     * @param time - time 0-1, with 0 being the start of the transition
     */
    void render(Tex2D prev, Tex2D next, float time);
}
