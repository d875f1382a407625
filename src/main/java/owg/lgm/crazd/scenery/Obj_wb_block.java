/*
 * Block that turns into an Obj_thewhoa_block once bit 0 of global vars[4] is set. If the bit is
 * already set at creation, it swaps silently. Otherwise step watches for the bit to change during
 * play, for example when a whoa button is pressed, and then swaps with an explosion effect.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_thewhoa_block;
import owg.lgm.crazd.effects.Obj_splode;

public class Obj_wb_block extends Entity {
	int str;


	public Obj_wb_block(double x, double y) {
		super(x, y, 2, false, true, false, "spr_whoa_blocks", null);
	}

	protected Obj_wb_block(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}
	public void createEvent() {
		if((CrazdGlobals.global.vars[4]&1)==1){
			GMLib.instance_create(x,y,Obj_thewhoa_block.class);
			destroy();
		}
		// str records the bit at creation, so step reacts only to a change that happens while the
		// block exists.
		str = CrazdGlobals.global.vars[4]&1;
		image_single(0);
	}

	public void step() {
		if(str==0 && (CrazdGlobals.global.vars[4]&1)==1){
			// The effect spawns at an offset of 8 pixels on both axes from the block's origin.
			GMLib.instance_create(x+8,y+8,Obj_splode.class);
			GMLib.instance_create(x,y,Obj_thewhoa_block.class);
			destroy();
		}
	}

}
