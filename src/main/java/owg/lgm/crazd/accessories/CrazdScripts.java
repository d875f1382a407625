package owg.lgm.crazd.accessories;

import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.hud.Obj_border;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.plaf.Engine;
import owg.lgm.pxtn.PXTNThread;
import owg.lgm.room.Room;
import owg.lgm.room.TransitionKind;

public class CrazdScripts {

	protected static PXTNThread pxtn;

	/**
	 * Unknown names reserve the full width of "???", while known names reserve only half their
	 * width. For example, a 40 px half-width gives (40+38)/320+0.1 = 0.34375, so x = 320-110+51 =
	 * 261.
	 */
	public static double calc_discovery_spr(Obj_pants _ev,int first_creature,boolean is_known) {
		
		double name_offset;
		
		if (!is_known)
			name_offset = GMLib.string_width("???");
		else
			name_offset = GMLib.string_width(_ev.a_n[first_creature]) / 2.;
		
		//calculate offset based on name width
		double offset_amt = 320;
		
		//calculate offset percent
		double off_perc = (name_offset + 18 + 20) / offset_amt + 0.1;
		
		// The cap keeps x at 51 or more; it is reached once name_offset is 250 or more.
		if (off_perc > 1)
			off_perc = 1;
		
		double discover_spr_x = 320 - (off_perc * offset_amt) + 19 + 32;
		
		return discover_spr_x;
	
	}

	public static void menuX(Obj_pants _ev) {

		
		// MENU X EXECUTE
		if (_ev.visr == true) {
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
				// Entries 13, 29, 14 and 17 flip between 0 and 1. A value other than 0 or 1 is
				// left as it is.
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
				// Entry 15 has three states. A value outside 0..2 is left unchanged.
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
				// to_play follows setting 13 after the toggle, and is left alone if the value is
				// neither 0 nor 1.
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
				if (_ev.qp == 0) {

					write_storage();

					GMLib.sound_play("snd_select");
					for (Obj_music_player obj : GMLib.instances(Obj_music_player.class)) {
						// The set flag makes each music player handle this choice only once, even
						// if the menu runs again before the alarm fires.
						if (obj.set == false) {
							obj.set = true;
							if (CrazdGlobals.global.pxPlay)
								pxt_stop();

							// Everything except the player is deactivated and then destroyed. The
							// player survives to run alarm 1 three steps later.
							GMLib.instance_deactivate_all(obj);
							kill_deactivated();
							obj.alarm[1] = 3;
						}
					}
				}
				if (_ev.qp == 1) {

					write_storage();

					GMLib.sound_play("snd_select");
					for (Obj_music_player obj : GMLib.instances(Obj_music_player.class)) {
						if (obj.set == false) {
							obj.set = true;
							// Keyboard and border are reactivated before kill_deactivated, so they
							// are the only instances kept besides the player.
							GMLib.instance_deactivate_all(obj);
							GMLib.instance_activate_object(Obj_keyboard.class);
							GMLib.instance_activate_object(Obj_border.class);
							kill_deactivated();

							Room.transition = TransitionKind.VALUES[21];
							Room.transitionSteps = 15;
							
							obj.alarm[5]=1;
						}
					}
				}
				// The settings are copied before write_storage and load_2. They are written back
				// in the finally block, so load_2 cannot overwrite them, even if it throws.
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

					write_storage();
					
					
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
					
					reset_wpn();

					_ev.visible = false;

					_ev.ab = 1;
					_ev.chrg = -0.1;
					_ev.c2 = -0.1;
					_ev.c3 = -0.1;
					_ev.c4 = -0.1;
					_ev.c5 = -0.1;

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

	public static void dr_map_boxes(Obj_tele_common _ev) {

		if (CrazdGlobals.global.vars[18] == 0) {

			//draw boxes...
			GMLib.draw_set_alpha(_ev.al);
			for (int v_x = 1; v_x < 41; v_x++) {
				for (int v_y = 1; v_y < 27; v_y++) {
					// The grid runs over cells 1..40 by 1..26. A cell stored as opaque black
					// counts as empty and is not drawn.
					int v_c = CrazdGlobals.global.map_c.getInt(v_x, v_y);

					if (v_c != 0xFF000000) {

						// Each cell is 13x11 px from an origin of (33,66), so cell (1,1) has its
						// corner at (46,77). Icons are drawn at +6,+6 inside it.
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
			// A nonzero vars[18] swaps the area grid for the tutorial map.
			dr_tut_map(_ev);
		}

	}

	public static void dr_menu(Obj_pants _ev) {

		GMLib.draw_set_valign(0);

		if (_ev.m_a[0] > 0) {
			// Each of the five buttons is three layers: its own frame (2..6) tinted, frame 1 at
			// half alpha, then frame 0 in black on top. m_y[0][i] gives the x position and
			// m_x[0][i] both scales.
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

			if ((GMLib.instance_exists(Obj_keyboard.class))) {
				// Without a keyboard instance, title[0] keeps whatever text it already had.
				_ev.title[0] = "YOU MAY PRESS "
						+ (Engine.EN.isTouchMode() ? "HERE" : key_str(GMLib.instance(Obj_keyboard.class).k_pause))
						+ " TO RESUME PLAY.";
			}

			_ev.tst = _ev.title[0];

			GMLib.draw_set_halign(1);
			GMLib.draw_set_font(Fonts.get("fnt_large"));
			GMLib.draw_set_alpha(_ev.tlp);
			GMLib.draw_set_color(0xFF000000);
			// The black copies at four offsets form an outline behind the tinted text drawn last.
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
	
		public static void dr_map(Obj_pants _ev,int cw,int cx) {
			
			
			
			//fade the map out
			if (_ev.m_p!=0&&_ev.al>0) {
				_ev.al-=0.1;
			}
			
			// With m_p equal to 2, nothing on the map is drawn.
			if (_ev.m_p!=2) {
				GMLib.draw_set_alpha(_ev.al);
				
				GMLib.draw_set_halign(1);
				GMLib.draw_set_valign(1);
				
				GMLib.draw_set_font(Fonts.get("fnt_old"));
				
				GMLib.draw_set_color(0xFF000000);
				// Concatenating with "" turns a null area name into the text "null" instead of
				// failing.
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
					// This uses the same cell formula as dr_map_boxes. The +7 puts the marker one
					// pixel lower than the box icons.
					int dr_x=33+(CrazdGlobals.global.stage_x*13);
					int dr_y=66+(CrazdGlobals.global.stage_y*11);
										
					GMLib.draw_sprite_ext(Sprite.get("spr_loon_small"),0,dr_x+6,dr_y+7,1,1,0,0xFFFFFFFF,_ev.al);
					Obj_show_where dr_spr=GMLib.instance(Obj_show_where.class);
					GMLib.draw_sprite_ext(Sprite.get("spr_show_where"),0,dr_x+6,dr_y+7,dr_spr.imgx,dr_spr.imgy,0,0xFFFFFFFF,dr_spr.alph*_ev.al);
				}
			}
	}//END script

}
