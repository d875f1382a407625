/*
 * Produces the same coin-flip debris as the crush piece, with a ghost sprite. It moves at speed
 * 1.5 in a random multiple of 30 degrees, and each step it decelerates by 0.175 while swinging its
 * horizontal scale. When it slows enough it plays a break sound and spawns twenty randomly tinted
 * stars.
 */
package owg.lgm.crazd.enemies.dead_enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;

public class Obj_d_crush_ghost extends Entity {
	public Obj_d_crush_ghost(double x, double y) {
		super(x, y, 0, false, true, false, "spr_crush_ghost", null);
	}
	protected Obj_d_crush_ghost(double x, double y, int depth, boolean isSolid, boolean drawable, boolean recordable, String defaultSprite, String defaultMask){
        super(x,y,depth,isSolid,drawable,recordable,defaultSprite,defaultMask);
    }
	
	/**
	 * dir selects the swing phase (1 growing, 2 shrinking), and count tallies swings that reach
	 * -1.
	 */
	int count, dir;
	
	@Override
	public void createEvent() {
		GMLib.sound_play("snd_hit_enemy");
		setDirSp(GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330),1.5);
		dir = 1;
		count = 0;
	}
	@Override
	public void destroyEvent() {
		GMLib.sound_play("snd_break");
		for(int cr = 0; cr < 20; cr++) {
			int X = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
			int Y = GMLib.choose(-4, -2, 0, 2, 4, 6, -6, 10, -1,
			11, 14, 15);
			GMLib.instance_create(this.x + X, this.y + Y, Obj_magic_star.class).image_blend = (CrazdScripts.randcol());
		}
	}
	@Override
	public void step() {
		
		if(accelerate(-0.175) < 0.1) {
			destroy();
		}

		// The dir 1 block runs before the dir 2 block. A turn at +1 therefore starts shrinking in
		// the same step (1, then 0.75), while a turn at -1 only starts growing on the next step.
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
	// Frame 1 is drawn at alpha 0.7 under frame 4 at full alpha; both use the same scale and
	// angle, so the layers stay aligned while flipping.
	GMLib.draw_sprite_ext(this.sprite, 1.0, this.x, this.y, this.image_xscale, 1, image_angle, -1, 0.7);

	GMLib.draw_sprite_ext(this.sprite, 4.0, this.x, this.y, this.image_xscale, 1, image_angle, -1, 1.0);
}
	
}
