/*
 * A save statue that heals the player while they stand beside it. Each step sets col when the
 * character overlaps the area under the statue, and the alarm and render code read that flag.
 * Pressing down while col is set plays a sound, saves, spawns 50 stars and sets alarm 0, which
 * clears saved after 300 steps. Entering the area sets alarm 1 once, and its ticks then re-arm it
 * every 8 steps. Each tick lowers crazy.amt, or helt_perc in moad mode. render draws the prompts
 * and fades "Game Saved!" in and out through alph.
 */
package owg.lgm.crazd.scenery.statues;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_tele_heal;
import owg.lgm.crazd.effects.Obj_tele_star;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.room.CCHandled;

@CCHandled({ "rm_25_23#3", "rm_38_19#1" })
public class Obj_tele extends Entity implements Actionable {
	public double alph;
	public boolean col;
	public boolean have;
	public boolean saved;
	final Sprite spr_down_a = Sprite.get("spr_down_a");
	final Sprite spr_action = Sprite.get("spr_action");
	final BMFontRenderer fnt_old = Fonts.get("fnt_old");

	public Obj_tele(double x, double y) {
		super(x, y, 0, false, true, false, "spr_tele", null);
	}

	@Override
	public void createEvent() {
		// The statue removes itself in rm_38_19#1 in all cases, and in rm_25_23#3 only when moad
		// is set.
		if (hasCCId("rm_38_19#1") || (hasCCId("rm_25_23#3") && CrazdGlobals.global.moad)) {
			destroy();
		} else {
			have = false;
			alph = 0;
			col = false;
			saved = false;
		}
	}

	@Override
	public void step() {
		if (GMLib.instance_exists(Obj_cha.class)) {
			// The rectangle is 32 px wide, centred on x, and runs 64 px down from y. When no
			// Obj_cha exists, col keeps its last value.
			if (collision_rectangle(x - 16, y, x + 16, y + 64, Obj_cha.class, false, true) != null) {
				col = true;
			} else {
				col = false;
			}
		}
		if (col && CrazdScripts.s_down()) {
			// The saved flag makes a held down key save once per 300-step window instead of once
			// per step.
			if (!saved) {
				GMLib.sound_play("snd_save");
				saved = true;
				// A non-zero vars[18] skips only the file write; the sound, the stars and the
				// saved flag still happen.
				if (CrazdGlobals.global.vars[18] == 0) {
					CrazdScripts.save_2(CrazdGlobals.global.savefileno);
				}
				alarm[0] = 300;
				Obj_tele_star s;
				for (int i = 0; i < 50; i++) {
					int xx = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
					int yy = GMLib.choose(-4, -2, 0, 2, 4, 6, -6, 10, -1, 11, 14, 15);
					s = GMLib.instance_create(x + xx, y + yy, Obj_tele_star.class);
					s.image_blend = 0xff404040;
				}
			}

		}
		if (col) {
			CrazdScripts.showCOINS();
			CrazdScripts.showHUD();
			CrazdScripts.showAREA();
			// have is set so that alarm 1 is started only on entry, and later ticks are scheduled
			// by the alarm itself. Leaving the area clears have so that re-entry starts it again.
			if (!have) {
				have = true;
				alarm[1] = 3;
			}
		} else {
			have = false;
		}
	}

	@Override
	public void render() {
		GMLib.draw_sprite(sprite, 0, x, y);
		if (col) {
			int plu = 0;
			// When both prompts show, plu pushes them apart: the action prompt goes to x+16 and
			// the down prompt to x-16. Otherwise each is drawn at x.
			if (!saved && CrazdGlobals.global.get_choco) {
				plu = 16;
			}
			if (CrazdGlobals.global.get_choco) {
				GMLib.draw_sprite(spr_action, 0, x + plu, y - 11);
			}
			if (!saved) {
				GMLib.draw_sprite(spr_down_a, 0, x - plu, y - 11);
			}
		}
		// alph changes by 0.1 on each render call, so "Game Saved!" takes about ten frames to fade
		// in after saving and to fade out once alarm 0 clears saved.
		if (!saved) {
			if (alph > 0) {
				alph -= .1;
			}
		}
		if (saved) {
			if (alph < 1) {
				alph += .1;
			}
		}
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_font(fnt_old);
		GMLib.draw_set_color(0xff000000);
		GMLib.draw_set_alpha(alph);
		if (alph != 0) {
			GMLib.draw_text(x, y - 16, "Game Saved!");
		}
	}

	@Override
	public void alarmTriggered(int n) {
		switch (n) {
		case 0:
			saved = false;
			break;
		case 1:
			// Periodic healing while standing at the statue
			Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
			// The amount drained per tick is 3 - 2*multiply. For example, multiply 0 gives 3 and
			// multiply 1 gives 1, and the result is clamped at 0.
			if (crazy.amt > 0 && col && !CrazdGlobals.global.moad) {
				int xx = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
				int yy = GMLib.choose(-4, -2, 0, 2, 4, 6, -6, 10, -1, 11, 14, 15);
				GMLib.instance_create(x + xx, y + yy, Obj_tele_heal.class);
				crazy.amt -= 3 - CrazdGlobals.global.multiply * 2.0;
				if (crazy.amt < 0) {
					crazy.amt = 0;
				}
			}
			if (CrazdGlobals.global.moad && col) {
				int xx = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
				int yy = GMLib.choose(-4, -2, 0, 2, 4, 6, -6, 10, -1, 11, 14, 15);
				if (CrazdGlobals.global.helt_perc > 0) {
					GMLib.instance_create(x + xx, y + yy, Obj_tele_heal.class);
				}
				// With multiply 0, helt_perc drops by 0.05 per tick. The result is clamped at 0.
				CrazdGlobals.global.helt_perc -= (5 - CrazdGlobals.global.multiply * 2.0) / 100D;
				if (CrazdGlobals.global.helt_perc < 0) {
					CrazdGlobals.global.helt_perc = 0;
				}
			}
			// While keepHealing holds, ticks repeat every 8 steps; otherwise clearing have lets the next
			// step with col set restart alarm 1 at 3.
			boolean keepHealing = (CrazdGlobals.global.moad) ? (CrazdGlobals.global.helt_perc > 0) : (crazy.amt > 0);
			if (keepHealing) {
				alarm[1] = 8;
			} else {
				have = false;
			}
			break;
		default:
			super.alarmTriggered(n);
		}
	}

	@Override
	public boolean canAction() {
		// The action prompt is offered only while the character overlaps the statue and get_choco
		// is set.
		return col && CrazdGlobals.global.get_choco;
	}

	@Override
	public boolean canDown() {
		// Down is offered only when overlapping and no save has happened in the last 300 steps.
		return col && !saved;
	}
}
