/*
 * Shows a statue with a plaque in one of five rooms, chosen by its room id, and drives the first
 * stage of a per-statue progress value kept in CrazdGlobals.global.vars[type + 38]. Reading the
 * plaque at progress 0 raises it to 1. Obj_endstatue_item later raises it to 2, and
 * Obj_endstatue_hole raises it to 3. createEvent picks the type, the two plaque texts and two
 * image files. step tracks whether the player stands at the trigger point, beginStep opens the
 * dialog, and alarms 0 to 2 re-enable interaction and switch the Obj_tele_warp instance. Below
 * progress 3 the first image and the garbled text are used; at 3 the second image and the full
 * text are used.
 */
package owg.lgm.crazd.collects.endstatue;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_tele_warp;
import owg.lgm.plaf.Engine;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_26_14#1", "rm_28_14#1", "rm_29_13#1", "rm_28_10#1", "rm_31_10#1"})
public class Obj_endstatue extends Entity implements Actionable {
    // Index 0 holds the garbled text, shown while progress is 0 to 2; index 1 holds the full text,
    // shown once progress exceeds 2.
    String[] text;
    Sprite spr_action;
    // Cleared when a dialog opens and set again by alarm 0, so only one dialog can run at a time.
    boolean can;
    // True while the player touches the trigger point and can is set; it drives the action icon
    // and canAction.
    boolean col;
    String file;
    String file2;
    // Index into the global vars holding this statue's progress (type + 38)
    int num;
    Sprite sprite2;
    Integer type;

    public Obj_endstatue(double x, double y) {
        super(x, y, 1, false, true, false, "spr_endstatue_mask", null);
        this.text = new String[2];
        this.spr_action = Sprite.get("spr_action");
    }

    protected Obj_endstatue(double x, double y, int i, boolean z, boolean z2, boolean z3, String maskFilename, String filename) {
        super(x, y, i, z, z2, z3, maskFilename, filename);
        this.text = new String[2];
        this.spr_action = Sprite.get("spr_action");
    }

    @Override
    public void createEvent() {
        // Each of the five room ids maps to one type; an instance in any other room keeps a null
        // type and takes the destroy branch below.
        if (hasCCId("rm_26_14#1")) {
            this.type = 0;
        } else if (hasCCId("rm_28_14#1")) {
            this.type = 1;
        } else if (hasCCId("rm_29_13#1")) {
            this.type = 2;
        } else if (hasCCId("rm_28_10#1")) {
            this.type = 3;
        } else if (hasCCId("rm_31_10#1")) {
            this.type = 4;
        }
        Integer num = this.type;
        if (num != null) {
            if (num == 0) {
                this.file = "files/CRAZ'D MISC/blankMan.PNG";
                this.file2 = "files/CRAZ'D MISC/blankManHappy.PNG";
                String[] lines = this.text;
                lines[0] = "YOU MU-T LE--N THE WAY OF THE DODO.";
                lines[1] = "YOU MUST LEARN THE WAY OF THE DODO.";
            }
            if (this.type == 1) {
                this.file = "files/CRAZ'D MISC/eggDude.PNG";
                this.file2 = "files/CRAZ'D MISC/eggDudeHappy.PNG";
                String[] lines = this.text;
                lines[0] = "E--ER THE N--T.";
                lines[1] = "ENTER THE NEST.";
            }
            if (this.type == 2) {
                this.file = "files/CRAZ'D MISC/mailMan.PNG";
                this.file2 = "files/CRAZ'D MISC/mailManHappy.PNG";
                String[] lines = this.text;
                lines[0] = "YOU WILL BE S--T TO\nTHE POST OF--CE.";
                lines[1] = "YOU WILL BE SENT TO\nTHE POST OFFICE.";
            }
            if (this.type == 3) {
                this.file = "files/CRAZ'D MISC/sweetPea.PNG";
                this.file2 = "files/CRAZ'D MISC/sweetPeaHappy.PNG";
                String[] lines = this.text;
                lines[0] = "P--S THE PE-S PLEASE.";
                lines[1] = "PASS THE PEAS PLEASE.";
            }
            if (this.type == 4) {
                this.file = "files/CRAZ'D MISC/theMoon.PNG";
                this.file2 = "files/CRAZ'D MISC/theMoonHappy.PNG";
                String[] lines = this.text;
                lines[0] = "T-KE TO THE ST--S.";
                lines[1] = "TAKE TO THE STARS.";
            }
            // Example: type 2 uses vars[40]. Alarm 1 fires one step later to set up the warp
            // according to the stored progress.
            this.num = this.type + 38;
            this.alarm[1] = 1;
        } else {
            destroy();
        }
        // An image is loaded only when its file exists, so a missing file leaves sprite or sprite2
        // unset; each loaded sprite is passed to bindDisposal.
        if (GMLib.file_exists(this.file, false)) {
            this.sprite = Sprite.add(Engine.EN.gl, GMLib.file(this.file, false), 1, false, false, 0, 0);
            bindDisposal(this.sprite);
        }
        if (GMLib.file_exists(this.file2, false)) {
            this.sprite2 = Sprite.add(Engine.EN.gl, GMLib.file(this.file2, false), 1, false, false, 0, 0);
            bindDisposal(this.sprite2);
        }
        this.can = true;
        // While the item is not yet placed (progress below 3) the boss wall is shown; collecting
        // the type 1 item calls hide_boss_wall.
        if (CrazdGlobals.global.vars[this.num] < 3) {
            CrazdScripts.show_boss_wall();
        }
        this.col = false;
    }

