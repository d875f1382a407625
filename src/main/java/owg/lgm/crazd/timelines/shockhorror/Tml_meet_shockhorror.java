/*
 * Runs an 834-tick scripted meeting. At tick 45 it creates one Obj_converse, an Obj_shock and an
 * Obj_horror, and sets trackSet to 29. From tick 60 to tick 817 it steps through six lines,
 * setting fadetyp to 0 with a new txt and later to 1. At tick 834 it sets the alarms of both
 * bosses, ends their paths, puts them back at their start positions, sets trackSet to 17, destroys
 * the dialogue and calls bossName. The converse field carries the one dialogue object across all
 * of these ticks.
 */
package owg.lgm.crazd.timelines.shockhorror;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.shockhorror.Obj_horror;
import owg.lgm.crazd.bosses.shockhorror.Obj_shock;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_meet_shockhorror extends Timeline {

    public static final int END_TIME = 834;
    public final Entity self;

    public Tml_meet_shockhorror(Entity self) {
        this.self = self;
    }

    /**
     * Created at tick 45 and used by every later tick up to 834, so those ticks rely on tick 45
     * having run first.
     */
    Obj_converse converse;

    @Override
    public void execute(int time) {
        switch (time) {
            case 45:
                converse = GMLib.instance_create(0, 0, Obj_converse.class);
                converse.whoabrah = false;
                converse.ad = self;
                // pos is given 817.0, the same value as the tick at which the last line gets
                // fadetyp 1.
                converse.pos = 817.0;
                converse.s_sho = 0.1;
                // Shock is placed at (360, 240) and horror at (280, 240), 40 to either side of x
                // 320.
                GMLib.instance_create(640 / 2 + 40, 480 / 2, Obj_shock.class);
                GMLib.instance_create(640 / 2 - 40, 480 / 2, Obj_horror.class);
                CrazdGlobals.global.trackSet = 29;
                break;
            // Each line follows the same pattern: fadetyp 0 with a new txt, then fadetyp 1 after
            // the line's span, then a 17-tick gap before the next line. For example, 60 to 120
            // gives 60 ticks, 137 to 337 gives 200 ticks, and 120 to 137 is the gap.
            case 60:
                converse.fadetyp = 0;
                converse.txt = "Sup?";
                break;
            case 120:
                converse.fadetyp = 1;
                break;
            case 137:
                converse.fadetyp = 0;
                converse.txt = "We've been awaiting your arrival for quite some time now...";
                break;
            case 337:
                converse.fadetyp = 1;
                break;
            case 354:
                converse.fadetyp = 0;
                converse.txt = "How did you like those traps we set for you?";
                break;
            case 454:
                converse.fadetyp = 1;
                break;
            case 471:
                converse.fadetyp = 0;
                converse.txt = "Pretty innovative, huh?";
                break;
            case 571:
                converse.fadetyp = 1;
                break;
            case 588:
                converse.fadetyp = 0;
                converse.txt = "Enough about that though, you know why we are here.";
                break;
            case 700:
                converse.fadetyp = 1;
                break;
            case 717:
                converse.fadetyp = 0;
                converse.txt = "Get ready for the fight of your life!";
                break;
            case 817:
                converse.fadetyp = 1;
                break;
            case 834:
                // Both lookups depend on an Obj_shock and an Obj_horror, such as those made at
                // tick 45, still existing at this tick.
                Obj_shock shock = GMLib.instance(Obj_shock.class);
                Obj_horror horror = GMLib.instance(Obj_horror.class);
                // Both bosses receive identical alarm values: 1, 2 and 400 for alarms 0, 1 and 2.
                shock.alarm[0] = 1;
                shock.alarm[1] = 2;
                shock.alarm[2] = 400;
                // Ends the boss's path, then puts it back at its own xstart and ystart; horror
                // gets the same treatment below.
                shock.path_end();
                shock.x = shock.xstart;
                shock.y = shock.ystart;
                horror.alarm[0] = 1;
                horror.alarm[1] = 2;
                horror.alarm[2] = 400;
                horror.path_end();
                horror.x = horror.xstart;
                horror.y = horror.ystart;
                CrazdGlobals.global.trackSet = 17;
                // Only the dialogue stored in converse is destroyed here, not every Obj_converse.
                converse.destroy();
                CrazdScripts.bossName();
                break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
