/*
 * Spawns flipping debris using the fourth enemy's sprite, launched at speed 1.35 in a random
 * multiple of 30 degrees. It decelerates by 0.105 per step and swings its horizontal scale between
 * ±1. When slowed it is destroyed, which plays a break sound and scatters ten stars with random
 * colors.
 */
package owg.lgm.crazd.enemies.dead_enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;

public class Obj_d_enemy6 extends Entity {
	public Obj_d_enemy6(double x, double y) {
		super(x, y, 0, false, true, false, "spr_enemy4", null);
	}
	protected Obj_d_enemy6(double x, double y, int depth, boolean isSolid, boolean drawable, boolean recordable, String defaultSprite, String defaultMask){
        super(x,y,depth,isSolid,drawable,recordable,defaultSprite,defaultMask);
    }
	
	int count, dir;
	
	@Override
	public void createEvent() {
		GMLib.sound_play("snd_hit_enemy");
		setDirSp(GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330),1.35);
		// dir 1 makes the first swing grow toward 1; count tracks completed swings to -1.
		dir = 1;
		count = 0;
	}
	@Override
	public void destroyEvent() {
		GMLib.sound_play("snd_break");
		for(int cr = 0; cr < 10; cr++) {
			int X = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
			int Y = GMLib.choose(-4, -2, 0, 2, 4, 6, -6,10, -1,
			11, 14, 15);
			GMLib.instance_create(this.x + X, this.y + Y, Obj_magic_star.class).image_blend = (CrazdScripts.randcol());
		}
	}
	@Override
	public void step() {
		
		// The piece is destroyed when the value returned by accelerate falls below 0.1.
		if(accelerate(-0.105) < 0.1) {
			destroy();
		}

		if (dir == 1) {
			if (this.image_xscale < 1) {
				// count/100 is integer division and stays 0 for the first hundred swings, so each
				// step adds 0.25.
				image_xscale += 0.25 - count/100;
				}
				if (this.image_xscale >= 1) {
					this.image_xscale = 1;
					dir = 2;
				}
			}

			if (dir == 2) {
				if (this.image_xscale > -1) {
					image_xscale -= 0.25 - count/100;
				}
				if (this.image_xscale <= -1) {
					this.image_xscale = -1;
					count += 1;
					dir = 1;
				}
			}
	}
	
	@Override
	public void render() {
		// Two layers are drawn: frame 2 tinted -16777216, then frame 1 tinted -1, both with
		// unrotated scaling.
		GMLib.draw_sprite_ext(this.sprite, 2.0, this.x, this.y, this.image_xscale, 1, 0, -16777216, 1.0);

		GMLib.draw_sprite_ext(this.sprite, 1.0, this.x, this.y, this.image_xscale, 1, 0, -1, 1.0);
	}
}
