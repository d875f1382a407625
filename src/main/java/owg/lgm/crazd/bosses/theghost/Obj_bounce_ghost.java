/*
 * Runs one small ghost that the boss fires during its burst phase. It glides toward the room's
 * other half and, after a short delay, eases up or down to a target row while leaving a particle
 * trail. createEvent picks the side, the target row and the alarm delays. step eases hspeed and
 * vspeed toward hwant and vwant and stops the vertical glide at ywant. Alarm 0 starts that glide
 * and alarm 1 flips the animation frame. A player landing on it from above destroys it and
 * bounces; any other touch deals damage.
 */
package owg.lgm.crazd.bosses.theghost;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.character.Obj_cf_parts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.enemies.Obj_up_ghost;

public class Obj_bounce_ghost extends Obj_up_ghost implements Collider {

    /**
     * Alarm 0 sets this once vwant is chosen; while it is true and vspeed is nonzero, step watches
     * for arrival at ywant and clears it there.
     */
    boolean can;
    Sprite spr_bounce_ghosts = Sprite.get("spr_bounce_ghosts");

    public Obj_bounce_ghost(double x, double y) {
        super(x, y, -276447232, false, true, false, "spr_bounce_ghosts", "spr_bounce_ghosts_mask");
    }

    protected Obj_bounce_ghost(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
            String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    /**
     * hwant is the horizontal speed that hspeed eases toward; ywant is the row that alarm 0 steers
     * toward.
     */
    double hwant;
    double ywant;

    @Override
    public void createEvent() {
        this.img = GMLib.choose(0,1);
        // A ghost in the left half heads right and one in the right half heads left, both aiming
        // for 0.5 above run_max; the start speed of ±1 ramps up 0.5 per step.
        if(this.x < 320){
            this.hspeed = 1;
            this.hwant = CrazdGlobals.global.run_max + 0.5;
        } else {
            this.hspeed = -1;
            this.hwant = -(CrazdGlobals.global.run_max + 0.5);
        }
        // The target is the spawn row or up to three 32-pixel rows above or below it, so y 208 can
        // give any of 112, 144, 176, 208, 240, 272 or 304.
        this.ywant = GMLib.choose(this.y,this.y + 32,this.y - 32,this.y + 64,this.y - 64,this.y + 96, this.y - 96);
        this.vwant = 0;
        this.can = false;
        // The vertical glide starts after 5 to 20 steps; alarm 1 starts the 5-step frame flip.
        this.alarm[0] = GMLib.choose(5,10,15,20);
        this.alarm[1] = 5;
        this.flipPhase = 0;
    }

    @Override
    public void step() {
        if(this.can && this.vspeed != 0){
            // The distance here is just |y − ywant|. Because vspeed eases toward ±2, the ghost
            // passes within 3 pixels of the row, so it is snapped onto it and both vertical values
            // are zeroed.
            if(GMLib.point_distance(this.x, this.y, this.x, this.ywant) < 3){
                this.y = this.ywant;
                this.vspeed = 0;
                this.vwant = 0;
                this.can = false;
            }
        }
        double direction = this.getDirection();
        // Each branch runs 80 passes of 0.0125, so image_angle moves about one degree per step
        // toward the travel direction, skipping a pass only when it lands exactly on it.
        int turnStep = 0;
        if(this.image_angle < direction){
            while(true){
                turnStep += 1;
                if(this.image_angle != direction){
                    this.image_angle += 0.0125;
                }
                if(turnStep < 80){continue;}
                break;
            }
        }
        turnStep = 0;
        if(this.image_angle > direction){
            while(true){
                turnStep += 1;
                if(this.image_angle != direction){
                    this.image_angle -= 0.0125;
                }
                if(turnStep < 80){continue;}
                break;
            }
        }
        // Both speeds move 0.5 per step toward their targets; vspeed goes 0, 0.5, 1, 1.5, 2 and
        // reaches vwant 2 in four steps.
        if(this.vspeed < this.vwant){
            this.vspeed += 0.5;
        }
        if(this.vspeed > this.vwant){
            this.vspeed -= 0.5;
        }

        if(this.hspeed < this.hwant){
            this.hspeed += 0.5;
        }
        if(this.hspeed > this.hwant){
            this.hspeed -= 0.5;
        }

        // toggle between 0 and 1 each step
        int oldPhase = this.flipPhase;
        // This tests the copy taken before the first branch. Testing this.flipPhase here would set it to
        // 1 and then straight back to 0.
        if(oldPhase == 0){
            this.flipPhase = 1;
        }
        if(oldPhase == 1){
            this.flipPhase = 0;
        }
        // A trail particle appears every second step, shifted by the vertical part of 1.25 times
        // the speed along image_angle, at a depth one above the ghost's own.
        if(this.flipPhase == 0){
            Obj_cf_parts PART;
            PART = GMLib.instance_create(this.x, this.y + GMLib.lengthdir_y(this.getSpeed() * 1.25, this.image_angle), Obj_cf_parts.class);
            PART.depth = -276447231;
        }
    }

    @Override
    public void render() {
        // Two passes of one sprite: frame img (0 or 1) at 0.7 alpha, then frame img+2 fully opaque
        // on top.
        GMLib.draw_sprite_ext( spr_bounce_ghosts, this.img, this.x, this.y, 1,1, this.image_angle, -1, 0.7);
        GMLib.draw_sprite_ext( spr_bounce_ghosts, this.img+2, this.x, this.y, 1,1, this.image_angle, -1, 1.0);
    }

    @Override
    public void outsideRoom() {
        // Only a horizontal exit removes it, once x reaches 700 or −60; leaving vertically keeps
        // it alive.
        if(this.x >= 700 || this.x <= -60){
            this.destroy();
        }
    }

    @Override
    public void alarmTriggered(int alarmIndex) {
        switch (alarmIndex) {
            case 0:
                // If ywant equals y, neither branch runs and vwant stays 0, so the arrival check
                // in step never starts.
                if(this.ywant < this.y){
                    this.vwant = -2;
                }
                if(this.ywant > this.y){
                    this.vwant = 2;
                }
                this.can = true;
                break;
            case 1:
            {
                boolean did = false;
                // did stops the second test from flipping the frame straight back to 0 in the same
                // firing; the alarm re-arms itself, so the frame alternates every 5 steps.
                if(this.img == 0){
                    this.img = 1;
                    did = true;
                }
                if(this.img == 1&&!did){
                    this.img = 0;
                }
                this.alarm[1] = 5;
                break;
            }
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha test : this.getCollisions(Obj_cha.class)) {
            // A stomp needs the player above the ghost's origin and falling; a rising or level
            // touch costs 60 damage instead.
            if(test.y < this.y&&test.vspeed > 0){
                for(int i = 0;i < 8; i+=1){
                    int offsetX = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                    int offsetY = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                    Obj_magic_star star = GMLib.instance_create(this.x + offsetX, this.y + offsetY, Obj_magic_star.class);
                    star.depth = -276447231;
                    star.image_blend = -4144960;
                }
                this.destroy();
                test.y -= 2;
                // Holding up gives a bounce of the full jumph, otherwise half; starty is reset to
                // the lifted height.
                if(CrazdScripts.c_up()){
                    test.vspeed = -test.jumph;
                } else {
                    test.vspeed = -test.jumph / 2.0;
                }
                test.starty = test.y;
                GMLib.sound_play("snd_jump");
            } else {
                CrazdScripts.damage(60);
            }
            // After a stomp the ghost is disposed, so the loop ends and the inherited handling is
            // skipped; after damage it goes on checking further player hits.
            if(this.isDisposed()){return;}
        }
        super.handleCollisions();
    }
}
