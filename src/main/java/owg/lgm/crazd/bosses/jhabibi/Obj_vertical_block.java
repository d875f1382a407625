/*
 * Picks a block tile's frame once, from which neighbouring Obj_block instances touch it, and keeps
 * its tint matched to the global ground colour every step. The boss in this package treats it as a
 * side wall and bounces off it horizontally.
 */
package owg.lgm.crazd.bosses.jhabibi;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_block;

public class Obj_vertical_block extends Entity {

    public Obj_vertical_block(double posX, double posY) {
        super(posX, posY, 0, false, true, true,"spr_block", null);
    }

    protected Obj_vertical_block(double posX, double posY, int objectID, boolean visible, boolean paused, boolean persistent, String sprite, String mask) {
        super(posX, posY, objectID, visible, paused, persistent, sprite, mask);
    }

    public void createEvent() {

        image_blend = CrazdGlobals.global.ground_color;

        // The right side is probed 16 px out, and the other sides 6 px out.
        boolean rgt = place_meeting(x + 16,y, Obj_block.class);
        boolean lgt = place_meeting(x - 6,y, Obj_block.class);
        boolean up = place_meeting(x,y - 6, Obj_block.class);
        boolean down = place_meeting(x,y + 6, Obj_block.class);

        // With no vertical neighbour: frame 3 with both sides, 1 with right only, 2 with left
        // only, 0 with neither.
        if (down != true && up != true) {
            if (rgt && lgt) {
                image_single(3);
            }
            else {
                if (rgt) {
                    image_single(1);
                }
                if (lgt) {
                    image_single(2);
                }
                if (rgt != true && lgt != true) {
                    image_single(0);
                }
            }
        }

        if (down == true || up == true) {
            // With a neighbour below only: frames 4, 5, 6 and 14 for no sides, right, left and
            // both.
            if (down == true && up != true) {
                if (!rgt && !lgt) {
                    image_single(4);
                }
                if (rgt && !lgt) {
                    image_single(5);
                }
                if (!rgt && lgt) {
                    image_single(6);
                }
                if (rgt && lgt) {
                    image_single(14);
                }
            }

            // With a neighbour above only: frames 9, 11, 12 and 15, in the same order.
            if (down != true && up == true) {
                if (!rgt && !lgt) {
                    image_single(9);
                }
                if (rgt && !lgt) {
                    image_single(11);
                }
                if (!rgt && lgt) {
                    image_single(12);
                }
                if (rgt && lgt) {
                    image_single(15);
                }
            }

            // With neighbours above and below: frame 10 with no sides, 8 with right only, 7 with
            // left only, 13 with both.
            if (down == true) {
                if (up == true) {
                    if (!rgt && !lgt) {
                        image_single(10);
                    }
                    if (!rgt && lgt) {
                        image_single(7);
                    }
                    if (rgt && !lgt) {
                        image_single(8);
                    }
                    if (rgt && lgt) {
                        image_single(13);
                    }
                }
            }
        }
    }

    public void step() {
        // Reading the global every step lets a change of ground colour reach blocks that already
        // exist.
        image_blend = CrazdGlobals.global.ground_color;
    }
}
