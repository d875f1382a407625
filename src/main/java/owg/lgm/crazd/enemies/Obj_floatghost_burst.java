/*
 * Invisible spawner that sizes a ghost swarm from its room id, the level and the moad flag. At
 * creation it fills the 640 by 480 area with that many ghosts, then tops the swarm up by one ghost
 * per step from just outside a random edge.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_26_24#1", "rm_25_24#1", "rm_24_24#1", "rm_24_23#2", "rm_25_23#2"})
public class Obj_floatghost_burst extends Entity {

	int ghostCount;
	double ghostSpeed;

	public Obj_floatghost_burst(double x, double y) {
		super(x, y, 0, false, false, false, "spr_bounce_ghosts", null);
	}

	protected Obj_floatghost_burst(double x, double y, int depth, boolean solid, boolean visible,
			boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		int moad = CrazdGlobals.global.moad ? 1 : 0;
		// For level 3 with moad on, this room gives 15 + 4 = 19 ghosts at 5 + 4 / 3, about 6.33.
		// If no listed id matches, count and speed stay 0 and nothing spawns.
		if (hasCCId("rm_26_24#1")) {
			ghostCount = 15 + CrazdGlobals.global.level + moad;
			ghostSpeed = 5 + ((CrazdGlobals.global.level + moad) / 3.0);
		} else if (hasCCId("rm_25_24#1")) {
			ghostCount = 17 + GMLib.floor((CrazdGlobals.global.level + moad) * 1.25);
			ghostSpeed = 6 + ((CrazdGlobals.global.level + moad) / 2.75);
		} else if (hasCCId("rm_24_24#1")) {
			ghostCount = 10 + GMLib.floor((CrazdGlobals.global.level + moad) * 1.25);
			ghostSpeed = 6 + ((CrazdGlobals.global.level + moad) / 2.75);
		} else if (hasCCId("rm_24_23#2")) {
			ghostCount = 10 + GMLib.floor((CrazdGlobals.global.level + moad) * 1.25);
			ghostSpeed = 6 + ((CrazdGlobals.global.level + moad) / 2.75);
		} else if (hasCCId("rm_25_23#2")) {
			ghostCount = 12 + GMLib.floor((CrazdGlobals.global.level + moad) * 1.5);
			ghostSpeed = 7 + ((CrazdGlobals.global.level + moad) / 2.75);
		}
		for (int index = 0; index < ghostCount; index++) {
			Obj_floatghost g = GMLib.instance_create(GMLib.random(640), GMLib.random(480), Obj_floatghost.class);
			// Each ghost keeps the random heading from its own createEvent.
			g.setDirSp(g.direction, ghostSpeed);
		}
	}
	
	@Override
	public void step() {
		// Counts every ghost in the room, not only its own, so other ghosts reduce the top-ups.
		if (GMLib.instance_number(Obj_floatghost.class) < ghostCount) {
			// Side 0 is above, 1 below, 2 right and 3 left, up to 128 pixels out; the ghosts'
			// 90-step grace on leaving the room lets them drift in.
			int x = 0, y = 0, c = GMLib.choose(0, 1, 2, 3);
			if (c == 0) {
				x = GMLib.floor(GMLib.random(640));
				y = GMLib.choose(-128, -96, -64, -32);
			}
			if (c == 1) {
				x = GMLib.floor(GMLib.random(640));
				y = GMLib.choose(608, 576, 544, 512);
			}
			if (c == 2) {
				y = GMLib.floor(GMLib.random(480));
				x = GMLib.choose(768, 768 - 36, 768 - 68, 768 - 100);
			}
			if (c == 3) {
				y = GMLib.floor(GMLib.random(480));
				x = GMLib.choose(-128, -96, -64, -32);
			}
			Obj_floatghost g = GMLib.instance_create(x, y, Obj_floatghost.class);
			g.setDirSp(g.direction, ghostSpeed);
		}
	}
}
