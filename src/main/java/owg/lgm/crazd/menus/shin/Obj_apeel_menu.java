/*
 * A menu decoration that enters from above or below the screen and crosses it vertically at 8 to
 * 10 per step, drifting slightly sideways, then destroys itself once it has left the visible area.
 */
package owg.lgm.crazd.menus.shin;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_apeel_menu extends Entity {
	public Obj_apeel_menu(double x, double y) {
		super(x, y, -100, false, true, false, "spr_apeel", null);
	}

	protected Obj_apeel_menu(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		this.image_speed = 0.08125D;
		this.vspeed = GMLib.choose(8, -8, 9, -9, 10, -10);
		this.hspeed = GMLib.choose(0.5D, -0.5D, -1.0D, 1.0D);
		if (this.vspeed > 0.0D) {
			this.y = -28.0D - GMLib.random(100.0D);
		}

		if (this.vspeed <= 0.0D) {
			this.y = 508.0D + GMLib.random(100.0D);
		}

		this.x = 50.0D + GMLib.random(540.0D);
	}

	@Override
	public void step() {
		if (this.x < -156.0D) {
			this.destroy();
		}

		if (this.x > 720.0D) {
			this.destroy();
		}

		if (this.y < -156.0D) {
			this.destroy();
		}

		// Only downward movers are removed below 600. Upward ones start at y 508 to 608, so
		// without the vspeed check one starting past 600 would be destroyed before it crossed the
		// screen.
		if (this.y > 600.0D && this.vspeed > 0.0D) {
			this.destroy();
		}

	}
}
