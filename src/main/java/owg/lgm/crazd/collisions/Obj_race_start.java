/*
 * Visible, non-solid spr_block marker that adds no events or collision handling to what Entity
 * provides.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Entity;

public class Obj_race_start extends Entity {
    public Obj_race_start(double x, double y) {
        super(x, y, 0, true, false, false, "spr_block", null);
    }

    protected Obj_race_start(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }
}
