/*
 * Invisible trigger that starts the Obj_cheese_boss fight. When an Obj_cha touches it, it calls
 * show_boss_wall(), spawns the boss at (320, 240) and destroys every Obj_cheese_activate,
 * including this one. If the global boss_cheese flag is already true, createEvent() removes it
 * first.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_boss;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_cheese_activate extends Entity implements Collider {
    public Obj_cheese_activate(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_cheese_activate(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }

    @Override public void createEvent() {
        if(CrazdGlobals.global.boss_cheese){
            destroy();
        }
    }

    public void handleCollisions() {
        for(Obj_cha obj_cha: getCollisions(Obj_cha.class)) {
            CrazdScripts.show_boss_wall();
            GMLib.instance_create(320, 240, Obj_cheese_boss.class);
            GMLib.instance_destroy_all(Obj_cheese_activate.class);
            // Returning once this instance is disposed stops a second boss spawning for another
            // overlapping Obj_cha and skips super.handleCollisions() on a destroyed entity.
            if(isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
