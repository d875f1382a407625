/*
 * A ghost decoration that bobs between 4 px above and 4 px below its starting y at 0.25 px per
 * step. It walks left or right, or stands still, with its speed re-rolled by alarm 0 every 100 to
 * 199 steps. It faces the way it moves and turns back when it touches an Obj_enemy2_turner.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

public class Obj_ghost_friends extends Entity implements Collider {
    /**
     * true while rising, when y is decreasing, and false while sinking.
     */
    boolean dir;

    public Obj_ghost_friends(double x, double y) {
        super(x, y, -15, false, true, false, "spr_ghost_friends", null);
    }

    protected Obj_ghost_friends(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        this.image_single(GMLib.floor(GMLib.random(7.0d)));
        // Alpha ends up between 0.55 and 0.7.
        this.image_alpha = GMLib.choose(0.05d, 0.1d, 0.15d, 0.2d) + 0.5d;
        this.dir = GMLib.random() < 0.5d;
        this.hspeed = GMLib.choose(0, 1, -1);
        // floor(random(100)) gives 0 to 99, so the next re-roll comes 100 to 199 steps later. The
        // alarm handler repeats this, so the cycle never stops.
        this.alarm[0] = GMLib.floor(GMLib.random(100.0d)) + 100;
    }

    @Override
    public void step() {
        // When hspeed is 0 neither branch runs, so a standing ghost keeps its last facing.
        if (this.hspeed > 0.0d) {
            this.image_xscale = 1.0d;
        }
        if (this.hspeed < 0.0d) {
            this.image_xscale = -1.0d;
        }
        // Both blocks can run in the same step. At y = ystart + 3.75, the ghost sinks to ystart +
        // 4, dir turns true, and the second block moves it back to ystart + 3.75, so it never
        // rests at the limit.
        if (!this.dir) {
            if (this.y < this.ystart + 4.0d) {
                this.y += 0.25d;
            }
            if (this.y >= this.ystart + 4.0d) {
                this.dir = true;
            }
        }
        if (this.dir) {
            if (this.y > this.ystart - 4.0d) {
                this.y -= 0.25d;
            }
            if (this.y <= this.ystart - 4.0d) {
                this.dir = false;
            }
        }
    }

    @Override
    public void alarmTriggered(int alarmIndex) {
        if (alarmIndex != 0) {
            super.alarmTriggered(alarmIndex);
            return;
        }
        this.hspeed = GMLib.choose(0, 1, -1);
        this.alarm[0] = GMLib.floor(GMLib.random(100.0d)) + 100;
    }

    @Override
    public void handleCollisions() {
        // The ghost steps back to its previous x and reverses, and a standing ghost passes
        // through. Each overlapping turner flips hspeed once, so two turners touched in the same
        // step cancel each other out.
        for (Obj_enemy2_turner turner : this.getCollisions(Obj_enemy2_turner.class)) {
            if (this.hspeed != 0.0d) {
                this.x = this.xprevious;
                this.hspeed *= -1.0d;
            }
            if (this.isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
