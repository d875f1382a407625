/*
 * Solid block tinted with the castle colour and given a random one of four frames. At creation it
 * records the low bit of global vars[33]. If that bit was 1 and later reads 0, it spawns an
 * Obj_splode offset 8 pixels right and down plus an Obj_gd_block at its own position, then
 * destroys itself. Obj_garden_block2 reacts to the opposite change.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.effects.Obj_splode;
import owg.lgm.crazd.scenery.Obj_gd_block;

public class Obj_garden_block extends Entity {

	public Obj_garden_block(double x,double y){
		super(x,y,0,false,true,true,"spr_boss_block","spr_boss_block_mask");
	}
	
	protected Obj_garden_block(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
	
	int parity;

    @Override
    public void createEvent() {
        image_blend = CrazdConstants.c_castle;
        image_alpha = 1;
        solid = true;
        image_single((double) (GMLib.choose(0, 1, 2, 3)));
        // parity is never updated after creation, so a block created while the bit is already 0
        // never transforms.
        parity = 1 & CrazdGlobals.global.vars[33];
    }
    @Override
    public void step() {
        if (parity == 1 && (CrazdGlobals.global.vars[33] & 1) == 0){
            GMLib.instance_create(x + 8, y + 8, Obj_splode.class);
            GMLib.instance_create(x, y, Obj_gd_block.class);
            destroy();
        }
    }
}
