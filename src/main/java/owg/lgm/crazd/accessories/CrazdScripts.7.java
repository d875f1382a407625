package owg.lgm.crazd.accessories;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_background;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_foreground;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.room.Room;
import owg.lgm.room.TransitionKind;
import owg.lgm.util.DSGrid;

public class CrazdScripts {

	public static void reset_raceman() {
		// Breaking out of this label skips only the per-instance reset. The race_man reset below
		// it still runs.
		GLOBAL_CLASS : {
			if (!GMLib.instance_exists(Obj_raceman.class)) {
				break GLOBAL_CLASS;
			}
			for (Obj_raceman raceman : GMLib.instances(Obj_raceman.class)) {
				// Destroy a only when it is still live, then null the reference so a second reset
				// does not destroy it again.
				if (raceman.a != null && !raceman.a.isDisposed()) {
					raceman.a.destroy();
					raceman.a = null;
				}
				raceman.sprite = Sprite.get("spr_raceman_talk");
				raceman.image_speed = 0.0;
				raceman.image_index = 0.0;
				raceman.x = raceman.xstart;
				raceman.y = raceman.ystart;
				raceman.set = false;
				raceman.stg_x = 22;
				raceman.stg_y = 21;
				raceman.col = false;
				raceman.can = true;
				raceman.run = false;
				raceman.hspeed = 0.0;
			}
		}
		// This runs even when the labeled block broke out early with no Obj_raceman present. A
		// value of 4 is kept so the block counted by calc_percent is not lost on reset.
		if (CrazdGlobals.global.race_man != 4) {
			CrazdGlobals.global.race_man = 0;
		}
	}

	public static void fix_life() {
		// Resetting to 1.0 first means repeated calls recompute from scratch instead of
		// compounding.
		CrazdGlobals.global.multiply = 1.0;
		// Each unit in the sum lowers multiply by 0.1, so a sum of 3 gives 0.7. Dividing by 10.0
		// keeps the result fractional even if every term is an integer. A sum above 10 takes
		// multiply below zero, and nothing here clamps it.
		CrazdGlobals.global.multiply -= ((digit(CrazdGlobals.global.life1) + digit(CrazdGlobals.global.life2) + digit(CrazdGlobals.global.life3) + digit(CrazdGlobals.global.vars[5]) + CrazdGlobals.global.vars[20] + CrazdGlobals.global.vars[35] + CrazdGlobals.global.vars[44] + CrazdGlobals.global.vars[48]) / 10.0);
	}

	/**
	* fix_jump()
	* 
	* @description convert our j1 - j5 variables into a value we can use for our actual jumpheight
	*/
	public static double fix_jump() {
		double _height;

		if (CrazdGlobals.global.jump1) {
			_height = 7.5;
		} else {
			_height = 6.5;
		}
		if (CrazdGlobals.global.jump2) {
			_height += 0.25;
		}
		if (CrazdGlobals.global.jump3) {
			_height += 0.25;
		}
		if (CrazdGlobals.global.jump4) {
			_height += 0.35;
		}
		if (CrazdGlobals.global.jump5) {
			_height += 0.5;
		}
		// With no flags set the result is 6.5, matching the jump_height default in init_vars. With
		// all five set it is 7.5 + 0.25 + 0.25 + 0.35 + 0.5 = 8.85. jump1 replaces the base rather
		// than adding to it.
		return _height;
	}

