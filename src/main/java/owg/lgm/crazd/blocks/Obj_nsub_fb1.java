/*
 * A one-way twinkling platform that takes part in play only while an Obj_finalboss_form1 instance
 * exists; otherwise it is hidden and non-solid. It follows Obj_nsub_53's pattern of character
 * test, twinkle cycle and then gating check, with the boss instance in place of a global flag.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form1;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_nsub_fb1 extends Obj_nsub_53 {

	public Obj_nsub_fb1(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, false, "spr_upblock", "spr_upblock");
	}

	protected Obj_nsub_fb1(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		// A null character leaves solid unchanged.
		if (cha != null) {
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
		// Runs after the character test, so with no boss present the block cannot be left solid by
		// that test.
		if (!GMLib.instance_exists(Obj_finalboss_form1.class)) {
			visible = false;
			solid = false;
		}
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
		// At 0.0125 per step a fade-in takes 80 steps and shrinks the scale by 0.2 times the
		// calc_level value.
		if (dir == 1) {
			xsc += -(la * 0.0025);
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
		// Checked each step, so the platform vanishes on the first step with no boss instance and
		// returns when one exists again, with solid set by the character test.
		if (!GMLib.instance_exists(Obj_finalboss_form1.class)) {
			visible = false;
			solid = false;
		} else {
			visible = true;
		}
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
