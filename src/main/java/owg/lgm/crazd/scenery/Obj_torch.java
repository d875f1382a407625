/*
 * A floor torch puzzle piece. The fire character lights it (DO 1) and the ice character freezes it
 * (DO -1). Seal doors count the lit torches to open, and Obj_torch_errnoise checks them for ice.
 * createEvent maps the room id to a global slot and starts the torch lit if that slot is already
 * 1. step emits fire or ice particles above the torch on alternate steps.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_fire;
import owg.lgm.crazd.character.Obj_cha_ice;
import owg.lgm.crazd.effects.Obj_fire_up_parts;
import owg.lgm.crazd.effects.Obj_ice_up_parts;
import owg.lgm.room.CCHandled;

@CCHandled({ "rm_20_14#1", "rm_20_14#2", "rm_20_14#3", "rm_30_13#1", "rm_30_13#2", "rm_30_13#3", "rm_24_25#1", "rm_24_25#2", "rm_18_13#1", "rm_18_13#2", "rm_18_13#3", "rm_18_13#4", "rm_12_12#1", "rm_12_12#2", "rm_12_12#3", })
public class Obj_torch extends Obj_torch_common implements Collider {

	public Obj_torch(double x, double y) {
		super(x, y, 1, false, true, false, "spr_torch", "spr_torch_mask");
	}

	protected Obj_torch(double x, double y, int depth, boolean visible, boolean solid, boolean physics, String sprite, String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	// Index into CrazdGlobals.global.vars shared with the seal door of the same room, so an opened
	// door keeps its torches lit when the room is rebuilt.
	int varSlot;
	int toggle;

	@Override
	public void createEvent() {
		if (hasCCId("rm_20_14#1")) {
			varSlot = 30;
		} else if (hasCCId("rm_20_14#2")) {
			varSlot = 30;
		} else if (hasCCId("rm_20_14#3")) {
			varSlot = 30;
		} else if (hasCCId("rm_30_13#1")) {
			varSlot = 51;
		} else if (hasCCId("rm_30_13#2")) {
			varSlot = 51;
		} else if (hasCCId("rm_30_13#3")) {
			varSlot = 51;
		} else if (hasCCId("rm_24_25#1")) {
			varSlot = 11;
		} else if (hasCCId("rm_24_25#2")) {
			varSlot = 11;
		} else if (hasCCId("rm_18_13#1")) {
			varSlot = 27;
		} else if (hasCCId("rm_18_13#2")) {
			varSlot = 27;
		} else if (hasCCId("rm_18_13#3")) {
			varSlot = 27;
		} else if (hasCCId("rm_18_13#4")) {
			varSlot = 27;
		} else if (hasCCId("rm_12_12#1")){
			varSlot = 80;
			// In rm_12_12 the torch is removed at once when the character is right of x 320. The
			// early return skips the slot lookup and setup below.
			if(GMLib.instance(Obj_cha.class).x>320){
				destroy();
				return;
			}
		} else if (hasCCId("rm_12_12#2")){
			varSlot = 80;
			if(GMLib.instance(Obj_cha.class).x>320){
				destroy();
				return;
			}
		} else if (hasCCId("rm_12_12#3")){
			varSlot = 80;
			if(GMLib.instance(Obj_cha.class).x>320){
				destroy();
				return;
			}
		}
		DO = 0;

		// Only a slot of 1 starts the torch lit; anything else leaves it unlit at 0, never frozen.
		if (CrazdGlobals.global.vars[varSlot] == 1) {
			DO = 1;
		}

		toggle = 0;
	}

	@Override
	public void step() {
		// toggle cycles 1, 0, 1, 0…, so particles spawn at (x, y−16) only every other step.
		toggle++;

		if (toggle == 2)
			toggle = 0;

		if (DO == 1 && toggle == 1) {
			GMLib.instance_create(x, y - 16, Obj_fire_up_parts.class);
		}

		if (DO == -1 && toggle == 1) {
			GMLib.instance_create(x, y - 16, Obj_ice_up_parts.class);
		}
	}

	@Override
	public void handleCollisions(){
		for(Obj_cha_fire obj_cha_fire : getCollisions(Obj_cha_fire.class)){
			if (DO != 1) {
				DO = 1;
			}
			if(this.isDisposed())
				return;
		}
		// Runs after the fire loop, so contact with both characters in one step leaves the torch
		// frozen at -1.
		for(Obj_cha_ice obj_cha_ice : getCollisions(Obj_cha_ice.class)){
			if (DO != -1) {
				DO = -1;
			}
			if(this.isDisposed())
				return;
		}
		super.handleCollisions();
	}


}
