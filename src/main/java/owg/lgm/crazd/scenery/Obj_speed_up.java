/*
 * A decorative animated sprite that starts on a random frame so that several copies do not animate
 * in step.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_speed_up extends Entity {

	public Obj_speed_up(double x, double y) {
		super(x, y, -276447231, false, true, false, "spr_speed_up", null);
	}

	protected Obj_speed_up(double x, double y, int depth, boolean visible, boolean solid, boolean physics, String sprite,
			String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	@Override
	public void createEvent() {
		// GMLib.floor(GMLib.random(19)) gives a whole frame from 0 to 18.
		image_single(GMLib.floor(GMLib.random(19)));
		image_speed = .385;
	}
}
