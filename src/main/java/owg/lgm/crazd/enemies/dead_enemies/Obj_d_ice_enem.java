/*
 * Spawns translucent flipping debris with an ice sprite, launched at speed 1.95 in one of twelve
 * directions. Each step it decelerates by 0.15 and swings its horizontal scale between siz and
 * -siz. When slowed it is destroyed, which plays a break sound and leaves ten randomly tinted
 * stars.
 */
package owg.lgm.crazd.enemies.dead_enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;

public class Obj_d_ice_enem extends Entity {
	public Obj_d_ice_enem(double x, double y) {
		super(x, y, 0, false, true, false, "spr_ice_enemy_dead", null);
	}
	protected Obj_d_ice_enem(double x, double y, int depth, boolean isSolid, boolean drawable, boolean recordable, String defaultSprite, String defaultMask){
        super(x,y,depth,isSolid,drawable,recordable,defaultSprite,defaultMask);
    }
	
	int count, dir;
	/**
	 * siz sets the peak horizontal scale of the swing. This class reads it but never assigns it.
	 */
	public double siz;
	
	@Override
	public void createEvent() {
		GMLib.sound_play("snd_hit_enemy");
		// An alpha of 0.8 keeps the piece partly see-through for its whole life.
		image_alpha=0.8;
		setDirSp(GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330),1.95);
		dir = 2;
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
		if(accelerate(-0.15) < 0.1) {
			destroy();
		}
		if (dir == 1) {
			// The bounds are ±siz rather than ±1. With siz at 1.5, the scale climbs by 0.25 per
			// step and is clamped to exactly 1.5.
			if (this.image_xscale < this.siz) {
				image_xscale += 0.25 - count/100;
				}
				if (this.image_xscale >= this.siz) {
					this.image_xscale = this.siz;
					dir = 2;
				}
			}
		if (dir == 2) {
			if (this.image_xscale > -this.siz) {
				image_xscale -= 0.25 - count/100;
			}
			if (this.image_xscale <= -this.siz) {
				this.image_xscale = -this.siz;
				count += 1;
				dir = 1;
			}
		}
	}
}
