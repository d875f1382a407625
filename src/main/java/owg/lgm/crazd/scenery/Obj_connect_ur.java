/*
 * A liquid connector piece that sets its colour, flow limits and alpha from type and a global
 * flag, then fills the free cells straight below it with Obj_small_liquid segments that copy those
 * values. render recomputes the same values every frame, draws an untinted base frame, and draws a
 * tinted frame over it. Alarm 0 switches the piece between frames 0 and 1 every 15 steps.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_connect_ur extends Obj_liquid {

    public Obj_connect_ur(double tempx, double tempy) {
        super(tempx, tempy, -2, false, true, false, "spr_connect_ur", null);
    }

    protected Obj_connect_ur(double tempx, double tempy, int depth, boolean visible, boolean persistent, boolean solid, String newSpriteName, String newMaskName) {
        super(tempx, tempy, depth, visible, persistent, solid, newSpriteName, newMaskName);
    }


    public void createEvent() {
        // Values above 1 fall back to 0; only types 0 and 1 set colour and limits below.
        if (type > 1) {
            type = 0;
        }
        if (type == 0) {
            col = CrazdConstants.c_water;
            maxv = 6;
            // The horizontal cap is a fraction of the global run_max, e.g. run_max 8 gives 6 here
            // and 5.2 for type 1.
            maxh = CrazdGlobals.global.run_max * 0.75;
        }
        if (type == 1) {
            col = -1;
            maxv = 5;
            maxh = CrazdGlobals.global.run_max * 0.65;
        }
        if (CrazdGlobals.global.vars[36] == 1) {
            alp = 0.5;
        } else {
            alp = 1;
        }
        // Starts on frame 0 or 1 at random; alarm 0 then toggles between them.
        image_single(GMLib.choose(0, 1));
        alarm[0] = 15;

        // Fill the free space below with small liquid segments
        Obj_small_liquid liq = null;
        // Steps down in 32-pixel cells with no loop bound, so every path must end in one of the
        // returns: a blocked cell, a cell below the room's bottom edge, or a cell already holding
        // liquid. Example: y=64 and room height 160 fill 96, 128 and 160, then 192 returns.
        for (int i = 1; ; i++) {

            if (!place_free(x, y + (i * 32))) {
                return;
            }
            if (!(y + (i * 32) <= GMLib.room_height())) {
                return;
            }

            if (place_meeting(x, y + (i * 32), Obj_liquid_bottom.class)) {
                return;
            }
            if (place_meeting(x, y + (i * 32), Obj_small_liquid.class)) {
                return;
            }
            if (place_meeting(x, y + (i * 32), Obj_liquid.class)) {
                return;
            }
            if (place_meeting(x, y + (i * 32), Obj_liquidtop.class)) {
                return;
            }

            {
                if (!place_meeting(x, y + (i * 32), Obj_small_liquid.class)) {
                    liq = GMLib.instance_create(x, y + (i * 32), Obj_small_liquid.class);
                }

                // Each new segment takes this piece's limits, colour and alpha.
                if (liq != null) {
                    liq.maxv = maxv;
                    liq.maxh = maxh;
                    liq.col = col;
                    liq.alp = alp;
                }
            }
        }

    }


    /**
     * Recomputing here means a change to type or to the global flag shows on the next frame
     * without recreating the piece.
     */
    public void render() {
        if (type > 1) {
            type = 0;
        }
        if (type == 0) {
            col = CrazdConstants.c_water;
            maxv = 6;
            maxh = CrazdGlobals.global.run_max * 0.75;
        }
        if (type == 1) {
            col = -1;
            maxv = 5;
            maxh = CrazdGlobals.global.run_max * 0.65;
        }
        if (CrazdGlobals.global.vars[36] == 1) {
            alp = 0.5;
        } else {
            alp = 1;
        }
        // Frames 2 and 3 are the untinted base layer, and frames 0 and 1 are drawn over it with
        // col and alp.
        GMLib.draw_sprite(sprite, 2 + image_index, x, y);
        GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
    }

    public void alarmTriggered(int alarmIndex) {
        switch (alarmIndex) {
            case 0:
                // Reading the saved value keeps the second test from undoing the first switch;
                // only exact 0 and 1 are toggled.
                double index = image_index;
                if (index == 0) {
                    image_single(1);
                }
                if (index == 1) {
                    image_single(0);
                }

                alarm[0] = 15;
                break;
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }
}
