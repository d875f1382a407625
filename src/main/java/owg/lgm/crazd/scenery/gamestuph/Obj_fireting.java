package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.GMLib;

/** A fire ring of the match minigame: see Obj_ting_common. */
public class Obj_fireting extends Obj_ting_common {

	public Obj_fireting(double x, double y) {
		super(x, y, GMLib.c_orange);
	}
}
