/*
 * Runs the second tutorial as a 4404-tick script. Tick 0 creates an Obj_converse. From tick 15,
 * pairs of ticks set fadetyp to 0 with a new txt and then to 1, with gaps of 15 to 29 ticks
 * between lines. Alongside the text, the fad flags of the Obj_tutorial2 owner are handed from one
 * index to the next, and converse.top switches between false and true on several lines. The last
 * tick sets the owner's alarm[0] to 1.
 */
package owg.lgm.crazd.timelines.tutorial;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.etc.Obj_tutorial2;
import owg.lgm.in.VK;

public class Tml_tut2 extends Timeline {

    public static final int END_TIME = 4404;
    /**
     * Typed as Obj_tutorial2 rather than Entity, because this timeline writes the owner's fad
     * array and alarm.
     */
    public final Obj_tutorial2 self;

    public Tml_tut2(Obj_tutorial2 self) {
        this.self = self;
    }

    /**
     * Created at tick 0 and written by every later tick up to 4375, so those ticks rely on tick 0
     * having run first.
     */
    Obj_converse converse;

    @Override
    public void execute(int time) {
        switch (time) {
            case 0:
                converse = GMLib.instance_create(0, 0, Obj_converse.class);
                converse.whoabrah = false;
                break;
            case 15:
                converse.fadetyp = 0;
                // The escape key's label is built with key_str when this tick runs and is placed
                // inside the text.
                converse.txt = "Welcome to CRAZ'D Tutorial 2.#Press " + CrazdScripts.key_str(VK.ESCAPE) + " at any time to leave.";
                break;
            case 105:
                converse.fadetyp = 1;
                break;
            case 122:
                converse.fadetyp = 0;
                converse.txt = "This will teach you about the health system and pause menus.";
                break;
            case 250:
                converse.fadetyp = 1;
                break;
            case 267:
                converse.fadetyp = 0;
                converse.txt = "This is definitely not the most exciting part of the game, but it is crucial to know this.";
                break;
            case 440:
                converse.fadetyp = 1;
                break;
            case 467:
                converse.fadetyp = 0;
                // fad[0] is set and fad[11] cleared here; fad[11] is set again only at 4130, so
                // these two indexes bracket the script.
                self.fad[0] = true;
                self.fad[11] = false;
                converse.txt = "When you begin a new game file, the game will ask you what mode you want to play on.";
                break;
            case 645:
                converse.fadetyp = 1;
                break;
            case 662:
                converse.fadetyp = 0;
                converse.txt = "There are two different options, they both affect how you play and the difficulty of the game.";
                break;
            case 840:
                converse.fadetyp = 1;
                break;
            case 857:
                converse.fadetyp = 0;
                // From here, each hand-off clears the index set by the previous hand-off before
                // setting the next one. The order is 0 to 1 at 857, 1 to 2 at 957, back to 0 at
                // 1192, then 3, 4, 5 and onward to 11 at 4130.
                self.fad[0] = false;
                self.fad[1] = true;
                converse.txt = "Beginner Mode has a scoring system and most importantly you cannot die.";
                break;
            case 940:
                converse.fadetyp = 1;
                break;
            case 957:
                converse.fadetyp = 0;
                self.fad[1] = false;
                self.fad[2] = true;
                converse.txt = "Awesome Mode has more difficult bosses, does not have a scoring system, and you can die.";
                break;
            case 1070:
                converse.fadetyp = 1;
                break;
            case 1087:
                converse.fadetyp = 0;
                // fad[2] stays set across both lines from 957 to 1175.
                converse.txt = "This mode also has more content.";
                break;
            case 1175:
                converse.fadetyp = 1;
                break;
            case 1192:
                converse.fadetyp = 0;
                // Index 0 is set a second time here; it is the only index this script sets twice.
                self.fad[2] = false;
                self.fad[0] = true;
                converse.txt = "Let's see how both affect you in-game.";
                break;
            case 1280:
                converse.fadetyp = 1;
                break;
            case 1295:
                converse.fadetyp = 0;
                self.fad[0] = false;
                self.fad[3] = true;
                // top becomes false for this line. It returns to true at 2645 and switches again
                // at 3140, 3505, 3765 and 3900, ending true.
                converse.top = false;
                converse.txt = "Beginner Mode has a healthbar type thing in the upper-left corner of the screen. It is filled slowly, and faster when you are hurt.";
                break;
            case 1495:
                converse.fadetyp = 1;
                break;
            case 1510:
                converse.fadetyp = 0;
                // fad[3] stays set across the four lines from 1295 to 2010.
                converse.txt = "When the top four rectangles of the bar fill, and the skinny bottom bar fill, you will have a ''Questionable Moment''.";
                break;
            case 1710:
                converse.fadetyp = 1;
                break;
            case 1725:
                converse.fadetyp = 0;
                converse.txt = "When you do, the game will flash and make sounds, and your score will lower.";
                break;
            case 1875:
                converse.fadetyp = 1;
                break;
            case 1890:
                converse.fadetyp = 0;
                converse.txt = "You can view your score on the pause menu, but I will tell you about that later.";
                break;
            case 2010:
                converse.fadetyp = 1;
                break;
            case 2025:
                converse.fadetyp = 0;
                self.fad[3] = false;
                self.fad[4] = true;
                converse.txt = "In Awesome Mode, you will see a strange bar in the upper-left hand corner.";
                break;
            case 2175:
                converse.fadetyp = 1;
                break;
            case 2190:
                converse.fadetyp = 0;
                // fad[4] stays set across the three lines from 2025 to 2630.
                converse.txt = "This bar shows your percentage of craziness. The percentage is always rising, but rises faster when you are hurt.";
                break;
            case 2390:
                converse.fadetyp = 1;
                break;
            case 2405:
                converse.fadetyp = 0;
                converse.txt = "When you die, the game will give you a game over screen. You can choose to restart or go to the menu.";
                break;
            case 2630:
                converse.fadetyp = 1;
                break;
            case 2645:
                converse.fadetyp = 0;
                converse.top = true;
                self.fad[4] = false;
                self.fad[5] = true;
                converse.txt = "Let's talk about that pause menu shall we?";
                break;
            case 2745:
                converse.fadetyp = 1;
                break;
            case 2760:
                converse.fadetyp = 0;
                // fad[5] stays set across the three lines from 2645 to 3125.
                converse.txt = "The map on the pause menu shows, well, a map. Each circle on the map represents a place you have been. The small icon of you shows your current location.";
                break;
            case 3010:
                converse.fadetyp = 1;
                break;
            case 3025:
                converse.fadetyp = 0;
                converse.txt = "You can watch as you explore more, the map becomes bigger and bigger.";
                break;
            case 3125:
                converse.fadetyp = 1;
                break;
            case 3140:
                converse.fadetyp = 0;
                self.fad[5] = false;
                self.fad[6] = true;
                converse.top = false;
                converse.txt = "The status menu tracks different statistics for you.";
                break;
            case 3240:
                converse.fadetyp = 1;
                break;
            case 3255:
                converse.fadetyp = 0;
                converse.txt = "The Beginner Mode status menu shows things like your score and Questionable Moments.";
                break;
            case 3375:
                converse.fadetyp = 1;
                break;
            case 3390:
                converse.fadetyp = 0;
                self.fad[6] = false;
                self.fad[7] = true;
                converse.txt = "While the Awesome Mode status menu shows your deaths.";
                break;
            case 3490:
                converse.fadetyp = 1;
                break;
            case 3505:
                converse.fadetyp = 0;
                self.fad[7] = false;
                self.fad[8] = true;
                converse.top = true;
                converse.txt = "The discoveries menu shows a lot of what you have found.";
                break;
            case 3605:
                converse.fadetyp = 1;
                break;
            case 3620:
                converse.fadetyp = 0;
                // fad[8] covers both lines from 3505 to 3750 while top is true.
                converse.txt = "You can scroll up and down to view all the stuff you've found, and see what you've missed.";
                break;
            case 3750:
                converse.fadetyp = 1;
                break;
            case 3765:
                converse.fadetyp = 0;
                self.fad[8] = false;
                self.fad[9] = true;
                converse.top = false;
                converse.txt = "You can set important things on the options menu to improve the game's speed.";
                break;
            case 3885:
                converse.fadetyp = 1;
                break;
            case 3900:
                converse.fadetyp = 0;
                self.fad[9] = false;
                self.fad[10] = true;
                converse.top = true;
                converse.txt = "You can quit the game from the quit menu.";
                break;
            case 4000:
                converse.fadetyp = 1;
                break;
            case 4015:
                converse.fadetyp = 0;
                // fad[10] covers both lines from 3900 to 4115.
                converse.txt = "Please note that you will lose all of your progress without saving.";
                break;
            case 4115:
                converse.fadetyp = 1;
                break;
            case 4130:
                converse.fadetyp = 0;
                self.fad[10] = false;
                self.fad[11] = true;
                converse.txt = "I apologize for using your precious game time.";
                break;
            case 4230:
                converse.fadetyp = 1;
                break;
            case 4245:
                converse.fadetyp = 0;
                // fad[11] stays set through the last two lines and is not cleared before the
                // script ends.
                converse.txt = "Hopefully, the game will make you want to forgive me. Happy playing!";
                break;
            case 4375:
                converse.fadetyp = 1;
                break;
            case 4404:
                // This final tick only sets alarm[0] on the owner to 1; unlike the other timelines
                // shown, it destroys no Obj_converse itself.
                self.alarm[0] = 1;
                break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
