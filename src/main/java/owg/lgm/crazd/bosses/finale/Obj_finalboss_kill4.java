/*
 * Shows the fourth kill stage, using the spr_doctor_hurt sprite instead of the standing one and a
 * Tml_kill_finalboss4 timeline for its script. The instance starts opaque and powered, follows
 * pth_float, and pulses its glow as alp2 eases toward the wnt target that alarm 0 toggles.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.finalboss.Tml_kill_finalboss4;

public class Obj_finalboss_kill4 extends Entity {

	double		alp2;
	boolean		powered;
	double		wnt;
	Sprite		spr_inspector_effect	= Sprite.get("spr_inspector_effect");
	Sprite		spr_doctor_glow			= Sprite.get("spr_doctor_glow");

	public Obj_finalboss_kill4(double x, double y) {
		// The public constructor fixes depth 0, not solid, visible, not persistent and no mask;
		// the protected one lets callers pass all of these.
		super(x, y, 0, false, true, false, "spr_doctor_hurt", null);
	}

	protected Obj_finalboss_kill4(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// Continues the stage chain: it requires vars[57] == 5 and sets it to 6.
		if (CrazdGlobals.global.vars[57] != 5)
			destroy();
		else
			CrazdGlobals.global.vars[57] = 6;
		image_speed = 0.75;
		image_alpha = 1;
		alp2 = 0.1;
		wnt = 0.6;
		alarm[0] = 15;
		powered = true;
		path_start(CrazdPaths.pth_float, 0.25, 1, false);
		timeline = new Tml_kill_finalboss4(this);
	}

	@Override
	public void step() {
		if (image_alpha < 1)
			image_alpha += 0.1;
		// Determinar animaciones
		if (alp2 < wnt)
			alp2 += 0.05;
		// The two checks move alp2 by at most 0.05 per step, so after wnt flips the glow fades
		// over about ten steps rather than jumping.
		if (alp2 > wnt)
			alp2 -= 0.05;
	}

	@Override
	public void render() {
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
