/*
 * Runs the 1180-tick ending scene. Tick 0 lines up five Obj_actor instances 80 apart at y 400,
 * gives the two on the right image_xscale -1, and sets trackSet to 50. From tick 130 one
 * Obj_converse shows a series of lines, each paired with anim 1 on the speaking actor, which
 * returns to 0 when that line gets fadetyp 1. At tick 770 the moad global picks either the extra
 * farleft lines or a jump straight to cha's closing turns, its run left, and fade_to_room with
 * rm_endscores at tick 1180.
 */
package owg.lgm.crazd.timelines.thisisagroup;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_actor;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_ending extends Timeline {
    public static final int END_TIME = 1180;
    public final Entity self;
    public Tml_ending(Entity self) {
        this.self = self;
    }

    Obj_converse converse;
    /**
     * The five actors stand at x 160, 240, 320, 400 and 480; cha in the middle has type 0 and the
     * others type 1.
     */
    Obj_actor cha, left, farleft, right, farright;
    /**
     * Set at tick 0 to 500 / 4 = 125; it is read only as the forward jump offset at tick 770.
     */
    int amount;

    @Override
    public void execute(int time) {
        switch (time) {
            case 0: // start
                amount = 500/4;
                farleft = GMLib.instance_create(160, 400, Obj_actor.class);
                farleft.type = 1;
                left = GMLib.instance_create(240, 400, Obj_actor.class);
                left.type = 1;
                cha = GMLib.instance_create(320, 400, Obj_actor.class);
                cha.type = 0;
                right = GMLib.instance_create(400, 400, Obj_actor.class);
                right.type = 1;
                right.image_xscale = -1;
                farright = GMLib.instance_create(480, 400, Obj_actor.class);
                farright.type = 1;
                farright.image_xscale = -1;
                CrazdGlobals.global.trackSet = 50;
                break;
            case 130:
                // Created at tick 130; every later tick writes to it, while earlier ticks touch
                // only the actors.
                converse = GMLib.instance_create(0, 0, Obj_converse.class);
                converse.whoabrah = false;
                break;
            case 145:
                converse.fadetyp = 0;
                left.anim = 1;
                converse.txt = "You okay, man?";
                break;
            case 205:
                left.anim = 0;
                converse.fadetyp = 1;
                break;
            case 220:
                converse.fadetyp = 0;
                left.anim = 1;
                converse.txt = "Buddy! Buddy! Wake up!";
                break;
            case 350:
                left.anim = 0;
                converse.fadetyp = 1;
                break;
            case 380:
                // cha takes the same image_xscale, -1, as the two actors on the right, along with
                // anim 1.
                cha.image_xscale = -1;
                cha.anim = 1;
                break;
            case 405:
                converse.fadetyp = 0;
                right.anim = 1;
                converse.txt = "Finally you get up.";
                break;
            case 485:
                right.anim = 0;
                converse.fadetyp = 1;
                break;
            case 500:
                converse.fadetyp = 0;
                farright.anim = 1;
                converse.txt = "You did some brave things back there, Loon.";
                break;
            case 615:
                farright.anim = 0;
                converse.fadetyp = 1;
                break;
            case 630:
                converse.fadetyp = 0;
                farright.anim = 1;
                // The two ifs test moad and its negation, so exactly one of the two texts is set.
                if (!CrazdGlobals.global.moad) converse.txt = "And now you have reached the end...";
                if (CrazdGlobals.global.moad) converse.txt = "But there are still more things to explore.";
                break;
            case 755:
                farright.anim = 0;
                converse.fadetyp = 1;
                break;
            case 770:
                // With moad, the position becomes 765 + 125 = 890, the tick that starts farleft's
                // line. Without it, the position becomes 1030, which passes over every farleft
                // line and lands on cha's first turn.
                if (CrazdGlobals.global.moad) self.timeline_position = 765 + amount;
                else {
                    self.timeline_position = 1030;
                }
                break;
            case 875:
                farleft.anim = 0;
                converse.fadetyp = 1;
                break;
            case 890:
                converse.fadetyp = 0;
                farleft.anim = 1;
                converse.txt = "Keep searching for more, never give up until the very end.";
                break;
            case 1015:
                farleft.anim = 0;
                converse.fadetyp = 1;
                break;
            case 1030:
                // Ticks 1030 to 1075 switch cha's image_xscale between 1 and -1 every 15 ticks,
                // ending at -1.
                cha.image_xscale = 1;
                break;
            case 1045:
                cha.image_xscale = -1;
                break;
            case 1060:
                cha.image_xscale = 1;
                break;
            case 1075:
                cha.image_xscale = -1;
                break;
            case 1105:
                cha.anim = 2;
                // Negating run_max makes hspeed negative, so cha moves toward smaller x.
                cha.hspeed = -CrazdGlobals.global.run_max;
                break;
            case 1180:
                // This runs on the final tick, END_TIME, and calls fade_to_room with the room name
                // rm_endscores.
                CrazdScripts.fade_to_room(3, 2, "rm_endscores", -1);
                break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
