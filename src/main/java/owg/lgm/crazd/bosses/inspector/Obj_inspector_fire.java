/*
 * A fire shot aimed by plyr_dir at speed run_max - 1. It leaves an Obj_cf_parts trail every step
 * and is removed when its time runs out or when it leaves the room.
 */
package owg.lgm.crazd.bosses.inspector;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cf_parts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_inspector_fire extends Entity {

	public Obj_inspector_fire(double x, double y) {
		super(x, y, 6, false, true, false, null, "spr_inspector_fire_mask");
	}

	protected Obj_inspector_fire(double x, double y, int depth,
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
		maxi = (CrazdGlobals.global.run_max - 1));
		elapsed = 0;
	}
	@Override
	public void step() {
		GMLib.instance_create(x, y, Obj_cf_parts.class);
		// elapsed grows by 4 per step, so reaching 0x140 ends the shot after 80 steps.
		elapsed += 4;
		if (elapsed >= 0x140) {
			destroy();
		}
		
		if (typ == 0) {
			Obj_cha thePlayer = GMLib.instance(Obj_cha.class);
			if (y < thePlayer.y) {
				vspeed += 1/4d;
			}
			if (y > thePlayer.y) {
				vspeed -= 1/4d;
			}
			if (vspeed > 5) {
				vspeed = 5;
			}
			if (vspeed < -5) {
				vspeed = -5;
			}
		}
	}
	@Override
	public void outsideRoom() {
		destroy();
	}

}
