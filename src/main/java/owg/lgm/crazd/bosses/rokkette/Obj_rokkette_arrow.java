/*
 * Draws an indicator that keeps turning toward the boss found at creation. It fades in and drifts
 * between random tint colours. Once that boss is disposed, it fades out and destroys itself.
 */
package owg.lgm.crazd.bosses.rokkette;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_rokkette_arrow extends Entity {
	Obj_rokkette target;
	double targetDirection;
	double angle;
	int blendColor;
	int targetColor;
	int kill;

	public Obj_rokkette_arrow(double xx, double yy) {
		super(xx, yy, 0, false, true, false, "spr_rokkette_arrow", null);
	}

	protected Obj_rokkette_arrow(double xx, double yy, int d, boolean p, boolean v, boolean s, String sprName,
			String maskName) {
		super(xx, yy, d, p, v, s, sprName, maskName);
	}

	@Override
	public void createEvent() {
		target = GMLib.instance(Obj_rokkette.class);
		// The target is fixed here; later steps only check whether it has been disposed.
		angle = targetDirection = GMLib.point_direction(x, y, target.x, target.y);

		blendColor = CrazdScripts.randcol();
		targetColor = CrazdScripts.randcol();
		// kill -1 means fading in, 0 means steady and 1 means fading out until alpha reaches 0.
		kill = -1;

		alarm[0] = GMLib.ceil(GMLib.random(360));
		image_speed = 0.3;
	}

	@Override
	public void step() {
		if (kill == 1) {
			if (image_alpha > 0)
				image_alpha -= 0.1;
			else
				destroy();
		}

		if (kill == -1) {
			if (image_alpha < 1)
				image_alpha += 0.1;
			else {
				image_alpha = 1;
				kill = 0;
			}
		}

		if (!target.isDisposed())
			targetDirection = GMLib.round(GMLib.point_direction(x, y, target.x, target.y));
		else
			kill = 1;

		// Turns up to 18 degrees per step toward the rounded bearing, one degree at a time.
		for (int i = 18; i > 0; i--) {
			if (angle < targetDirection)
				angle += 1;
			if (angle > targetDirection)
				angle -= 1;
		}

		image_angle = angle;

		// Each step moves the colour 5% toward the current target colour.
		if (blendColor != targetColor)
			blendColor = GMLib.merge_color(blendColor, targetColor, 0.05);

		image_blend = blendColor;
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
		case 0:
			// A new target colour is picked every 1 to 360 steps.
			targetColor = CrazdScripts.randcol();
			alarm[0] = GMLib.ceil(GMLib.random(360));
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}
}
