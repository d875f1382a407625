/*
 * Runner that spawns at y 240 on the side away from the player and crosses at 3.75 per step,
 * damaging the player by 90 on contact while can is true.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_rex_sr extends Entity implements Collider {

	public Obj_rex_sr(double x, double y) {super(x, y, -276447231, false, true, false, "spr_rex_sr", null);}
	protected Obj_rex_sr(double x, double y, int depth, boolean enableAlarms, boolean enableCollisions, boolean enableSteps, String sprite, String mask) {
		super(x, y, depth, enableAlarms, enableCollisions, enableSteps, sprite, mask);
	}
	
	public boolean can;
	
	public void createEvent() {
		image_speed = 0.125;
		
		can = true;

		y = 240;
		// A player left of 320 makes it start at 790 heading left, otherwise at -160 heading
		// right; a crossing takes about 253 steps.
		if (GMLib.instance(Obj_cha.class).x < 320) {
			hspeed = -3.75;
			x = 640 + 150;
			image_xscale = 1;
		} else {
			hspeed = 3.75;
			x = 0 - 160;
			image_xscale = -1;
		}
	}
	
	public void step() {
		if (hspeed > 0) image_xscale = -1;
		else image_xscale = 1;
	}
	
	public void handleCollisions() {
		for (Obj_cha player: getCollisions(Obj_cha.class)) {
			if (can) CrazdScripts.damage(90);
			if (isDisposed()) return;
		}
		
		super.handleCollisions();
	}
	
}
