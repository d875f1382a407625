/*
 * Runs the secretary's introduction before the fight as a timeline on an Obj_secretary_meet. Step
 * 0 creates the Obj_converse stored in converse, shows the boss wall and sets global trackSet to
 * 29. Five lines are then shown and faded in turn. At step 572, which is END_TIME, the
 * conversation is removed and self's path is ended. The start sound plays, trackSet becomes 17
 * with to_play set, and an Obj_secretary2 takes self's place before self is destroyed.
 */
package owg.lgm.crazd.timelines.secretary;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.secretary.Obj_secretary2;
import owg.lgm.crazd.bosses.secretary.Obj_secretary_meet;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_meet_secretary extends Timeline {

    public static final int END_TIME = 572;

    public final Obj_secretary_meet self;
    Obj_converse converse;

    public Tml_meet_secretary(Obj_secretary_meet self) {
        this.self = self;
    }

    @Override
    public void execute(int s) {
		switch (s) {
        case 0:
            converse=GMLib.instance_create(0,0,Obj_converse.class);
            converse.whoabrah=false;

            CrazdScripts.show_boss_wall();

            // trackSet 29 covers the conversation. The final step switches to 17 and also sets
            // to_play, which is only set at that point.
            CrazdGlobals.global.trackSet=29;
            converse.ad=self;
            // The value 555 is the step of the last fadetyp=1, seventeen steps before the closing
            // step 572.
            converse.pos=555.0;
            converse.s_sho=0.1;
        break;
        case 15:
                converse.fadetyp=0;
                converse.txt="Hello there.";
        break;
        case 75:
                converse.fadetyp=1;
        break;
        case 92:
                converse.fadetyp=0;
                converse.txt="You managed to escape from\nhere earlier, didn't you?";
        break;
        case 205:
                converse.fadetyp=1;
        break;
        case 222:
                converse.fadetyp=0;
                converse.txt="No matter, Patient \n115, I've decided to\nend your little journey here.";
        break;
        case 340:
                converse.fadetyp=1;
        break;
        case 357:
                converse.fadetyp=0;
                converse.txt="I just can't have you\nrunning around anymore. Too risky.";
        break;
        case 480:
                converse.fadetyp=1;
        break;
        case 497:
                converse.fadetyp=0;
                converse.txt="Enough of me rambling!\nLet's settle this!";
        break;
        case 555:
                converse.fadetyp=1;
        break;
        case 572:
                GMLib.instance_destroy_all(Obj_converse.class);

                // path_end stops self following its path before the fight object is created.
                self.path_end();
                GMLib.sound_play("snd_boss_start");
                CrazdGlobals.global.trackSet=17;
                CrazdGlobals.global.to_play=true;
                // The new Obj_secretary2 is created from self.x and self.y, which is why this runs
                // before self.destroy().
                GMLib.instance_create(self.x,self.y,Obj_secretary2.class);
                self.destroy();
        break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
