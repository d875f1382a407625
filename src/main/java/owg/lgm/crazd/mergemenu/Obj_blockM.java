/*
 * One column of the scrolling menu wall. It moves left 4 per step from where the controller
 * spawned it and is destroyed once x reaches -16. Render fills a 16-pixel-wide strip in color from
 * topY to bottomY, topped with a random sprite frame and finished at the bottom with the next
 * frame.
 */
package owg.lgm.crazd.mergemenu;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_blockM extends Entity {

    double topY;
    double bottomY;
    int color;
    int vary;

    public Obj_blockM(double x, double y) {
        super(x, y, -1, false, true, false, "spr_block_menu", "spr_block_mask_menu");
    }

    protected Obj_blockM(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
            String spr, String msk) {
        super(x, y, depth, persistent, visible, solid, spr, msk);
    }

    @Override
    public void createEvent() {
         hspeed = -4;
         vary = 0;
         image_single(GMLib.floor(GMLib.random(7.0)));
    }

    @Override
    public void step() {
        if (x <= -16) {
            destroy();
        }
        // A neighbour 17 to the right or 1 to the left whose topY differs resets vary to 0, so
        // adjacent columns at different heights are drawn without an offset.
        if (place_meeting(x + 17, y, Obj_blockM.class)) {
            Obj_blockM inst = instance_place(x + 17, y, Obj_blockM.class);
            if (inst.topY != topY) {
                vary = 0;
            }
        }
        if (place_meeting(x - 1, y, Obj_blockM.class)) {
            Obj_blockM inst = instance_place(x - 1, y, Obj_blockM.class);
            if (inst.topY != topY) {
                vary = 0;
            }
        }
    }
    
    @Override
    public void render() {
        GMLib.draw_set_alpha(1);
        // y follows the drawn top edge so that collision tests against this block, such as the
        // neighbour checks in step, use where it is actually drawn.
        y = topY + vary;
        GMLib.draw_set_color(color);
        GMLib.draw_rectangle(x,(topY + vary),x+15,bottomY+vary,false);
        GMLib.draw_sprite(sprite, image_index, x, (topY + vary));
        GMLib.draw_sprite(sprite, image_index+1, x, (bottomY + vary));
    }
}
