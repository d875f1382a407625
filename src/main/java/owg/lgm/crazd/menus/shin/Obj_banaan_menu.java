/*
 * A menu decoration that enters from the left or right edge and crosses the screen horizontally at
 * 8 to 10 per step, drifting slightly up or down. It is mirrored to face its direction of travel
 * and destroys itself once it is off-screen.
 */
package owg.lgm.crazd.menus.shin;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_banaan_menu extends Entity {
	public Obj_banaan_menu(double x, double y) {
		super(x, y, -100, false, true, false, "spr_banaan", null);
	}

	protected Obj_banaan_menu(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		this.image_speed = 0.15D;
		this.hspeed = GMLib.choose(8, -8, 9, -9, 10, -10);
		this.vspeed = GMLib.choose(0.5D, -0.5D, -1.0D, 1.0D);
		if (this.hspeed < 0.0D) {
			this.image_xscale = 1.0D;
		}

		if (this.hspeed > 0.0D) {
			this.image_xscale = -1.0D;
		}

		if (this.hspeed > 0.0D) {
			this.x = -34.0D - GMLib.random(100.0D);
		}

		if (this.hspeed <= 0.0D) {
			this.x = 674.0D + GMLib.random(100.0D);
		}

		this.y = 50.0D + GMLib.random(380.0D);
	}

	@Override
	public void step() {
		if (this.x < -156.0D) {
			this.destroy();
		}

		// Leftward movers start at x 674 to 774, which can be past 720, so the hspeed check keeps
		// them alive until they cross. Rightward ones start at -134 to -34, inside the -156 limit.
		if (this.x > 720.0D && this.hspeed > 0.0D) {
			this.destroy();
		}

		if (this.y < -156.0D) {
			this.destroy();
		}

		if (this.y > 600.0D) {
			this.destroy();
		}

	}
}
