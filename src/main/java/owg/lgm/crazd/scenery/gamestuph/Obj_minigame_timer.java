package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

/**
 * Exists while a minigame runs. minigame_start sets ma to the game's length in seconds; each second
 * (30 steps) takes one off ma and vars[47]. At 0 it ends the game: vars[46] and vars[47] are
 * cleared, the boss walls open and the timer is destroyed, which the game controllers wait for.
 */
public class Obj_minigame_timer extends Entity {
	public int ma;

	public Obj_minigame_timer(double x, double y) {
		super(x, y, -276447232, false, true, false, null, null);
	}

	protected Obj_minigame_timer(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		// ma is set by the creator after this runs, so it is first read when alarm 0 fires.
		alarm[0] = 30;
	}

	public void alarmTriggered(int alm) {
		switch (alm) {
			case 0:
				ma--;
				CrazdGlobals.global.vars[47] = ma;
				if (ma <= 0) {
					CrazdGlobals.global.vars[46] = 0;
					CrazdGlobals.global.vars[47] = 0;
					CrazdScripts.hide_boss_wall();
					destroy();
				} else {
					alarm[0] = 30;
				}
				break;
			default:
				super.alarmTriggered(alm);
		}
	}

	public void render() {
		// The seconds left, top centre, in the coin counter's font and outline.
		String s = String.valueOf(ma);
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_font(Fonts.get("fnt_secondary"));
		GMLib.draw_set_alpha(1.0);
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(321.0, 48.0, s);
		GMLib.draw_text(319.0, 48.0, s);
		GMLib.draw_text(320.0, 49.0, s);
		GMLib.draw_text(320.0, 47.0, s);
		GMLib.draw_set_color(-1);
		GMLib.draw_text(320.0, 48.0, s);
	}
}
