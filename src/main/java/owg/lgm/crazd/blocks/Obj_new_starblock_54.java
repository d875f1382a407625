/*
 * Draws the same twinkling star as Obj_new_starblock, but is destroyed at creation when global
 * flag 54 is zero and fades at half the speed. It reuses the parent's fields and star sprite and
 * repeats its create, step, render and alarm logic in full.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_new_starblock_54 extends Obj_new_starblock {

	public Obj_new_starblock_54(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, true, "spr_block", null);
	}

	protected Obj_new_starblock_54(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		// destroy is called here, but the setup below still runs in this call.
		if (CrazdGlobals.global.vars[54] == 0) {
			destroy();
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
		img += ims;
		ang += dir;
		double la = CrazdScripts.calc_level();
		if (dir == 1) {
			xsc += -(la * 0.0025);
			// At 0.0125 per step a full fade-in takes 80 steps, twice the parent's 40, so the
			// scale drifts twice as far per phase for the same calc_level value.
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
			// Other alarm indices go to Obj_new_starblock's handler, which passes them on to
			// Entity.
			super.alarmTriggered(alarmIndex);
		}
	}

}
