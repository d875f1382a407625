/*
 * Plays the boss's death sequence: it heals the player, replaces the live boss while copying its
 * facing, switches the music track, and glides to screen centre while spinning. After 16 spins it
 * fades out, then pays coins, bursts notes and marks the boss beaten, and hides the boss wall when
 * vars[54] is above 0.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_hannah_splode extends Entity {
	int count, dir;
	public Obj_hannah_splode(double x, double y) {
		super(x, y, 0, false, true, false, "spr_hannah", null);
	}
	protected Obj_hannah_splode(double x, double y, int depth, boolean z, boolean z1, boolean z2, String spriteName, String maskName) {
		super(x, y, depth, z, z1, z2, spriteName, maskName);
	}
	@Override public void createEvent() {
		CrazdScripts.heal_player();
		Obj_hannah it = GMLib.instance(Obj_hannah.class);
		image_xscale = it.image_xscale;
		it.destroy();
		if (image_xscale <= 0) {
			dir = 1;
		} else {
			dir = 2;
		}
		CrazdGlobals.global.trackSet = 12;
		count = 0;
	}
	@Override public void step() {
		CrazdScripts.move_to(this, 320, 240, 4, 4);
		if (dir == 1) {
			// The flip step shrinks with each finished spin, from 0.25 at count 0 to 0.10 at count
			// 15; reaching 1 switches to dir 2 within the same step.
			if (image_xscale < 1) image_xscale += 0.25-count/100.0;
			if (image_xscale >= 1) {
				image_xscale = 1;
				dir = 2;
			}
		}
		if (dir == 2) {
			if (image_xscale > -1) image_xscale -= 0.25-count/100.0;
			if (image_xscale <= -1) {
				image_xscale = -1;
				count ++;
				dir = 1;
			}
		}
		if (dir == 3) {
			if (image_alpha > 0) image_alpha -= 0.1;
			if (image_alpha <= 0) {
				if (CrazdGlobals.global.vars[54] == 0) {
					CrazdScripts.coinC(this, 15);
				} else {
					CrazdScripts.coinC(this, 10);
				}
				CrazdScripts.o_music_splode(x, y, 35, 4);
				this.destroy();
				CrazdGlobals.global.boss_hannah = true;
				GMLib.sound_play("snd_boss_kill");
				if (CrazdGlobals.global.vars[54] > 0) {
					CrazdScripts.hide_boss_wall();
				}
			}
		}
		if (count >= 16) {
			dir = 3;
		}
	}
}
