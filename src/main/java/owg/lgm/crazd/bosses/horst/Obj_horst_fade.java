/*
 * Draws one afterimage of the boss: it copies the look and position of the Obj_horst returned by
 * GMLib.instance, then drifts, rescales and fades out on its own.
 */
package owg.lgm.crazd.bosses.horst;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_horst_fade extends Entity {

	public Obj_horst_fade(double x, double y) {
		super(x, y, -2, false, true, false, "spr_reuben", null);
	}

	protected Obj_horst_fade(double x, double y, int depth, boolean persistent,
			boolean guiEntity, boolean particle, String spriteName,
			String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}

	double xp;
	double xsp;
	
	double yp;
	double ysp;
	@Override
	public void createEvent() {
		// With no Obj_horst present it destroys itself, though the drift values below are still
		// rolled.
		Obj_horst theObject = GMLib.instance(Obj_horst.class);
		if (theObject != null) {
			image_angle = theObject.image_angle;
			image_alpha = theObject.image_alpha;
			image_single(theObject.image_index);
			image_blend = theObject.image_blend;
			x = theObject.x;
			y = theObject.y;
		} else {
			destroy();
		}
		
		// Drift is 0.5 or 1 pixel per step on each axis, and scale changes by one of eight small
		// per-step amounts of either sign.
		xp = GMLib.choose(1d, 1d/2, -1d/2, -1d);
		yp = GMLib.choose(1d, 1d/2, -1d/2, -1d);
		xsp = GMLib.choose(5*3/1000d, -5*3/1000d, -5/400d, 5/400d, 35/1000d, -35/1000d, 1/100d, -1/100d);
		ysp = GMLib.choose(5*3/1000d, -5*3/1000d, -5/400d, 5/400d,  35/1000d, -35/1000d, 1/100d, -1/100d);
	}
	@Override
	public void step() {
		// Alpha drops by between 3/40 and 4/40 per step, so a copy taken at alpha 1 lasts about 10
		// to 14 steps.
		image_alpha -= 4/40d - GMLib.random(1/40d);
		if (image_alpha <= 0.0d) {
			destroy();
		}
		x += xp;
		y += yp;
		image_xscale += xsp;
		image_yscale += ysp;
	}
}
