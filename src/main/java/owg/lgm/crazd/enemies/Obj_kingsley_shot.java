/*
 * A projectile that spins faster the faster it moves. It bursts into an Obj_splode on hitting the
 * player, a block or an invisible block, destroying itself on the first hit or on leaving the
 * room.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_splode;

public class Obj_kingsley_shot extends Entity implements Collider {
    public double boobs;

    public Obj_kingsley_shot(double x, double y) {
        super(x, y, 0, false, true, false, "spr_enemy1_shot", null);
    }

    protected Obj_kingsley_shot(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        image_angle = 0;
        boobs = 0;
    }

    @Override
    public void step() {
        // The spin added per step is speed divided by 3, rounded down. Speed 7 adds 2 degrees, and
        // anything below 3 adds none.
        image_angle += GMLib.floor(getSpeed() / 3);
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
        for (var obj: this.<Obj_cha>getCollisions(Obj_cha.class)) {
            // Damage is 40 plus boobs, which createEvent sets to 0.
            CrazdScripts.damage(40 + boobs);
            GMLib.instance_create(x, y, Obj_splode.class);
            destroy();
            // After destroy, this check ends the method, so one hit yields a single explosion and
            // a single damage call even with several overlaps.
            if(isDisposed()) return;
        }
        for (var obj: this.<Obj_block>getCollisions(Obj_block.class)) {
            GMLib.instance_create(x, y, Obj_splode.class);
            destroy();
            if(isDisposed()) return;
        }
        for (var obj: this.<Obj_invisi_block>getCollisions(Obj_invisi_block.class)) {
            GMLib.instance_create(x, y, Obj_splode.class);
            destroy();
            if(isDisposed()) return;
        }
        super.handleCollisions();
    }
}
