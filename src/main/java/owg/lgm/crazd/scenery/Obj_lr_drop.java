/*
 * Runs the mirror image of the leftward drop: it is launched rightward, within 20 degrees of 0, at
 * speed 5 to 7. Each step takes 0.4 from hspeed until it reaches -8, so it curves back to the
 * left, with the sprite turned along its motion. After 8 to 14 steps alarm 0 sets kill, and it
 * then fades by 0.1 alpha per step until destroyed.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_lr_drop extends Entity {
	boolean kill;

	public Obj_lr_drop(double x, double y) {
		super(x, y, -1, false, true, false, "spr_liquid_drop", null);
	}

	protected Obj_lr_drop(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	public void createEvent() {
		image_single(GMLib.floor(GMLib.random(3.0)));
		// The angle is 0 plus or minus up to 20 degrees, and setDirSp launches the drop along it.
		image_angle = 0 + GMLib.random(20) * (double) GMLib.choose(1, -1);
		setDirSp(image_angle, 5 + GMLib.random(2));
		alarm[0] = GMLib.floor(GMLib.random(7)) + 8;
		kill = false;
		if (CrazdGlobals.global.vars[36] == 1) {
			image_alpha = 0.5;
		} else {
			image_alpha = 1;
		}
	}

	public void step() {
		if (hspeed > -8) {
			hspeed -= 0.4;
		}
		// At full alpha, fading takes about ten steps. At 0.5 alpha, it takes about five.
		if (kill) {
			if (image_alpha > 0) {
				image_alpha -= 0.1;
			}
			if (image_alpha <= 0) {
				destroy();
			}
		}
		image_angle = getDirection();
	}

	public void alarmTriggered(int alarm) {
		switch (alarm) {
		case 0:
			kill = true;
			break;
		default:
			super.alarmTriggered(alarm);
			break;
		}
	}
}
