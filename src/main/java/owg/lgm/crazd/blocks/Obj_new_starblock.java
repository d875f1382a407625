/*
 * Draws a twinkling star beside a block position. Each instance picks a random angle, alpha,
 * colour, size and frame speed, then cycles through fading in, fading out and resting. dir holds
 * the phase (1 in, 2 out, 0 resting) and is also the rotation speed per step, and alarm 0 ends the
 * rest.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_new_starblock extends Entity {
	double alp;
	double ang;
	double ax;
	double img;
	double xsc;
	double ysc;
	double ims;
	int col;
	int dir;

	Sprite spr_big_block_star = Sprite.get("spr_big_block_star");

	public Obj_new_starblock(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, true, "spr_block", null);
	}

	protected Obj_new_starblock(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		// The star is drawn 32 pixels right of the block, except at x 0, where it stays on the
		// block's own x.
		ax = x + 32;
		if (x == 0) {
			ax = x;
		}
		ang = GMLib.floor(GMLib.random(360));
		alp = GMLib.random(1);
		col = GMLib.choose(0xff00ffff, 0xffffffff);
		xsc = 1.35 + GMLib.random(0.65);
		ysc = xsc;
		// A random phase together with a random alpha gives each star its own point in the cycle.
		dir = GMLib.choose(1, 2);
		img = 0;
		ims = 0.25 + GMLib.random(0.35);
	}

	@Override
	public void step() {
		img += ims;
		ang += dir;
		double la = CrazdScripts.calc_level();
		// At 0.025 per step a fade-in from 0 to 1 takes 40 steps, and the scale shrinks by 0.0025
		// times the calc_level value on each of those steps.
		if (dir == 1) {
			xsc += -(la * 0.0025);
			alp += 0.025;
			if (alp >= 1) {
				alp = 1;
				// Switching here lets the dir 2 block run in the same step, so alpha drops
				// straight back to 0.975.
				dir = 2;
			}
		}
		if (dir == 2) {
			xsc += (la * 0.0025);
			alp += -0.025;
			if (alp <= 0) {
				alp = 0;
				dir = 0;
				// The rest lasts 10 to 259 steps, and with dir 0 the star neither rotates nor
				// fades.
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
