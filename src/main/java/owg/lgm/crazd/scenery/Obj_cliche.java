/*
 * Draws an outlined sprite that fades in at a fixed screen spot: createEvent pins it to (320, 80)
 * with alpha 0, step raises alpha, and render draws every copy with that alpha.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_cliche extends Entity {

    /**
     * Opacity for every draw call, rising from 0 toward 1.
     */
    double alpha;

    public Obj_cliche(double x, double y) {
        this(x, y, 0, false, true, false, "spr_star_excess", null);
    }

    protected Obj_cliche(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String sprite, String mask) {
        super(x, y, depth, solid, visible, persistent, sprite, mask);
    }

    @Override
    public void createEvent() {
        alpha = 0;
        // The spawn coordinates are overwritten, so where the instance is placed in the room has
        // no effect.
        x = 320;
        y = 80;
    }

    @Override
    public void step() {
        if(alpha < 1) {
            // Reaches full opacity after about 40 steps.
            alpha += 0.025;
        }
    }

    @Override
    public void render() {
         // Black outline, then the white sprite on top.
        GMLib.draw_sprite_ext(sprite, 0, x - 2, y    , 1   ,1,  0, -16777216,   alpha);
        GMLib.draw_sprite_ext(sprite, 0, x    , y - 2, 1   ,1,  0, -16777216,   alpha);
        GMLib.draw_sprite_ext(sprite, 0, x    , y + 2, 1   ,1,  0, -16777216,   alpha);
        GMLib.draw_sprite_ext(sprite, 0, x + 2, y    , 1   ,1,  0, -16777216,   alpha);
        // Drawn last so it covers the centre of the four copies that are offset by 2 pixels.
        GMLib.draw_sprite_ext(sprite, 0, x    , y    , 1   ,1,  0, -1,   alpha);
    }

}
