/*
 * A talkable scenery character that paces near its start point and speaks a line when the player
 * overlaps it and presses the action input. createEvent picks a room-specific line by matching the
 * instance's id, sets a random direction and tint, and may destroy the instance. Alarm 0 then
 * keeps re-rolling the walking direction, while step animates the walk and turns it back at the
 * edge of its range. beginStep, canAction and render share canTalk: talking clears it and alarm 2
 * restores it, and while it is false the action icon is hidden and no new dialog can start.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

/**
 * rm_12_10#6 is the one listed id whose branch in createEvent sets no line, so that instance keeps
 * text null and greets with a random phrase.
 */
@CCHandled({
    "rm_16_15#1",
    "rm_12_15#2",
    "rm_14_16#1",
    "rm_25_24#2",
    "rm_15_16#1",
    "rm_17_17#2",
    "rm_17_16#2",
    "rm_26_18#1",
    "rm_27_19#2",
    "rm_27_20#2",
    "rm_28_15#3",
    "rm_18_17#3",
    "rm_22_20#2",
    "rm_21_19#2",
    "rm_20_24#1",
    "rm_23_22#1",
    "rm_27_24#2",
    "rm_34_22#1",
    "rm_36_25#1",
    "rm_39_26#2",
    "rm_18_11#5",
    "rm_4_6#3",
    "rm_12_13#1",
    "rm_15_19#4",
    "rm_15_23#1",
    "rm_40_18#12",
    "rm_40_17#17",
    "rm_19_18#2",
    "rm_29_23#2",
    "rm_38_11#2",
    "rm_36_11#2",
    "rm_25_20#1",
    "rm_35_19#1",
    "rm_37_20#1",
    "rm_32_26#3",
    "rm_11_12#1",
    "rm_12_10#5",
    "rm_12_10#6",
    "rm_12_10#7",
    "rm_31_14#1",
    "rm_11_12#2",
})
public class Obj_chafriends_freed extends Entity implements Actionable {

    // Counts steps from 0 to 15 in step; the walk frame is 0 for counts 0–7 and 1 for counts 8–15.
    int animTimer;
    // Blend colour picked once in createEvent and applied as image_blend on every render.
    int col;
    // canMove blocks a second turn-around for 15 steps after reaching the range edge, and canTalk
    // blocks new dialog for 90 steps after talking; alarms 1 and 2 restore them.
    boolean canMove, canTalk;
    // Room-specific line; while it is null, beginStep picks a random greeting on each talk.
    String text = null;
    // Icon drawn above the character while canAction holds.
    Sprite spr_action = Sprite.get("spr_action");

    public Obj_chafriends_freed(double x, double y) {
        this(x, y, 0, false, true, false, "spr_chafriends_walk", "spr_dodo_mask");
    }

    protected Obj_chafriends_freed(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String sprite, String mask) {
        super(x, y, depth, solid, visible, persistent, sprite, mask);
    }

