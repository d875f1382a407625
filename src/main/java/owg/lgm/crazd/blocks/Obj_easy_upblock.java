/*
 * Obj_upblock that runs its parent's create event only when CrazdScripts.easify() returns true,
 * and otherwise destroys itself at creation.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_easy_upblock extends Obj_upblock
{

	public Obj_easy_upblock(double x, double y) {
		super(x, y, 0, false, true, false, "spr_upblock", "spr_upblock");
	}
	
	@Override
	public void createEvent() {
		if(CrazdScripts.easify())
			super.createEvent();
		else
			destroy();
	}
}
