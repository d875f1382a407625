/*
 * Flies one liquid droplet: it launches at a random angle near 90 and gains speed each step until
 * vspeed reaches 8. Once alarm 0 fires it fades out and destroys itself.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_liquid_drop extends Entity {

	public Obj_liquid_drop(double x, double y) {
		this(x, y, -1, false, true, false, "spr_liquid_drop", null);
	}

	protected Obj_liquid_drop(double x, double y, int depth, boolean persistent, boolean solid, boolean active,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, solid, active, spriteName, maskName);
	}

	boolean kill;

	@Override
	public void createEvent() {
		image_single(GMLib.floor(GMLib.random(3)));
		// The angle is 90 plus or minus up to 20, and the speed is between 5 and 7; alarm 0 fires
		// after 8 to 14 steps.
		image_angle = 90 + GMLib.random(20) * GMLib.choose(1, -1);
		setDirSp(image_angle, GMLib.random(2) + 5);
		alarm[0] = GMLib.floor(GMLib.random(7)) + 8;
		kill = false;
		if (CrazdGlobals.global.vars[36] == 1)
			image_alpha = .5;
		else
			image_alpha = 1;
	}

	@Override
	public void step() {
		if (vspeed < 8)
			vspeed += .4;
		if (kill) {
			// At .1 per step a fully opaque drop fades in about 10 steps, a half-alpha one in
			// about 5.
			if (image_alpha > 0)
				image_alpha -= .1;
			if (image_alpha <= 0)
				destroy();
		}
		image_angle = getDirection();
	}

	@Override
	public void alarmTriggered(int num) {
		if (num == 0) {
			kill = true;
		} else
			super.alarmTriggered(num);
	}
}
