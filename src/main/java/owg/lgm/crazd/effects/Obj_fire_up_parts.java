/*
 * A circle drawn without a sprite that rises 1 px per step with a small random sideways drift.
 * Each step it shrinks and its colour ib moves toward wb. It fades once small and is destroyed
 * when its size reaches 0.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_fire_up_parts extends Entity {
    int ib;
    double size;
    int wb;

    public Obj_fire_up_parts(double x, double y) {
        super(x, y, 5, false, true, false, null, null);
    }

    protected Obj_fire_up_parts(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        this.size = 8.0d;
        this.ib = -16711681;
        this.wb = -16776961;
        this.image_alpha = 1.0d;
        this.hspeed = GMLib.choose(0.1d, 0.2d, -0.1d, -0.2d);
        this.vspeed = -1.0d;
    }

    @Override
    public void step() {
        int ib = this.ib;
        int wb = this.wb;
        if (ib != wb) {
            // merge_color with 0.025 moves ib a small fraction toward wb on each step. The check
            // skips the call once the two colours are equal.
            this.ib = GMLib.merge_color(ib, wb, 0.025d);
        }
        // Starting at 8 and losing 0.25 per step, size reaches 0 after 32 steps. It drops below 4
        // after 17 steps, so the 0.025 alpha fade runs for only about 15 steps and alpha is near
        // 0.6 when the circle is removed.
        this.size -= 0.25d;
        if (this.size <= 0.0d) {
            this.destroy();
        }
        if (this.size < 4.0d) {
            this.image_alpha -= 0.025d;
        }
    }

    @Override
    public void render() {
        // The alpha and colour are set before the draw call, so the circle uses this instance's
        // current values.
        GMLib.draw_set_alpha(this.image_alpha);
        GMLib.draw_set_color(this.ib);
        GMLib.draw_circle(this.x, this.y, this.size, false);
    }
}
