/*
 * Runs the end-of-game screen. createEvent sets a scrolling background and picks a message from
 * two flags, moad and whether win was already set, then records the win. step moves a cursor over
 * 3 options, or 4 when moad is set, and runs the chosen action on confirm. render draws a message
 * box and a menu box, highlighting the selected row in a colour that fades toward a target that
 * alarm 0 re-rolls. mouseEvent turns a left click into a row change or a confirm through the
 * shared confirm flag, which step reads and then clears.
 */
package owg.lgm.crazd.menus.endscores;

import owg.lgm.Background;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.hud.Obj_background;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;
import owg.lgm.room.TransitionKind;

public class Obj_veryend extends Obj_tele_common implements MouseListener {

	/**
	 * Target colour that col fades toward; alarm 0 replaces it every 30 steps.
	 */
	int wco;
	Sprite img;
	String text;
	/**
	 * pos is the selected menu row, 0 at the top; col is the current highlight colour.
	 */
	int pos, col;
	/**
	 * confirm is set by a click and read by the next step; wonb4 holds win as it was before
	 * createEvent sets it.
	 */
	boolean confirm, wonb4;
	BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");

	

	public Obj_veryend(double x, double y) {
		// Not solid, visible, not persistent, depth 0, with no sprite and no text.
		this(x, y, 0, false, true, false, null, null);
	}
	protected Obj_veryend(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String text) {
		super(x, y, depth, solid, visible, persistent, spriteName, text);
	}
	
