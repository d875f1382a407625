/*
 * Runs a gentler crush ghost that reuses the parent's collision handling but drops slower, deals
 * 60 damage and rises at a constant 1 pixel per step. Its own step watches a wider horizontal gap
 * of 30 pixels and starts each drop at speed 10. Because the handler calls getDamage and
 * getRiseSpeed, these overrides change the damage and bounce without touching handleCollisions.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_crush_ghost_easy extends Obj_crush_ghost implements Collider {

    public Obj_crush_ghost_easy(double x, double y) {
        super(x, y, 0, false, true, false, "spr_crush_ghost", null);

    }

    protected Obj_crush_ghost_easy(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        img = 0;
    }

    @Override
    public void step() {
        Obj_cha c = GMLib.instance(Obj_cha.class);
        // A resting ghost drops as soon as the horizontal gap is under 30, so by the later checks
        // any remaining resting case has a gap of 30 or more and ends on frame 0.
        if (distance_to_point(c.x, y) < 30 && vspeed == 0) {
            img = 2;
            vspeed = 10;
        }
        if (distance_to_point(c.x, y) < 60 && vspeed == 0 && img != 2) {
            img = 1;
        }
        if (distance_to_point(c.x, y) > 29 && vspeed == 0 && img != 2) {
            img = 0;
        }

        if (vspeed < 0) {
            img = 0;
        }
        if (vspeed < 28 && vspeed > 0) {
            vspeed += .4;
        }
        // The rise starts at exactly -1, which fails vspeed > -1, so there is no upward
        // acceleration and the ghost climbs at a steady 1 per step.
        if (vspeed < 0 && vspeed > -1) {
            vspeed -= .4;
        }

    }

    @Override
    public void render() {
        GMLib.draw_sprite_ext(sprite, img, x, y, image_xscale, 1, image_angle, -1, .7);
        GMLib.draw_sprite_ext(sprite, img + 3, x, y, image_xscale, 1, image_angle, -1, 1);

        if (vspeed > 0) {
            GMLib.draw_sprite_ext(sprite, img, x, y - 24, image_xscale, 1, image_angle, -1, .1);
            GMLib.draw_sprite_ext(sprite, img, x, y - 16, image_xscale, 1, image_angle, -1, .2);
            GMLib.draw_sprite_ext(sprite, img, x, y - 8, image_xscale, 1, image_angle, -1, .3);
            GMLib.draw_sprite_ext(sprite, img, x, y + 8, image_xscale, 1, image_angle, -1, .3);
            GMLib.draw_sprite_ext(sprite, img, x, y + 16, image_xscale, 1, image_angle, -1, .2);
            GMLib.draw_sprite_ext(sprite, img, x, y + 24, image_xscale, 1, image_angle, -1, .1);
        }
    }

    @Override
    protected double getDamage() {
        return 60;
    }

    @Override
    protected double getRiseSpeed() {
        return 1;
    }

}
