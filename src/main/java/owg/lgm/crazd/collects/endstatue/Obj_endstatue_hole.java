/*
 * Handles the socket where a collected statue item is placed, one per statue room, using the
 * shared progress value vars[type + 38]. When the player stands on it at progress 2 and presses
 * action, the item image fades in, and progress is then set to 3. That value makes the matching
 * Obj_endstatue_block fade away and Obj_endstatue switch to its second image and full text. If
 * progress is already above 2 at creation, the item is drawn at full alpha from the start.
 */
package owg.lgm.crazd.collects.endstatue;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_26_14#3", "rm_28_14#3", "rm_29_13#2", "rm_28_10#3", "rm_31_10#3"})
public class Obj_endstatue_hole extends Entity implements Actionable {
    Sprite spr_action;
    // Alpha of the placed item image, from 0 to 1.
    double alph;
    boolean can;
    boolean col;
    boolean draw;
    // 1 while the placement fade runs, -1 when idle.
    int inc;
    int num;
    Sprite spr_endstatue_items;
    Integer type;

    public Obj_endstatue_hole(double x, double y) {
        super(x, y, 1, false, true, false, "spr_endstatue_holes", "spr_orb_door_mask");
        this.type = null;
        this.spr_endstatue_items = Sprite.get("spr_endstatue_items");
        this.spr_action = Sprite.get("spr_action");
    }

    protected Obj_endstatue_hole(double x, double y, int i, boolean z, boolean z2, boolean z3, String maskFilename, String filename) {
        super(x, y, i, z, z2, z3, maskFilename, filename);
        this.type = null;
        this.spr_endstatue_items = Sprite.get("spr_endstatue_items");
        this.spr_action = Sprite.get("spr_action");
    }

    @Override
    public void createEvent() {
        if (hasCCId("rm_26_14#3")) {
            this.type = 0;
        } else if (hasCCId("rm_28_14#3")) {
            this.type = 1;
        } else if (hasCCId("rm_29_13#2")) {
            this.type = 2;
        } else if (hasCCId("rm_28_10#3")) {
            this.type = 3;
        } else if (hasCCId("rm_31_10#3")) {
            this.type = 4;
        }
        Integer num = this.type;
        if (num != null) {
            this.num = num + 38;
        } else {
            destroy();
        }
        // The type selects the hole frame here and, in render, the item frame as well.
        image_single(this.type);
        this.draw = false;
        this.alph = 0.0d;
        if (CrazdGlobals.global.vars[this.num] > 2) {
            this.draw = true;
            this.alph = 1.0d;
        }
        this.col = false;
        this.can = true;
        this.inc = -1;
    }

    @Override
    public void step() {
        if (GMLib.instance(Obj_cha.class) != null) {
            double cx = this.x;
            double cy = this.y;
            // The player must overlap a 48-by-48 box centred on the hole origin; when no player
            // exists, col keeps its last value.
            if (collision_rectangle(cx - 24.0d, cy - 24.0d, cx + 24.0d, cy + 24.0d, Obj_cha.class, false, true) != null) {
                this.col = true;
            } else {
                this.col = false;
            }
        }
        if (CrazdScripts.s_action() && this.col && this.can) {
            boolean placed = false;
            // The item can only be placed once it has been collected
            if (CrazdGlobals.global.vars[this.num] == 2) {
                GMLib.sound_play("snd_place_orb");
                this.inc = 1;
                this.draw = true;
                this.alph = 0.0d;
                placed = true;
            }
            // can stays false for the whole fade, so another action press cannot restart it.
            if (placed) {
                this.can = false;
            }
        }
        // Each step adds 0.1 alpha. After about ten steps alpha reaches 1; progress then becomes
        // 3, alpha is clamped to 1 and can is set again.
        if (this.inc != -1) {
            double current = this.alph;
            if (current < 1.0d) {
                this.alph = current + 0.1d;
            }
            if (this.alph >= 1.0d) {
                CrazdGlobals.global.vars[this.num] = 3;
                this.alph = 1.0d;
                this.can = true;
                this.inc = -1;
            }
        }
    }

    @Override
    public void render() {
        GMLib.draw_sprite(this.sprite, this.type.intValue(), this.x, this.y);
        if (this.draw) {
            GMLib.draw_sprite_ext(this.spr_endstatue_items, this.type.intValue(), this.x, this.y, 1.0d, 1.0d, 0.0d, -1, this.alph);
        }
        // Same condition as canAction: the icon shows only while the item is held (progress 2) and
        // no placement is running.
        if (this.col && this.can && CrazdGlobals.global.vars[this.num] == 2) {
            GMLib.draw_sprite(this.spr_action, 0.0d, this.x, this.y - 38.0d);
        }
    }

    @Override
    public boolean canAction() {
        return this.col && this.can && CrazdGlobals.global.vars[this.num] == 2;
    }
}
