/*
 * A falling piece of a popped balloon that spins, speeds up as it falls and drifts sideways, and
 * is destroyed when it leaves the room. The creator sets myimg before alarm 0 fires one step after
 * creation. Alarm 0 then picks the animated tail sprite for 0, or a fixed frame myimg - 1 of
 * spr_balloon_pop for a positive value.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;

public class Obj_balloon_peices extends Entity {
    double grav;
    /**
     * 0 selects the tail sprite, and a positive n selects frame n - 1 of the pop sprite. A
     * negative value leaves the constructor's sprite unchanged.
     */
    public int myimg;
    double rot;
    int xval;

    public Obj_balloon_peices(double x, double y) {
        super(x, y, 0, false, true, false, "spr_balloon_pop", null);
    }

    protected Obj_balloon_peices(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, visible, persistent, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // Delaying the sprite choice by one step means a myimg value assigned right after
        // instance_create is already in place when alarm 0 reads it.
        this.alarm[0] = 1;
        this.rot = 0.0d;
        this.grav = 0.0d;
        // Sets both the horizontal direction and its base speed. 0 means the piece falls straight
        // down for its whole life.
        this.xval = GMLib.choose(-5, -4, -3, -2, -1, 0, 1, 2, 3, 4, 5);
    }

    @Override
    public void step() {
        // The angle grows by 4 to 11 per step while below 360. It is wrapped on the following
        // step, which skips spinning for that step: rot 358 + 6 = 364, and the next step gives 4.
        if (this.rot < 360.0d) {
            this.rot += GMLib.floor((GMLib.random(8.0d) + 4.0d));
        } else {
            this.rot -= 360.0d;
        }
        // grav grows by 0.5 to 1.5 each step, so the fall distance grav * 1.25 + 1 keeps rising.
        // With grav = 2, the piece moves 3.5 down.
        this.grav += GMLib.random(1.0d) + 0.5d;
        this.y += (this.grav * 1.25d) + 1.0d;
        // The sideways move is xval plus grav / 4 in the direction of xval's sign. For xval = -3
        // and grav = 2, x changes by -3.5.
        if (this.xval < 0) {
            this.x += this.xval - (this.grav / 4.0d);
        }
        if (this.xval > 0) {
            this.x += this.xval + (this.grav / 4.0d);
        }
        this.image_angle = this.rot;
    }

    @Override
    public void outsideRoom() {
        this.destroy();
    }

    @Override
    public void alarmTriggered(int alarmIndex) {
        if (alarmIndex != 0) {
            super.alarmTriggered(alarmIndex);
            return;
        }
        if (this.myimg == 0) {
            this.sprite = Sprite.get("spr_balloon_tail");
            this.image_speed = 0.025d;
        }
        if (this.myimg > 0) {
            this.sprite = Sprite.get("spr_balloon_pop");
            this.image_single(this.myimg - 1);
        }
    }
}
