/*
 * Plays raceman's gloating lines as a timeline that execute steps through. Step 0 stops raceman,
 * removes any older Obj_converse and creates the one held in converse, which every later step
 * edits. Step 0 therefore has to come first. Each line is shown with fadetyp 0 and raceman
 * animating, then faded with fadetyp 1. At step 327, which is END_TIME, the conversation is
 * removed, raceman runs again at hspeed -4, the boss wall is hidden and self is destroyed.
 */
package owg.lgm.crazd.timelines.raceman;

import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_raceman2 extends Timeline {
    public static final int END_TIME = 327;

    public final Obj_test self;
    Obj_converse converse;

    public Tml_raceman2(Obj_test self) {
        this.self = self;
    }

    @Override
    public void execute(int s) {
        Obj_raceman raceman=GMLib.instance(Obj_raceman.class);

		switch (s) {
        case 0:
            if (GMLib.instance_exists(Obj_converse.class)) {
			GMLib.instance_destroy_all(Obj_converse.class);
            }
            // run and can are both cleared so raceman stays put while it talks, and step 327 sets
            // run back to true.
            raceman.run=false;
            raceman.can=false;
            converse=GMLib.instance_create(0,0,Obj_converse.class);
            converse.whoabrah=false;

            CrazdScripts.show_boss_wall();

            converse.ad=self;
            // The value 316 matches the step of the final fadetyp=1, eleven steps before the
            // closing step 327.
            converse.pos=316.0;
            converse.s_sho=0.1;
        break;
        case 15:
                converse.fadetyp=0;
                raceman.image_speed=0.085;
                converse.txt="Haha! Another win for me!";
        break;
        case 105:
                converse.fadetyp=1;
                raceman.image_speed=0;
        break;
        case 122:
                converse.fadetyp=0;
                converse.txt="Keep trying though, loser!";
                raceman.image_speed=0.085;
        break;
        case 199:
                converse.fadetyp=1;
                raceman.image_speed=0;
        break;
        case 216:
                converse.fadetyp=0;
                converse.txt="See you at the starting line!";
        break;
        case 316:
                converse.fadetyp=1;
        break;
        case 327:
            GMLib.instance_destroy_all(Obj_converse.class);
            raceman.sprite=Sprite.get("spr_raceman");
            raceman.run=true;
            raceman.hspeed=-4;

			 CrazdScripts.hide_boss_wall();
            self.destroy();

        break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
