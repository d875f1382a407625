/*
 * A rising ghost. vspeed eases from -1 toward -8 until alarm 0, set by the spawner, switches the
 * target to 8 so the ghost falls back. Each step it turns image_angle toward its movement
 * direction, and every other step it leaves an Obj_cf_parts trail. Alarm 1 toggles between two
 * frames every 5 steps. When a falling player lands on the ghost from above, the player bounces
 * and the ghost bursts. Any other contact damages the player. A whoa block stops the ghost and
 * sends it downward.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_thewhoa_block;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.character.Obj_cf_parts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_up_ghost extends Entity implements Collider {
    public Obj_up_ghost(double x, double y) {
        super(x, y, 4, false, true, false, "spr_bounce_ghosts", null);
    }

    protected Obj_up_ghost(double x, double y, int depth, boolean ps, boolean ce, boolean cp, String sName, String mName) {
        super(x, y, depth, ps, ce, cp, sName, mName);
    }

    protected int img;
    protected int vwant;
    protected int flipPhase;
    Sprite spr_bounce_ghosts = Sprite.get("spr_bounce_ghosts");

    @Override
    public void createEvent() {
        img = GMLib.choose(0, 1);
        vspeed = -1;
        vwant = -8;
        image_angle = getDirection();
        flipPhase = 0;
        alarm[1] = 5;
    }

    @Override
    public void step() {
        double dir;
        dir = getDirection();

        // The angle turns at most 1 degree per step toward dir (80 increments of 0.0125).
        if (image_angle < dir) {
            int i;
            for (i = 0; i < 80; i++) {
                if (image_angle != dir) {
                    image_angle += 0.0125;
                }
            }
        }
        if (image_angle > dir) {
            int i;
            for (i = 0; i < 80; i++) {
                if (image_angle != dir) {
                    image_angle -= 0.0125;
                }
            }
        }

        // Toggle the phase based on its value at the start of the step
        int phase = flipPhase;
        if (phase == 0) {
            flipPhase = 1;
        }
        if (phase == 1) {
            flipPhase = 0;
        }

        // Trail particles are spawned on every other step. They are offset vertically along
        // image_angle by 1.25 times the current speed.
        if (flipPhase == 0) {
            GMLib.instance_create(x, y + GMLib.lengthdir_y(getSpeed() * 1.25, image_angle), Obj_cf_parts.class);
        }

        // vspeed moves 0.5 per step toward vwant. Starting at -1, it reaches -8 after 14 steps.
        // All values are multiples of 0.5, so it lands exactly on the target.
        if (vspeed < vwant) {
            vspeed += 0.5;
        }
        if (vspeed > vwant) {
            vspeed -= 0.5;
        }
    }

    @Override
    public void render() {
        // Two layers are drawn: frame img at alpha 0.7, then frame img+2 fully opaque. img is 0 or
        // 1, so frames 0 to 3 are used.
        GMLib.draw_sprite_ext(spr_bounce_ghosts, img, x, y, 1, 1, image_angle, -1, 0.7);
        GMLib.draw_sprite_ext(spr_bounce_ghosts, img + 2, x, y, 1, 1, image_angle, -1, 1);
    }

    @Override
    public void outsideRoom() {
        // Only a falling ghost below y 480 is removed. A ghost spawned below the room, such as at
        // y 496, therefore survives while it rises into view.
        if (vspeed > 0) {
            if (y > 480) {
                destroy();
            }
        }
    }

    @Override
    public void alarmTriggered(int alarmNumber) {
        switch (alarmNumber) {
            default:
                super.alarmTriggered(alarmNumber);
                break;
            case 1:
                int iflip;
                iflip = 0;

                // iflip stops the second check from undoing the first. Together they toggle img
                // between 0 and 1.
                if (img == 0) {
                    img = 1;
                    iflip = 1;
                }
                if (img == 1) {
                    if (iflip == 0) {
                        img = 0;
                    }
                }

                alarm[1] = 5;
                break;
            case 0:
                vwant = 8;
                break;
        }
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha o : getCollisions(Obj_cha.class)) {
            // A stomp requires the player to be above the ghost's y and moving down. Any other
            // overlap falls through to damage.
            if (o.y < y && o.vspeed>0){
                int ii;
                int offX;
                int offY;
                for (ii = 0; ii < 8; ii++) {
                    offX = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                    offY = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                    GMLib.instance_create(x + offX, y + offY, Obj_magic_star.class).image_blend = 0xFFC0C0C0;
                }

                destroy();
                // The player is lifted 2 pixels and sent up at 90% of jumph if c_up holds, or at a
                // third of it otherwise. starty is reset to the ghost's height.
                o.y -= 2;

                if (CrazdScripts.c_up()) {
                    o.vspeed = -(o.jumph * 0.9);
                } else {
                    o.vspeed = -o.jumph / 3.0;
                }
                o.starty = y;
                GMLib.sound_play("snd_jump");
            } else {
                CrazdScripts.damage(55.0);
            }
            // After a stomp the ghost has been destroyed, so handling ends here.
            if(isDisposed()){
                return;
            }
        }

        for(Obj_thewhoa_block o:this.<Obj_thewhoa_block>getCollisions(Obj_thewhoa_block.class)){
            // The ghost returns to its previous y, stops, and targets downward motion, so it falls
            // away from the block.
            y = yprevious;
            vspeed = 0;
            vwant = 8;
            if(isDisposed()){
                return;
            }
        }

        super.handleCollisions();
    }
}
