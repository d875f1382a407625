/*
 * Invisible solid blocker that may remove itself at creation, depending on the id it was placed
 * with; placements other than the two checked ids keep it.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.room.CCHandled;

@CCHandled(
{ "rm_badend#7", "rm_32_6#2" })
public class Obj_noright extends Entity
{
	public Obj_noright(double xCreate, double yCreate)
	{
		super(xCreate, yCreate, 0, false, true, false, null, null);
	}

	protected Obj_noright(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent()
	{
		if (hasCCId("rm_badend#7"))
		{
			// Under rm_badend#7 the blocker survives only when stage_x is 31 or 17 and vars[54] is
			// not positive.
			if (CrazdGlobals.global.stage_x != 31 && CrazdGlobals.global.stage_x != 17)
			{
				destroy();
			}
			else if (CrazdGlobals.global.vars[54] > 0)
			{
				destroy();
			}

		}
		else if (hasCCId("rm_32_6#2"))
		{
			// Under rm_32_6#2, a vars[55] from 1 to 8 or any positive vars[54] removes it.
			if (CrazdGlobals.global.vars[55] > 0 && CrazdGlobals.global.vars[55] < 9)
			{
				destroy();
			}
			else if (CrazdGlobals.global.vars[54] > 0)
			{
				destroy();
			}
		}
	}
}
