/*
 * Stands in for an Obj_garden_block until bit 0 of CrazdGlobals.global.vars[33] is set. If the bit
 * is already set, createEvent swaps in the garden block at once. Otherwise it records state 0, and
 * step watches the bit: when it turns on, step spawns an Obj_splode at (x+8, y+8) and the garden
 * block, then destroys itself.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_garden_block;
import owg.lgm.crazd.effects.Obj_splode;

@SuppressWarnings("unchecked")
public class Obj_gd_block extends Entity{
	/**
	 * 0 when the entity is created with bit 0 of vars[33] clear and 1 when it is set; step only
	 * swaps a state 0 instance.
	 */
	int state;
	
	public Obj_gd_block(double x, double y) {
		super(x, y, 2, false, true, false, "spr_garden_blocks", null);
	}
	protected Obj_gd_block(double x, double y, int depth, boolean visible, boolean active, boolean persistent, String sprite, String mask) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		if((CrazdGlobals.global.vars[33] & 1) == 1){
			GMLib.instance_create(x, y, Obj_garden_block.class);
			
			this.destroy();
			}
		
		if (((CrazdGlobals.global.vars[33] & 1)==0)){
			state = 0;
		} else {
			state = 1;
		}
		
		image_single(1);
	}

	@Override
	public void step(){
		if(state == 0 && ((CrazdGlobals.global.vars[33] & 1)==1)){
			GMLib.instance_create(x+8,y+8,Obj_splode.class);
			GMLib.instance_create(x, y, Obj_garden_block.class);
			
			this.destroy();
			
		}
	}

}