    @Override
    public void createEvent() {
         // What dialog should my friends have alongside them?
        if (hasCCId("rm_16_15#1")) {
            text = "It was actually more exciting in The Asylum.";
        } else if(hasCCId("rm_12_15#2")) {
            text = "Boners.";
        } else if(hasCCId("rm_14_16#1")) {
            text = "I heard that the owners of CheeseLand added a new attraction.";
        } else if(hasCCId("rm_25_24#2")) {
            text = "It's not too safe here.";
        } else if(hasCCId("rm_15_16#1")) {
            text = "Try looking in places you remember looking a bit odd before, "
                + "there might be more there.";
        } else if(hasCCId("rm_17_17#2")) {
            text = "Do you respect wood?";
        } else if(hasCCId("rm_17_16#2")) {
            text = "I'm burning calories.";
        } else if(hasCCId("rm_26_18#1")) {
            text = "What a lame jungle.";
        } else if(hasCCId("rm_27_19#2")) {
            text = "This bridge looks totally safe.";
        } else if(hasCCId("rm_27_20#2")) {
            text = "These colors are actually somewhat nice-looking.";
        } else if(hasCCId("rm_28_15#3")) {
            text = "This place probably isn't the safest place to be.";
        } else if(hasCCId("rm_18_17#3")) {
            text = "It's quite warm in here.";
        } else if(hasCCId("rm_22_20#2")) {
            text = "I'm on a pillar.";
        } else if(hasCCId("rm_21_19#2")) {
            text = "I'm hungry.";
        } else if(hasCCId("rm_20_24#1")) {
            text = "I've always been fascinated by tunnels.";
        } else if(hasCCId("rm_23_22#1")) {
            text = "It's freezing.";
        } else if(hasCCId("rm_27_24#2")) {
            text = "It's spicy in here.";
        } else if(hasCCId("rm_34_22#1")) {
            text = "I can't live here anymore. I'll get constipated.";
        } else if(hasCCId("rm_36_25#1")) {
            text = "Whoa bro, this place is weird.";
        } else if(hasCCId("rm_39_26#2")) {
            text = "Wazzup?";
        } else if(hasCCId("rm_18_11#5")) {
            text = "I should be careful.";
        } else if(hasCCId("rm_4_6#3")) {
            text = "I'm starving.";
        } else if(hasCCId("rm_12_13#1")) {
            // One room id, two possible lines: the global z_press5 flag decides which one this
            // instance gets.
            if(CrazdGlobals.global.z_press5) {
                text = "These statues give me the creeps.";
            } else {
                text = "This room seems empty.";
            }
        } else if(hasCCId("rm_15_19#4")) {
            text = "I'm blind!";
        } else if(hasCCId("rm_15_23#1")) {
            text = "Agghhhff, I can't make that jump!";
        } else if(hasCCId("rm_40_18#12")) {
            text = "I'm a little bit country.";
        } else if(hasCCId("rm_40_17#17")) {
            text = "I'm a little bit rock and roll.";
        } else if(hasCCId("rm_19_18#2")) {
            text = "Just call me Danger.";
        } else if(hasCCId("rm_29_23#2")) {
            text = "It would stink to work in a place like this.";
        } else if(hasCCId("rm_38_11#2")) {
            text = "Don't look up!";
        } else if(hasCCId("rm_36_11#2")) {
            text = "Baila el Chiki Chiki!";
        } else if(hasCCId("rm_25_20#1")) {
            text = "I'm adopted!";
        } else if(hasCCId("rm_35_19#1")) {
            text = "Psst... I'm in a cave.";
        } else if(hasCCId("rm_37_20#1")) {
            text = "Good thing I had my lungs removed back in '76.";
        } else if(hasCCId("rm_32_26#3")) {
            text = "This place is just awful. At least it's free.";
        } else if(hasCCId("rm_11_12#1")) {
            text = "I am quite a sexy thing, aren't I?";
        } else if(hasCCId("rm_12_10#5")) {
            // Removed if the player is already past x = 320 at creation; the return skips the
            // direction, tint, flag check and alarm setup for the destroyed instance.
            if(GMLib.instance(Obj_cha.class).x > 320) {
                destroy();
                return;
            }
            text = "Hey Loon, where have you been?";
        } else if(hasCCId("rm_12_10#6")) {
            // No line is set in this branch, so this instance uses random greetings.
            if(GMLib.instance(Obj_cha.class).x > 320) {
                destroy();
                return;
            }
        } else if(hasCCId("rm_12_10#7")) {
            if(GMLib.instance(Obj_cha.class).x > 320) {
                destroy();
                return;
            }
            text = "Don't go right.";
        } else if(hasCCId("rm_31_14#1")) {
            text = "Ick. Milk is disgusting.";
        } else if(hasCCId("rm_11_12#2")) {
            text = "Don't go left.";
        }
         // Start standing still and pick a random walking direction.
        animTimer = 0;
        image_single(0);
        hspeed = GMLib.choose(1, -1, 0);
        canMove = canTalk = true;
         // What color should my dude be? My dude should be multicolored.
        col = CrazdScripts.randcol();
         // Only exist when global flag 54 is set.
        if(CrazdGlobals.global.vars[0x36] == 0) {
            destroy();
        }
         // First direction change after 100 to 199 steps.
        alarm[0] = GMLib.floor(GMLib.random(100)) + 100;
    }

