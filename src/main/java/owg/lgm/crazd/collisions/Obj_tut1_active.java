/*
 * A tutorial trigger that, when Obj_cha first overlaps it, creates an Obj_converse box, sets set
 * to 1 on every Obj_boss_wall, and destroys the other instances of its class. It then fills the
 * box's text through a chain of three alarms. createEvent destroys the trigger unless rm_col(2,
 * 25) equals 0xff000000. destroyEvent destroys the box that this trigger owns.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.plaf.Engine;

public class Obj_tut1_active extends Entity implements Collider {
    /**
     * The box this trigger owns. It is null until the player first overlaps the trigger. Being
     * non-null also stops a second box from being created on later steps.
     */
    Obj_converse tutorialConverse;

    public Obj_tut1_active(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", null);
    }

    protected Obj_tut1_active(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        if (CrazdScripts.rm_col(2, 25) != 0xff000000) {
            this.destroy();
        }
        this.tutorialConverse = null;
    }

    @Override
    public void destroyEvent() {
        if (this.tutorialConverse != null) {
            this.tutorialConverse.destroy();
            this.tutorialConverse = null;
        }
    }

    @Override
    public void handleCollisions() {
        // The null test makes this branch run at most once per trigger, even though the overlap
        // stays true on every step while the player stands here.
        if (this.tutorialConverse == null && this.place_meeting(this.x, this.y, Obj_cha.class)) {
            this.tutorialConverse = GMLib.instance_create(0.0d, 0.0d, Obj_converse.class);
            this.tutorialConverse.whoabrah = false;
            Obj_boss_wall[] walls = GMLib.instances(Obj_boss_wall.class);
            for (Obj_boss_wall boss_wall : walls) {
                boss_wall.set = 1;
            }
            // Starts the alarm chain. After 15 steps alarm 0 shows the greeting, 90 steps later
            // alarm 1 sets fadetyp to 1, and 17 steps after that alarm 2 shows the controls.
            this.alarm[0] = 15;
            // Only the other triggers are destroyed. This one must stay alive so its alarms can
            // still write to the box, and its destroyEvent would also destroy the box.
            for (Obj_tut1_active other : GMLib.instances(Obj_tut1_active.class)) {
                if (other != this) {
                    other.destroy();
                }
            }
            if (this.isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }

    @Override
    public void alarmTriggered(int alarmIndex) {
        if (alarmIndex == 0) {
            this.tutorialConverse.fadetyp = 0;
            this.tutorialConverse.txt = "Welcome to CRAZ'D Tutorial 1.";
            this.alarm[1] = 90;
        } else if (alarmIndex == 1) {
            this.tutorialConverse.fadetyp = 1;
            this.alarm[2] = 17;
        } else if (alarmIndex == 2) {
            // Needs an Obj_keyboard instance to exist. The key names come from its k_left, k_right
            // and k_action fields through key_str.
            Obj_keyboard keyboard = GMLib.instance(Obj_keyboard.class);
            this.tutorialConverse.fadetyp = 0;
            // The two messages differ only in wording. The touch version says "on the screen" and
            // is used only when touch mode is on and the keyboard's touchGrid flag is set.
            if (Engine.EN.isTouchMode() && keyboard.touchGrid) {
                this.tutorialConverse.txt = "Move to the sign by pressing " + CrazdScripts.key_str(keyboard.k_left) + " and " + CrazdScripts.key_str(keyboard.k_right) + " on the screen, then press " + CrazdScripts.key_str(keyboard.k_action) + " to read it.";
            } else {
                this.tutorialConverse.txt = "Move to the sign by pressing " + CrazdScripts.key_str(keyboard.k_left) + " and " + CrazdScripts.key_str(keyboard.k_right) + " to move, then press " + CrazdScripts.key_str(keyboard.k_action) + " to read it.";
            }
        }
    }
}
