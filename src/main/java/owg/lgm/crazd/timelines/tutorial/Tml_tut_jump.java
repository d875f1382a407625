/*
 * Runs a 250-tick message about a jump upgrade. Tick 0 creates an Obj_converse and sets every
 * Obj_boss_wall's set to 1. Ticks 15 to 235 show two lines, each by setting fadetyp to 0 with txt
 * and then to 1. Tick 250 destroys every Obj_converse and sets every boss wall's set to -1.
 */
package owg.lgm.crazd.timelines.tutorial;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_tut_jump extends Timeline {

    public static final int END_TIME = 250;
    public final Entity self;

    public Tml_tut_jump(Entity self) {
        this.self = self;
    }

    /**
     * Created at tick 0 and written at ticks 15 to 235, so those ticks rely on tick 0 having run
     * first.
     */
    Obj_converse converse;

    @Override
    public void execute(int time) {
        switch (time) {
            case 0:
                converse = GMLib.instance_create(0, 0, Obj_converse.class);
                converse.whoabrah = false;
                for (Obj_boss_wall ins : GMLib.instances(Obj_boss_wall.class)) {
                    ins.set = 1;
                }
                break;
            case 15:
                converse.fadetyp = 0;
                converse.txt = "This is a Jump Upgrade.";
                break;
            case 105:
                converse.fadetyp = 1;
                break;
            case 122:
                converse.fadetyp = 0;
                // The newline character splits this text over two lines, and fadetyp 1 follows 113
                // ticks later.
                converse.txt = "Grabbing this will allow you\nto jump a little higher.";
                break;
            case 235:
                converse.fadetyp = 1;
                break;
            case 250:
                // Removes every Obj_converse, not only the one stored in converse, before setting
                // the walls to -1.
                for (Obj_converse ins : GMLib.instances(Obj_converse.class)) {
                    ins.destroy();
                }
                for (Obj_boss_wall ins : GMLib.instances(Obj_boss_wall.class)) {
                    ins.set = -1;
                }
                break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
