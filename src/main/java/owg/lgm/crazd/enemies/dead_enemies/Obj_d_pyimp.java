/*
 * Creates flipping debris with the pyimp hurt sprite, launched at speed 1.95 in a random 30-degree
 * direction. Each step it decelerates by 0.15 and swings its horizontal scale between ±1. It has
 * no render override. When slowed it is destroyed, playing a break sound and scattering ten
 * random-colored stars.
 */
package owg.lgm.crazd.enemies.dead_enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;

public class Obj_d_pyimp extends Entity {
	public Obj_d_pyimp(double x, double y) {
		super(x, y, 0, false, true, false, "spr_pyimp_hurt", null);
	}
	protected Obj_d_pyimp(double x, double y, int depth, boolean isSolid, boolean drawable, boolean recordable, String defaultSprite, String defaultMask){
    	super(x,y,depth,isSolid,drawable,recordable,defaultSprite,defaultMask);
    }
	
	int count, dir;
	
	@Override
	public void createEvent() {
		GMLib.sound_play("snd_hit_enemy");
		setDirSp(GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330),1.95);
		// dir 2 makes the first swing shrink toward -1.
		dir = 2;
		count = 0;
	}
	@Override
	public void destroyEvent() {
		GMLib.sound_play("snd_break");
		// Ten stars are spawned, each at a random offset and with its own random blend color.
		for(int cr = 0; cr < 10; cr++) {
			int X = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
			int Y = GMLib.choose(-4, -2, 0, 2, 4, 6, -6,10, -1,
			11, 14, 15);
			GMLib.instance_create(this.x + X, this.y + Y, Obj_magic_star.class).image_blend = (CrazdScripts.randcol());
		}
	}
	
	@Override
	public void step() {
		
		if(accelerate(-0.15) < 0.1) {
			destroy();
		}
		
		if (dir == 1) {
			if (this.image_xscale < 1) {
				image_xscale += 0.25 - count/100;
				}
				if (this.image_xscale >= 1) {
					this.image_xscale = 1;
					dir = 2;
				}
			}

			if (dir == 2) {
				// Each step subtracts 0.25 while count is below 100, because count/100 is integer
				// division.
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
}
