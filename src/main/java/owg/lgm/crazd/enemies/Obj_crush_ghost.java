/*
 * Runs a ghost that hangs still until the player character is almost directly below it, then slams
 * downward and damages the character on contact. It watches only the horizontal gap between them:
 * img picks the idle, alert or attack frame, and render layers frame img at 0.7 alpha under frame
 * img + 3, adding a fading trail while it falls. Landing on a block snaps it above the block,
 * plays a crash sound and sends it back up at getRiseSpeed. Hitting a block from below stops it so
 * it can drop again. Subclasses tune damage and rise speed by overriding the two hooks.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_crush_ghost extends Entity implements Collider {

    /**
     * Frame selector: 0 idle, 1 alert, 2 attacking; render also draws frame img + 3 on top.
     */
    int img;

    public Obj_crush_ghost(double x, double y) {
        super(x, y, 0, false, true, false, "spr_crush_ghost", null);

    }

    protected Obj_crush_ghost(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        img = 0;
    }

    @Override
    public void step() {
        Obj_cha c = GMLib.instance(Obj_cha.class);
        // Measuring to (c.x, y) uses the ghost's own y, so only the horizontal gap matters; within
        // 16 pixels, a resting ghost starts a drop at speed 22.
        if (distance_to_point(c.x, y) < 16 && vspeed == 0) {
            img = 2;
            vspeed = 22;
        }
        // The two checks overlap: from 30 up to 63 the later check overwrites 1 with 0, so the
        // alert frame shows only for gaps from 16 to 29.
        if (distance_to_point(c.x, y) < 64 && vspeed == 0 && img != 2) {
            img = 1;
        }
        if (distance_to_point(c.x, y) > 29 && vspeed == 0 && img != 2) {
            img = 0;
        }

        if (vspeed < 0) {
            img = 0;
        }
        // Downward speed grows by 0.4 until it passes 28; from 22 that takes 15 steps.
        if (vspeed < 28 && vspeed > 0) {
            vspeed += .4;
        }
        // The rise starts at -getRiseSpeed and speeds up by 0.4 per step until it reaches at least
        // 8 upward.
        if (vspeed < 0 && vspeed > -8) {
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
    public void handleCollisions() {

        // Damage is applied on every step the ghost overlaps the character, not once per drop.
        for (Obj_cha char1 : getCollisions(Obj_cha.class)) {
            CrazdScripts.damage(getDamage());
            if (isDisposed()) {
                return;
            }
        }
        for (Obj_block stop_block : getCollisions(Obj_block.class)) {
            // stop keeps the upward branch from also running in the same pass once a landing has
            // just made vspeed negative.
            boolean stop = false;

            if (vspeed > 0) {
                img = 0;
                // Snapping to 21 above the block's y places the ghost on top of the block before
                // it turns around.
                y = stop_block.y - 21;
                vspeed = - getRiseSpeed();
                GMLib.sound_play("snd_crash");
                stop = true;
            }
            if (vspeed < 0 && !stop) {
                img = 0;
                // A rising ghost that reaches a ceiling block parks 20 below it with vspeed 0,
                // which re-enables the trigger checks in step.
                y = stop_block.y + 20;
                vspeed = 0;

            }
            if (isDisposed()) {
                return;
            }
        }
        // Invisible blocks get exactly the same landing and ceiling handling as ordinary blocks.
        for (Obj_invisi_block invisi : getCollisions(Obj_invisi_block.class)) {
            boolean stop = false;

            if (vspeed > 0) {
                img = 0;
                y = invisi.y - 21;
                vspeed = - getRiseSpeed();
                GMLib.sound_play("snd_crash");
                stop = true;
            }
            if (vspeed < 0 && !stop) {
                img = 0;
                y = invisi.y + 20;
                vspeed = 0;

            }
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }

    /**
     * Damage dealt per overlapping step; Obj_crush_ghost_easy lowers it.
     */
    protected double getDamage() {
        return 70;
    }

    /**
     * Initial upward speed after a landing; it is negated when applied.
     */
    protected double getRiseSpeed() {
        return   4;
    }

}
