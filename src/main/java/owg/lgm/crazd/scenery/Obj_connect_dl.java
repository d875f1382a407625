package owg.lgm.crazd.scenery;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;

/**
 * A liquid corner piece that stacks Obj_small_liquid pieces upward, 32 pixels apart, until
 * something blocks them.
 */
public class Obj_connect_dl extends Obj_liquid {

    public Obj_connect_dl(double x, double y) {
        this(x, y, -2, false, true, false, "spr_connect_dl", null);
    }

    protected Obj_connect_dl(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String sprite, String mask) {
        super(x, y, depth, solid, visible, persistent, sprite, mask);
    }

    @Override
    public void createEvent() {
         // Valid types are 0 and 1!
        if(type > 1) {
            // Values above 1 fall back to water.
            type = 0;
        }
         // Type 0 is water, type 1 is white liquid.
        if(type == 0) {
            // maxh scales with run_max: 0.75 for water and 0.65 for white liquid. With run_max 8
            // that gives 6 and 5.2.
            col = CrazdConstants.c_water;
            maxv = 6;
            maxh = CrazdGlobals.global.run_max * 0.75;
        } if (type == 1) {
            col = -1;
            maxv = 5;
            maxh = CrazdGlobals.global.run_max * 0.65;
        }
         // Half transparent when global flag 36 is set.
        if(CrazdGlobals.global.vars[0x24] == 1) {
            alp = 0.5;
        } else {
            alp = 1;
        }
        // Random start frame. Alarm 0 then flips it every 15 steps.
        image_single(GMLib.choose(0, 1));
        alarm[0] = 15;
         // Fill the free space above with small liquid pieces.
        Obj_small_liquid p2;
        // i counts the cells above. At y = 80 the cells at 48 and 16 are checked, then -16 ends the
        // loop.
        int i = 1;
        do {
            if(!place_free(x, y - 32 * i)) {
                break;
            }
            if(y - 32 * i >= 0) {
                // Stop at the first cell that already holds any liquid piece, so a column is never
                // filled twice.
                if(place_meeting(x, y - 32 * i, Obj_liquid_bottom.class)) break;
                if(place_meeting(x, y - 32 * i, Obj_small_liquid.class)) break;
                if(place_meeting(x, y - 32 * i, Obj_liquid.class)) break;
                if(place_meeting(x, y - 32 * i, Obj_liquidtop.class)) break;
                p2 = null;
                 // No piece here yet?
                if(!place_meeting(x, y - 32 * i, Obj_small_liquid.class)) {
                     // Create one.
                    p2 = GMLib.instance_create(x, y - 32 * i, Obj_small_liquid.class);
                }
                 // Copy this liquid's properties to the new piece.
                if(p2 != null) {
                    p2.maxv = maxv;
                    p2.maxh = maxh;
                    p2.col  = col;
                    p2.alp  = alp;
                }
            } else break;
            i = i + 1;
        } while(true);
    }

    @Override
    public void render() {
         // Valid types are 0 and 1!
        if(type > 1) {
            // Setup is repeated on every draw, so a change to type or flag 36 shows on the next
            // frame.
            type = 0;
        }
         // Type 0 is water, type 1 is white liquid.
        if(type == 0) {
            col = CrazdConstants.c_water;
            maxv = 6;
            maxh = CrazdGlobals.global.run_max * 0.75;
        } if (type == 1) {
            col = -1;
            maxv = 5;
            maxh = CrazdGlobals.global.run_max * 0.65;
        }
         // Half transparent when global flag 36 is set.
        if(CrazdGlobals.global.vars[0x24] == 1) {
            alp = 0.5;
        } else {
            alp = 1;
        }
        // Frame 2 or 3 is drawn untinted underneath, then frame 0 or 1 is tinted with col at alp
        // on top. The sprite needs four frames.
        GMLib.draw_sprite(sprite, 2 + image_index, x, y);
        GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
    }

    @Override
    public void alarmTriggered(int number) {
        switch(number) {
            case 0: {
                 // Toggle between the two frames.
                double frame = image_index;
                // frame is read before either change, so the second test cannot undo the first.
                if(frame == 0) {
                    image_single(1);
                }
                if(frame == 1) {
                    image_single(0);
                }
                alarm[0] = 15;
                break;
            }
            default: {
                super.alarmTriggered(number);
                break;
            }
        }
    }

}
