/*
 * Floating emitter that, depending on its room placement and the global level and moad settings,
 * either destroys itself at creation or repeatedly calls CrazdScripts.o_msc_burst. createEvent
 * chooses dmg, amt and alm, starts the float path and sets alarm[0] to 1. step pulses image_alpha
 * between 0.5 and 0.1. render shakes the sprite during the last 30 ticks before each shot, and
 * alarm[1] plays a warning sound when that shaking starts.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled(
	{ "rm_33_26#1", "rm_34_26#1", "rm_35_26#1", "rm_36_26#2", "rm_37_26#3", "rm_38_26#1", "rm_39_26#1", "rm_40_26#1", "rm_40_25#1", "rm_39_25#1" }
)
public class Obj_music_burster extends Entity {

	public Obj_music_burster(double x, double y) {super(x, y, 0, false, true, false, "spr_music_burst_fade", null);}
	protected Obj_music_burster(double x, double y, int depth, boolean enableAlarms, boolean enableCollisions, boolean enableSteps, String sprite, String mask) {
		super(x, y, depth, enableAlarms, enableCollisions, enableSteps, sprite, mask);
	}
	
	// Ticks reloaded into alarm[0] after each shot; dmg and amt go unchanged to o_msc_burst.
	public int alm;
	public int amt;
	public double dmg;
	// 1 while image_alpha falls toward 0.1, 2 while it rises toward 0.5.
	int fadeDir;
	
	// A placement that fails its level or moad check is destroyed before the path or alarm starts,
	// so it never fires; rm_38_26#1 has no check.
	public void createEvent() {
		if (hasCCId("rm_33_26#1")) {
			if (
				(CrazdGlobals.global.level < 2)
				|| (CrazdGlobals.global.moad == false)
			) {
				destroy();
				return;
			}
			dmg = 50;
			amt = 5;
			alm = 120;
		} else if (hasCCId("rm_34_26#1")) {
			if (CrazdGlobals.global.level == 0) {
				destroy();
				return;
			}
			dmg = 35;
			amt = 6;
			alm = 125;
		} else if (hasCCId("rm_35_26#1")) {
			if (
				(CrazdGlobals.global.level < 2)
				|| (CrazdGlobals.global.moad == false)
			) {
				destroy();
				return;
			}
			dmg = 50;
			amt = 5;
			alm = 120;
		} else if (hasCCId("rm_36_26#2")) {
			dmg = 55;
			amt = 8;
			alm = 75;
			if (CrazdGlobals.global.level == 0) {
				destroy();
				return;
			}
		} else if (hasCCId("rm_37_26#3")) {
			if (CrazdGlobals.global.level < 2) {
				destroy();
				return;
			}
			dmg = 70;
			amt = 6;
			alm = 120;
		} else if (hasCCId("rm_38_26#1")) {
			dmg = 75;
			amt = 10;
			alm = 70;
		} else if (hasCCId("rm_39_26#1")){
			dmg = 80;
			amt = 8;
			alm = 60;
			if (CrazdGlobals.global.level == 0) {
				destroy();
				return;
			}
		} else if (hasCCId("rm_40_26#1")) {
			// Only calc_level 1 to 4 set values; level 4 gives amt 12 and alm 95 against amt 9 and
			// alm 135 at level 1.
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) {
				dmg = 80;
				amt = 12;
				alm = 95;
			}
			if (calc_level == 3) {
				dmg = 75;
				amt = 11;
				alm = 100;
			}
			if (calc_level == 2) {
				dmg = 70;
				amt = 10;
				alm = 110;
			}
			if (calc_level == 1) {
				dmg = 65;
				amt = 9;
				alm = 135;
			}
		} else if (hasCCId("rm_40_25#1")){
			if (
				(CrazdGlobals.global.level < 2)
				|| (CrazdGlobals.global.moad == false)
			) {
				destroy();
				return;
			}
			dmg = 150;
			amt = 16;
			alm = 30;
		} else if (hasCCId("rm_39_25#1")){
			if (CrazdGlobals.global.level < 2) {
				destroy();
				return;
			}
			dmg = 80;
			amt = 8;
			alm = 560;
		}
		
		fadeDir = 1;
		image_alpha = 0.5;
		
		alarm[0] = 1;
		
		path_start(CrazdPaths.pth_float, 0.25, 1, false);
		image_blend = CrazdScripts.randcol();
	}
	
	public void step() {
		if (fadeDir == 1) {
			// At 0.025 a step each half of the pulse takes 16 steps, and the clamps keep float
			// drift inside 0.1 to 0.5.
			if (image_alpha > 0.1) image_alpha -= 0.025;
			if (image_alpha <= 0.1) {
				image_alpha = 0.1;
				fadeDir = 2;
			}
		}
		if (fadeDir == 2) {
			if (image_alpha < 0.5) image_alpha += 0.025;
			if (image_alpha >= 0.5) {
				image_alpha = 0.5;
				fadeDir = 1;
			}
		}
	}
	
	public void render() {
		// x and y are only offset for the draw and then restored, so path and collisions ignore
		// the jitter; alarm[0] at 10 gives shakeAmt 40.
		double xx = x, yy = y;
		if (alarm[0] < 30) {
			double shakeAmt = (30 - alarm[0]) * 2;
			x += (GMLib.random() - 0.5) * shakeAmt;
			y += (GMLib.random() - 0.5) * shakeAmt;
		}
		super.render();
		x = xx;
		y = yy;
	}
	
	public void alarmTriggered(int alarm) {
		switch (alarm) {
			case 0: {
			
				CrazdScripts.o_msc_burst(this, dmg, amt);
				GMLib.sound_play("snd_shoot3");
			
				// alarm[1] at alm - 30 lands the warning when shaking starts, e.g. alm 120 gives
				// 90; with alm 30 or less the warning plays at once.
				if ((this.alarm[0] = alm) > 30) this.alarm[1] = alm - 30;
				else alarmTriggered(1);
			
			} break;
			case 1: {
			
				GMLib.sound_play("snd_scrarge");
			
			} break;
			default: super.alarmTriggered(alarm);
		}
	}
	
}
