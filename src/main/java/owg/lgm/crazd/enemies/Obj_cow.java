/*
 * Drives a falling cow hazard that appears at the top of the room, either drifting down slowly or,
 * about one time in six, dropping fast while spinning. Once neither drifting nor falling, it
 * chases the player character horizontally and is pulled down by gravity. Its drawn size follows
 * life/10 and eases toward that target a little each step, so setting life to 0 shrinks the cow
 * until step destroys it. The number of cows is capped at three per Obj_cow_drop spawner, and the
 * cow is also removed once it drops below y 720.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_starblock;
import owg.lgm.crazd.blocks.Obj_starblock_up;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_splode;

public class Obj_cow extends Entity implements Collider {

    double angle;
    public int dn;
    boolean fall;
    int facing;
    double baseScale;
    public int life;
    Sprite spr_cow = Sprite.get("spr_cow");

    public Obj_cow(double x, double y) {
        super(x, y, 1, false, true, false, "spr_cow", "spr_cow_mask");
    }

    protected Obj_cow(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        // Every new cow starts just above the top edge; a spawner that pre-places a cow sets dn to
        // 1 afterwards so that step restores the cow's start position.
        y = -1;
        // random(6) below 1 gives roughly a one-in-six chance of the fast, spinning fall.
        if (GMLib.random(6) < 1) {
            fall = true;
        } else {
            fall = false;
        }
        if (!fall) {
            // 0.75 acts as a marker value: while vspeed is exactly 0.75, step applies neither
            // gravity nor chasing, so the cow sinks at a steady rate.
            vspeed = .75;
        }
        if (fall) {
            vspeed = 8;
        }
        image_speed = 0;
        image_single(0);
        // life is 7 to 10, with 10 the most likely, so baseScale starts between 0.7 and 1.0.
        life = GMLib.choose(7, 8, 8, 9, 9, 10, 10, 10);
        baseScale = life / 10.0;
        facing = 1;
        image_yscale = baseScale;
        angle = 0;
        dn = 0;
    }

    @Override
    public void step() {
        // dn == 1: placed by a drop spawner, snap back to the start position once
        if (dn == 1) {
            y = ystart;
            dn = 2;
        }
        // With no spawners the cap is 0, so any existing cow exceeds it and has its life zeroed,
        // which makes it shrink away.
        int maxCows = 3 * GMLib.instance_number(Obj_cow_drop.class);

        if (fall) {
            angle += 3;
        }

        if (GMLib.instance_number(Obj_cow.class) > maxCows) {
            life = 0;
        }
        // baseScale moves 0.0125 per step toward life/10; a cow at 0.8 whose life drops to 0 takes
        // about 64 steps to reach zero and be destroyed below.
        if (baseScale < life / 10.0) {
            baseScale += 0.0125;
        }
        if (baseScale > life / 10.0) {
            baseScale -= 0.0125;
        }
        image_yscale = baseScale;

        if (vspeed != .75 && !fall) {
            int divided;

            // Inside this block vspeed is never 0.75, so divided is 1 only while standing (vspeed
            // 0) and 2 while airborne, halving the top speed in the air.
            if (vspeed == 0 || vspeed == .75) {
                divided = 1;
            } else {
                divided = 2;
            }

            // With run_max 4, a grounded cow tops out at 3.6 and gains 0.24 per step toward the
            // player's x.
            double maxSpeed = (CrazdGlobals.global.run_max * .9) / divided;

            double px = GMLib.instance(Obj_cha.class).x;
            if (px > x) {
                hspeed += maxSpeed / 15;
            }
            if (px < x) {
                hspeed -= maxSpeed / 15;
            }
            if (hspeed < -maxSpeed) {
                hspeed = -maxSpeed;
            }
            if (hspeed > maxSpeed) {
                hspeed = maxSpeed;
            }
        }

        if (hspeed > 0) {
            facing = 1;
        }
        if (hspeed < 0) {
            facing = -1;
        }

        image_xscale = baseScale * facing;

        // Multiplying by facing keeps the animation running forward whichever way the cow moves,
        // at a rate proportional to its speed.
        image_speed = (hspeed * .075) * facing;

        if (image_yscale <= 0) {
            destroy();
        }

        // Gravity adds 0.4 while vspeed is below 8, so the fall speed can peak at 8.4.
        if (vspeed != .75) {
            if (place_free(x, y + 1) && vspeed < 8) {
                vspeed += .4;
            }
            // On landing, a fast faller spawns four explosions at 8 and 16 pixels to each side,
            // then clears fall so it starts chasing on the next step.
            if (!place_free(x, y + 1)) {
                if (fall) {
                    GMLib.instance_create(x - 8, y, Obj_splode.class);
                    GMLib.instance_create(x - 16, y, Obj_splode.class);
                    GMLib.instance_create(x + 8, y, Obj_splode.class);
                    GMLib.instance_create(x + 16, y, Obj_splode.class);
                }
                fall = false;
                vspeed = 0;
                angle = 0;
            }
        }

        // angle is zeroed at the end of every step unless the cow is falling, so only a faller is
        // drawn spinning.
        if (!fall) {
            angle = 0;
        }
        // Rotation is passed to draw_sprite_ext in render through angle, so image_angle stays 0.
        image_angle = 0;

        if (y > 720) {
            destroy();
        }
    }

    @Override
    public void render() {
        GMLib.draw_sprite_ext(spr_cow, image_index, x, y, image_xscale, image_yscale, angle, -1, image_alpha);
    }

    @Override
    public void handleCollisions() {
        // Each overlapping star block runs the shared collision script, and the loop stops as soon
        // as that script has disposed the cow.
        for (Obj_starblock foot : getCollisions(Obj_starblock.class)) {
            CrazdScripts.collision(this);
            if (isDisposed()) {
                return;
            }
        }
        // Upward star blocks only count while they are solid.
        for (Obj_starblock_up shead : getCollisions(Obj_starblock_up.class)) {
            if (shead.solid) {
                CrazdScripts.collision(this);
            }
            if (isDisposed()) {
                return;
            }
        }

        super.handleCollisions();
    }

}
