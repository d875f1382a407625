/*
 * A one-shot trigger that, when Obj_cha overlaps it, creates an Obj_test running the Tml_tut_save
 * timeline and records vars[1] = 1. createEvent destroys it when rm_col(6, 25) is not 0xff000000
 * or when vars[1] is already 1, so the save step plays at most once while vars[1] stays 1.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.timelines.tutorial.Tml_tut_save;

public class Obj_tut5_active extends Entity implements Collider {

    public Obj_tut5_active(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_tut5_active(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        if (CrazdScripts.rm_col(6, 25) != 0xff000000 || CrazdGlobals.global.vars[1] == 1) {
            this.destroy();
        }
    }

    @Override
    public void handleCollisions() {
        if (this.place_meeting(this.x, this.y, Obj_cha.class)) {
            Obj_test test = GMLib.instance_create(0.0d, 0.0d, Obj_test.class);
            test.timeline = new Tml_tut_save(test);
            // Set before the instances are destroyed, so any trigger created later sees the flag
            // in createEvent and destroys itself.
            CrazdGlobals.global.vars[1] = 1;
            // Destroys this instance as well, which makes the isDisposed check below return early.
            for (Obj_tut5_active other : GMLib.instances(Obj_tut5_active.class)) {
                other.destroy();
            }
            if (this.isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
