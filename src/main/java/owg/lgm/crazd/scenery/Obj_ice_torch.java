/*
 * A torch tied to a shared flag for each group of room IDs. createEvent maps its ID to a vars
 * index and starts the torch as ice when that slot is 1. handleCollisions relights it as fire (-1)
 * or ice (1) from whichever character form touches it, and step emits the matching particles 16
 * pixels above the torch on every second step.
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

@SuppressWarnings("unchecked")
@CCHandled({"rm_20_14#4","rm_20_14#5","rm_20_14#6","rm_30_13#4","rm_30_13#5","rm_30_13#6","rm_14_20#1","rm_12_10#1","rm_12_10#2","rm_12_10#3",})
public class Obj_ice_torch extends Obj_torch_common implements Collider{

	// Index into CrazdGlobals.global.vars: the rm_20_14 torches share 30, the rm_30_13 torches
	// share 51, rm_14_20 uses 32 and the rm_12_10 torches share 81; an unmatched ID leaves 0.
	int varIndex;
	int frame;
	
	public Obj_ice_torch(
			double x,
			double y
			) {
		super(x, y, 1, false, true, false, "spr_ice_torch", "spr_torch_mask");
	}
	protected Obj_ice_torch(
			double x,
			double y,
			int depth,
			boolean visible,
			boolean active,
			boolean persistent,
			String sprite,
			String mask
			) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		if(hasCCId("rm_20_14#4")){
			varIndex = 30;
		}else
		if(hasCCId("rm_20_14#5")){
			varIndex = 30;
		}else
		if(hasCCId("rm_20_14#6")){
			varIndex = 30;
		}else	
	
		if(hasCCId("rm_30_13#4")){
			varIndex = 51;
		}else
		if(hasCCId("rm_30_13#5")){
			varIndex = 51;
		}else
		if(hasCCId("rm_30_13#6")){
			varIndex = 51;
		}else	
			
		if(hasCCId("rm_14_20#1")){	
			varIndex = 32;
		}else
			
		if(hasCCId("rm_12_10#1")){	
			varIndex = 81;
			
			// These torches are removed when the character is left of x 320 at creation, and the
			// return skips the DO and frame setup.
			if(GMLib.instance(Obj_cha.class).x < 320){
				destroy();
				return;
			}
		}else	
		if(hasCCId("rm_12_10#2")){	
			varIndex = 81;
			
			if(GMLib.instance(Obj_cha.class).x < 320){
				destroy();
				return;
			}
		}else	
		if(hasCCId("rm_12_10#3")){	
			varIndex = 81;
			
			if(GMLib.instance(Obj_cha.class).x < 320){
				destroy();
				return;
			}
		}	
		
		// DO 0 means unlit; a torch starts as ice (1) only when the shared slot is 1 and never
		// starts as fire.
		DO = 0;
		
		if(CrazdGlobals.global.vars[varIndex] == 1)
			DO = 1;
		
		frame = 0;
	}

	@Override
	public void step() {
		frame++;
		// frame cycles 0, 1, so particles spawn on every other step.
		if(frame == 2) frame = 0;
		
		if(DO == 1 && frame == 1)
			GMLib.instance_create(x, y - 16, Obj_ice_up_parts.class);
		if(DO == -1 && frame == 1)
			GMLib.instance_create(x, y - 16, Obj_fire_up_parts.class);
	}

	@Override
	public void handleCollisions() {
		for(Obj_cha_fire cha : getCollisions(Obj_cha_fire.class)) {

			
			 if(this.DO != -1) this.DO = -1;
			

			if(this.isDisposed())
				return;
		}
		
		// Checked after the fire loop, so with both forms overlapping in one step the torch ends
		// as ice.
		for(Obj_cha_ice cha : getCollisions(Obj_cha_ice.class)) {

			
			 if(this.DO != 1) this.DO = 1;
			

			if(this.isDisposed())
				return;
		}
		
		super.handleCollisions();
	}

	
	
}
