/*
 * Ghost that drifts at the speed its creator sets, fades in, flickers between two frames and calls
 * damage on contact with the player. Its heading eases toward a target picked at creation, and the
 * drawn angle eases toward the heading, each by up to 4 degrees per step. It survives leaving the
 * room during its first 90 steps.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_floatghost extends Entity implements Collider {

	public double direction;
	double dirwant;
	double alp;
	int img;
	int time;

	Sprite spr_bounce_ghosts = Sprite.get("spr_bounce_ghosts");

	public Obj_floatghost(double x, double y) {
		super(x, y, -276447232, false, true, false, "spr_bounce_ghosts", null);
	}

	protected Obj_floatghost(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		img = GMLib.choose(0, 1);
		direction = GMLib.floor(GMLib.random(359));
		image_angle = GMLib.floor(GMLib.random(359));
		alp = 0;
		dirwant = GMLib.floor(GMLib.random(359));
		alarm[1] = 5;
		time = 0;
		// When both globals are zero, a ghost within 128 pixels of that point is moved to random
		// spots in 640 by 480 until it is at least 128 away.
		if ((CrazdGlobals.global.vars[6] == 0) && CrazdGlobals.global.vars[7] == 0) {
			double dis = GMLib.point_distance(x, y, CrazdGlobals.global.vars[6], CrazdGlobals.global.vars[7]);
			if (dis < 128) {
				do {
					x = GMLib.floor(GMLib.random(640));
					y = GMLib.floor(GMLib.random(480));
					dis = GMLib.point_distance(x, y, CrazdGlobals.global.vars[6], CrazdGlobals.global.vars[7]);
				} while ((dis < 128));
			}
		}
	}

	@Override
	public void step() {
		// Adds 0.1, 0.11 or 0.15 per step, so full alpha arrives in about 7 to 10 steps.
		if (alp < 1)
			alp += (GMLib.choose(0.05, 0.0, 0.01) + 0.1);
		if (alp > 1)
			alp = 1;

		time += 1;

		// Angles are compared as plain numbers, so turning from 350 toward 10 goes 340 degrees the
		// long way.
		if (image_angle < direction) {
			for (int i = 0; i < 4; i++) {
				if ((image_angle != direction)) {
					image_angle += 1;
				}
			}
		}
		if (image_angle > direction) {
			for (int i = 0; i < 4; i++) {
				if ((image_angle != direction)) {
					image_angle -= 1;
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			if (direction < dirwant)
				direction += 1;
			if (direction > dirwant)
				direction -= 1;
		}
	}
	
	@Override
	public void outsideRoom() {
		if (time >= 90) destroy();
	}

	@Override
	public void alarmTriggered(int number) {
		if (number == 1) {
			// The flag keeps the second check from undoing the switch to 1, so the frame toggles;
			// the next flicker comes 3 to 5 steps later.
			boolean probikd = false;
			if (img == 0) {
				img = 1;
				probikd = true;
			}
			if (img == 1) {
				if (!probikd) {
					img = 0;
				}
			}
			alarm[1] = 5 - GMLib.choose(0, 1, 2);
		} else
			super.alarmTriggered(number);
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha cha : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(25.0D);
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(spr_bounce_ghosts, img, x, y, 1.0, 1.0, image_angle, -1, alp * 0.7);
		GMLib.draw_sprite_ext(spr_bounce_ghosts, img + 2, x, y, 1.0, 1.0, image_angle, -1, alp);
	}
}
