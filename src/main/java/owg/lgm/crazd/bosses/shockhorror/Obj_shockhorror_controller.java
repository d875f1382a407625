/*
 * Runs the Shock and Horror encounter. Unless global flag 53 is set, it starts the meeting
 * timeline and counts steps in didgo. Once neither boss nor a conversation exists, it heals the
 * player and switches to the kill timeline a single time, and balt blocks any repeat.
 */
package owg.lgm.crazd.bosses.shockhorror;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.timelines.shockhorror.Tml_kill_shockhorror;
import owg.lgm.crazd.timelines.shockhorror.Tml_meet_shockhorror;

public class Obj_shockhorror_controller extends Entity {

    int didgo;
    boolean can;
    boolean balt;
    // ==========================
    // Constructors
    public Obj_shockhorror_controller(double x, double y) {
        super(x, y, 0, false, true, false, null, null);
    }

    protected Obj_shockhorror_controller(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // didgo stays 0 on the skipped path, so step's counter never advances there.
        didgo = 0;
        can = false;
        
        // Skip the encounter once global flag 53 is set.
        if(CrazdGlobals.global.vars[53] != 0 && !can)
        {
            destroy();
        } else {
            didgo = 1;
            timeline = new Tml_meet_shockhorror(this);
        }
        balt = false;
    }

    @Override
    public void step() {
        if(didgo > 0) didgo++;
        // didgo starts at 1 and must reach 50, so the absence check waits 49 steps after creation.
        if(!balt && didgo >= 50 && !GMLib.instance_exists(Obj_shock.class) && !GMLib.instance_exists(Obj_horror.class) && !GMLib.instance_exists(Obj_converse.class) && CrazdGlobals.global.vars[53] == 0)
        {
            balt = true;
            CrazdScripts.heal_player();
            // The position is rewound so the kill timeline plays from its start instead of the
            // meeting timeline's position.
            timeline_position = 0.0;
            timeline = new Tml_kill_shockhorror(this);
        }
    }
}
