/*
 * Rising flame hazard: createEvent places it 544 to 576 pixels down at a random x and size, moving
 * up at 2. alarm 0 fires after 60 steps and starts a short burst of extra upward acceleration.
 * render draws three jittered effect copies under a slightly tinted, shaking body. Touching the
 * player deals damage scaled by size, and the flame is removed at y -80 or above.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_doctor_flame extends Entity implements Collider {
	double plus;
	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");

	public Obj_doctor_flame(double x, double y) {
		super(x, y, -1, false, true, false, "spr_doctor_fire", null);
	}

	protected Obj_doctor_flame(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		image_index = GMLib.random(4.0);
		image_speed = GMLib.random(0.2) + 0.45;
		vspeed = -2;
		alarm[0] = 60;
		plus = 0;
		image_xscale = GMLib.random(1.0) + 0.5;
		image_yscale = image_xscale;
		this.y = GMLib.round(GMLib.random(32.0)) + 544;
		this.x = GMLib.round(GMLib.random(640.0));
	}

	@Override
	public void step() {
		// After alarm 0 sets plus to 0.25, it rises by 0.025 per step and returns to 0 after about
		// 30 steps. That gives a burst of stronger upward pull instead of a permanent one.
		if (plus >= 1)
			plus = 0;
		if (plus > 0)
			plus += 0.025;
		// Before the alarm only 0.0025 is subtracted per step. During the burst, e.g. with plus at
		// 0.5, vspeed drops by 0.5025 in one step.
		vspeed -= plus + 0.0025;
		if (this.y <= -80)
			destroy();
	}

	@Override
	public void render() {
		for (int a = 0; a < 3; a++) {
			int xrand = GMLib.floor(GMLib.random(16.0));
			int yrand = GMLib.floor(GMLib.random(16.0));
			xrand = xrand * GMLib.choose(1, -1);
			yrand = yrand * GMLib.choose(1, -1);
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10.0)), this.x + xrand, this.y + yrand,
					this.image_xscale / GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0),
					this.image_xscale / GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0), GMLib.floor(GMLib.random(360.0)),
					CrazdScripts.randcol(), 0.175);
		}
		// Only 0.1 of the way toward a random colour, so the tint stays faint.
		image_blend = GMLib.merge_color(-1, CrazdScripts.randcol(), 0.1);
		// A new angle of -5 to 5 degrees every frame makes the flame wobble.
		image_angle = GMLib.choose(-5, -4, -3, -2, -1, 0, 1, 2, 3, 4, 5);
		CrazdScripts.draw_self(this);
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
			case 0: {
				plus = 0.25;
			} break;
			default:
				super.alarmTriggered(num);
		}
	}

	@Override
	public void handleCollisions() {
		for (final Obj_cha ch : getCollisions(Obj_cha.class)) {
			// Size times 105, e.g. scale 1.0 deals 105 and scale 0.8 deals 84.
			CrazdScripts.damage(GMLib.round(this.image_xscale * 105.0));
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
