/*
 * Spawns an Obj_sec_balloon at its own position after 120 steps without overlapping one, then
 * restarts the count. The object is created invisible.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_horst_balloon extends Entity {

    int c;

    public Obj_horst_balloon(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cheese_bombs", (String) null);
    }

    protected Obj_horst_balloon(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
//Event: Create
        c = 0;
    }

    @Override
    public void step() {
//Event: Step
        boolean p = place_meeting(x, y, Obj_sec_balloon.class);
        // Overlap pauses the counter rather than resetting it, so the 120 free steps may be spread
        // around overlaps.
        if (!p) {
            c++;
        }
        if (!p) {
            if (c >= 120) {
                c = 0;
                GMLib.instance_create(x, y, Obj_sec_balloon.class);
            }
        }
    }

}
