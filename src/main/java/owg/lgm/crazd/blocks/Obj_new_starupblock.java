/*
 * A one-way star platform that is solid only while the character is above it and draws the same
 * twinkling star as Obj_new_starblock. Both createEvent and step set solid from the character's
 * position first. They then run the fade-in, fade-out and rest cycle driven by dir and alarm 0.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_new_starupblock extends Entity {
	double alp;
	/**
	 * Unlike in the other star blocks, the angle is an int here, so it always holds whole degrees.
	 */
	int ang;
	double ax;
	double img;
	double xsc;
	double ysc;
	double ims;
	int col;
	int dir;

	Sprite spr_big_block_star = Sprite.get("spr_big_block_star");

	public Obj_new_starupblock(double xPos, double yPos) {
		// Starts solid and non-persistent, with spr_upblock as both sprite and mask.
		super(xPos, yPos, 0, false, true, false, "spr_upblock", "spr_upblock");
	}

	protected Obj_new_starupblock(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		// With no character instance, solid keeps its previous value.
		if (cha != null) {
			// Solid only when the character's y is more than 15 above the block's. For a block at
			// y 200, a character at 180 makes it solid, but one at 185 or 190 does not.
			if (cha.y < y - 15) {
				solid = true;
			} else {
				solid = false;
			}
		}
		ax = x + 32;
		if (x == 0) {
			ax = x;
		}
		ang = GMLib.floor(GMLib.random(360));
		alp = GMLib.random(1);
		col = GMLib.choose(0xff00ffff, 0xffffffff);
		xsc = 1.35 + GMLib.random(0.65);
		ysc = xsc;
		dir = GMLib.choose(1, 2);
		img = 0;
		ims = 0.25 + GMLib.random(0.35);
	}

	@Override
	public void step() {
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha != null) {
			if (cha.y < y - 15) {
				solid = true;
			} else {
				solid = false;
			}
		}
		img += ims;
		ang += dir;
		double la = CrazdScripts.calc_level();
		if (dir == 1) {
			xsc += -(la * 0.0025);
			// A full fade-in or fade-out takes 80 steps at this rate.
			alp += 0.0125;
			if (alp >= 1) {
				alp = 1;
				dir = 2;
			}
		}
		if (dir == 2) {
			xsc += (la * 0.0025);
			alp += -0.0125;
			if (alp <= 0) {
				alp = 0;
				dir = 0;
				alarm[0] = GMLib.floor(GMLib.random(250)) + 10;
			}
		}
		ysc = xsc;

	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(spr_big_block_star, img, ax, y, xsc, ysc, ang, col, alp);
	}

	@Override
	public void alarmTriggered(int alarmIndex) {
		switch (alarmIndex) {
		case 0:
			dir = 1;
			break;
		default:
			super.alarmTriggered(alarmIndex);
		}
	}

}
