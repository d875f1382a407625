/*
 * Runs an animated title menu made of ten linked sub-menus for starting, continuing, erasing and
 * configuring games, backed by up to three save slots stored as files CrazdSave1 to CrazdSave3,
 * each with an optional .bmp preview. createEvent fills per-menu tables of titles, subtitles,
 * actions, button positions, scales and alphas. Keyboard input in step and clicks in mouseEvent
 * move the selection m_p within the open menu m_t, then call confirm, which runs the chosen
 * action. Actions switch menus by setting m_t and m_p, staging new text in nts and nss, and
 * setting chg to 1; step then plays the text cross-fade and eases scales, alphas, colors and the
 * logo spin. render only draws that state, so every visual change has to go through step.
 */
package owg.lgm.crazd.menus.shin;

import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.hud.Obj_blind;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.crazd.keyboardcontrol.Obj_change_controls;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.keyboardcontrol.Obj_touch_config_menu;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.util.math.Lerp;
import owg.util.math.Modulo;
import owg.util.math.Trig;

public class Obj_menu2 extends Obj_tele_common implements MouseListener {

	/*
	 * 0 is main menu, 1 is game mode, 2 is game difficulty, 3 is file selection,
	 * 4 is file overwriting, 5 is file loading, 6 is file erasing, 7 is delete
	 * confirmation, 8 is tutorials, 9 is options and stats
	 */

	int alp_dir;
	/**
	 * Alpha of the title and subtitle text. It falls by 0.1 per step while chg is 1 and rises back
	 * toward 1 while chg is 2.
	 */
	double tlp;
	/**
	 * Cached preview sprites for slots 1 to 3. render loads them lazily from the .bmp files and
	 * disposes them when those files vanish; roomEnd also disposes them.
	 */
	Sprite[] imag = new Sprite[3];
	/**
	 * Per-slot preview alpha in about 0..1. In a file menu it moves by 0.1 per step toward 1 for
	 * the hovered slot; otherwise it moves toward 0.
	 */
	double[] img_alp = new double[3];
	/**
	 * Gates cursor movement, clicks, Escape and the running of actions; while it is false none of
	 * them take effect. This class only ever clears it.
	 */
	public boolean may;
	/**
	 * Text transition state: 0 is idle, 1 fades the current text out, 2 fades the new text in.
	 * Actions set it to 1 after staging nts and nss.
	 */
	int chg;
	/**
	 * Subtitle currently drawn below the title; it is replaced only when a fade-out finishes.
	 */
	String sst;
	String tst;
	/**
	 * Alpha of the spinning logo. It drops to 0 before any save preview fades in, and it returns
	 * only after all previews reach 0.
	 */
	double men_alp;
	/**
	 * Title per menu. Entry 0 is rebuilt every step so it follows the current controls.
	 */
	String[] title = new String[10];
	/**
	 * s_til and scr are parallel arrays indexed by [menu][item]: the subtitle shown for an item
	 * and the action confirm runs for it. Cells at or past itemCounts stay null.
	 */
	String[][] s_til = new String[10][6];
	Runnable[][] scr = new Runnable[10][6];
	/**
	 * Button scale per [menu][item]. It eases between 0.5 when unselected and 1 when selected;
	 * entries past a menu's item count stay at 0 and are never animated.
	 */
	double[][] m_x = new double[10][6];
	/**
	 * Despite the name, holds the horizontal screen position of each button. Every button shares
	 * the vertical position y + 168, both in render and in the mouse hit test.
	 */
	double[][] m_y = new double[10][6];
	/**
	 * Per-menu button alpha. The open menu rises toward 1 and all others fall toward 0 by 0.1 per
	 * step, so the old and new menus overlap briefly during a switch.
	 */
	double[] m_a = new double[10];
	/**
	 * Number of live items per menu. It bounds cursor wrapping and the hit test, and its last
	 * index is the item that Escape runs.
	 */
	int[] itemCounts = new int[10];
	/**
	 * Current palette of eight colors for button layers, logo layers and text tints. Each entry
	 * eases 10% per step toward the matching m_w entry.
	 */
	int[] m_c = new int[8];
	/**
	 * Target palette. alarm 1 rewrites one entry at a time, cycling co through 0..8.
	 */
	int[] m_w = new int[9];
	int m_i;
	/**
	 * Index of the open menu, using the numbering in the comment above.
	 */
	int m_t;
	/**
	 * Selected item within the open menu m_t.
	 */
	int m_p;
	/**
	 * Index of the next m_w entry that alarm 1 rewrites.
	 */
	int co;
	/**
	 * Rotation applied to the logo and previews, advanced by hs every step.
	 */
	double ang;
	/**
	 * Target spin speed. alarm 0 flips its sign and grows its magnitude by 0.25 until it reaches
	 * 5.
	 */
	double hw;
	/**
	 * Actual spin speed, moved 0.1 per step toward hw.
	 */
	double hs;
	Sprite s_b;
	Sprite s_t;
	int mrc;
	int xlc;
	/**
	 * nts and nss hold the pending title and subtitle; step copies them into tst and sst when the
	 * fade-out ends.
	 */
	String nts;
	String nss;
	/**
	 * One-based slot picked in the erase menu, kept so the confirmation menu 7 can delete it or
	 * return to it.
	 */
	int delf;
	BMFontRenderer fnt_secondary;
	BMFontRenderer fnt_medium;
	/**
	 * When true, confirm allows only the path into the tutorials, the logo is hidden, and a
	 * callout points at the allowed button.
	 */
	boolean menuTutorial;
	int prc;
	int plc;

	/**
	 * Passes draw order -10000 to the shared base, not drawn in pause mode, with a draw event and
	 * no cleanup event. Fonts are looked up once here so render can reuse them.
	 */
	public Obj_menu2(double x, double y) {
		super(x, y, -10000, false, true, false, null, null);
		fnt_secondary = Fonts.get("fnt_secondary");
		fnt_medium = Fonts.get("fnt_medium");
	}

	/**
	 * For subclasses that choose their own base settings; fonts are looked up the same way.
	 */
	protected Obj_menu2(double x, double y, int drawOrder, boolean drawnInPauseMode, boolean hasDrawEvent,
	                    boolean hasCleanupEvent, String styleResource, String resourceName) {
		super(x, y, drawOrder, drawnInPauseMode, hasDrawEvent, hasCleanupEvent, styleResource, resourceName);
		fnt_secondary = Fonts.get("fnt_secondary");
		fnt_medium = Fonts.get("fnt_medium");
	}

