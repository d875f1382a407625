/*
 * Plays a defeat effect: it grants 10 coins, moves to a fixed spot, removes every Obj_jo2 and
 * plays the kill sound, then sinks faster each step while shrinking and fading until its scale or
 * alpha runs out.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_jo2_dead extends Entity{

	public Obj_jo2_dead(double x, double y) {
		super(x, y, -1, false, true, false, "spr_jobro2_hit", null);
	}

	protected Obj_jo2_dead(double x, double y, int depth, boolean visible, boolean persistent, boolean global,
			String sprite, String maskSprite) {
		super(x, y, depth, visible, persistent, global, sprite, maskSprite);
	}
	
	@Override 
	public void createEvent() {
		CrazdScripts.coinC(this, 10);
		x = 373;
		y = 128;
		GMLib.instance_destroy_all(Obj_jo2.class);
		GMLib.sound_play("snd_boss_kill");
		this.vspeed = .1;
		
	}

	@Override 
	public void step() {
		image_xscale -= .005;
		image_yscale -= .005;
		image_alpha -= .001; 
		vspeed += .00125;
		// Shrinking at 0.005 per step ends the effect long before the 0.001 fade does, e.g. after
		// 200 steps from scale 1.
		if (image_alpha <= 0 || image_xscale <= 0) { this.destroy();}
		
	}

}
