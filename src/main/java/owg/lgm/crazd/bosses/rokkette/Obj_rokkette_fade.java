/*
 * Leaves an afterimage every 32 units the boss travels. It copies the boss's pose and tint, fades
 * by 0.1 per step and is removed as soon as the boss no longer exists.
 */
package owg.lgm.crazd.bosses.rokkette;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_rokkette_fade extends Entity {
	public Obj_rokkette_fade(double xx, double yy) {
		super(xx, yy, -1, false, true, false, "spr_rokkette", null);
	}

	protected Obj_rokkette_fade(double xx, double yy, int d, boolean p, boolean v, boolean s, String sprName,
			String maskName) {
		super(xx, yy, d, p, v, s, sprName, maskName);
	}

	@Override
	public void createEvent() {

		Obj_rokkette r = GMLib.instance(Obj_rokkette.class);
		// Destroys itself right away when no boss exists to copy.
		if (r == null) {
			destroy();
		} else {
			x = r.x;
			y = r.y;

			image_yscale = r.image_yscale;
			image_angle = r.image_angle;
			image_single(r.image_index);
			image_blend = r.image_blend;
		}
	}

	@Override
	public void step() {
		if (!GMLib.instance_exists(Obj_rokkette.class))
			destroy();

		if (image_alpha > 0)
			image_alpha -= 0.1;
		if (image_alpha <= 0)
			destroy();
	}
}
