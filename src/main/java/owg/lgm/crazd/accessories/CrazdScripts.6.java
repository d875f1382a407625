package owg.lgm.crazd.accessories;
import java.io.IOException;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_bomb;
import owg.lgm.crazd.bosses.finale.Obj_doctor_electricity;
import owg.lgm.crazd.bosses.hannah.Obj_music;
import owg.lgm.crazd.bosses.hannah.Obj_music_splode;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.bosses.theghost.Obj_wind_control;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoa_spikes;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_power_bubbles;
import owg.lgm.crazd.effects.Obj_sparks;
import owg.lgm.crazd.enemies.Obj_whoa_timer;
import owg.lgm.crazd.scenery.Obj_frozen;
import owg.util.math.Clamp;

/**
 * Static spawn and storage helpers. Spike slots in used_x are indexed by pixel x, from 88 in steps
 * of 32.
 */
public class CrazdScripts {
	
	public static void o_freeze(double x, double y, Sprite sprite, Sprite spr_e, Sprite mask) {
		Obj_frozen inst = GMLib.instance_create(x, y, Obj_frozen.class);
		inst.solid = false;
		inst.spr_e = spr_e;
		inst.sprite = sprite;
		inst.mask = mask;
	}

	public static void o_wind(double spd, double tim, double inc, int amt, double wan) {
		Obj_wind_control inst = GMLib.instance_create(0.0, 0.0, Obj_wind_control.class);
		inst.spd = spd;
		// tim is stored multiplied by 30, so tim 2 becomes 60.
		inst.tim = tim * 30.0;
		inst.inc = inc;
		inst.amt = amt;
		inst.wan = wan;
	}

	public static void o_power_bubbles(int num, double wantx, double wanty, double wants) {
		for (int i = 0; i < num; i++) {
			// Positions snap to a grid of size wants inside 640 by 480; with wants 32, x is a
			// multiple of 32 from 0 to 608.
			double rx = GMLib.floor(GMLib.random(640.0 / wants));
			double ry = GMLib.floor(GMLib.random(480.0 / wants));
			Obj_power_bubbles inst = GMLib.instance_create(rx * wants, ry * wants, Obj_power_bubbles.class);
			inst.wantx = wantx;
			inst.wanty = wanty;
			inst.wants = wants;
		}
	}

