/*
 * Pays out 20 coins if vars[54] is 0 and 10 otherwise, heals the player, hides the boss wall and
 * sets boss_whoa to 2, then drifts up while slowly growing and fading.
 */
package owg.lgm.crazd.bosses.whoaboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_wb_die extends Entity {
	protected Obj_wb_die(final double x, final double y, final int depth, final boolean isPersistent, final boolean visible, final boolean affectedByGravity, final String sprite, final String name) {
		super(x, y, depth, isPersistent, visible, affectedByGravity, sprite, name);
	}
	public Obj_wb_die(final double xPos, final double yPos){
		super(xPos,yPos, 0, false, true, false, "spr_whoa_boss_die", null);
	}
	public void createEvent() {
		if (CrazdGlobals.global.vars[54]==0) {
		CrazdScripts.coinC(this,20);
		} else CrazdScripts.coinC(this,10);
		image_blend=-16776961; GMLib.sound_play("snd_wb_die");
		vspeed=-1.25; CrazdScripts.hide_boss_wall();
		CrazdGlobals.global.boss_whoa=2;
		CrazdScripts.heal_player ();
	}
	/**
	 * At 0.0025 alpha per step, starting from alpha 1, it is destroyed after about 400 steps.
	 */
	public void step() {
	image_xscale+=0.005; image_yscale+=0.005;
		image_alpha-=0.0025;
		if (image_alpha<0) destroy();
	}
}
