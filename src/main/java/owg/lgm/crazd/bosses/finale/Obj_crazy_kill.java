/*
 * Timer that flags entries of the Obj_the_crazy instance's k array one at a time, every 60 to 120
 * steps.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_crazy_kill extends Entity {
	int amt;

	public Obj_crazy_kill(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_crazy_kill(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		amt = 0;
		alarm[2] = GMLib.round(GMLib.random(60)) + 60;
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
		case 2: {
			// amt is raised before indexing, so indices 1 to 11 get set and index 0 is never
			// written here.
			amt++;
			Obj_the_crazy cr = GMLib.instance(Obj_the_crazy.class);
			// From amt 12 on, or while no Obj_the_crazy exists, the alarm keeps re-arming but
			// changes nothing.
			if (amt < 12 && cr != null)
				cr.k[amt] = 1;
			alarm[2] = GMLib.round(GMLib.random(60) + 60);
		} break;
		default:
			super.alarmTriggered(num);
		}
	}
}
