/*
 * Gathers the game's shared routines as static methods called from its objects: pause screen
 * pages, map and teleport drawing, player damage and movement, bullet and effect spawning, and
 * saving and loading. Nearly all state lives in CrazdGlobals.global, which these methods read and
 * write in place: above all the vars array of small integers, the map_c colour grid and many
 * progress flags. save_2 writes a save file whose lines load_2 must read back in the same order,
 * while CrazdStorage.ini holds per-slot time, deaths and coins through write_storage and
 * read_storage. The c_ input checks read the Obj_keyboard instance, and all but c_action return
 * false while a room fader exists. Music runs on one thread in pxtn, which pxt_init must create
 * before pxt_play or pxt_stop are called.
 */
package owg.lgm.crazd.accessories;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Random;
import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib.Ini;
import owg.lgm.GMLib;
import owg.lgm.ObjectTransform;
import owg.lgm.Sprite;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_slide_cubes;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_bomb;
import owg.lgm.crazd.bosses.finale.Obj_crazy_fadeout;
import owg.lgm.crazd.bosses.finale.Obj_doctor_electricity;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form5_find;
import owg.lgm.crazd.bosses.finale.Obj_find_fadeout;
import owg.lgm.crazd.bosses.finale.Obj_the_crazy;
import owg.lgm.crazd.bosses.hannah.Obj_music;
import owg.lgm.crazd.bosses.hannah.Obj_music_splode;
import owg.lgm.crazd.bosses.jobros.Obj_jo1;
import owg.lgm.crazd.bosses.jobros.Obj_jo1_attack;
import owg.lgm.crazd.bosses.jobros.Obj_jo2;
import owg.lgm.crazd.bosses.jobros.Obj_jo2_attack;
import owg.lgm.crazd.bosses.jobros.Obj_jo3;
import owg.lgm.crazd.bosses.jobros.Obj_jo3_attack;
import owg.lgm.crazd.bosses.jobros.Obj_jo_homing;
import owg.lgm.crazd.bosses.jobros.Obj_jobro_overlook;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.bosses.mrfridge.Obj_fridge_food;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.bosses.theghost.Obj_wind_control;
import owg.lgm.crazd.bosses.tommy.Obj_carrot_tommy;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoa_spikes;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_music;
import owg.lgm.crazd.collects.coin.Obj_coinA;
import owg.lgm.crazd.collects.coin.Obj_coinB;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.collects.coin.Obj_loseCoin;
import owg.lgm.crazd.effects.Obj_enemy_jump;
import owg.lgm.crazd.effects.Obj_jump_parts;
import owg.lgm.crazd.effects.Obj_power_bubbles;
import owg.lgm.crazd.effects.Obj_quotes2;
import owg.lgm.crazd.effects.Obj_quotes3;
import owg.lgm.crazd.effects.Obj_quotes;
import owg.lgm.crazd.effects.Obj_sparks;
import owg.lgm.crazd.enemies.Obj_bursting_music;
import owg.lgm.crazd.enemies.Obj_cannon_music;
import owg.lgm.crazd.enemies.Obj_slick;
import owg.lgm.crazd.enemies.Obj_whoa_timer;
import owg.lgm.crazd.etc.Obj_bossname;
import owg.lgm.crazd.etc.Obj_credits_control;
import owg.lgm.crazd.etc.Obj_del_rex_sr;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.etc.Obj_warp;
import owg.lgm.crazd.hud.Obj_background;
import owg.lgm.crazd.hud.Obj_border;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_foreground;
import owg.lgm.crazd.hud.Obj_journal;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.menus.endscores.Obj_endscores;
import owg.lgm.crazd.menus.endscores.Obj_score_commons;
import owg.lgm.crazd.roomfading.Obj_room_fader;
import owg.lgm.crazd.scenery.Obj_frozen;
import owg.lgm.crazd.scenery.Obj_liquid_all;
import owg.lgm.crazd.scenery.Obj_liquid_commons;
import owg.lgm.crazd.scenery.Obj_liquid_downleft;
import owg.lgm.crazd.scenery.Obj_liquid_downright;
import owg.lgm.crazd.scenery.Obj_liquid_upleft;
import owg.lgm.crazd.scenery.Obj_liquid_upright;
import owg.lgm.crazd.scenery.Obj_liquidtop;
import owg.lgm.crazd.scenery.gamestuph.Obj_catch_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_gems_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_match_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_minigame_timer;
import owg.lgm.crazd.scenery.statues.Obj_tele;
import owg.lgm.crazd.tp.Obj_menutitle;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.lgm.pxtn.PXTNThread;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.room.Room;
import owg.lgm.room.TransitionKind;
import owg.lgm.util.DSGrid;
import owg.util.math.Clamp;
import owg.util.math.Vec;
import owg.util.observables.Disposable;
import static owg.lgm.crazd.accessories.CrazdGlobals.global;

/**
 * Has only static members. Every routine works on CrazdGlobals.global or on the game object passed
 * in, so calls made from different objects share one set of progress values.
 */
public class CrazdScripts {

	/**
	 * Music thread shared by every pxt_ method. It is null until pxt_init first runs, and pxt_play
	 * and pxt_stop use it without checking for null.
	 */
	protected static PXTNThread pxtn;

	/**
	 * Returns the x position for a discovery icon so that it sits left of the name, which
	 * dr_discoveries draws centred at x 320. The offset fraction is (half the name width + 38) /
	 * 320 + 0.1, capped at 1, and x = 320 - fraction * 320 + 51. Example: a known name 100 pixels
	 * wide gives (50 + 38) / 320 + 0.1 = 0.375, so x = 320 - 120 + 51 = 251. The width depends on
	 * the font the caller has set.
	 */
	public static double calc_discovery_spr(Obj_pants _ev,int first_creature,boolean is_known) {
		
		double name_offset;
		
		// A locked entry measures the whole "???" instead of half a name; dr_discoveries draws
		// "???" centred at the same spot.
		if (!is_known)
			name_offset = GMLib.string_width("???");
		else
			name_offset = GMLib.string_width(_ev.a_n[first_creature]) / 2.;
		
		//calculate offset based on name width
		double offset_amt = 320;
		
		//calculate offset percent
		double off_perc = (name_offset + 18 + 20) / offset_amt + 0.1;
		
		// With the cap the icon can move no further left than x 51 (320 - 320 + 51). Names whose
		// half width reaches 250 pixels hit that limit.
		if (off_perc > 1)
			off_perc = 1;
		
		double discover_spr_x = 320 - (off_perc * offset_amt) + 19 + 32;
		
		return discover_spr_x;
	
	}

	/**
	 * Runs the confirm action of the pause screen for its current page, only while visr is true.
	 * Page value 3 edits the option settings held in vars, and page value 4 runs the quit entries.
	 * The option rows and quit rows follow the order in which dr_options and dr_quit draw them, so
	 * a change to one list must be made in the other as well.
	 */
	public static void menuX(Obj_pants _ev) {

		
		// MENU X EXECUTE
		if (_ev.visr == true) {
			// op picks the setting index: 0 music vars[13], 1 extra effects vars[29], 2 sounds
			// vars[14], 3 HUD hiding vars[15], and 4 vars[17], which dr_options reads but does not
			// draw. Any other op leaves changevar at -1, and nothing changes.
			if (_ev.m_p == 3) {
				int changevar=-1;
				if (_ev.op == 0) {
					changevar=13;
				}
				if (_ev.op == 1) {
					changevar=29;
				}
				if (_ev.op == 2) {
					changevar=14;
				}
				if (_ev.op == 3) {
					changevar=15;
				}
				if (_ev.op == 4) {
					changevar=17;
				}
				// Two-state settings flip between 0 and 1. A stored value other than those two is
				// left as it is, because neither test below matches it.
				if (changevar!=-1&&changevar!=15) {
					// read once so the value toggles instead of being reset
					int oldval=CrazdGlobals.global.vars[changevar];
					if (oldval==0) {
						CrazdGlobals.global.vars[changevar]=1;
					}
					if (oldval==1) {
						CrazdGlobals.global.vars[changevar]=0;
					}
				}
				// HUD hiding has three states and is kept out of the toggle above. The tests below
				// all compare the saved oldval, so only one assignment takes effect per press even
				// though they run in sequence.
				if (changevar==15) {
					// cycles 0 -> 1 -> 2 -> 0
					int oldval=CrazdGlobals.global.vars[changevar];
					if (oldval==1) {
						CrazdGlobals.global.vars[changevar]=2;
					}
					if (oldval==2) {
						CrazdGlobals.global.vars[changevar]=0;
					}
					if (oldval==0) {
						CrazdGlobals.global.vars[changevar]=1;
					}
				}
				// The music setting is mirrored into to_play each time it changes: 1 sets it true
				// and 0 sets it false.
				if (changevar==13) {
					if (CrazdGlobals.global.vars[changevar]==1) {
						CrazdGlobals.global.to_play=true;
					}
					if (CrazdGlobals.global.vars[changevar]==0) {
						CrazdGlobals.global.to_play=false;
					}
				}
			}
			
			// MAIN MENU EXECUTE
			if (_ev.m_p == 4) {
				// Quit rows follow dr_quit: qp 0 is QUIT GAME, 1 is QUIT TO MENU and 2 is RESTART
				// FROM LAST SAVE. Quit game first stores play time, deaths and coins through
				// write_storage. Then each music player whose set is false is marked set, stops
				// the playback thread when pxPlay says a tune is running, deactivates instances
				// through instance_deactivate_all, destroys the deactivated ones and arms its
				// alarm 1 for 3 steps.
				if (_ev.qp == 0) {

					write_storage();

					GMLib.sound_play("snd_select");
					for (Obj_music_player obj : GMLib.instances(Obj_music_player.class)) {
						if (obj.set == false) {
							obj.set = true;
							if (CrazdGlobals.global.pxPlay)
								pxt_stop();

							GMLib.instance_deactivate_all(obj);
							// kill_deactivated destroys whatever the room's inactive list holds at
							// that moment. It has to come after the deactivation call to catch the
							// instances just moved there.
							kill_deactivated();
							obj.alarm[1] = 3;
						}
					}
				}
				// Quit to menu does the same save and cleanup but does not stop the tune. It then
				// sets the room transition to entry 21 of TransitionKind.VALUES over 15 steps and
				// arms alarm 5 for one step later.
				if (_ev.qp == 1) {

					write_storage();

					GMLib.sound_play("snd_select");
					for (Obj_music_player obj : GMLib.instances(Obj_music_player.class)) {
						if (obj.set == false) {
							obj.set = true;
							GMLib.instance_deactivate_all(obj);
							// The keyboard and border objects are reactivated before
							// kill_deactivated. This takes them out of the inactive list, so they
							// are not destroyed with the rest.
							GMLib.instance_activate_object(Obj_keyboard.class);
							GMLib.instance_activate_object(Obj_border.class);
							kill_deactivated();

							Room.transition = TransitionKind.VALUES[21];
							Room.transitionSteps = 15;
							
							obj.alarm[5]=1;
						}
					}
				}
				// Restart from last save reactivates everything and returns any raceman to its
				// start. It keeps the five option settings and vars[3], writes the storage INI and
				// reloads the current slot through load_2. Afterwards it restores those settings
				// and resets the pause screen.
				if (_ev.qp == 2) {
					GMLib.sound_play("snd_select");

					GMLib.instance_activate_all();

					GMLib.sound_play("snd_warp");

					reset_raceman();

					// keep these settings across the load
					int savenote=CrazdGlobals.global.vars[3];
					int store=CrazdGlobals.global.vars[13];
					int store2=CrazdGlobals.global.vars[29];
					int read_text=CrazdGlobals.global.vars[14];
					int swidth=CrazdGlobals.global.vars[15];
					int map_seen=CrazdGlobals.global.vars[17];

					// Writing storage before the load matters. load_2 ends with read_storage,
					// which copies time, deaths and coins for the slot from CrazdStorage.ini. The
					// values written here therefore replace the ones from the save file and
					// survive the restart.
					write_storage();
					
					
					// The finally block runs whether or not load_2 throws, for example the
					// ActivityChangeException it declares. The kept settings and the closed pause
					// screen are restored in both cases, and the exception still leaves menuX
					// afterwards.
					try {
						load_2(_ev, CrazdGlobals.global.savefileno);
					}finally {
					 
					// clean AFTER load...
					CrazdGlobals.global.vars[3]=savenote;
					CrazdGlobals.global.vars[13]=store;
					CrazdGlobals.global.vars[29]=store2;
					CrazdGlobals.global.vars[14]=read_text;
					CrazdGlobals.global.vars[15]=swidth;
					CrazdGlobals.global.vars[17]=map_seen;
					
					// reset_wpn reads vars[3], which is restored just above, so it must stay after
					// the restore lines.
					reset_wpn();

					_ev.visible = false;

					_ev.ab = 1;
					_ev.chrg = -0.1;
					_ev.c2 = -0.1;
					_ev.c3 = -0.1;
					_ev.c4 = -0.1;
					_ev.c5 = -0.1;

					// When scr holds an object, that object is disposed before the reference is
					// cleared.
					if (_ev.scr != null)
						_ev.scr.dispose();
					_ev.scr = null;
					_ev.visr = false;

					_ev.did = true;
					_ev.alarm[0] = 15;
					}
				}

			}

		}
	}

	/**
	 * Draws the explored map of the main game. Each grid cell (x 1..40, y 1..26) is a 13x11
	 * rounded box at (33 + 13x, 66 + 11y) in its map_c colour; for example, cell (15,15) is drawn
	 * at (228,231). Cells with a non-zero grid_e get the teleporter sprite, and cells set in
	 * warpszz get symbol frame 6, both at the box corner plus 6. While vars[18] is non-zero, the
	 * tutorial layout from dr_tut_map is drawn instead.
	 */
	public static void dr_map_boxes(Obj_tele_common _ev) {

		if (CrazdGlobals.global.vars[18] == 0) {

			//draw boxes...
			GMLib.draw_set_alpha(_ev.al);
			for (int v_x = 1; v_x < 41; v_x++) {
				for (int v_y = 1; v_y < 27; v_y++) {
					int v_c = CrazdGlobals.global.map_c.getInt(v_x, v_y);

					// 0xFF000000 is the value init_vars and load_2 put in every cell before stage
					// records a room there. Cells never reached are therefore not drawn.
					if (v_c != 0xFF000000) {

						int dr_x = 33 + (v_x * 13);
						int dr_y = 66 + (v_y * 11);
						GMLib.draw_set_color(v_c);
						GMLib.draw_roundrect(dr_x, dr_y, dr_x + 13, dr_y + 11, false);

						if (_ev.grid_e.getInt(v_x, v_y) != 0)
							GMLib.draw_sprite_ext(Sprite.get("spr_tele_map"), 0, dr_x + 6, dr_y + 6, 1, 1, 0, 0xFFFFFFFF,
									_ev.al);

						if (CrazdGlobals.global.warpszz.getInt(v_x, v_y) != 0)
							GMLib.draw_sprite_ext(Sprite.get("spr_map_symbols"), 6, dr_x + 6, dr_y + 6, 1, 1, 0,
									0xFFFFFFFF, _ev.al);

					}
				}
			}
		} else {
			dr_tut_map(_ev);
		}

	}

	/**
	 * Draws the pause screen's page icons and titles. Each of the five icons is stacked from three
	 * frames of s_b: its own frame (2 to 6) tinted, then frame 1 at half alpha, then frame 0 in
	 * 0xFF000000 on top. Here m_y[0][i] supplies the x position and m_x[0][i] supplies both scale
	 * factors, all drawn at y + 388.
	 */
	public static void dr_menu(Obj_pants _ev) {

		// Top vertical alignment also applies to the title text below; only halign is set later.
		GMLib.draw_set_valign(0);

		if (_ev.m_a[0] > 0) {
			GMLib.draw_sprite_ext(_ev.s_b, 2, _ev.m_y[0][0], _ev.y + 220 + 148 + 20, _ev.m_x[0][0], _ev.m_x[0][0], 0,
					_ev.m_c[0], _ev.m_a[0]);
			GMLib.draw_sprite_ext(_ev.s_b, 1, _ev.m_y[0][0], _ev.y + 220 + 148 + 20, _ev.m_x[0][0], _ev.m_x[0][0], 0,
					_ev.m_c[1], _ev.m_a[0] * 0.5);
			GMLib.draw_sprite_ext(_ev.s_b, 0, _ev.m_y[0][0], _ev.y + 220 + 148 + 20, _ev.m_x[0][0], _ev.m_x[0][0], 0,
					0xFF000000, _ev.m_a[0]);

			GMLib.draw_sprite_ext(_ev.s_b, 3, _ev.m_y[0][1], _ev.y + 220 + 148 + 20, _ev.m_x[0][1], _ev.m_x[0][1], 0,
					_ev.m_c[2], _ev.m_a[0]);
			GMLib.draw_sprite_ext(_ev.s_b, 1, _ev.m_y[0][1], _ev.y + 220 + 148 + 20, _ev.m_x[0][1], _ev.m_x[0][1], 0,
					_ev.m_c[3], _ev.m_a[0] * 0.5);
			GMLib.draw_sprite_ext(_ev.s_b, 0, _ev.m_y[0][1], _ev.y + 220 + 148 + 20, _ev.m_x[0][1], _ev.m_x[0][1], 0,
					0xFF000000, _ev.m_a[0]);

			GMLib.draw_sprite_ext(_ev.s_b, 4, _ev.m_y[0][2], _ev.y + 220 + 148 + 20, _ev.m_x[0][2], _ev.m_x[0][2], 0,
					_ev.m_c[4], _ev.m_a[0]);
			GMLib.draw_sprite_ext(_ev.s_b, 1, _ev.m_y[0][2], _ev.y + 220 + 148 + 20, _ev.m_x[0][2], _ev.m_x[0][2], 0,
					_ev.m_c[5], _ev.m_a[0] * 0.5);
			GMLib.draw_sprite_ext(_ev.s_b, 0, _ev.m_y[0][2], _ev.y + 220 + 148 + 20, _ev.m_x[0][2], _ev.m_x[0][2], 0,
					0xFF000000, _ev.m_a[0]);

			GMLib.draw_sprite_ext(_ev.s_b, 5, _ev.m_y[0][3], _ev.y + 220 + 148 + 20, _ev.m_x[0][3], _ev.m_x[0][3], 0,
					_ev.m_c[6], _ev.m_a[0]);
			GMLib.draw_sprite_ext(_ev.s_b, 1, _ev.m_y[0][3], _ev.y + 220 + 148 + 20, _ev.m_x[0][3], _ev.m_x[0][3], 0,
					_ev.m_c[7], _ev.m_a[0] * 0.5);
			GMLib.draw_sprite_ext(_ev.s_b, 0, _ev.m_y[0][3], _ev.y + 220 + 148 + 20, _ev.m_x[0][3], _ev.m_x[0][3], 0,
					0xFF000000, _ev.m_a[0]);

			GMLib.draw_sprite_ext(_ev.s_b, 6, _ev.m_y[0][4], _ev.y + 220 + 148 + 20, _ev.m_x[0][4], _ev.m_x[0][4], 0,
					_ev.m_c[0], _ev.m_a[0]);
			GMLib.draw_sprite_ext(_ev.s_b, 1, _ev.m_y[0][4], _ev.y + 220 + 148 + 20, _ev.m_x[0][4], _ev.m_x[0][4], 0,
					_ev.m_c[3], _ev.m_a[0] * 0.5);
			GMLib.draw_sprite_ext(_ev.s_b, 0, _ev.m_y[0][4], _ev.y + 220 + 148 + 20, _ev.m_x[0][4], _ev.m_x[0][4], 0,
					0xFF000000, _ev.m_a[0]);
		}

		// title_secondary
		if (_ev.tlp > 0) {

			// The resume hint is rebuilt on every draw from the current pause binding, so a
			// rebound key shows at once. In touch mode the text says HERE. With no keyboard
			// object, title[0] keeps its previous text.
			if ((GMLib.instance_exists(Obj_keyboard.class))) {
				_ev.title[0] = "YOU MAY PRESS "
						+ (Engine.EN.isTouchMode() ? "HERE" : key_str(GMLib.instance(Obj_keyboard.class).k_pause))
						+ " TO RESUME PLAY.";
			}

			// The hint line draws tst, copied from title[0] here. The large header draws sst,
			// which this method never changes.
			_ev.tst = _ev.title[0];

			GMLib.draw_set_halign(1);
			GMLib.draw_set_font(Fonts.get("fnt_large"));
			GMLib.draw_set_alpha(_ev.tlp);
			// The outline is drawn first as offset copies in 0xFF000000, then the tinted text goes
			// on top. The header uses offsets of 3 pixels and the hint below uses 1 pixel; the
			// same pattern is used throughout this class.
			GMLib.draw_set_color(0xFF000000);
			GMLib.draw_text(320 + 3, 37 + 3, _ev.sst);
			GMLib.draw_text(320 - 3, 37 + 3, _ev.sst);
			GMLib.draw_text(320, 37, _ev.sst);
			GMLib.draw_text(320, 43, _ev.sst);
			GMLib.draw_set_color(GMLib.merge_color(_ev.m_c[7], _ev.m_c[6], 0.5));
			GMLib.draw_text(320, 37 + 3, _ev.sst);

			GMLib.draw_set_alpha(_ev.ab);
			GMLib.draw_set_font(Fonts.get("fnt_secondary"));
			GMLib.draw_set_color(0xFF000000);
			GMLib.draw_text(320 + 1, _ev.y + 190 + 244, _ev.tst);
			GMLib.draw_text(320 - 1, _ev.y + 190 + 244, _ev.tst);
			GMLib.draw_text(320, _ev.y + 190 + 245, _ev.tst);
			GMLib.draw_text(320, _ev.y + 190 + 243, _ev.tst);
			GMLib.draw_set_color(GMLib.merge_color(_ev.m_c[5], _ev.m_c[6], 0.5));
			GMLib.draw_text(320, _ev.y + 190 + 244, _ev.tst);
		}

	}
	
		/**
		 * Draws the map page. It lowers al by 0.1 on each call while m_p is not 0. Unless m_p is
		 * 2, it draws the area name at (540,95), the map boxes, the item symbols and, outside the
		 * tutorial, the player marker. cw and cx are passed on to map_items.
		 */
		public static void dr_map(Obj_pants _ev,int cw,int cx) {
			
			
			
			//fade the map out
			if (_ev.m_p!=0&&_ev.al>0) {
				// al can end slightly below zero; for example, 0.05 becomes -0.05, after which the
				// test stops changing it.
				_ev.al-=0.1;
			}
			
			if (_ev.m_p!=2) {
				GMLib.draw_set_alpha(_ev.al);
				
				GMLib.draw_set_halign(1);
				GMLib.draw_set_valign(1);
				
				GMLib.draw_set_font(Fonts.get("fnt_old"));
				
				GMLib.draw_set_color(0xFF000000);
				// Appending "" turns a null area_name into the text "null" instead of passing null
				// to draw_text.
				GMLib.draw_text(540, 95, CrazdGlobals.global.area_name+"");
				GMLib.draw_text(540, 95 + 2, CrazdGlobals.global.area_name+"");
				GMLib.draw_text(540 + 1, 95 + 1, CrazdGlobals.global.area_name+"");
				GMLib.draw_text(540 - 1, 95 + 1, CrazdGlobals.global.area_name+"");
				GMLib.draw_set_color(_ev.m_c[2]);
				GMLib.draw_text(540, 95 + 1, CrazdGlobals.global.area_name+"");
		
				GMLib.draw_set_font(Fonts.get("fnt_secondary"));
				
				//draw map boxes
				dr_map_boxes(_ev);
				
				//draw items
				map_items(_ev,cw,cx);
				
				//draw loon
				if (CrazdGlobals.global.vars[18]==0) {
					// Uses the same cell geometry as dr_map_boxes. Stage (15,15) gives the corner
					// (228,231), and both sprites are drawn 6 pixels right and 7 down from it.
					int dr_x=33+(CrazdGlobals.global.stage_x*13);
					int dr_y=66+(CrazdGlobals.global.stage_y*11);
										
					GMLib.draw_sprite_ext(Sprite.get("spr_loon_small"),0,dr_x+6,dr_y+7,1,1,0,0xFFFFFFFF,_ev.al);
					// An Obj_show_where instance must exist here, because its imgx, imgy and alph
					// are read without a null check. Its alpha is also multiplied by al, so the
					// pointer fades with the page.
					Obj_show_where dr_spr=GMLib.instance(Obj_show_where.class);
					GMLib.draw_sprite_ext(Sprite.get("spr_show_where"),0,dr_x+6,dr_y+7,dr_spr.imgx,dr_spr.imgy,0,0xFFFFFFFF,dr_spr.alph*_ev.al);
				}
			}
	}//END script