    // Runs before step each frame and needs overlap with the player, the action input and canTalk,
    // which is the canAction test plus the input.
    @Override
    public void beginStep() {
         // Was I talked to?
        if(place_meeting(x, y, Obj_cha.class) && CrazdScripts.s_action() && canTalk) {
             // No talking again until alarm 2 fires.
            canTalk = false;
            // Keeps a new dialog from starting on the next 90 steps while the player stays
            // overlapped.
            alarm[2] = 90;
             // Use the room-specific line if there is one.
            if(text != null) {
                new CrazdDialog() {
                    @Override
                    public void dialog() throws ConverseException {
                        // Reads the field through the outer instance when the dialog runs.
                        converse(Obj_chafriends_freed.this.text);
                    }
                }.start();
             // Otherwise say a random greeting.
            } else {
                // Picked fresh on each talk; it is final so the anonymous dialog can capture it.
                final String is = GMLib.choose("Hey!", "What's up?", "How's it going?",
                                           "Where have you been?", "Hi!", "Hello there.",
                                           "Hello.", "How are you?", "How's it been?");
                new CrazdDialog() {
                    @Override
                    public void dialog() throws ConverseException {
                        converse(is);
                    }
                }.start();
            }
        }
    }

    @Override
    public void step() {
         // Alternate animation!
        animTimer++;
        // Wraps after 15, giving a 16-step cycle.
        if(animTimer > 15) {
            animTimer = 0;
        }
        // Facing changes only while moving, so a stopped character keeps its last direction.
        if(hspeed > 0) {
            image_xscale = 1;
        }
        if(hspeed < 0) {
            image_xscale = -1;
        }
        // This local holds the absolute speed; this.hspeed below still refers to the signed field.
        double hspeed = this.hspeed;
        if(hspeed < 0) {
            hspeed *= -1;
        }
        if(hspeed == 0) {
            image_single(0);
        }
        if(hspeed != 0) {
            if(animTimer < 8) {
                image_single(0);
            } else {
                image_single(1);
            }
        }
         // Stay close to home!
        if(canMove && hspeed != 0 && (x < xstart - 48 || x > xstart + 48)) {
            // Example: with xstart 200, moving to x = 249 reverses the walk. canMove stays false
            // for 15 steps until alarm 1, so the character is not flipped again on the next step
            // while it is still outside the 152–248 band.
            canMove = false;
            this.hspeed *= -1;
            alarm[1] = 15;
        }
    }

    @Override
    public void render() {
        // Set just before drawing so the tint chosen in createEvent is used every frame.
        image_blend = col;
        CrazdScripts.draw_self(this);

        if(canAction()) {
            // The icon sits 34 pixels above the origin.
            GMLib.draw_sprite(spr_action, 0, x, y - 34);
        }
    }

    @Override
    public void alarmTriggered(int number) {
        switch(number) {
            case 0: {
                hspeed = GMLib.choose(1, -1, 0);
                int loo = GMLib.round(GMLib.random(100));
                // The next wait is between loo + 1 and 2 * loo steps; with loo = 40 it is 41 to
                // 80, and it is never more than 200.
                alarm[0] = loo + 1 + GMLib.floor(GMLib.random(loo));
                break;
            }
            case 1: {
                canMove = true;
                break;
            }
            case 2: {
                canTalk = true;
                break;
            }
            default: {
                // Other alarm numbers go to Entity's handling.
                super.alarmTriggered(number);
                break;
            }
        }
    }

    @Override
    public boolean canAction() {
        // Drives the icon in render; beginStep makes the same two checks plus the action input.
        return place_meeting(x, y, Obj_cha.class) && canTalk;
    }

}
