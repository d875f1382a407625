/*
 * The destroy-stage boss visual spawns Obj_noleft and survives only when vars[57] is 9. It then
 * spins and floats along pth_float faster than the earlier stages while running
 * Tml_kill_finalboss7. Each step darkens its blend colour, advances the rotation and keeps the
 * HUD, area and coin displays hidden. When the public dod flag is set, each step also crazifies
 * the sprite and doubles the spin. Render applies the angle and blend to the sprite and draws
 * particles and glow around it.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_noleft;
import owg.lgm.crazd.timelines.finalboss.Tml_kill_finalboss7;

public class Obj_finalboss_kill7 extends Entity {

	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");

	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");

	public Obj_finalboss_kill7(double x, double y) {
		super(x, y, '\0', false, true, false, "spr_doctor_destroy", null);
	}

	protected Obj_finalboss_kill7(double x, double y, int depth, boolean persistent, boolean active, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, active, solid, sprite, mask);
	}

	double angle, alphaPulse, alphaTarget;

	boolean powered;

	int blendColor;

	public boolean dod;

	public void createEvent() {

		// This runs before the stage check, so Obj_noleft is created even when this instance then
		// destroys itself.
		GMLib.instance_create(0, 0, Obj_noleft.class);

		// Unlike the kill6 and speak stages, this one does not advance the counter.
		if (CrazdGlobals.global.vars[57] != 9)
			destroy();

		image_speed = 1.1;
		image_alpha = 1.f;
		angle = 0.f;
		alphaPulse = 0.1;
		alphaTarget = 0.6;

		alarm[0] = 15;
		powered = true;

		path_start(CrazdPaths.pth_float, 0.75f, 1, false);

		timeline = new Tml_kill_finalboss7(this);

		blendColor = -1;

		dod = false;
	}

	public void step() {

		// Slowly fade the blend colour towards black
		blendColor = GMLib.merge_color(blendColor, -16777216, 0.00025);

		angle += 8;

		// The wrap runs before the dod bonus add, so with dod set the angle can end a step at
		// exactly 360 (344 + 8 + 8).
		if (angle >= 360)
			angle -= 360;

		if (alphaPulse < alphaTarget)
			alphaPulse += 0.05;

		if (alphaPulse > alphaTarget)
			alphaPulse -= 0.05;

		if (dod) {

			CrazdScripts.crazify(this);

			angle += 8;
		}

		// These calls repeat every step for as long as this instance exists.
		CrazdScripts.hideHUD();
		CrazdScripts.hideAREA();
		CrazdScripts.hideCOINS();
	}

	public void render() {

		for (int t = 0; t < 13; t++) {

			int parSpeed1 = GMLib.floor(GMLib.random(16));
			int parSpeed2 = GMLib.floor(GMLib.random(16));

			double directionRandom1 = parSpeed1 * GMLib.choose(1, -1);
			double directionRandom2 = parSpeed2 * GMLib.choose(1, -1);

			GMLib.draw_sprite_ext(spr_inspector_effect, 0 + GMLib.floor(GMLib.random(10)), this.x + directionRandom1, this.y + directionRandom2,
					(image_xscale / GMLib.choose(1.d, 1.25, 1.5, 1.75, 2.d)), (image_xscale / GMLib.choose(1.d, 1.25, 1.5, 1.75, 2.d)),
					GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
		}

		// Angle and blend are copied onto the sprite at draw time, not in step.
		image_angle = angle;
		image_blend = blendColor;

		CrazdScripts.draw_self(this);

		for (int t = 0; t < 8; t++) {
			// alphaPulse is overwritten with a fresh random value for each glow frame, so here the
			// glow flickers at random instead of following the step-driven pulse.
			alphaPulse = GMLib.random(1);
			GMLib.draw_sprite_ext(spr_doctor_glow, t, this.x, this.y, image_xscale, image_yscale, (GMLib.random(6) * GMLib.choose(1, -1, 0)),
					CrazdScripts.randcol(), alphaPulse * image_alpha);
		}
	}

	public void alarmTriggered(int num) {

		if (num == 0) {

			// Both checks look at the target as it was before this event
			double oldTarget = alphaTarget;

			// Exact matches hold because only these two literals are ever assigned.
			if (oldTarget == 0.1)
				alphaTarget = 0.6;

			if (oldTarget == 0.6)
				alphaTarget = 0.1;

			alarm[0] = 15;
		} else
			super.alarmTriggered(num);
	}
}
