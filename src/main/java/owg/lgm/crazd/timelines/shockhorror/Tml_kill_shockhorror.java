/*
 * Runs a 131-tick scripted sequence through execute. Tick 1 creates an Obj_converse and sets
 * trackSet to 14. Ticks 16 and 116 set fadetyp to 0 with one line of txt, then to 1. Tick 131
 * removes every Obj_converse, Obj_noup and Obj_nodown, sets global vars[53] to 1, places self at
 * (320, 240) and calls coinC with 50.
 */
package owg.lgm.crazd.timelines.shockhorror;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.etc.Obj_nodown;
import owg.lgm.crazd.etc.Obj_noup;

public class Tml_kill_shockhorror extends Timeline {

    public static final int END_TIME = 131;
    public final Entity self;

    public Tml_kill_shockhorror(Entity self) {
        this.self = self;
    }

    /**
     * Created at tick 1 and written at ticks 16 and 116, so those ticks rely on tick 1 having run
     * first on this same instance.
     */
    Obj_converse converse;

    @Override
    public void execute(int time) {
        switch (time) {
            case 1:
                converse = GMLib.instance_create(0, 0, Obj_converse.class);
                converse.whoabrah = false;
                CrazdGlobals.global.trackSet = 14;
                break;
            case 16:
                converse.fadetyp = 0;
                converse.txt = "...Best of luck to you...";
                break;
            case 116:
                converse.fadetyp = 1;
                break;
            case 131:
                GMLib.instance_destroy_all(Obj_converse.class);
                GMLib.instance_destroy_all(Obj_noup.class);
                GMLib.instance_destroy_all(Obj_nodown.class);
                CrazdGlobals.global.vars[53] = 1;
                // 640 / 2 and 480 / 2 are constant integers, 320 and 240.
                self.x = 640 / 2;
                self.y = 480 / 2;
                CrazdScripts.coinC(self, 50);
                break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
