/*
 * A dying-stage boss visual that survives creation only when the global counter vars[57] is 7,
 * which it advances to 8. It then floats along pth_float while Tml_kill_finalboss6 drives the
 * scene. Alarm 0 swaps the glow target between 0.1 and 0.6 every 15 steps, and step eases
 * alphaPulse toward that target. Render draws jittered particles, then the sprite, then the
 * pulsing glow.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.finalboss.Tml_kill_finalboss6;

public class Obj_finalboss_kill6 extends Entity {

	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");

	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");

	public Obj_finalboss_kill6(double x, double y) {
		// The char '\0' widens to an int depth of 0; the entity is active, not persistent, not
		// solid, and has no mask.
		super(x, y, '\0', false, true, false, "spr_doctor_dying", null);
	}

	protected Obj_finalboss_kill6(double x, double y, int depth, boolean persistent, boolean active, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, active, solid, sprite, mask);
	}

	double alphaPulse, alphaTarget;

	boolean powered;

	public void createEvent() {

		// destroy() does not return, so the rest of createEvent still runs on the instance it
		// discards.
		if (CrazdGlobals.global.vars[57] != 7)
			destroy();
		else
			CrazdGlobals.global.vars[57] = 8;

		image_speed = 0.75f;
		image_alpha = 1.f;
		alphaPulse = 0.1;
		alphaTarget = 0.6;

		// Starts the 15-step cycle that alarmTriggered keeps re-arming.
		alarm[0] = 15;
		powered = true;

		path_start(CrazdPaths.pth_float, 0.25f, 1, false);

		timeline = new Tml_kill_finalboss6(this);
	}

	public void step() {

		if (image_alpha < 1.f)
			image_alpha += 0.1;

		// The pulse moves 0.05 per step, so from 0.1 it reaches 0.6 in about 10 steps, which fits
		// inside the 15-step alarm period.
		if (alphaPulse < alphaTarget)
			alphaPulse += 0.05;

		if (alphaPulse > alphaTarget)
			alphaPulse -= 0.05;
	}

	public void render() {

		for (int t = 0; t < 9; t++) {

			int parSpeed1 = GMLib.floor(GMLib.random(16));
			int parSpeed2 = GMLib.floor(GMLib.random(16));

			double directionRandom1 = parSpeed1 * GMLib.choose(1, -1);
			double directionRandom2 = parSpeed2 * GMLib.choose(1, -1);

			// Each axis is offset by floor(random(16)) times plus or minus one. Both scale
			// arguments use image_xscale over divisors chosen separately from 1 to 2, so a
			// particle can be non-uniform.
			GMLib.draw_sprite_ext(spr_inspector_effect, 0 + GMLib.floor(GMLib.random(10)), this.x + directionRandom1, this.y + directionRandom2,
					(image_xscale / GMLib.choose(1.d, 1.25, 1.5, 1.75, 2.d)), (image_xscale / GMLib.choose(1.d, 1.25, 1.5, 1.75, 2.d)),
					GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
		}

		CrazdScripts.draw_self(this);

		if (powered) {
			for (int t = 0; t < 8; t++) {
				// Each of the 8 glow frames gets its own small random tilt, or none, and its alpha
				// is scaled by the pulse.
				GMLib.draw_sprite_ext(spr_doctor_glow, t, this.x, this.y, image_xscale, image_yscale,
						(GMLib.random(6) * GMLib.choose(1, -1, 0)), CrazdScripts.randcol(), alphaPulse * image_alpha);
			}
		}
	}

	public void alarmTriggered(int num) {

		if (num == 0) {

			// Both checks look at the target as it was before this event
			double oldTarget = alphaTarget;

			// Exact equality works because the target is only ever assigned these two literals.
			if (oldTarget == 0.1)
				alphaTarget = 0.6;

			if (oldTarget == 0.6)
				alphaTarget = 0.1;

			alarm[0] = 15;
		} else
			super.alarmTriggered(num);
	}
}
