package owg.lgm.crazd.accessories;

import static owg.lgm.crazd.accessories.CrazdGlobals.global;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import owg.lgm.GMLib;
import owg.lgm.GMLib.Ini;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_background;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_foreground;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.crazd.menus.endscores.Obj_endscores;
import owg.lgm.crazd.menus.endscores.Obj_score_commons;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.util.DSGrid;
import owg.util.math.Clamp;

public class CrazdScripts {

	public static void load_2(Obj_tele_common obj_tele_common, int i) throws ActivityChangeException {
		if (GMLib.file_exists("CrazdSave" + i, true)) {
			// read the warps map
			global.warpszz = new DSGrid(41, 27);
			if (GMLib.file_exists("CrazdWarps" + i + ".ini", true)) {
				try (BufferedReader buf = GMLib.file_text_open_read("CrazdWarps" + i + ".ini")) {
					global.warpszz.read(require(buf));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// vars[45] is kept across a load everywhere except rm_menu; it is put back after the
			// save is read.
			int temp_v = 0;
			if (!GMLib.room().equals("rm_menu")) {
				temp_v = (int) global.vars[45];
			}
			// This must run before b_coins is zeroed below, or the display string would always be
			// "0".
			if (GMLib.room().equals("rm_menu")) {
				global.coin_amt = "";
			} else {
				global.coin_amt = String.valueOf(global.b_coins);
			}

			// Hints are cleared first so that any hint past the end of the saved hint row reads as
			// false.
			for (int i2 = 0; i2 < global.givenHint.length; i2++) {
				global.givenHint[i2] = false;
			}

			global.lood = true;
			global.b_coins = 0;
			// Fields read before a failed line keep their new values and later fields keep their
			// old ones. Loading still goes on past the catch to teleports, the character and the
			// room change.
			try (BufferedReader buf = GMLib.file_text_open_read("CrazdSave" + i)) {
				require(buf);
				require(buf);
				global.myversion = Double.parseDouble(require(buf));

				global.myversion = 90000;

				// vars
				String line = require(buf);
				// The row must hold at least 99 characters. A shorter row throws
				// StringIndexOutOfBoundsException, which the catch below does not handle.
				for (int g = 0; g <= 98; g++) {
					global.vars[g] = c2i(line, g);
				}

				global.ground_color = Integer.parseInt(require(buf));

				// s_play
				global.s_play = Integer.parseInt(require(buf));

				// wind_dir
				global.wind_dir = Double.parseDouble(require(buf));

				// rain_speed
				global.rain_speed = Double.parseDouble(require(buf));

				// rain_exists
				global.rain_exist = Integer.parseInt(require(buf)) > 0;

				// unused line
				require(buf);
				global.savefileno = i;

				// rain_time
				global.rain_time = Integer.parseInt(require(buf));

				// crazy
				global.crazy_sm = Double.parseDouble(require(buf));

				// helt_perc
				global.helt_perc = Double.parseDouble(require(buf));

				global.map_c = new DSGrid(41, 27);
				global.visit_grid = new DSGrid(41, 27);

				// Index 0 of either axis is never filled. visit_grid stays 0 everywhere; the map_c
				// fill is replaced by the file values below.
				for (int g3 = 1; g3 < 41; g3++) {
					for (int g4 = 1; g4 < 27; g4++) {
						global.map_c.set(g3, g4, -0x1000000);
						global.visit_grid.set(g3, g4, 0);
					}
				}

				// This reads 40 × 26 = 1040 lines with x as the outer loop, so the file order is
				// column by column.
				for (int g3 = 1; g3 < 41; g3++) {
					for (int g4 = 1; g4 < 27; g4++) {
						global.map_c.set(g3, g4, Integer.parseInt(require(buf)));

						// -16777216 is the same value as -0x1000000 above. Any other colour marks
						// the cell as visited.
						if (global.map_c.getInt(g3, g4) != -16777216) {
							global.visit[g3][g4] = true;
						} else {
							global.visit[g3][g4] = false;
						}
					}
				}

				global.area_name = require(buf);

				global.rooms_visited = Integer.parseInt(require(buf));

				// crazy_num
				global.crazy_num = Integer.parseInt(require(buf));

				// flags saved into a string
				String flags = require(buf);
				global.get_choco = c2b(flags, 0);
				global.get_cornea = c2b(flags, 1);
				global.get_micro = c2b(flags, 2);
				global.z_press = c2b(flags, 3);
				global.z_press2 = c2b(flags, 4);
				global.z_press3 = c2b(flags, 5);
				global.z_press4 = c2b(flags, 6);
				global.z_press5 = c2b(flags, 7);

				global.final_open = c2b(flags, 8);
				global.fb_open = c2b(flags, 9);

				global.orb[0] = c2i(flags, 10);
				global.orb[1] = c2i(flags, 11);
				global.orb[2] = c2i(flags, 12);
				global.orb[3] = c2i(flags, 13);
				global.orb[4] = c2i(flags, 14);

				global.borb[0] = c2b(flags, 15);
				global.borb[1] = c2b(flags, 16);
				global.borb[2] = c2b(flags, 17);
				global.borb[3] = c2b(flags, 18);

				global.jump1 = c2b(flags, 19);
				global.jump2 = c2b(flags, 20);
				global.jump3 = c2b(flags, 21);
				global.jump4 = c2b(flags, 22);
				global.jump5 = c2b(flags, 23);

				global.run1 = c2b(flags, 24);
				global.run2 = c2b(flags, 25);
				global.run3 = c2b(flags, 26);
				global.run4 = c2b(flags, 27);
				global.run5 = c2b(flags, 28);
				global.run6 = c2b(flags, 29);

				global.life1 = c2b(flags, 30);
				global.life2 = c2b(flags, 31);
				global.moad = c2b(flags, 32);
				global.level = c2i(flags, 33);
				global.boss_cheese = c2b(flags, 34);
				global.boss_whoa = c2i(flags, 35);
				global.race_man = c2i(flags, 36);
				global.life3 = c2b(flags, 37);
				global.is_play = c2b(flags, 38);
				global.paper_town = c2b(flags, 39);
				global.final_area = c2b(flags, 40);
				global.fire = c2b(flags, 41);
				global.the_secret = c2b(flags, 42);
				global.down_pressed = c2b(flags, 43);
				global.jhabibi = c2b(flags, 44);
				global.boss_klyde = c2b(flags, 45); 
				global.boss_king = c2b(flags, 46);
				global.boss_hannah = c2b(flags, 47);
				global.crazy = c2i(flags, 48);

				// read energy
				global.energy = Double.parseDouble(require(buf));

				// bg color
				global.bg_col = Integer.parseInt(require(buf));

				// bg image
				global.bg_img = Integer.parseInt(require(buf));

				// move to the chosen room
				global.stage_x = Integer.parseInt(require(buf));

				global.stage_y = Integer.parseInt(require(buf));

				// set jump height
				global.jump_height = Double.parseDouble(require(buf));

				// set run max
				global.run_max = Double.parseDouble(require(buf));

				// set multiply factor
				global.multiply = Double.parseDouble(require(buf));

				// player position
				global.ax = Integer.parseInt(require(buf));

				global.ay = Integer.parseInt(require(buf));

				line = require(buf);
				// A coins row shorter than the array leaves the remaining coins with their current
				// values.
				for (int g2 = 0; g2 < global.coins.length; g2++) {
					if (g2 < line.length()) {
						global.coins[g2] = c2b(line, g2);
					}
				}

				global.b_coins = Integer.parseInt(require(buf));

				line = require(buf);
				// A hint row longer than givenHint throws ArrayIndexOutOfBoundsException.
				for (int g2 = 0; g2 < line.length(); g2++) {
					global.givenHint[g2] = c2b(line, g2);
				}

				global.vars[16] = Integer.parseInt(require(buf));

				int temp = (int) global.vars[16];
				global.vars[16] = 0;
				global.vars[16] = temp;

			} catch (IOException | NumberFormatException e) {
				e.printStackTrace();
			}
			if (!GMLib.room().equals("rm_menu")) {
				global.vars[45] = temp_v;
			}

			global.vars[46] = 0;
			global.vars[47] = 0;
			gatherTeles(obj_tele_common);
			// Only a race_man value of 4 survives a reload.
			if (global.race_man != 4) {
				global.race_man = 0;
			}
			global.vars[6] = global.ax;
			global.vars[7] = global.ay;
			global.jump_height = fix_jump();
			fix_life();

			global.savefileno = i;
			// The old character is removed before read_storage and created again at the loaded ax,
			// ay.
			if (GMLib.instance_exists(Obj_cha.class)) {
				GMLib.instance_destroy_all(Obj_cha.class);
			}
			read_storage();

			GMLib.instance_create(global.ax, global.ay, Obj_cha.class);
			// The HUD objects are created only once, keyed on whether a background exists.
			if (!GMLib.instance_exists(Obj_background.class)) {
				GMLib.instance_create(0, 0, Obj_background.class);
				GMLib.instance_create(0, 0, Obj_foreground.class);
				GMLib.instance_create(0, 0, Obj_crazy.class);
				GMLib.instance_create(0, 0, Obj_show_where.class);
				GMLib.instance_create(0, 0, Obj_pants.class);
				GMLib.instance_create(0, 0, Obj_teleport.class);
			}
			global.to_play = true;
			// For example, stage 3,5 goes to "rm_3_5".
			GMLib.room_goto("rm_" + global.stage_x + "_" + global.stage_y);
		}
	}

	/**
	 * Any character other than '0' counts as true, including spaces.
	 */
	protected static boolean c2b(String flags, int i) {
		return flags.charAt(i) != '0';
	}
	
	/**
	 * '7' gives 7. Any other character falls outside 0..9 before clampC.
	 */
	protected static int c2i(String line, int i) {
		return Clamp.clampC(line.charAt(i) - '0', 0, 9);
	}

	/**
	 * A missing line becomes an EOFException, so the load's IOException catch stops reading there.
	 */
	protected static String require(BufferedReader buf) throws IOException {
		String row = buf.readLine();
		if (row == null) {
			throw new EOFException("Unexpected end of file");
		}
		return row;
	}

	public static void menu_load(Obj_tele_common magic, int i) {
		load_2(magic, i);
	}

	/**
	 * The comparison is inclusive, so an exact balance can be afforded.
	 */
	public static boolean canAfford(int amount) {
		return (calc_coins_2() >= amount);
	}

	public static void wipe_scores() {
		try (Ini ini = GMLib.ini_open("CrazdRecords.ini")) {
			// Integer.MIN_VALUE marks an empty slot, so any real score ranks above it.
			// read_records uses it as the default too.
			ini.write_real("SCORES", "A", Integer.MIN_VALUE);
			ini.write_real("SCORES", "B", Integer.MIN_VALUE);
			ini.write_real("SCORES", "C", Integer.MIN_VALUE);
			ini.write_real("SCORES", "D", Integer.MIN_VALUE);
			ini.write_real("SCORES", "E", Integer.MIN_VALUE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The return value is the 0-based place: 0 is top, and 5 means the score was not kept.
	 * Comparisons are strict, so a tie ranks below the existing score. For example, with
	 * 50,40,30,20,10 a score of 35 returns 2, 30 and 20 shift down, and 10 is dropped. The place
	 * is returned even if the write fails.
	 */
	public static int write_scores(Obj_endscores me, int score) {
		int place = 0;
		if (score > me.score1) {
			me.score5 = me.score4;
			me.score4 = me.score3;
			me.score3 = me.score2;
			me.score2 = me.score1;
			me.score1 = score;
		} else if (score > me.score2) {
			me.score5 = me.score4;
			me.score4 = me.score3;
			me.score3 = me.score2;
			me.score2 = score;
			place = 1;
		} else if (score > me.score3) {
			me.score5 = me.score4;
			me.score4 = me.score3;
			me.score3 = score;
			place = 2;
		} else if (score > me.score4) {
			me.score5 = me.score4;
			me.score4 = score;
			place = 3;
		} else if (score > me.score5) {
			me.score5 = score;
			place = 4;
		} else {
			place = 5;
		}

		try (Ini ini = GMLib.ini_open("CrazdRecords.ini")) {
			ini.write_real("SCORES", "A", me.score1);
			ini.write_real("SCORES", "B", me.score2);
			ini.write_real("SCORES", "C", me.score3);
			ini.write_real("SCORES", "D", me.score4);
			ini.write_real("SCORES", "E", me.score5);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return place;
	}

	public static void write_records(Obj_score_commons me) {
		try (Ini ini = GMLib.ini_open("CrazdRecords.ini")) {
			// The beaten flag is stored separately for each mode.
			if (!global.moad) {
				ini.write_real("RECORDS", "B_0", 1);
			} else {
				ini.write_real("RECORDS", "B_1", 1);
			}
			int s = global.s_play;
			int d = (int) global.vars[16];
			int p = calc_percent();
			int k = calc_coins_2();
			int c = (int) global.crazy_num;
			// Each record only ever grows; all five are rewritten every time.
			if (s > me.time) {
				me.time = s;
			}
			if (global.moad) {// deaths are recorded in moad mode, crazy count otherwise
				if (d > me.deat) {
					me.deat = d;
				}
			} else {
				if (c > me.craz) {
					me.craz = c;
				}
			}
			if (k > me.coin) {
				me.coin = k;
			}
			if (p > me.perc) {
				me.perc = p;
			}

			ini.write_real("RECORDS", "TIME", me.time);
			ini.write_real("RECORDS", "DEATHS", me.deat);
			ini.write_real("RECORDS", "CRAZY", me.craz);
			ini.write_real("RECORDS", "PERCENT", me.perc);
			ini.write_real("RECORDS", "COINS", me.coin);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void read_records(Obj_score_commons me) {
		try (Ini ini = GMLib.ini_open("CrazdRecords.ini")) {
			me.time = (int) ini.read_real("RECORDS", "TIME", 0);
			me.deat = (int) ini.read_real("RECORDS", "DEATHS", 0);
			me.perc = (int) ini.read_real("RECORDS", "PERCENT", 0);
			me.coin = (int) ini.read_real("RECORDS", "COINS", 0);
			me.craz = (int) ini.read_real("RECORDS", "CRAZY", 0);
			// Only a stored value of exactly 1 counts as beaten.
			me.bea0 = ini.read_real("RECORDS", "B_0", 0) == 1.0;
			me.bea1 = ini.read_real("RECORDS", "B_1", 0) == 1.0;

			me.score1 = (int) ini.read_real("SCORES", "A", Integer.MIN_VALUE);
			me.score2 = (int) ini.read_real("SCORES", "B", Integer.MIN_VALUE);
			me.score3 = (int) ini.read_real("SCORES", "C", Integer.MIN_VALUE);
			me.score4 = (int) ini.read_real("SCORES", "D", Integer.MIN_VALUE);
			me.score5 = (int) ini.read_real("SCORES", "E", Integer.MIN_VALUE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
