/*
 * Plays the boss's death. On creation it heals the player, drops 20 coins, changes the track and
 * removes every wind controller, then flies off in a random direction while spinning. maxi falls
 * by 0.0125 per step, so after 80 steps it plays the kill sound, may hide the boss wall, destroys
 * itself and sets vars[10] to 1. Walls and invisible blocks turn it aside.
 */
package owg.lgm.crazd.bosses.theghost;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_invisi_block;

public class Obj_theghost_dead extends Entity implements Collider {

    Sprite spr_theghost = Sprite.get("spr_theghost");

    public Obj_theghost_dead(double x, double y) {
        super(x, y, -276447233, false, true, false, "spr_theghost", null);
    }

    double maxi;
    double ang;
    int img;

    @Override
    public void createEvent() {
        CrazdScripts.heal_player();
        CrazdScripts.coinC(this,20);
        CrazdGlobals.global.trackSet = 18;
        Obj_wind_control[] wind = GMLib.instances(Obj_wind_control.class);
        for(Obj_wind_control wi:wind){
            wi.destroy();
        }
        this.img = 3;
        this.maxi = 1;
        this.ang = 0;
        // The direction is a random whole degree and the speed starts at 6; only wall bounces
        // raise it.
        this.setDirSp(GMLib.floor(GMLib.random(360)), 6);
    }

    @Override
    public void step() {
        this.maxi -= 0.0125;
        this.image_xscale = 0 * this.maxi;
        this.image_yscale = this.image_xscale;
        // The spin rate in degrees per step equals the travel speed, wrapped once it passes 360.
        this.ang += this.getSpeed();
        if(this.ang > 360){
            this.ang -= 360;
        }
        if(this.maxi<=0){
            GMLib.sound_play("snd_boss_kill");
            if(CrazdGlobals.global.vars[54]>0){
                CrazdScripts.hide_boss_wall();
            }
            this.destroy();
            CrazdGlobals.global.vars[10] = 1;
        }
    }

    @Override
    public void render() {
        // In the right half the sprite is mirrored horizontally, matching the boss's facing there.
        if(this.x < 320){
            GMLib.draw_sprite_ext(spr_theghost, this.img, this.x, this.y, this.maxi, this.maxi, this.ang, -16776961, 0.7);
            GMLib.draw_sprite_ext(spr_theghost, this.img+4, this.x, this.y, this.maxi, this.maxi, this.ang, -1, 1);
        } else {
            GMLib.draw_sprite_ext(spr_theghost, this.img, this.x, this.y, -(this.maxi), this.maxi, this.ang, -16776961, 0.7);
            GMLib.draw_sprite_ext(spr_theghost, this.img+4, this.x, this.y, -(this.maxi), this.maxi, this.ang, -1, 1);
        }
    }

    @Override
    public void handleCollisions() {
        for (Obj_invisi_block test : this.getCollisions(Obj_invisi_block.class)) {
            // On touching a block it steps back to its previous position, turns 90 degrees and
            // speeds up by 1, so two bounces take speed 6 to 8.
            y = yprevious;
            x = xprevious;
            this.setDirSp(this.getDirection() + 90.0, this.getSpeed() + 1);
            if(isDisposed()){return;}
        }
        for (Obj_boss_wall test : this.getCollisions(Obj_boss_wall.class)) {
            y = yprevious;
            x = xprevious;
            this.setDirSp(this.getDirection() + 90.0, this.getSpeed() + 1);
            if(isDisposed()){return;}
        }
        super.handleCollisions();
    }
}
