/*
 * Shared base for torches; DO holds the state that doors and the error-noise checker read.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;

public abstract class Obj_torch_common extends Entity {

	public Obj_torch_common(double x, double y, int depth, boolean visible, boolean solid, boolean physics,
			String sprite, String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	public int DO;

}
