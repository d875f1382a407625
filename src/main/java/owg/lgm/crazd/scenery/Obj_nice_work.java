/*
 * Runs a message sprite that stays hidden unless global vars[32] is 1. Each step it reads DO from
 * the Obj_ice_torch instance. The first time that reads 1 while vars[32] is 0, it sets vars[32] to
 * 1 and fades in by 0.1 per step, playing a sound on reaching full alpha. If vars[32] is already 1
 * at creation, it starts fully visible and plays no sound.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_nice_work extends Entity {

	boolean DO;
	boolean kill;

	public Obj_nice_work(double x, double y) {
		super(x, y, 8, false, true, false, "spr_nice_work", null);
	}

	protected Obj_nice_work(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	public void createEvent() {
		DO = false;
		image_alpha = 0;
		if (CrazdGlobals.global.vars[32] == 1) {
			image_alpha = 1;
		}
		kill = false;
		image_speed = 0.275;
	}

	public void step() {
		// Once set, this DO stays true even if the torch's DO changes later.
		if (GMLib.instance(Obj_ice_torch.class).DO == 1) {
			DO = true;
		}
		if (DO && CrazdGlobals.global.vars[32] == 0) {
			CrazdGlobals.global.vars[32] = 1;
			kill = true;
		}
		if (kill) {
			if (image_alpha < 1) {
				image_alpha += 0.1;
			}
			// Clearing kill here makes the sound play once, after about ten steps of fading.
			if (image_alpha >= 1) {
				kill = false;
				GMLib.sound_play("snd_nice");
			}
		}

	}

}
