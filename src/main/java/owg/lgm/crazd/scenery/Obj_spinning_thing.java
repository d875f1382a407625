/*
 * A background decoration with a random look that drifts along a slowly turning path. createEvent
 * picks a random registered sprite, frame, position within 640×480, scale, angle, colour, spin
 * rate and speed, and step turns both the image and the travel direction by the spin rate.
 */
package owg.lgm.crazd.scenery;

import java.util.Iterator;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_spinning_thing extends Entity {
	public Obj_spinning_thing(double x, double y) {
		super(x, y, -276447231, false, true, false, null, null);
	}

	protected Obj_spinning_thing(double x, double y, int depth, boolean visible, boolean solid, boolean physics,
			String sprite, String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	int rotp;

	@Override
	public void createEvent() {
		// Pick a random sprite from the registry
		Iterator<Sprite> iter = Sprite.registry.values().iterator();
		// Skips a random number of entries, from 0 to size−1, so the next call to next() returns
		// the chosen sprite.
		for (int i = 0,
				rand = (int) (Math.random() * Sprite.registry.size()); i < rand; iter.next(), i++);
		this.sprite = iter.next();
		image_single(GMLib.random(image_number()));
		// floor(random(1)) is 0 whenever random(1) is below 1, so the speed comes out as 0.15 / 2
		// = 0.075 frames per step.
		image_speed = 0.15 + GMLib.floor(GMLib.random(1));
		image_speed /= 2;

		x = GMLib.floor(GMLib.random(640));
		y = GMLib.floor(GMLib.random(480));

		// Each scale falls between 0.1 and 1.0, picked separately for width and height.
		image_xscale = GMLib.random(.9) + .1;
		image_yscale = GMLib.random(.9) + .1;

		image_angle = GMLib.floor(GMLib.random(360));

		image_blend = CrazdScripts.randcol();

		// As with speed, the floor term is 0 for values below 1, leaving alpha at 0.25.
		image_alpha = GMLib.floor(GMLib.random(.75)) + .25;

		// Spin of 0 to 4 degrees per step with a random sign, giving -4 to 4.
		rotp = GMLib.floor(GMLib.random(5));

		rotp *= GMLib.choose(1, -1);

		double sp2 = GMLib.random(2) + 1;
		// The random value is 1 to just under 3, so the speed is 0.1 to 0.3.
		setDirSp(GMLib.floor(GMLib.random(360)), (sp2) / 10);
	}

	@Override
	public void step() {
		image_angle += rotp;
		// The path turns at a tenth of the image spin; rotp 3 turns the sprite 3° and the heading
		// 0.3° each step, so the thing moves along a curve.
		setDirection(getDirection() + rotp / 10.0);
	}
}