	/**
	 * Resets all state and builds the menu tables. It has to run before the first step or render,
	 * because both index the arrays it fills and draw with s_b, s_t and tst.
	 */
	@Override
	public void createEvent() {
		this.may = false;

		// Deletes each preview .bmp whose save file is gone, so an empty slot never shows a stale
		// preview. step repeats the same pass every frame.
		int slot = 0;
		for (int i = 0; i < 3; i++) {
			slot++;
			if (GMLib.file_exists("CrazdSave" + slot + ".bmp", true) && !GMLib
					.file_exists("CrazdSave" + slot, true)) {
				GMLib.file_delete("CrazdSave" + slot + ".bmp");
			}
		}
		// Counts the existing saves. For example, with only CrazdSave2 present fe is 1, so the
		// cursor starts on item 1 "Continue" and sst matches it.
		int fileNo = 0;
		int fe = 0;
		for (int i = 0; i < 3; i++) {
			fileNo++;
			if (GMLib.file_exists("CrazdSave" + fileNo, true)) {
				fe++;
			}
		}
		this.imag[0] = null;
		this.imag[1] = null;
		this.imag[2] = null;
		this.men_alp = 1;
		this.img_alp[0] = 0;
		this.img_alp[1] = 0;
		this.img_alp[2] = 0;
		this.alp_dir = 0;

		CrazdGlobals.global.trackSet = 37;
		CrazdGlobals.global.to_play = true;
		this.s_b = Sprite.get("spr_buttons");
		this.s_t = Sprite.get("spr_crazd_title");
		this.m_i = 0;
		this.m_t = 0;
		if (fe == 0) {
			this.m_p = 0;
		}
		if (fe > 0) {
			this.m_p = 1;
		}
		this.prc = 0;
		this.plc = 0;
		this.mrc = 30;
		this.xlc = 30;
		this.delf = 0;
		this.tst = instructionString();
		this.tlp = 1;
		if (fe == 0) {
			this.sst = "Begin a new game!";
		}
		if (fe > 0) {
			this.sst = "Continue from a saved game!";
		}
		this.chg = 0;
		this.nts = "";
		this.nss = "";
		// Tutorial mode is decided from neverplayed once, at creation.
		this.menuTutorial = CrazdGlobals.global.neverplayed;

		// main menu
		this.title[0] = instructionString();
		this.s_til[0][0] = "Begin a new game!";
		// Every navigation action follows the same steps: play a sound, point m_t and m_p at the
		// destination menu and item, set chg to 1, and stage the destination strings. The visible
		// text changes only when step finishes the fade-out.
		this.scr[0][0] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 1;
			this.m_p = 0;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[0][1] = "Continue from a saved game!";
		this.scr[0][1] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 5;
			// Opens the load menu with the last played slot highlighted. lastplayed is kept
			// 0-based, matching item indices 0..2.
			this.m_p = CrazdGlobals.global.lastplayed;
			this.chg = 1;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[0][2] = "Play the Tutorials!";
		this.scr[0][2] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 8;
			this.m_p = 0;
			this.chg = 1;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[0][3] = "Erase any saved files.";
		this.scr[0][3] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 6;
			this.m_p = 0;
			this.chg = 1;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[0][4] = "Options and Stats";
		this.scr[0][4] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 9;
			this.m_p = 0;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[0][5] = "QUIT?";
		// Clears may first, so no further input or action runs while quitting proceeds.
		this.scr[0][5] = () -> {
			this.may = false;
			GMLib.sound_play("snd_select");
			// For each music player whose set flag is clear, sets the flag, stops pxt playback if
			// pxPlay is on, and arms its alarm 1 for 3 steps. Players already flagged are skipped.
			Obj_music_player[] musicPlayers = GMLib.instances(Obj_music_player.class);
			for (Obj_music_player musicPlayer : musicPlayers) {
				if (!musicPlayer.set) {
					musicPlayer.set = true;
					if (CrazdGlobals.global.pxPlay) {
						CrazdScripts.pxt_stop();
					}
					musicPlayer.alarm[1] = 3;
				}
			}
		};

		// choose mode
		this.title[1] = "Select the mode to use in the game.";
		this.s_til[1][0] = "BEGINNER MODE-Casual!";
		this.scr[1][0] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 2;
			this.m_p = 0;
			this.chg = 1;
			// Beginner stores false and Awesome stores true. The difficulty menu's back action
			// reads this to reselect the matching mode.
			CrazdGlobals.global.moad = false;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[1][1] = "AWESOME MODE-Hardcore!";
		this.scr[1][1] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 2;
			this.m_p = 0;
			this.chg = 1;
			CrazdGlobals.global.moad = true;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[1][2] = "GO BACK";
		this.scr[1][2] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 0;
			this.m_p = 0;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// choose difficulty
		this.title[2] = "Select the level of the game.";
		this.s_til[2][0] = "EASY-Extremely easy.";
		this.scr[2][0] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 3;
			this.m_p = 0;
			this.chg = 1;
			// The three difficulty items store level 0, 1 or 2 and all move on to file selection.
			CrazdGlobals.global.level = 0;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[2][1] = "NORMAL-A fair challenge.";
		this.scr[2][1] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 3;
			this.m_p = 0;
			this.chg = 1;
			CrazdGlobals.global.level = 1;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[2][2] = "HARD-Cruel and brutal.";
		this.scr[2][2] = () -> {
			GMLib.sound_play("snd_select");
			this.m_t = 3;
			this.m_p = 0;
			this.chg = 1;
			CrazdGlobals.global.level = 2;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[2][3] = "GO BACK";
		this.scr[2][3] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 1;
			// Restores the mode highlight from moad; for example, moad true gives m_p 1, so
			// "AWESOME MODE" is selected again.
			this.m_p = CrazdGlobals.global.moad ? 1 : 0;
			this.chg = 1;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// file select
		this.title[3] = "Select the file to use.";
		this.s_til[3][0] = "File 1";
		// All file items read m_p rather than a fixed slot. confirm only runs scr[m_t][m_p], so
		// m_p equals this item's index; File 2 gives savefileno 2. An empty slot starts at
		// rm_prepare, and an occupied one opens overwrite menu 4 with "Yes." preselected.
		this.scr[3][0] = () -> {
			GMLib.sound_play("snd_select");
			CrazdGlobals.global.savefileno = this.m_p + 1;
			if (!GMLib.file_exists("CrazdSave" + CrazdGlobals.global.savefileno, true)) {
				GMLib.room_goto("rm_prepare");
			} else {
				this.m_p = 0;
				this.m_t = 4;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			}
		};
		this.s_til[3][1] = "File 2";
		this.scr[3][1] = () -> {
			GMLib.sound_play("snd_select");
			CrazdGlobals.global.savefileno = this.m_p + 1;
			if (!GMLib.file_exists("CrazdSave" + CrazdGlobals.global.savefileno, true)) {
				GMLib.room_goto("rm_prepare");
			} else {
				this.m_p = 0;
				this.m_t = 4;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			}
		};
		this.s_til[3][2] = "File 3";
		this.scr[3][2] = () -> {
			GMLib.sound_play("snd_select");
			CrazdGlobals.global.savefileno = this.m_p + 1;
			if (!GMLib.file_exists("CrazdSave" + CrazdGlobals.global.savefileno, true)) {
				GMLib.room_goto("rm_prepare");
			} else {
				this.m_p = 0;
				this.m_t = 4;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			}
		};
		this.s_til[3][3] = "GO BACK";
		this.scr[3][3] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 2;
			this.m_p = 0;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// file overwriting
		this.title[4] = "Overwrite this file? ALL PROGRESS WILL BE LOST!";
		this.s_til[4][0] = "Yes.";
		this.scr[4][0] = () -> {
			GMLib.sound_play("snd_player_explode");
			// Deletes only the save file. The matching .bmp is removed by the orphan pass the next
			// time createEvent or step runs.
			GMLib.file_delete("CrazdSave" + CrazdGlobals.global.savefileno);
			GMLib.room_goto("rm_prepare");
		};
		this.s_til[4][1] = "No.";
		this.scr[4][1] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 3;
			// Returns to file selection with the same slot highlighted, converting the 1-based
			// savefileno to a 0-based index.
			this.m_p = CrazdGlobals.global.savefileno - 1;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// file loading
		this.title[5] = "Select the file to continue.";
		this.s_til[5][0] = "File 1";
		this.scr[5][0] = () -> {
			// An empty slot only plays the error sound and stays put. Otherwise the slot is stored
			// in lastplayed, update_registry runs, and menu_load receives the 1-based slot.
			boolean exists = GMLib.file_exists("CrazdSave" + (this.m_p + 1), true);

			if (!exists) {
				GMLib.sound_play("snd_error");
			} else {
				// The fixed 0 agrees with m_p here, because this action runs only for item 0.
				CrazdGlobals.global.lastplayed = 0;
				CrazdScripts.update_registry();
				GMLib.sound_play("snd_select");
				CrazdScripts.menu_load(this, this.m_p + 1);
			}
		};
		this.s_til[5][1] = "File 2";
		this.scr[5][1] = () -> {
			boolean exists = GMLib.file_exists("CrazdSave" + (this.m_p + 1), true);
			if (!exists) {
				GMLib.sound_play("snd_error");
			} else {
				CrazdGlobals.global.lastplayed = 1;
				CrazdScripts.update_registry();
				GMLib.sound_play("snd_select");
				CrazdScripts.menu_load(this, this.m_p + 1);
			}
		};
		this.s_til[5][2] = "File 3";
		this.scr[5][2] = () -> {
			boolean exists = GMLib.file_exists("CrazdSave" + (this.m_p + 1), true);
			if (!exists) {
				GMLib.sound_play("snd_error");
			} else {
				CrazdGlobals.global.lastplayed = 2;
				CrazdScripts.update_registry();
				GMLib.sound_play("snd_select");
				CrazdScripts.menu_load(this, this.m_p + 1);
			}
		};
		this.s_til[5][3] = "GO BACK";
		this.scr[5][3] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 0;
			this.m_p = 1;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// file erasing
		this.title[6] = "Select the file to delete.";
		this.s_til[6][0] = "File 1";
		this.scr[6][0] = () -> {
			// Only occupied slots move on. delf keeps the 1-based slot, because m_p is reset to 0
			// to preselect "Yes." in menu 7.
			boolean exists = GMLib.file_exists("CrazdSave" + (this.m_p + 1), true);
			if (!exists) {
				GMLib.sound_play("snd_error");
			} else {
				GMLib.sound_play("snd_select");
				this.delf = this.m_p + 1;
				this.m_p = 0;
				this.m_t = 7;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			}
		};
		this.s_til[6][1] = "File 2";
		this.scr[6][1] = () -> {
			boolean exists = GMLib.file_exists("CrazdSave" + (this.m_p + 1), true);
			if (!exists) {
				GMLib.sound_play("snd_error");
			} else {
				GMLib.sound_play("snd_select");
				this.delf = this.m_p + 1;
				this.m_p = 0;
				this.m_t = 7;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			}
		};
		this.s_til[6][2] = "File 3";
		this.scr[6][2] = () -> {
			boolean exists = GMLib.file_exists("CrazdSave" + (this.m_p + 1), true);
			if (!exists) {
				GMLib.sound_play("snd_error");
			} else {
				GMLib.sound_play("snd_select");
				this.delf = this.m_p + 1;
				this.m_p = 0;
				this.m_t = 7;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			}
		};
		this.s_til[6][3] = "GO BACK";
		this.scr[6][3] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 0;
			// Back from the erase menu reselects main item 3, "Erase any saved files."
			this.m_p = 3;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// file deletion
		this.title[7] = "Delete this file? ALL PROGRESS WILL BE LOST!";
		this.s_til[7][0] = "Yes.";
		this.scr[7][0] = () -> {
			GMLib.sound_play("snd_player_explode");
			// Deletes the save and returns to the main menu with the erase item selected. The
			// preview .bmp is then removed by the orphan pass in step.
			GMLib.file_delete("CrazdSave" + this.delf);
			this.m_t = 0;
			this.m_p = 3;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};
		this.s_til[7][1] = "No.";
		this.scr[7][1] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 6;
			// Goes back to the erase menu with the same slot highlighted; for example, delf 3
			// gives m_p 2.
			this.m_p = this.delf - 1;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// tutorials
		this.title[8] = "Which tutorial do you want to start?";
		this.s_til[8][0] = "Tutorial 1";
		this.scr[8][0] = () -> {
			GMLib.sound_play("snd_select");
			// Tutorial 1 starts through init_tut, and tutorial 2 through fade_to_room into
			// rm_tutorial2.
			CrazdScripts.init_tut();
		};
		this.s_til[8][1] = "Tutorial 2";
		this.scr[8][1] = () -> {
			GMLib.sound_play("snd_select");
			CrazdScripts.fade_to_room(1, 0, "rm_tutorial2", -16777216);
		};
		this.s_til[8][2] = "Neither";
		this.scr[8][2] = () -> {
			GMLib.sound_play("snd_back");
			this.m_t = 0;
			this.m_p = 2;
			this.chg = 1;
			this.nss = this.s_til[this.m_t][this.m_p];
			this.nts = this.title[this.m_t];
		};

		// options and stats
		this.title[9] = "Options and Stats";
		this.s_til[9][0] = "Change Controls";
		this.scr[9][0] = () -> {
			// Outside touch mode this opens the change-controls object; in touch mode it opens the
			// touch configuration menu instead. Both paths poll for gamepads first.
			if (!Engine.EN.isTouchMode()) {
				openChangeControls();
				return;
			}
			GMLib.sound_play("snd_select");
			Engine.EN.pollForGamepads();
			GMLib.instance_create(0,0,Obj_touch_config_menu.class);
		};
		this.s_til[9][1] = "Restore Default Controls";
		this.scr[9][1] = () -> {
			GMLib.sound_play("snd_select");
			// Dims the screen with an Obj_blind at half alpha, then resets the controls and writes
			// them out.
			Obj_blind o = GMLib.instance_create(0, 0, Obj_blind.class);
			o.image_alpha = 0.5d;
			CrazdScripts.default_controls();
			CrazdScripts.write_controls();
		};
		// After a win, menu 9 gains "View Records" at index 2, which pushes GO BACK to index 3.
		// itemCounts[9] and the menu 9 drawing in render follow the same flag and must change
		// together.
		if (!CrazdGlobals.global.win) {
			this.s_til[9][2] = "GO BACK";
			this.scr[9][2] = () -> {
				GMLib.sound_play("snd_back");
				this.m_t = 0;
				this.m_p = 4;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			};
		} else {
			this.s_til[9][2] = "View Records";
			this.scr[9][2] = () -> {
				GMLib.sound_play("snd_select");
				CrazdScripts.fade_to_room(0, 0, "rm_records", -1);
			};
			this.s_til[9][3] = "GO BACK";
			this.scr[9][3] = () -> {
				GMLib.sound_play("snd_back");
				this.m_t = 0;
				this.m_p = 4;
				this.chg = 1;
				this.nss = this.s_til[this.m_t][this.m_p];
				this.nts = this.title[this.m_t];
			};
		}
		// end setup

		this.itemCounts[0] = 6;
		for (int i = 0; i < this.itemCounts[0]; i++) {
			this.m_x[0][i] = .5;
			this.m_a[0] = 1;
			this.m_y[0][i] = this.placementX(i, this.itemCounts[0]);
		}
		this.itemCounts[1] = 3;
		for (int i = 0; i < this.itemCounts[1]; i++) {
			this.m_x[1][i] = .5;
			this.m_a[1] = 0;
			this.m_y[1][i] = this.placementX(i, this.itemCounts[1]);
		}
		// Slots past this menu's item count keep scale 0; they are never drawn or animated.
		this.m_x[1][3] = 0;
		this.m_x[1][4] = 0;

		this.itemCounts[2] = 4;
		for (int i = 0; i < this.itemCounts[2]; i++) {
			this.m_x[2][i] = .5;
			this.m_a[2] = 0;
			this.m_y[2][i] = this.placementX(i, this.itemCounts[2]);
		}
		this.m_x[2][4] = 0;

		this.itemCounts[3] = 4;
		for (int i = 0; i < this.itemCounts[3]; i++) {
			this.m_x[3][i] = .5;
			this.m_a[3] = 0;
			this.m_y[3][i] = this.placementX(i, this.itemCounts[3]);
		}
		this.m_x[3][4] = 0;

		this.itemCounts[4] = 2;
		for (int i = 0; i < this.itemCounts[4]; i++) {
			this.m_x[4][i] = .5;
			this.m_a[4] = 0;
		}
		// Two-item confirmation menus use the fixed positions 200 and 440; placementX would give
		// 250 and 390 for two items.
		this.m_y[4][0] = 200;
		this.m_y[4][1] = 440;
		this.m_x[4][2] = 0;
		this.m_x[4][3] = 0;
		this.m_x[4][4] = 0;

		this.itemCounts[5] = 4;
		for (int i = 0; i < this.itemCounts[5]; i++) {
			this.m_x[5][i] = .5;
			this.m_a[5] = 0;
			this.m_y[5][i] = this.placementX(i, this.itemCounts[5]);
		}
		this.m_x[5][4] = 0;

		this.itemCounts[6] = 4;
		for (int i = 0; i < this.itemCounts[6]; i++) {
			this.m_x[6][i] = .5;
			this.m_a[6] = 0;
			this.m_y[6][i] = this.placementX(i, this.itemCounts[6]);
		}
		this.m_x[6][4] = 0;

		this.itemCounts[7] = 2;
		for (int i = 0; i < this.itemCounts[7]; i++) {
			this.m_x[7][i] = .5;
			this.m_a[7] = 0;
		}
		this.m_y[7][0] = 200;
		this.m_y[7][1] = 440;
		this.m_x[7][2] = 0;
		this.m_x[7][3] = 0;
		this.m_x[7][4] = 0;

		this.itemCounts[8] = 3;
		for (int i = 0; i < this.itemCounts[8]; i++) {
			this.m_x[8][i] = .5;
			this.m_a[8] = 0;
			this.m_y[8][i] = this.placementX(i, this.itemCounts[8]);
		}

		// Menu 9 has 4 items after a win and 3 otherwise.
		this.itemCounts[9] = (CrazdGlobals.global.win ? 1 : 0) + 3;
		for (int i = 0; i < this.itemCounts[9]; i++) {
			if (!CrazdGlobals.global.win) {
				this.m_x[9][i] = .5;
				this.m_a[9] = 0;
				this.m_y[9][i] = this.placementX(i, this.itemCounts[9]);
			} else {
				this.m_x[9][i] = .5;
				this.m_a[9] = 0;
				this.m_y[9][i] = this.placementX(i, this.itemCounts[9]);
			}
		}
		this.m_x[9][4] = 0;

		// Both palettes start random and independent of each other, so the colors begin drifting
		// at once.
		for (int i = 0; i < 8; i++) {
			this.m_c[i] = this.brandcol();
			this.m_w[i] = this.brandcol();
		}

		this.hs = 0;
		// hw starts at -2 or 2, and alarm 0 first fires after 30 steps.
		this.hw = GMLib.choose(-2, 2);
		this.alarm[0] = 30;

		this.co = 0;
		// The delay is floor(random(55)), which is 0..54, plus 55, plus a multiple of 5 from 5 to
		// 55, minus another 0..54. That gives 6 to 164 steps; for example, 20 + 55 + 30 - 10 = 95.
		this.alarm[1] = GMLib.floor(GMLib.random(55)) + 55 + GMLib
				.choose(5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55) - GMLib
				.floor(GMLib.random(55));

		this.ang = 0;
		this.co = 0;
	}private static void openChangeControls(){
		GMLib.sound_play("snd_select");
		Engine.EN.pollForGamepads();
		GMLib.instance_create(0,0,Obj_change_controls.class);
	}


	/**
	 * In touch mode the text is fixed. Otherwise it names the current left, right and action keys
	 * from the Obj_keyboard instance, so that instance must exist.
	 */
	protected String instructionString() {
		if (Engine.EN.isTouchMode()) {
			return "Tap the buttons above to select what to do.";
		} else {
			Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
			return ("Use "
					+ CrazdScripts.key_str(k.k_left)
					+ ", "
					+ CrazdScripts.key_str(k.k_right)
					+ ", "
					+ CrazdScripts.key_str(k.k_action)
					+ " to select what to do."
			);
		}
	}

	/**
	 * Returns the horizontal center of item accessibility_spread in a menu of menu_len items,
	 * centered on 320. Spacing starts at 100 for 6 items and grows by 10 for each item fewer. For
	 * 6 items the centers run from 70 to 570; for 4 items they are 140, 260, 380 and 500.
	 */
	protected double placementX(int accessibility_spread, int menu_len) {
		double spread = ((6 - menu_len) * 10) + 100;
		return spread * (accessibility_spread - (menu_len - 1) / 2.0D) + 320.0;
	}

	/**
	 * A left press selects or confirms a button; every other event goes to the base class.
	 */
	@Override
	public void mouseEvent(MouseEventType type, MB button) {
		if (type == MouseEventType.PRESS && button == MB.LEFT) {
			int openMenu = this.m_t;
			// Clicks are ignored while the open menu is under half visible, or while the old text
			// is still at least half visible during a fade-out.
			if (this.may && this.m_a[openMenu] >= 0.5D) {
				if (this.chg != 1 || this.tlp < 0.5D) {
					double mx = GMLib.mouse_x();
					double my = GMLib.mouse_y();
					int len = this.itemCounts[openMenu];
					int which = -1;
					// Hit test: the first item whose center (m_y, y + 168) is within 50 pixels of
					// the mouse wins. With spacing of at least 100 those circles cannot overlap.
					for (int i = 0; i < len; i++) {
						double dist = Trig.dist(mx, my, this.m_y[openMenu][i], this.y
								+ 168.0D);
						if (dist < 50.0D) {
							which = i;
							break;
						}
					}
					if (which >= 0) {
						// Clicking the highlighted item confirms it; clicking any other item only
						// selects it, so on touch a choice takes two taps.
						if (this.m_p == which) {
							this.confirm();
						} else {
							this.m_p = which;
							this.chg = 1;
							this.nss = this.s_til[this.m_t][this.m_p];
							this.nts = this.title[this.m_t];
							GMLib.sound_play("snd_cursor");
						}
					}
				}
			}
		} else {
			super.mouseEvent(type, button);
		}
	}

	/**
	 * Runs the selected action, unless tutorial mode forbids it or may is false.
	 */
	protected void confirm() {
		// In tutorial mode only the last item is allowed, plus item 2 on the main menu or item 0
		// on any other menu. For example, main menu item 1 plays the error sound, while items 2
		// and 5 pass.
		if ((this.menuTutorial) && (this.m_t == 0 ?
				this.m_p != 2 :
				this.m_p != 0) && this.m_p != this.itemCounts[this.m_t] - 1) {
			GMLib.sound_play("snd_error");
			return;
		}
		if (this.may) {
			this.scr[this.m_t][this.m_p].run();
		}
	}

	/**
	 * Per-frame update: handles input, keeps the preview files consistent, and eases every
	 * animated value by a fixed 0.1 or 10% per step.
	 */
	@Override
	public void step() {
		CrazdGlobals.global.to_play = true;
		CrazdGlobals.global.vars[13] = 1;
		this.title[0] = this.instructionString();
		// Escape runs the open menu's last item, which is GO BACK, "No.", "Neither", or on the
		// main menu QUIT. Otherwise pause or action confirms the selection.
		if (GMLib.keyboard_check_pressed(VK.ESCAPE) && this.may) {
			this.scr[this.m_t][this.itemCounts[this.m_t] - 1].run();
		} else if (CrazdScripts.s_pause() || CrazdScripts.s_action()) {
			this.confirm();
		}
		if (CrazdScripts.s_left() && may) {
			// Moves one item left through Modulo.mod over the item count and stages the new
			// subtitle.
			this.m_p = Modulo.mod(this.m_p - 1, this.itemCounts[this.m_t]);
			this.chg = 1;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = title[this.m_t];
			GMLib.sound_play("snd_cursor");
		}
		if (CrazdScripts.s_right() && may) {
			this.m_p = Modulo.mod(this.m_p + 1, this.itemCounts[this.m_t]);
			this.chg = 1;
			this.nss = s_til[this.m_t][this.m_p];
			this.nts = title[this.m_t];
			GMLib.sound_play("snd_cursor");
		}

		// Runs the orphan-preview pass every step; this is what removes the .bmp of a slot deleted
		// in menu 7 while the menu stays open.
		int slot = 0;
		for (int j = 0; j < 3; j++) {
			slot++;
			if (GMLib.file_exists("CrazdSave" + slot + ".bmp", true) && !GMLib.file_exists(
					"CrazdSave" + slot, true)) {
				GMLib.file_delete("CrazdSave" + slot + ".bmp");
			}
		}

		// Previews belong only to the file menus 3, 5 and 6.
		if (this.m_t == 3 || this.m_t == 5 || this.m_t == 6) {
			this.alp_dir = 1;
		} else {
			this.alp_dir = -1;
		}

		// Hides the previews when the hovered slot has no .bmp or the cursor is past the three
		// file items; for example, GO BACK at m_p 3 gives -1.
		if (!GMLib.file_exists("CrazdSave" + (this.m_p + 1) + ".bmp", true) && this.alp_dir == 1) {
			this.alp_dir = -1;
		}
		if (this.m_p > 2) {
			this.alp_dir = -1;
		}

		// Cross-fade in sequence: the logo fades out first, then the selected preview rises and
		// the others fall. Changing slots fades the old preview out while the new one rises.
		if (this.alp_dir == 1) {
			if (this.men_alp > 0) {
				this.men_alp -= 0.1d;
			}
			if (this.men_alp <= 0) {
				this.men_alp = 0;
				for (int i = 0; i < 3; i++) {
					if (this.m_p != i && this.img_alp[i] > 0) {
						this.img_alp[i] -= 0.1d;
					}
					if (this.m_p == i && this.img_alp[i] < 1) {
						this.img_alp[i] += 0.1d;
					}
				}
			}
		}
		// In reverse, all previews fall, and the logo rises only once all three have reached 0, so
		// logo and previews are not raised together.
		if (this.alp_dir == -1) {
			if (this.img_alp[0] > 0) {
				this.img_alp[0] -= 0.1d;
			}
			if (this.img_alp[1] > 0) {
				this.img_alp[1] -= 0.1d;
			}
			if (this.img_alp[2] > 0) {
				this.img_alp[2] -= 0.1d;
			}
			if (this.men_alp < 1) {
				if (this.img_alp[0] <= 0 && this.img_alp[1] <= 0 && this.img_alp[2] <= 0) {
					this.img_alp[0] = 0;
					this.img_alp[1] = 0;
					this.img_alp[2] = 0;
					this.men_alp += 0.1d;
				}
			}
		}
		// Eases the spin speed toward hw by 0.1 per step. The second check undoes any overshoot in
		// the same step, so hs settles within 0.1 of hw.
		if (this.hs < this.hw) {
			this.hs += 0.1d;
		}
		if (this.hs > this.hw) {
			this.hs -= 0.1d;
		}
		this.ang += this.hs;

		if (this.m_p < 0) {
			this.m_p = this.itemCounts[this.m_t];
		}

		if (this.m_p > this.itemCounts[this.m_t]) {
			this.m_p = 0;
		}

		// Grows the selected button toward scale 1 and shrinks every other live button toward 0.5,
		// by 0.1 per step.
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 6; j++) {
				if (j <= this.itemCounts[i] - 1) {
					if (i == this.m_t && j == this.m_p) {
						if (this.m_x[i][j] < 1) {
							this.m_x[i][j] += 0.1d;
						}
					}
					if (i != this.m_t || j != this.m_p) {
						if (this.m_x[i][j] > .5) {
							this.m_x[i][j] -= 0.1d;
						}
					}
				}
			}
		}

