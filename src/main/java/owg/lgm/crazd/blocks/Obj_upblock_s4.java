/*
 * Drives a one-way upblock tile gated on the global z_press4 flag. In createEvent and step it is
 * solid only while the character's y is more than 15 less than its own, so it supports the
 * character only from above. It starts invisible and unsolid when the flag is clear, and it fades
 * in by 0.1 per step after the flag is set.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_upblock_s4 extends Obj_upblock {

    public Obj_upblock_s4(double x, double y) {
        super(x, y, 0, false, true, false, "spr_upblock", "spr_upblock");
    }

    protected Obj_upblock_s4(double x, double y, int depth, boolean persistent, boolean updateIfNotExists,
            boolean solid, String sprite_name, String mask_name) {
        super(x, y, depth, persistent, updateIfNotExists, solid, sprite_name, mask_name);
    }

    public void createEvent() {
        Obj_cha c = GMLib.instance(Obj_cha.class);
        if (c != null) {
            if (c.y < y - 15) {
                solid = true;
            } else {
                solid = false;
            }
        }

        // Alpha starts at 0 and jumps to 1 only if the flag is already set, so a block created
        // after the flag was set appears at once instead of fading in.
        image_alpha = 0;
        if (CrazdGlobals.global.z_press4) {
            image_alpha = 1;
        } else {
            solid = false;
        }

        image_blend = CrazdGlobals.global.ground_color;

        boolean right_block = place_meeting(x + 16, y, Obj_upblock.class);
        boolean left_block = place_meeting(x - 6, y, Obj_upblock.class);

        if (right_block && left_block) {
            image_single(3);
        } else {
            if (right_block) {
                image_single(1);
            }
            if (left_block) {
                image_single(2);
            }
            if (!right_block && !left_block) {
                image_single(0);
            }
        }
    }

    public void step() {
        Obj_cha c = GMLib.instance(Obj_cha.class);
        if (c != null) {
            if (c.y < y - 15) {
                solid = true;
            } else {
                solid = false;
            }
        }

        if (CrazdGlobals.global.z_press4 && image_alpha < 1) {
            image_alpha += 0.1;
        }

        image_blend = CrazdGlobals.global.ground_color;

        if (image_alpha == 0) {
            solid = false;
        }

        visible = true;
    }

}