	public static void init_vars() {
		CrazdGlobals.global.neverplayed = false;
		CrazdGlobals.global.b_coins = 0;
		CrazdGlobals.global.ground_color = -8388608;
		CrazdGlobals.global.myversion = 1.1;
		CrazdGlobals.global.s_play = 0;
		CrazdGlobals.global.wind_dir = -4.0;
		CrazdGlobals.global.rain_speed = 7;
		CrazdGlobals.global.rain_exist = true;
		CrazdGlobals.global.rain_time = 8;
		CrazdGlobals.global.crazy = 0;
		CrazdGlobals.global.crazy_sm = 0.0;
		CrazdGlobals.global.lood = false;
		CrazdGlobals.global.ax = 528;
		CrazdGlobals.global.ay = 32;
		CrazdGlobals.global.energy = 41.0;
		CrazdGlobals.global.z_press = false;
		CrazdGlobals.global.z_press2 = false;
		CrazdGlobals.global.z_press3 = false;
		CrazdGlobals.global.z_press4 = false;
		CrazdGlobals.global.z_press5 = false;
		CrazdGlobals.global.final_open = false;
		CrazdGlobals.global.fb_open = false;
		// givenHint is cleared in place over its whole length, so it must already be allocated
		// before this runs.
		for (int i = 0; i < CrazdGlobals.global.givenHint.length; i++) {
			CrazdGlobals.global.givenHint[i] = false;
		}
		CrazdGlobals.global.race_man = 0;
		CrazdGlobals.global.helt_perc = 0.0;
		for (int i = 0; i < 4; i++) {
			CrazdGlobals.global.borb[i] = false;
		}
		CrazdScripts.init_coins();
		CrazdGlobals.global.area_name = "The FloatLands";
		CrazdGlobals.global.rooms_visited = 0;
		CrazdGlobals.global.is_play = false;

		CrazdGlobals.global.paper_town = false;
		CrazdGlobals.global.crazy_num = 0;
		CrazdGlobals.global.final_area = false;
		CrazdGlobals.global.fire = false;
		CrazdGlobals.global.the_secret = false;
		CrazdGlobals.global.down_pressed = false;
		CrazdGlobals.global.jhabibi = false;
		CrazdGlobals.global.boss_klyde = false;
		CrazdGlobals.global.boss_king = false;
		CrazdGlobals.global.get_choco = false;
		CrazdGlobals.global.get_cornea = false;
		CrazdGlobals.global.boss_hannah = false;
		CrazdGlobals.global.boss_cheese = false;
		CrazdGlobals.global.boss_whoa = 0;
		CrazdGlobals.global.get_micro = false;
		CrazdGlobals.global.bg_col = -256;
		CrazdGlobals.global.bg_img = 0;
		CrazdGlobals.global.stage_x = 15;
		CrazdGlobals.global.stage_y = 15;
		CrazdGlobals.global.jump_height = 6.5;
		CrazdGlobals.global.run_max = 6.6;
		CrazdGlobals.global.jump1 = false;
		CrazdGlobals.global.jump2 = false;
		CrazdGlobals.global.jump3 = false;
		CrazdGlobals.global.jump4 = false;
		CrazdGlobals.global.jump5 = false;
		CrazdGlobals.global.run1 = false;
		CrazdGlobals.global.run2 = false;
		CrazdGlobals.global.run3 = false;
		CrazdGlobals.global.run4 = false;
		CrazdGlobals.global.run5 = false;
		CrazdGlobals.global.run6 = false;
		CrazdGlobals.global.multiply = 1;
		CrazdGlobals.global.life1 = false;
		CrazdGlobals.global.life2 = false;
		CrazdGlobals.global.life3 = false;
		CrazdGlobals.global.vars[0] = 0;
		CrazdGlobals.global.vars[1] = 0;
		CrazdGlobals.global.vars[2] = 0;
		CrazdGlobals.global.vars[3] = 0;
		CrazdGlobals.global.vars[4] = 0;
		CrazdGlobals.global.vars[5] = 0;
		CrazdGlobals.global.vars[6] = 0;
		CrazdGlobals.global.vars[7] = 0;
		CrazdGlobals.global.vars[8] = 0;
		CrazdGlobals.global.vars[9] = 0;
		CrazdGlobals.global.vars[10] = 0;
		CrazdGlobals.global.vars[11] = 0;
		CrazdGlobals.global.vars[12] = 0;
		// vars[13] to vars[15] start at 1; every other listed entry starts at 0.
		CrazdGlobals.global.vars[13] = 1;
		CrazdGlobals.global.vars[14] = 1;
		CrazdGlobals.global.vars[15] = 1;
		CrazdGlobals.global.vars[16] = 0;
		CrazdGlobals.global.vars[17] = 0;
		CrazdGlobals.global.vars[18] = 0;
		CrazdGlobals.global.vars[19] = 0;
		// These overwrite the earlier zeroes so that vars[6] and vars[7] equal ax and ay (528,
		// 32). init_tut later moves both pairs together to 320, 224.
		CrazdGlobals.global.vars[6] = 528;
		CrazdGlobals.global.vars[7] = 32;
		CrazdGlobals.global.vars[21] = 0;
		CrazdGlobals.global.vars[20] = 0;
		CrazdGlobals.global.vars[22] = 0;
		CrazdGlobals.global.vars[23] = 0;
		CrazdGlobals.global.vars[24] = 0;
		CrazdGlobals.global.vars[25] = 0;
		CrazdGlobals.global.vars[19] = 0;
		CrazdGlobals.global.vars[26] = 0;
		CrazdGlobals.global.vars[27] = 0;
		CrazdGlobals.global.vars[28] = 0;
		CrazdGlobals.global.vars[29] = 0;
		CrazdGlobals.global.vars[30] = 0;
		CrazdGlobals.global.vars[31] = 0;
		CrazdGlobals.global.vars[32] = 0;
		CrazdGlobals.global.vars[33] = 0;
		CrazdGlobals.global.vars[34] = 0;
		CrazdGlobals.global.vars[35] = 0;
		CrazdGlobals.global.vars[36] = 0;
		CrazdGlobals.global.vars[37] = 0;
		CrazdGlobals.global.vars[38] = 0;
		CrazdGlobals.global.vars[39] = 0;
		CrazdGlobals.global.vars[40] = 0;
		CrazdGlobals.global.vars[41] = 0;
		CrazdGlobals.global.vars[42] = 0;
		CrazdGlobals.global.vars[43] = 0;
		CrazdGlobals.global.vars[44] = 0;
		CrazdGlobals.global.vars[45] = 0;
		CrazdGlobals.global.vars[46] = 0;
		CrazdGlobals.global.vars[47] = 0;
		CrazdGlobals.global.vars[48] = 0;
		CrazdGlobals.global.vars[49] = 0;
		CrazdGlobals.global.vars[50] = 0;
		CrazdGlobals.global.vars[51] = 0;
		CrazdGlobals.global.vars[52] = 0;
		CrazdGlobals.global.vars[53] = 0;
		CrazdGlobals.global.vars[54] = 0;
		CrazdGlobals.global.vars[55] = 0;
		CrazdGlobals.global.vars[56] = 0;
		CrazdGlobals.global.vars[57] = 0;
		CrazdGlobals.global.vars[58] = 0;
		CrazdGlobals.global.vars[59] = 0;
		CrazdGlobals.global.vars[60] = 0;
		CrazdGlobals.global.vars[61] = 0;
		CrazdGlobals.global.vars[62] = 0;
		CrazdGlobals.global.vars[63] = 0;
		CrazdGlobals.global.vars[64] = 0;
		CrazdGlobals.global.vars[65] = 0;
		CrazdGlobals.global.vars[66] = 0;
		CrazdGlobals.global.vars[67] = 0;
		CrazdGlobals.global.vars[68] = 0;
		CrazdGlobals.global.vars[69] = 0;
		CrazdGlobals.global.vars[70] = 0;
		CrazdGlobals.global.vars[71] = 0;
		CrazdGlobals.global.vars[72] = 0;
		CrazdGlobals.global.vars[73] = 0;
		CrazdGlobals.global.vars[74] = 0;
		CrazdGlobals.global.vars[75] = 0;
		CrazdGlobals.global.vars[76] = 0;
		CrazdGlobals.global.vars[77] = 0;
		CrazdGlobals.global.vars[78] = 0;
		CrazdGlobals.global.vars[79] = 0;
		CrazdGlobals.global.vars[80] = 0;
		CrazdGlobals.global.vars[81] = 0;
		CrazdGlobals.global.vars[82] = 0;
		CrazdGlobals.global.vars[83] = 0;
		CrazdGlobals.global.vars[85] = 0;
		CrazdGlobals.global.vars[86] = 0;
		CrazdGlobals.global.vars[87] = 0;
		CrazdGlobals.global.vars[88] = 0;
		CrazdGlobals.global.vars[89] = 0;
		CrazdGlobals.global.vars[90] = 0;
		CrazdGlobals.global.vars[91] = 0;
		CrazdGlobals.global.vars[92] = 0;
		CrazdGlobals.global.vars[93] = 0;
		CrazdGlobals.global.vars[94] = 0;
		CrazdGlobals.global.vars[95] = 0;
		CrazdGlobals.global.vars[96] = 0;
		// check_final requires vars[84] to be 0, so a fresh game starts in the state it accepts.
		CrazdGlobals.global.vars[84] = 0;
		CrazdGlobals.global.vars[97] = 0;
		CrazdGlobals.global.vars[98] = 0;
		CrazdGlobals.global.vars[99] = 0;
		CrazdGlobals.global.visit[15][15] = false;
		CrazdGlobals.global.visit[16][15] = false;
		CrazdGlobals.global.visit[16][14] = false;
		CrazdGlobals.global.visit[15][14] = false;
		CrazdGlobals.global.visit[14][14] = false;
		CrazdGlobals.global.visit[14][15] = false;
		CrazdGlobals.global.visit[13][15] = false;
		CrazdGlobals.global.visit[12][16] = false;
		CrazdGlobals.global.visit[12][15] = false;
		CrazdGlobals.global.visit[13][16] = false;
		CrazdGlobals.global.visit[14][16] = false;
		CrazdGlobals.global.visit[15][16] = false;
		CrazdGlobals.global.visit[16][16] = false;
		CrazdGlobals.global.visit[16][17] = false;
		CrazdGlobals.global.visit[15][17] = false;
		CrazdGlobals.global.visit[17][17] = false;
		CrazdGlobals.global.visit[18][17] = false;
		CrazdGlobals.global.visit[19][17] = false;
		CrazdGlobals.global.visit[20][17] = false;
		CrazdGlobals.global.visit[21][17] = false;
		CrazdGlobals.global.visit[22][17] = false;
		CrazdGlobals.global.visit[22][18] = false;
		CrazdGlobals.global.visit[22][19] = false;
		CrazdGlobals.global.visit[22][20] = false;
		CrazdGlobals.global.visit[21][20] = false;
		CrazdGlobals.global.visit[21][21] = false;
		CrazdGlobals.global.visit[21][22] = false;
		CrazdGlobals.global.visit[21][23] = false;
		CrazdGlobals.global.visit[21][24] = false;
		CrazdGlobals.global.visit[22][24] = false;
		CrazdGlobals.global.visit[23][24] = false;
		CrazdGlobals.global.visit[23][23] = false;
		CrazdGlobals.global.visit[23][22] = false;
		CrazdGlobals.global.visit[24][22] = false;
		CrazdGlobals.global.visit[25][22] = false;
		CrazdGlobals.global.visit[27][22] = false;
		CrazdGlobals.global.visit[27][22] = false;
		CrazdGlobals.global.visit[27][23] = false;
		CrazdGlobals.global.visit[27][24] = false;
		CrazdGlobals.global.visit[28][24] = false;
		CrazdGlobals.global.visit[29][24] = false;
		CrazdGlobals.global.visit[30][24] = false;
		CrazdGlobals.global.visit[30][23] = false;
		CrazdGlobals.global.visit[31][23] = false;
		CrazdGlobals.global.visit[32][23] = false;
		CrazdGlobals.global.visit[33][23] = false;
		CrazdGlobals.global.visit[34][23] = false;
		CrazdGlobals.global.visit[20][24] = false;
		CrazdGlobals.global.visit[20][21] = false;
		CrazdGlobals.global.visit[20][20] = false;
		CrazdGlobals.global.visit[21][19] = false;
		CrazdGlobals.global.visit[20][19] = false;
		CrazdGlobals.global.visit[17][16] = false;
		CrazdGlobals.global.visit[18][16] = false;
		CrazdGlobals.global.visit[19][16] = false;
		CrazdGlobals.global.visit[35][23] = false;
		CrazdGlobals.global.visit[27][23] = false;
		CrazdGlobals.global.visit[27][24] = false;
		CrazdGlobals.global.visit[27][25] = false;
		CrazdGlobals.global.visit[37][25] = false;
		CrazdGlobals.global.visit[35][25] = false;
		CrazdGlobals.global.visit[39][25] = false;
		CrazdGlobals.global.visit[39][24] = false;
		CrazdGlobals.global.visit[38][25] = false;
		CrazdGlobals.global.visit[20][16] = false;
		CrazdGlobals.global.visit[21][16] = false;
		CrazdGlobals.global.visit[22][16] = false;
		CrazdGlobals.global.visit[23][16] = false;
		CrazdGlobals.global.visit[24][16] = false;
		CrazdGlobals.global.visit[24][17] = false;
		CrazdGlobals.global.visit[24][18] = false;
		CrazdGlobals.global.visit[25][18] = false;
		CrazdGlobals.global.visit[25][19] = false;
		CrazdGlobals.global.visit[27][17] = false;
		CrazdGlobals.global.visit[27][18] = false;
		CrazdGlobals.global.visit[27][19] = false;
		CrazdGlobals.global.visit[27][17] = false;
		CrazdGlobals.global.visit[27][18] = false;
		CrazdGlobals.global.visit[27][19] = false;
		CrazdGlobals.global.visit[28][17] = false;
		CrazdGlobals.global.visit[28][18] = false;
		CrazdGlobals.global.visit[28][19] = false;
		CrazdGlobals.global.visit[29][20] = false;
		CrazdGlobals.global.visit[28][20] = false;
		CrazdGlobals.global.visit[29][19] = false;
		CrazdGlobals.global.visit[30][19] = false;
		CrazdGlobals.global.visit[30][18] = false;
		CrazdGlobals.global.visit[30][17] = false;
		CrazdGlobals.global.visit[30][16] = false;
		CrazdGlobals.global.visit[30][15] = false;
		CrazdGlobals.global.visit[30][14] = false;
		CrazdGlobals.global.visit[34][25] = false;
		// Fresh 41 by 27 grids replace any from a previous game, so map and teleport data do not
		// carry over.
		CrazdGlobals.global.map_c = new DSGrid(41, 27);
		CrazdGlobals.global.map_tele = new DSGrid(41, 27);
		CrazdGlobals.global.map_er = new DSGrid(41, 27);
		CrazdGlobals.global.map_ed = new DSGrid(41, 27);
		CrazdGlobals.global.visit_grid = new DSGrid(41, 27);
		CrazdGlobals.global.tel_x = new DSGrid(41, 27);
		CrazdGlobals.global.tel_y = new DSGrid(41, 27);
		CrazdGlobals.global.warpszz = new DSGrid(41, 27);
		{
			// Both loops start at 1, so column 0 and row 0 of map_c and visit_grid are left as the
			// new grid holds them. Only cells 1..40 by 1..26 are filled.
			for (int i = 1; i < 41; i++) {
				for (int j = 1; j < 27; j++) {
					CrazdGlobals.global.map_c.set(i, j, -16777216);
					CrazdGlobals.global.visit_grid.set(i, j, 0.0);
				}
			}
		}
		// orb has five entries, and calc_percent sums all of them as blocks.
		for (int i = 0; i < 5; i++) {
			CrazdGlobals.global.orb[i] = 0;
		}
	}

