/*
 * Counterpart of Obj_garden_block with a different fixed blend, reacting to the opposite change.
 * It records the low bit of global vars[33] at creation. If that bit was 0 and later reads 1, it
 * spawns an Obj_splode at x+8, y+8 and an Obj_gd_block2 in its place, then destroys itself.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.effects.Obj_splode;
import owg.lgm.crazd.scenery.Obj_gd_block2;

public class Obj_garden_block2 extends Entity {

	public Obj_garden_block2(double x,double y){
		super(x,y,0,false,true,true,"spr_boss_block","spr_boss_block_mask");
	}
	
	protected Obj_garden_block2(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
    int parity;

    @Override
    public void createEvent() {
        image_blend = -8388480;
        image_alpha = 1;
        solid = true;
        image_single((double) (GMLib.choose(0, 1, 2, 3)));
        parity = 1 & CrazdGlobals.global.vars[33];
    }
    @Override
    public void step() {
        // A block created while the bit is already 1 never transforms. Since the test runs every
        // step, replacement happens on the first step after the bit flips.
        if (parity == 0 && (CrazdGlobals.global.vars[33] & 1) == 1){
            GMLib.instance_create(x + 8, y + 8, Obj_splode.class);
            GMLib.instance_create(x, y, Obj_gd_block2.class);
            destroy();
        }
    }
}