		// Fades the open menu toward alpha 1 and every other menu toward 0.
		for (int i = 0; i < 10; i++) {
			if (i == this.m_t) {
				if (this.m_a[i] < 1) {
					this.m_a[i] += 0.1d;
				}
			}
			if (i != this.m_t) {
				if (this.m_a[i] > 0) {
					this.m_a[i] -= 0.1d;
				}
			}
		}

		// Each palette entry moves 10% of the way toward its target per step, so a new target
		// blends in over many frames.
		for (int i = 0; i < 8; i++) {
			if (this.m_c[i] != this.m_w[i]) {
				this.m_c[i] = GMLib
						.merge_color(this.m_c[i], this.m_w[i], 0.1d);
			}
		}
		// Fade-out: after about ten steps tlp drops to 0 or below, the staged strings become
		// visible, and the fade-in begins.
		if (this.chg == 1) {
			if (this.tlp > 0) {
				this.tlp -= 0.1d;
			}
			if (this.tlp <= 0) {
				this.tst = this.nts;
				this.sst = this.nss;
				this.chg = 2;
			}
		}

		// Fade-in: tlp is clamped to 1 and the state returns to idle. Another action during the
		// fade-in sets chg back to 1 and continues from the current tlp.
		if (this.chg == 2) {
			if (this.tlp < 1) {
				this.tlp += 0.1d;
			}
			if (this.tlp >= 1) {
				this.tlp = 1;
				this.chg = 0;
			}
		}
	}

	/**
	 * Draws every menu whose alpha is above 0, so menus overlap while switching. Each button is
	 * three s_b layers at the same spot and scale: its icon frame tinted m_c[7], frame 1 tinted
	 * m_c[6] at half alpha, then frame 0 in the fixed color -16777216. The logo, previews, text
	 * and tutorial callout follow.
	 */
	@Override
	public void render() {
		// The icon frame chosen for each button must match the order of its menu's items in
		// createEvent; reordering items needs both places changed.
		if (this.m_a[0] > 0) {
			GMLib.draw_sprite_ext(this.s_b, 2, this.m_y[0][0], this.y + 168,
					this.m_x[0][0], this.m_x[0][0], 0, this.m_c[7],
					this.m_a[0]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[0][0], this.y + 168,
					this.m_x[0][0], this.m_x[0][0], 0, this.m_c[6],
					this.m_a[0] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[0][0], this.y + 168, this.m_x[0][0],
					this.m_x[0][0], 0, -16777216, this.m_a[0]
			);

			GMLib.draw_sprite_ext(this.s_b, 3, this.m_y[0][1], this.y + 168,
					this.m_x[0][1], this.m_x[0][1], 0, this.m_c[7],
					this.m_a[0]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[0][1], this.y + 168,
					this.m_x[0][1], this.m_x[0][1], 0, this.m_c[6],
					this.m_a[0] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[0][1], this.y + 168, this.m_x[0][1],
					this.m_x[0][1], 0, -16777216, this.m_a[0]
			);

			GMLib.draw_sprite_ext(this.s_b, 4, this.m_y[0][2], this.y + 168,
					this.m_x[0][2], this.m_x[0][2], 0, this.m_c[7],
					this.m_a[0]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[0][2], this.y + 168,
					this.m_x[0][2], this.m_x[0][2], 0, this.m_c[6],
					this.m_a[0] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[0][2], this.y + 168, this.m_x[0][2],
					this.m_x[0][2], 0, -16777216, this.m_a[0]
			);

			GMLib.draw_sprite_ext(this.s_b, 5, this.m_y[0][3], this.y + 168,
					this.m_x[0][3], this.m_x[0][3], 0, this.m_c[7],
					this.m_a[0]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[0][3], this.y + 168,
					this.m_x[0][3], this.m_x[0][3], 0, this.m_c[6],
					this.m_a[0] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[0][3], this.y + 168, this.m_x[0][3],
					this.m_x[0][3], 0, -16777216, this.m_a[0]
			);

			GMLib.draw_sprite_ext(this.s_b, 18, this.m_y[0][4], this.y + 168,
					this.m_x[0][4], this.m_x[0][4], 0, this.m_c[7],
					this.m_a[0]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[0][4], this.y + 168,
					this.m_x[0][4], this.m_x[0][4], 0, this.m_c[6],
					this.m_a[0] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[0][4], this.y + 168, this.m_x[0][4],
					this.m_x[0][4], 0, -16777216, this.m_a[0]
			);

			GMLib.draw_sprite_ext(this.s_b, 6, this.m_y[0][5], this.y + 168,
					this.m_x[0][5], this.m_x[0][5], 0, this.m_c[7],
					this.m_a[0]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[0][5], this.y + 168,
					this.m_x[0][5], this.m_x[0][5], 0, this.m_c[6],
					this.m_a[0] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[0][5], this.y + 168, this.m_x[0][5],
					this.m_x[0][5], 0, -16777216, this.m_a[0]
			);
		}
		if (this.m_a[1] > 0) {
			GMLib.draw_sprite_ext(this.s_b, 7, this.m_y[1][0], this.y + 168,
					this.m_x[1][0], this.m_x[1][0], 0, this.m_c[7],
					this.m_a[1]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[1][0], this.y + 168,
					this.m_x[1][0], this.m_x[1][0], 0, this.m_c[6],
					this.m_a[1] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[1][0], this.y + 168, this.m_x[1][0],
					this.m_x[1][0], 0, -16777216, this.m_a[1]
			);

			GMLib.draw_sprite_ext(this.s_b, 8, this.m_y[1][1], this.y + 168,
					this.m_x[1][1], this.m_x[1][1], 0, this.m_c[7],
					this.m_a[1]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[1][1], this.y + 168,
					this.m_x[1][1], this.m_x[1][1], 0, this.m_c[6],
					this.m_a[1] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[1][1], this.y + 168, this.m_x[1][1],
					this.m_x[1][1], 0, -16777216, this.m_a[1]
			);

			GMLib.draw_sprite_ext(this.s_b, 17, this.m_y[1][2], this.y + 168,
					this.m_x[1][2], this.m_x[1][2], 0, this.m_c[7],
					this.m_a[1]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[1][2], this.y + 168,
					this.m_x[1][2], this.m_x[1][2], 0, this.m_c[6],
					this.m_a[1] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[1][2], this.y + 168, this.m_x[1][2],
					this.m_x[1][2], 0, -16777216, this.m_a[1]
			);
		}
		if (this.m_a[2] > 0) {
			GMLib.draw_sprite_ext(this.s_b, 9, this.m_y[2][0], this.y + 168,
					this.m_x[2][0], this.m_x[2][0], 0, this.m_c[7],
					this.m_a[2]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[2][0], this.y + 168,
					this.m_x[2][0], this.m_x[2][0], 0, this.m_c[6],
					this.m_a[2] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[2][0], this.y + 168, this.m_x[2][0],
					this.m_x[2][0], 0, -16777216, this.m_a[2]
			);

			GMLib.draw_sprite_ext(this.s_b, 10, this.m_y[2][1], this.y + 168,
					this.m_x[2][1], this.m_x[2][1], 0, this.m_c[7],
					this.m_a[2]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[2][1], this.y + 168,
					this.m_x[2][1], this.m_x[2][1], 0, this.m_c[6],
					this.m_a[2] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[2][1], this.y + 168, this.m_x[2][1],
					this.m_x[2][1], 0, -16777216, this.m_a[2]
			);

			GMLib.draw_sprite_ext(this.s_b, 11, this.m_y[2][2], this.y + 168,
					this.m_x[2][2], this.m_x[2][2], 0, this.m_c[7],
					this.m_a[2]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[2][2], this.y + 168,
					this.m_x[2][2], this.m_x[2][2], 0, this.m_c[6],
					this.m_a[2] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[2][2], this.y + 168, this.m_x[2][2],
					this.m_x[2][2], 0, -16777216, this.m_a[2]
			);

			GMLib.draw_sprite_ext(this.s_b, 17, this.m_y[2][3], this.y + 168,
					this.m_x[2][3], this.m_x[2][3], 0, this.m_c[7],
					this.m_a[2]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[2][3], this.y + 168,
					this.m_x[2][3], this.m_x[2][3], 0, this.m_c[6],
					this.m_a[2] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[2][3], this.y + 168, this.m_x[2][3],
					this.m_x[2][3], 0, -16777216, this.m_a[2]
			);
		}
		if (this.m_a[3] > 0) {

			GMLib.draw_sprite_ext(this.s_b, 14, this.m_y[3][0], this.y + 168,
					this.m_x[3][0], this.m_x[3][0], 0, this.m_c[7],
					this.m_a[3]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[3][0], this.y + 168,
					this.m_x[3][0], this.m_x[3][0], 0, this.m_c[6],
					this.m_a[3] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[3][0], this.y + 168, this.m_x[3][0],
					this.m_x[3][0], 0, -16777216, this.m_a[3]
			);

			GMLib.draw_sprite_ext(this.s_b, 15, this.m_y[3][1], this.y + 168,
					this.m_x[3][1], this.m_x[3][1], 0, this.m_c[7],
					this.m_a[3]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[3][1], this.y + 168,
					this.m_x[3][1], this.m_x[3][1], 0, this.m_c[6],
					this.m_a[3] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[3][1], this.y + 168, this.m_x[3][1],
					this.m_x[3][1], 0, -16777216, this.m_a[3]
			);

			GMLib.draw_sprite_ext(this.s_b, 16, this.m_y[3][2], this.y + 168,
					this.m_x[3][2], this.m_x[3][2], 0, this.m_c[7],
					this.m_a[3]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[3][2], this.y + 168,
					this.m_x[3][2], this.m_x[3][2], 0, this.m_c[6],
					this.m_a[3] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[3][2], this.y + 168, this.m_x[3][2],
					this.m_x[3][2], 0, -16777216, this.m_a[3]
			);

			GMLib.draw_sprite_ext(this.s_b, 17, this.m_y[3][3], this.y + 168,
					this.m_x[3][3], this.m_x[3][3], 0, this.m_c[7],
					this.m_a[3]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[3][3], this.y + 168,
					this.m_x[3][3], this.m_x[3][3], 0, this.m_c[6],
					this.m_a[3] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[3][3], this.y + 168, this.m_x[3][3],
					this.m_x[3][3], 0, -16777216, this.m_a[3]
			);
		}
		if (this.m_a[4] > 0) {

			GMLib.draw_sprite_ext(this.s_b, 12, this.m_y[4][0], this.y + 168,
					this.m_x[4][0], this.m_x[4][0], 0, this.m_c[7],
					this.m_a[4]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[4][0], this.y + 168,
					this.m_x[4][0], this.m_x[4][0], 0, this.m_c[6],
					this.m_a[4] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[4][0], this.y + 168, this.m_x[4][0],
					this.m_x[4][0], 0, -16777216, this.m_a[4]
			);

			GMLib.draw_sprite_ext(this.s_b, 13, this.m_y[4][1], this.y + 168,
					this.m_x[4][1], this.m_x[4][1], 0, this.m_c[7],
					this.m_a[4]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[4][1], this.y + 168,
					this.m_x[4][1], this.m_x[4][1], 0, this.m_c[6],
					this.m_a[4] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[4][1], this.y + 168, this.m_x[4][1],
					this.m_x[4][1], 0, -16777216, this.m_a[4]
			);
		}
		if (this.m_a[5] > 0) {

			GMLib.draw_sprite_ext(this.s_b, 14, this.m_y[5][0], this.y + 168,
					this.m_x[5][0], this.m_x[5][0], 0, this.m_c[7],
					this.m_a[5]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[5][0], this.y + 168,
					this.m_x[5][0], this.m_x[5][0], 0, this.m_c[6],
					this.m_a[5] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[5][0], this.y + 168, this.m_x[5][0],
					this.m_x[5][0], 0, -16777216, this.m_a[5]
			);

			GMLib.draw_sprite_ext(this.s_b, 15, this.m_y[5][1], this.y + 168,
					this.m_x[5][1], this.m_x[5][1], 0, this.m_c[7],
					this.m_a[5]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[5][1], this.y + 168,
					this.m_x[5][1], this.m_x[5][1], 0, this.m_c[6],
					this.m_a[5] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[5][1], this.y + 168, this.m_x[5][1],
					this.m_x[5][1], 0, -16777216, this.m_a[5]
			);

			GMLib.draw_sprite_ext(this.s_b, 16, this.m_y[5][2], this.y + 168,
					this.m_x[5][2], this.m_x[5][2], 0, this.m_c[7],
					this.m_a[5]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[5][2], this.y + 168,
					this.m_x[5][2], this.m_x[5][2], 0, this.m_c[6],
					this.m_a[5] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[5][2], this.y + 168, this.m_x[5][2],
					this.m_x[5][2], 0, -16777216, this.m_a[5]
			);

			GMLib.draw_sprite_ext(this.s_b, 17, this.m_y[5][3], this.y + 168,
					this.m_x[5][3], this.m_x[5][3], 0, this.m_c[7],
					this.m_a[5]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[5][3], this.y + 168,
					this.m_x[5][3], this.m_x[5][3], 0, this.m_c[6],
					this.m_a[5] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[5][3], this.y + 168, this.m_x[5][3],
					this.m_x[5][3], 0, -16777216, this.m_a[5]
			);
		}
		if (this.m_a[6] > 0) {

			GMLib.draw_sprite_ext(this.s_b, 14, this.m_y[6][0], this.y + 168,
					this.m_x[6][0], this.m_x[6][0], 0, this.m_c[7],
					this.m_a[6]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[6][0], this.y + 168,
					this.m_x[6][0], this.m_x[6][0], 0, this.m_c[6],
					this.m_a[6] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[6][0], this.y + 168, this.m_x[6][0],
					this.m_x[6][0], 0, -16777216, this.m_a[6]
			);

			GMLib.draw_sprite_ext(this.s_b, 15, this.m_y[6][1], this.y + 168,
					this.m_x[6][1], this.m_x[6][1], 0, this.m_c[7],
					this.m_a[6]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[6][1], this.y + 168,
					this.m_x[6][1], this.m_x[6][1], 0, this.m_c[6],
					this.m_a[6] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[6][1], this.y + 168, this.m_x[6][1],
					this.m_x[6][1], 0, -16777216, this.m_a[6]
			);

			GMLib.draw_sprite_ext(this.s_b, 16, this.m_y[6][2], this.y + 168,
					this.m_x[6][2], this.m_x[6][2], 0, this.m_c[7],
					this.m_a[6]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[6][2], this.y + 168,
					this.m_x[6][2], this.m_x[6][2], 0, this.m_c[6],
					this.m_a[6] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[6][2], this.y + 168, this.m_x[6][2],
					this.m_x[6][2], 0, -16777216, this.m_a[6]
			);

			GMLib.draw_sprite_ext(this.s_b, 17, this.m_y[6][3], this.y + 168,
					this.m_x[6][3], this.m_x[6][3], 0, this.m_c[7],
					this.m_a[6]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[6][3], this.y + 168,
					this.m_x[6][3], this.m_x[6][3], 0, this.m_c[6],
					this.m_a[6] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[6][3], this.y + 168, this.m_x[6][3],
					this.m_x[6][3], 0, -16777216, this.m_a[6]
			);
		}
		if (this.m_a[7] > 0) {

			GMLib.draw_sprite_ext(this.s_b, 12, this.m_y[7][0], this.y + 168,
					this.m_x[7][0], this.m_x[7][0], 0, this.m_c[7],
					this.m_a[7]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[7][0], this.y + 168,
					this.m_x[7][0], this.m_x[7][0], 0, this.m_c[6],
					this.m_a[7] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[7][0], this.y + 168, this.m_x[7][0],
					this.m_x[7][0], 0, -16777216, this.m_a[7]
			);

			GMLib.draw_sprite_ext(this.s_b, 13, this.m_y[7][1], this.y + 168,
					this.m_x[7][1], this.m_x[7][1], 0, this.m_c[7],
					this.m_a[7]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[7][1], this.y + 168,
					this.m_x[7][1], this.m_x[7][1], 0, this.m_c[6],
					this.m_a[7] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[7][1], this.y + 168, this.m_x[7][1],
					this.m_x[7][1], 0, -16777216, this.m_a[7]
			);
		}
		if (this.m_a[8] > 0) {
			GMLib.draw_sprite_ext(this.s_b, 4, this.m_y[8][0], this.y + 168,
					this.m_x[8][0], this.m_x[8][0], 0, this.m_c[7],
					this.m_a[8]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[8][0], this.y + 168,
					this.m_x[8][0], this.m_x[8][0], 0, this.m_c[6],
					this.m_a[8] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[8][0], this.y + 168, this.m_x[8][0],
					this.m_x[8][0], 0, -16777216, this.m_a[8]
			);

			GMLib.draw_sprite_ext(this.s_b, 4, this.m_y[8][1], this.y + 168,
					this.m_x[8][1], this.m_x[8][1], 0, this.m_c[7],
					this.m_a[8]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[8][1], this.y + 168,
					this.m_x[8][1], this.m_x[8][1], 0, this.m_c[6],
					this.m_a[8] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[8][1], this.y + 168, this.m_x[8][1],
					this.m_x[8][1], 0, -16777216, this.m_a[8]
			);

			GMLib.draw_sprite_ext(this.s_b, 13, this.m_y[8][2], this.y + 168,
					this.m_x[8][2], this.m_x[8][2], 0, this.m_c[7],
					this.m_a[8]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[8][2], this.y + 168,
					this.m_x[8][2], this.m_x[8][2], 0, this.m_c[6],
					this.m_a[8] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[8][2], this.y + 168, this.m_x[8][2],
					this.m_x[8][2], 0, -16777216, this.m_a[8]
			);
		}
		if (this.m_a[9] > 0) {
			GMLib.draw_sprite_ext(this.s_b, 21, this.m_y[9][0], this.y + 168,
					this.m_x[9][0], this.m_x[9][0], 0, this.m_c[7],
					this.m_a[9]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[9][0], this.y + 168,
					this.m_x[9][0], this.m_x[9][0], 0, this.m_c[6],
					this.m_a[9] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[9][0], this.y + 168, this.m_x[9][0],
					this.m_x[9][0], 0, -16777216, this.m_a[9]
			);

			GMLib.draw_sprite_ext(this.s_b, 20, this.m_y[9][1], this.y + 168,
					this.m_x[9][1], this.m_x[9][1], 0, this.m_c[7],
					this.m_a[9]
			);
			GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[9][1], this.y + 168,
					this.m_x[9][1], this.m_x[9][1], 0, this.m_c[6],
					this.m_a[9] * 0.5d
			);
			GMLib.draw_sprite_ext(
					this.s_b, 0, this.m_y[9][1], this.y + 168, this.m_x[9][1],
					this.m_x[9][1], 0, -16777216, this.m_a[9]
			);
			// Mirrors the win branch of createEvent: after a win the third button uses frame 18
			// and a fourth GO BACK button appears.
			if (!CrazdGlobals.global.win) {
				GMLib.draw_sprite_ext(this.s_b, 17, this.m_y[9][2],
						this.y + 168, this.m_x[9][2], this.m_x[9][2], 0,
						this.m_c[7], this.m_a[9]
				);
				GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[9][2],
						this.y + 168, this.m_x[9][2], this.m_x[9][2], 0,
						this.m_c[6], this.m_a[9] * 0.5d
				);
				GMLib.draw_sprite_ext(
						this.s_b, 0, this.m_y[9][2], this.y + 168,
						this.m_x[9][2], this.m_x[9][2], 0, -16777216,
						this.m_a[9]
				);
			} else {

				GMLib.draw_sprite_ext(this.s_b, 18, this.m_y[9][2],
						this.y + 168, this.m_x[9][2], this.m_x[9][2], 0,
						this.m_c[7], this.m_a[9]
				);
				GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[9][2],
						this.y + 168, this.m_x[9][2], this.m_x[9][2], 0,
						this.m_c[6], this.m_a[9] * 0.5d
				);
				GMLib.draw_sprite_ext(
						this.s_b, 0, this.m_y[9][2], this.y + 168,
						this.m_x[9][2], this.m_x[9][2], 0, -16777216,
						this.m_a[9]
				);

				GMLib.draw_sprite_ext(this.s_b, 17, this.m_y[9][3],
						this.y + 168, this.m_x[9][3], this.m_x[9][3], 0,
						this.m_c[7], this.m_a[9]
				);
				GMLib.draw_sprite_ext(this.s_b, 1, this.m_y[9][3],
						this.y + 168, this.m_x[9][3], this.m_x[9][3], 0,
						this.m_c[6], this.m_a[9] * 0.5d
				);
				GMLib.draw_sprite_ext(
						this.s_b, 0, this.m_y[9][3], this.y + 168,
						this.m_x[9][3], this.m_x[9][3], 0, -16777216,
						this.m_a[9]
				);
			}
		}
		// Draws eight stacked s_t frames rotated by ang and faded by men_alp. Frame 0 uses the
		// fixed color, frame 6 a half blend of m_c[4] and m_c[0], frame 7 m_c[0], and the rest
		// their own palette entry. It is skipped in tutorial mode, because the callout box is
		// centered on the same point.
		if (!this.menuTutorial) {
			for (int i = 0; i < 8; i++) {
				int col = this.m_c[i];
				if (i == 0) {
					col = -16777216;
				}
				if (i == 6) {
					col = GMLib.merge_color(this.m_c[4], this.m_c[0], 0.5d);
				}
				if (i == 7) {
					col = this.m_c[0];
				}
				GMLib.draw_sprite_ext(this.s_t, i, this.x, this.y - 20,
						1, 1, this.ang, col, this.men_alp
				);
			}
		}
		// Loads each slot's preview once when its .bmp appears and disposes it when the file
		// disappears. A .bmp replaced while its sprite is cached keeps showing the old image.
		for (int d = 0; d < 3; d++) {
			int j = d + 1;
			if (GMLib.file_exists("CrazdSave" + j + ".bmp", true)) {
				if (this.imag[d] == null) {
					this.imag[d] = Sprite.add(Engine.EN.gl, GMLib.file("CrazdSave" + j + ".bmp", true), 1, false,
							false, 90, 80
					);
				}
			}
			if (!GMLib.file_exists("CrazdSave" + j + ".bmp", true)) {
				if (this.imag[d] != null) {
					this.imag[d].dispose();
					this.imag[d] = null;
				}
			}
			// Draws four slightly enlarged copies at 1/16 of the preview alpha as a soft rim, then
			// the preview itself at full alpha on top.
			if (this.imag[d] != null && this.img_alp[d] != 0) {
				GMLib.draw_sprite_ext(this.imag[d], 0, this.x, this.y, 1.025d,
						1.025d, this.ang, -16777216, this.img_alp[d] / 16
				);
				GMLib.draw_sprite_ext(this.imag[d], 0, this.x, this.y, 1.05d,
						1.05d, this.ang, -16777216, this.img_alp[d] / 16
				);
				GMLib.draw_sprite_ext(this.imag[d], 0, this.x, this.y, 1.075d,
						1.075d, this.ang, -16777216, this.img_alp[d] / 16
				);
				GMLib.draw_sprite_ext(this.imag[d], 0, this.x, this.y, 1.1d,
						1.1d, this.ang, -16777216, this.img_alp[d] / 16
				);
				GMLib.draw_sprite_ext(
						this.imag[d], 0, this.x, this.y, 1, 1, this.ang, -1,
						this.img_alp[d]
				);
			}
		}
		// Both text lines are centered. Four one-pixel offset copies in the fixed color form an
		// outline, and the tinted copy is drawn over them.
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_font(this.fnt_secondary);
		GMLib.draw_set_alpha(this.tlp);
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(this.x + 1, this.y + 220, this.tst);
		GMLib.draw_text(this.x - 1, this.y + 220, this.tst);
		GMLib.draw_text(this.x, this.y + 221, this.tst);
		GMLib.draw_text(this.x, this.y + 219, this.tst);
		GMLib.draw_set_color(
				GMLib.merge_color(this.m_c[7], this.m_c[6], 0.5d));
		GMLib.draw_text(this.x, this.y + 220, this.tst);
		GMLib.draw_set_font(this.fnt_medium);
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(this.x + 1, this.y + 264, this.sst);
		GMLib.draw_text(this.x - 1, this.y + 264, this.sst);
		GMLib.draw_text(this.x, this.y + 265, this.sst);
		GMLib.draw_text(this.x, this.y + 263, this.sst);
		GMLib.draw_set_color(
				GMLib.merge_color(this.m_c[5], this.m_c[6], 0.5d));
		GMLib.draw_text(this.x, this.y + 264, this.sst);
		// Callout that points at the one non-back button confirm allows: item 2, the tutorials, on
		// the main menu, and item 0 on the others.
		if (this.menuTutorial) {
			String s;
			int id;
			if (this.m_t == 0) {
				s = "Press this to select it, then press it again to confirm!";
				id = 2;
			} else {
				s = "Now select this to play the basic tutorial!";
				id = 0;
			}
			GMLib.draw_set_font(this.fnt_medium);
			GMLib.draw_set_halign(1);
			GMLib.draw_set_valign(1);
			// The box is sized from the text wrapped at width 480, plus 8 pixels of padding on
			// each side, around the point (x, y - 20).
			int W = GMLib.string_width_ext(s, -1, 480);
			int H = GMLib.string_height_ext(s, -1, 480);
			double bx = this.x;
			double by = this.y - 20;
			GMLib.draw_set_alpha(1);
			GMLib.draw_set_color(-1);
			// half sizes use integer division
			double boxTopY = by - (double) (H / 2) - 8;
			double boxX1 = bx - (double) (W / 2) - 8;
			double boxY2 = by + (double) (H / 2) + 8;
			double boxX2 = (double) (W / 2) + bx + 8;

			GMLib.draw_roundrect(boxX1, boxTopY, boxX2, boxY2, false);
			GMLib.draw_set_color(0);
			GMLib.draw_roundrect(boxX1, boxTopY, boxX2, boxY2, true);

			// Target point: the chosen button's center at the shared button height y + 168.
			double actualX = this.m_y[this.m_t][id];
			double actualY = this.y + 168;

			GMLib.draw_set_color(-1);
			// A 64-pixel-wide base sits on the box's bottom edge, centered midway between the box
			// center and the button. Its apex is 32 pixels above the button center and pulled 10%
			// toward the box.
			double triMidX = (bx + actualX) / 2;
			double pointTopX = Lerp.lerp(actualX, bx, 0.1d);
			double pointTopY = actualY - 32;
			GMLib.draw_triangle(
					triMidX - 32, boxY2, triMidX + 32, boxY2,
					pointTopX, pointTopY, false
			);
			GMLib.draw_set_color(0);
			// Outlines only the two slanted sides, each offset half a pixel outward, so the white
			// triangle merges into the box.
			GMLib.draw_line(triMidX - 32.5D, boxY2, pointTopX - 0.5D,
					pointTopY
			);
			GMLib.draw_line(triMidX + 32.5D, boxY2, pointTopX + 0.5D,
					pointTopY
			);

			GMLib.draw_text_ext(320.0, 160.0,
					s, -1, 480
			);
			// Puts the vertical alignment back to 0 after the callout.
			GMLib.draw_set_valign(0);
		}
	}

	/**
	 * Disposes the preview sprites created with Sprite.add in render when the room ends.
	 */
	@Override
	public void roomEnd() {
		if (this.imag[0] != null) {
			this.imag[0].dispose();
		}
		if (this.imag[1] != null) {
			this.imag[1].dispose();
		}
		if (this.imag[2] != null) {
			this.imag[2].dispose();
		}
	}

	@Override
	public void alarmTriggered(int i) {
		// alarm 0 grows the spin magnitude by 0.25 while it is under 5, then flips its sign; for
		// example, 2 becomes 2.25 and then -2.25. It re-arms after roughly 30 to 119 steps.
		switch (i) {
			case 0:
				if (this.hw < 0 && this.hw > -5) {
					this.hw -= 0.25d;
				}
				if (this.hw > 0 && this.hw < 5) {
					this.hw += 0.25d;
				}
				this.hw *= -1;
				this.alarm[0] = GMLib.floor(GMLib.random(30)) + 30
						+ GMLib.choose(0, 5, 10, 15, 20, 25, 30)
						+ GMLib.ceil(GMLib.random(30));
				break;
			// alarm 1 gives one target color a new random value, cycling co through nine values to
			// match m_w's length, and re-arms with the same delay formula as createEvent.
			case 1:
				this.m_w[this.co] = this.brandcol();
				this.co++;
				if (this.co > 8) {
					this.co = 0;
				}
				this.alarm[1] = GMLib.floor(GMLib.random(55)) + 55
						+ GMLib.choose(5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55)
						- GMLib.floor(GMLib.random(55));
				break;
			default:
				super.alarmTriggered(i);
		}
	}

	/**
	 * Sets bit 0x40 in every byte of randcol's result, so no byte is below 64; for example,
	 * 0x00102030 becomes 0x40506070.
	 */
	protected int brandcol() {
		return CrazdScripts.randcol() | (0x40404040);
	}
}