    @Override
    public void beginStep() {
        // can is cleared before the dialog starts, so repeated action presses cannot open a second
        // dialog; alarm 0 restores it three steps after the dialog body finishes.
        if (this.col && CrazdScripts.s_action() && this.can) {
            this.can = false;
            new CrazdDialog() {
                @Override
                public void dialog() throws CrazdDialog.ConverseException {
                    // At progress 0 an intro line comes before the garbled text; progress then
                    // becomes 1 and alarm 2 fires five steps later.
                    if (CrazdGlobals.global.vars[Obj_endstatue.this.num] == 0) {
                        converse("There is a message written on this plaque, some of the letters are missing.");
                    }
                    converse(Obj_endstatue.this.text[CrazdGlobals.global.vars[Obj_endstatue.this.num] > 2 ? 1 : 0]);
                    if (CrazdGlobals.global.vars[Obj_endstatue.this.num] == 0) {
                        CrazdGlobals.global.vars[Obj_endstatue.this.num] = 1;
                        Obj_endstatue.this.alarm[2] = 5;
                    }
                    Obj_endstatue.this.alarm[0] = 3;
                }
            }.start();
        }
    }

    @Override
    public void step() {
        // The trigger is a single point 128 to the right of and 220 below the statue origin,
        // tested against the player class.
        if (position_meeting(this.x + 128.0d, this.y + 220.0d, Obj_cha.class)) {
            this.col = true;
        } else {
            this.col = false;
        }
        // Forcing col off while can is false hides the action icon and makes canAction return
        // false during the dialog and its cooldown.
        if (!this.can) {
            this.col = false;
        }
    }

    @Override
    public void render() {
        // Progress 0 to 2 draws the first image and progress 3 draws the second; no value draws
        // both.
        if (CrazdGlobals.global.vars[this.num] < 3) {
            GMLib.draw_sprite_ext(this.sprite, 0.0d, this.x, this.y, 1.0d, 1.0d, 0.0d, -1, 1.0d);
        }
        if (CrazdGlobals.global.vars[this.num] == 3) {
            GMLib.draw_sprite_ext(this.sprite2, 0.0d, this.x, this.y, 1.0d, 1.0d, 0.0d, -1, 1.0d);
        }
        if (this.col) {
            GMLib.draw_sprite(this.spr_action, 0.0d, this.x + 124.0d, this.y + 183.0d);
        }
    }

    @Override
    public void alarmTriggered(int i) {
        // Alarm 0 ends the dialog cooldown, alarm 1 sets up the warp after creation, and alarm 2
        // follows the first reading; other indices go to the superclass.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    super.alarmTriggered(i);
                    return;
                } else {
                    // Gives the same result as alarm 1 does at progress 1, plus a sound, because
                    // the first reading has just set progress to 1.
                    GMLib.sound_play("snd_secret");
                    GMLib.instance_activate_object(Obj_tele_warp.class);
                    GMLib.instance(Obj_tele_warp.class).dar = true;
                    return;
                }
            }
            // The warp is always deactivated first. It is reactivated with dar set at progress 1.
            // At progress 2 the reference taken before deactivation is used to destroy its buts.
            Obj_tele_warp instance = GMLib.instance(Obj_tele_warp.class);
            GMLib.instance_deactivate_object(Obj_tele_warp.class);
            if (CrazdGlobals.global.vars[this.num] == 1) {
                GMLib.instance_activate_object(Obj_tele_warp.class);
                GMLib.instance(Obj_tele_warp.class).dar = true;
            }
            if (CrazdGlobals.global.vars[this.num] == 2) {
                instance.buts.destroy();
                return;
            }
            return;
        }
        this.can = true;
    }

    @Override
    public boolean canAction() {
        // Uses the same flag that shows the icon in render, so it stays false while can is
        // cleared.
        return this.col;
    }
}
