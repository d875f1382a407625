/*
 * A one-shot trigger that, when Obj_cha overlaps it, creates an Obj_test running the
 * Tml_tut_teleport timeline and records vars[2] = 1. Its createEvent checks only that flag, with
 * no map colour test, so it exists wherever it is placed until the step has been seen.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.timelines.tutorial.Tml_tut_teleport;

public class Obj_tut6_active extends Entity implements Collider {

    public Obj_tut6_active(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_tut6_active(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        if (CrazdGlobals.global.vars[2] == 1) {
            this.destroy();
        }
    }

    @Override
    public void handleCollisions() {
        if (this.place_meeting(this.x, this.y, Obj_cha.class)) {
            Obj_test test = GMLib.instance_create(0.0d, 0.0d, Obj_test.class);
            test.timeline = new Tml_tut_teleport(test);
            // Setting the flag here stops any later instance from surviving createEvent.
            CrazdGlobals.global.vars[2] = 1;
            // This loop also removes this instance, so super.handleCollisions is skipped after a
            // hit.
            for (Obj_tut6_active other : GMLib.instances(Obj_tut6_active.class)) {
                other.destroy();
            }
            if (this.isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
