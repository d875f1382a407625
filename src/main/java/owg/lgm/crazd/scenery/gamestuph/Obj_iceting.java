package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.GMLib;

/** An ice ring of the match minigame: see Obj_ting_common. */
public class Obj_iceting extends Obj_ting_common {

	public Obj_iceting(double x, double y) {
		super(x, y, GMLib.c_aqua);
	}
}
