package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

// Runs its script each step and unseals all seal doors once the script requests it
public class Obj_sd_cont extends Entity
{

	boolean unsealRequested;
	boolean kill;
	int flagIndex;
	Runnable script;

	public Obj_sd_cont(double $x, double $y)
	{
		super($x, $y, 0, false, false, false, "spr_unlock_door", "spr_ud_mask");
	}

	protected Obj_sd_cont(double $x, double $y, int $depth, boolean $persistent, boolean $visible, boolean $solid, String $spriteName, String $maskName)
	{
		super($x, $y, $depth, $persistent, $visible, $solid, $spriteName, $maskName);
	}

	@Override
	public void createEvent()
	{
		// If the flag at flagIndex is already 1, this controller is destroyed on creation. kill is
		// still reset afterwards.
		if (CrazdGlobals.global.vars[flagIndex] == 1){
			destroy();
		}
		kill = false;
	}

	@Override
	public void step()
	{
		// script must be set before the first step. It runs every step and may set
		// unsealRequested.
		script.run();
		if (unsealRequested){
			// Every seal door in the room gets DO set. The controller then destroys itself, so
			// this happens only once.
			for (Obj_seal_door i: GMLib.instances(Obj_seal_door.class)){
				i.DO = true;
				// The door's own torch check would clear DO again before its step tests it.
				i.litCheck = () -> {};
			}
			destroy();
		}
	}

}
