/*
 * A fixed spike that randomly shows frame 0 or 1 after creation and calls CrazdScripts.damage(60)
 * once per overlapping player each time handleCollisions runs.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_garden_spike_u extends Entity implements Collider {
    public Obj_garden_spike_u(double x, double y) {
        super(x, y, 0, false, true, false, "spr_garden_spike_u", null);
    }

    protected Obj_garden_spike_u(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        image_single(GMLib.choose(0, 1));
    }

    @Override
    public void handleCollisions() {
        // Ongoing contact keeps costing 60 per call, because nothing here tracks earlier hits.
        // When the entity has been disposed, the method returns without calling the superclass.
        for (var obj: this.<Obj_cha>getCollisions(Obj_cha.class)) {
            CrazdScripts.damage(60);
            if(isDisposed()) return;
        }
        super.handleCollisions();
    }
}
