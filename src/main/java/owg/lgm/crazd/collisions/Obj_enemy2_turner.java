/*
 * Invisible spr_block marker whose only behaviour is a one-time x correction at creation for the
 * four placements listed in CCHandled.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Entity;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_38_26#3", "rm_14_23#1", "rm_15_19#1", "rm_15_20#1"})
public class Obj_enemy2_turner extends Entity {
    public Obj_enemy2_turner(double x, double y) {
        super(x, y, 0, false, false, false, "spr_block", null);
    }

    protected Obj_enemy2_turner(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }

    @Override public void createEvent() {
        // First matching id wins; e.g. rm_38_26#3 placed at x 100 ends at 115, while both rm_15
        // ids move 31 left.
        if(hasCCId("rm_38_26#3")) {
            x += 15;
        } else if(hasCCId("rm_14_23#1")) {
            x += 31;
        } else if(hasCCId("rm_15_19#1")) {
            x -= 31;
        } else if(hasCCId("rm_15_20#1")) {
            x -= 31;
        }
    }
}
