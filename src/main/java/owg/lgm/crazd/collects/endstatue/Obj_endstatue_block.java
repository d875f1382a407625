/*
 * Draws a tinted barrier in each of the five statue rooms, reading the same progress value
 * vars[type + 38] as the statue, hole and item. When that value becomes 3, meaning the item was
 * placed, the block fades and widens for a few steps and then destroys itself. If progress is
 * already 3 at creation, it is destroyed at once.
 */
package owg.lgm.crazd.collects.endstatue;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_26_14#2", "rm_28_14#2", "rm_29_13#3", "rm_28_10#2", "rm_31_10#2"})
public class Obj_endstatue_block extends Entity {
    double alp;
    int col;
    double ix;
    int num;
    Integer type;

    public Obj_endstatue_block(double x, double y) {
        super(x, y, 0, false, true, true, "spr_endstatue_block", null);
        this.type = null;
    }

    protected Obj_endstatue_block(double x, double y, int i, boolean z, boolean z2, boolean z3, String maskFilename, String filename) {
        super(x, y, i, z, z2, z3, maskFilename, filename);
        this.type = null;
    }

    @Override
    public void createEvent() {
        // Most rooms use the second id for the block, but rm_29_13 uses the third, because the
        // hole there takes the second.
        if (hasCCId("rm_26_14#2")) {
            this.type = 0;
        } else if (hasCCId("rm_28_14#2")) {
            this.type = 1;
        } else if (hasCCId("rm_29_13#3")) {
            this.type = 2;
        } else if (hasCCId("rm_28_10#2")) {
            this.type = 3;
        } else if (hasCCId("rm_31_10#2")) {
            this.type = 4;
        }
        Integer num = this.type;
        if (num != null) {
            this.num = num + 38;
        } else {
            destroy();
        }
        // The tint for each type matches the colour Obj_endstatue_item passes to its sparks.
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
        if (CrazdGlobals.global.vars[this.num] == 3) {
            destroy();
        }
        this.alp = 1.0d;
        this.ix = 1.0d;
    }

    @Override
    public void step() {
        // Fade out and stretch once the item has been placed
        if (CrazdGlobals.global.vars[this.num] == 3) {
            // alp equals 1 only on the first fade step, so the sound plays once. Each step removes
            // 0.075 alpha and adds 0.05 width: after 14 steps alp is about -0.05 and ix is 1.7,
            // and the block is destroyed.
            if (this.alp == 1.0d) {
                GMLib.sound_play("snd_secret");
            }
            this.alp -= 0.075d;
            this.ix += 0.05d;
        }
        if (this.alp <= 0.0d) {
            destroy();
        }
    }

    @Override
    public void render() {
        GMLib.draw_sprite_ext(this.sprite, 0.0d, this.x, this.y, this.ix, 1.0d, 0.0d, this.col, this.alp);
    }
}
