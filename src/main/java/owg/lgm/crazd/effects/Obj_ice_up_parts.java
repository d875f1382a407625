/*
 * A circle drawn without a sprite that rises 1 px per step with a small random sideways drift.
 * Each step it shrinks by 0.25 from size 8 and its colour ib moves toward wb through merge_color.
 * It fades once smaller than 4 and is destroyed at size 0.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_ice_up_parts extends Entity {
    int ib;
    double size;
    int wb;

    public Obj_ice_up_parts(double x, double y) {
        super(x, y, 5, false, true, false, null, null);
    }

    protected Obj_ice_up_parts(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        this.size = 8.0d;
        this.ib = -256;
        this.wb = -8388608;
        this.image_alpha = 1.0d;
        this.hspeed = GMLib.choose(0.1d, 0.2d, -0.1d, -0.2d);
        this.vspeed = -1.0d;
    }

    @Override
    public void step() {
        int ib = this.ib;
        int wb = this.wb;
        // Once ib equals wb the blend is skipped. Until then each step moves ib a fraction of
        // 0.025 toward wb.
        if (ib != wb) {
            this.ib = GMLib.merge_color(ib, wb, 0.025d);
        }
        // The circle lasts 32 steps from size 8. Fading starts after 17 steps at size 3.75, so
        // alpha is still around 0.6 when the circle is destroyed.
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
        // Render uses only the instance's own alpha, colour, position and size.
        GMLib.draw_set_alpha(this.image_alpha);
        GMLib.draw_set_color(this.ib);
        GMLib.draw_circle(this.x, this.y, this.size, false);
    }
}
