/*
 * Keeps one Obj_up_ghost cycling. It creates a ghost at its own x and y 496, then replaces it
 * whenever the previous one is disposed. Each ghost gets alarm 0 set to a per-placement delay,
 * which decides how many steps it rises before turning to fall.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.room.CCHandled;

@CCHandled(
        {
                "rm_24_24#2",
                "rm_24_24#3",
                "rm_24_24#4",
                "rm_24_23#1",
                "rm_24_23#3",
        }
)
public class Obj_upghost_burst extends Entity{
    public Obj_upghost_burst(double x, double y) {
        super(x, y, 0, false, false, false, "spr_bounce_ghosts", null);
    }

    protected Obj_upghost_burst(double x, double y, int depth, boolean ps, boolean ce, boolean cp, String sName, String mName) {
        super(x, y, depth, ps, ce, cp, sName, mName);
    }

    Obj_up_ghost ghost;
    int ghostDelay;

    @Override
    public void createEvent() {
        // A placement matching none of these ids leaves ghostDelay at 0.
        if(hasCCId("rm_24_24#2")) {
            ghostDelay = 50;
        }else if(hasCCId("rm_24_24#3")) {
            ghostDelay = 50;
        }else if(hasCCId("rm_24_24#4")) {
            ghostDelay = 50;
        }else if(hasCCId("rm_24_23#1")) {
            ghostDelay = 35;
        }else if(hasCCId("rm_24_23#3")) {
            ghostDelay = 40;
        }
        ghost=GMLib.instance_create(x, 496, Obj_up_ghost.class);
        ghost.alarm[0] = ghostDelay;
    }

    @Override
    public void step() {
        // A new ghost is created on the first step after the current one is disposed, so only one
        // exists at a time.
        if(ghost.isDisposed()) {
            ghost = GMLib.instance_create(x, 496, Obj_up_ghost.class);
            ghost.alarm[0] = ghostDelay;
        }
    }
}
