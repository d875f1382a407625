/*
 * Fish that swims left, swims right or stays still, rerolled on alarm 0, and turns back when more
 * than 80 pixels from its start or on touching a turner. The can flag, restored by alarm 1 five
 * steps later, blocks a second reversal while it swims back inside. It calls damage on contact
 * with the player and is drawn in a random colour each frame.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

public class Obj_fish_enmii extends Entity implements Collider {

	int a, amt;
	boolean can;

	public Obj_fish_enmii(double x, double y) {
		super(x, y, 0, false, true, false, "spr_feesh", null);
	}

	protected Obj_fish_enmii(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		can = true;
		image_index = GMLib.random(8);
		image_speed = (GMLib.random(0.25) + 0.25);
		hspeed = GMLib.choose(1, -1, 0);
		amt = GMLib.round(GMLib.random(100));
		// For example, amt 40 gives a delay of 40 to 79 steps.
		alarm[0] = amt + GMLib.floor(GMLib.random(amt));
	}

	@Override
	public void step() {
		if ((hspeed != 0)) {
			// hspeed is 1 or -1 here, so the sprite is mirrored against the sign of its movement.
			image_xscale = hspeed * -1;
			image_speed = 0.185;
		} else {
			image_speed = 0;
			image_single(0);
		}
		if (x < (xstart - 80) || x > (xstart + 80)) {
			if ((hspeed != 0) && (can)) {
				can = false;
				hspeed *= -1;
				alarm[1] = 5;
			}
		}
	}

	@Override
	public void alarmTriggered(int number) {
		if (number == 0) {
			hspeed = GMLib.choose(1, -1, 0);
			amt = GMLib.round(GMLib.random(100));
			alarm[0] = amt + GMLib.floor(GMLib.random(amt));
		} else if (number == 1) {
			can = true;
		} else {
			super.alarmTriggered(number);
		}
	}

	@Override
	public void render() {
		image_blend = CrazdScripts.randcol();
		CrazdScripts.draw_self(this);
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha cha : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(100.0D);
			if (isDisposed()) {
				return;
			}
		}
		for (Obj_enemy2_turner turn : getCollisions(Obj_enemy2_turner.class)) {
			if ((hspeed != 0) && (can == true)) {
				can = false;
				hspeed *= -1;
				alarm[1] = 5;
			}
			if (isDisposed()) {
				return;
			}
		}
		super.handleCollisions();
	}
}
