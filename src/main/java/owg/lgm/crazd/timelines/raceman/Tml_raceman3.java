/*
 * Plays raceman's concession after being beaten as a timeline. It uses the same step layout as the
 * gloating timeline: step 0 stops raceman and creates the converse shared by the later steps, and
 * three lines are each shown and faded. Step 327, which is END_TIME, gives the reward. It creates
 * an Obj_orb2 and passes self to coinC after moving self onto raceman. Raceman is then sent
 * running at hspeed -4 and self is destroyed.
 */
package owg.lgm.crazd.timelines.raceman;

import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.collects.orbs.Obj_orb2;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_raceman3 extends Timeline {
    public static final int END_TIME = 327;

    public final Obj_test self;
    Obj_converse converse;

    public Tml_raceman3(Obj_test self) {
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
                raceman.run=false;
                raceman.can=false;
            converse=GMLib.instance_create(0,0,Obj_converse.class);
            converse.whoabrah=false;

            CrazdScripts.show_boss_wall();

            converse.ad=self;
            converse.pos=316.0;
            converse.s_sho=0.1;
        break;
        case 15:
                converse.fadetyp=0;
                raceman.image_speed=0.085;
                converse.txt="Wow. You beat me.";
        break;
        case 105:
                converse.fadetyp=1;
                raceman.image_speed=0;
        break;
        case 122:
                converse.fadetyp=0;
                converse.txt="No one's ever done that before.";
                raceman.image_speed=0.085;
        break;
        case 199:
                converse.fadetyp=1;
                raceman.image_speed=0;
        break;
        case 216:
                converse.fadetyp=0;
                converse.txt="Take your prize!";
                raceman.image_speed=0.085;
        break;
        case 316:
                converse.fadetyp=1;
                raceman.image_speed=0;
        break;
        case 327:
            GMLib.instance_destroy_all(Obj_converse.class);
            // The orb is placed at fixed room coordinates 320, 400, not at raceman's or self's
            // position.
            GMLib.instance_create(320,400,Obj_orb2.class);
                // self is moved onto raceman's position right before coinC receives self, and only
                // after that is self destroyed.
                self.x=raceman.x;
                self.y=raceman.y;

                // The count 20 is passed with self. The secretary defeat timeline passes 15.
                CrazdScripts.coinC(self, 20);

            raceman.sprite=Sprite.get("spr_raceman");
            raceman.run=true;
            raceman.hspeed=-4;
            self.destroy();
        break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
