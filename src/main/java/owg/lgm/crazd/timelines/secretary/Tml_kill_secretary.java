/*
 * Plays the defeated secretary's last words as a timeline on an Obj_secretary_die. Step 0 creates
 * the Obj_converse kept in converse for the two lines at steps 15 and 92. At step 200, which is
 * END_TIME, it plays the kill sound, removes the conversation, hides the boss wall and sets global
 * vars[0] to 1. It then calls coinC with self and 15 and changes self's typ and vspeed instead of
 * destroying it.
 */
package owg.lgm.crazd.timelines.secretary;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.secretary.Obj_secretary_die;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_secretary extends Timeline {
    public static final int END_TIME = 200;

    public final Obj_secretary_die self;
    Obj_converse converse;

    public Tml_kill_secretary(Obj_secretary_die self) {
        this.self = self;
    }

    @Override
    public void execute(int s) {
		switch (s) {
        case 0:
            converse=GMLib.instance_create(0,0,Obj_converse.class);
            converse.whoabrah=false;
            converse.ad=self;
            converse.pos=180.0;
            converse.s_sho=0.1;
        break;
        case 15:
                converse.fadetyp=0;
                converse.txt="Unngggghhhh...";
        break;
        case 75:
                converse.fadetyp=1;
        break;
        case 92:
                converse.fadetyp=0;
                converse.txt="Tell my boss... that I have failed him...";
        break;
        case 180:
                converse.fadetyp=1;
        break;
        case 200:

                GMLib.sound_play("snd_boss_kill");
                GMLib.instance_destroy_all(Obj_converse.class);

                CrazdScripts.hide_boss_wall();

                // Only index 0 of the global vars array is written here, and it is always set to
                // 1.
                CrazdGlobals.global.vars[0]=1;
                CrazdScripts.coinC(self, 15);

                // self is kept alive: typ becomes 1 and a small negative vspeed of -0.025 starts
                // it moving upward slowly.
                self.typ=1;
                self.vspeed=-0.025;

        break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
