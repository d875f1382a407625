/*
 * A menu decoration that enters above or below the screen and crosses it vertically at 8 to 10 per
 * step, drifting sideways by 1 to 4. It destroys itself once it is out of view.
 */
package owg.lgm.crazd.menus.shin;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_limonne_menu extends Entity {
	public Obj_limonne_menu(double x, double y) {
		super(x, y, -100, false, true, false, "spr_limonne", null);
	}

	protected Obj_limonne_menu(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		this.image_speed = 0.06125D;
		this.vspeed = GMLib.choose(8, -8, 9, -9, 10, -10);
		this.hspeed = GMLib.choose(2, -2, -4, 4, -3, 3, -1, 1);
		if (this.vspeed > 0.0D) {
			this.y = -28.0D - GMLib.random(160.0D);
		}

		if (this.vspeed <= 0.0D) {
			this.y = 508.0D + GMLib.random(160.0D);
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

		// Downward movers start at y -188 to -28, which can already be above -156, so only upward
		// movers are removed at the top.
		if (this.y < -156.0D && this.vspeed <= 0.0D) {
			this.destroy();
		}

		if (this.y > 600.0D && this.vspeed > 0.0D) {
			this.destroy();
		}

	}
}
