/*
 * Dodo that guards a heart behind the boss wall and offers a quiz for it. It shows the wall when
 * vars[38] is 1 and otherwise destroys itself. Talking runs a dialog of ten two-choice questions,
 * with the pass mark computed when the talk starts. Passing plays a sound, hides the wall and sets
 * dead, after which step floats it up, spinning and fading until it is removed, and later talks
 * only say it is leaving. Alarm 2 re-enables talking 90 steps after each talk.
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

public class Obj_dodo_questionare extends Entity implements Actionable {


    Sprite spr_action = Sprite.get("spr_action");
    boolean tlk;
    int animTimer, color;
    boolean can, dead;
    double spd;

    public Obj_dodo_questionare(double x, double y) {
        super(x, y, 0, false, true, false, "spr_dodo", "spr_dodo_mask");
    }

    protected Obj_dodo_questionare(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String newSpriteName, String newMaskName) {
        super(x, y, depth, visible, persistent, solid, newSpriteName, newMaskName);
    }

    public void createEvent() {
        spd = 0;
        // This tint is used for the overlay frames in render.
        color = -16744448;
        if (CrazdGlobals.global.vars[38] == 1) {
            CrazdScripts.show_boss_wall();
        } else {
            destroy();
        }
        can = true;
        animTimer = 0;
        tlk = true;
        dead = false;
        image_single(0);
        // Faces left from the start.
        image_xscale = -1;
    }

    public void beginStep() {

        if (place_meeting(x, y, Obj_cha.class) && CrazdScripts.s_action() && tlk) {
            // The pass mark is calc_level()+5, e.g. level 3 needs 8 of 10; it is fixed at the
            // start of the talk and captured for the dialog.
            final int want = CrazdScripts.calc_level() + 5;
            tlk = false;
            alarm[2] = 90;
            new CrazdDialog() {
                public void dialog() throws ConverseException {
                    if (Obj_dodo_questionare.this.dead) converse("I am leaving");
                    else if (question
                            ("Hey guy, you probably want that heart, right?", "Dur.", "Nah.")
                            == 0) {
                        converse("Well, you can have it if"
                                + "(you pass my quiz.");
                        if (question("Would you like to take my quiz?", "Yes.", "No.") == 0) {
                            converse("Okay, you will be asked 10 questions. You must answer "
                                    + want + " correctly to pass.");
                            // question returns the index of the chosen option, 0 for the first,
                            // which each test compares with the right index.
                            int count = 0;
                            // 1
                            if (1 == question("What patient number are you?", "117", "115")) count++;
                            // 2
                            if (0 == question("In what area did you fight Jhabibi?", "Jhabibi's Castle", "Jhabibi's Jungle")) count++;
                            // 3
                            if (1 == question("Who gave you The Microphone?", "Madonna", "Hannah")) count++;
                            // 4
                            if (1 == question("What do CheeseBoss and WhoaBoss have in common?", "They both jump.", "They both create projectiles.")) count++;
                            // 5
                            if (0 == question("Where is RaceMan's body currently?", "The Asylum", "TheTrack")) count++;
                            // 6
                            if (1 == question("Where did the subtle hints lead you?", "CoolPlace", "StarrySky")) count++;
                            // 7
                            if (0 == question("What weapon only works in some places?", "The Microphone", "Chilly Pepper")) count++;
                            // 8
                            question("On a scale of one to ten what would you rate me?", "10,000,000", "10");
                            // Questions 8 and 9 score whatever is picked, so every finished quiz
                            // scores at least 2.
                            count++;// whatever they answer
                            // 9
                            int radioAnswer = question("If you had a radio and there were people around you what would you do?", "Yes", "No");
                            count++;// whatever they answer
                            // 10: correct if it matches the previous answer
                            if (radioAnswer == question("Was your last answer yes?", "Yes", "No")) {
                                count++;
                            }
                            // resultz
                            converse("You got " + count + " questions correct out of 10." +
                                    " You needed " + want + " correct to pass.");
                            if (count >= want) {
                                converse("You passed. Take your prize.");
                                GMLib.sound_play("snd_secret");
                                CrazdScripts.hide_boss_wall();
                                // Setting dead inside the dialog makes step start the exit on the
                                // next frame, and any later talk gets only the leaving line.
                                Obj_dodo_questionare.this.dead = true;

                            } else if (want >= 9) converse("You did not pass. I can't believe you rn...");
                            else converse("You can do better.");
                        } else converse("Oh, okay.");
                    } else converse("Oh, alright then.");
                }
            }.start();
        }
    }


    public void step() {
        if (dead) {
            // Rise speed grows by 0.0125 per step up to 2, reached after 160 steps. Alpha falls
            // 0.00125 per step, so from 1 it is gone after about 800 steps.
            spd += 0.0125;
            if (spd > 2) spd = 2;
            y -= spd;
            image_angle += 1;
            image_alpha -= 0.00125;
            if (image_alpha <= 0) destroy();
        }
    }

    public void render() {
        // Base frames are drawn untinted, then frames +2 are drawn tinted with color, both rotated
        // and faded.
        GMLib.draw_sprite_ext(sprite, image_index, x, y, image_xscale, 1, image_angle, -1, image_alpha);
        GMLib.draw_sprite_ext(sprite, image_index + 2, x, y, image_xscale, 1, image_angle, color, image_alpha);

        if (canAction()) GMLib.draw_sprite(spr_action, 0, x, y - 42);
    }

    public void alarmTriggered(int alarmIndex) {
        switch (alarmIndex) {
            case 2:
                tlk = true;
                break;
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }


    public boolean canAction() {
        return place_meeting(x, y, Obj_cha.class) && tlk;
    }
}
