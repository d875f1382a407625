/*
 * Plays the third boss's defeat. On creation it calls coinC with 8, moves to 560,128, where the
 * controller creates Obj_jo3, destroys all Obj_jo3 instances and plays the kill sound. Each step
 * it grows by 0.0125 and fades by 0.025, so from an alpha of 1 it is destroyed after 40 steps.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

@SuppressWarnings("serial")
public class Obj_jo3_dead extends Entity {

	public Obj_jo3_dead(double x, double y) {
		super(x, y, -1, false, true, false, "spr_jobro3_hit", null);
	}

	protected Obj_jo3_dead(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, visible, solid, sprite, mask);
	}


	@Override
	public void createEvent() {
		CrazdScripts.coinC(this, 8);
		x = 560;
		y = 128;
		GMLib.instance_destroy_all(Obj_jo3.class);
		GMLib.sound_play("snd_boss_kill");
		vspeed = 0;
	}


	@Override
	public void step() {
		image_xscale += 0.0125;
		image_yscale += 0.0125;
		image_alpha -= 0.025;
		
		if (image_alpha <= 0) destroy();
	}
}
