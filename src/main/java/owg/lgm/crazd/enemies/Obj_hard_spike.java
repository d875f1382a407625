/*
 * An Obj_new_spike that destroys itself at creation when CrazdScripts.easify() returns true, and
 * otherwise runs the parent's setup.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_hard_spike extends Obj_new_spike {
    public Obj_hard_spike(double x, double y) {
        super(x, y, 0, false, true, false, "spr_new_spike", "spr_new_spike_mask");
    }

    @Override
    public void createEvent() {
        if (CrazdScripts.easify()) destroy();
        else super.createEvent();
    }
}