	@Override
	public void createEvent() {
		Background wpcl = Background.get("bg_congrats");
		Room.BackgroundData backgd = Room.CURRENT.backgrounds[0];
		backgd.visible = true;
		backgd.setBackground(wpcl);
		// Background layer 0 scrolls diagonally by 2 pixels per step on each axis.
		backgd.hspeed = -2;
		backgd.vspeed = -2;
		bindDisposal(img = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D MISC/tut12.PNG", false), 1, false, false, 0, 0));
		// Must be read before win is set to true below, or the first-win messages could never
		// appear.
		wonb4 = CrazdGlobals.global.win;
		// The four branches cover every combination of moad and wonb4, so text is always set; the
		// records line appears only on a first win.
		if ((!CrazdGlobals.global.moad) && (!wonb4)) {
			text =
			"Congratulations!\n \nPerhaps you could try Awesome Mode "+
			"next time.\nYou can also now view your records and scores"+
			"\nfrom the main menu options.";
		}
		if ((!CrazdGlobals.global.moad) && wonb4) {
			text =
			"Congratulations!\n \nPerhaps you could try Awesome Mode "+
			"next time.";
		}
		if (CrazdGlobals.global.moad && (!wonb4)) {
			text =
			"Congratulations!\n \nYou can now view your records and scores"+
			"\nfrom the main menu options.";
		}
		if (CrazdGlobals.global.moad && wonb4) {
			text =
			"Congratulations!";
		}
		CrazdGlobals.global.win = true;
		CrazdScripts.update_registry();
		pos = 0; col = CrazdScripts.randcol(); wco = CrazdScripts.randcol();
		// Alarm 0 fires after 30 steps and re-arms itself.
		alarm[0] = 30;
		confirm = false;
	}
	
	@Override
	public void step() {
		
		// Must match the row count in render and the click bound in mouseEvent; when moad is set,
		// "Continue Playing" takes row 0 and every other option moves down one.
		int options = (!CrazdGlobals.global.moad) ? 3 : 4;
		
		if (CrazdScripts.s_up() && (pos > 0)) {
			GMLib.sound_play("snd_cursor"); pos--;
		}
		if (CrazdScripts.s_down() && (pos < options - 1)) {
			GMLib.sound_play("snd_cursor"); pos++;
		}
		// Non-short-circuit | reads both s_action and s_pause, and a pending click is ORed in;
		// confirm is cleared at the end of step, so a click confirms only once.
		if (confirm |= CrazdScripts.s_action() | CrazdScripts.s_pause()) {
			GMLib.sound_play("snd_select");
			if (!CrazdGlobals.global.moad) {
				if (pos == 0) {
					GMLib.sound_play("snd_warp");
					CrazdGlobals.global.coin_amt = String.valueOf(CrazdGlobals.global.b_coins);
					CrazdScripts.load_2(this, CrazdGlobals.global.savefileno);
					CrazdScripts.reset_wpn();
				}
				if (pos == 1) {
					// The player.set guard stops the teardown from running again on later
					// confirms; everything but the player is deactivated, the keyboard object is
					// reactivated, the rest are killed, and the player's alarm 5 fires next step.
					Obj_music_player player = GMLib.instance(Obj_music_player.class);
					if (!player.set) {
						player.set = true;
						GMLib.instance_deactivate_all(player);
						GMLib.instance_activate_object(Obj_keyboard.class);
						CrazdScripts.kill_deactivated();
						Room.transition = TransitionKind.VALUES[21];
						Room.transitionSteps = 15;
						player.alarm[5] = 1;
					}
				}
				if (pos == 2) {
					// Quit Game stops pxt playback if pxPlay is set, then fires the player's alarm
					// 1 after 3 steps.
					Obj_music_player player = GMLib.instance(Obj_music_player.class);
					if (!player.set) {
						player.set = true;
						if (CrazdGlobals.global.pxPlay) { CrazdScripts.pxt_stop(); }
						GMLib.instance_deactivate_all(player);
						CrazdScripts.kill_deactivated();
						player.alarm[1] = 3;
					}
				}
			}
			if (CrazdGlobals.global.moad) {
				if (pos == 0) {
					Obj_cha cha;
					// The start point is (16*32+16, 32) = (528, 32); it is copied to the player
					// and to ax/ay before fading to stage 15,15.
					CrazdGlobals.global.vars[6] = 16 * 32 + 16;
					CrazdGlobals.global.vars[7] = 1 * 32;
					// rm_end removed the player and the background: they are created again, as load_2 does.
					if (!GMLib.instance_exists(Obj_cha.class)) { GMLib.instance_create(0, 0, Obj_cha.class); GMLib.instance_create(0, 0, Obj_background.class); }
					cha = GMLib.instance(Obj_cha.class);
					cha.x = CrazdGlobals.global.vars[6];
					cha.y = CrazdGlobals.global.vars[7];
					CrazdGlobals.global.ax = CrazdGlobals.global.vars[6];
					CrazdGlobals.global.ay = CrazdGlobals.global.vars[7];
					CrazdGlobals.global.stage_x = 15;
					CrazdGlobals.global.stage_y = 15;
					CrazdScripts.fade_to_room(3, 0, "rm_15_15", -1);
				}
				if (pos == 1) {
					GMLib.sound_play("snd_warp");
					CrazdGlobals.global.coin_amt = String.valueOf(CrazdGlobals.global.b_coins);
					CrazdScripts.load_2(this, CrazdGlobals.global.savefileno);
					CrazdScripts.reset_wpn();
				}
				if (pos == 2) {
					Obj_music_player player = GMLib.instance(Obj_music_player.class);
					if (!player.set) {
						player.set = true;
						GMLib.instance_deactivate_all(player);
						GMLib.instance_activate_object(Obj_keyboard.class);
						CrazdScripts.kill_deactivated();
						Room.transition = TransitionKind.VALUES[21];
						Room.transitionSteps = 15;
						player.alarm[5] = 1;
					}
				}
				if (pos == 3) {
					Obj_music_player player = GMLib.instance(Obj_music_player.class);
					if (!player.set) {
						player.set = true;
						if (CrazdGlobals.global.pxPlay) { CrazdScripts.pxt_stop(); }
						GMLib.instance_deactivate_all(player);
						CrazdScripts.kill_deactivated();
						player.alarm[1] = 3;
					}
				}
			}
		}
		// Each step moves col 3% of the way toward wco.
		if (col != wco) { col = GMLib.merge_color(col, wco, 0.03); }
		confirm = false;
	}
	
	@Override
	public void render() {
		int textw, texth, menuw, menuh;
		String menutxt;
		// The image is drawn at the origin, tinted dark grey mixed 25% toward col, at alpha 0.95.
		GMLib.draw_sprite_ext(img, 0, 0, 0, 1, 1, 0,
			GMLib.merge_color(0xFF404040, col, 0.25), 0.95);
		GMLib.draw_set_alpha(1);
		GMLib.draw_set_font(fnt_secondary);
		// 1 = centered horizontally and vertically
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		// 32 pixels of padding give 16 on each side; the boxes are centred on (320,100) and
		// (320,350).
		textw = GMLib.string_width(text) + 32;
		texth = GMLib.string_height(text) + 32;
		menutxt = (!CrazdGlobals.global.moad) ?
			"Restart from Last Save\n\nQuit to Menu\n\nQuit Game" :
			"Continue Playing\n\nRestart from Last Save\n\n" +
			"Quit to Menu\n\nQuit Game";
		menuw = GMLib.string_width(menutxt) + 32;
		menuh = GMLib.string_height(menutxt) + 32;
		// Filled white boxes go first; three black outlines grown by 0, 1 and 2 pixels then make a
		// 3-pixel border.
		GMLib.draw_set_color(0xFFFFFFFF);
		GMLib.draw_roundrect(320 - (textw / 2), 100 - (texth / 2),
			320 + (textw / 2), 100 + (texth / 2), false);
		GMLib.draw_roundrect(320 - (menuw / 2), 350 - (menuh / 2),
			320 + (menuw / 2), 350 + (menuh / 2), false);
		GMLib.draw_set_color(0xFF000000);
		GMLib.draw_roundrect(320 - (textw / 2), 100 - (texth / 2),
			320 + (textw / 2), 100 + (texth / 2), true);
		GMLib.draw_roundrect(320 - (textw / 2) - 1, 100 - (texth / 2) - 1,
			320 + (textw / 2) + 1, 100 + (texth / 2) + 1, true);
		GMLib.draw_roundrect(320 - (textw / 2) - 2, 100 - (texth / 2) - 2,
			320 + (textw / 2) + 2, 100 + (texth / 2) + 2, true);
		GMLib.draw_roundrect(320 - (menuw / 2), 350 - (menuh / 2),
			320 + (menuw / 2), 350 + (menuh / 2), true);
		GMLib.draw_roundrect(320 - (menuw / 2) - 1, 350 - (menuh / 2) - 1,
			320 + (menuw / 2) + 1, 350 + (menuh / 2) + 1, true);
		GMLib.draw_roundrect(320 - (menuw / 2) - 2, 350 - (menuh / 2) - 2,
			320 + (menuw / 2) + 2, 350 + (menuh / 2) + 2, true);
		// Four black copies, each shifted one pixel, outline the coloured text drawn over them.
		GMLib.draw_text(320 + 1, 100 + 0, text);
		GMLib.draw_text(320 - 1, 100 + 0, text);
		GMLib.draw_text(320 + 0, 100 + 1, text);
		GMLib.draw_text(320 + 0, 100 - 1, text);
		GMLib.draw_text(320 + 1, 350 + 0, menutxt);
		GMLib.draw_text(320 - 1, 350 + 0, menutxt);
		GMLib.draw_text(320 + 0, 350 + 1, menutxt);
		GMLib.draw_text(320 + 0, 350 - 1, menutxt);
		GMLib.draw_set_color(col);
		GMLib.draw_text(320, 100, text);
		// Each option is drawn alone, padded with line breaks to the 5 lines of menutxt so it
		// lands on its own row under vertical centring; the trailing space keeps the fifth line.
		if (!CrazdGlobals.global.moad) {
			GMLib.draw_set_color((pos == 0) ? col : 0xFFFFFFFF);
			GMLib.draw_text(320, 350, "Restart from Last Save\n\n\n\n ");
			GMLib.draw_set_color((pos == 1) ? col : 0xFFFFFFFF);
			GMLib.draw_text(320, 350, "\n\nQuit to Menu\n\n ");
			GMLib.draw_set_color((pos == 2) ? col : 0xFFFFFFFF);
			GMLib.draw_text(320, 350, "\n\n\n\nQuit Game");
		}
		// Same scheme with 7 lines per piece for the four options.
		if (CrazdGlobals.global.moad) {
			GMLib.draw_set_color((pos == 0) ? col : 0xFFFFFFFF);
			GMLib.draw_text(320, 350, "Continue Playing\n\n\n\n\n\n ");
			GMLib.draw_set_color((pos == 1) ? col : 0xFFFFFFFF);
			GMLib.draw_text(320, 350, "\n\nRestart from Last Save\n\n\n\n ");
			GMLib.draw_set_color((pos == 2) ? col : 0xFFFFFFFF);
			GMLib.draw_text(320, 350, "\n\n\n\nQuit to Menu\n\n ");
			GMLib.draw_set_color((pos == 3) ? col : 0xFFFFFFFF);
			GMLib.draw_text(320, 350, "\n\n\n\n\n\nQuit Game");
		}
	}
	
	@Override
	public void alarmTriggered(int alarm) {
		switch (alarm) {
			case 0:
				// A new random target colour every 30 steps.
				wco = CrazdScripts.randcol();
				this.alarm[0] = 30;
			break;
			default:
				// Other alarms go to the superclass.
				super.alarmTriggered(alarm);
		}
	}
	
	@Override
	public void mouseEvent(MouseEventType event, MB button) {
		if (event == MouseEventType.PRESS  && button == MB.LEFT) {
			double mousex = GMLib.mouse_x(), mousey = GMLib.mouse_y();
			// Only clicks within 160 pixels of x 320 count.
			if (Math.abs(mousex - 320) < 160) {
				int p;
				// Rows are 60 pixels tall from y 260, or 230 when moad is set; e.g. without moad,
				// y 395 gives floor(135/60) = 2, which is Quit Game.
				mousey -= CrazdGlobals.global.moad ? 230 : 260;
				p = (int) Math.floor(mousey / 60);
				if ((0 <= p) && (p < (CrazdGlobals.global.moad ? 4 : 3)))
					if (p == pos) {
						confirm = true;
					} else {
						GMLib.sound_play("snd_cursor");
						pos = p;
					}
			}
		} else super.mouseEvent(event, button);
	}

}
