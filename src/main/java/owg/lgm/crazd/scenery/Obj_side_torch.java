/*
 * A wall torch for rm_25_25 that works like Obj_torch. Touching the fire character lights it (DO
 * 1) and touching the ice character freezes it (DO -1), and the door reading slot 21 counts only
 * DO 1. While lit, it emits fire or ice particles on alternate steps from a point offset to its
 * side.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha_fire;
import owg.lgm.crazd.character.Obj_cha_ice;
import owg.lgm.crazd.effects.Obj_fire_up_parts;
import owg.lgm.crazd.effects.Obj_ice_up_parts;
import owg.lgm.room.CCHandled;

@CCHandled({ "rm_25_25#1", "rm_25_25#2", })
public class Obj_side_torch extends Obj_torch_common implements Collider {

	public Obj_side_torch(double x, double y) {
		super(x, y, 1, false, true, false, "spr_side_torch", "spr_storch_mask");
	}

	protected Obj_side_torch(double x, double y, int depth, boolean visible, boolean solid, boolean physics,
			String sprite, String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	// Both ids map to slot 21, the same slot as that room's seal door; a slot of 1 makes the torch
	// start lit.
	int varSlot;
	int toggle;

	@Override
	public void createEvent() {
		if (hasCCId("rm_25_25#1")) {
			varSlot = 21;
		} else if (hasCCId("rm_25_25#2")) {
			varSlot = 21;
		}
		DO = 0;

		if (CrazdGlobals.global.vars[varSlot] == 1) {
			DO = 1;
		}

		toggle = 0;
	}

	@Override
	public void step() {
		// toggle cycles 1, 0, 1, 0…, so particles spawn only every other step.
		toggle++;

		if (toggle == 2)
			toggle = 0;

		if (toggle == 1 && DO == 1) {
			GMLib.instance_create(x + 33, y + 12, Obj_fire_up_parts.class);
		}

		if (toggle == 1 && DO == -1) {
			GMLib.instance_create(x + 33, y + 12, Obj_ice_up_parts.class);
		}
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha_fire obj_cha_fire : getCollisions(Obj_cha_fire.class)) {
			if (DO != 1) {
				DO = 1;
			}
			if (this.isDisposed())
				return;
		}
		// The ice loop runs after the fire loop, so when both characters touch in the same step
		// the torch ends at -1.
		for (Obj_cha_ice obj_cha_ice : getCollisions(Obj_cha_ice.class)) {
			if (DO != -1) {
				DO = -1;
			}
			if (this.isDisposed())
				return;
		}
		super.handleCollisions();
	}

}