	/**
	 * Clears the slots, lets one of four random patterns fill them, clears gaps near the player
	 * and elsewhere, then spawns spikes at y 32 in the slots still set.
	 */
	public static void o_spike(Obj_whoaboss inst, int spacing) {
		// Capped at 21 slots, so ik runs 88, 120, ... up to 728 and used_x must hold at least
		// index 729.
		int halfway_limit = (int) Math.min(spacing, 21);
		// make all uh room false first
		int ik = 88;
		for (int i = 0; i < halfway_limit; i++) {
			inst.used_x[ik] = false;
			ik += 32;
		}
		// create some spikes
		int which = GMLib.choose(0, 1, 2, 3);
		double clamped_x;
		clamped_x = Clamp.clamp(GMLib.instance(Obj_cha.class).x, 0.0, 640.0);
		if (which == 0) {
			ik = 88;
			// lower first
			for (int i = 0; i < halfway_limit; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 6.0);
				ik += 32;
			}
			int drop_pos;
			// lower last
			drop_pos = GMLib.floor(clamped_x / 32.0);
			inst.used_x[drop_pos] = false;
			inst.used_x[drop_pos + 32] = false;
			// and some upper
			for (int i = 0; i < 3; i++) {
				int randomness = GMLib.choose(152, 216, 280, 312, 344, 408, 440, 504, 568);
				inst.used_x[randomness] = false;
				inst.used_x[randomness - 32] = false;
			}
		}
		if (which == 1) {
			ik = 88;
			// lower first
			for (int i = 0; i < halfway_limit; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 7.0);
				ik += 32;
			}
			int drop_pos;
			// lower last
			drop_pos = GMLib.floor(clamped_x / 32.0);
			inst.used_x[drop_pos] = false;
			inst.used_x[drop_pos + 32] = false;
			// and some upper
			for (int i = 0; i < 2; i++) {
				int randomness = GMLib.choose(152, 216, 280, 312, 344, 408, 440, 504, 568);
				inst.used_x[randomness] = false;
				inst.used_x[randomness - 32] = false;
			}
		}
		if (which == 2) {
			ik = 88;
			// lower first
			for (int i = 0; i < halfway_limit; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 8.0);
				ik += 32;
			}
			// lower last
			int drop_pos = GMLib.floor(clamped_x / 32.0);
			if (clamped_x > 320.0 && clamped_x < 568.0) {
				inst.used_x[drop_pos + 32] = false;
				inst.used_x[drop_pos + 32 + 32] = false;
			} else {
				// drop_pos is never above 20, so this branch always moves it to 184 and clears
				// slots 152 and 120.
				if (drop_pos < 88) {
					drop_pos = 184;
				}
				inst.used_x[drop_pos - 32] = false;
				inst.used_x[drop_pos - 32 - 32] = false;
			}
			// and some upper
			for (int i = 0; i < 2; i++) {
				int randomness = GMLib.choose(152, 216, 280, 312, 344, 408, 440, 504, 568);
				inst.used_x[randomness] = false;
				inst.used_x[randomness - 32] = false;
			}
		}
		if (which == 3) {
			ik = 88;
			// lower first
			for (int i = 0; i < halfway_limit; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 8.0);
				ik += 32;
			}
			// lower last
			int drop_pos = GMLib.floor(clamped_x / 32.0);
			if (clamped_x > 320.0 && clamped_x < 568.0) {
				inst.used_x[drop_pos + 32 + 32] = false;
				inst.used_x[drop_pos + 32 + 32 + 32] = false;
			} else {
				// Always true as well, so drop_pos becomes 216 and slots 152 and 120 are cleared.
				if (drop_pos < 88) {
					drop_pos = 216;
				}
				inst.used_x[drop_pos - 32 - 32] = false;
				inst.used_x[drop_pos - 32 - 32 - 32] = false;
			}
			// and some upper
			for (int i = 0; i < 2; i++) {
				int randomness = GMLib.choose(152, 216, 280, 312, 344, 408, 440, 504, 568);
				inst.used_x[randomness] = false;
				inst.used_x[randomness - 32] = false;
			}
		}
		// create them
		ik = 88;
		// Every clearing step must run before this loop, or a cleared slot would still get a
		// spike.
		for (int i = 0; i < halfway_limit; i++) {
			if (inst.used_x[ik]) {
				GMLib.instance_create(ik, 32.0, Obj_whoa_spikes.class);
			}
			ik += 32;
		}
	}

	/**
	 * Same pattern as o_spike, but spacing is not capped, spikes spawn at y -64, and the upper
	 * gaps are random.
	 */
	public static void o_spike_room(Obj_whoa_timer inst, int spacing) {
		// make all uh room false first
		int ik = 88;
		for (int i = 0; i < spacing; i++) {
			inst.used_x[ik] = false;
			ik += 32;
		}
		// create some spikes
		int which = GMLib.choose(0, 1, 2, 3);
		double clamped_x;
		clamped_x = Clamp.clamp(GMLib.instance(Obj_cha.class).x, 0.0, 640.0);
		if (which == 0) {
			ik = 88;
			// lower first
			for (int i = 0; i < spacing; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 6.0);
				ik += 32;
			}
			int drop_pos;
			// lower last
			drop_pos = GMLib.floor(clamped_x / 32.0);
			inst.used_x[drop_pos] = false;
			inst.used_x[drop_pos + 32] = false;
			// and some upper
			for (int i = 0; i < 3; i++) {
				// This gives 0 to 20, so drop_pos-32 is always negative and the else branch clears
				// drop_pos+32, from 32 to 52.
				drop_pos = GMLib.ceil(GMLib.random(640.0) / 32.0);
				inst.used_x[drop_pos] = false;
				if (drop_pos-32 >= 0) {
					inst.used_x[drop_pos-32] = false;
				}
				else {
					inst.used_x[drop_pos+32] = false;
				}
			}
		}
		if (which == 1) {
			ik = 88;
			// lower first
			for (int i = 0; i < spacing; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 7.0);
				ik += 32;
			}
			int drop_pos;
			// lower last
			drop_pos = GMLib.floor(clamped_x / 32.0);
			inst.used_x[drop_pos] = false;
			inst.used_x[drop_pos + 32] = false;
			// and some upper
			for (int i = 0; i < 2; i++) {
				drop_pos = GMLib.ceil(GMLib.random(640.0) / 32.0);
				inst.used_x[drop_pos] = false;
				if (drop_pos-32 >= 0) {
					inst.used_x[drop_pos-32] = false;
				}
				else {
					inst.used_x[drop_pos+32] = false;
				}
			}
		}
		if (which == 2) {
			ik = 88;
			// lower first
			for (int i = 0; i < spacing; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 8.0);
				ik += 32;
			}
			// lower last
			int drop_pos = GMLib.floor(clamped_x / 32.0);
			if (clamped_x > 320.0 && clamped_x < 568.0) {
				inst.used_x[drop_pos + 32] = false;
				inst.used_x[drop_pos + 32 + 32] = false;
			} else {
				// drop_pos is at most 20 here, so it always becomes 184 and both checks below take
				// the first branch.
				if (drop_pos < 88) {
					drop_pos = 184;
				}
				if (drop_pos-32 >= 0) {
					inst.used_x[drop_pos-32] = false;
				}
				else {
					inst.used_x[drop_pos+32] = false;
				}
				if (drop_pos-32-32 >= 0) {
					inst.used_x[drop_pos-32-32] = false;
				}
				else {
					inst.used_x[drop_pos+32+32] = false;
				}
			}
			// and some upper
			for (int i = 0; i < 2; i++) {
				drop_pos = GMLib.ceil(GMLib.random(640.0) / 32.0);
				inst.used_x[drop_pos] = false;
				if (drop_pos-32 >= 0) {
					inst.used_x[drop_pos-32] = false;
				}
				else {
					inst.used_x[drop_pos+32] = false;
				}
			}
		}
		if (which == 3) {
			ik = 88;
			// lower first
			for (int i = 0; i < spacing; i++) {
				inst.used_x[ik] = (GMLib.random(9.0) < 8.0);
				ik += 32;
			}
			// lower last
			int drop_pos = GMLib.floor(clamped_x / 32.0);
			if (clamped_x > 320.0 && clamped_x < 568.0) {
				inst.used_x[drop_pos + 64] = false;
				inst.used_x[drop_pos + 64 + 32] = false;
			} else {
				// Always becomes 216, so slots 152 and 120 are cleared.
				if (drop_pos < 88) {
					drop_pos = 216;
				}
				if (drop_pos-64 >= 0) {
					inst.used_x[drop_pos-64] = false;
				}
				else {
					inst.used_x[drop_pos+64] = false;
				}
				if (drop_pos-64-32 >= 0) {
					inst.used_x[drop_pos-64-32] = false;
				}
				else {
					inst.used_x[drop_pos+64+32] = false;
				}
			}
			// and some upper
			for (int i = 0; i < 2; i++) {
				drop_pos = GMLib.ceil(GMLib.random(640.0) / 32.0);
				inst.used_x[drop_pos] = false;
				if (drop_pos-32 >= 0) {
					inst.used_x[drop_pos-32] = false;
				}
				else {
					inst.used_x[drop_pos+32] = false;
				}
			}
		}
		// create them
		ik = 88;
		// spacing decides both how many slots are reset and how many can spawn; ik reaches 88 + 32
		// * (spacing - 1).
		for (int i = 0; i < spacing; i++) {
			if (inst.used_x[ik]) {
				GMLib.instance_create(ik, -64.0, Obj_whoa_spikes.class);
			}
			ik += 32;
		}
	}

	public static void spark(double x, double y, int num, int image_blend) {
		double am = 0.0;
		for (int i = 0; i < num; i++) {
			Obj_sparks inst = GMLib.instance_create(x, y, Obj_sparks.class);
			if (i > 0) {
				// Evenly spaced: num 4 gives 0, 90, 180 and 270. num 0 or less spawns nothing.
				am = (double)i * 360.0 / (double)num;
			} else {
				am = 0.0;
			}
			inst.setDirSp(am, 5.0);
			inst.image_angle = am;
			inst.image_blend = image_blend;
		}
	}

	public static void o_music(double x, double y, int num, double spd) {
		// i steps by 2, so only every other slot of a num-way split is used: num 8 gives 4 notes
		// at 0, 90, 180 and 270.
		for (int i = 0; i < num; i++, i++) {
			Obj_music inst = GMLib.instance_create(x, y, Obj_music.class);
			double am = (double)i / (double)num * 360.0;
			inst.setDirSp(am, spd);
			inst.image_angle = am;
			// spd 4 gives alarm 10.
			inst.alarm[0] = GMLib.floor(2.5 * spd);
		}
	}

	// spreads bombs evenly; with kind == 1 one of them, picked from the direction to the player, gets kind set
	public static void o_cheese(double x, double y, int num, double spd, int kind) {
		// first find which one to replace
		Obj_cha cha = (Obj_cha) GMLib.instance(Obj_cha.class);
		// Assumes an Obj_cha instance exists; cha.x is read right away.
		int dir = GMLib.floor(GMLib.point_direction(x, y, cha.x, cha.y));
		// Both operands are int, so the quotient is truncated before ceil: dir 200 with num 8
		// gives 25. Only a result below num matches a bomb. num 0 throws ArithmeticException.
		int direction_to_use = GMLib.ceil(dir / num);
		int k = 0;
		int kk = 0;
		for (int i = 0; i < num; i++) {
			Obj_cheese_bomb inst = GMLib.instance_create(x, y, Obj_cheese_bomb.class);
			// k cycles 0, 1, 2, 3 across the bombs.
			inst.image_single(k);
			double dd = 0.0;
			if (kind == 1) {
				if (kk == direction_to_use) {
					inst.kind = true;
				}
			}
			if (kk > 0) {
				dd = (double) kk / (double) num * 360.0;
			} else {
				dd = 0.0;
			}
			inst.image_angle = dd;
			inst.setDirSp(dd, spd);
			inst.alarm[0] = GMLib.floor(2.5 * spd);
			kk++;

			if (k < 3) {
				k++;
			} else {
				k = 0;
			}
		}
	}

	public static void o_doctor_shock(Entity who, int num) {
		for (int i = 0; i < num; i++) {
			Obj_doctor_electricity e = GMLib.instance_create(who.x, who.y, Obj_doctor_electricity.class);
			// Random start frame in 0 to 8 and speed in 0.35 to 0.70 so the bolts do not animate
			// in step.
			e.image_index = GMLib.random(8.0);
			e.image_speed = 0.35 + GMLib.random(0.35);
			e.image_angle = (double)i / (double)num * 360.0;
			e.setDirSp(e.image_angle, 6.0);
		}
	}

	public static void o_music_splode(double x, double y, int num, double spd) {
		for (int i = 0; i < num; i++) {
			Obj_music_splode inst = GMLib.instance_create(x, y, Obj_music_splode.class);
			double am = (double)i / (double)num * 360.0;
			inst.setDirSp(am, spd);
			// Set after setDirSp, so this horizontal speed wins over whatever setDirSp put there.
			inst.hspeed = spd;
			inst.image_angle = am;
			inst.alarm[0] = GMLib.floor(2.5 * spd);
		}
	}

	public static void o_stars(int num, int image_blend, double x, double y) {
		for (int i = 0; i < num; i++) {
			// Each star lands within 4 pixels of x, y on each axis.
			double csx = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
			double csy = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
			Obj_magic_star inst = GMLib.instance_create(x + csx, y + csy, Obj_magic_star.class);
			inst.image_blend = image_blend;
		}
	}
	
	/**
	 * Loads the registry if the ini exists. Defaults are written only when no ini and no save
	 * files exist; with saves but no ini, the globals stay as they are.
	 */
	public static void init_storage() {
		if (GMLib.file_exists("CrazdStorage.ini", true)) {
			try(GMLib.Ini ini = GMLib.ini_open("CrazdStorage.ini")) {
				// Missing keys read as 0, so win and neverplayed come back false.
				CrazdGlobals.global.win = (ini.read_real("REGISTRY", "WIN", 0.0) != 0.0);
				CrazdGlobals.global.neverplayed = ini.read_real("REGISTRY", "NEVERPLAYED", 0.0) != 0.0;
				// Clamp.clampH limits LASTPLAYED with bounds 0 and 3.
				CrazdGlobals.global.lastplayed = Clamp.clampH((int)ini.read_real("REGISTRY", "LASTPLAYED", 0.0), 0, 3);
			} catch(IOException e) {
				e.printStackTrace();
			}
		} else {
			boolean hasSaves = GMLib.file_exists("CrazdSave1", true)
					|| GMLib.file_exists("CrazdSave2", true)
					|| GMLib.file_exists("CrazdSave3", true);
			
			if(!hasSaves) {
				try(GMLib.Ini ini = GMLib.ini_open("CrazdStorage.ini")) {
					CrazdGlobals.global.win = false;
					ini.write_real("REGISTRY", "WIN", CrazdGlobals.global.win ? 1.0 : 0.0);
					CrazdGlobals.global.neverplayed = true;
					ini.write_real("REGISTRY", "NEVERPLAYED", CrazdGlobals.global.neverplayed ? 1.0 : 0.0);
					CrazdGlobals.global.lastplayed = 0;
					ini.write_real("REGISTRY", "LASTPLAYED", CrazdGlobals.global.lastplayed);
					
					ini.write_real("TIMES", "FILE 1", 0.0);
					ini.write_real("TIMES", "FILE 2", 0.0);
					ini.write_real("TIMES", "FILE 3", 0.0);
					ini.write_real("DEATHS", "FILE 1", 0.0);
					ini.write_real("DEATHS", "FILE 2", 0.0);
					ini.write_real("DEATHS", "FILE 3", 0.0);
					ini.write_real("COINS", "FILE 1", 0.0);
					ini.write_real("COINS", "FILE 2", 0.0);
					ini.write_real("COINS", "FILE 3", 0.0);
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static void update_registry() {
		try(GMLib.Ini ini = GMLib.ini_open("CrazdStorage.ini")) {
			// Booleans go out as 1.0 or 0.0; init_storage treats any nonzero value as true.
			ini.write_real("REGISTRY", "WIN", CrazdGlobals.global.win ? 1.0 : 0.0);
			ini.write_real("REGISTRY", "NEVERPLAYED", CrazdGlobals.global.neverplayed ? 1.0 : 0.0);
			ini.write_real("REGISTRY", "LASTPLAYED", CrazdGlobals.global.lastplayed);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * which must be within coins.length, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static boolean gotCoin(int which) {
		return (CrazdGlobals.global.coins[which]);
	}

	public static void init_coins() {
		for (int i = 0; i < CrazdGlobals.global.coins.length; i++) {
			CrazdGlobals.global.coins[i] = false;
		}
	}

	public static int calc_coins() {
		int got = 0;
		for (int i = 0; i < CrazdGlobals.global.coins.length; i++) {
			if (CrazdGlobals.global.coins[i]) {
				got++;
			}
		}
		return got;
	}

	public static int calc_coins_2() {
		// Adds b_coins to the count of collected coin flags.
		return calc_coins() + CrazdGlobals.global.b_coins;
	}

}
