/*
 * Invisible solid blocker whose creation checks decide whether it stays. Placed as rm_badend#8 it
 * disappears once stage_x exceeds 17, so 18 removes it and 17 keeps it. Placed as rm_32_6#1 it
 * disappears when vars[54] is positive.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.room.CCHandled;

@CCHandled(
{ "rm_badend#8", "rm_32_6#1" })
public class Obj_noleft extends Entity
{
	public Obj_noleft(double xCreate, double yCreate)
	{
		super(xCreate, yCreate, 0, false, true, false, null, null);
	}

	protected Obj_noleft(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent()
	{
		if (hasCCId("rm_badend#8") && CrazdGlobals.global.stage_x > 17)
		{
			destroy();
		}
		else if (hasCCId("rm_32_6#1") && CrazdGlobals.global.vars[54] > 0)
		{
			destroy();
		}
	}
}
