/*
 * Hazard that damages the player by 110 on every collision check while touching. Each step applies
 * crazify and then forces the scale back to 1. It is destroyed after leaving the room.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_doctor_electricity extends Entity implements Collider {
	public Obj_doctor_electricity(double x, double y) {
		super(x, y, 0, false, true, false, "spr_doctor_electricity", null);
	}

	protected Obj_doctor_electricity(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void step() {
		CrazdScripts.crazify(this);
		this.image_xscale = 1;
		this.image_yscale = 1;
	}

	@Override
	public void outsideRoom() {
		destroy();
	}

	@Override
	public void handleCollisions() {
		for (final Obj_cha ch : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(110);
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
