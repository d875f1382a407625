/*
 * A reset trigger for the garden blocks whose frame shows bit 0 of vars[33]. A character landing
 * on it from above while that bit is set plays a sound, shows frame 0 and writes 2 to vars[33].
 * That clears bit 0, which makes waiting Obj_gd_block2 placeholders swap in their garden blocks.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

@SuppressWarnings("unchecked") 
public class Obj_gd_reset extends Entity implements Collider{

	public Obj_gd_reset(
			double x,
			double y
			) {
		super(x, y, 1, false, true, false, "spr_garden_reset", null);
	}
	protected Obj_gd_reset(
			double x,
			double y,
			int depth,
			boolean visible,
			boolean active,
			boolean persistent,
			String sprite,
			String mask
			) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		
		image_single(CrazdGlobals.global.vars[33] & 1);
	}

	@Override
	public void handleCollisions() {
		for(Obj_cha cha : getCollisions(Obj_cha.class)) {
			 // Needs downward motion (vspeed > 0) with the character more than 6 pixels above y.
			 // The write leaves bit 0 clear, so the trigger stays off until something sets the bit
			 // again.
			 if(cha.vspeed > 0 && cha.y < y-6 && (CrazdGlobals.global.vars[33] & 1) == 1){
				 GMLib.sound_play("snd_secret");
				 image_single(0);

				 // Assigns the whole value rather than clearing one bit, so 5 becomes 2, not 4.
				 CrazdGlobals.global.vars[33] = 2;
			}

			if(this.isDisposed())
				return;
		}
		
		super.handleCollisions();
	}

	
}
