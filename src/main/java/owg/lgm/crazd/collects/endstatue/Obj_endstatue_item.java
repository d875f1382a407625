/*
 * Places one collectable statue item in each of five rooms and maps each room id to the type of
 * the statue it belongs to. The item exists only while that statue's progress vars[type + 38] is
 * 1, after the plaque was read and before pickup. It is drawn inside one of two sets of ten
 * rotated glow rays, and alarm 0 swaps the sets every 30 steps. Touching the player sets progress
 * to 2, plays a sound, emits coloured sparks and fades the item out. The type 1 item also fades in
 * on creation and hides the boss wall when collected.
 */
package owg.lgm.crazd.collects.endstatue;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_40_20#2", "rm_21_18#2", "rm_28_22#1", "rm_32_11#1", "rm_26_20#1"})
public class Obj_endstatue_item extends Entity implements Collider {
    double alp;
    double ang1;
    double ang2;
    int col;
    int col1;
    int col2;
    int img;
    // Fade state: 0 means idle and collectable, 1 means fading out toward destruction, and -1
    // means fading in.
    int kill;
    int num;
    Sprite spr_endstatue_glow;
    Integer type;

    public Obj_endstatue_item(double x, double y) {
        super(x, y, 0, false, true, false, "spr_endstatue_items", null);
        this.type = null;
        this.spr_endstatue_glow = Sprite.get("spr_endstatue_glow");
    }

    protected Obj_endstatue_item(double x, double y, int i, boolean z, boolean z2, boolean z3, String maskFilename, String filename) {
        super(x, y, i, z, z2, z3, maskFilename, filename);
        this.type = null;
        this.spr_endstatue_glow = Sprite.get("spr_endstatue_glow");
    }

    @Override
    public void createEvent() {
        // The room order differs from the statue's: rm_21_18 gives type 3 and rm_26_20 gives type
        // 1.
        if (hasCCId("rm_40_20#2")) {
            this.type = 0;
        } else if (hasCCId("rm_21_18#2")) {
            this.type = 3;
        } else if (hasCCId("rm_28_22#1")) {
            this.type = 2;
        } else if (hasCCId("rm_32_11#1")) {
            this.type = 4;
        } else if (hasCCId("rm_26_20#1")) {
            this.type = 1;
        }
        Integer num = this.type;
        if (num != null) {
            this.num = num + 38;
        } else {
            destroy();
        }
        image_single(this.type);
        // Only present after the plaque has been read and before the item is taken
        if (CrazdGlobals.global.vars[this.num] > 1 || CrazdGlobals.global.vars[this.num] == 0) {
            destroy();
        }
        // ang1 lies in [0, 180) and ang2 in [180, 360), so the two ray sets start at different
        // random rotations.
        this.ang1 = GMLib.random(180.0d);
        this.ang2 = GMLib.random(180.0d) + 180.0d;
        this.col1 = CrazdScripts.randcol();
        this.col2 = CrazdScripts.randcol();
        this.img = 1;
        this.alarm[0] = 30;
        this.alp = 1.0d;
        this.kill = 0;
        // The type 1 item starts invisible and gains 0.1 alpha per step; it cannot be collected
        // until kill returns to 0.
        if (this.type == 1) {
            this.kill = -1;
            this.alp = 0.0d;
        }
    }

    @Override
    public void step() {
        // Fading out removes 0.1 alpha per step and destroys the item once alpha reaches 0, about
        // ten steps after pickup.
        if (this.kill == 1) {
            double current = this.alp;
            if (current > 0.0d) {
                this.alp = current - 0.1d;
            }
            if (this.alp <= 0.0d) {
                destroy();
            }
        }
        if (this.kill == -1) {
            double current = this.alp;
            if (current < 1.0d) {
                this.alp = current + 0.1d;
            }
            if (this.alp >= 1.0d) {
                this.kill = 0;
            }
        }
    }

    @Override
    public void render() {
        int i = 0;
        // The ten rays are offset by 0, 36, up to 324 degrees, which covers the full circle. Only
        // the set matching img is drawn: glow frame 1 with col1, or frame 2 with col2, both faded
        // by alp.
        for (int ray = 0; ray < 10; ray = ray + 1) {
            if (this.img == 1) {
                Sprite glow = this.spr_endstatue_glow;
                double px = this.x;
                double py = this.y;
                double angle = this.ang1;
                double offset = i;
                GMLib.draw_sprite_ext(glow, 1.0d, px, py, 1.0d, 1.0d, angle + offset, this.col1, this.alp);
            }
            if (this.img == 2) {
                Sprite glow = this.spr_endstatue_glow;
                double px = this.x;
                double py = this.y;
                double angle = this.ang2;
                double offset = i;
                GMLib.draw_sprite_ext(glow, 2.0d, px, py, 1.0d, 1.0d, angle + offset, this.col2, this.alp);
            }
            i = i + 36;
        }
        GMLib.draw_sprite_ext(this.sprite, this.type.intValue(), this.x, this.y, 1.0d, 1.0d, 0.0d, -1, this.alp);
    }

    @Override
    public void alarmTriggered(int i) {
        if (i != 0) {
            super.alarmTriggered(i);
            return;
        }
        // The current value is read once, so a switch from 1 to 2 is not undone by the second test
        // in the same call.
        int current = this.img;
        if (current == 1) {
            this.img = 2;
        }
        if (current == 2) {
            this.img = 1;
        }
        this.alarm[0] = 30;
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
            // The pickup works only once: kill becomes 1 and progress becomes 2, so further
            // collisions during the fade-out do nothing. The colour chosen for each type matches
            // Obj_endstatue_block's tint and is passed to the sparks.
            if (CrazdGlobals.global.vars[this.num] < 2 && this.kill == 0) {
                this.kill = 1;
                CrazdGlobals.global.vars[this.num] = 2;
                if (this.type == 0) {
                    this.col = -16776961;
                }
                if (this.type == 1) {
                    this.col = -8388480;
                }
                if (this.type == 2) {
                    this.col = -1;
                }
                if (this.type == 3) {
                    this.col = -16744448;
                }
                if (this.type == 4) {
                    this.col = -16711681;
                }
                GMLib.sound_play("snd_get_orb");
                CrazdScripts.spark(this.x, this.y, 50, this.col);
                // Obj_endstatue shows the boss wall while progress is below 3; collecting the type
                // 1 item calls hide_boss_wall.
                if (this.type == 1) {
                    CrazdScripts.hide_boss_wall();
                }
            }
            // Stops the loop once this item is disposed, which also skips the superclass call.
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
