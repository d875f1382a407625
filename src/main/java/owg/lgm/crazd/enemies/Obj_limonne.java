/*
 * A drifting object with no collision handling that enters from above or below at a random speed
 * and position, then destroys itself once it has moved out past the edges.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_limonne extends Entity {
    public Obj_limonne(double x, double y) {
        super(x, y, -276447231, false, true, false, "spr_limonne", null);
    }

    protected Obj_limonne(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        image_speed = 0.06125;
        vspeed = GMLib.choose(8, -8, 9, -9, 10, -10);
        hspeed = GMLib.choose(2, -2, -4, 4, -3, 3, -1, 1);
        if (vspeed > 0) y = -28 - GMLib.random(160);
        else y = 508 + GMLib.random(160);
        x = 50 + GMLib.random(540);
    }

    @Override
    public void step() {
        if (x < -156) destroy();
        if (x > 720) destroy();
        // Each vertical test depends on the direction of travel. A downward mover can start as
        // high as -188 and must not be removed before it enters.
        if (y < -156 && vspeed < 0) destroy();
        if (y > 600 && vspeed > 0) destroy();
    }
}