    // region Draw
    // region User Interface
    // region Basic HUD
    public static void dr_status(Obj_pants pants) {
        // Draws the status page as centred rows 32 pixels apart. Time is at y 144. Outside the
        // tutorial the percent row is at 176 and col starts at 80; in the tutorial col starts at
        // 48. Normal mode then draws score (not in the tutorial), questionable moments and coins,
        // while moad mode draws deaths and coins. Example for the main game outside moad: percent
        // 176, score 208, moments 240, coins 272, difficulty 304.
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_alpha(pants.a2);

        // format_time2 builds the DD:HH:MM:SS text from s_play.
        var vTime = format_time2();
        int col;

        // Time: black outline first, then the coloured text on top
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 144, "Time Played: " + vTime);
        GMLib.draw_text(319, 144, "Time Played: " + vTime);
        GMLib.draw_text(320, 143, "Time Played: " + vTime);
        GMLib.draw_text(320, 145, "Time Played: " + vTime);
        GMLib.draw_set_color(GMLib.merge_color(pants.m_c[5], pants.m_c[7], .75));
        GMLib.draw_text(320, 144, "Time Played: " + vTime);

        int v;

        // calc_percent runs on every draw, as does calc_score below. calc_score also raises
        // crazy_sm to 0.25 and s_play to 1 when they are not positive, so drawing this page can
        // change those globals.
        if (CrazdGlobals.global.vars[18] == 0) {
            // Percentage
            v = calc_percent();
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, 176, v + "% Complete");
            GMLib.draw_text(319, 176, v + "% Complete");
            GMLib.draw_text(320, 175, v + "% Complete");
            GMLib.draw_text(320, 177, v + "% Complete");
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[4], pants.m_c[2], .25));
            GMLib.draw_text(320, 176, v + "% Complete");
            col = 80;
        } else col = 48;

        if (!CrazdGlobals.global.moad) {
            if (CrazdGlobals.global.vars[18] == 0) {
                // Score
                v = calc_score();
                GMLib.draw_set_color(-16777216);
                GMLib.draw_text(321, col + 128, "Score: " + v);
                GMLib.draw_text(319, col + 128, "Score: " + v);
                GMLib.draw_text(320, col + 127, "Score: " + v);
                GMLib.draw_text(320, col + 129, "Score: " + v);
                GMLib.draw_set_color(GMLib.merge_color(pants.m_c[6], pants.m_c[1], .75));
                GMLib.draw_text(320, col + 128, "Score: " + v);

                col += 32;
            }

            // Crazy Moments
            v = CrazdGlobals.global.crazy_num;
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, v + " Questionable Moments");
            GMLib.draw_text(319, col + 128, v + " Questionable Moments");
            GMLib.draw_text(320, col + 127, v + " Questionable Moments");
            GMLib.draw_text(320, col + 129, v + " Questionable Moments");
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[3], pants.m_c[2], .5));
            GMLib.draw_text(320, col + 128, v + " Questionable Moments");

            col += 32;

            // Coins
            v = calc_coins_2();
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, v + " Coins");
            GMLib.draw_text(319, col + 128, v + " Coins");
            GMLib.draw_text(320, col + 127, v + " Coins");
            GMLib.draw_text(320, col + 129, v + " Coins");
            GMLib.draw_set_color(-16711681);
            GMLib.draw_text(320, col + 128, v + " Coins");
        } else {
            // Numb. of Deaths
            v = CrazdGlobals.global.vars[16];
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, "Deaths: " + v);
            GMLib.draw_text(319, col + 128, "Deaths: " + v);
            GMLib.draw_text(320, col + 127, "Deaths: " + v);
            GMLib.draw_text(320, col + 129, "Deaths: " + v);
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[6], pants.m_c[1], .75));
            GMLib.draw_text(320, col + 128, "Deaths: " + v);

            col += 32;

            // Coins
            v = calc_coins_2();
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, v + " Coins");
            GMLib.draw_text(319, col + 128, v + " Coins");
            GMLib.draw_text(320, col + 127, v + " Coins");
            GMLib.draw_text(320, col + 129, v + " Coins");
            GMLib.draw_set_color(-16711681);
            GMLib.draw_text(320, col + 128, v + " Coins");
        }

        col += 32;

        // Difficulty
        var t = "Difficulty: ";
        // level 0 reads EASY and level 1 reads NORMAL; every other value, 2 included, reads HARD.
        t += CrazdGlobals.global.level == 0 ? "EASY" : (CrazdGlobals.global.level == 1 ? "NORMAL" : "HARD");
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, col + 128, t);
        GMLib.draw_text(319, col + 128, t);
        GMLib.draw_text(320, col + 127, t);
        GMLib.draw_text(320, col + 129, t);
        GMLib.draw_set_color(GMLib.merge_color(-16711936, -12566464, .5));
        GMLib.draw_text(320, col + 128, t);

        // The power icons sit at x 560. The microphone is drawn whenever get_micro is set, fire at
        // y 224 only when vars[1] is non-zero, and ice at y 288 only when vars[2] is non-zero. The
        // icon matching vars[3] (0, 1 or 2, as in reset_wpn) is drawn at full alpha and the others
        // at a third.
        if (CrazdGlobals.global.get_micro) {
            GMLib.draw_sprite_ext(Sprite.get("spr_micro_power"), 0, 560, 160, 1, 1, 0,	-1, pants.a2 * (CrazdGlobals.global.vars[3] == 0 ? 1 : .33));
            if (CrazdGlobals.global.vars[1] != 0) GMLib.draw_sprite_ext(Sprite.get("spr_fire_power"), 0, 560, 224, 1, 1, 0, -1, pants.a2 * (CrazdGlobals.global.vars[3] == 1 ? 1 : .33));
            if (CrazdGlobals.global.vars[2] != 0) GMLib.draw_sprite_ext(Sprite.get("spr_ice_power"), 0, 560, 288, 1, 1, 0, -1, pants.a2 * (CrazdGlobals.global.vars[3] == 2 ? 1 : .33));
        }
    }
    // endregion

    // region Pause Menu
    public static void dr_discoveries(Obj_pants pants) {
        // Draws the discoveries page: a window of five entries around the selected index dp with
        // their icons and names, the hint for the middle entry, a select box and two scroll
        // arrows. Unlocked entries (a_v reports true) show their name in a lightened a_c colour.
        // Locked entries show "???" and "??????" in a fixed grey, with the icon at a quarter
        // alpha.
        double fx, fy;
        int i, p, pp;

        GMLib.draw_set_alpha(pants.a3);

        // Discoveries
        fy = (double) 176 * 1.333;
        // 176 * 1.333 = 234.608 rounds to 235, the y of the selected icon. The other icons sit 32
        // pixels apart from it, while the names use 34-pixel rows centred on y 240.
        fy = GMLib.round(fy);

        GMLib.draw_set_font(Fonts.get("fnt_old"));
        for (p = -2; p < 3; p++) {
            // Indices outside 0..maa-1 are skipped, not wrapped, so with dp 0 only three rows
            // appear (dp, dp+1 and dp+2).
            if (pants.dp + p > pants.maa - 1 || pants.dp + p < 0) continue;
            pp = pants.dp + p;
            if (pants.a_v[pp].get()) {
                GMLib.draw_sprite_ext(pants.s_d, pants.a_i[pp], calc_discovery_spr(pants, pp, true), p * 32 + fy, 1, 1, 0, -1, pants.a3);
                GMLib.draw_set_halign(1);
                GMLib.draw_set_valign(1);
                GMLib.draw_set_color(-16777216);
                GMLib.draw_text(320, p * 34 + 241, pants.a_n[pp]);
                GMLib.draw_text(320, p * 34 + 239, pants.a_n[pp]);
                GMLib.draw_text(321, p * 34 + 240, pants.a_n[pp]);
                GMLib.draw_text(319, p * 34 + 240, pants.a_n[pp]);
                // OR-ing 0x80808080 sets the top bit of every byte. Each colour channel is then at
                // least 128, so the name stays light whatever a_c holds.
                GMLib.draw_set_color(pants.a_c[pp] | 0x80808080);
                GMLib.draw_text(320, p * 34 + 240, pants.a_n[pp]);
                if (p == 0) {
                    GMLib.draw_set_halign(1);
                    GMLib.draw_set_color(-16777216);
                    GMLib.draw_set_valign(0);
                    GMLib.draw_text(320, 331, pants.a_h[pp]);
                    GMLib.draw_text(320, 333, pants.a_h[pp]);
                    GMLib.draw_text(321, 332, pants.a_h[pp]);
                    GMLib.draw_text(319, 332, pants.a_h[pp]);
                    GMLib.draw_set_color(pants.a_c[pp] | 0x80808080);
                    GMLib.draw_text(320, 332, pants.a_h[pp]);
                }
            } else {
                GMLib.draw_sprite_ext(pants.s_d, pants.a_i[pp], calc_discovery_spr(pants, pp, false), p * 32 + fy, 1, 1, 0, -1, pants.a3 * .25);
                GMLib.draw_set_halign(1);
                GMLib.draw_set_valign(1);
                GMLib.draw_set_color(-16777216);
                GMLib.draw_text(320, p * 34 + 241, "???");
                GMLib.draw_text(320, p * 34 + 239, "???");
                GMLib.draw_text(321, p * 34 + 240, "???");
                GMLib.draw_text(319, p * 34 + 240, "???");
                GMLib.draw_set_color(-4144960);
                GMLib.draw_text(320, p * 34 + 240, "???");
                if (p == 0) {
                    GMLib.draw_set_halign(1);
                    GMLib.draw_set_valign(0);
                    GMLib.draw_set_color(-16777216);
                    GMLib.draw_text(320, 331, "??????");
                    GMLib.draw_text(320, 333, "??????");
                    GMLib.draw_text(321, 332, "??????");
                    GMLib.draw_text(319, 332, "??????");
                    GMLib.draw_set_color(-4144960);
                    GMLib.draw_text(320, 332, "??????");
                }
            }
        }

        // Select Box
        if (pants.dp <= pants.maa - 1 && pants.dp >= 0) {
            int i2;
            i2 = pants.a_v[pants.dp].get() ? (GMLib.string_width(pants.a_n[pants.dp]) + 38) : GMLib.string_width(
                    "???");
            fx = (double) (i2) / 320 + .15;
            if (fx > 1) fx = 1;
            fx /= 3;
            GMLib.draw_sprite_ext(Sprite.get("spr_select_box"), 0, 320, fy + 5, fx + 1, 1, 0, pants.a_c[pants.dp], pants.a3);
            GMLib.draw_set_color(pants.a_c[pants.dp]);
            // The connector starts at the box's left edge, 162 pixels times the scale left of x
            // 320. It runs to x 16, down to y 340, then right to 8 pixels short of the hint text,
            // which is centred on 320 at y 332.
            GMLib.draw_line(320 - (fx + 1) * 162.0, fy + 5, 16, fy + 5);
            GMLib.draw_line(16, fy + 5, 16, 340);
            GMLib.draw_line(16, 340, 320 - (pants.a_v[pants.dp].get() ? (GMLib.string_width(pants.a_h[pants.dp]))
                    : GMLib.string_width("??????")) / 2.0 - 8, 340);
        }

        // Scroll arrows, tinted towards the neighbouring discoveries
        i = pants.dp > 0 ? (pants.dp) : (pants.maa);
        // Up arrow: the neighbour is dp-1, wrapping to the last entry when dp is 0. Its tint moves
        // 10% per draw toward that neighbour's colour, but only while that neighbour is unlocked,
        // and it is drawn mixed 20% toward -1. dc1 keeps the tint between draws.
        if (pants.a_v[i - 1].get()) {
            if (pants.dp > 0) {
                pants.dc1 = GMLib.merge_color(pants.dc1, pants.a_c[pants.dp - 1], .1);
            } else pants.dc1 = GMLib.merge_color(pants.dc1, pants.a_c[pants.maa - 1], .1);
        }
        i = GMLib.merge_color(pants.dc1, -1, .2);
        GMLib.draw_sprite_ext(Sprite.get("spr_hud_arrows"), 0, 592, pants.dy + 176, pants.cux + 2, pants.cux + 2, 0, i, pants.a3);

        // Down arrow: the same easing into dc2, with the neighbour dp+1 wrapping to entry 0 after
        // the last entry.
        i = pants.dp < pants.maa - 1 ? (pants.dp + 1) : 0;
        if (pants.a_v[i].get()) {
            if (pants.dp < pants.maa - 1) {
                pants.dc2 = GMLib.merge_color(pants.dc2, pants.a_c[pants.dp + 1], .1);
            } else pants.dc2 = GMLib.merge_color(pants.dc2, pants.a_c[0], .1);
        }
        i = GMLib.merge_color(pants.dc2, -1, .2);
        GMLib.draw_sprite_ext(Sprite.get("spr_hud_arrows"), 1, 592, 304 - pants.dy, pants.cdx + 2, pants.cdx + 2, 0, i, pants.a3);
    }

    /**
     * Draws the options page with rows at y 136, 188, 240 and 292 for music, extra effects, sounds
     * and HUD hiding. The row whose index equals op gets dashes around it and its own colour mix;
     * the others use a fixed grey. Extra effects reads ON when vars[29] is 0, the reverse of music
     * and sounds, where 1 means ON. menuX toggles vars[29] the same way as the others.
     */
    public static void dr_options(Obj_pants pants) {
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_alpha(pants.a4);

        // Music
        String str1 = CrazdGlobals.global.vars[13] == 1 ? (("MUSIC: " + "ON")) : (("MUSIC: " + "OFF"));

        // Extra FX
        String str2 = CrazdGlobals.global.vars[29] == 0 ? (("EXTRA EFFECTS: " + "ON"))
                : (("EXTRA EFFECTS: " + "OFF"));

        // Sounds
        String str3 = CrazdGlobals.global.vars[14] == 1 ? (("SOUNDS: " + "ON")) : (("SOUNDS: " + "OFF"));

        // HUD Hiding
        String str4 = "HUD HIDING: ";
        // HUD hiding: 1 is AUTO-SHOW, 2 is ALWAYS SHOW and 0 is ALWAYS HIDE. Any other value
        // leaves only the prefix.
        if (CrazdGlobals.global.vars[15] == 1) str4 += "AUTO-SHOW";
        if (CrazdGlobals.global.vars[15] == 2) str4 += "ALWAYS SHOW";
        if (CrazdGlobals.global.vars[15] == 0) str4 += "ALWAYS HIDE";

        // Read but not drawn
        int j = CrazdGlobals.global.vars[17];

        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 136, str1);
        GMLib.draw_text(319, 136, str1);
        GMLib.draw_text(320, 135, str1);
        GMLib.draw_text(320, 137, str1);
        if (pants.op == 0) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[5], pants.m_c[7], .75));
            GMLib.draw_text(320, 136, "- " + str1 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 136, str1);
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 188, str2);
        GMLib.draw_text(319, 188, str2);
        GMLib.draw_text(320, 187, str2);
        GMLib.draw_text(320, 189, str2);
        if (pants.op == 1) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[4], pants.m_c[2], .75));
            GMLib.draw_text(320, 188, "- " + str2 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 188, str2);
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 240, str3);
        GMLib.draw_text(319, 240, str3);
        GMLib.draw_text(320, 239, str3);
        GMLib.draw_text(320, 241, str3);
        if (pants.op == 2) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[1], pants.m_c[6], .5));
            GMLib.draw_text(320, 240, "- " + str3 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 240, str3);
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 292, str4);
        GMLib.draw_text(319, 292, str4);
        GMLib.draw_text(320, 291, str4);
        GMLib.draw_text(320, 293, str4);
        if (pants.op == 3) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[0], pants.m_c[3], .25));
            GMLib.draw_text(320, 292, "- " + str4 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 292, str4);
        }
    }

    /**
     * Draws the quit page in the same style as dr_options. Rows are at y 136 and 188, with the
     * restart row at 240 only outside the tutorial, and each is highlighted when qp matches. The
     * warning text is drawn in every case.
     */
    public static void dr_quit(Obj_pants pants) {
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_alpha(pants.a5);

        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 136, "QUIT GAME");
        GMLib.draw_text(319, 136, "QUIT GAME");
        GMLib.draw_text(320, 135, "QUIT GAME");
        GMLib.draw_text(320, 137, "QUIT GAME");
        if (pants.qp == 0) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[3], pants.m_c[7], .5));
            GMLib.draw_text(320, 136, "- QUIT GAME -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 136, "QUIT GAME");
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 188, "QUIT TO MENU");
        GMLib.draw_text(319, 188, "QUIT TO MENU");
        GMLib.draw_text(320, 187, "QUIT TO MENU");
        GMLib.draw_text(320, 189, "QUIT TO MENU");
        if (pants.qp == 1) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[0], pants.m_c[5], .25));
            GMLib.draw_text(320, 188, "- QUIT TO MENU -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 188, "QUIT TO MENU");
        }

        // Restore
        if (CrazdGlobals.global.vars[18] == 0) {

            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, 240, "RESTART FROM LAST SAVE");
            GMLib.draw_text(319, 240, "RESTART FROM LAST SAVE");
            GMLib.draw_text(320, 239, "RESTART FROM LAST SAVE");
            GMLib.draw_text(320, 241, "RESTART FROM LAST SAVE");
            if (pants.qp == 2) {
                GMLib.draw_set_color(GMLib.merge_color(pants.m_c[2], pants.m_c[6], .5));
                GMLib.draw_text(320, 240, "- RESTART FROM LAST SAVE -");
            } else {
                GMLib.draw_set_color(-8355712);
                GMLib.draw_text(320, 240, "RESTART FROM LAST SAVE");
            }
        }

        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 288, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_text(319, 288, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_text(320, 287, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_text(320, 289, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_set_color(GMLib.merge_color(pants.m_c[1], pants.m_c[4], .125));
        GMLib.draw_text(320, 288, "WARNING:\nAll progress up to the last save will be lost!");
    }



	/**
	 * Draws the map grid with its exits, teleporters and warps, then the player's
	 * current room and the "show where" marker.
	 * 
	 * @param th
	 */
	public static void dr_tut_map(Obj_tele_common th) {
		GMLib.draw_set_alpha(th.al);

		// The tutorial grid uses the origin (161,17) rather than (33,66), with columns 1..39 and
		// rows 1..26. For example, the tutorial start cell (1,25) is drawn at (174,292).
		for (int ui = 1; ui < 40; ui++) {
			for (int uo = 1; uo < 27; uo++) {
				int c01 = CrazdGlobals.global.map_c.getInt(ui, uo);
				if (c01 != -16777216) {
					// each cell is 13 pixels wide and 11 pixels high
					int ex1 = 161 + (ui * 13);
					int wai1 = 17 + (uo * 11);
					GMLib.draw_set_color(c01);

					GMLib.draw_roundrect(ex1, wai1, ex1 + 13, wai1 + 11, false);

					// Connection stubs: a non-zero map_er adds a 2x3 bar on the right edge of the
					// box, and map_ed adds a 3x2 bar under it, both in the cell colour.
					if (CrazdGlobals.global.map_er.getInt(ui, uo) != 0) {
						GMLib.draw_rectangle(ex1 + 13, wai1 + 4, ex1 + 15, wai1 + 7, false);
					}

					if (CrazdGlobals.global.map_ed.getInt(ui, uo) != 0) {
						GMLib.draw_rectangle(ex1 + 5, wai1 + 11, ex1 + 8, wai1 + 13, false);
					}

					// Moving 6 pixels in both directions puts the symbol sprites inside the 13x11
					// box, just as dr_map_boxes does with its +6.
					ex1 += 6;
					wai1 += 6;

					if (th.grid_e.getInt(ui, uo) != 0) {
						GMLib.draw_sprite_ext(Sprite.get("spr_tele_map"), 0, ex1, wai1, 1, 1, 0, -1, th.al);
					}

					if (CrazdGlobals.global.warpszz.getInt(ui, uo) != 0) {
						GMLib.draw_sprite_ext(Sprite.get("spr_map_symbols"), 6, ex1, wai1, 1, 1, 0, -1, th.al);
					}
				}
			}
		}

		// The player marker uses the same origin as the tutorial grid.
		final int mapLeft=161;
		int ex1 = mapLeft+ (CrazdGlobals.global.stage_x * 13);
		final int mapTop=17;
		int wai1 = mapTop+ (CrazdGlobals.global.stage_y * 11);
		GMLib.draw_sprite_ext(Sprite.get("spr_loon_small"), 0, ex1 + 6, wai1 + 7, 1, 1, 0, -1, th.al);

		Obj_show_where showWhere = GMLib.instance(Obj_show_where.class);
		GMLib.draw_sprite_ext(Sprite.get("spr_show_where"), 0, ex1 + 6, wai1 + 7, showWhere.imgx, showWhere.imgy, 0.0, -1, showWhere.alph * th.al);
	}

	/**
	 * Draws the item and event symbols on the map.
	 * @param th
	 * @param cols
	 * @param rows
	 */
	public static void map_items(Obj_tele_common th, int cols, int rows) {
		GMLib.draw_set_alpha(th.al);
		Sprite spr = Sprite.get("spr_map_symbols");
		// Only the chocolate marker at the end is drawn without the cornea. Each symbol shows only
		// once its room's cell in map_c has a colour other than the unvisited fill. Frame 2 marks
		// a life item not yet taken, frame 3 a boss not yet beaten and frame 5 a beaten one. Frame
		// 4 marks special targets, frame 1 run upgrades and frame 0 jump upgrades not yet
		// collected.
		if(CrazdGlobals.global.get_cornea) {
			if(CrazdGlobals.global.map_c.getInt(12, 15)!=-16777216 && !CrazdGlobals.global.life1){
				// Positions are cell centres in the dr_map_boxes layout: cell (12,15) gives 33 +
				// 12 * 13 + 6 = 195 and 66 + 15 * 11 + 6 = 237.
				GMLib.draw_sprite_ext(spr,2,195,237,1,1,0,-1,th.al);
			}if(CrazdGlobals.global.map_c.getInt(34, 25)!=-16777216 && !CrazdGlobals.global.life2){
				GMLib.draw_sprite_ext(spr,2,481,347,1,1,0,-1,th.al);
			}if(CrazdGlobals.global.map_c.getInt(22, 14)!=-16777216 && !CrazdGlobals.global.life3){
				GMLib.draw_sprite_ext(spr,2,325,226,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(31, 22)!=-16777216 && CrazdGlobals.global.vars[5]==0){
				GMLib.draw_sprite_ext(spr,2,442,314,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(27, 25)!=-16777216 && CrazdGlobals.global.vars[20]==0){
				GMLib.draw_sprite_ext(spr,2,390,347,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(40, 18)!=-16777216 && CrazdGlobals.global.vars[35]==0){
				GMLib.draw_sprite_ext(spr,2,559,270,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(34, 23)!=-16777216){
				if(CrazdGlobals.global.boss_klyde){GMLib.draw_sprite_ext(spr,5,481,325,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_klyde){GMLib.draw_sprite_ext(spr,3,481,325,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(28, 20)!=-16777216){
				if(CrazdGlobals.global.boss_king){GMLib.draw_sprite_ext(spr,5,403,292,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_king){GMLib.draw_sprite_ext(spr,3,403,292,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(30, 14)!=-16777216){
				if(CrazdGlobals.global.boss_hannah){GMLib.draw_sprite_ext(spr,5,429,226,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_hannah){GMLib.draw_sprite_ext(spr,3,429,226,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(30, 22)!=-16777216){
				if(CrazdGlobals.global.boss_cheese){GMLib.draw_sprite_ext(spr,5,429,314,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_cheese){GMLib.draw_sprite_ext(spr,3,429,314,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(29, 15)!=-16777216){
				// boss_whoa has three states here: 2 draws the beaten symbol, 1 draws the unbeaten
				// one, and 0 draws nothing.
				if(CrazdGlobals.global.boss_whoa==2){GMLib.draw_sprite_ext(spr,5,416,237,1,1,0,-1,th.al);}
				if(CrazdGlobals.global.boss_whoa==1){GMLib.draw_sprite_ext(spr,3,416,237,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(30, 21)!=-16777216){
				// race_man counts as beaten only at 4; every other value, 0 included, draws the
				// unbeaten symbol.
				if(CrazdGlobals.global.race_man==4){GMLib.draw_sprite_ext(spr,5,429,303,1,1,0,-1,th.al);}
				if(CrazdGlobals.global.race_man!=4){GMLib.draw_sprite_ext(spr,3,429,303,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(18, 14)!=-16777216){
				if(CrazdGlobals.global.vars[0]==1){
					GMLib.draw_sprite_ext(spr,5,273,226,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[0]==0){
					GMLib.draw_sprite_ext(spr,3,273,226,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(26, 23)!=-16777216){
				if(CrazdGlobals.global.vars[10]==1){
					GMLib.draw_sprite_ext(spr,5,377,325,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[10]==0){
					GMLib.draw_sprite_ext(spr,3,377,325,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(39, 25)!=-16777216){
				if(CrazdGlobals.global.vars[19]==1){
					GMLib.draw_sprite_ext(spr,5,546,347,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[19]==0){
					GMLib.draw_sprite_ext(spr,3,546,347,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(25, 14)!=-16777216){
				if(CrazdGlobals.global.vars[26]==1){
					GMLib.draw_sprite_ext(spr,5,364,226,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[26]==0){
					GMLib.draw_sprite_ext(spr,3,364,226,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(18, 07)!=-16777216){
				if(CrazdGlobals.global.vars[25]==1){
					GMLib.draw_sprite_ext(spr,5,273,149,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[25]==0){
					GMLib.draw_sprite_ext(spr,3,273,149,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(02, 05)!=-16777216){
				if(CrazdGlobals.global.vars[28]==1){
					GMLib.draw_sprite_ext(spr,5,65,127,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[28]==0){
					GMLib.draw_sprite_ext(spr,3,65,127,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(14, 19)!=-16777216){
				if(CrazdGlobals.global.vars[31]==1){
					GMLib.draw_sprite_ext(spr,5,221,281,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[31]==0){
					GMLib.draw_sprite_ext(spr,3,221,281,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(39, 18)!=-16777216){
				if(CrazdGlobals.global.vars[34]==1){
					GMLib.draw_sprite_ext(spr,5,546,270,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[34]==0){
					GMLib.draw_sprite_ext(spr,3,546,270,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(40, 05)!=-16777216){
				if(CrazdGlobals.global.vars[37]==1){
					GMLib.draw_sprite_ext(spr,5,559,127,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[37]==0){
					GMLib.draw_sprite_ext(spr,3,559,127,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(35, 8)!=-16777216){
				if(CrazdGlobals.global.vars[53]==1){
					GMLib.draw_sprite_ext(spr,5,494,160,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[53]==0){
					GMLib.draw_sprite_ext(spr,3,494,160,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(32, 06)!=-16777216){
				// vars[54] counts as done at any positive value, as in unlock_array. check_final
				// below can draw frame 4 on top of it at the same spot.
				if(CrazdGlobals.global.vars[54]>0){
					GMLib.draw_sprite_ext(spr,5,455,138,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[54]==0){
					GMLib.draw_sprite_ext(spr,3,455,138,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(19, 14)!=-16777216 && CrazdGlobals.global.race_man==0){
				GMLib.draw_sprite_ext(spr,4,312,303,1,1,0,-1,th.al);
			}
			if(check_final()){
				GMLib.draw_sprite_ext(spr,4,455,138,1,1,0,-1,th.al);
			}
			// save_2 and load_2 keep each vars entry to one digit, so a vars[55] read from a save
			// lies in 0..9, matching these ten-entry tables; 0 is excluded by this test. The
			// symbol goes at the centre of the chosen cell, so cell (02,05) gives (65,127).
			if(CrazdGlobals.global.vars[57]==6 && CrazdGlobals.global.vars[55]>0){
				// map cell for each value of vars[55]
				int[] cellX = new int[10];
				int[] cellY = new int[10];
				cellX[1]=02;cellY[1]=05;
				cellX[2]=17;cellY[2]=19;
				cellX[3]=27;cellY[3]=19;
				cellX[4]=31;cellY[4]=23;
				cellX[5]=39;cellY[5]=11;
				cellX[6]=22;cellY[6]=24;
				cellX[7]=24;cellY[7]=22;
				cellX[8]=18;cellY[8]=07;
				cellX[9]=32;cellY[9]=06;
				int symbolCol = cellX[CrazdGlobals.global.vars[55]];
				int symbolRow = cellY[CrazdGlobals.global.vars[55]];
				// 39 and 72 are the dr_map_boxes origin plus 6, so this is the centre of the
				// chosen cell.
				int symbolX = 39+(symbolCol*13);
				int symbolY = 72+(symbolRow*11);
				if(CrazdGlobals.global.map_c.getInt(19, 14)!=-16777216){
					GMLib.draw_sprite_ext(spr,4,symbolX,symbolY,1,1,0,-1,th.al);
				}
			}
			// The orb marker needs at least one of the five orbs. Holding more still draws the
			// same single symbol.
			int orbsHeld=0;
			for(int q = 0;q<5;q++){
				if(CrazdGlobals.global.orb[q]==1){
					orbsHeld++;
				}
			}
			if(CrazdGlobals.global.map_c.getInt(19, 14)!=-16777216 && orbsHeld!=0){
				GMLib.draw_sprite_ext(spr,4,286,226,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(15, 16)!=-16777216 && !CrazdGlobals.global.run1){
				GMLib.draw_sprite_ext(spr,1,234,248,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(15, 14)!=-16777216 && !CrazdGlobals.global.run2){
				GMLib.draw_sprite_ext(spr,1,234,226,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(20, 20)!=-16777216 && !CrazdGlobals.global.run3){
				GMLib.draw_sprite_ext(spr,1,299,292,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(20, 24)!=-16777216 && !CrazdGlobals.global.run4){
				GMLib.draw_sprite_ext(spr,1,299,336,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(17, 16)!=-16777216 && !CrazdGlobals.global.run5){
				GMLib.draw_sprite_ext(spr,1,260,248,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(19, 16)!=-16777216 && !CrazdGlobals.global.run6){
				GMLib.draw_sprite_ext(spr,1,286,248,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(19, 17)!=-16777216 && !CrazdGlobals.global.jump1){
				GMLib.draw_sprite_ext(spr,0,286,259,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(22, 19)!=-16777216 && !CrazdGlobals.global.jump2){
				GMLib.draw_sprite_ext(spr,0,325,281,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(21, 24)!=-16777216 && !CrazdGlobals.global.jump3){
				GMLib.draw_sprite_ext(spr,0,312,336,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(39, 24)!=-16777216 && !CrazdGlobals.global.jump4){
				GMLib.draw_sprite_ext(spr,0,546,336,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(28, 18)!=-16777216 && !CrazdGlobals.global.jump5){
				GMLib.draw_sprite_ext(spr,0,403,270,1,1,0,-1,th.al);
			}
		}
		// The chocolate marker at cell (19,16) needs get_choco and disappears once down_pressed is
		// set. It does not depend on the cornea.
		if(CrazdGlobals.global.get_choco && !CrazdGlobals.global.down_pressed && CrazdGlobals.global.map_c.getInt(19, 16)!=-16777216){
			GMLib.draw_sprite_ext(spr,4,286,248,1,1,0,-1,th.al);
		}
	}
	
	/**
	 * Draws the teleport chooser over a darkened screen. It shows the title, the area name of the
	 * cursor cell (cur_x, cur_y), two scroll bars, the map clipped and scaled, the player and
	 * destination markers, and the control hint. The map is the same dr_map_boxes and map_items
	 * drawing used by the pause map, only transformed by GL matrix calls.
	 */
	public static void teleport(Obj_teleport obj,int cols, int rows) {
		GMLib.draw_set_alpha(obj.al/1.25);
		GMLib.draw_set_color(-16777216);
		GMLib.draw_rectangle(0,0,640,480,false);
		GMLib.draw_set_alpha(obj.al);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_halign(2);
		GMLib.draw_set_font(Fonts.get("fnt_large"));
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(632,45,"TELEPORT");
		GMLib.draw_text(632,51,"TELEPORT");
		GMLib.draw_text(635,48,"TELEPORT");
		GMLib.draw_text(629,48,"TELEPORT");
		GMLib.draw_set_color(-1);
		GMLib.draw_text(632,48,"TELEPORT");
		GMLib.draw_set_font(Fonts.get("fnt_secondary"));
		GMLib.draw_set_halign(1);
		String rr="";
		// get_area_name gives "" for an unvisited cell, so no name is drawn there.
		rr=get_area_name(CrazdGlobals.global.map_c.getInt(obj.cur_x, obj.cur_y));
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(145,64,rr);
		GMLib.draw_text(143,64,rr);
		GMLib.draw_text(144,63,rr);
		GMLib.draw_text(144,65,rr);
		GMLib.draw_set_color(-1);
		GMLib.draw_text(144,64,rr);
		GMLib.draw_set_color(-12566464);
		GMLib.draw_line(636,89,636,407);
		GMLib.draw_line(1,412,631,412);
		
		GMLib.draw_set_color(-8355712);
		// The scroll thumbs map the view offset onto the bar: viewX 0..521 onto 0..633 and viewY
		// 0..243 onto 0..321. Thumb lengths come from the visible spans of 211 and 107. For
		// example, viewX 260 starts the horizontal thumb near x 316.
		GMLib.draw_rectangle(obj.viewX*633/521 + 0,411,(obj.viewX+211)*633/521 + 0,414,false);
		GMLib.draw_rectangle(635,obj.viewY*321/243+88,638,(obj.viewY+107)*321/243+88,false);
		
		

		// Translates to screen y 88, scales by 3, then shifts by -(45 + viewX) and -(120 + viewY),
		// so map point (45 + viewX, 120 + viewY) lands at (0,88). The push is undone by
		// glPopMatrix after the markers, and everything drawn in between uses this transform.
		Engine.EN.gl.glPushMatrix();
		Engine.EN.gl.glTranslatef(0,88,0);
		Engine.EN.gl.glScalef(3,3,1);
		Engine.EN.gl.glTranslatef(-45-(float)obj.viewX,-120-(float)obj.viewY,0);
		

		// 3089 = GL_SCISSOR_TEST
		Engine.EN.gl.glEnable(3089);

		// The scissor box covers 633x321 pixels from (0,88), the same spans the scroll bars map
		// onto. Clipping stays on until glDisable after the pop.
		Engine.EN.gl.glScissor(0,88,633,321);
		
		dr_map_boxes(obj);
		map_items(obj, cols, rows);
		
		// The player marker is placed in the untransformed map layout, with the same numbers as in
		// dr_map.
		int xpos = 33+13*CrazdGlobals.global.stage_x;
		int ypos = 66+11*CrazdGlobals.global.stage_y;
		GMLib.draw_sprite_ext(Sprite.get("spr_loon_small") , 0 , xpos+6, 
				ypos+7, 1, 1, 0, -1, obj.al);
		Obj_show_where sw = GMLib.instance(Obj_show_where.class); 
		GMLib.draw_sprite_ext(Sprite.get("spr_show_where") , 0 , xpos+6, 
				ypos+7, sw.imgx, sw.imgy, 0, -1, sw.alph*obj.al);
		xpos = 33+13*obj.cur_x;
		ypos = 66+11*obj.cur_y;
		// The destination marker appears only when the cursor cell differs from the player's.
		// While show_where's alarm 0 runs, an extra copy at scale 1 fades with it: alarm 15 gives
		// alpha 1 and alarm 3 gives 0.2.
		if(CrazdGlobals.global.stage_x != obj.cur_x || CrazdGlobals.global.stage_y != obj.cur_y)
		{
			if(sw.alarm[0] > 0) {
				GMLib.draw_sprite_ext(Sprite.get("spr_teleport_where") , 0 , xpos+6, 
						ypos+7, 1, 1, 0, -1, sw.alarm[0]/15d);
			}
			GMLib.draw_sprite_ext(Sprite.get("spr_teleport_where") , 0 , xpos+6, 
					ypos+7, sw.imgx, sw.imgy, 0, -1, sw.alph*obj.al);
		}
		Engine.EN.gl.glPopMatrix();
		Engine.EN.gl.glDisable(3089);
		
		GMLib.draw_set_font(Fonts.get("fnt_secondary"));
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		// The keyboard bindings are used only when not in touch mode; touch mode uses fixed text.
		Obj_keyboard keyboard = GMLib.instance(Obj_keyboard.class);
		String taperoo = "";
		if(Engine.EN.isTouchMode())
		{
			taperoo = "PRESS HERE TO SELECT";
		}
		else
		{
			taperoo = "Press "+key_str(keyboard.k_action)+" To Select. Press "+key_str(keyboard.k_pause)+" To Go Back.";
		}
		GMLib.draw_set_color(-16777216);
		GMLib.draw_text(321,440,taperoo);
		GMLib.draw_text(319,440,taperoo);
		GMLib.draw_text(320,439,taperoo);
		GMLib.draw_text(320,441,taperoo);
		GMLib.draw_set_color(-1);
		GMLib.draw_text(320,440,taperoo);
		
		
	}
	
	/**
	 * Later matches overwrite earlier ones. Two colors share "The Fridge", and moveL and moveR
	 * compare against that exact text.
	 */
	public static String get_area_name(int color)
	{
		// Unmatched colours, including the unvisited fill, give "". teleport then draws empty
		// text, and cantMusic matches no area.
		String nm = "";
		if(color == -8388608)nm = "The FloatLands";
		if(color == CrazdConstants.c_grass)nm = "The GreenLands";
		if(color == CrazdConstants.c_alley)nm = "The Alley"; 
		if(color == -8355712)nm = "The Dark"; 
		
		if(color == CrazdConstants.c_jungle)nm = "Jhabibi's Jungle"; 
		if(color == CrazdConstants.c_castle)nm = "Jhabibi's Castle"; 
		if(color == CrazdConstants.c_climb)nm = "Hannah's Climb"; 
		if(color == -16776961)nm = "TacoSauceLand";
		if(color == -12566464)nm = "ShadeLand";
		if(color == -1)nm = "PaperLand";
		if(color == CrazdConstants.c_gold)nm = "The Beach";
		
		if(color == CrazdConstants.c_final)nm = "KlydeTown";
		if(color == -4144960)nm = "A Blank Secret";
		if(color == CrazdConstants.c_tree)nm = "The Tree";
		if(color == -16711681)nm = "The Whoa"; 
		
		if(color == CrazdConstants.c_asylum)nm = "The Asylum";
		if(color == CrazdConstants.c_cheese)nm = "CheeseLand";
		if(color == CrazdConstants.c_race)nm = "The Track";
		if(color == CrazdConstants.c_graveyard)nm = "The Graveyard";
		if(color == -16744448)nm = "ChequerLand";
		if(color == CrazdConstants.c_tut)nm = "Tutorial";

		if(color == CrazdConstants.c_run)nm = "The JoLands";
		if(color == CrazdConstants.c_spinner)nm = "SpinCity";
		if(color == CrazdConstants.c_ice)nm = "The Fridge";
		if(color == CrazdConstants.c_sky)nm = "Starry Sky";
		if(color == -65536)nm = "Mt. Political";
		
		if(color == CrazdConstants.c_limbo)nm = "CoinLimbo";
		if(color == CrazdConstants.c_fridge)nm = "The Fridge";
		if(color == CrazdConstants.c_garden)nm = "The Garden";
		if(color == CrazdConstants.c_fnu)nm = "FunRoom";
		if(color == CrazdConstants.c_fun)nm = "DodoLands";
		if(color == -8388480)nm = "The Nest";
		
		if(color == CrazdConstants.c_mail)nm = "Post Office";
		if(color == CrazdConstants.c_pea)nm = "Pea Plate";
		if(color == CrazdConstants.c_star)nm = "The Stars";
		if(color == CrazdConstants.c_water)nm = "Content Cave";
		
		if(color == CrazdConstants.c_carny)nm = "Crazy Carnival";
		if(color == CrazdConstants.c_died)nm = "Death";
		
		if(color == CrazdConstants.c_museum)nm = "Museum of Lol";
		if(color == CrazdConstants.c_newlands)nm = "SecretLands";
		
		if(color == CrazdConstants.c_hippie)nm = "Hippie Town";
		if(color == CrazdConstants.c_milk)nm = "Milky Sea"; 
		return nm;
	}
	
	/**
	 * Records the room's colour in map_c at the current stage. This is what makes the cell show on
	 * the map, get saved by save_2 and keep its teleporter when gatherTeles next runs. It also
	 * sets area_name from the colour and sets to_play to true.
	 */
	public static void stage(int color)
	{
		CrazdGlobals.global.map_c.set(CrazdGlobals.global.stage_x,CrazdGlobals.global.stage_y,color);
		
		CrazdGlobals.global.area_name = get_area_name(color);
		CrazdGlobals.global.to_play = true;
	}
	
	/**
	 * Clears the damage meter of the active mode: crazy_sm, the Obj_crazy amt and crazy in normal
	 * mode, or helt_perc in moad mode. Either way it sets the player's alarm 7 to 3 and shows the
	 * HUD. Obj_crazy and Obj_cha must exist.
	 */
	public static void heal_player(){
		if(!CrazdGlobals.global.moad)
		{
			CrazdGlobals.global.crazy_sm = 0;
			GMLib.instance(Obj_crazy.class).amt = 0;
			CrazdGlobals.global.crazy = 0;
		}
		if(CrazdGlobals.global.moad)
		{
			CrazdGlobals.global.helt_perc = 0;
		}
		GMLib.instance(Obj_cha.class).alarm[7] = 3;
		showHUD();
	}
	/**
	 * Applies a hit of size amm to the player. Horizontal speed is always damped first. The rest
	 * is skipped while an Obj_tele exists with col set. With an Obj_cha_music instance, the hit
	 * adds amm / 16, scaled by multiply and level, to crazy.amt and destroys one held note.
	 * Otherwise it shows the HUD and adds the full scaled amm to crazy.amt, or in moad mode to
	 * helt_perc. Apart from the damping, nothing happens while player.hurt is already true.
	 */
	public static void damage(double amm){
		
		Obj_tele oo = GMLib.instance_exists(Obj_tele.class) ? GMLib.instance(Obj_tele.class) : null;
		boolean tele = oo != null? oo.col : false;
		
		Obj_cha player = GMLib.instance(Obj_cha.class);
		// Speed beyond ±0.6 is cut by 0.6 on a fresh hit and by 0.2 while already hurt; for
		// example, hspeed 2 becomes 1.4, then 1.2 on a later call. Speeds within ±0.6 are left
		// alone.
		double msped = 0.6;
		if(!player.hurt)
		{
			if(player.hspeed > msped)player.hspeed -= msped;
			if(player.hspeed < -msped)player.hspeed += msped;
		}
		if(player.hurt)
		{
			if(player.hspeed > msped)player.hspeed -= 0.2;
			if(player.hspeed < -msped)player.hspeed += 0.2;
		}
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		if(!tele)
		{
			if(GMLib.instance_exists(Obj_cha_music.class))
			{
				if(!player.hurt)
				{
					
					// Difficulty shifts multiply by 0.2. With multiply 1 and amm 32, level 2 adds
					// floor(32 * 1.2 / 16) = 2, level 1 adds floor(2) = 2, and level 0 adds
					// floor(32 * 0.8 / 16) = 1. A level outside 0..2 adds nothing.
					if(CrazdGlobals.global.level == 2)
					{
						crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply+0.2)/16);
					}
					if(CrazdGlobals.global.level == 1)
					{
						crazy.amt += GMLib.floor(amm*CrazdGlobals.global.multiply/16);
					}
					if(CrazdGlobals.global.level == 0)
					{
						crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply-0.2)/16);
					}
					
					player.hurt = true;
	
					// Walks my_mus for the first non-null entry and destroys it. sec becomes 1
					// after that removal and is never reset, so the level+1 outer passes still
					// remove at most one note per hit. With no notes left, nothing is removed.
					int sec = 0;					
					for(int ll = 0; ll < CrazdGlobals.global.level+1; ll++)
					{
						int p = 0;
						for(int k = 0; k < 12; k++)
						{
							if(player.my_mus[p] != null && sec == 0)
							{
								player.my_mus[p].destroy();
								player.my_mus[p] = null;
								sec = 1;
							}
							else
							{
								p++;
							}
						}
					}
				}
			}
			else
			{
				// Normal and moad damage share the hurt gate: a hit while hurt is true adds
				// nothing.
				if(!player.hurt)
				{
					player.hurt = true;
					
					showHUD();
					if(!CrazdGlobals.global.moad)
					{
						if(CrazdGlobals.global.level == 2)
						{
							// The same level scaling applies without the /16, so multiply 1 and
							// amm 32 at level 2 add floor(38.4) = 38.
							crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply+0.2));
						}
						if(CrazdGlobals.global.level == 1)
						{
							crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply));
						}
						if(CrazdGlobals.global.level == 0)
						{
							crazy.amt += GMLib.floor(amm*(CrazdGlobals.global.multiply-0.2));
						}
					}
					if(CrazdGlobals.global.moad)
					{
						double mps = 1;
						if(CrazdGlobals.global.level == 2)mps = 0;
						if(CrazdGlobals.global.level == 1)mps = 0.5;
						if(CrazdGlobals.global.level == 0)mps = 1;
						// Harder levels get a smaller divisor; at level 2 with multiply 1, amm 30
						// gives scaledAmount 15 and adds 0.125.
						double scaledAmount = (amm/(2+mps));
						if(CrazdGlobals.global.level == 2)
						{
							CrazdGlobals.global.helt_perc += scaledAmount*CrazdGlobals.global.multiply/120;
						}
						if(CrazdGlobals.global.level == 1)
						{
							CrazdGlobals.global.helt_perc += scaledAmount*CrazdGlobals.global.multiply/140;
						}
						if(CrazdGlobals.global.level == 0)
						{
							CrazdGlobals.global.helt_perc += scaledAmount*CrazdGlobals.global.multiply/160;
						}
					}
	
				}
			}
		}
	}
	
	/**
	 * Makes the player hurt. Only if it was not hurt before this call, it drops up to i banked
	 * coins, one Obj_loseCoin each at the player, stopping when b_coins reaches 0. The coin
	 * counter is shown in every case.
	 */
	public static void loseCoins(Obj_cha cha, int i)
	{
		boolean alw = cha.hurt;
		if(!cha.hurt)
		{
			cha.hurt = true;
		}
		if(!alw)
		{
			for(int k = 0; k < i; k++)
			{
				if(CrazdGlobals.global.b_coins > 0)
				{
					CrazdGlobals.global.b_coins -= 1;
					GMLib.instance_create(cha.x,cha.y, Obj_loseCoin.class);
				}
			}
		}
		showCOINS();
	}
	
	/**
	 * Shows the coin counter and arms Obj_crazy alarm 6 for 110 steps. showHUD and showAREA do the
	 * same for their own flags with 85 steps. Each hide method only clears its flag and leaves the
	 * alarm alone.
	 */
	public static void showCOINS()
	{
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		crazy.c_show = true;
		crazy.alarm[6] = 55*2;
	}
	public static void hideCOINS()
	{
		GMLib.instance(Obj_crazy.class).c_show = false;
	}
	
	public static void showHUD()
	{
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		crazy.show = true;
		crazy.alarm[4] = 55+30;
	}
	public static void hideHUD()
	{
		GMLib.instance(Obj_crazy.class).show = false;
	}
	public static void showAREA()
	{
		Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
		crazy.show_stg = true;
		crazy.alarm[5] = 55+30;
	}
	public static void hideAREA()
	{
		GMLib.instance(Obj_crazy.class).show_stg = false;
	}
	
	//Moves the entity up to solids and stops its speed on blocked axes
	public static void collision(Entity obj)
	{
		// After move_contact_solid, each axis whose next step is blocked loses its speed. If both
		// speeds are still non-zero, the horizontal step is taken now when free (or hspeed is
		// zeroed), and vspeed is set to 0.
		obj.move_contact_solid(obj.getDirection(),obj.getSpeed());
		if(!obj.place_free(obj.x+obj.hspeed,obj.y))obj.hspeed=0;
		if(!obj.place_free(obj.x,obj.y+obj.vspeed))obj.vspeed=0;
		if(obj.hspeed != 0 && obj.vspeed != 0)
		{
			if(obj.place_free(obj.x+obj.hspeed,obj.y))obj.x += obj.hspeed;
			else obj.hspeed = 0;
			obj.vspeed = 0;
		}
	}

	//j_s is false for a single jump and true for a sustainable jump 
	public static void jump(Obj_cha obj,boolean j_s)
	{

		// dancing scales every impulse below: it is 1 on land and the liquid top's maxv / 8 when
		// inWater is true, so maxv 4 halves the jump. An Obj_liquidtop must exist whenever inWater
		// is true.
		boolean swim = inWater(obj);

				
		obj.dancing = 1;
		if(swim)
		{
			obj.dancing = GMLib.instance(Obj_liquidtop.class).maxv/8.0;
		}
		if(!j_s) //SINGLE JUMP
		{
			// A ground jump needs a solid pixel below, free space above and zero vspeed. It sets
			// vspeed to -jumph * dancing, records starty for the sustained phase, and lifts the
			// player 2 pixels when that space is free.
			if(!obj.place_free(obj.x,obj.y+1))
			{
				if(obj.place_free(obj.x,obj.y-1) && obj.vspeed == 0) {
					jump_part(5);
					obj.starty = obj.y;
					GMLib.sound_play("snd_jump");
					obj.vspeed = -obj.jumph*obj.dancing;
					if(obj.place_free(obj.x,obj.y-2))obj.y -= 2;
				}
			}
			// In water every single jump gives a quarter-strength stroke, even in mid-water and in
			// addition to a ground jump in the same call. The swim sound plays only while falling.
			if(swim)
			{
				obj.starty = obj.y;
				if(obj.vspeed > 0)GMLib.sound_play("snd_swim");
				obj.vspeed = -(obj.jumph/4.0)*obj.dancing;
				if(obj.place_free(obj.x,obj.y-2))obj.y -= 2;
			}
		}
		else //SUSTAINABLE JUMP; IN THE WATER THERE IS NO MEASURING
		{
			// Sustained jump: while rising with free space above, or at any time in water, upward
			// speed keeps growing. varr1 is the distance between starty and starty clamped into
			// the transform's y0..y1 range, so it is 0 while starty lies in that range and rises
			// as the player climbs. Below 6 it adds 0.6, above 5 and below 18 it adds 0.4, and
			// above 17 it adds 0.2, each times dancing, plus jumph / 40 on every call. In water
			// varr1 stays 0.
			if(swim || (obj.vspeed < 0 && obj.place_free(obj.x,obj.y-1)))
			{

				ObjectTransform tran = obj.validateTransform();
				
				double varr1 = 0;
				if(!swim)varr1 = 
						Math.abs(obj.starty-Clamp.clamp(
								obj.starty,tran.y0,tran.y1));

				
				if(varr1 < 6)obj.vspeed -= obj.dancing*(0.6);
				if(varr1 < 18 && varr1 > 5)obj.vspeed -= obj.dancing*(0.4);
				if(varr1 > 17)obj.vspeed -= obj.dancing*(0.2);
				obj.vspeed -= (obj.jumph/40.0)*obj.dancing;
			}
		}
	}

	/**
	 * Accelerates the player left while c_left holds and the pixel to the left is free: by 0.55
	 * per call, or 0.35 when area_name is "The Fridge". Speed is then capped at -runm. runm starts
	 * as the player's runm plus the wind control's inc, is replaced by the liquid top's maxh when
	 * swimming, and is doubled in room (34,9). When speed ends at exactly 0 and slide cubes exist,
	 * the nearest cube's hspeed is added.
	 */
	public static void moveL(Obj_cha obj)
	{
		
		double runm = obj.runm;
		
		boolean Force = GMLib.instance_exists(Obj_wind_control.class);
		boolean swim = inWater(obj);
		boolean Square = GMLib.instance_exists(Obj_slide_cubes.class);
		double s_dir = 0;
		boolean touch = true;
		if(Square)
		{
			// The collision result is not kept. touch stays true whenever any slide cube exists,
			// and the nearest cube's hspeed is used below.
			obj.collision_rectangle(obj.x-16,
					obj.y-16,obj.x+16,
					obj.y+16, 
					Obj_slide_cubes.class, false, true);			
		}
		else
		{
			touch = false;
		}
		if(touch)
		{
			s_dir += Entity.instance_nearest(obj.x,obj.y, Obj_slide_cubes.class).hspeed;
			
		}
		if(Force)
		{
			runm += GMLib.instance(Obj_wind_control.class).inc;
			
		}
		if(swim)
		{
			// Swimming replaces runm outright, so the wind bonus has no effect in water. The room
			// (34,9) doubling still follows; for example, maxh 3 allows 6 in that room.
			runm = GMLib.instance(Obj_liquidtop.class).maxh;
		}
		if(CrazdGlobals.global.stage_x == 34 && CrazdGlobals.global.stage_y == 9)
		{
			runm = runm*2;
		}

		// Acceleration can be applied while speed is just above -runm, and the cap on the next
		// line then clips it. For example, runm 4 and hspeed -3.8 give -4.35, which is clipped to
		// -4.
		if(obj.place_free(obj.x-1,obj.y) && obj.hspeed > -runm)
		{
			if(c_left()) {
				if(!CrazdGlobals.global.area_name.equals("The Fridge"))obj.hspeed -= 0.55;
				else obj.hspeed -= 0.35;
			}
		}
		if(obj.hspeed < -runm)obj.hspeed = -runm;
		// Riding a cube starts only from a standstill; any non-zero speed ignores the cube.
		if(obj.hspeed == 0 && touch)obj.hspeed += s_dir;
	}


	
    /**
     * Mirror of moveL for the right. It applies the same speed-limit steps in the same order
     * (wind, water, room (34,9)), the same 0.55 / 0.35 rule, and the same slide cube carry when
     * speed ends at exactly 0.
     */
    public static void moveR(Obj_cha cha) {
        final double max = cha.runm + (GMLib.instance_exists(Obj_wind_control.class) ? GMLib.instance(Obj_wind_control.class).inc : 0);
        double max2 = max;
        if (inWater(cha)) {
            max2 = GMLib.instance(Obj_liquidtop.class).maxh;
        }
        int slide = 0;
        double slide2 = 0;
        if (GMLib.instance_exists(Obj_slide_cubes.class)) {
            slide++;
            // the collision result is not used; the nearest slide cube's speed is always taken
            cha.collision_rectangle(cha.x - 16, cha.y - 16, cha.x + 16, cha.y + 16, Obj_slide_cubes.class, false, true);
            slide2 += Entity.instance_nearest(cha.x, cha.y, Obj_slide_cubes.class).hspeed;
        }
        if (CrazdGlobals.global.stage_x == 34 && CrazdGlobals.global.stage_y == 9) {
            max2 *= 2;
        }
        if (cha.place_free(cha.x + 1, cha.y) && cha.hspeed < max2 && c_right()) {
            if (!CrazdGlobals.global.area_name.equals("The Fridge")) {
                cha.hspeed += 0.55;
            } else {
                cha.hspeed += 0.35;
            }
        }
        if (cha.hspeed > max2) {
            cha.hspeed = max2;
        }
        if (cha.hspeed == 0 && slide > 0) {
            cha.hspeed += slide2;
        }
    }

    /**
     * Bursts the Obj_the_crazy instance into nine Obj_crazy_fadeout pieces on a 3x3 grid, 32
     * pixels apart around its position. Each piece is moved by a random whole amount of up to 6
     * pixels on each axis, and the screen shakes by 5. The sounds start only when not already
     * playing, so repeated calls do not stack them. Without the instance nothing happens.
     */
    public static void kill_crazy() {
        final Obj_the_crazy crazy = GMLib.instance(Obj_the_crazy.class);
        if (crazy != null) {
            if (!GMLib.sound_isplaying("snd_launch")) {
                GMLib.sound_play("snd_launch");
            }
            if (!GMLib.sound_isplaying("snd_small_explode")) {
                GMLib.sound_play("snd_small_explode");
            }
            shake(5);
            final double cX = crazy.x;
            final double cY = crazy.y;
            // The offsets run in this order: the centre, right and left of it, the row above, then
            // the row below.
            final int[] EX = {0, 32, -32, 0, 32, -32, -32, 0, 32};
            final int[] EY = {0, 0, 0, -32, -32, -32, 32, 32, 32};
            for (int q = 0; q < 9; q++) {
                final int xX = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final int yY = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final double xx = EX[q] + cX + xX;
                final double yy = EY[q] + cY + yY;
                GMLib.instance_create(xx, yy, Obj_crazy_fadeout.class);
            }
        }
    }

    /**
     * The same burst as kill_crazy for the form-5 find object, using Obj_find_fadeout pieces 16
     * pixels apart.
     */
    public static void kill_find() {
        final Obj_finalboss_form5_find find = GMLib.instance(Obj_finalboss_form5_find.class);
        if (find != null) {
            if (!GMLib.sound_isplaying("snd_launch")) {
                GMLib.sound_play("snd_launch");
            }
            if (!GMLib.sound_isplaying("snd_small_explode")) {
                GMLib.sound_play("snd_small_explode");
            }
            shake(5);
            final double cX = find.x;
            final double cY = find.y;
            final int[] EX = {0, 16, -16, 0, 16, -16, -16, 0, 16};
            final int[] EY = {0, 0, 0, -16, -16, -16, 16, 16, 16};
            for (int q = 0; q < 9; q++) {
                final int xX = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final int yY = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final double xx = EX[q] + cX + xX;
                final double yy = EY[q] + cY + yY;
                GMLib.instance_create(xx, yy, Obj_find_fadeout.class);
            }
        }
    }

    /**
     * Resets the entity's image to plain, then picks one of eight outcomes with equal chance. 0
     * gives random alpha, 1 mirrors horizontally, 2 vertically and 3 both ways. 4 tilts by up to
     * 15 degrees either way, 5 applies a random opaque colour, 6 applies all of those together,
     * and 7 leaves it plain. A second call replaces the earlier outcome instead of adding to it.
     */
    public static void crazify(final Entity id) {
        final int choice = GMLib.choose(0, 1, 2, 3, 4, 5, 6, 7);
        id.image_angle = 0;
        id.image_blend = -1;
        id.image_xscale = 1;
        id.image_yscale = 1;
        id.image_alpha = 1;
        if (choice == 0) {
            id.image_alpha = GMLib.random();
        }
        if (choice == 1) {
            id.image_xscale = -1;
        }
        if (choice == 2) {
            id.image_yscale = -1;
        }
        if (choice == 3) {
            id.image_xscale = -1;
            id.image_yscale = -1;
        }
        if (choice == 4) {
            id.image_angle += GMLib.random(15.0) * GMLib.choose(1, -1);
        }
        if (choice == 5) {
            id.image_blend = randcol();
        }
        if (choice == 6) {
            id.image_alpha = GMLib.random(1.0);
            id.image_xscale = -1;
            id.image_yscale = -1;
            id.image_angle += GMLib.random(15.0) * GMLib.choose(1, -1);
            id.image_blend = randcol();
        }
    }

    /**
     * Makes the same choice as crazify with milder effects. It tilts at most 5 degrees and tints
     * with make_color_rgb, using 155..255 for each channel so colours stay light.
     */
    public static void subtleCrazify(final Entity id) {
        final int choice = GMLib.choose(0, 1, 2, 3, 4, 5, 6, 7);
        id.image_angle = 0;
        id.image_blend = -1;
        id.image_xscale = 1;
        id.image_yscale = 1;
        id.image_alpha = 1;
        if (choice == 0) {
            id.image_alpha = GMLib.random(1.0);
        }
        if (choice == 1) {
            id.image_xscale = -1;
        }
        if (choice == 2) {
            id.image_yscale = -1;
        }
        if (choice == 3) {
            id.image_xscale = -1;
            id.image_yscale = -1;
        }
        if (choice == 4) {
            id.image_angle += GMLib.random(5.0) * GMLib.choose(1, -1);
        }
        if (choice == 5) {
            id.image_blend = GMLib.make_color_rgb(155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)));
        }
        if (choice == 6) {
            id.image_alpha = GMLib.random(1.0);
            id.image_xscale = -1;
            id.image_yscale = -1;
            id.image_angle += GMLib.random(5.0) * GMLib.choose(1, -1);
            id.image_blend = GMLib.make_color_rgb(155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)));
        }
    }
    
    /**
     * Spawns i Obj_fridge_food objects, each within 20 pixels of inst on both axes, with the side
     * of each offset picked at random.
     */
    public static void fridge_burst(final Entity inst, final int i) {
        for (int q = 0; q < i; q++) {
            final double offX = GMLib.random(20.0);
            final double offY = GMLib.random(20.0);
            final double frX = inst.x + (offX * GMLib.choose(1, -1));
            final double frY = inst.y + (offY * GMLib.choose(1, -1));
            GMLib.instance_create(frX, frY, Obj_fridge_food.class);
        }
    }

    /**
     * Creates i jump particles at the origin; no position is passed to them here.
     */
    public static void jump_part(final int i) {
        for (int p = 0; p < i; p++) {
            GMLib.instance_create(0, 0, Obj_jump_parts.class);
        }
    }

    /**
     * Fills the journal with 14 pages. amt must equal the length of txt, since move_journal and
     * dr_journal stop at amt-1. blk holds 0xFF000000 for the backdrop and outline, and fnt holds
     * the text colour rgb(230,149,0). keyX is cleared.
     */
    public static void init_journal(final Obj_journal inst) {
        inst.keyX = 0;
        inst.amt = 14;
        inst.txt = new String[inst.amt];
        inst.txt[0] = "Day 1\n \n \nI have managed to escape from that horrible place. I was tortured, and the scars will remain on me forever...";
        inst.txt[1] = "Day 2\n \n \nI have already grown weary from my adventure. Perhaps it makes me sound like a bum, but jumping is actually quite a bit of work.";
        inst.txt[2] = "Day 3\n \n \nI have discovered a strange, ugly-looking tree. It is very ugly-looking.";
        inst.txt[3] = "Day 4\n \n \nJust past the mossy green land and a large tree lies a dark place. I'm going to venture through it today.";
        inst.txt[4] = "Day 5\n \n \nI seem to have fallen into a place with the strangest sky...";
        inst.txt[5] = "Day 6\n \n \nBalloons are actually quite fun to bounce on. I will appreciate them more from now on...";
        inst.txt[6] = "Day 7\n \n \nI am starting to smell quite bad really, I wonder what my wife will think of me when I return to her someday...";
        inst.txt[7] = "Day 8\n \n \nTaco sauce has seemed to remove my stench quite well. Perhaps, once I find a way out, I will sell it as shampoo.";
        inst.txt[8] = "Day 9\n \n \nThe taco sauce has led me to a sandy beach... I am now coated in a layer of taco sauce and sand.";
        inst.txt[9] = "Day 10\n \n \nI am missing her... I remember how me and her were quite a while back... We were runners... She always was a form of motivation to me... Something that kept me going...";
        inst.txt[10] = "Day 11\n \n \nToday, I was approached by a magician, so I beat him to death.";
        inst.txt[11] = "Day 12\n \n \nI have decided to go back and try and save her... I cannot just leave her and the others there to die.";
        inst.txt[12] = "Day 16\n \n \nI have found a place to stay and build up my stamina for the rescue. I must be ready for her.";
        inst.txt[13] = "It is here the journal no longer make sense and the writing turns to a form of gibberish. There are also blood stains on the rest of the pages.";
        inst.blk = 0xFF000000;
        inst.fnt = GMLib.make_color_rgb(230, 149, 0);
    }

    /**
     * Draws the journal. It draws the saved scr image first while d is below 2, then a full-screen
     * blk rectangle and the note sprite at alpha l, then the return hint. The text s is wrapped at
     * 320 pixels with a one-pixel outline at alpha t, followed by the page arrows. The left arrow
     * appears when c is above 0 and the right one when c is below amt-1, the same limits
     * move_journal uses.
     */
    public static void dr_journal(final Obj_journal inst) {
        if (inst.d < 2) {
            GMLib.draw_sprite(inst.scr, 0, 0, 0);
        }
        GMLib.draw_set_alpha(inst.l);
        GMLib.draw_set_color(inst.blk);
        GMLib.draw_rectangle(0, 0, 640, 480, false);
        GMLib.draw_sprite_ext(Sprite.get("spr_note_big"), 0, 320, 240, 1, 1, 0, -1, inst.l);
        GMLib.draw_set_alpha(inst.l);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_color(inst.blk);

        String str;
        // Touch mode shows fixed text; otherwise both the pause and action bindings are named.
        if (Engine.EN.isTouchMode()) {
            str = "Press here to return to playing.";
        } else {
            final Obj_keyboard keys = GMLib.instance(Obj_keyboard.class);
            str = "Press " + key_str(keys.k_pause) + " or " + key_str(keys.k_action) + " to return to playing.";
        }

        GMLib.draw_text(320, 431, str);
        GMLib.draw_text(320, 429, str);
        GMLib.draw_text(321, 430, str);
        GMLib.draw_text(319, 430, str);
        GMLib.draw_set_color(inst.fnt);
        GMLib.draw_text(320, 430, str);
        GMLib.draw_set_valign(1);
        GMLib.draw_set_alpha(inst.t);
            
        GMLib.draw_set_color(inst.blk);
        GMLib.draw_text_ext(320, 241, inst.s, -1, 320);
        GMLib.draw_text_ext(320, 239, inst.s, -1, 320);
        GMLib.draw_text_ext(321, 240, inst.s, -1, 320);
        GMLib.draw_text_ext(319, 240, inst.s, -1, 320);
        GMLib.draw_set_color(inst.fnt);
        GMLib.draw_text_ext(320, 240, inst.s, -1, 320);
            
        final Sprite spr = Sprite.get("spr_journal_arrows");
        if (inst.c > 0) {
            GMLib.draw_sprite_ext(spr, 1, 80 + inst.n, 240, inst.p * 2, inst.p * 2, 0, -1, inst.l);
        }
        if (inst.c < inst.amt - 1) {
            GMLib.draw_sprite_ext(spr, 0, 560 - inst.n, 240, inst.r * 2, inst.r * 2, 0, -1, inst.l);
        }
    }

    /**
     * Turns journal pages with key repeat. keyX counts the steps a direction is held: positive for
     * right, negative for left. Release, or both keys at once, sets it to 0. A change of direction
     * restarts it at ±1, so the first step in the new direction turns the page at once. Each turn
     * sets e and o (right) or e and i (left).
     */
    public static void move_journal(final Obj_journal inst) {
        int move = 0;
        if (c_right()) {
            move++;
        }
        if (c_left()) {
            move--;
        }
        if (move > 0) {
            inst.keyX = Math.max(1, inst.keyX + 1);
        } else if (move < 0) {
            inst.keyX = Math.min(-1, inst.keyX - 1);
        }
        else {
            inst.keyX = 0;
        }
        // right movement
        if (inst.keyX % 15 == 1 && inst.c < inst.amt - 1) {
            GMLib.sound_play("snd_cursor");
            // A turn fires whenever keyX % 15 is 1. keyX then jumps ahead by twice the turn count,
            // capped at 12, so repeats speed up. Holding right turns at keyX 1 (jump to 3), 16 (to
            // 20), 31 (to 37), 46 (to 54), then 61, 76 and 91, so the gaps shrink from 13 steps to
            // 3. On the last page no turn happens, but keyX keeps counting.
            final int keyMove = (inst.keyX / 15) + 1;
            inst.keyX += Math.min(12, keyMove * 2);
            inst.c++;
            inst.e = 1;
            inst.o = 1;
        }
        // left movement
        if (inst.keyX % 15 == -1 && inst.c > 0) {
            GMLib.sound_play("snd_cursor");
            // Left mirrors this using Java's negative remainder (-16 % 15 is -1) with a cap of 10,
            // so the fastest left repeat is every 5 steps instead of 3.
            final int keyMove = (inst.keyX / -15) + 1;
            inst.keyX -= Math.min(10, keyMove * 2);
            inst.c--;
            inst.e = 1;
            inst.i = 1;
        }
    }

    /**
     * Fires _amt notes evenly round the circle starting at 0 degrees; for example, 4 gives 0, 90,
     * 180 and 270. Each note lives round(dmg * 7) steps and moves at dmg / 10, so dmg 10 gives 70
     * steps at speed 1. _amt 0 creates nothing.
     */
    public static void o_msc_burst(final Entity source, final double _dmg, final int _amt) {
        final double dir_dif = 360.0 / _amt;
        double dir = 0;
        for (int p = 0; p < _amt; p++) {
            final Obj_bursting_music inst = GMLib.instance_create(source.x, source.y, Obj_bursting_music.class);
            inst.dmg = _dmg;
            inst.alarm[0] = GMLib.round(inst.dmg * 7);
            inst.setDirSp(dir, inst.dmg / 10);
            dir += dir_dif;
        }
    }

    /**
     * Plays the brass sound and fires a single cannon note from source at the given direction and
     * speed, carrying _dmg.
     */
    public static void o_can(final Entity source, final double sp, final double dir, final double _dmg) {
        GMLib.sound_play("snd_brass");
        final Obj_cannon_music inst = GMLib.instance_create(source.x, source.y, Obj_cannon_music.class);
        inst.setDirSp(dir, sp);
        inst.dmg = _dmg;
    }

    /**
     * Fires amt carrots evenly from 0 degrees, each rotated to its direction and showing frame 0
     * or 1 at random. alarm 0 is floor(sp * 2.5), so sp 4 gives 10 steps.
     */
    public static void o_carrot_tommy(final double x, final double y, final int amt, final double sp) {
        for (int p = 0; p < amt; p++) {
            final Obj_carrot_tommy inst = GMLib.instance_create(x, y, Obj_carrot_tommy.class);
            inst.image_angle = 360 * (p / (double)amt);
            inst.setDirSp(inst.image_angle, sp);
            inst.image_single(GMLib.choose(0, 1));
            inst.alarm[0] = GMLib.floor(sp * 2.5);
        }
    }

    /**
     * Fires amt Jo1 attacks from (x,y). Directions come from the caller's Random: whole degrees
     * 180..359 while an Obj_jobro_overlook exists, otherwise any real angle from 0 up to 360.
     * Because r is passed in, a seeded generator gives the same pattern again.
     */
    public static void o_jo1(final int amt, double x, double y, final Random r) {
        for (int q = 0; q < amt; q++) {
        	
            final Obj_jo1_attack jo = GMLib.instance_create(x, y, Obj_jo1_attack.class);
            double dir = 0;
            if (GMLib.instance_exists(Obj_jobro_overlook.class)) {
                dir = r.nextInt(180) + 180; // 180-359
            } else {
                dir = r.nextDouble() * 360;
            }
            jo.setDirection(dir);
            jo.ang = dir;
        }
    }
    
    public static void o_jo2(final int amt, double x, double y) {
        for (int q = 0; q < amt; q++) {
            GMLib.instance_create(x, y, Obj_jo2_attack.class);
        }
    }
    
    public static void o_jo3(final double x, final double y) {
        GMLib.instance_create(x, y, Obj_jo3_attack.class);
    }
    
    /**
     * Creates one homing shot whose colour column depends on how many of the three brothers
     * remain. With all three, ref.homingRNG gives column 1 or 2 for mode 0, 0 or 2 for mode 1, and
     * 0 or 1 for mode 2. With two left, shooter id 1 takes jo3_col if Jo3 exists, else jo2_col; id
     * 2 takes jo3_col, else jo1_col; id 3 takes jo1_col, else jo2_col. With one left, id picks its
     * own stored column.
     */
    public static void o_jo_homing(final Obj_jobro_overlook ref, final int mode, final double x, final double y, final int id) {
    	int amt = 0;
    	boolean jo1 = GMLib.instance_exists(Obj_jo1.class);
        if (jo1) {
            amt++;
        }
        boolean jo2 = GMLib.instance_exists(Obj_jo2.class);
        if (jo2) {
            amt++;
        }
        boolean jo3 = GMLib.instance_exists(Obj_jo3.class);
        if (jo3) {
            amt++;
        }
        // column stays 0 when no brother exists or when mode or id match no case.
        int column = 0;
        // 3 jobros left
        if (amt == 3) {
            if (mode == 0) {
                column = ref.homingRNG.nextInt(2) + 1; // 1-2
            }
            if (mode == 1) {
                column = ref.homingRNG.nextInt(2) * 2; // 0, 2
            }
            if (mode == 2) {
                column = ref.homingRNG.nextInt(2); // 0-1
            }
        }
        // 2 jobros left
        if (amt == 2) {
            if (id == 1) {
                if (jo2) {
                    column = ref.jo2_col;
                }
                if (jo3) {
                    column = ref.jo3_col;
                }
            }
            if (id == 2) {
                if (jo1) {
                    column = ref.jo1_col;
                }
                if (jo3) {
                    column = ref.jo3_col;
                }
            }
            if (id == 3) {
                if (jo2) {
                    column = ref.jo2_col;
                }
                if (jo1) {
                    column = ref.jo1_col;
                }
            }
        }
        // 1 jobro left
        if (amt == 1) {
            if (id == 1) {
                column = ref.jo1_col;
            }
            if (id == 2) {
                column = ref.jo2_col;
            }
            if (id == 3) {
                column = ref.jo3_col;
            }
        }
        // The column sets the shot's colour through jo_color, its index i, and the sound
        // snd_jo1..snd_jo3.
        final Obj_jo_homing inst = GMLib.instance_create(x, y, Obj_jo_homing.class);
        inst.c = jo_color(column);
        GMLib.sound_play("snd_jo" + (column + 1));
        inst.i = column;
    }

	
	/**
	 * Creates a non-solid Obj_frozen carrying the three given sprites.
	 */
	public static void o_freeze(double x, double y, Sprite sprite, Sprite spr_e, Sprite mask) {
		Obj_frozen inst = GMLib.instance_create(x, y, Obj_frozen.class);
		inst.solid = false;
		inst.spr_e = spr_e;
		inst.sprite = sprite;
		inst.mask = mask;
	}

	/**
	 * Creates a wind control; moveL and moveR add its inc to the run limit while it exists. tim is
	 * stored multiplied by 30, so 2 becomes 60.
	 */
	public static void o_wind(double spd, double tim, double inc, int amt, double wan) {
		Obj_wind_control inst = GMLib.instance_create(0.0, 0.0, Obj_wind_control.class);
		inst.spd = spd;
		inst.tim = tim * 30.0;
		inst.inc = inc;
		inst.amt = amt;
		inst.wan = wan;
	}

	/**
	 * Places num bubbles on a grid with cell size wants covering 640x480. wants 32 gives columns
	 * 0..19 and rows 0..14, so x is a multiple of 32 from 0 to 608. Each bubble gets the same
	 * wantx, wanty and wants.
	 */
	public static void o_power_bubbles(int num, double wantx, double wanty, double wants) {
		for (int i = 0; i < num; i++) {
			double rx = GMLib.floor(GMLib.random(640.0 / wants));
			double ry = GMLib.floor(GMLib.random(480.0 / wants));
			Obj_power_bubbles inst = GMLib.instance_create(rx * wants, ry * wants, Obj_power_bubbles.class);
			inst.wantx = wantx;
			inst.wanty = wanty;
			inst.wants = wants;
		}
	}

	/**
	 * Builds one row of falling spikes for the WhoaBoss. used_x is indexed by x pixel, and the
	 * slots are x = 88, 120, 152 and so on. There are halfway_limit slots (spacing capped at 21,
	 * so the last is at most 728). Slots are cleared and filled at random by one of four patterns.
	 * Some entries are then cleared again from the player's x and from a fixed list, and a spike
	 * is created at y 32 for every slot still set. used_x must reach index 88 + 32 *
	 * (halfway_limit - 1).
	 */
	public static void o_spike(Obj_whoaboss inst, int spacing) {
		int halfway_limit = Math.min(spacing, 21);
		// make all uh room false first
		int ik = 88;
		for (int i = 0; i < halfway_limit; i++) {
			inst.used_x[ik] = false;
			ik += 32;
		}
		// create some spikes
		int which = GMLib.choose(0, 1, 2, 3);
		double clamped_x;
		// The player's x is clamped to the 640-pixel screen, so floor(x / 32) below lies in 0..20.
		clamped_x = Clamp.clamp(GMLib.instance(Obj_cha.class).x, 0.0, 640.0);
		// Patterns 0 to 3 fill each slot with chance 6/9, 7/9, 8/9 and 8/9, then clear three, two,
		// two and two pairs from the upper list.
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
				// Every value in this list is a slot (88 + 32k), and so is the value 32 below it,
				// so each pick clears two neighbouring slots. Picks can repeat.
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
			// Trace: with x at or below 320, or at 568 and up, drop_pos is at most 20 and so below
			// 88. It becomes 184, and slots 152 and 120 are cleared. Pattern 3 sets 216 instead
			// and clears the same two slots.
			if (clamped_x > 320.0 && clamped_x < 568.0) {
				inst.used_x[drop_pos + 32] = false;
				inst.used_x[drop_pos + 32 + 32] = false;
			} else {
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
		// Only slots still true after the clearing steps get a spike, created at y 32.
		for (int i = 0; i < halfway_limit; i++) {
			if (inst.used_x[ik]) {
				GMLib.instance_create(ik, 32.0, Obj_whoa_spikes.class);
			}
			ik += 32;
		}
	}

	/**
	 * Room version of o_spike with the same four fill patterns. It has no 21-slot cap, spikes
	 * start at y -64, and the upper gaps come from random indices. When the lower index would be
	 * negative, it falls back to the entry 32 (or 64) above. used_x must reach index 88 + 32 *
	 * (spacing - 1).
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
				// ceil(random(640) / 32) gives a value in 0..20. Since drop_pos - 32 is then
				// negative, the guard below clears the entry 32 above instead.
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
		// Spikes are created at y -64 for every slot still true.
		for (int i = 0; i < spacing; i++) {
			if (inst.used_x[ik]) {
				GMLib.instance_create(ik, -64.0, Obj_whoa_spikes.class);
			}
			ik += 32;
		}
	}

	/**
	 * Fires num sparks at speed 5 at even angles from 0, each rotated to its direction and tinted;
	 * num 4 gives 0, 90, 180 and 270.
	 */
	public static void spark(double x, double y, int num, int image_blend) {
		double am = 0.0;
		for (int i = 0; i < num; i++) {
			Obj_sparks inst = GMLib.instance_create(x, y, Obj_sparks.class);
			if (i > 0) {
				am = (double)i * 360.0 / (double)num;
			} else {
				am = 0.0;
			}
			inst.setDirSp(am, 5.0);
			inst.image_angle = am;
			inst.image_blend = image_blend;
		}
	}

	/**
	 * Fires notes around the circle at speed spd, each rotated to its direction, with alarm 0 at
	 * floor(2.5 * spd).
	 */
	public static void o_music(double x, double y, int num, double spd) {
		// i advances by 2 per pass, so notes use every other angle. num 8 creates four notes at 0,
		// 90, 180 and 270, and num 5 creates three at 0, 144 and 288.
		for (int i = 0; i < num; i++, i++) {
			Obj_music inst = GMLib.instance_create(x, y, Obj_music.class);
			double am = (double)i / (double)num * 360.0;
			inst.setDirSp(am, spd);
			inst.image_angle = am;
			inst.alarm[0] = GMLib.floor(2.5 * spd);
		}
	}

	// spreads bombs evenly; with kind == 1 one of them, picked from the direction to the player, gets kind set
	public static void o_cheese(double x, double y, int num, double spd, int kind) {
		// first find which one to replace
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		// dir is the floored angle to the player. The division dir / num is between ints and
		// happens before ceil, so the picked index is dir / num rounded down. With num 20 and the
		// player at 100 degrees, it is 5: the bomb fired at 90 degrees.
		int dir = GMLib.floor(GMLib.point_direction(x, y, cha.x, cha.y));
		int direction_to_use = GMLib.ceil(dir / num);
		int k = 0;
		int bombIndex = 0;
		for (int i = 0; i < num; i++) {
			Obj_cheese_bomb inst = GMLib.instance_create(x, y, Obj_cheese_bomb.class);
			inst.image_single(k);
			double dd = 0.0;
			if (kind == 1) {
				if (bombIndex == direction_to_use) {
					inst.kind = true;
				}
			}
			if (bombIndex > 0) {
				dd = (double) bombIndex / (double) num * 360.0;
			} else {
				dd = 0.0;
			}
			inst.image_angle = dd;
			inst.setDirSp(dd, spd);
			inst.alarm[0] = GMLib.floor(2.5 * spd);
			bombIndex++;

			// k cycles the frame 0, 1, 2, 3, 0, ... for successive bombs.
			if (k < 3) {
				k++;
			} else {
				k = 0;
			}
		}
	}

	/**
	 * Fires num electricity sparks evenly round the circle at speed 6. Each starts at a random
	 * frame below 8, with an animation speed from 0.35 to 0.7.
	 */
	public static void o_doctor_shock(Entity who, int num) {
		for (int i = 0; i < num; i++) {
			Obj_doctor_electricity e = GMLib.instance_create(who.x, who.y, Obj_doctor_electricity.class);
			e.image_index = GMLib.random(8.0);
			e.image_speed = 0.35 + GMLib.random(0.35);
			e.image_angle = (double)i / (double)num * 360.0;
			e.setDirSp(e.image_angle, 6.0);
		}
	}

	/**
	 * Like o_music, but creates one note per index with a spread of 360 / num.
	 */
	public static void o_music_splode(double x, double y, int num, double spd) {
		for (int i = 0; i < num; i++) {
			Obj_music_splode inst = GMLib.instance_create(x, y, Obj_music_splode.class);
			double am = (double)i / (double)num * 360.0;
			inst.setDirSp(am, spd);
			// hspeed is set to spd directly after setDirSp, so the horizontal speed is spd
			// whatever the direction.
			inst.hspeed = spd;
			inst.image_angle = am;
			inst.alarm[0] = GMLib.floor(2.5 * spd);
		}
	}

	/**
	 * Creates num stars, each offset by a whole number from -4 to 4 on each axis and tinted with
	 * image_blend.
	 */
	public static void o_stars(int num, int image_blend, double x, double y) {
		for (int i = 0; i < num; i++) {
			double csx = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
			double csy = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
			Obj_magic_star inst = GMLib.instance_create(x + csx, y + csy, Obj_magic_star.class);
			inst.image_blend = image_blend;
		}
	}
	
	/**
	 * Loads or creates CrazdStorage.ini. When it exists, win, neverplayed and lastplayed are read,
	 * with lastplayed passed through Clamp.clampH with 0 and 3. When it is missing and no
	 * CrazdSave1..3 exists, a fresh file is written with zeros for every slot's time, deaths and
	 * coins and with neverplayed true. When saves exist without the INI, nothing is read or
	 * written and the globals keep their values. IO errors are printed and otherwise ignored.
	 */
	public static void init_storage() {
		if (GMLib.file_exists("CrazdStorage.ini", true)) {
			try(GMLib.Ini ini = GMLib.ini_open("CrazdStorage.ini")) {
				CrazdGlobals.global.win = (ini.read_real("REGISTRY", "WIN", 0.0) != 0.0);
				CrazdGlobals.global.neverplayed = ini.read_real("REGISTRY", "NEVERPLAYED", 0.0) != 0.0;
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
	
	/**
	 * Writes just the REGISTRY section; write_storage writes the same three keys alongside the
	 * per-slot data.
	 */
	public static void update_registry() {
		try(GMLib.Ini ini = GMLib.ini_open("CrazdStorage.ini")) {
			ini.write_real("REGISTRY", "WIN", CrazdGlobals.global.win ? 1.0 : 0.0);
			ini.write_real("REGISTRY", "NEVERPLAYED", CrazdGlobals.global.neverplayed ? 1.0 : 0.0);
			ini.write_real("REGISTRY", "LASTPLAYED", CrazdGlobals.global.lastplayed);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * which must be a valid index into coins.
	 */
	public static boolean gotCoin(int which) {
		return (CrazdGlobals.global.coins[which]);
	}

	public static void init_coins() {
		for (int i = 0; i < CrazdGlobals.global.coins.length; i++) {
			CrazdGlobals.global.coins[i] = false;
		}
	}

	/**
	 * Counts collected level coins. calc_coins_2 adds the banked b_coins, giving the total used
	 * for display, canAfford and the score.
	 */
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
		return calc_coins() + CrazdGlobals.global.b_coins;
	}


	/**
	 * Returns every raceman to its start. It disposes the a object when it is still live, restores
	 * the talk sprite frozen at frame 0, restores the start position and fields, and stops the
	 * raceman. race_man is reset to 0 unless it is 4, which map_items and unlock_array treat as
	 * beaten.
	 */
	public static void reset_raceman() {
		// The labelled block skips only the loop when no raceman exists; the race_man reset below
		// runs in both cases.
		GLOBAL_CLASS : {
			if (!GMLib.instance_exists(Obj_raceman.class)) {
				break GLOBAL_CLASS;
			}
			for (Obj_raceman raceman : GMLib.instances(Obj_raceman.class)) {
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
		if (CrazdGlobals.global.race_man != 4) {
			CrazdGlobals.global.race_man = 0;
		}
	}

	/**
	 * multiply starts at 1 and drops by a tenth per life upgrade. life1..3 count 0 or 1, vars[5]
	 * goes through digit, and vars 20, 35, 44 and 48 are added as stored. With all eight at 1,
	 * multiply is 0.2, and damage at level 0 then uses 0.2 - 0.2 = 0.
	 */
	public static void fix_life() {
		CrazdGlobals.global.multiply = 1.0;
		CrazdGlobals.global.multiply -= ((digit(CrazdGlobals.global.life1) + digit(CrazdGlobals.global.life2) + digit(CrazdGlobals.global.life3) + digit(CrazdGlobals.global.vars[5]) + CrazdGlobals.global.vars[20] + CrazdGlobals.global.vars[35] + CrazdGlobals.global.vars[44] + CrazdGlobals.global.vars[48]) / 10.0);
	}

	/**
	* fix_jump()
	* 
	* @description convert our j1 - j5 variables into a value we can use for our actual jumpheight
	*/
	public static double fix_jump() {
		// All five upgrades give 7.5 + 0.25 + 0.25 + 0.35 + 0.5 = 8.85; none gives 6.5, the
		// init_vars value.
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
		return _height;
	}

	/**
	 * Resets every progress global for a new file. This covers the start stage 15,15 and spawn
	 * 528,32; cleared counters and flags; and vars 0..99 set to 0, except the settings 13, 14 and
	 * 15 at 1 and the spawn copy in 6 and 7. It also clears the listed visit cells, recreates all
	 * eight map grids, fills map_c cells with the unvisited value and clears the orbs. The
	 * settings in vars 13, 14, 15, 17 and 29 therefore return to their defaults too.
	 */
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
		// givenHint and coins are cleared over their full length, whatever size they have.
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
		CrazdGlobals.global.vars[13] = 1;
		CrazdGlobals.global.vars[14] = 1;
		CrazdGlobals.global.vars[15] = 1;
		CrazdGlobals.global.vars[16] = 0;
		CrazdGlobals.global.vars[17] = 0;
		CrazdGlobals.global.vars[18] = 0;
		CrazdGlobals.global.vars[19] = 0;
		// vars 6 and 7 copy ax and ay. save_2 writes them as 0, and load_2 and warp set them from
		// ax and ay again.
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
		// 41x27 grids let the loops use indices 1..40 and 1..26 directly; row and column 0 are
		// never filled here.
		CrazdGlobals.global.map_c = new DSGrid(41, 27);
		CrazdGlobals.global.map_tele = new DSGrid(41, 27);
		CrazdGlobals.global.map_er = new DSGrid(41, 27);
		CrazdGlobals.global.map_ed = new DSGrid(41, 27);
		CrazdGlobals.global.visit_grid = new DSGrid(41, 27);
		CrazdGlobals.global.tel_x = new DSGrid(41, 27);
		CrazdGlobals.global.tel_y = new DSGrid(41, 27);
		CrazdGlobals.global.warpszz = new DSGrid(41, 27);
		{
			for (int i = 1; i < 41; i++) {
				for (int j = 1; j < 27; j++) {
					CrazdGlobals.global.map_c.set(i, j, -16777216);
					CrazdGlobals.global.visit_grid.set(i, j, 0.0);
				}
			}
		}
		// orb entries are ints; calc_percent adds them, and save_2 stores each as one digit.
		for (int i = 0; i < 5; i++) {
			CrazdGlobals.global.orb[i] = 0;
		}
	}

	/**
	 * Starts the tutorial from the fresh state of init_vars. It sets stage (1,25), jump height
	 * 3.5, vars[18] to 1 (the flag dr_map_boxes, dr_quit, write_storage and unlock_array test),
	 * easy difficulty and no moad. It then places the player at 320,224, creates the HUD objects
	 * and goes to rm_1_25 with a 15-step fade out and in.
	 */
	public static void init_tut() throws ActivityChangeException {
		CrazdScripts.init_vars();
		CrazdGlobals.global.stage_x = 1;
		CrazdGlobals.global.stage_y = 25;
		CrazdGlobals.global.jump_height = 3.5;
		CrazdGlobals.global.vars[18] = 1;
		CrazdGlobals.global.level = 0;
		CrazdGlobals.global.moad = false;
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
			Room.transition = TransitionKind.FADE_OUT_AND_IN;
			Room.transitionSteps = 15;
			GMLib.room_goto("rm_1_25");
		}
		return;
	}

	/**
	 * Progress percentage: adds one term per tracked item and returns floor(sum / 83 * 100); for
	 * example, 41 gives floor(49.39) = 49. Most terms are added as stored. vars 33 and 4 count 1
	 * when positive, the egg term needs vars 85..91 all above 1, and race_man counts only at 4.
	 * check_final needs exactly 100.
	 */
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
		percentam += (((((((( (CrazdGlobals.global.vars[85] > 1)  && (CrazdGlobals.global.vars[86] > 1))  && (CrazdGlobals.global.vars[87] > 1))  && (CrazdGlobals.global.vars[88] > 1))  && (CrazdGlobals.global.vars[89] > 1))  && (CrazdGlobals.global.vars[90] > 1))  && (CrazdGlobals.global.vars[91] > 1) ) ) ?1:0);
		percentam += ((CrazdGlobals.global.race_man == 4) ? 1 : 0);
		// The divisor is fixed at 83, independently of the number of terms above.
		double block_am = 83;
		double perc = (percentam / block_am) * 100;
		return (GMLib.floor(perc));
	}

	/**
	 * True only at exactly 100 percent with vars 68 and 69 both at 3 and vars 84 at 0. map_items
	 * then draws the frame 4 marker at (455,138).
	 */
	public static boolean check_final() {
		if (!(CrazdScripts.calc_percent() == 100 && CrazdGlobals.global.vars[68] == 3 && CrazdGlobals.global.vars[69] == 3 && CrazdGlobals.global.vars[84] == 0)) {
			return false;
		} else {
			return true;
		}
	}


    /**
     * Writes save slot i0. The warp grid goes to CrazdWarps<i0>.ini, then CrazdSave<i0> is written
     * as lines in the exact order load_2 reads them, followed by the storage INI and a 180x160
     * screenshot around the player. vars 16, 6 and 7 are written in their special forms and
     * restored afterwards. IO errors are printed and the remaining steps still run.
     */
    public static void save_2(int i0) {
        try {
            // The warp grid goes to its own file in DSGrid's write format; load_2 reads it back
            // with read.
            try (PrintWriter f = GMLib.file_text_open_write("CrazdWarps" + i0 + ".ini")) {
                f.print(global.warpszz.write());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Before writing, vars 46 and 47 are zeroed and stay zero, race_man drops to 0 unless it
        // is 4, and energy is floored. These changes also apply to the running game.
        global.vars[46] = 0;
        global.vars[47] = 0;
        global.myversion = 1.1;
        if (global.race_man != 4) {
            global.race_man = 0;
        }
        // vars[16] is written as 0 in the digit string and in full on the last line, because the
        // string holds one digit per entry. It is the value write_storage stores as DEATHS.
        final int oRain = global.vars[16];
        global.vars[16] = 0;
        global.energy = GMLib.floor(global.energy);
        // vars 6 and 7 are written as 0 and restored after the file; load_2 sets them from ax and
        // ay instead.
        final int curX = global.vars[6], curY = global.vars[7];
        global.vars[6] = 0;
        global.vars[7] = 0;
        try (PrintWriter f = GMLib.file_text_open_write("CrazdSave" + i0)) {
            // load_2 skips the header and the blank line, then parses the version line.
            f.println("CRAZ'D Save File " + i0 + " Version " + global.myversion);
            f.println();
            f.println(global.myversion);
            StringBuilder b = new StringBuilder();
            // One character per vars entry, clamped to 0..9 by clampC; load_2 reads positions
            // 0..98 back.
            for (int i = 0; i < global.vars.length; i++) {
                b.append(Clamp.clampC(global.vars[i], 0, 9));
            }
            f.println(b.toString());
            f.println(global.ground_color);
            f.println(global.s_play);
            f.println(global.wind_dir);
            f.println(global.rain_speed);
            f.println(global.rain_exist ? 1 : 0);
            // savefileno is written, but load_2 skips this line and takes the slot number it was
            // called with.
            f.println(global.savefileno);
            f.println(global.rain_time);
            f.println(GMLib.floor(global.crazy_sm));
            // helt_perc keeps two decimals by flooring, so 0.4567 is written as 0.45.
            f.println(GMLib.floor(global.helt_perc * 100.0) / 100.0);
            // 1040 map lines follow, x 1..40 outer and y 1..26 inner, the same order load_2 reads
            // them in.
            for (int i = 1; i < 41; i++) {
                for (int j = 1; j < 27; j++) {
                    f.println(global.map_c.getInt(i, j));
                }
            }
            f.println(global.area_name);
            f.println(global.rooms_visited);
            f.println(global.crazy_num);
            // Flag string of 49 characters, from index 0 get_choco through 48 crazy. load_2 reads
            // the same positions, so a new flag must go at the end of both lists. The integers
            // here (orbs, level, boss_whoa, race_man, crazy) go through digit and keep one digit.
            b.setLength(0);
            b.append(digit(global.get_choco));
            b.append(digit(global.get_cornea));
            b.append(digit(global.get_micro));
            b.append(digit(global.z_press));
            b.append(digit(global.z_press2));
            b.append(digit(global.z_press3));
            b.append(digit(global.z_press4));
            b.append(digit(global.z_press5));
            b.append(digit(global.final_open));
            b.append(digit(global.fb_open));
            b.append(digit(global.orb[0]));
            b.append(digit(global.orb[1]));
            b.append(digit(global.orb[2]));
            b.append(digit(global.orb[3]));
            b.append(digit(global.orb[4]));
            b.append(digit(global.borb[0]));
            b.append(digit(global.borb[1]));
            b.append(digit(global.borb[2]));
            b.append(digit(global.borb[3]));
            b.append(digit(global.jump1));
            b.append(digit(global.jump2));
            b.append(digit(global.jump3));
            b.append(digit(global.jump4));
            b.append(digit(global.jump5));
            b.append(digit(global.run1));
            b.append(digit(global.run2));
            b.append(digit(global.run3));
            b.append(digit(global.run4));
            b.append(digit(global.run5));
            b.append(digit(global.run6));
            b.append(digit(global.life1));
            b.append(digit(global.life2));
            b.append(digit(global.moad));
            b.append(digit(global.level));
            b.append(digit(global.boss_cheese));
            b.append(digit(global.boss_whoa));
            b.append(digit(global.race_man));
            b.append(digit(global.life3));
            b.append(digit(global.is_play));
            b.append(digit(global.paper_town));
            b.append(digit(global.final_area));
            b.append(digit(global.fire));
            b.append(digit(global.the_secret));
            b.append(digit(global.down_pressed));
            b.append(digit(global.jhabibi));
            b.append(digit(global.boss_klyde));
            b.append(digit(global.boss_king));
            b.append(digit(global.boss_hannah));
            b.append(digit(global.crazy));
            f.println(b);
            f.println(global.energy);
            f.println(global.bg_col);
            f.println(global.bg_img);
            f.println(global.stage_x);
            f.println(global.stage_y);
            f.println(global.jump_height);
            f.println(global.run_max);
            f.println(global.multiply);
            f.println(global.ax);
            f.println(global.ay);
            b.setLength(0);
            // Coin and hint flags are written as strings of 0 and 1, one character per array
            // entry.
            for (int i = 0; i < global.coins.length; i++) {
                b.append(digit(global.coins[i]));
            }
            f.println(b.toString());
            f.println(global.b_coins);
            b.setLength(0);
            for (int i = 0; i < global.givenHint.length; i++) {
                b.append(digit(global.givenHint[i]));
            }
            f.println(b);
            f.println(oRain);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Restoring vars 6, 7 and 16 puts the running game back as it was before the write.
        global.vars[6] = curX;
        global.vars[7] = curY;
        global.vars[16] = oRain;
        final Obj_cha cha = GMLib.instance(Obj_cha.class);
        // The 180x160 screenshot region is centred on the player. For example, a player at
        // (50,400) starts the region at (-40,320), and the loop below shifts it to (0,320).
        int x1 = (int) (cha.x - 90);
        int y1 = (int) (cha.y - 80);
        int x2 = x1 + 180;
        int y2 = y1 + 160;
        // write_storage and the screenshot name both use global.savefileno, not i0.
        write_storage();
        // Shift the 180x160 screenshot region until it lies inside the 640x480 screen
        while (x1 < 0 || y1 < 0 || x2 > 640 || y2 > 480) {
            if (x1 < 0) {
                x1++;
                x2++;
            }
            if (y1 < 0) {
                y1++;
                y2++;
            }
            if (x2 > 640) {
                x2--;
                x1--;
            }
            if (y2 > 480) {
                y2--;
                y1--;
            }
        }
        GMLib.screen_save_part("CrazdSave" + global.savefileno + ".bmp", x1, y1, 180, 160);
    }


	/**
	 * Loads slot i if CrazdSave<i> exists and otherwise does nothing. It reads the warps, then the
	 * save file line by line in save_2's order, and recomputes visited flags, teleporters, jump
	 * height and multiply. It overlays time, deaths and coins from CrazdStorage.ini, replaces the
	 * player at (ax, ay), creates the HUD objects if absent and goes to room rm_<x>_<y>. A parse
	 * error or short file stops reading at that point and prints the trace; the rest still runs
	 * with whatever was read.
	 */
	public static void load_2(Obj_tele_common obj_tele_common, int i) throws ActivityChangeException {
		if (GMLib.file_exists("CrazdSave" + i, true)) {
			// read the warps map
			global.warpszz = new DSGrid(41, 27);
			// A missing warp file leaves the fresh empty grid; a broken one prints the error and
			// keeps what was read.
			if (GMLib.file_exists("CrazdWarps" + i + ".ini", true)) {
				try (BufferedReader buf = GMLib.file_text_open_read("CrazdWarps" + i + ".ini")) {
					global.warpszz.read(require(buf));
				} catch (IOException | NumberFormatException e) {
					e.printStackTrace();
				}
			}

			// vars[45] survives a load made during play (not from rm_menu): it is kept here and
			// put back after reading. minigame_start spends it as tickets.
			int temp_v = 0;
			if (!GMLib.room().equals("rm_menu")) {
				temp_v = global.vars[45];
			}
			// coin_amt becomes "" from the menu and otherwise the current b_coins as text, taken
			// before b_coins is cleared below.
			if (GMLib.room().equals("rm_menu")) {
				global.coin_amt = "";
			} else {
				global.coin_amt = String.valueOf(global.b_coins);
			}

			for (int i2 = 0; i2 < global.givenHint.length; i2++) {
				global.givenHint[i2] = false;
			}

			global.lood = true;
			// b_coins is zeroed, read from the file, and finally replaced by read_storage's COINS
			// value for the slot.
			global.b_coins = 0;
			try (BufferedReader buf = GMLib.file_text_open_read("CrazdSave" + i)) {
				require(buf);
				require(buf);
				global.myversion = Double.parseDouble(require(buf));

				global.myversion = 90000;

				// vars
				String line = require(buf);
				// Only positions 0..98 are read, so the line needs at least 99 characters;
				// vars[99] keeps its current value.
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

				// Cells start as the unvisited value before the 1040 saved values are read, so a
				// file that ends early leaves the remaining cells unvisited.
				for (int g3 = 1; g3 < 41; g3++) {
					for (int g4 = 1; g4 < 27; g4++) {
						global.map_c.set(g3, g4, -0x1000000);
						global.visit_grid.set(g3, g4, 0);
					}
				}

				// visit is recomputed from the colours rather than saved: any cell with a colour
				// other than the unvisited value counts as visited.
				for (int g3 = 1; g3 < 41; g3++) {
					for (int g4 = 1; g4 < 27; g4++) {
						global.map_c.set(g3, g4, Integer.parseInt(require(buf)));

						if (global.map_c.getInt(g3, g4) != -16777216) {
							global.visit[g3][g4] = true;
						} else {
							global.visit[g3][g4] = false;
						}
					}
				}

				// area_name is read as a whole line, so a name may contain spaces.
				global.area_name = require(buf);

				global.rooms_visited = Integer.parseInt(require(buf));

				// crazy_num
				global.crazy_num = Integer.parseInt(require(buf));

				// flags saved into a string
				String flags = require(buf);
				// Positions match the flag string written by save_2; c2b treats any character
				// except '0' as true.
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
				// A coin string shorter than coins leaves the remaining entries unchanged.
				for (int g2 = 0; g2 < global.coins.length; g2++) {
					if (g2 < line.length()) {
						global.coins[g2] = c2b(line, g2);
					}
				}

				global.b_coins = Integer.parseInt(require(buf));

				line = require(buf);
				for (int g2 = 0; g2 < line.length(); g2++) {
					global.givenHint[g2] = c2b(line, g2);
				}

				global.vars[16] = Integer.parseInt(require(buf));

				int temp = global.vars[16];
				global.vars[16] = 0;
				global.vars[16] = temp;

			} catch (IOException | NumberFormatException e) {
				e.printStackTrace();
			}
			// Puts back the vars[45] kept above, overriding the saved digit when loading during
			// play.
			if (!GMLib.room().equals("rm_menu")) {
				global.vars[45] = temp_v;
			}

			global.vars[46] = 0;
			global.vars[47] = 0;
			// gatherTeles must run after map_c is loaded, since it disables teleporters in cells
			// that still hold the unvisited value.
			gatherTeles(obj_tele_common);
			if (global.race_man != 4) {
				global.race_man = 0;
			}
			global.vars[6] = global.ax;
			global.vars[7] = global.ay;
			// jump_height and multiply are recomputed from the loaded upgrade flags, replacing the
			// saved values for both.
			global.jump_height = fix_jump();
			fix_life();

			global.savefileno = i;
			// Any existing player is destroyed first, so only the new one at the loaded ax, ay
			// remains.
			if (GMLib.instance_exists(Obj_cha.class)) {
				GMLib.instance_destroy_all(Obj_cha.class);
			}
			// read_storage picks its INI keys by savefileno, which must be set to i first. It
			// replaces s_play, vars[16] and b_coins.
			read_storage();

			GMLib.instance_create(global.ax, global.ay, Obj_cha.class);
			// HUD objects are created only when no background exists yet.
			if (!GMLib.instance_exists(Obj_background.class)) {
				GMLib.instance_create(0, 0, Obj_background.class);
				GMLib.instance_create(0, 0, Obj_foreground.class);
				GMLib.instance_create(0, 0, Obj_crazy.class);
				GMLib.instance_create(0, 0, Obj_show_where.class);
				GMLib.instance_create(0, 0, Obj_pants.class);
				GMLib.instance_create(0, 0, Obj_teleport.class);
			}
			global.to_play = true;
			// The room name is built from the stage; for example, stage (15,15) goes to rm_15_15.
			GMLib.room_goto("rm_" + global.stage_x + "_" + global.stage_y);
		}
	}

	/**
	 * Any character other than '0' is true, including digits above 1; i must lie inside the
	 * string.
	 */
	protected static boolean c2b(String flags, int i) {
		return flags.charAt(i) != '0';
	}
	
	/**
	 * Character value minus '0', clamped by clampC to 0..9, so a letter or symbol still gives a
	 * digit; i must lie inside the string.
	 */
	protected static int c2i(String line, int i) {
		return Clamp.clampC(line.charAt(i) - '0', 0, 9);
	}

	/**
	 * An early end of file becomes an EOFException, which is an IOException and so caught by
	 * load_2, instead of a null line reaching the parsers.
	 */
	protected static String require(BufferedReader buf) throws IOException {
		String row = buf.readLine();
		if (row == null) {
			throw new EOFException("Unexpected end of file");
		}
		return row;
	}

	/**
	 * Wrapper for load_2 with the same arguments and behaviour.
	 */
	public static void menu_load(Obj_tele_common magic, int i) {
		load_2(magic, i);
	}

	/**
	 * Compares against the total of level and banked coins from calc_coins_2.
	 */
	public static boolean canAfford(int amount) {
		return (calc_coins_2() >= amount);
	}

	/**
	 * Sets all five scores to Integer.MIN_VALUE, the default read_records uses for missing keys,
	 * so any real score ranks above them.
	 */
	public static void wipe_scores() {
		try (Ini ini = GMLib.ini_open("CrazdRecords.ini")) {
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
	 * Inserts score into the five-entry table, highest first, moving lower entries down, and
	 * writes the table to CrazdRecords.ini. Returns the 0-based place, or 5 when the score did not
	 * make the list. Ties rank below the existing score: with 900, 800, 700 at the top, a score of
	 * 800 lands at place 2.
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

	/**
	 * Updates personal bests in CrazdRecords.ini. It sets B_0 in normal mode or B_1 in moad to 1.
	 * It keeps the larger of the stored and current values for play time, coins, percent, and
	 * either deaths (moad) or questionable moments (normal). me must already hold the stored
	 * values, as read_records loads them.
	 */
	public static void write_records(Obj_score_commons me) {
		try (Ini ini = GMLib.ini_open("CrazdRecords.ini")) {
			if (!global.moad) {
				ini.write_real("RECORDS", "B_0", 1);
			} else {
				ini.write_real("RECORDS", "B_1", 1);
			}
			int s = global.s_play;
			int d = global.vars[16];
			int p = calc_percent();
			int k = calc_coins_2();
			int c = global.crazy_num;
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

	/**
	 * Missing records read as 0 and missing scores as Integer.MIN_VALUE; B_0 and B_1 are true only
	 * when stored as exactly 1.
	 */
	public static void read_records(Obj_score_commons me) {
		try (Ini ini = GMLib.ini_open("CrazdRecords.ini")) {
			me.time = (int) ini.read_real("RECORDS", "TIME", 0);
			me.deat = (int) ini.read_real("RECORDS", "DEATHS", 0);
			me.perc = (int) ini.read_real("RECORDS", "PERCENT", 0);
			me.coin = (int) ini.read_real("RECORDS", "COINS", 0);
			me.craz = (int) ini.read_real("RECORDS", "CRAZY", 0);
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

	/**
	 * vars[54] at 1 adds 1000 to calc_score and at 2 subtracts 1000; any other value leaves the
	 * score as it is.
	 */
	public static int calc_final_score() {
		final int score = calc_score();
		return CrazdGlobals.global.vars[54] == 1 ? score + 1000 : CrazdGlobals.global.vars[54] == 2 ? score - 1000 : score;
	}
	/**
	 * Fills entry current of the parallel time, text, type and imag arrays and advances current;
	 * the arrays must be long enough for every call.
	 */
	public static void addCredit(final Obj_credits_control l, final int i, final int time, final String text, final int type,
			final int image) {
		l.time[l.current] = time;
		l.text[l.current] = text;
		l.type[l.current] = type;
		l.imag[l.current] = image;
		l.current++;
	}
	/**
	 * Starts a minigame conversation by throwing ActivityChangeException with a CrazdDialog, so
	 * nothing after the call in the caller runs. The refusal line r is chosen before the throw.
	 * With at least ticketCost in vars[45], the dialog can explain the game. It then decrements
	 * vars[45] by 1, sets vars[46] to 1 and vars[47] to duration, raises the boss walls, starts
	 * the timer and creates the controller for gameType 1, 2 or 4.
	 */
	public static void minigame_start(final int ticketCost, final int duration, final int gameType) {
		final int r = GMLib.choose(0, 1, 2, 3, 4, 5, 6);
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
					// Game type 1 gets no scoring question.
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
					CrazdGlobals.global.vars[45] -= 1;
					CrazdGlobals.global.vars[46] = 1;
					CrazdGlobals.global.vars[47] = duration;
					CrazdScripts.show_boss_wall();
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
	/**
	 * Rebuilds l's teleporter grids. It clears cells 1..40 x 1..26 and adds the fixed destination
	 * position for every teleporter room; for example, cell (15,15) goes to 528,192. It then
	 * enables a cell where both values are non-zero and disables it again where map_c still holds
	 * the unvisited value. Must run after map_c is filled, as load_2 does.
	 */
	public static void gatherTeles(final Obj_tele_common l) {
		int i;
		int j;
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
		// Both checks run for each cell and the second wins, so an unvisited cell stays off even
		// when it has a destination.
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
	/**
	 * Clamps to 0..9 with clampC so an int fits one character of the save strings.
	 */
	public static int digit(final int i) {
		return Clamp.clampC(i, 0, 9);
	}
	/**
	 * The default form also writes the slot's coin count.
	 */
	public static void write_storage() {
		write_storage(true);
	}
	/**
	 * Leaves the slot's COINS entry as it was.
	 */
	public static void write_storage_nocoin() {
		write_storage(false);
	}
	/**
	 * Stores per-slot TIMES and DEATHS, plus COINS when w is true, only outside the tutorial and
	 * only for slots 1..3. REGISTRY values are written in every case. The INI is closed in finally
	 * even if a write fails, and IO errors are printed.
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
	 * Reads TIMES, DEATHS and COINS for slot savefileno into s_play, vars[16] and b_coins. A slot
	 * outside 1..3 changes nothing, and missing keys give 0.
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
	/**
	 * Score = 6000 + 1000 per percent + coins + 10 per room visited - floor(crazy_sm / 180 + crazy
	 * / 4 + crazy_num + s_play / 16), where crazy / 4 and s_play / 16 are int divisions. Example:
	 * 50 percent, 120 coins, 40 rooms, crazy_sm 360, crazy 9, crazy_num 3 and s_play 3200 give
	 * 56520 - floor(2 + 2 + 3 + 200) = 56313.
	 */
	public static int calc_score() {
		/* Must have some value as base. */
		if (CrazdGlobals.global.crazy_sm <= 0.0) {
			CrazdGlobals.global.crazy_sm = 0.25;
		}
		// Raising s_play to 1 changes the stored play time, not just the score input.
		if (CrazdGlobals.global.s_play <= 0) {
			CrazdGlobals.global.s_play = 1;
		}
		return 6000 + calc_percent() * 1000 + calc_coins_2() + CrazdGlobals.global.rooms_visited * 10
				- GMLib.floor(CrazdGlobals.global.crazy_sm / 180.0 + CrazdGlobals.global.crazy / 4
						+ CrazdGlobals.global.crazy_num + CrazdGlobals.global.s_play / 16);
	}
	/**
	 * Sets set to 1 on every boss wall; hide_boss_wall sets -1.
	 */
	public static void show_boss_wall() {
		{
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
	/**
	 * Bounces the player off the corner liquid types; only the up-left and up-right kinds act.
	 * While the player is above liquid.y + 28, it is lifted 2 pixels when free and launched upward
	 * at jumph when up is held, otherwise at 0.75 jumph, with the jump sound and a new starty. At
	 * or below that line and more than 12 pixels sideways from liquid.x, it is put back to its
	 * previous x and its horizontal speed is reversed.
	 */
	public static void liquidCornerBounce(Obj_liquid_commons liquid, Obj_cha player) {
		if (liquid instanceof Obj_liquid_upright || liquid instanceof Obj_liquid_upleft) {
            if (player.y < liquid.y + 28) {
                if (player.place_free(player.x, player.y - 2.0)) {
                    player.y -= 2.0;
                }
                if (CrazdScripts.c_up()) {
                    player.vspeed = -player.jumph;
                }
                else {
                    player.vspeed = -(player.jumph * 0.75);
                }
                player.starty = player.y;
                GMLib.sound_play("snd_jump");
            }
            if (player.y >= liquid.y + 28 && (player.x > liquid.x + 12 || player.x < liquid.x - 12)) {
                // OW! bouncy
                player.x = player.xprevious;
                player.hspeed *= -1.0;
            }
            if (liquid instanceof Obj_liquid_downright || liquid instanceof Obj_liquid_downleft) {
                // Bouncy bounce bounce bounce. bounce!
                if (player.y > liquid.y + 12) {
                    player.y = player.yprevious;
                    player.vspeed *= -1.0;
                }
                if (player.y <= liquid.y + 12 && (player.x > liquid.x + 12 || player.x < liquid.x - 12)) {
                    player.x = player.xprevious;
                    player.hspeed *= -1.0;
                }
            }
        }
    }
    /**
     * Checks whether the entity counts as being in liquid: either the whole room is liquid
     * or the entity's position touches a liquid object. Always false unless vars[36] is set.
     * @param t the entity
     * @return true if should apply water effects, false otherwise
     */
    public static boolean inWater(Entity t) {
    	// vars[36] is the entry unlock_array lists as ABILITY - WATER DROPLET. Without it, jump,
    	// moveL and moveR always use land rules.
    	boolean b = GMLib.instance_exists(Obj_liquid_all.class) || t.position_meeting(t.x, t.y, Obj_liquid_commons.class);
    	if (CrazdGlobals.global.vars[36] == 0) {
    		return false;
    	} else {
    		return b;
    	}
    }
    
    public static void bossName() {
        GMLib.instance_create(0, 0, Obj_bossname.class);
    }
    
    /**
     * True for thirteen area names, compared exactly with get_area_name's strings; area_name must
     * not be null. Both return paths use the same rule, split into two groups.
     */
    public static boolean cantMusic() {
        boolean fridge = CrazdGlobals.global.area_name.equals("The Fridge");
        boolean funRoom = CrazdGlobals.global.area_name.equals("FunRoom");
        boolean garden = CrazdGlobals.global.area_name.equals("The Garden");
        boolean starrySky = CrazdGlobals.global.area_name.equals("Starry Sky");
        boolean spinCity = CrazdGlobals.global.area_name.equals("SpinCity");
        boolean asylum = CrazdGlobals.global.area_name.equals("The Asylum");
        boolean dodoLands = CrazdGlobals.global.area_name.equals("DodoLands");
        boolean nest = CrazdGlobals.global.area_name.equals("The Nest");
        boolean postOffice = CrazdGlobals.global.area_name.equals("Post Office");
        boolean peaPlate = CrazdGlobals.global.area_name.equals("Pea Plate");
        boolean stars = CrazdGlobals.global.area_name.equals("The Stars");
        boolean contentCave = CrazdGlobals.global.area_name.equals("Content Cave");
        boolean chequerLand = CrazdGlobals.global.area_name.equals("ChequerLand");
        
        if (nest || postOffice || peaPlate || stars || contentCave || chequerLand) {
            return true;
        }
        return fridge || funRoom || garden || starrySky || spinCity || asylum || dodoLands;
    }
    
    /**
     * cleans up all deactivated objects
     */
    public static void kill_deactivated() {
    	// The inactive list is copied to an array first, so destroy can change the list without
    	// disturbing the loop.
    	Disposable[] inactive = Room.CURRENT.inactive.toArray(new Disposable[Room.CURRENT.inactive.size()]);
    	for (int i = 0 ; i < inactive.length ; i++) {
    		inactive[i].destroy();
    	}
    }
    public static void draw_self(Entity t) {
    	GMLib.draw_sprite_ext(t.sprite, t.image_index, t.x, t.y, t.image_xscale, t.image_yscale, t.image_angle, t.image_blend, t.image_alpha);
    }
    /**
     * Creates count effects, all 16 pixels below t.
     */
    public static void e_jump(Entity t, int count) {
    	for (int i = 0 ; i < count ; i++) {
    		GMLib.instance_create(t.x, t.y + 16, Obj_enemy_jump.class);
    	}
    }
    /**
     * Starts the secret sound only if it is not already playing.
     */
    public static void play_secret() {
    	if (!GMLib.sound_isplaying("snd_secret")) {
    		GMLib.sound_play("snd_secret");
    	}
    }
    /**
     * Spawns coin mynum only when it is not yet collected. coinA always starts invisible, while
     * coinB does so only when hid is true; coinC makes count coins without any collected check.
     */
    public static void coinA(Entity t, int mynum) {
    	if (!gotCoin(mynum)) {
    		Obj_coinA coin = GMLib.instance_create(t.x, t.y, Obj_coinA.class);
    		coin.mynum = mynum;
    		coin.image_alpha = 0;
    	}
    }
    public static void coinB(Entity t, int mynum, boolean hid) {
    	if (!gotCoin(mynum)) {
    		Obj_coinB coin = GMLib.instance_create(t.x, t.y, Obj_coinB.class);
    		coin.mynum = mynum;
    		if (hid) {
    			coin.image_alpha = 0;
    		}
    	}
    }
    public static void coinC(Entity t, int count) {
    	for (int i = 0 ; i < count ; i++) {
    		GMLib.instance_create(t.x, t.y, Obj_coinC.class);
    	}
    }
    /**
     * True once t is more than 100 pixels outside the 640x480 screen on any side: x outside
     * -100..740 or y outside -100..580.
     */
    public static boolean rokkette_out(Entity t) {
    	return t.y < -100 || t.y > 580 || t.x > 740 || t.x < -100;
    }
    /**
     * For i 2, 3 and 4 the alarm starts at 180, 160 and 140 and shrinks by 5, 6 and 7 per
     * time_hit; for example, i 3 after 4 hits gives 136. Other i values leave alarm 0 as it was.
     */
    public static void set_spinner_alarm(Obj_spinner t) {
    	if (t.i == 2) t.alarm[0] = 180 - (t.time_hit*5);
    	if (t.i == 3) t.alarm[0] = 160 - (t.time_hit*6);
    	if (t.i == 4) t.alarm[0] = 140 - (t.time_hit*7);
    }
    /**
     * Sets exactly one of i1a, i2a, i3a to 1 on each Obj_crazy according to vars[3] 0, 1 or 2, the
     * same index dr_status uses for the power icons. Other values change nothing.
     */
    public static void reset_wpn() {
    	for (Obj_crazy t : GMLib.instances(Obj_crazy.class)) {
    		if (CrazdGlobals.global.vars[3] == 0) {
    			t.i1a = 1;
    			t.i2a = 0;
    			t.i3a = 0;
    		}
    		if (CrazdGlobals.global.vars[3] == 1) {
    			t.i1a = 0;
    			t.i2a = 1;
    			t.i3a = 0;
    		}
    		if (CrazdGlobals.global.vars[3] == 2) {
    			t.i1a = 0;
    			t.i2a = 0;
    			t.i3a = 1;
    		}
    	}
    }
    /**
     * Saves screens\rm_sc<x>_<y>.png for the current stage only while vars[23] is 1 and the file
     * does not exist yet.
     */
    public static void room_pic() {
    	boolean exists = GMLib.file_exists("screens\\rm_sc" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".png", true);
    	if (!exists && CrazdGlobals.global.vars[23] == 1) {
    		GMLib.screen_save("screens\\rm_sc" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".png");
    	}
    }
    /**
     * Gives 1..3 in normal mode and 2..4 in moad; for example, level 2 in moad gives 4.
     */
    public static int calc_level() {
    	return (CrazdGlobals.global.moad ? 1 : 0) + CrazdGlobals.global.level + 1;
    }
    /**
     * @return whether the difficulty level is below 2
     */
    public static boolean easify() {
    	return CrazdGlobals.global.level < 2;
    }
    /**
     * Creates a slick moving at hspeed, facing left when hspeed is negative and right otherwise, 0
     * included.
     */
    public static void o_slick(double hspeed, double x, double y) {
    	Obj_slick slick = GMLib.instance_create(x, y, Obj_slick.class);
    	slick.hspeed = hspeed;
    	if (hspeed < 0) {
    		slick.image_xscale = -1.0;
    	} else {
    		slick.image_xscale = 1.0;
    	}
    }
    /**
     * Columns 0, 1 and 2 map to the run, life and jump colours; any other value also gives the run
     * colour.
     */
    public static int jo_color(int i) {
    	int c = CrazdConstants.c_run;
    	if (i == 0) c = CrazdConstants.c_run;
    	if (i == 1) c = CrazdConstants.c_life;
    	if (i == 2) c = CrazdConstants.c_jump;
    	return c;
    }
    /**
     * cha_dir needs a player, whereas plyr_dir returns 0 when none exists.
     */
    public static double cha_dir(Entity t) {
    	Obj_cha cha = GMLib.instance(Obj_cha.class);
    	return GMLib.point_direction(t.x, t.y, cha.x, cha.y);
    }
    public static double plyr_dir(Entity t) {
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha == null) return 0;
		return GMLib.point_direction(t.x, t.y, cha.x, cha.y);
	}
    /**
     * Places up to amount quotes, but only when no quote object of any of the three kinds exists.
     * Each try picks a 32-pixel grid spot with x 0..480 and y 0..320 and uses it only if it is
     * free for t. Once an Obj_quotes exists, a spot within 128 pixels of the nearest quote is
     * shifted by one of five offset pairs: (128,0), (96,32), (64,64), (32,96) or (0,128), each
     * sign random. A quote is created only if a far-enough spot turns up within five shifts,
     * because a sixth shift leaves n at 6.
     */
    public static void add_quotes(Entity t, int amount) {
		if (!GMLib.instance_exists(Obj_quotes.class) && !GMLib.instance_exists(Obj_quotes2.class) && !GMLib.instance_exists(Obj_quotes3.class)) {
			for (int i = 0 ; i < amount ; i++) {
				int q2x = GMLib.floor(GMLib.random(512) / 32.) * 32;
				int q2y = GMLib.floor(GMLib.random(352) / 32.) * 32;
				double q2a = (double)q2x;
				double q2b = (double)q2y;
				if (t.place_free(q2a, q2b)) {
					int n = 0;
					if (GMLib.instance_exists(Obj_quotes.class)) {
						Obj_quotes quote = Entity.instance_nearest(q2a, q2b, Obj_quotes.class);
						if (GMLib.point_distance(q2a, q2b, quote.x, quote.y) < 128) {
							// shift the spot until it is at least 128 away from the nearest quote, giving up after a few tries
							Obj_quotes near;
							do {
								int rand1 = GMLib.choose(1, 2, 3, 4, 5);
								int rand2 = GMLib.choose(1, -1) * 1;
								int rand3 = GMLib.choose(1, -1) * 1;
								int plus1 = 64;
								int plus2 = 96;
								if (rand1 == 1) {
									plus1 = 128;
									plus2 = 0;
								} else if (rand1 == 2) {
									plus1 = 96;
									plus2 = 32;
								} else if (rand1 == 3) {
									plus2 = 64;
								} else if (rand1 == 4) {
									plus1 = 32;
								} else {
									plus1 = 0;
									plus2 = 128;
								}
								q2x = q2x + (plus1 * rand2);
								q2y = q2y + (plus2 * rand3);
								q2a = (double)q2x;
								q2b = (double)q2y;
								near = Entity.instance_nearest(q2a, q2b, Obj_quotes.class);
								n++;
							} while (GMLib.point_distance(q2a, q2b, near.x, near.y) < 128 && n <= 5);
						}
					}
					if (n <= 5) {
						GMLib.instance_create(q2x, q2y, Obj_quotes.class);
					}
				}
			}
		}
	}
    public static int rm_col(int x, int y) {
    	return CrazdGlobals.global.map_c.getInt(x, y);
    }
    /**
     * Moves to another room. It sets the stage and spawn position in the globals and in vars 6/7,
     * puts the current player there at once and creates an Obj_warp carrying the room name. A
     * player must exist.
     */
    public static void warp(int stage_x, int stage_y, String rm, int ax, int ay) {
    	CrazdGlobals.global.stage_x = stage_x;
    	CrazdGlobals.global.stage_y = stage_y;
		GMLib.instance_create(0, 0, Obj_warp.class).rm = rm;
		CrazdGlobals.global.ax = ax;
		CrazdGlobals.global.ay = ay;
		CrazdGlobals.global.vars[6] = ax;
		CrazdGlobals.global.vars[7] = ay;
		Obj_cha player = GMLib.instance(Obj_cha.class);
		player.x = ax;
		player.y = ay;
	}
    
    /**
     * Menu key repeat for up and down. ct[0] and ct[1] grow each step down or up is held alone.
     * Release, or both keys together, clears the count and resets the delay in mt to 15. A move
     * fires when the count reaches the delay or on a fresh press from s_down or s_up. Returns 1
     * for down, -1 for up and 0 for no move, and sets cda or cua to 1 on a move.
     */
    public static int pause_move(Obj_pants t) {
		boolean c_down = CrazdScripts.c_down();
		boolean c_up = CrazdScripts.c_up();
		int chk = 0;
		
		if (c_down && !c_up) {
			t.ct[0]++;
		}
		if (c_up && !c_down) {
			t.ct[1]++;
		}
		if (!c_down) {
			t.ct[0] = 0;
			t.mt[0] = 15;
		}
		if (!c_up) {
			t.ct[1] = 0;
			t.mt[1] = 15;
		}
		if (c_down && c_up) {
			t.ct[0] = 0;
			t.ct[1] = 0;
			t.mt[0] = 15;
			t.mt[1] = 15;
		}
		// Fires on a held repeat or a fresh press. Each fire shortens the delay by 2 while it is
		// at least 5, so a held key repeats after 15, 13, 11, 9, 7 and 5 steps, then every 3
		// steps.
		if (t.ct[0] >= t.mt[0] || s_down()) {
			GMLib.sound_play("snd_cursor");
			t.ct[0] = 0;
			if (t.mt[0] >= 5) {
				t.mt[0] = t.mt[0] - 2;
			}
			t.cda = 1;
			chk = 1;
		}
		// Up is tested after down, so when both fire in one call the result is -1.
		if (t.ct[1] >= t.mt[1] || s_up()) {
			GMLib.sound_play("snd_cursor");
			t.ct[1] = 0;
			if (t.mt[1] >= 5) {
				t.mt[1] = t.mt[1] - 2;
			}
			chk = -1;
			t.cua = 1;
		}
		return chk;
	}

    /**
     * Gives the play time in words through format_time4.
     */
    public static String format_time() {
    	return format_time4(CrazdGlobals.global.s_play);
    }
    /**
     * Splits i seconds into days, hours, minutes and seconds and names only the non-zero larger
     * units; seconds always appear. 3725 gives "1 Hour, 2 Minutes, and 5 Seconds." and 3600 gives
     * "1 Hour, 0 Seconds.".
     */
    public static String format_time4(int i) {
		int s = i,m=0,h=0,d=0;
    	while (s >= 60) {
    		s -= 60;
    		m++;
    	}
    	while (m >= 60) {
    		m -= 60;
    		h++;
    	}
    	while (h >= 24) {
    		h -= 24;
    		d++;
    	}
    	StringBuilder sb = new StringBuilder(48);
    	if (d > 0) {
    		sb.append(d);
			if (d == 1) {
				sb.append(" Day, ");
			} else {
				sb.append(" Days, ");
			}
    	}
    	if (h > 0) {
    		sb.append(h);
			if (h == 1) {
				sb.append(" Hour, ");
			} else {
				sb.append(" Hours, ");
			}
    	}
    	if (m > 0) {
    		sb.append(m);
			if (m == 1) {
				sb.append(" Minute, and ");
			} else {
				sb.append(" Minutes, and ");
			}
    	}
    	sb.append(s);
		if (s == 1) {
			sb.append(" Second.");
		} else {
			sb.append(" Seconds.");
		}
    	return sb.toString();
    }
    /**
     * Fixed DD:HH:MM:SS text, each part padded to two digits. 90061 seconds gives 01:01:01:01, and
     * 100 days or more gives three day digits.
     */
    public static String format_time2() {
		int s = CrazdGlobals.global.s_play,m=0,h=0,d=0;
    	while (s >= 60) {
    		s -= 60;
    		m++;
    	}
    	while (m >= 60) {
    		m -= 60;
    		h++;
    	}
    	while (h >= 24) {
    		h -= 24;
    		d++;
    	}
    	StringBuilder sb = new StringBuilder(12);
    	if (d < 10) sb.append('0');
    	sb.append(d);
    	sb.append(':');
    	if (h < 10) sb.append('0');
    	sb.append(h);
    	sb.append(':');
    	if (m < 10) sb.append('0');
    	sb.append(m);
    	sb.append(':');
    	if (s < 10) sb.append('0');
    	sb.append(s);
    	return sb.toString();
    }

    /**
     * @return a random opaque color
     */
    public static int randcol() {
    	// Math.random() is below 1, so the RGB part lies in 0..16777214, with the alpha byte
    	// forced to 0xFF.
    	return (((int)((Math.random() * 16777215))) | 0xFF000000);
    }
    /**
     * Random amount built from six random parts plus progress. It adds 1 per upgrade flag listed,
     * plus level, a roll of 0..99, the percent, and half of roll plus percent. With no bonuses,
     * percent 0 and the lowest draws, the result is about 36.
     */
    public static int randamt() {
    	int r = 0;
    	r += GMLib.choose(5, 10, 15, 20, 25, 30);
    	r += digit(CrazdGlobals.global.moad) + CrazdGlobals.global.level + digit(CrazdGlobals.global.jump1) + digit(CrazdGlobals.global.jump2) + digit(CrazdGlobals.global.jump3) + digit(CrazdGlobals.global.jump4) + digit(CrazdGlobals.global.life1) + digit(CrazdGlobals.global.life2) + digit(CrazdGlobals.global.life3);
    	int roll = GMLib.floor(GMLib.random(100));
    	int percent = calc_percent();
    	r += roll;
    	r += percent + ((roll + percent) / 2);
    	r += GMLib.choose(30, 35, 40, 45, 50);
    	r += GMLib.ceil(GMLib.random(50));
    	r += GMLib.round(GMLib.random(25));
    	return r;
    }
    /**
     * Computes the same sum as randamt, drawn from rand so a seeded generator repeats it.
     * (nextInt(6) + 1) * 5 gives 5..30, nextInt(5) * 5 + 30 gives 30..50, nextInt(50) + 1 gives
     * 1..50 and nextInt(26) gives 0..25, in place of the choose and random calls.
     */
    public static int randamt(Random rand) {
    	int r = 0;
    	r += (rand.nextInt(6) + 1) * 5;
    	r += digit(CrazdGlobals.global.moad) + CrazdGlobals.global.level + digit(CrazdGlobals.global.jump1) + digit(CrazdGlobals.global.jump2) + digit(CrazdGlobals.global.jump3) + digit(CrazdGlobals.global.jump4) + digit(CrazdGlobals.global.life1) + digit(CrazdGlobals.global.life2) + digit(CrazdGlobals.global.life3);
    	int roll = rand.nextInt(100);
    	int percent = calc_percent();
    	r += roll;
    	r += percent + ((roll + percent) / 2);
    	r += (rand.nextInt(5) * 5) + 30;
    	r += rand.nextInt(50) + 1;
    	r += rand.nextInt(26);
    	return r;
    }
    /**
     * Random amount from two choose picks and six random parts, with no progress or bonus terms.
     */
    public static int randamt2() {
    	int r = 0;
    	r += GMLib.choose(5, 10, 15, 20, 25, 30);
    	r += (GMLib.floor(GMLib.random(25)));
    	r += (GMLib.floor(GMLib.random(50)));
    	r += (GMLib.floor(GMLib.random(75)));
    	r += (GMLib.floor(GMLib.random(100)));
    	r += GMLib.choose(30, 35, 40, 45, 50);
    	r += GMLib.ceil(GMLib.random(50));
    	r += GMLib.round(GMLib.random(25));
    	return r;
    }
    public static void move_to(Entity t, double x2, double y2, double spdx, double spdy) {
		if(t.x != x2){
			for(int i = 0; i < spdx; i++){
			if(t.x < x2) t.x+=1;
			if(t.x > x2) t.x-=1;}
		}
		if(t.y != y2){
			for(int q = 0; q < spdy; q++){
			if(t.y < y2) t.y+=1;
			if(t.y > y2) t.y-=1;}
		}
	}
    

    // Fills the achievement arrays of the pants screen: the full list for the main game,
    // a short list for the tutorial.
    public static void unlock_array(Obj_pants o){

        // Main game list. Every index first gets blank text, colour 0xFF000000, icon 0 and a check
        // that always reports true, so an index not set below would show as discovered.
        if (CrazdGlobals.global.vars[18] == 0) {

            //set defaults
            Arrays.fill(o.a_h,""); Arrays.fill(o.a_n,"");
            Arrays.fill(o.a_c,-16777216);
            // a_v entries are lambdas evaluated by dr_discoveries at draw time, so progress
            // changes show without calling this method again. a_i picks the s_d frame drawn for
            // the entry.
            Arrays.fill(o.a_v, (Obj_pants.Achievement) () -> true);
            Arrays.fill(o.a_i,0);

            //Here comes the long list to display achievements!

            //Jump upgrades
            o.a_h[0] = "Got through TheTree."; o.a_n[0] = "Jump Upgrade 1"; o.a_c[0] = CrazdConstants.c_jump;
            o.a_v[0] = () -> CrazdGlobals.global.jump1;
            o.a_i[0] = 1;
            o.a_h[1] = "Moved to the right quickly in PaperLand."; o.a_n[1] = "Jump Upgrade 2"; o.a_c[1] = CrazdConstants.c_jump;
            o.a_v[1] = () -> CrazdGlobals.global.jump2;
            o.a_i[1] = 1;
            o.a_h[2] = "Fell to the bottom of the pit in PaperLand."; o.a_n[2] = "Jump Upgrade 3"; o.a_c[2] = CrazdConstants.c_jump;
            o.a_v[2] = () -> CrazdGlobals.global.jump3;
            o.a_i[2] = 1;
            o.a_h[3] = "Made it through A Blank Secret."; o.a_n[3] = "Jump Upgrade 4"; o.a_c[3] = CrazdConstants.c_jump;
            o.a_v[3] = () -> CrazdGlobals.global.jump4;
            o.a_i[3] = 1;
            o.a_h[4] = "Found in a corner in Jhabibi's Jungle."; o.a_n[4] = "Jump Upgrade 5"; o.a_c[4] = CrazdConstants.c_jump;
            o.a_v[4] = () -> CrazdGlobals.global.jump5;
            o.a_i[4] = 1;

            //Run upgrades
            o.a_h[5] = "Made it to a dry part of The FloatLands."; o.a_n[5] = "Run Upgrade 1"; o.a_c[5] = CrazdConstants.c_run;
            o.a_v[5] = () -> CrazdGlobals.global.run1;
            o.a_i[5] = 0;
            o.a_h[6] = "Jumped up in The FloatLands."; o.a_n[6] = "Run Upgrade 2"; o.a_c[6] = CrazdConstants.c_run;
            o.a_v[6] = () -> CrazdGlobals.global.run2;
            o.a_i[6] = 0;
            o.a_h[7] = "Fell down some uber-secret stairs in PaperLand."; o.a_n[7] = "Run Upgrade 3"; o.a_c[7] = CrazdConstants.c_run;
            o.a_v[7] = () -> CrazdGlobals.global.run3;
            o.a_i[7] = 0;
            o.a_h[8] = "Ran through a fake wall in PaperLand."; o.a_n[8] = "Run Upgrade 4"; o.a_c[8] = CrazdConstants.c_run;
            o.a_v[8] = () -> CrazdGlobals.global.run4;
            o.a_i[8] = 0;
            o.a_h[9] = "Found The Alley."; o.a_n[9] = "Run Upgrade 5"; o.a_c[9] = CrazdConstants.c_run;
            o.a_v[9] = () -> CrazdGlobals.global.run5;
            o.a_i[9] = 0;
            o.a_h[10] = "Found the dry area of The Alley."; o.a_n[10] = "Run Upgrade 6"; o.a_c[10] = CrazdConstants.c_run;
            o.a_v[10] = () -> CrazdGlobals.global.run6;
            o.a_i[10] = 0;

            //Bosses
            o.a_h[11] = "Beat Klyde's face in with his own shots."; o.a_n[11] = "BOSS DEFEATED - KLYDE"; o.a_c[11] = -1;
            o.a_v[11] = () -> CrazdGlobals.global.boss_klyde;
            o.a_i[11] = 4;
            o.a_h[12] = "Bounced into Jhabibi when he turned red."; o.a_n[12] = "BOSS DEFEATED - JHABIBI"; o.a_c[12] = -1;
            o.a_v[12] = () -> CrazdGlobals.global.boss_king;
            o.a_i[12] = 4;
            o.a_h[13] = "Hit Hannah with red meteors."; o.a_n[13] = "BOSS DEFEATED - HANNAH"; o.a_c[13] = -1;
            o.a_v[13] = () -> CrazdGlobals.global.boss_hannah;
            o.a_i[13] = 4;

            //Singing statues
            o.a_h[14] = "Sang to the statue in The FloatLands."; o.a_n[14] = "Singing Statue 1"; o.a_c[14] = CrazdConstants.c_climb;
            o.a_v[14] = () -> CrazdGlobals.global.z_press;
            o.a_i[14] = 7;
            o.a_h[15] = "Sang to the statue in Jhabibi's Jungle."; o.a_n[15] = "Singing Statue 2"; o.a_c[15] = CrazdConstants.c_climb;
            o.a_v[15] = () -> CrazdGlobals.global.z_press2;
            o.a_i[15] = 7;
            o.a_h[16] = "Sang to the statue in KlydeTown."; o.a_n[16] = "Singing Statue 3"; o.a_c[16] = CrazdConstants.c_climb;
            o.a_v[16] = () -> CrazdGlobals.global.z_press3;
            o.a_i[16] = 7;
            o.a_h[17] = "Sang to the statue in TacoSauceLand."; o.a_n[17] = "Singing Statue 4"; o.a_c[17] = CrazdConstants.c_climb;
            o.a_v[17] = () -> CrazdGlobals.global.z_press4;
            o.a_i[17] = 7;
            o.a_h[18] = "Sang to the statue on Mt. Political."; o.a_n[18] = "Singing Statue 5"; o.a_c[18] = CrazdConstants.c_climb;
            o.a_v[18] = () -> CrazdGlobals.global.z_press5;
            o.a_i[18] = 7;

            o.a_h[19] = "Got caught off-guard by WhoaBoss."; o.a_n[19] = "AMBUSHED!"; o.a_c[19] = -16776961;
            o.a_v[19] = () -> CrazdGlobals.global.boss_whoa > 0;
            o.a_i[19] = 3;
            o.a_h[20] = "Jumped on WhoaBoss when he turned red."; o.a_n[20] = "BOSS DEFEATED - WHOABOSS"; o.a_c[20] = -1;
            o.a_v[20] = () -> CrazdGlobals.global.boss_whoa == 2;
            o.a_i[20] = 4;
            o.a_h[21] = "Jumped on CheeseBoss when it turned red."; o.a_n[21] = "BOSS DEFEATED - CHEESEBOSS"; o.a_c[21] = -1;
            o.a_v[21] = () -> CrazdGlobals.global.boss_cheese;
            o.a_i[21] = 4;
            o.a_h[22] = "Beat RaceMan in a race."; o.a_n[22] = "BOSS DEFEATED - RACEMAN"; o.a_c[22] = -1;
            o.a_v[22] = () -> CrazdGlobals.global.race_man == 4;
            o.a_i[22] = 4;
            o.a_h[23] = "Beat The Secretary by jumping on him."; o.a_n[23] = "BOSS DEFEATED - THE SECRETARY"; o.a_c[23] = -1;
            o.a_v[23] = () -> CrazdGlobals.global.vars[0] == 1;
            o.a_i[23] = 4;
            o.a_h[24] = "Beat TheGhost by jumping across his fireblasts."; o.a_n[24] = "BOSS DEFEATED - THE GHOST"; o.a_c[24] = -1;
            o.a_v[24] = () -> CrazdGlobals.global.vars[10] == 1;
            o.a_i[24] = 4;

            //Orbs
            o.a_h[25] = "Found in the upper-right hand corner of TheWhoa."; o.a_n[25] = "Orb 1"; o.a_c[25] = -1;
            o.a_v[25] = () -> CrazdGlobals.global.orb[0] > 0;
            o.a_i[25] = 5;
            o.a_h[26] = "Found by beating CheeseBoss."; o.a_n[26] = "Orb 2"; o.a_c[26] = -1;
            o.a_v[26] = () -> CrazdGlobals.global.orb[1] > 0;
            o.a_i[26] = 5;
            o.a_h[27] = "Found by beating RaceMan."; o.a_n[27] = "Orb 3"; o.a_c[27] = -1;
            o.a_v[27] = () -> CrazdGlobals.global.orb[2] > 0;
            o.a_i[27] = 5;
            o.a_h[28] = "Found by beating TheSpinner."; o.a_n[28] = "Orb 4"; o.a_c[28] = -1;
            o.a_v[28] = () -> CrazdGlobals.global.orb[3] > 0;
            o.a_i[28] = 5;
            o.a_h[29] = "Found by beating Rokkette."; o.a_n[29] = "Orb 5"; o.a_c[29] = -1;
            o.a_v[29] = () -> CrazdGlobals.global.orb[4] > 0;
            o.a_i[29] = 5;

            //Life upgrades
            o.a_h[30] = "Found by teleporting back to The FloatLands."; o.a_n[30] = "Life Upgrade 1"; o.a_c[30] = CrazdConstants.c_life;
            o.a_v[30] = () -> CrazdGlobals.global.life1;
            o.a_i[30] = 2;
            o.a_h[31] = "Found in the secret, secret chamber in A Blank Secret."; o.a_n[31] = "Life Upgrade 2"; o.a_c[31] = CrazdConstants.c_life;
            o.a_v[31] = () -> CrazdGlobals.global.life2;
            o.a_i[31] = 2;
            o.a_h[32] = "Found in the secret spot in The Asylum."; o.a_n[32] = "Life Upgrade 3"; o.a_c[32] = CrazdConstants.c_life;
            o.a_v[32] = () -> CrazdGlobals.global.life3;
            o.a_i[32] = 2;
            o.a_h[33] = "Used the secret passage in CheeseLand."; o.a_n[33] = "Life Upgrade 4"; o.a_c[33] = CrazdConstants.c_life;
            o.a_v[33] = () -> CrazdGlobals.global.vars[5] == 1;
            o.a_i[33] = 2;
            o.a_h[34] = "Found by getting through ChequerLand quickly."; o.a_n[34] = "Life Upgrade 5"; o.a_c[34] = CrazdConstants.c_life;
            o.a_v[34] = () -> CrazdGlobals.global.vars[20] == 1;
            o.a_i[34] = 2;

            o.a_h[35] = "Beat TheSpinner by knocking into him when weakened."; o.a_n[35] = "BOSS DEFEATED - THESPINNER"; o.a_c[35] = -1;
            o.a_v[35] = () -> CrazdGlobals.global.vars[25] == 1;
            o.a_i[35] = 4;
            o.a_h[36] = "Beat the fish out of Mr. Fridge"; o.a_n[36] = "BOSS DEFEATED - MR. FRIDGE"; o.a_c[36] = -1;
            o.a_v[36] = () -> CrazdGlobals.global.vars[31] == 1;
            o.a_i[36] = 4;
            o.a_h[37] = "Beat Rokkette by attacking him after he lost control."; o.a_n[37] = "BOSS DEFEATED - ROKKETTE"; o.a_c[37] = -1;
            o.a_v[37] = () -> CrazdGlobals.global.vars[28] == 1;
            o.a_i[37] = 4;
            o.a_h[38] = "Beat The JoBros by attacking them with their colors."; o.a_n[38] = "BOSS DEFEATED - THE JOBROS"; o.a_c[38] = -1;
            o.a_v[38] = () -> CrazdGlobals.global.vars[19] == 1;
            o.a_i[38] = 4;

            //Abilities
            o.a_h[39] = "Allows you to teleport with a saving statue."; o.a_n[39] = "ABILITY - CHOCOLATE BAR"; o.a_c[39] = CrazdConstants.c_gold;
            o.a_v[39] = () -> CrazdGlobals.global.get_choco;
            o.a_i[39] = 6;
            o.a_h[40] = "Allows you to see things you missed on the map."; o.a_n[40] = "ABILITY - CORNEA OF TRUTH"; o.a_c[40] = CrazdConstants.c_gold;
            o.a_v[40] = () -> CrazdGlobals.global.get_cornea;
            o.a_i[40] = 6;
            o.a_h[41] = "Allows you to sing terribly, becoming invincible."; o.a_n[41] = "ABILITY - MICROPHONE"; o.a_c[41] = CrazdConstants.c_gold;
            o.a_v[41] = () -> CrazdGlobals.global.get_micro;
            o.a_i[41] = 6;
            o.a_h[42] = "Allows you to burp fire breath."; o.a_n[42] = "ABILITY - JALAPENO"; o.a_c[42] = CrazdConstants.c_gold;
            o.a_v[42] = () -> CrazdGlobals.global.vars[1] == 1;
            o.a_i[42] = 6;
            o.a_h[43] = "Allows you to burp ice breath."; o.a_n[43] = "ABILITY - CHILLY PEPPER"; o.a_c[43] = CrazdConstants.c_gold;
            o.a_v[43] = () -> CrazdGlobals.global.vars[2] == 1;
            o.a_i[43] = 6;
            o.a_h[44] = "Strengthens all weapons."; o.a_n[44] = "ABILITY - DAILY CALCIUM"; o.a_c[44] = CrazdConstants.c_gold;
            o.a_v[44] = () -> CrazdGlobals.global.vars[9] == 1;
            o.a_i[44] = 6;

            o.a_h[45] = "Opened the passageway to Jhabibi's Jungle."; o.a_n[45] = "Passageway"; o.a_c[45] = -16776961;
            o.a_v[45] = () -> CrazdGlobals.global.down_pressed;
            o.a_i[45] = 3;
            o.a_h[46] = "Turns all red outlines into solid red blocks."; o.a_n[46] = "Button"; o.a_c[46] = -16776961;
            o.a_v[46] = () -> CrazdGlobals.global.vars[4] > 0;
            o.a_i[46] = 3;
            o.a_h[47] = "Lit the torches in ChequerLand."; o.a_n[47] = "ChequerLand"; o.a_c[47] = -16776961;
            o.a_v[47] = () -> CrazdGlobals.global.vars[11] == 1;
            o.a_i[47] = 3;
            o.a_h[48] = "Lit more torches in ChequerLand."; o.a_n[48] = "More ChequerLand"; o.a_c[48] = -16776961;
            o.a_v[48] = () -> CrazdGlobals.global.vars[21] == 1;
            o.a_i[48] = 3;
            o.a_h[49] = "Pressed down in ChequerLand."; o.a_n[49] = "Teleporter in ChequerLand"; o.a_c[49] = -16776961;
            o.a_v[49] = () -> CrazdGlobals.global.vars[22] == 1;
            o.a_i[49] = 3;
            o.a_h[50] = "Jumped on The Inspector's head."; o.a_n[50] = "BOSS DEFEATED - THE INSPECTOR"; o.a_c[50] = -1;
            o.a_v[50] = () -> CrazdGlobals.global.vars[26] == 1;
            o.a_i[50] = 4;
            o.a_h[51] = "Read through RaceMan's journal."; o.a_n[51] = "RaceMan's Sad Tale"; o.a_c[51] = -16776961;
            o.a_v[51] = () -> CrazdGlobals.global.vars[24] == 1;
            o.a_i[51] = 3;
            o.a_h[52] = "Lit the torches in SpinCity."; o.a_n[52] = "SpinCity"; o.a_c[52] = -16776961;
            o.a_v[52] = () -> CrazdGlobals.global.vars[27] == 1;
            o.a_i[52] = 3;
            o.a_h[53] = "Lit the torches in The Asylum."; o.a_n[53] = "The Asylum"; o.a_c[53] = -16776961;
            o.a_v[53] = () -> CrazdGlobals.global.vars[30] == 1;
            o.a_i[53] = 3;
            o.a_h[54] = "Lit the ice torch in TheFridge."; o.a_n[54] = "NICE"; o.a_c[54] = -16776961;
            o.a_v[54] = () -> CrazdGlobals.global.vars[32] == 1;
            o.a_i[54] = 3;

            // all seven eggs have to be delivered
            o.a_h[55] = "Delivered all of the eggs in the nest."; o.a_n[55] = "Eggs"; o.a_c[55] = -16776961;
            o.a_v[55] = () ->  (CrazdGlobals.global.vars[85] > 1 && CrazdGlobals.global.vars[86] > 1 && CrazdGlobals.global.vars[87] > 1 && CrazdGlobals.global.vars[88] > 1 && CrazdGlobals.global.vars[89] > 1 && CrazdGlobals.global.vars[90] > 1 && CrazdGlobals.global.vars[91] > 1);
            o.a_i[55] = 3;

            o.a_h[56] = "Pressed the button in TheGarden."; o.a_n[56] = "Garden Button"; o.a_c[56] = -16776961;
            o.a_v[56] = () -> CrazdGlobals.global.vars[33] > 0;
            o.a_i[56] = 3;
            o.a_h[57] = "Beat Tommy by repeatedly hitting him."; o.a_n[57] = "BOSS DEFEATED - TOMMY"; o.a_c[57] = -1;
            o.a_v[57] = () -> CrazdGlobals.global.vars[34] == 1;
            o.a_i[57] = 4;
            o.a_h[58] = "Found by beating Tommy."; o.a_n[58] = "Life Upgrade 6"; o.a_c[58] = CrazdConstants.c_life;
            o.a_v[58] = () -> CrazdGlobals.global.vars[35] == 1;
            o.a_i[58] = 2;
            o.a_h[59] = "Beat Horst Senior by jumping on him."; o.a_n[59] = "BOSS DEFEATED - HORST SENIOR"; o.a_c[59] = -1;
            o.a_v[59] = () -> CrazdGlobals.global.vars[37] == 1;
            o.a_i[59] = 4;
            o.a_h[60] = "Allows you to breathe in liquids."; o.a_n[60] = "ABILITY - WATER DROPLET"; o.a_c[60] = CrazdConstants.c_gold;
            o.a_v[60] = () -> CrazdGlobals.global.vars[36] == 1;
            o.a_i[60] = 6;

            //Statues
            o.a_h[61] = "Obtained the heart."; o.a_n[61] = "STATUE - DUDE"; o.a_c[61] = -16776961;
            o.a_v[61] = () -> CrazdGlobals.global.vars[38] > 1;
            o.a_i[61] = 8;
            o.a_h[62] = "Obtained the egg."; o.a_n[62] = "STATUE - EGGDUDE"; o.a_c[62] = -8388480;
            o.a_v[62] = () -> CrazdGlobals.global.vars[39] > 1;
            o.a_i[62] = 9;
            o.a_h[63] = "Obtained the letter."; o.a_n[63] = "STATUE - MAILMAN"; o.a_c[63] = -1;
            o.a_v[63] = () -> CrazdGlobals.global.vars[40] > 1;
            o.a_i[63] = 10;
            o.a_h[64] = "Obtained the pea."; o.a_n[64] = "STATUE - SWEET PEA"; o.a_c[64] = CrazdConstants.c_pea;
            o.a_v[64] = () -> CrazdGlobals.global.vars[41] > 1;
            o.a_i[64] = 11;
            o.a_h[65] = "Obtained the star."; o.a_n[65] = "STATUE - THE MOON"; o.a_c[65] = -16711681;
            o.a_v[65] = () -> CrazdGlobals.global.vars[42] > 1;
            o.a_i[65] = 12;

            o.a_h[66] = "Found by surviving through Content Cave."; o.a_n[66] = "Life Upgrade 7"; o.a_c[66] = CrazdConstants.c_life;
            o.a_v[66] = () -> CrazdGlobals.global.vars[44] == 1;
            o.a_i[66] = 2;
            o.a_h[67] = "Found by purchasing from the salesman."; o.a_n[67] = "Life Upgrade 8"; o.a_c[67] = CrazdConstants.c_life;
            o.a_v[67] = () -> CrazdGlobals.global.vars[48] == 1;
            o.a_i[67] = 2;

            o.a_h[68] = "Lit the torches in The Asylum."; o.a_n[68] = "Even More Asylum!"; o.a_c[68] = -16776961;
            o.a_v[68] = () -> CrazdGlobals.global.vars[51] == 1;
            o.a_i[68] = 3;
            o.a_h[69] = "Brought back to life to fight The Doctor!"; o.a_n[69] = "Resurrected!"; o.a_c[69] = -16776961;
            o.a_v[69] = () -> CrazdGlobals.global.vars[50] == 2;
            o.a_i[69] = 3;
            o.a_h[70] = "Beat Shock && Horror."; o.a_n[70] = "BOSS DEFEATED - SHOCK && HORROR"; o.a_c[70] = -1;
            o.a_v[70] = () -> CrazdGlobals.global.vars[53] == 1;
            o.a_i[70] = 4;
            o.a_h[71] = "Beat The Doctor."; o.a_n[71] = "BOSS DEFEATED - THE DOCTOR"; o.a_c[71] = -1;
            o.a_v[71] = () -> CrazdGlobals.global.vars[54] > 0;
            o.a_i[71] = 4;

            //This gives the total number of achievements, so that the game knows.
            o.maa = Obj_pants.MAX_ACHIEVEMENTS;
        }
        // Tutorial list with only three entries; maa is 3, so dr_discoveries never reads past
        // them.
        if (CrazdGlobals.global.vars[18] == 1) {
            //This gives the total number of achievements, so that the game knows.
            o.maa = 3;

            //set defaults
            for (int i = 0; i < 3; i++) {
                o.a_h[i] = "";
                o.a_n[i] = "";
                o.a_c[i] = -16777216;
                o.a_v[i] = () -> true;
                o.a_i[i] = 0;
            }

            //Jump
            o.a_h[0] = "Listened to the tutorial mumble about things.";
            o.a_n[0] = "TUTORIAL Jump Upgrade 1"; o.a_c[0] = CrazdConstants.c_jump;
            o.a_v[0] = () -> CrazdGlobals.global.jump1;
            o.a_i[0] = 1;

            //Run
            o.a_h[1] = "Listened to the tutorial mumble about other things.";
            o.a_n[1] = "TUTORIAL Run Upgrade 1"; o.a_c[1] = CrazdConstants.c_run;
            o.a_v[1] = () -> CrazdGlobals.global.run1;
            o.a_i[1] = 0;

            //Life
            o.a_h[2] = "Listened to the tutorial mumble about even more things.";
            o.a_n[2] = "TUTORIAL Life Upgrade 1"; o.a_c[2] = CrazdConstants.c_life;
            o.a_v[2] = () -> CrazdGlobals.global.life1;
            o.a_i[2] = 2;
        }
    }

	/**
	 * Creates and starts the playback thread on the first call only; later calls keep the existing
	 * one.
	 */
	public static void pxt_init() {
		if (pxtn == null) {
			(pxtn = new PXTNThread(2, 44100)).start();
		}
	}
	/**
	 * pxt_init must have run first, since pxtn is used without a check; the file path goes through
	 * GMLib.file.
	 */
	public static void pxt_play(String file, double pos_ms, boolean is_loop) {
		pxtn.pxtnPlay(GMLib.file(file, false), (float) pos_ms, is_loop);
	}
	/**
	 * pause and resume do nothing before pxt_init, whereas stop and play have no such check.
	 */
	public static void pxt_pause() {
		 if (pxtn != null) { pxtn.pauseStream(); }
	}
	public static void pxt_resume() {
		 if (pxtn != null) { pxtn.resumeStream(); }
	}
	public static void pxt_stop() {
		pxtn.pxtnStop();
	}


	/**
	 * Resets music state and fills the track and volume tables for indices 1..56, with trackAmount
	 * 56. Index 0 is unused, which matches playTrack ignoring 0. Several indices share one file,
	 * each with its own volume.
	 */
	public static void musicPrepare() {
		CrazdGlobals.global.trackAmount = 56;
		
		CrazdGlobals.global.pxPlay = false;
		CrazdGlobals.global.lood = false;
		CrazdGlobals.global.music3 = -1;
	
		CrazdGlobals.global.to_play = true;
	
		CrazdGlobals.global.trackSet = 0;
	
		CrazdGlobals.global.track[1] = "files/CRAZ'D MUSIC/13 - So How Does This Work Again.pttune";
		CrazdGlobals.global.track[2] = "files/CRAZ'D MUSIC/12 - Psychotic Meltdown of The Human Brain.pttune";
		CrazdGlobals.global.track[3] = "files/CRAZ'D MUSIC/10 - Ongoing Insanity.pttune";
		CrazdGlobals.global.track[4] = "files/CRAZ'D MUSIC/11 - Papering Paperboys.pttune";
	
		CrazdGlobals.global.track[5] = "files/CRAZ'D MUSIC/7 - Cursed.pttune";
		CrazdGlobals.global.track[6] = "files/CRAZ'D MUSIC/9 - I Got That BAM BAM BAM.pttune";
		CrazdGlobals.global.track[7] = "files/CRAZ'D MUSIC/15 - Echoing.pttune";
		CrazdGlobals.global.track[8] = "files/CRAZ'D MUSIC/1 - Loony Potter And The Blank Secret.pttune";
	
		CrazdGlobals.global.track[9] = "files/CRAZ'D MUSIC/2 - Pressing Down.pttune";
		CrazdGlobals.global.track[10] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[11] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[12] = "files/CRAZ'D MUSIC/3 - Climbing And Bad Singing.pttune";
	
		CrazdGlobals.global.track[13] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[14] = "files/CRAZ'D MUSIC/14 - Starting Fresh.pttune";
		CrazdGlobals.global.track[15] = "files/CRAZ'D MUSIC/18 - The Doctor of Doctoring.pttune";
		CrazdGlobals.global.track[16] = "files/CRAZ'D MUSIC/6 - Get Over Here And Cheese Me.pttune";

		CrazdGlobals.global.track[17] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[18] = "files/CRAZ'D MUSIC/8 - Dead People.pttune";
		CrazdGlobals.global.track[19] = "files/CRAZ'D MUSIC/4 - A Very Bad Story.pttune";
		CrazdGlobals.global.track[20] = "files/CRAZ'D MUSIC/16 - Sickening Intervention of Sickening Sickness.pttune";
		
		CrazdGlobals.global.track[21] = "files/CRAZ'D MUSIC/17 - The Disease And The Means.pttune";
		CrazdGlobals.global.track[22] = "files/CRAZ'D MUSIC/19 - The Introduction of The Doctor of Doctoring.pttune";
		CrazdGlobals.global.track[23] = "files/CRAZ'D MUSIC/20 - Tutorialization.pttune";
		CrazdGlobals.global.track[24] = "files/CRAZ'D MUSIC/21 - Soy Pele.pttune";

		CrazdGlobals.global.track[25] = "files/CRAZ'D MUSIC/22 - Catching The Worm.pttune";
		CrazdGlobals.global.track[26] = "files/CRAZ'D MUSIC/23 - Hippies Around The World.pttune";
		CrazdGlobals.global.track[27] = "files/CRAZ'D MUSIC/24 - Super Stardumb.pttune";
		CrazdGlobals.global.track[28] = "files/CRAZ'D MUSIC/25 - I Guess I'm Spinning But I Don't Care.pttune";

		CrazdGlobals.global.track[29] = "files/CRAZ'D MUSIC/26 - Remembering.pttune";
		CrazdGlobals.global.track[30] = "files/CRAZ'D MUSIC/27 - Not Remembering.pttune";
		CrazdGlobals.global.track[31] = "files/CRAZ'D MUSIC/28 - Learning Curve.pttune";
		CrazdGlobals.global.track[32] = "files/CRAZ'D MUSIC/29 - Creditology.pttune";

		CrazdGlobals.global.track[33] = "files/CRAZ'D MUSIC/30 - Spaceman Jam.pttune";
		CrazdGlobals.global.track[34] = "files/CRAZ'D MUSIC/31 - You Just Got Saw'd!.pttune";
		CrazdGlobals.global.track[35] = "files/CRAZ'D MUSIC/32 - The Lost Edge.pttune";
		CrazdGlobals.global.track[36] = "files/CRAZ'D MUSIC/33 - Ecstatic.pttune";

		CrazdGlobals.global.track[37] = "files/CRAZ'D MUSIC/35 - Remenuing.pttune";
		CrazdGlobals.global.track[38] = "files/CRAZ'D MUSIC/36 - 36 Seconds.pttune";
		CrazdGlobals.global.track[39] = "files/CRAZ'D MUSIC/37 - Gettin' Saw'd!.pttune";
		CrazdGlobals.global.track[40] = "files/CRAZ'D MUSIC/38 - Big Red Tomato.pttune";

		CrazdGlobals.global.track[41] = "files/CRAZ'D MUSIC/39 - The Glory Seconds.pttune";
		CrazdGlobals.global.track[42] = "files/CRAZ'D MUSIC/40 - Save The Flightless Birds.pttune";
		CrazdGlobals.global.track[43] = "files/CRAZ'D MUSIC/41 - Pass The Plate.pttune";
		CrazdGlobals.global.track[44] = "files/CRAZ'D MUSIC/42 - Toucan Jan.pttune";

		CrazdGlobals.global.track[45] = "files/CRAZ'D MUSIC/43 - To The Stars.pttune";
		CrazdGlobals.global.track[46] = "files/CRAZ'D MUSIC/44 - $44.99.pttune";
		CrazdGlobals.global.track[47] = "files/CRAZ'D MUSIC/45 - No Need For Drums.pttune";
		CrazdGlobals.global.track[48] = "files/CRAZ'D MUSIC/46 - Hurting Your Eyes And Ears.pttune";

		CrazdGlobals.global.track[49] = "files/CRAZ'D MUSIC/47 - Who Needs Editables.pttune";
		CrazdGlobals.global.track[50] = "files/CRAZ'D MUSIC/48 - After Punctuation.pttune";
		CrazdGlobals.global.track[51] = "files/CRAZ'D MUSIC/49 - Countdown To Insanity.pttune";
		CrazdGlobals.global.track[52] = "files/CRAZ'D MUSIC/50 - Countdown To Insanity II.pttune";

		CrazdGlobals.global.track[53] = "files/CRAZ'D MUSIC/51 - Property of Lol.pttune";
		CrazdGlobals.global.track[54] = "files/CRAZ'D MUSIC/52 - Orange.pttune";
		CrazdGlobals.global.track[55] = "files/CRAZ'D MUSIC/53 - Hippie Town.pttune";
		CrazdGlobals.global.track[56] = "files/CRAZ'D MUSIC/54 - Mutual White.pttune";

		CrazdGlobals.global.volume[1] = 0.9;
		CrazdGlobals.global.volume[2] = 0.9;
		CrazdGlobals.global.volume[3] = 0.8;
		CrazdGlobals.global.volume[4] = 0.8;
		CrazdGlobals.global.volume[5] = 0.8;
		CrazdGlobals.global.volume[6] = 0.8;
		CrazdGlobals.global.volume[7] = 0.5;
		CrazdGlobals.global.volume[8] = 1;
		CrazdGlobals.global.volume[9] = 0.875;
		CrazdGlobals.global.volume[10] = 0.9;
		CrazdGlobals.global.volume[11] = 0.9;
		CrazdGlobals.global.volume[12] = 1.9;
		CrazdGlobals.global.volume[13] = 0.9;
		CrazdGlobals.global.volume[14] = 0.9;
		CrazdGlobals.global.volume[15] = 0.9;
		CrazdGlobals.global.volume[16] = 1;
		CrazdGlobals.global.volume[17] = 0.9;
		CrazdGlobals.global.volume[18] = 1;
		CrazdGlobals.global.volume[19] = 1;
		CrazdGlobals.global.volume[20] = 0.9;
		CrazdGlobals.global.volume[21] = 0.9;
		CrazdGlobals.global.volume[22] = 0.9;
		CrazdGlobals.global.volume[23] = 0.9;
		CrazdGlobals.global.volume[24] = 0.9;
		CrazdGlobals.global.volume[25] = 0.9;
		CrazdGlobals.global.volume[26] = 0.9;
		CrazdGlobals.global.volume[27] = 0.9;
		CrazdGlobals.global.volume[28] = 0.9;
		CrazdGlobals.global.volume[29] = 0.9;
		CrazdGlobals.global.volume[30] = 0.9;
		CrazdGlobals.global.volume[31] = 0.9;
		CrazdGlobals.global.volume[32] = 0.8;
		CrazdGlobals.global.volume[33] = 0.9;
		CrazdGlobals.global.volume[34] = 0.9;
		CrazdGlobals.global.volume[35] = 0.9;
		CrazdGlobals.global.volume[36] = 0.9;
		CrazdGlobals.global.volume[37] = 0.9;
		CrazdGlobals.global.volume[38] = 0.9;
		CrazdGlobals.global.volume[39] = 0.9;
		CrazdGlobals.global.volume[40] = 0.9;
		CrazdGlobals.global.volume[41] = 0.9;
		CrazdGlobals.global.volume[42] = 0.9;
		CrazdGlobals.global.volume[43] = 0.9;
		CrazdGlobals.global.volume[44] = 0.9;
		CrazdGlobals.global.volume[45] = 0.9;
		CrazdGlobals.global.volume[46] = 0.9;
		CrazdGlobals.global.volume[47] = 0.9;
		CrazdGlobals.global.volume[48] = 0.9;
		CrazdGlobals.global.volume[49] = 0.9;
		CrazdGlobals.global.volume[50] = 0.9;
		CrazdGlobals.global.volume[51] = 0.9;
		CrazdGlobals.global.volume[52] = 0.9;
		CrazdGlobals.global.volume[53] = 0.9;
		CrazdGlobals.global.volume[54] = 1;
		CrazdGlobals.global.volume[55] = 0.9;
		CrazdGlobals.global.volume[56] = 0.9;
	}

	/**
	 * Switches the music to track. 0 and -1 are ignored, and the current track again does nothing.
	 * Any other track stops the current one, is recorded in music3, makes sure the thread exists,
	 * sets pxPlay and arms the music player's alarm 2 for 3 steps. It does not call pxt_play
	 * itself.
	 */
	public static void playTrack(Obj_music_player music_player, int track) {
		if (track == 0 || track == -1)
			return;
		if (track != CrazdGlobals.global.music3 || CrazdGlobals.global.music3 == -1) {
			stopTrack();
			if (track != -1) {
				CrazdGlobals.global.music3 = track;
				pxt_init();
				CrazdGlobals.global.pxPlay = true;
				music_player.alarm[2] = 3;
			}
		}
	}
	/**
	 * pxPlay is set only right after pxt_init in playTrack, so this check also keeps pxt_stop from
	 * running before the thread exists.
	 */
	public static void stopTrack() {
		if (CrazdGlobals.global.pxPlay) {
			CrazdGlobals.global.music3 = -1;
			CrazdGlobals.global.pxPlay = false;
			pxt_stop();
		}
	}


	/**
	 * Restores the default keys and touch layout. land is the grid for the current orientation
	 * (wider than tall picks landscape) and port is the other. land's margin and centre height are
	 * a third of the surface width in inches, and port's a third of the height, each capped at 1.
	 * For example, 1920 pixels at 400 dpi gives 1.6, capped to 1. An Obj_keyboard must exist.
	 */
	public static void default_controls() {
		Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		k.k_left = VK.LEFT;
		k.k_right = VK.RIGHT;
		k.k_down = VK.DOWN;
		k.k_up = VK.UP;
		k.k_power = VK.Z;
		k.k_action = VK.X;
		k.k_pause = VK.SPACE;
		k.k_jump = VK.C;

		int dw = Engine.EN.getSurfaceWidth();
		int dh = Engine.EN.getSurfaceHeight();
		float dpi = Engine.EN.getDPI();
		Obj_keyboard.TouchGrid land, port;
		if (dw > dh) {
			land = k.landscape;
			port = k.portrait;
		}
		else {
			land = k.portrait;
			port = k.landscape;
		}
		
		k.touchGrid = true;
		float margin = dw / 3f / dpi;
		land.horizontalMargin = Math.min(margin, 1f);
		margin = dh / 3f / dpi;
		port.horizontalMargin = Math.min(margin, 1f); // in inches
		
		float height = dw / 3f / dpi;
		land.centerHeight = Math.min(height, 1f);
		height = dh / 3f / dpi;
		port.centerHeight = Math.min(height, 1f); // in inches
		
		land.bottomSeparator = 0.75f;
		port.bottomSeparator = 0.75f;
		
		
		Vec.set(land.leftPad, 0, 1./3, 0.5);
		Vec.set(land.rightPad, 0, 1./3, 0.5);
		Vec.set(port.leftPad, 0, 1./3, 0.75);
		Vec.set(port.rightPad, 0, 1./3, 0.75);
		
	}
	/**
	 * Writes the file from the current settings when it is missing; otherwise each value falls
	 * back to the current setting when its key is absent.
	 */
	public static void reset_controls() {
		if (GMLib.file_exists("CrazdControls.ini", true) == false)
			write_controls();
		else {
			try (GMLib.Ini ini = GMLib.ini_open("CrazdControls.ini")) {
				Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
				String i = "LANDSCAPE";
				k.landscape.horizontalMargin = (float) ini.read_real(i, "MARGIN", k.landscape.horizontalMargin);
				k.landscape.centerHeight = (float) ini.read_real(i, "HEIGHT", k.landscape.centerHeight);
				k.landscape.bottomSeparator = (float) ini.read_real(i, "BOTTOM", k.landscape.bottomSeparator);
				k.landscape.leftPad[0] = (float) ini.read_real(i, "LEFTPADX", k.landscape.leftPad[0]);
				k.landscape.leftPad[1] = (float) ini.read_real(i, "LEFTPADY", k.landscape.leftPad[1]);
				k.landscape.rightPad[0] = (float) ini.read_real(i, "RIGHTPADX", k.landscape.rightPad[0]);
				k.landscape.rightPad[1] = (float) ini.read_real(i, "RIGHTPADY", k.landscape.rightPad[1]);
				
				i = "PORTRAIT";
				k.portrait.horizontalMargin = (float) ini.read_real(i, "MARGIN", k.portrait.horizontalMargin);
				k.portrait.centerHeight = (float) ini.read_real(i, "HEIGHT", k.portrait.centerHeight);
				k.portrait.bottomSeparator = (float) ini.read_real(i, "BOTTOM", k.portrait.bottomSeparator);
				k.portrait.leftPad[0] = (float) ini.read_real("portrait", "LEFTPADX", k.portrait.leftPad[0]);
				k.portrait.leftPad[1] = (float) ini.read_real("portrait", "LEFTPADY", k.portrait.leftPad[1]);
				k.portrait.rightPad[0] = (float) ini.read_real("portrait", "RIGHTPADX", k.portrait.rightPad[0]);
				k.portrait.rightPad[1] = (float) ini.read_real("portrait", "RIGHTPADY", k.portrait.rightPad[1]);
				
				i = "TOUCH";
				k.touchGrid = ini.read_real(i, "GRID", 1) != 0;
			} catch (IOException e) { e.printStackTrace(); }
		}
	}
	/**
	 * Writes every touch layout value and the grid flag, stored as 1 or 0.
	 */
	public static void write_controls() {
		try (GMLib.Ini ini = GMLib.ini_open("CrazdControls.ini")) {
			Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
			String i = "LANDSCAPE";
			ini.write_real(i, "MARGIN", k.landscape.horizontalMargin);
			ini.write_real(i, "HEIGHT", k.landscape.centerHeight);
			ini.write_real(i, "BOTTOM", k.landscape.bottomSeparator);
			ini.write_real(i, "LEFTPADX", k.landscape.leftPad[0]);
			ini.write_real(i, "LEFTPADY", k.landscape.leftPad[1]);
			ini.write_real(i, "RIGHTPADX", k.landscape.rightPad[0]);
			ini.write_real(i, "RIGHTPADY", k.landscape.rightPad[1]);

			i = "PORTRAIT";
			ini.write_real(i, "MARGIN", k.portrait.horizontalMargin);
			ini.write_real(i, "HEIGHT", k.portrait.centerHeight);
			ini.write_real(i, "BOTTOM", k.portrait.bottomSeparator);
			ini.write_real(i, "LEFTPADX", k.portrait.leftPad[0]);
			ini.write_real(i, "LEFTPADY", k.portrait.leftPad[1]);
			ini.write_real(i, "RIGHTPADX", k.portrait.rightPad[0]);
			ini.write_real(i, "RIGHTPADY", k.portrait.rightPad[1]);
			
			i = "TOUCH";
			ini.write_real(i, "GRID", k.touchGrid?1:0);
		} catch (IOException e) { e.printStackTrace(); }
	}


	/**
	 * The c_ checks read the key state at call time through keyboard_check_direct. They report
	 * false while an Obj_room_fader exists, so input is ignored during fade_to_room transitions.
	 */
	public static boolean c_up() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_up);
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
	public static boolean c_left() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_left);
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
	public static boolean c_right() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_right);
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
	public static boolean c_down() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_down);
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
    
    public static boolean c_power() {
        var res = GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_power);
        if(GMLib.instance_exists(Obj_room_fader.class)) {
            res = false;
        }
        return res;
    }
    
    /**
     * Unlike the other c_ checks, this one is not blocked by a room fader.
     */
    public static boolean c_action() {
        return GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_action);
    }
    
    public static boolean c_pause() {
        var res = GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_pause);
        if(GMLib.instance_exists(Obj_room_fader.class)) {
            res = false;
        }
        return res;
    }

    public static boolean d_jump() {
        var res = GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_jump);
        if(GMLib.instance_exists(Obj_room_fader.class)) {
            res = false;
        }
        return res;
    }

    /**
     * The s_ checks read the keyboard object's p_ fields instead of polling keys; s_action asks
     * keyboard_check_pressed directly instead.
     */
    public static boolean s_up() {
        return GMLib.instance(Obj_keyboard.class).p_up;
    }

    public static boolean s_left() {
        return GMLib.instance(Obj_keyboard.class).p_left;
    }

    public static boolean s_right() {
        return GMLib.instance(Obj_keyboard.class).p_right;
    }

    public static boolean s_down() {
        return GMLib.instance(Obj_keyboard.class).p_down;
    }

    public static boolean s_action() {
        return GMLib.keyboard_check_pressed(GMLib.instance(Obj_keyboard.class).k_action);
    }

    public static boolean s_power() {
        return GMLib.instance(Obj_keyboard.class).p_power;
    }

    public static boolean s_pause() {
        return GMLib.instance(Obj_keyboard.class).p_pause;
    }

    public static boolean s_jump() {
        return GMLib.instance(Obj_keyboard.class).p_jump;
    }

    /**
     * Key name as the engine spells it, used in the on-screen hints.
     */
    public static String key_str(VK keycode) {
        return Engine.EN.toString(keycode);
    }

    /**
     * The fader's presence makes c_up, c_left and the other c_ checks report false until it is
     * gone.
     */
    public static void fade_to_room(int fo, int fi, String rm, int col) {
        Obj_room_fader fader = GMLib.instance_create(0, 0, Obj_room_fader.class);
        fader.fo = fo;
        fader.fi = fi;
        fader.rm = rm;
        fader.col = col;
    }

    /**
     * shak accumulates, so repeated calls add up. In rm_seizure the menu title object receives it
     * instead of Obj_crazy.
     */
    public static void shake(int aim) {
        if (!GMLib.room().equals("rm_seizure")) {
            GMLib.instance(Obj_crazy.class).shak += aim;
        }
        else {
            GMLib.instance(Obj_menutitle.class).shak += aim;
        }
    }

    /**
     * Steps var toward target by increase, e.g. var 2, increase 1, target 5 gives 3; when var
     * already equals target it is returned unchanged.
     */
    public static double aprch(double var, double increase, double target) {
        if (var < target) {
            var += increase;
        }
        
        if (var > target) {
            var -= increase;
        }
        return var;
    }

    public static int digit(boolean pre) {
        int res = 0;
        if (pre) {
            res = 1;
        }
        return res;
    }
    
    public static boolean o_freeze_check(Entity self, Entity freeze_obj) {
        return false;
    }

    // Throws any Throwable without declaring it (unchecked cast trick).
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
