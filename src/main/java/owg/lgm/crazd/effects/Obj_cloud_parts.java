/*
 * A single smoke puff placed 16 px below the Obj_cha instance, drifting opposite to it at a
 * quarter of its horizontal speed. It has a random rotation and is destroyed when its animation
 * ends.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_cloud_parts extends Entity {

    public Obj_cloud_parts(double x, double y) {
        super(x, y, -1, false, true, false, "spr_splode", null);
    }

    protected Obj_cloud_parts(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        this.image_speed = 0.45d;
        this.image_angle = GMLib.floor(GMLib.random(360.0d));
        // Requires an Obj_cha to exist. The position taken from it replaces whatever coordinates
        // the puff was created at.
        Obj_cha cha = GMLib.instance(Obj_cha.class);
        // If Obj_cha moves at hspeed 8, the puff moves at -2.
        this.hspeed = (cha.hspeed / 4.0d) * -1.0d;
        this.x = cha.x;
        this.y = cha.y + 16.0d;
    }

    @Override
    public void animationEnd() {
        this.destroy();
    }
}
