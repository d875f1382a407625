/*
 * Moves a projectile fired by Obj_enemy1 that spins at a rate tied to its speed. It is destroyed
 * when it leaves the room, or with an explosion when it hits the player character, an ordinary or
 * invisible block, or a solid boss wall. Only the hit on the character deals damage, 50 plus
 * boobs.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_splode;

public class Obj_enemy1_shot extends Entity implements Collider {

    /**
     * Extra damage added to the base 50; createEvent sets it to 0.
     */
    public double boobs;

    public Obj_enemy1_shot(double x, double y) {
        super(x, y, 0, false, true, false, "spr_enemy1_shot", null);

    }

    protected Obj_enemy1_shot(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        image_angle = 0;
        boobs = 0;
    }

    @Override
    public void step() {
        // At speed 10 the shot turns floor(3.33) = 3 degrees per step; any speed below 3 gives no
        // spin.
        image_angle += GMLib.floor((getSpeed() / 3));
        // Wrapping happens only above 360, so an angle of exactly 360 is kept.
        if (image_angle > 360) {
            image_angle -= 360;
        }
    }

    @Override
    public void outsideRoom() {
        destroy();
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha char1 : getCollisions(Obj_cha.class)) {
            CrazdScripts.damage(boobs + 50);
            GMLib.<Obj_splode>instance_create(x, y, Obj_splode.class);
            destroy();
            // This check ends the handler once destroy has disposed the shot, so later loops
            // create no further explosions.
            if (isDisposed()) {
                return;
            }

        }
        for (Obj_block stop_block : getCollisions(Obj_block.class)) {
            GMLib.<Obj_splode>instance_create(x, y, Obj_splode.class);
            destroy();
            if (isDisposed()) {
                return;
            }

        }
        for (Obj_invisi_block invisi : getCollisions(Obj_invisi_block.class)) {
            GMLib.<Obj_splode>instance_create(x, y, Obj_splode.class);
            destroy();

            if (isDisposed()) {
                return;
            }
        }
        // Non-solid boss walls let the shot pass through.
        for (Obj_boss_wall barrier : getCollisions(Obj_boss_wall.class)) {
            if (barrier.solid) {
                GMLib.<Obj_splode>instance_create(x, y, Obj_splode.class);
                destroy();

            }
            if (isDisposed()) {
                return;
            }
        }

        super.handleCollisions();
    }

}