	public static void init_tut() throws ActivityChangeException {
		// init_vars must run first, because it resets stage, jump height and vars[6]/[7]. Running
		// it after the tutorial overrides would wipe them.
		CrazdScripts.init_vars();
		CrazdGlobals.global.stage_x = 1;
		// A stage of 1, 25 matches the room name passed to room_goto below.
		CrazdGlobals.global.stage_y = 25;
		CrazdGlobals.global.jump_height = 3.5;
		CrazdGlobals.global.vars[18] = 1;
		CrazdGlobals.global.level = 0;
		CrazdGlobals.global.moad = false;
		// The player is created at 320, 224, and both vars[6]/[7] and ax/ay are set to the same
		// point.
		GMLib.instance_create(320.0, 224.0, Obj_cha.class);
		CrazdGlobals.global.vars[6] = 320;
		CrazdGlobals.global.vars[7] = 224;
		CrazdGlobals.global.ax = 320;
		CrazdGlobals.global.ay = 224;
		GMLib.instance_create(0.0, 0.0, Obj_background.class);
		GMLib.instance_create(0.0, 0.0, Obj_foreground.class);
		GMLib.instance_create(0.0, 0.0, Obj_crazy.class);
		GMLib.instance_create(0.0, 0.0, Obj_show_where.class);
		GMLib.instance_create(0.0, 0.0, Obj_pants.class);
		GMLib.instance_create(0.0, 0.0, Obj_teleport.class);
		CrazdGlobals.global.trackSet = -1;
		{
			// The transition kind and step count are set before room_goto so the room change uses
			// them.
			Room.transition = TransitionKind.FADE_OUT_AND_IN;
			Room.transitionSteps = 15;
			// If room_goto throws ActivityChangeException, it propagates to the caller, as the
			// method signature declares.
			GMLib.room_goto("rm_1_25");
		}
		return;
	}

