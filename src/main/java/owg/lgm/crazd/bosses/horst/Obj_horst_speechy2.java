/*
 * Carries the Tml_kill_horst timeline; Obj_horst creates it at (320, 240) on the first step that
 * its life is 0 or below.
 */
package owg.lgm.crazd.bosses.horst;

import owg.lgm.Entity;
import owg.lgm.crazd.timelines.horst.Tml_kill_horst;

public class Obj_horst_speechy2 extends Entity {

	public Obj_horst_speechy2(double x, double y) {
		super(x, y, 0, false, false, false, "spr_reuben", null);
	}

	protected Obj_horst_speechy2(double x, double y, int depth,
			boolean persistent, boolean guiEntity, boolean particle,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		timeline = new Tml_kill_horst(this);
	}
}
