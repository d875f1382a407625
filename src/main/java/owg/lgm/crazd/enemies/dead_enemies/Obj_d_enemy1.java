/*
 * Spawns a flipping debris piece that flies off fast (speed 2.05) in a random 30-degree direction.
 * It decelerates by 0.125 per step and swings its horizontal scale between 1 and -1. When the
 * slowed speed drops below 0.1 it is destroyed, playing a break sound and leaving ten randomly
 * tinted stars.
 */
package owg.lgm.crazd.enemies.dead_enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;

public class Obj_d_enemy1 extends Entity {
	public Obj_d_enemy1(double x, double y) {
		super(x, y, 0, false, true, false, "spr_enemy1", null);
	}
	protected Obj_d_enemy1(double x, double y, int depth, boolean isSolid, boolean drawable, boolean recordable, String defaultSprite, String defaultMask){
    	super(x,y,depth,isSolid,drawable,recordable,defaultSprite,defaultMask);
    }
	
	int count, dir;
	
	@Override
	public void createEvent() {
		GMLib.sound_play("snd_hit_enemy");
		setDirSp(GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330),2.05);
		dir = 1;
		count = 0;
	}
	
	@Override
	public void destroyEvent() {
		GMLib.sound_play("snd_break");
		// Each star is offset horizontally by one of seven values from -6 to 6. It is offset
		// vertically by one of twelve values from -6 to 15, so the burst reaches further below the
		// origin than above it.
		for(int cr = 0; cr < 10; cr++) {
			int X = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
			int Y = GMLib.choose(-4, -2, 0, 2, 4, 6, -6,10, -1,
			11, 14, 15);
			GMLib.instance_create(this.x + X, this.y + Y, Obj_magic_star.class).image_blend = (CrazdScripts.randcol());
		}
	}
	
	@Override
	public void step() {
		
		if(accelerate(-0.125) < 0.1) {
			destroy();
		}

		if (dir == 1) {
			if (this.image_xscale < 1) {
				// Example: from -1 the scale goes -0.75, -0.5, … up to 1 in eight steps. It then
				// switches to dir 2 and drops to 0.75 in that same step.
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
		// Frame 2 is drawn under frame 1, each with its own fixed tint value. The angle is passed
		// as 0, so image_angle is ignored.
		GMLib.draw_sprite_ext(this.sprite, 2.0, this.x, this.y, this.image_xscale, 1, 0, -12566464, 1.0);

		GMLib.draw_sprite_ext(this.sprite, 1.0, this.x, this.y, this.image_xscale, 1, 0, -8355712, 1.0);
	}
}
