/*
 * Plays the raceman's race challenge as a timeline. execute is given a step number, and only the
 * steps listed in its switch do anything. Step 0 creates the Obj_converse stored in converse, and
 * every later step changes its text and fadetyp, so step 0 has to run first. Each line of talk
 * runs raceman's animation and is then faded. A 3, 2, 1, GO countdown follows. The last step
 * removes the conversation, starts raceman running and destroys self.
 */
package owg.lgm.crazd.timelines.raceman;

import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_raceman1 extends Timeline {
    /**
     * Equals the last case in execute, so getEndTime reports the step at which the race starts.
     */
    public static final int END_TIME = 497;

    public final Obj_test self;
    Obj_converse converse;
    /**
     * Copy of global race_man taken at step 0, before that global is overwritten with 1, so that
     * step 15 can still see the earlier value.
     */
    int raceManState;

    public Tml_raceman1(Obj_test self) {
        this.self = self;
    }

    @Override
    public void execute(int s) {
        // Looked up again on every step instead of being stored, so each step that touches raceman
        // needs an instance to exist at that moment.
        Obj_raceman raceman=GMLib.instance(Obj_raceman.class);

		switch (s) {
        case 0:
            raceManState=CrazdGlobals.global.race_man;
            if (GMLib.instance_exists(Obj_converse.class)) {
			GMLib.instance_destroy_all(Obj_converse.class);
            }
            converse=GMLib.instance_create(0,0,Obj_converse.class);
            converse.whoabrah=false;
            CrazdGlobals.global.race_man=1;

            CrazdScripts.show_boss_wall();

            converse.ad=self;
            // The value 480 is the same step at which the last fadetyp=1 is set, just before the
            // race starts.
            converse.pos=480.0;
            converse.s_sho=0.1;
        break;
        case 15:
                converse.fadetyp=0;
                raceman.image_speed=0.085;
                // A stored value of 3 picks the rematch line, and any other value picks the
                // first-time challenge.
                if (raceManState!=3) {
                converse.txt="I bet you want to race me, huh?";
                } else {
                converse.txt="Heh, so you're going to race me again?";
                }
        break;
        case 155:
                converse.fadetyp=1;
                raceman.image_speed=0;
        break;
        case 172:
                converse.fadetyp=0;
                converse.txt="if you win, I'll give you this here orb.";
                raceman.image_speed=0.085;
        break;
        case 305:
                converse.fadetyp=1;
                raceman.image_speed=0;
                // Resetting image_index to 0 while stopping the animation keeps raceman on its
                // first frame through the countdown.
                raceman.image_index=0;
        break;
        case 322:
                converse.fadetyp=0;
                converse.txt="3";
        break;
        case 352:
                converse.fadetyp=1;
        break;
        case 369:
                converse.fadetyp=0;
                converse.txt="2";
        break;
        case 399:
                converse.fadetyp=1;
        break;
        case 416:
                converse.fadetyp=0;
                converse.txt="1";
        break;
        case 446:
                converse.fadetyp=1;
        break;
        case 463:
                converse.fadetyp=0;
                converse.txt="GO!";
        break;
        case 480:
                converse.fadetyp=1;
        break;
        case 497:

                GMLib.instance_destroy_all(Obj_converse.class);
                raceman.sprite=Sprite.get("spr_raceman");
                raceman.run=true;
                // A positive hspeed of 4 here, compared with -4 in the post-race timelines, sends
                // raceman the opposite way.
                raceman.hspeed=4;
                GMLib.sound_play("snd_boss_start");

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
