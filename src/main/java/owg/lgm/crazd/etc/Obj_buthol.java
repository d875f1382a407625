/*
 * Draws spr_buthol at depth -7 and turns it one degree every step.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;

public class Obj_buthol extends Entity {
	public Obj_buthol(double x0, double y0) {
		super(x0, y0, -7, false, true, false, "spr_buthol", null);
	}
	
	@Override
	public void step() {
		image_angle += 1;
	}
}
