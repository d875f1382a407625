/*
 * Invisible trigger for the Obj_magician encounter. An Obj_cha touching it calls show_boss_wall(),
 * spawns Obj_magician at (320, -100), above y 0, and destroys every Obj_klyde_active.
 * createEvent() removes it at once when the global boss_klyde flag is true.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magician;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_klyde_active extends Entity implements Collider {
    public Obj_klyde_active(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_klyde_active(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }

    @Override public void createEvent() {
        if(CrazdGlobals.global.boss_klyde){
            destroy();
        }
    }

    public void handleCollisions() {
        for(Obj_cha obj_cha: getCollisions(Obj_cha.class)) {
            CrazdScripts.show_boss_wall();
            GMLib.instance_create(320, -100, Obj_magician.class);
            GMLib.instance_destroy_all(Obj_klyde_active.class);
            // Once this trigger is disposed, returning prevents a duplicate Obj_magician for
            // another overlapping Obj_cha and skips super.handleCollisions().
            if(isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
