/*
 * Spawns a room-dependent number of Obj_spinning_thing decorations when created. The room id sets
 * count, from 25 in rm_18_13 up to 33 in rm_18_7, rising by one for each listed room in turn.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.room.CCHandled;

@CCHandled({ "rm_18_13#11", "rm_17_13#6", "rm_17_12#7", "rm_17_11#9", "rm_18_11#6", "rm_18_10#11", "rm_18_9#12",
		"rm_18_8#2", "rm_18_7#3", })
public class Obj_spinning_burst extends Entity {
	public Obj_spinning_burst(double x, double y) {
		super(x, y, -100, false, true, false, null, null);
	}

	protected Obj_spinning_burst(double x, double y, int depth, boolean visible, boolean solid, boolean physics,
			String sprite, String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	int count;

	@Override
	public void createEvent() {
		if (hasCCId("rm_18_13#11")) {
			count = 25;
		} else if (hasCCId("rm_17_13#6")) {
			count = 26;
		} else if (hasCCId("rm_17_12#7")) {
			count = 27;
		} else if (hasCCId("rm_17_11#9")) {
			count = 28;
		} else if (hasCCId("rm_18_11#6")) {
			count = 29;
		} else if (hasCCId("rm_18_10#11")) {
			count = 30;
		} else if (hasCCId("rm_18_9#12")) {
			count = 31;
		} else if (hasCCId("rm_18_8#2")) {
			count = 32;
		} else if (hasCCId("rm_18_7#3")) {
			count = 33;
		}

		// Every copy is created at (0, 0); Obj_spinning_thing moves itself to a random spot in its
		// own createEvent. An id not listed leaves count at 0, so nothing is spawned.
		for (int i = 0; i < count; i++) {
			GMLib.instance_create(0, 0, Obj_spinning_thing.class);
		}
	}

}
