/*
 * A one-shot trigger that, when Obj_cha overlaps it, creates an Obj_test running the Tml_tut_jump
 * timeline and records vars[0] = 1. createEvent destroys the trigger when map_c at (3, 25) equals
 * 0xff000000, when jump1 is set, or when vars[0] is already 1, so a completed step is not shown
 * again.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.timelines.tutorial.Tml_tut_jump;

public class Obj_tut2_active extends Entity implements Collider {

    public Obj_tut2_active(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_tut2_active(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // This reads map_c directly, and a match destroys the trigger. The triggers that use
        // rm_col do the opposite and destroy on a mismatch.
        if (CrazdGlobals.global.map_c.getInt(3, 25) == 0xff000000 || CrazdGlobals.global.jump1 || CrazdGlobals.global.vars[0] == 1) {
            this.destroy();
        }
    }

    @Override
    public void handleCollisions() {
        if (this.place_meeting(this.x, this.y, Obj_cha.class)) {
            Obj_test test = GMLib.instance_create(0.0d, 0.0d, Obj_test.class);
            test.timeline = new Tml_tut_jump(test);
            CrazdGlobals.global.vars[0] = 1;
            // Every instance is destroyed, including this one. The isDisposed check below then
            // returns, so super.handleCollisions is skipped.
            for (Obj_tut2_active other : GMLib.instances(Obj_tut2_active.class)) {
                other.destroy();
            }
            if (this.isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
