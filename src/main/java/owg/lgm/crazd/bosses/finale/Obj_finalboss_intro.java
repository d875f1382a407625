/*
 * Plays the boss's opening appearance: the instance fades in, drifts along the float path and
 * hands its script to a Tml_meet_finalboss timeline. createEvent gates on shared flags in
 * CrazdGlobals, step eases the alpha values, and alarm 0 keeps flipping wnt so the glow drawn in
 * render pulses.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.finalboss.Tml_meet_finalboss;

public class Obj_finalboss_intro extends Entity {

	public double alp2;
	public boolean	powered;
	public double wnt;
	Sprite			spr_inspector_effect	= Sprite.get("spr_inspector_effect");
	Sprite			spr_doctor_glow			= Sprite.get("spr_doctor_glow");

	public Obj_finalboss_intro(double x, double y) {
		super(x, y, 0, false, true, false, "spr_doctor_stand", null);
	}

	protected Obj_finalboss_intro(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// A positive vars[50] removes the instance; otherwise vars[57] is set to 1, the stage
		// counter that the kill objects each test and advance.
		if (CrazdGlobals.global.vars[50] > 0) {
			destroy();
		} else
			CrazdGlobals.global.vars[57] = 1;
		image_speed = 0.65;
		// Starting at 0 and gaining 0.1 per step, the sprite is fully opaque after about ten
		// steps.
		image_alpha = 0;
		alp2 = 0.1;
		wnt = 0.6;
		alarm[0] = 15;
		// With powered false, render skips the glow layer until something sets it true.
		powered = false;
		path_start(CrazdPaths.pth_float, 0.25,1 , false);
		timeline = new Tml_meet_finalboss(this);
	}

	@Override
	public void step() {
		if (image_alpha < 1)
			image_alpha += 0.1;
		// Determinar animaciones
		if (alp2 < wnt)
			alp2 += 0.05;
		if (alp2 > wnt)
			alp2 -= 0.05;
	}

	@Override
	public void render() {
		// Eight effect sprites per frame, each offset up to 15 px on each axis, with a random
		// frame 0–9, a scale of image_xscale divided by 1 to 2, a random angle and colour, and
		// alpha 0.175.
		for (int i = 0; i < 8; i++) {
			var rx = GMLib.floor(GMLib.random(16));
			var ry = GMLib.floor(GMLib.random(16));
			var xx = (rx * GMLib.choose(1, -1));
			var yy = (ry * GMLib.choose(1, -1));
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10)), x + xx, y + yy, image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2),
					image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2), GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(),0.175);
		}
		CrazdScripts.draw_self(this);
		if (powered) {
			for (int i = 0; i < 8; i++)
				GMLib.draw_sprite_ext(spr_doctor_glow, i, x, y, image_xscale, image_yscale, GMLib.random(6) * GMLib.choose(1, -1, 0), CrazdScripts.randcol(), alp2 * image_alpha);
		}
	}

	@Override
	public void alarmTriggered(int alarm) {
		switch (alarm) {
		case 0:
			// Both checks use the value from before the toggle
			double oldWnt = wnt;
			if (oldWnt == 0.1)
				wnt = 0.6;
			if (oldWnt == 0.6)
				wnt = 0.1;
			this.alarm[0] = 15;
			break;
		default:
			super.alarmTriggered(alarm);
		}

	}

}
