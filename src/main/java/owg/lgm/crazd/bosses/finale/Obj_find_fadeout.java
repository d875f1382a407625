/*
 * A flash effect that starts at scale 4 and fades to opaque over four steps while growing. At its
 * peak it removes every Obj_finalboss_form5_find, then it shrinks away. Animation end also
 * destroys it, whichever comes first.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_find_fadeout extends Entity {

	public Obj_find_fadeout(double x, double y) {
		super(x, y, 1, false, true, false, "spr_jump_parts", null);
	}

	protected Obj_find_fadeout(double x, double y, int depth, boolean persistent, boolean active, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, active, solid, sprite, mask);
	}

	int dir;

	public void createEvent() {

		image_xscale = 4.f;
		image_yscale = 4.f;
		image_alpha = 0.f;

		// Gives a random frame rate between 0.35 and 0.6.
		image_speed = GMLib.random(0.25f) + 0.35;

		dir = 1;
	}

	public void step() {

		// Keep the horizontal scale untouched by crazify
		double stored_xscale = image_xscale;

		CrazdScripts.crazify(this);

		image_xscale = stored_xscale;

		// This is checked before the dir 1 branch, so the step that switches to 2 does not shrink
		// yet. From 5, it takes 20 steps of 0.25 to reach 0.
		if (dir == 2) {

			if (image_xscale > 0.f)
				image_xscale -= 0.25f;

			if (image_xscale <= 0.f) {
				image_xscale = 0.f;
				destroy();
			}
		}

		if (dir == 1) {

			image_alpha += 0.25f;

			image_xscale += 0.25f;

			if (image_alpha >= 1.f) {
				dir = 2;

				image_xscale = 5.f;
				image_alpha = 1.f;

				GMLib.instance_destroy_all(Obj_finalboss_form5_find.class);
			}
		}

		// Copying x to y overwrites crazify's vertical scale, so the effect stays square.
		image_yscale = image_xscale;
	}

	public void animationEnd() {
		destroy();
	}
}
