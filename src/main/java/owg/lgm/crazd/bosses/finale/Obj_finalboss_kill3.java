/*
 * Handles the third kill stage of the boss, with the same float path, glow pulse and effect
 * rendering as the earlier stages and a Tml_kill_finalboss3 timeline scripting the sequence.
 * Shared state lives in CrazdGlobals.global.vars[57], which createEvent tests and advances, plus
 * the per-instance alp2, wnt and powered fields that step, alarm 0 and render read and write.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.finalboss.Tml_kill_finalboss3;

public class Obj_finalboss_kill3 extends Entity {

	double		alp2;
	boolean		powered;
	double		wnt;
	Sprite		spr_inspector_effect	= Sprite.get("spr_inspector_effect");
	Sprite		spr_doctor_glow			= Sprite.get("spr_doctor_glow");

		public Obj_finalboss_kill3(double x, double y) {
		super(x, y, 0, false, true, false, "spr_doctor_stand", null);
	}

	protected Obj_finalboss_kill3(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// Passes only when the previous stage left vars[57] at 4, and then sets it to 5 for the
		// next stage.
		if (CrazdGlobals.global.vars[57] != 4)
			destroy();
		else
			CrazdGlobals.global.vars[57] = 5;
		image_speed = 0.75;
		image_alpha = 1;
		alp2 = 0.1;
		wnt = 0.6;
		alarm[0] = 15;
		powered = true;
		path_start(CrazdPaths.pth_float, 0.25, 1, false);
		timeline = new Tml_kill_finalboss3(this);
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
		for (int i = 0; i < 8; i++) {
			// Offsets are whole numbers 0–15 with an independent sign, so each effect lands within
			// a 31 × 31 pixel square centred on the boss.
			var rx = GMLib.floor(GMLib.random(16));
			var ry = GMLib.floor(GMLib.random(16));
			var xx = (rx * GMLib.choose(1, -1));
			var yy = (ry * GMLib.choose(1, -1));
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10)), x + xx, y + yy, image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2),
					image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2), GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(),0.175);
		}
		CrazdScripts.draw_self(this);
		if (powered) {
			// Glow frames 0–7 are stacked, each turned by a random angle below 6 degrees either
			// way or left at 0, and drawn with alpha alp2 × image_alpha.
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
