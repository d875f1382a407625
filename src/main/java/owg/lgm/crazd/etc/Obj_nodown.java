/*
 * Invisible solid blocker that removes itself on creation when it was placed with id rm_35_8#2 and
 * global vars[53] equals 1; any other placement or value keeps it in the room.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.room.CCHandled;

@CCHandled("rm_35_8#2")
public class Obj_nodown extends Entity
{
	public Obj_nodown(double xCreate, double yCreate) {
		super(xCreate, yCreate, 0, false, true, false, null, null);
	}
	protected Obj_nodown(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}
	@Override
	public void createEvent()
	{
		if (this.hasCCId("rm_35_8#2") && CrazdGlobals.global.vars[53] == 1)
		{
			this.destroy();
		}
	}
}
