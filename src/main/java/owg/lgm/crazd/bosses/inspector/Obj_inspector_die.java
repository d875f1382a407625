/*
 * Plays the inspector's death: it sets trackSet to 14, starts the Tml_kill_inspector timeline and
 * the pth_float path, and heals the player. Once typ is true it leaves the path, speeds upward,
 * grows and fades by 1/200 per step, so from alpha 1 it is destroyed after 200 steps.
 */
package owg.lgm.crazd.bosses.inspector;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.inspector.Tml_kill_inspector;

public class Obj_inspector_die extends Entity {

	public Obj_inspector_die(double x, double y) {
		super(x, y, -4, false, true, false, "spr_inspector_dying", null);
	}

	protected Obj_inspector_die(double x, double y, int depth,
			boolean persistent, boolean guiEntity, boolean particle,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}

	public boolean typ;
	@Override
	public void createEvent() {
		CrazdGlobals.global.trackSet = 14;
		typ = false;
		timeline = new Tml_kill_inspector(this);
		path_start(CrazdPaths.pth_float, 1/8d, 1, false);
		CrazdScripts.heal_player();
	}
	@Override
	public void step() {
		if (typ) {
			vspeed -= 1/80d;
			image_alpha -= 1/200d;
			image_xscale += 1/100d;
			image_yscale += 1/100d;
			path_end();
		}
		if (image_alpha <= 0) {
			destroy();
		}
	}
}
