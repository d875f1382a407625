/*
 * Plays a defeat effect: it grants 7 coins, moves to a fixed spot, plays the kill sound and
 * removes every Obj_jo1. It then rises faster each step while its scale pulses and its alpha
 * slowly runs out.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_jo1_dead extends Entity {
	boolean growing;
	
	
	public Obj_jo1_dead(double x, double y) {
		super(x, y, -1, false, true, false, "spr_jobro1_hit", null);
	}

	protected Obj_jo1_dead(double x, double y, int depth, boolean visible, boolean persistent, boolean global,
			String sprite, String maskSprite) {
		super(x, y, depth, visible, persistent, global, sprite, maskSprite);
	}

	@Override
	public void createEvent() {
		CrazdScripts.coinC(this, 7);
		x = 186;
		y = 128;
		GMLib.sound_play("snd_boss_kill");
		this.vspeed = -.1;
		GMLib.instance_destroy_all(Obj_jo1.class);
		growing = false;
	}

	@Override
	public void step() {
		// With growing false the scale rises until it passes 1.25; the flag then flips and the
		// scale falls until it drops below 0.75.
		if (!growing) {
			image_xscale +=.005;
			image_yscale +=.005;
					
			if (image_xscale > 1.25) {
				growing = true;
			}
		}
		if (growing) {
			image_xscale -=.005;
			image_yscale -=.005;
			
			if (image_xscale < .75) {
				growing = false;
			}			
		}
		
		// From alpha 1 the 0.001 fade lasts about 1000 steps, while vspeed grows more negative
		// each step.
		image_alpha -= .001; 
		vspeed -= .00125;
		if (image_alpha <= 0) {destroy();}
	}

}
