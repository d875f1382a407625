/*
 * Moves a walker that starts moving right at 1.95 and reverses whenever it touches an
 * Obj_enemy2_turner, playing a flip by stepping image_xscale 0.2 per step toward the new side.
 * Each step it is re-tinted with the global ground colour. Setting fade from outside makes it lose
 * 0.2 alpha per step until it is destroyed, and destroyEvent runs the optional dest callback.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

public class Obj_enemy2 extends Entity implements Collider{

    /**
     * Set by other code to start the fade-out in step.
     */
    public boolean fade;
    int turn;
    /**
     * Optional callback run when the walker is destroyed; null means none.
     */
    public Runnable dest;
    
    public Obj_enemy2(double x, double y) {
        super(x, y, 2, false, true, false, "spr_enemy2", null);

    }

    protected Obj_enemy2(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        hspeed = 1.95;
        image_xscale = 1;
        image_alpha = 1;
        image_speed = .085;
        image_blend = CrazdGlobals.global.ground_color;
        turn = 0;
        fade = false;
        dest = null;
    }
    @Override
    public void destroyEvent(){
        if(dest!=null){
            dest.run();
        }
    }

    @Override
    public void step() {
        image_blend = CrazdGlobals.global.ground_color;
        // turn is 0 when no flip is playing; the scale then simply follows the sign of hspeed.
        if (turn == 0) {
            if (hspeed > 0) {
                image_xscale = 1;
            } else {
                image_xscale = -1;
            }
        }
        // A full flip from -1 to 1 takes about 10 steps of 0.2, and the scale is then snapped to
        // exactly 1 to absorb rounding.
        if (turn == 1) {
            if (image_xscale < 1) {
                image_xscale += .2;
            }if (image_xscale >= 1) {
                turn = 0;
                image_xscale = 1;
            }
        }if (turn == -1) {
            if (image_xscale > -1) {
                image_xscale -= .2;

            }
            if (image_xscale <= -1) {
                turn = 0;
                image_xscale = -1;
            }
        }
        if (fade) {
            // Alpha falls 0.2 per step from 1, and the walker is destroyed on the first step that
            // alpha is zero or below.
            if (image_alpha > 0) {
                image_alpha -= .2;
            }
            if (image_alpha <= 0) {
                destroy();
            }
        }

    }

    @Override
    public void outsideRoom() {
        destroy();
    }

    @Override
    public void handleCollisions() {
        for (Obj_enemy2_turner turner : getCollisions(Obj_enemy2_turner.class)) {
            // Subtracting hspeed undoes the last move to back out of the turner, and turn -1
            // starts the flip toward facing left.
            if (hspeed > 0) {
                x -= hspeed;
                turn = -1;
            }
            if (hspeed < 0) {
                x -= hspeed;
                turn = 1;
            }

            // With hspeed 0 neither branch runs and the negation changes nothing, so no flip
            // starts.
            hspeed = -hspeed;
            if (isDisposed()) {
                return;
            }
        }

        super.handleCollisions();
    }

}
