package owg.lgm.crazd.accessories;

import java.io.IOException;
import owg.lgm.GMLib;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.etc.Obj_credits_control;
import owg.lgm.crazd.etc.Obj_del_rex_sr;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.scenery.gamestuph.Obj_catch_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_gems_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_match_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_minigame_timer;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.util.DSGrid;
import owg.util.math.Clamp;

public class CrazdScripts {
	public static int calc_final_score() {
		final int score = calc_score();
		// A vars[54] value of 1 adds 1000 and 2 subtracts 1000. Any other value leaves the score
		// unchanged, so a score of 7500 with vars[54] == 2 gives 6500.
		return CrazdGlobals.global.vars[54] == 1 ? score + 1000 : CrazdGlobals.global.vars[54] == 2 ? score - 1000 : score;
	}
	public static void addCredit(final Obj_credits_control l, final int i, final int time, final String text, final int type,
			final int image) {
		// Appends at slot current and then advances it. Each array needs a free slot at that
		// index, or an ArrayIndexOutOfBoundsException is thrown.
		l.time[l.current] = time;
		l.text[l.current] = text;
		l.type[l.current] = type;
		l.imag[l.current] = image;
		l.current++;
	}
	public static void minigame_start(final int ticketCost, final int duration, final int gameType) {
		// Picked once, before the dialog is built, so the refusal line stays fixed for this
		// dialog. Values 0 to 6 each match exactly one refusal line below.
		final int r = GMLib.choose(0, 1, 2, 3, 4, 5, 6);
		// This method never returns normally. It always throws ActivityChangeException carrying
		// the dialog, so callers must let it propagate for the dialog to run.
		throw new ActivityChangeException(new CrazdDialog() {
			@Override
			public void dialog() {
				if (CrazdGlobals.global.vars[45] >= ticketCost) {
					if (question("Do you want to hear how to play?", "Yes.", "No.") == 0) {
						if (gameType == 1)
							converse(
									"Alright, this one is simple. Just catch all the coins you can before time runs out. Be sure to avoid anvils.");
						if (gameType == 2)
							converse(
									"Okay, to play this game, shoot the fire targets with fire and ice targets with ice.");
						if (gameType == 3)
							converse(
									"Sexy! Aight dawg, all you have to do in this is keep the ball up as long as you can.");
						if (gameType == 4) {
							converse("Awesome! Alright all you have to do is wait for gems to appear and" + " repeatedly"
									+ " tap " + CrazdScripts.key_str(GMLib.instance(Obj_keyboard.class).k_action)
									+ " to polish them.");
						}
					}
					// Type 1 skips the scoring question entirely.
					if (gameType != 1) {
						if (question("Do you want to hear about scoring?", "Yes.", "No.") == 0) {
							if (gameType == 2) {
								converse("Each" + " target destroyed properly gives you coins, if you do not shoot"
										+ " the target" + " with the correct item, you will lose several coins.");
							}
							if (gameType == 3) {
								converse("The amount of coins you receive from this depends on" + " how long you can"
										+ " hold up" + " the ball.");
							}
							if (gameType == 4) {
								converse("Depending on how dirty each gem is, they will" + " drop coins.");
							}
						}
					}
					// State changes happen only after the explanations, and only on the branch
					// where the player has enough tickets.
					CrazdGlobals.global.vars[45] -= 1;
					CrazdGlobals.global.vars[46] = 1;
					CrazdGlobals.global.vars[47] = duration;
					CrazdScripts.show_boss_wall();
					// The timer's ma and vars[47] both receive the same duration.
					GMLib.instance_create(0, 0, Obj_minigame_timer.class).ma = duration;
					CrazdScripts.shake(10);
					if (gameType == 1) {
						GMLib.instance_create(0, 0, Obj_catch_game_controller.class);
					}
					if (gameType == 2) {
						GMLib.instance_create(0, 0, Obj_match_game_controller.class);
					}
					if (gameType == 4) {
						GMLib.instance_create(0, 0, Obj_gems_game_controller.class);
					}
				} else {
					if (r == 0)
						converse("Whoa" + " whoa whoa there, buddy. You need" + " a ticket" + " to play games.");
					if (r == 1)
						converse("Uhh, you need a ticket to play games.");
					if (r == 2)
						converse("Dude, if(you're going to play, " + "you need a ticket.");
					if (r == 3)
						converse("Bro, you're going to need a ticket to" + " play this.");
					if (r == 4)
						converse("No free rides, punk.");
					if (r == 5)
						converse("Why don't you get some cash together and get a ticket" + " to play?");
					if (r == 6)
						converse("Perhaps you missed the ticket desk at the front?");
				}
			}
		});
	}
	public static void gatherTeles(final Obj_tele_common l) {
		int i;
		int j;
		// Grids are 41 by 27, but both loops start at 1, covering columns 1 to 40 and rows 1 to
		// 26. Index 0 is never touched here.
		l.grid_x = new DSGrid(41, 27);
		l.grid_y = new DSGrid(41, 27);
		l.grid_e = new DSGrid(41, 27);
		for (i = 1; i < 41; ++i) {
			for (j = 1; j < 27; ++j) {
				l.grid_x.set(i, j, 0.00);
				l.grid_y.set(i, j, 0.00);
				/* Reset enabled flag. */
				l.grid_e.set(i, j, 0.00);
			}
		}
		// Each add lands on a cell just reset to zero, so it acts as a plain set. Adding to the
		// same cell twice would sum the two values. Cells (6,7), (6,5) and (1,5) deliberately
		// share one destination.
		l.grid_x.add(15, 15, 528.0);
		l.grid_y.add(15, 15, 192.0);
		l.grid_x.add(12, 15, 112.0);
		l.grid_y.add(12, 15, 96.0);
		l.grid_x.add(32, 12, 384.0);
		l.grid_y.add(32, 12, 192.0);
		l.grid_x.add(28, 23, 320.0);
		l.grid_y.add(28, 23, 224.0);
		l.grid_x.add(17, 19, 528.0);
		l.grid_y.add(17, 19, 224.0);
		l.grid_x.add(32, 20, 112.0);
		l.grid_y.add(32, 20, 320.0);
		l.grid_x.add(39, 20, 416.0);
		l.grid_y.add(39, 20, 272.0);
		l.grid_x.add(40, 6, 496.0);
		l.grid_y.add(40, 6, 320.0);
		l.grid_x.add(32, 18, 112.0);
		l.grid_y.add(32, 18, 112.0);
		l.grid_x.add(37, 16, 576.0);
		l.grid_y.add(37, 16, 224.0);
		l.grid_x.add(40, 18, 160.0);
		l.grid_y.add(40, 18, 368.0);
		l.grid_x.add(15, 23, 128.0);
		l.grid_y.add(15, 23, 256.0);
		l.grid_x.add(14, 20, 528.0);
		l.grid_y.add(14, 20, 384.0);
		l.grid_x.add(12, 13, 112.0);
		l.grid_y.add(12, 13, 384.0);
		l.grid_x.add(32, 14, 320.0);
		l.grid_y.add(32, 14, 128.0);
		l.grid_x.add(36, 15, 432.0);
		l.grid_y.add(36, 15, 160.0);
		l.grid_x.add(6, 7, 320.0);
		l.grid_y.add(6, 7, 208.0);
		l.grid_x.add(6, 5, 320.0);
		l.grid_y.add(6, 5, 208.0);
		l.grid_x.add(1, 5, 320.0);
		l.grid_y.add(1, 5, 208.0);
		l.grid_x.add(18, 13, 368.0);
		l.grid_y.add(18, 13, 368.0);
		l.grid_x.add(18, 8, 80.0);
		l.grid_y.add(18, 8, 224.0);
		l.grid_x.add(33, 26, 272.0);
		l.grid_y.add(33, 26, 304.0);
		l.grid_x.add(40, 25, 288.0);
		l.grid_y.add(40, 25, 320.0);
		l.grid_x.add(5, 25, 320.0);
		l.grid_y.add(5, 25, 352.0);
		l.grid_x.add(24, 25, 256.0);
		l.grid_y.add(24, 25, 304.0);
		l.grid_x.add(35, 23, 256.0);
		l.grid_y.add(35, 23, 320.0);
		l.grid_x.add(34, 25, 384.0);
		l.grid_y.add(34, 25, 256.0);
		l.grid_x.add(33, 23, 432.0);
		l.grid_y.add(33, 23, 208.0);
		l.grid_x.add(28, 24, 112.0);
		l.grid_y.add(28, 24, 256.0);
		l.grid_x.add(23, 22, 384.0);
		l.grid_y.add(23, 22, 400.0);
		l.grid_x.add(21, 20, 240.0);
		l.grid_y.add(21, 20, 32.0);
		l.grid_x.add(18, 17, 512.0);
		l.grid_y.add(18, 17, 320.0);
		l.grid_x.add(22, 17, 560.0);
		l.grid_y.add(22, 17, 320.0);
		l.grid_x.add(30, 18, 480.0);
		l.grid_y.add(30, 18, 176.0);
		l.grid_x.add(30, 15, 112.0);
		l.grid_y.add(30, 15, 224.0);
		l.grid_x.add(29, 20, 336.0);
		l.grid_y.add(29, 20, 368.0);
		l.grid_x.add(25, 16, 224.0);
		l.grid_y.add(25, 16, 224.0);
		l.grid_x.add(28, 15, 560.0);
		l.grid_y.add(28, 15, 160.0);
		l.grid_x.add(20, 16, 288.0);
		l.grid_y.add(20, 16, 384.0);
		l.grid_x.add(28, 19, 208.0);
		l.grid_y.add(28, 19, 352.0);
		l.grid_x.add(19, 14, 192.0);
		l.grid_y.add(19, 14, 336.0);
		l.grid_x.add(28, 10, 160.0);
		l.grid_y.add(28, 10, 352.0);
		l.grid_x.add(33, 10, 224.0);
		l.grid_y.add(33, 10, 320.0);
		l.grid_x.add(35, 7, 320.0);
		l.grid_y.add(35, 7, 352.0);
		l.grid_x.add(33, 6, 320.0);
		l.grid_y.add(33, 6, 352.0);
		l.grid_x.add(26, 24, 64.0);
		l.grid_y.add(26, 24, 256.0);
		l.grid_x.add(25, 23, 600.0);
		l.grid_y.add(25, 23, 128.0);
		l.grid_x.add(25, 20, 448.0);
		l.grid_y.add(25, 20, 384.0);
		l.grid_x.add(32, 19, 128.0);
		l.grid_y.add(32, 19, 224.0);
		l.grid_x.add(32, 13, 160.0);
		l.grid_y.add(32, 13, 384.0);
		l.grid_x.add(13, 12, 480.0);
		l.grid_y.add(13, 12, 352.0);
		l.grid_x.add(22, 22, 192.0);
		l.grid_y.add(22, 22, 64.0);
		l.grid_x.add(31, 14, 448.0);
		l.grid_y.add(31, 14, 288.0);
		// A cell is enabled only when both its x and y values are nonzero. The map_c check runs
		// afterwards and overrides that, so a cell whose map_c value equals exactly 0xFF000000
		// ends up disabled. Swapping the two checks would let such cells stay enabled.
		for (i = 1; i < 41; ++i) {
			for (j = 1; j < 27; ++j) {
				if (l.grid_x.getInt(i, j) != 0 && l.grid_y.getInt(i, j) != 0) {
					l.grid_e.set(i, j, 1.0);
				}
				if (CrazdGlobals.global.map_c.getInt(i, j) == 0xFF000000) {
					l.grid_e.set(i, j, 0.0);
				}
			}
		}
	}
	public static int digit(final int i) {
		return Clamp.clampC(i, 0, 9);
	}
	public static void write_storage() {
		write_storage(true);
	}
	public static void write_storage_nocoin() {
		write_storage(false);
	}
	/**
	 * Per-file keys are written only when vars[18] is 0 and savefileno is 1, 2 or 3. REGISTRY keys
	 * are always written. Passing false skips only COINS. An IOException is printed and swallowed,
	 * and the ini is closed either way.
	 */
	public static void write_storage(final boolean w) {
		try {
			final GMLib.Ini ini = GMLib.ini_open("CrazdStorage.ini");
			try {
				if (CrazdGlobals.global.vars[18] == 0) {
					final int savefileno = CrazdGlobals.global.savefileno;
					if (savefileno == 1)
						ini.write_real("TIMES", "FILE 1", CrazdGlobals.global.s_play);
					if (savefileno == 2)
						ini.write_real("TIMES", "FILE 2", CrazdGlobals.global.s_play);
					if (savefileno == 3)
						ini.write_real("TIMES", "FILE 3", CrazdGlobals.global.s_play);
					if (savefileno == 1)
						ini.write_real("DEATHS", "FILE 1", CrazdGlobals.global.vars[16]);
					if (savefileno == 2)
						ini.write_real("DEATHS", "FILE 2", CrazdGlobals.global.vars[16]);
					if (savefileno == 3)
						ini.write_real("DEATHS", "FILE 3", CrazdGlobals.global.vars[16]);
					if (w) {
						if (savefileno == 1)
							ini.write_real("COINS", "FILE 1", CrazdGlobals.global.b_coins);
						if (savefileno == 2)
							ini.write_real("COINS", "FILE 2", CrazdGlobals.global.b_coins);
						if (savefileno == 3)
							ini.write_real("COINS", "FILE 3", CrazdGlobals.global.b_coins);
					}
				}
				ini.write_real("REGISTRY", "WIN", (CrazdGlobals.global.win ? 1.0 : 0.0));
				ini.write_real("REGISTRY", "NEVERPLAYED", (CrazdGlobals.global.neverplayed ? 1.0 : 0.0));
				ini.write_real("REGISTRY", "LASTPLAYED", CrazdGlobals.global.lastplayed);
			} finally {
				if (ini != null) {
					ini.close();
				}
			}
		} catch (final IOException ioe) {
			ioe.printStackTrace();
		}
	}
	/**
	 * Missing keys read as 0, and stored reals are truncated to int. A savefileno outside 1 to 3
	 * leaves all three globals untouched. REGISTRY values are not read back here.
	 */
	public static void read_storage() {
		try {
			final int place = CrazdGlobals.global.savefileno;
			final GMLib.Ini ini = GMLib.ini_open("CrazdStorage.ini");
			try {
				if (place == 1)
					CrazdGlobals.global.s_play = (int) ini.read_real("TIMES", "FILE 1", 0.0);
				if (place == 2)
					CrazdGlobals.global.s_play = (int) ini.read_real("TIMES", "FILE 2", 0.0);
				if (place == 3)
					CrazdGlobals.global.s_play = (int) ini.read_real("TIMES", "FILE 3", 0.0);
				if (place == 1)
					CrazdGlobals.global.vars[16] = (int) ini.read_real("DEATHS", "FILE 1", 0.0);
				if (place == 2)
					CrazdGlobals.global.vars[16] = (int) ini.read_real("DEATHS", "FILE 2", 0.0);
				if (place == 3)
					CrazdGlobals.global.vars[16] = (int) ini.read_real("DEATHS", "FILE 3", 0.0);
				if (place == 1)
					CrazdGlobals.global.b_coins = (int) ini.read_real("COINS", "FILE 1", 0.0);
				if (place == 2)
					CrazdGlobals.global.b_coins = (int) ini.read_real("COINS", "FILE 2", 0.0);
				if (place == 3)
					CrazdGlobals.global.b_coins = (int) ini.read_real("COINS", "FILE 3", 0.0);
			} finally {
				if (ini != null) {
					ini.close();
				}
			}
		} catch (final IOException ioe) {
			ioe.printStackTrace();
		}
	}
	public static int calc_score() {
		/* Must have some value as base. */
		if (CrazdGlobals.global.crazy_sm <= 0.0) {
			CrazdGlobals.global.crazy_sm = 0.25;
		}
		if (CrazdGlobals.global.s_play <= 0) {
			CrazdGlobals.global.s_play = 1;
		}
		// Worked example: with crazy_sm 360, s_play 160, crazy 0 and crazy_num 0, the penalty is
		// floor(2 + 0 + 0 + 10) = 12. s_play / 16 is integer division.
		return 6000 + calc_percent() * 1000 + calc_coins_2() + CrazdGlobals.global.rooms_visited * 10
				- GMLib.floor(CrazdGlobals.global.crazy_sm / 180.0 + CrazdGlobals.global.crazy / 4
						+ CrazdGlobals.global.crazy_num + CrazdGlobals.global.s_play / 16);
	}
	public static void show_boss_wall() {
		{
			// Affects only walls that exist now. Walls created later keep their own set value.
			final Obj_boss_wall[] arr = GMLib.instances(Obj_boss_wall.class);
			final int cou = arr.length;
			for (int cn = 0; cn < cou; ++cn) {
				final Obj_boss_wall l = arr[cn];
				l.set = 1;
			}
		}
	}
	public static void hide_boss_wall() {
		{
			final Obj_boss_wall[] arr = GMLib.instances(Obj_boss_wall.class);
			final int cou = arr.length;
			for (int cn = 0; cn < cou; ++cn) {
				final Obj_boss_wall l = arr[cn];
				l.set = -1;
			}
		}
	}
	public static void kill_rexy() {
		GMLib.instance_create(0, 0, Obj_del_rex_sr.class);
	}
}
