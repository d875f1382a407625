/*
 * An ice shot aimed by plyr_dir at speed run_max - 0.5, half a unit faster than the fire shot. It
 * leaves an Obj_ci_parts trail every step and is removed when its time runs out or when it leaves
 * the room.
 */
package owg.lgm.crazd.bosses.inspector;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_ci_parts;

public class Obj_inspector_ice extends Entity {

	public Obj_inspector_ice(double x, double y) {
		super(x, y, 6, false, true, false, null, "spr_inspector_fire_mask");
	}

	protected Obj_inspector_ice(double x, double y, int depth,
			boolean persistent, boolean guiEntity, boolean particle,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}

	int elapsed;
	double maxi;
	int typ;
	@Override
	public void createEvent() {
		typ = 1;
		setDirSp(CrazdScripts.plyr_dir(this), 
		maxi = (CrazdGlobals.global.run_max - 0.5));
		elapsed = 0;
	}
	@Override
	public void step() {
		GMLib.instance_create(x, y, Obj_ci_parts.class);
		// At 4 per step, reaching 360 ends the shot after 90 steps, ten more than the fire shot.
		elapsed += 4;
		if (elapsed >= 360) {
			destroy();
		}
		if (typ == 0) {
			Obj_cha thePlayer = GMLib.instance(Obj_cha.class);
			if (y < thePlayer.y) {
				vspeed += 0.3;
			}
			if (y > thePlayer.y) {
				vspeed -= 0.3;
			}
			if (vspeed > 6) {
				vspeed = 6;
			}
			if (vspeed < -6) {
				vspeed = -6;
			}
		}
	}
	@Override
	public void outsideRoom() {
		destroy();
	}

}
