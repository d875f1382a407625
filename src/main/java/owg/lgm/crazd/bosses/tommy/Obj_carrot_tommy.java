/*
 * Projectile of the tommy boss that hurts the player on contact and is removed as soon as it
 * leaves the room.
 */
package owg.lgm.crazd.bosses.tommy;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_carrot_tommy extends Entity implements Collider {
	protected Obj_carrot_tommy(final double x, final double y, final int depth, final boolean isPersistent, final boolean visible, final boolean affectedByGravity, final String sprite, final String name) {
		super(x, y, depth, isPersistent, visible, affectedByGravity, sprite, name);
	}
	public Obj_carrot_tommy(final double xPos, final double yPos){
		super(xPos,yPos, 0, false, true, false, "spr_garden_spike_r", null);
	}

	public void outsideRoom() {
		destroy();
	}
	@Override
	public void handleCollisions() {
		// Each overlapping Obj_cha costs 65 damage in this pass; nothing here destroys the
		// projectile on contact.
		for (Obj_cha oc: getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(65);
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}
}
