/*
 * A heart that pops up from zero scale, easing toward full size by an eighth of the remaining gap
 * each step, drifts upward and to the left, and fades from 0.5 alpha over 30 steps before
 * destroying itself.
 */
package owg.lgm.crazd.bosses.gull;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_gull_love extends Entity {
	public Obj_gull_love(double x, double y) {
		super(x, y, 1, false, true, false, "spr_endstatue_items", null);
	}
	@Override public void createEvent() {
		image_xscale = 0;
		image_yscale = 0;
		hspeed = -1 + GMLib.random(1);
		vspeed = -1 - GMLib.random(1);
		image_single(0);
		image_alpha = 0.5;
	}
	@Override public void step() {
		image_alpha -= 1/60.0;
		if (image_alpha <= 0) this.destroy();
		image_xscale = (7*image_xscale+1)/8;
		image_yscale = image_xscale;
	}
}
