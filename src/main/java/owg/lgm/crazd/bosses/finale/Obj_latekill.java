/*
 * A delayed trigger with no sprite. Creation arms alarm 0 for 60 steps; the alarm is not re-armed,
 * so it calls CrazdScripts.kill_crazy once, and other alarm numbers fall through to Entity.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_latekill extends Entity {

	public Obj_latekill(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_latekill(double x, double y, int depth, boolean persistent, boolean active, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, active, solid, sprite, mask);
	}

	public void createEvent() {
		alarm[0] = 60;
	}

	public void alarmTriggered(int num) {
		if (num == 0)
			CrazdScripts.kill_crazy();
		else
			super.alarmTriggered(num);
	}
}
