/*
 * Plays the boss's death. On creation it tints blue, sets the global trackSet, heals the player,
 * starts the kill timeline and floats along pth_float at speed 0.125.
 */
package owg.lgm.crazd.bosses.secretary;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.secretary.Tml_kill_secretary;

public class Obj_secretary_die extends Entity {

	
	public int typ;
	public Obj_secretary_die(double x, double y) {
		super(x, y, -4, false, true, false, "spr_secretary_die", null);
	}

	protected Obj_secretary_die(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		image_blend = -16776961;
		
		CrazdGlobals.global.trackSet = 14;
		typ = 0;
		timeline = new Tml_kill_secretary(this);
		CrazdPaths.class.getClass();
		path_start(CrazdPaths.pth_float,0.125,1,false);
		CrazdScripts.heal_player();

		
	}

	@Override
	public void step() {
		// Once typ is 1, the body rises with growing upward speed, swells and fades; at 0.005
		// alpha per step, a fully opaque sprite lasts 200 steps before it is destroyed.
		if( typ == 1 ){
			vspeed -= 0.0125;
			image_alpha -= 0.005;
			image_xscale += 0.01;
			image_yscale += 0.01;
			path_end();
		}
		if( image_alpha <= 0 ) {
			this.destroy();}
		
	}
}
