/*
 * Ending sequence that spawns Obj_the_crazy_explode bursts within 32 pixels of two targets. Alarm
 * 0 follows Obj_the_crazy and alarm 1 follows Obj_finalboss_kill7. Each alarm re-arms only while
 * its target exists, so a chain ends for good once its target is gone.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_ending_explosion extends Entity {
	int amt;

	public Obj_ending_explosion(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_ending_explosion(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// The first bursts come after 20 to 40 steps, later ones every 20 to 35 steps.
		alarm[0] = GMLib.round(GMLib.random(20)) + 20;
		alarm[1] = GMLib.round(GMLib.random(20)) + 20;
		amt = 0;
		alarm[2] = GMLib.round(GMLib.random(30)+60);
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
		case 0: {
			Obj_the_crazy cr = GMLib.instance(Obj_the_crazy.class);
			if (cr != null) {
				// Each axis is offset by a random 0 to 32 in a random direction.
				GMLib.instance_create(cr.x + (GMLib.random(32.0) * GMLib.choose(1, -1)),
						cr.y + (GMLib.random(32.0) * GMLib.choose(1, -1)), Obj_the_crazy_explode.class);
				alarm[0] = GMLib.round(GMLib.random(15)) + 20;
			}
		} break;
		case 1: {
			Obj_finalboss_kill7 cr = GMLib.instance(Obj_finalboss_kill7.class);
			if (cr != null) {
				GMLib.instance_create(cr.x + (GMLib.random(32.0) * GMLib.choose(1, -1)),
						cr.y + (GMLib.random(32.0) * GMLib.choose(1, -1)), Obj_the_crazy_explode.class);
				alarm[1] = GMLib.round(GMLib.random(15)) + 20;
			}
		} break;
		case 2:
			// Alarm 2 is consumed without any action
			break;
		default:
			super.alarmTriggered(num);
		}
	}
}
