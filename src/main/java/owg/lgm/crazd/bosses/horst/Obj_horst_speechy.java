/*
 * Starts the Tml_meet_horst timeline on itself only while global flag 37 is 0; Obj_horst sets that
 * flag to 1 when defeated. Otherwise it removes itself at once.
 */
package owg.lgm.crazd.bosses.horst;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.timelines.horst.Tml_meet_horst;

public class Obj_horst_speechy extends Entity {

	public Obj_horst_speechy(double x, double y) {
		super(x, y, 0, false, false, false, "spr_reuben", null);
	}

	protected Obj_horst_speechy(double x, double y, int depth,
			boolean persistent, boolean guiEntity, boolean particle,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}

	boolean can;
	@Override
	public void createEvent() {
		can = false;
		if (CrazdGlobals.global.vars[37] == 0 || can) {
			timeline = new Tml_meet_horst(this);
		} else {
			destroy();
		}
	}
}
