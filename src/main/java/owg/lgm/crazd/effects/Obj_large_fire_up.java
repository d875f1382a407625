/*
 * A large circle drawn without a sprite that rises 3 px per step with a small random drift. Each
 * step its colour ib moves toward wb and it shrinks by 0.75. It is destroyed once its size reaches
 * 0.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_large_fire_up extends Entity {
    int ib;
    double size;
    int wb;

    public Obj_large_fire_up(double x, double y) {
        super(x, y, 5, false, true, false, null, null);
    }

    protected Obj_large_fire_up(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        this.size = 24.0d;
        this.ib = -16711681;
        this.wb = -16776961;
        this.image_alpha = 1.0d;
        this.hspeed = GMLib.choose(0.1d, 0.2d, -0.1d, -0.2d);
        this.vspeed = -3.0d;
    }

    @Override
    public void step() {
        int ib = this.ib;
        int wb = this.wb;
        // Each step blends ib a fraction of 0.025 toward wb. The check stops calling merge_color
        // once the two colours match.
        if (ib != wb) {
            this.ib = GMLib.merge_color(ib, wb, 0.025d);
        }
        // From 24 at 0.75 per step, size reaches 0 after 32 steps. It goes below 4 only after 27
        // steps, so alpha drops by about 0.125 before removal and the circle barely dims.
        this.size -= 0.75d;
        if (this.size <= 0.0d) {
            this.destroy();
        }
        if (this.size < 4.0d) {
            this.image_alpha -= 0.025d;
        }
    }

    @Override
    public void render() {
        // Alpha and colour are set before the circle is drawn, so each instance draws with its own
        // current values.
        GMLib.draw_set_alpha(this.image_alpha);
        GMLib.draw_set_color(this.ib);
        GMLib.draw_circle(this.x, this.y, this.size, false);
    }
}
