/*
 * Runs the 817-tick intro tutorial. Tick 0 creates an Obj_converse and sets every Obj_boss_wall's
 * set to 1. Ticks 17 to 800 show seven lines, each by setting fadetyp to 0 with txt and later to
 * 1. Tick 817 destroys every Obj_converse and sets every boss wall's set to -1. The first three
 * lines have two wordings, chosen on each tick by whether the engine is in touch mode with the
 * keyboard object's touchGrid on; key names come from the Obj_keyboard bindings through key_str.
 */
package owg.lgm.crazd.timelines.tutorial;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.plaf.Engine;

public class Tml_tut_intro extends Timeline {

    public static final int END_TIME = 817;
    public static final int MOBILE = 0;
    /**
     * Since MOBILE is 0, EXTRA equals 300.
     */
    public static final int EXTRA = MOBILE + 300;
    public final Entity self;

    public Tml_tut_intro(Entity self) {
        this.self = self;
    }

    Obj_converse converse;

    @Override
    public void execute(int time) {
        // k is looked up on every call, including ticks that never read it, so each text uses the
        // bindings in place on the tick it is built.
        Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
        switch (time) {
            case 0:
                converse = GMLib.instance_create(0, 0, Obj_converse.class);
                converse.whoabrah = false;
                // Every existing boss wall gets set 1 at the start; tick 817 sets them all to -1.
                for (Obj_boss_wall ins : GMLib.instances(Obj_boss_wall.class)) {
                    ins.set = 1;
                }
                break;
            case 17:
                converse.fadetyp = 0;
                // The touch wording needs both conditions; touch mode with touchGrid off still
                // gets the keyboard text.
                if (Engine.EN.isTouchMode() && k.touchGrid) {
                    converse.txt = "Press " + CrazdScripts.key_str(k.k_jump) + " at the top of the screen to jump. ";
                } else {
                    converse.txt = "You can press " + CrazdScripts.key_str(k.k_jump) + " to jump.";
                }
                break;
            case 100:
                converse.fadetyp = 1;
                break;
            case 117:
                converse.fadetyp = 0;
                if (Engine.EN.isTouchMode() && k.touchGrid) {
                    converse.txt = "Pressing " + CrazdScripts.key_str(k.k_jump) + " on the side makes you jump in that direction...";
                } else {
                    // The keyboard wording names both the k_left and the k_right bindings.
                    converse.txt = "You can change your direction in the air using " + CrazdScripts.key_str(k.k_left) + " and " + CrazdScripts.key_str(k.k_right) + ".";
                }
                break;
            case 250:
                converse.fadetyp = 1;
                break;
            case 267:
                converse.fadetyp = 0;
                if (Engine.EN.isTouchMode() && k.touchGrid) {
                    converse.txt = "...and pressing " + CrazdScripts.key_str(k.k_jump) + " on both sides at once, or in the middle, makes you go straight up.";
                } else {
                    converse.txt = "It's not very hard.";
                }
                break;
            case 400:
                converse.fadetyp = 1;
                break;
            case 417:
                converse.fadetyp = 0;
                // From here the texts no longer branch on touch mode, and some include newline
                // characters to split the line.
                converse.txt = "Tapping " + CrazdScripts.key_str(k.k_jump) + " will result\nin a quick hop...";
                break;
            case 500:
                converse.fadetyp = 1;
                break;
            case 517:
                converse.fadetyp = 0;
                converse.txt = "...while holding " + CrazdScripts.key_str(k.k_jump) + " will\nresult in a longer leap.";
                break;
            case 600:
                converse.fadetyp = 1;
                break;
            case 617:
                converse.fadetyp = 0;
                converse.txt = "Also, pressing " + CrazdScripts.key_str(k.k_pause) + "\nwill pause the game.";
                break;
            case 700:
                converse.fadetyp = 1;
                break;
            case 717:
                converse.fadetyp = 0;
                converse.txt = "I leave you to\nexplore a while...";
                break;
            case 800:
                converse.fadetyp = 1;
                break;
            case 817:
                // Destroys every Obj_converse present, not only the one stored in converse.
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
