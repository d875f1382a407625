/*
 * Sprite that hops between xstart and xstart+16 every 25 steps while slowly fading in and out.
 * Alarm 1 flips the target alpha want between 1 and 0 every 80 steps, and step moves image_alpha
 * toward it.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.room.CCHandled;

@CCHandled("rm_26_19#2")
public class Obj_delicious extends Entity {

	double want;

	public Obj_delicious(double x, double y) {
		super(x, y, -276447231, false, true, false, "spr_delicious", null);

	}

	protected Obj_delicious(double x, double y, int depth, boolean visible, boolean persistent, boolean solid,
			String newSpriteName, String newMaskName) {
		super(x, y, depth, visible, persistent, solid, newSpriteName, newMaskName);
	}

	public void createEvent() {
		if (hasCCId("rm_26_19#2")) {
			// This placement overrides the constructor's depth with 8.
			this.depth = 8;
		}

		alarm[0] = 25;
		alarm[1] = 80;
		this.image_alpha = 0;
		this.want = 1;

	}

	public void step() {
		// At 0.00125 per step, 80 steps lift alpha from 0 to about 0.1 before want flips, so it
		// pulses between 0 and about 0.1 and never reaches 1.
		if (this.image_alpha < this.want) {
			this.image_alpha = this.image_alpha + 0.00125;
		}
		if (this.image_alpha > this.want) {
			this.image_alpha = this.image_alpha - 0.00125;
		}
	}

	public void alarmTriggered(int alarmIndex) {
		switch (alarmIndex) {
		case 0:
			double oldX = this.x;
			// Reading the saved x keeps the second test from undoing the first move.
			if (oldX == this.xstart) {
				this.x = this.xstart + 16;
			}
			if (oldX == this.xstart + 16) {
				this.x = this.xstart;
			}
			alarm[0] = 25;
			break;
		case 1:
			double oldWant = this.want;
			if (oldWant == 1) {
				this.want = 0;
			}
			if (oldWant == 0) {
				this.want = 1;
			}
			alarm[1] = 80;
			break;
		default:
			super.alarmTriggered(alarmIndex);
			break;
		}
	}
}
