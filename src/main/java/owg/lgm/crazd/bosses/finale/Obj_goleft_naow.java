/*
 * An invisible marker entity using spr_golaft at depth 11. It hides itself on creation and its
 * step does nothing, so it has no per-step behaviour of its own.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;

public class Obj_goleft_naow extends Entity {

	public Obj_goleft_naow(double x, double y) {
		super(x, y, 11, false, true, false, "spr_golaft", null);
	}

	protected Obj_goleft_naow(double x, double y, int depth, boolean persistent, boolean active, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, active, solid, sprite, mask);
	}

	public void createEvent() {
		visible = false;
	}

	public void step() {
	}
}
