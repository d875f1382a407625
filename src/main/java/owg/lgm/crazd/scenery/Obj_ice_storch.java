/*
 * A torch that tracks fire and ice through the DO field inherited from Obj_torch_common: 1 for
 * ice, -1 for fire and 0 for neither. createEvent starts it as ice when vars[varIndex] is 1.
 * handleCollisions sets DO from whichever character form touches it, and step emits matching
 * particles at (x+33, y+12) on every second step.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha_fire;
import owg.lgm.crazd.character.Obj_cha_ice;
import owg.lgm.crazd.effects.Obj_fire_up_parts;
import owg.lgm.crazd.effects.Obj_ice_up_parts;

@SuppressWarnings("unchecked")
public class Obj_ice_storch extends Obj_torch_common implements Collider{
	
	/**
	 * Never assigned in this class, so it stays 0 and createEvent reads vars[0].
	 */
	int varIndex;
	int frame;
	
	public Obj_ice_storch(
			double x,
			double y
			) {
		super(x, y, 1, false, true, false, "spr_ice_storch", "spr_storch_mask");
	}
	protected Obj_ice_storch(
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
		
		if(frame == 1 && DO == -1)
			GMLib.instance_create(x + 33, y + 12, Obj_fire_up_parts.class);
		
		if(frame == 1 && DO == 1)
			GMLib.instance_create(x + 33, y + 12, Obj_ice_up_parts.class);
	}

	@Override
	public void handleCollisions() {
		for(Obj_cha_fire cha : getCollisions(Obj_cha_fire.class)) {

			
			 if(this.DO != -1) this.DO = -1;
			

			if(this.isDisposed())
				return;
		}
		
		// Runs after the fire loop, so if both forms overlap in one step the torch ends as ice.
		for(Obj_cha_ice cha : getCollisions(Obj_cha_ice.class)) {

			
			 if(this.DO != 1) this.DO = 1;
			

			if(this.isDisposed())
				return;
		}
		
		super.handleCollisions();
	}

}
