/*
 * Endless spawner: every 30 to 149 steps it creates an Obj_crazy_lightning and shakes the screen.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_crazy_lightning_control extends Entity {
	public Obj_crazy_lightning_control(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_crazy_lightning_control(double x, double y, int depth, boolean persistent, boolean visible,
			boolean solid, String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		this.alarm[0] = GMLib.floor(GMLib.random(120)) + 30;
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
		case 0: {
			// Created at (0, 0) because the lightning moves itself to x 320 and a random height in
			// its own createEvent.
			GMLib.instance_create(0, 0, Obj_crazy_lightning.class);
			CrazdScripts.shake(5);
			// Re-arming inside the handler keeps the cycle going with no end.
			this.alarm[0] = GMLib.floor(GMLib.random(120)) + 30;
		}
			break;
		default:
			super.alarmTriggered(num);
		}
	}
}
