/*
 * Obj_pea_block built with the endstatue items sprite and the pea mask. It runs its parent's
 * create event only when CrazdScripts.easify() returns true and otherwise destroys itself at
 * creation.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_easy_pea_block extends Obj_pea_block
{

	public Obj_easy_pea_block(double x, double y) {
		super(x, y, 0, false, true, true, "spr_endstatue_items", "spr_pea_mask");
	}
	
	protected Obj_easy_pea_block(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
	
	@Override
	public void createEvent()
	{
		// On the destroy path the parent's create setup never runs.
		if(CrazdScripts.easify())
			super.createEvent();
		else
			destroy();
	}
}
