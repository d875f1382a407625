/*
 * Invisible trigger for the Obj_hannah encounter. An Obj_cha touching it calls show_boss_wall(),
 * spawns Obj_hannah at (320, 160) and destroys every Obj_hannah_activate. createEvent() removes it
 * straight away when the global boss_hannah flag is true.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.hannah.Obj_hannah;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_hannah_activate extends Entity implements Collider {
    public Obj_hannah_activate(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_hannah_activate(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }

    @Override public void createEvent() {
        if(CrazdGlobals.global.boss_hannah){
            destroy();
        }
    }

    public void handleCollisions() {
        for(Obj_cha obj_cha: getCollisions(Obj_cha.class)) {
            CrazdScripts.show_boss_wall();
            GMLib.instance_create(320, 160, Obj_hannah.class);
            GMLib.instance_destroy_all(Obj_hannah_activate.class);
            // When this trigger was destroyed with the others, leaving here prevents a duplicate
            // Obj_hannah for another colliding Obj_cha and skips super.handleCollisions().
            if(isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
