/*
 * An enemy that fades in over about ten steps, mirrors its sprite to face the sign of hspeed,
 * destroys itself once it leaves the room, and deals a fixed 90 damage through CrazdScripts.damage
 * for each Obj_cha it overlaps during collision handling.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

/**
 * A slick that fades in, faces its direction of travel and damages the
 * character on contact.
 */
public class Obj_slick extends Entity implements Collider {

    public Obj_slick(double xPos, double yPos) {
        super(xPos, yPos, 0, false, true, false, "spr_slick", null);
    }

    protected Obj_slick(double xPos, double yPos, int depth,
            boolean persistent, boolean solid, boolean visible,
            String spriteName, String maskName) {
        super(xPos, yPos, depth, persistent, solid, visible, spriteName,
                maskName);
    }

    @Override
    public void createEvent() {
        image_speed = 0.125;
        image_alpha = 0;
    }

    @Override
    public void step() {
        // When hspeed is exactly 0, neither branch runs and the sprite keeps its last facing.
        if (hspeed > 0) {
            image_xscale = 1;
        }
        if (hspeed < 0) {
            image_xscale = -1;
        }
        if (image_alpha < 1) {
            // Starting from 0 in createEvent, alpha reaches about 1 after ten steps.
            image_alpha = image_alpha + 0.1;
        }
    }

    @Override
    public void outsideRoom() {
        destroy();
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
            CrazdScripts.damage(90.0);
            // Stops at once if the damage call disposed of this entity, so nothing further runs on
            // a dead instance.
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