	public static int calc_percent() {
		double percentam = 0;
		percentam += CrazdGlobals.global.vars[51];
		percentam += CrazdGlobals.global.vars[48];
		percentam += CrazdGlobals.global.vars[36];
		percentam += CrazdGlobals.global.vars[43];
		percentam += CrazdGlobals.global.vars[44];
		percentam += CrazdGlobals.global.vars[38];
		percentam += CrazdGlobals.global.vars[39];
		percentam += CrazdGlobals.global.vars[40];
		percentam += CrazdGlobals.global.vars[41];
		percentam += CrazdGlobals.global.vars[42];
		percentam += CrazdGlobals.global.vars[37];
		percentam += CrazdGlobals.global.vars[34];
		percentam += CrazdGlobals.global.vars[35];
		// vars[33] counts as one block whenever it is positive, however large it grows. Most other
		// vars terms add their raw value.
		percentam += (CrazdGlobals.global.vars[33] > 0) ? 1 : 0;
		percentam += CrazdGlobals.global.vars[31];
		percentam += CrazdGlobals.global.vars[32];
		percentam += CrazdGlobals.global.vars[30];
		percentam += CrazdGlobals.global.vars[28];
		percentam += CrazdGlobals.global.vars[27];
		percentam += CrazdGlobals.global.vars[26];
		percentam += CrazdGlobals.global.vars[19];
		percentam += CrazdGlobals.global.vars[24];
		percentam += CrazdGlobals.global.vars[20];
		percentam += CrazdGlobals.global.vars[21];
		percentam += CrazdGlobals.global.vars[22];
		percentam += CrazdGlobals.global.vars[9];
		percentam += CrazdGlobals.global.vars[10];
		percentam += CrazdGlobals.global.vars[11];
		percentam += CrazdGlobals.global.vars[5];
		percentam += CrazdGlobals.global.vars[1];
		percentam += CrazdGlobals.global.vars[2];
		// vars[4] is capped to one block in the same way as vars[33].
		percentam += (CrazdGlobals.global.vars[4] > 0) ? 1 : 0;
		percentam += CrazdGlobals.global.vars[0];
		percentam += CrazdScripts.digit(CrazdGlobals.global.jump1);
		percentam += CrazdScripts.digit(CrazdGlobals.global.jump2);
		percentam += CrazdScripts.digit(CrazdGlobals.global.jump3);
		percentam += CrazdScripts.digit(CrazdGlobals.global.jump4);
		percentam += CrazdScripts.digit(CrazdGlobals.global.jump5);
		percentam += CrazdScripts.digit(CrazdGlobals.global.run1);
		percentam += CrazdScripts.digit(CrazdGlobals.global.run2);
		percentam += CrazdScripts.digit(CrazdGlobals.global.run3);
		percentam += CrazdScripts.digit(CrazdGlobals.global.run4);
		percentam += CrazdScripts.digit(CrazdGlobals.global.run5);
		percentam += CrazdScripts.digit(CrazdGlobals.global.run6);
		percentam += CrazdGlobals.global.orb[0];
		percentam += CrazdGlobals.global.orb[1];
		percentam += CrazdGlobals.global.orb[2];
		percentam += CrazdGlobals.global.orb[3];
		percentam += CrazdGlobals.global.orb[4];
		percentam += CrazdScripts.digit(CrazdGlobals.global.boss_klyde);
		percentam += CrazdScripts.digit(CrazdGlobals.global.boss_king);
		percentam += CrazdScripts.digit(CrazdGlobals.global.boss_hannah);
		percentam += CrazdScripts.digit(CrazdGlobals.global.boss_cheese);
		percentam += CrazdScripts.digit(CrazdGlobals.global.boss_whoa);
		percentam += CrazdScripts.digit(CrazdGlobals.global.get_choco);
		percentam += CrazdScripts.digit(CrazdGlobals.global.get_micro);
		percentam += CrazdScripts.digit(CrazdGlobals.global.get_cornea);
		percentam += CrazdScripts.digit(CrazdGlobals.global.z_press);
		percentam += CrazdScripts.digit(CrazdGlobals.global.z_press2);
		percentam += CrazdScripts.digit(CrazdGlobals.global.z_press3);
		percentam += CrazdScripts.digit(CrazdGlobals.global.z_press4);
		percentam += CrazdScripts.digit(CrazdGlobals.global.z_press5);
		percentam += CrazdScripts.digit(CrazdGlobals.global.life1);
		percentam += CrazdScripts.digit(CrazdGlobals.global.life2);
		percentam += CrazdScripts.digit(CrazdGlobals.global.life3);
		// All seven of vars[85] to vars[91] must be strictly above 1 to earn this single block. If
		// any one falls short, the whole term adds nothing.
		percentam += (((((((( (CrazdGlobals.global.vars[85] > 1)  && (CrazdGlobals.global.vars[86] > 1))  && (CrazdGlobals.global.vars[87] > 1))  && (CrazdGlobals.global.vars[88] > 1))  && (CrazdGlobals.global.vars[89] > 1))  && (CrazdGlobals.global.vars[90] > 1))  && (CrazdGlobals.global.vars[91] > 1) ) ) ?1:0);
		// A race_man value of 4 is worth one block, which is why reset_raceman leaves that value
		// untouched.
		percentam += ((CrazdGlobals.global.race_man == 4) ? 1 : 0);
		// The total is divided by 83 and floored, so 100 is reached only when percentam is exactly
		// 83. A total of 82 gives 98.79, floored to 98. A total of 84 gives 101.2, floored to 101,
		// which check_final rejects.
		double block_am = 83;
		double perc = (percentam / block_am) * 100;
		return (GMLib.floor(perc));
	}

	public static boolean check_final() {
		// Every condition must hold exactly: calc_percent must return exactly 100, vars[68] and
		// vars[69] must both equal 3, and vars[84] must be 0. A total that floors to 101 or more
		// fails just as one below 100 does.
		if (!(CrazdScripts.calc_percent() == 100 && CrazdGlobals.global.vars[68] == 3 && CrazdGlobals.global.vars[69] == 3 && CrazdGlobals.global.vars[84] == 0)) {
			return false;
		} else {
			return true;
		}
	}

}
