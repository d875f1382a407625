/*
 * Spinning spike that picks a new random tint every step and damages the player by 90 on contact.
 * On contact it also puts the player back at their previous position and reverses both speeds. If
 * the player then moves upward, they are launched as a jump.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.scenery.Obj_liquidtop;

public class Obj_new_spike extends Entity implements Collider {

	public Obj_new_spike(double x, double y) {super(x, y, 0, false, true, false, "spr_new_spike", "spr_new_spike_mask");}
	protected Obj_new_spike(double x, double y, int depth, boolean enableAlarms, boolean enableCollisions, boolean enableSteps, String sprite, String mask) {
		super(x, y, depth, enableAlarms, enableCollisions, enableSteps, sprite, mask);
	}
	
	public void createEvent() {
		// Frame is 0 or 1, angle random in 360.
		image_single(GMLib.choose(0, 1));
		image_angle = GMLib.random(360);
		image_blend = CrazdScripts.randcol();
	}
	
	public void step() {
		image_angle += 4;
		image_blend = CrazdScripts.randcol();
	}
	
	public void handleCollisions() {
		for (Obj_cha player: getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(90);
			
			player.x = player.xprevious;
			player.y = player.yprevious;
			
			player.hspeed *= -1;
			player.vspeed *= -1;

			// After the flip, negative vspeed means the player was moving down onto the spike. The
			// jump is scaled by dancing, which in water becomes the liquid top's maxv / 8, so maxv
			// 4 gives half a jump.
			if (player.vspeed < 0) {
				player.dancing = 1;
				if (CrazdScripts.inWater(player)) player.dancing = GMLib.instance(Obj_liquidtop.class).maxv / 8.0;
				player.vspeed = -CrazdGlobals.global.jump_height * player.dancing;
				player.starty = player.y;
			}

			if (isDisposed()) return;
		}
		
		super.handleCollisions();
	}
	
}
