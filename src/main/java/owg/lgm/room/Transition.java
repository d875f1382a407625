/*
 * Advances a TransitionFunc one step per render call from prev to next, and passes both textures
 * to bindDisposal. init must supply next before render is called.
 */
package owg.lgm.room;

import owg.lgm.gl.Tex2D;
import owg.util.observables.DisposableImpl;

public class Transition extends DisposableImpl {
    protected TransitionFunc func;
    protected Tex2D next, prev;
    protected int currentTime;
    protected int targetTime;

    public Transition(TransitionFunc func, int time, Tex2D prev) {
        this.func = func;
        this.targetTime = time;
        this.prev = prev;
        bindDisposal(prev);
    }

    public void init(Tex2D next) {
        currentTime = 0;
        this.next = next;
        bindDisposal(next);
    }

    /**
     * Example: with targetTime 30, the first call renders at 1/30, and the 30th call renders at 1
     * and returns true.
     */
    public boolean render() {
        currentTime++;
        float time = currentTime;
        time /= targetTime;
        func.render(prev, next, time);
        return currentTime >= targetTime;
    }
}
