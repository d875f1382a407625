/*
 * A one-shot trigger that, when Obj_cha overlaps it, creates an Obj_test running the Tml_tut_run
 * timeline and then destroys every instance of its class. createEvent keeps it only when rm_col(4,
 * 25) equals 0xff000000 and run1 is not set.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.timelines.tutorial.Tml_tut_run;

public class Obj_tut3_active extends Entity implements Collider {

    public Obj_tut3_active(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_tut3_active(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        if (CrazdScripts.rm_col(4, 25) != 0xff000000 || CrazdGlobals.global.run1) {
            this.destroy();
        }
    }

    @Override
    public void handleCollisions() {
        // Nothing is written to global state here. Whether a later trigger survives depends only
        // on the rm_col and run1 checks in createEvent.
        if (this.place_meeting(this.x, this.y, Obj_cha.class)) {
            Obj_test test = GMLib.instance_create(0.0d, 0.0d, Obj_test.class);
            test.timeline = new Tml_tut_run(test);
            // This loop destroys this instance too, so the isDisposed check below always returns
            // early after a hit.
            for (Obj_tut3_active other : GMLib.instances(Obj_tut3_active.class)) {
                other.destroy();
            }
            if (this.isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
