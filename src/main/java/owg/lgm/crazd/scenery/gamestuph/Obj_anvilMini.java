/*
 * Anvil hazard for the coin-catching minigame. It spawns above the screen at the player's current
 * x, falls with gravity, and costs the player coins on contact. It is removed once it falls past y
 * 672, or after fading out when the controller sets kill.
 */
package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_anvilMini extends Entity implements Collider {
	public boolean kill;

	public Obj_anvilMini(double x, double y) {
		super(x, y, -276447232, false, true, false, "spr_DUNTTUCH", null);
	}

	protected Obj_anvilMini(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		// Requires an Obj_cha instance to exist when the anvil is created.
		x = GMLib.instance(Obj_cha.class).x;

		// The start height ranges from -96 to -32, so anvils spawned together don't fall in
		// lockstep.
		y = -32 - GMLib.round(GMLib.random(64));
		image_speed = 0.395;
		kill = false;
	}

	public void step() {
		if (vspeed < 12) {
			// Adds 0.6 per step until vspeed reaches about 12.
			vspeed += 0.6;
		}
		if (y > 672) {
			destroy();
		}
		if (kill) {
			if (image_alpha > 0) {
				// The fade removes 0.1 alpha per step, so a killed anvil vanishes after about 10
				// steps.
				image_alpha -= 0.1;
			}
		}
		if (image_alpha <= 0) {
			destroy();
		}
	}

	public void handleCollisions() {
		for (Obj_cha oc : getCollisions(Obj_cha.class)) {
			// This runs on every collision pass while overlapping, because the anvil is not
			// destroyed here.
			CrazdScripts.loseCoins(oc, 8);
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
