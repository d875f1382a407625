/*
 * A particle around its creation point, with a random offset, starting frame, animation speed,
 * angle, scale and direction of travel. It is destroyed when the animation ends. When vars[29] is
 * 1 it destroys itself on creation.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_enemy_jump extends Entity {

    public Obj_enemy_jump(double x, double y) {
        super(x, y, 0, false, true, false, "spr_jump_parts", null);
    }

    protected Obj_enemy_jump(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // destroy does not return here, so the randomisation below still runs on an instance that
        // is already destroyed.
        if (CrazdGlobals.global.vars[29] == 1) {
            this.destroy();
        }
        // floor(random(12)) gives 0 to 11 px to either side. The next line lifts the particle 0 to
        // 5 px.
        this.x += GMLib.floor(GMLib.random(12.0d)) * ((double) GMLib.choose(1, -1));
        this.y += -GMLib.floor(GMLib.random(6.0d));
        this.image_single(GMLib.random(3.0d));
        this.image_speed = GMLib.random(0.25d) + 0.375d;
        this.image_angle = GMLib.floor(GMLib.random(360.0d));
        // Scale is 0.75 to 1.5, and the same value is used on both axes so the particle keeps its
        // shape.
        this.image_xscale = GMLib.random(0.75d) + 0.75d;
        this.image_yscale = this.image_xscale;
        this.setDirSp(GMLib.random(360.0d), GMLib.random(0.75d) + 0.25d);
    }

    @Override
    public void animationEnd() {
        this.destroy();
    }
}
