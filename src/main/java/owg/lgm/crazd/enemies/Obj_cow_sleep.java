/*
 * Draws a decorative sleeping cow that starts on a random frame and animates at a random rate.
 * Each frame, four faint copies are drawn at random sideways offsets around the main sprite.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_cow_sleep extends Entity {

    public Obj_cow_sleep(double x, double y) {
        super(x, y, 1, false, true, false, "spr_cow_sleep", null);

    }

    protected Obj_cow_sleep(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        // A random start frame and speed keep several sleeping cows from animating in sync.
        image_single(GMLib.random(11));
        image_speed = .15 + GMLib.random(.25);
    }

    @Override
    public void render() {
        GMLib.draw_sprite(sprite, image_index, x, y);
        // faint horizontally jittered copies
        for (int i = 0; i < 4; i++) {

            // Each copy shifts 0 to 7 pixels left or right at alpha 0.125, and the offsets are
            // re-rolled every frame, which makes the outline shimmer.
            GMLib.draw_sprite_ext(sprite, image_index, x + (GMLib.floor(GMLib.random(8)) * GMLib.choose(1, -1)), y, 1, 1, 0, -1, .125);

        }
    }

}
