/*
 * The speaking-stage boss visual exists only when vars[57] is 1 and vars[50] is at least 2, and it
 * advances the counter to 2. It then floats along pth_float while Tml_speak_finalboss runs the
 * scene. alp2 eases toward wnt, which alarm 0 swaps between 0.1 and 0.6 every 15 steps. Render
 * draws eight jittered particles, then the standing sprite, then, while powered is true, eight
 * glow frames faded by alp2.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.finalboss.Tml_speak_finalboss;

public class Obj_finalboss_speak extends Entity {

	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");

	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");

	public Obj_finalboss_speak(double x, double y) {
		super(x, y, 0, false, true, false, "spr_doctor_stand", null);
	}

	protected Obj_finalboss_speak(double x, double y, int depth, boolean persistent, boolean active, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, active, solid, sprite, mask);
	}

	/**
	 * alp2 is the current glow alpha factor, and wnt is the target it moves toward by 0.05 per
	 * step.
	 */
	public double alp2, wnt;

	public boolean powered;

	public void createEvent() {
		// If either condition fails the instance is destroyed, yet execution still continues
		// through the rest of createEvent.
		if(CrazdGlobals.global.vars[57] != 1 || CrazdGlobals.global.vars[50] < 2)
			this.destroy();
		else
			CrazdGlobals.global.vars[57] = 2;
		image_speed = 0.7;
		image_alpha = 1.f;
		alp2 = 0.1;
		wnt = 0.6;

		alarm[0] = 15;
		powered = true;

		path_start(CrazdPaths.pth_float, 0.25f, 1, false);

		timeline = new Tml_speak_finalboss(this);
	}

	public void step() {

		// Lets a lowered image_alpha climb back to 1 in steps of 0.1; createEvent starts it at 1.
		if (image_alpha < 1.f)
			image_alpha += 0.1;

		if (alp2 < wnt)
			alp2 += 0.05;

		if (alp2 > wnt)
			alp2 -= 0.05;
	}

	public void render() {

		for (int t = 0; t < 8; t++) {

			int parSpeed1 = GMLib.floor(GMLib.random(16));
			int parSpeed2 = GMLib.floor(GMLib.random(16));

			double directionRandom1 = parSpeed1 * GMLib.choose(1, -1);
			double directionRandom2 = parSpeed2 * GMLib.choose(1, -1);

			// The frame is one of the first 10 particle frames, the colour comes from randcol, and
			// the alpha is a fixed 0.175.
			GMLib.draw_sprite_ext(spr_inspector_effect, 0 + GMLib.floor(GMLib.random(10)), this.x + directionRandom1, this.y + directionRandom2,
					(image_xscale / GMLib.choose(1.d, 1.25, 1.5, 1.75, 2.d)), (image_xscale / GMLib.choose(1.d, 1.25, 1.5, 1.75, 2.d)),
					GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
		}

		CrazdScripts.draw_self(this);

		// powered is public, so other code can turn this glow layer off.
		if (powered) {
			for (int t = 0; t < 8; t++) {
				GMLib.draw_sprite_ext(spr_doctor_glow, t, this.x, this.y, image_xscale, image_yscale,
						(GMLib.random(6) * GMLib.choose(1, -1, 0)), CrazdScripts.randcol(), alp2 * image_alpha);
			}
		}
	}

	public void alarmTriggered(int num) {

		if (num == 0) {

			// Both checks look at the target as it was before this event
			double oldTarget = wnt;

			if (oldTarget == 0.1)
				wnt = 0.6;

			if (oldTarget == 0.6)
				wnt = 0.1;

			// Re-arming keeps the swap repeating for the life of the instance.
			alarm[0] = 15;
		} else
			super.alarmTriggered(num);
	}
}
