/*
 * Runs a screen that rebinds the eight game controls one at a time. It slides and fades in, then
 * each held key other than Escape is shown for 45 steps before alarm 0 stores it into the matching
 * binding field of the Obj_keyboard instance and moves on to the next prompt. After the eighth
 * binding it calls write_controls and slides out. Pressing Escape while a prompt is open calls
 * reset_controls and slides out instead. Obj_menu2's may flag is cleared while this screen runs
 * and set again just before it destroys itself.
 */
package owg.lgm.crazd.keyboardcontrol;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.VK;

public class Obj_change_controls extends Entity implements KeyListener
{
	// Graphics

	Sprite spr_change_bg;
	BMFontRenderer fnt_large;
	BMFontRenderer fnt_main;

	// New Vars

	VK keyboard_key;

	double alpha;

	int panelX;
	int titleY;
	/**
	 * Prompt index from 0 to 7, matching both the txt entries and the order of the binding fields
	 * set in alarm 0.
	 */
	int index;
	int targetColor;

	boolean canInput;

	/**
	 * Key captured for the current prompt, kept until alarm 0 stores it and resets it to
	 * VK.UNKNOWN.
	 */
	VK keypress;

	String keyname;
	String[] txt = new String[8];

	int color;

	/**
	 * 1 while sliding in, 0 while waiting for keys, and -1 while sliding out.
	 */
	int fadeState;

	public Obj_change_controls(double x, double y)
	{
		this(x, y, -10001, false, true, false, null, null);
	}

	protected Obj_change_controls(double x, double y, int depth,
								  boolean persistent, boolean visible, boolean solid,
								  String spriteName, String maskName)
	{
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);

		spr_change_bg = Sprite.get("spr_change_bg");
		fnt_large = Fonts.get("fnt_large");
		fnt_main = Fonts.get("fnt_main");
	}

	public void createEvent()
	{
		// Stays false for the whole life of the screen; only the end of the fade-out sets it back
		// to true.
		GMLib.instance(Obj_menu2.class).may = false;
		panelX = 80;
		titleY = 180;

		alpha = 0;

		fadeState = 1;

		index = 0;

		canInput = false;

		txt[0] = "Press the key for LEFT.";
		txt[1] = "Press the key for RIGHT.";
		txt[2] = "Press the key for DOWN.";
		txt[3] = "Press the key for UP.";
		txt[4] = "Press the key for JUMP.";
		txt[5] = "Press the key for PAUSE.";
		txt[6] = "Press the key for ACTION.";
		txt[7] = "Press the key for POWER.";

		keyname = "";
		keypress = VK.UNKNOWN;
		keyboard_key = VK.UNKNOWN;
		color = CrazdScripts.randcol();
		targetColor = CrazdScripts.randcol();
		// Starts the colour cycle: alarm 1 picks a new target colour and rearms itself every 45
		// steps.
		alarm[1] = 45;
	}

	public void step()
	{
		// General

		if(color != targetColor)
		{
			// Moves 2% of the way toward the target each step, so the colour drifts smoothly
			// instead of jumping.
			color = GMLib.merge_color(color, targetColor, .02);
		}

		if(canInput)
		{
			// Only a key that is still held is seen here, because a release clears keyboard_key. A
			// key kept down after input reopens is taken again for the next prompt.
			if(keyboard_key != VK.UNKNOWN)
			{
				if(keyboard_key != VK.ESCAPE)
				{
					keypress = keyboard_key;
					canInput = false;
					GMLib.sound_play("snd_select");
					keyname = CrazdScripts.key_str(keyboard_key);
					// Shows the key name for 45 steps before alarm 0 commits the key.
					alarm[0] = 45;
				}
			}
		}

		// Fading In

		if(fadeState == 1)
		{
			if(alpha < 1) { alpha += 0.1; }
			if(panelX > -40) { panelX -= 12; }
			// The title moves from 180 to 120 in ten steps of 6, which also takes panelX from 80
			// to -40. Input opens only once the title has arrived.
			if(titleY > 120) { titleY -= 6; }
			else
			{
				canInput = true;
				fadeState = 0;
			}
		}

		// Fading Out

		if(fadeState == -1)
		{
			if(alpha > 0) { alpha -= 0.1; }
			if(panelX < 120) { panelX += 12; }
			// Reverses the slide, taking the title from 120 back to 180 in ten steps, then hands
			// control back to the menu.
			if(titleY < 180) { titleY += 6; }
			else
			{
				GMLib.instance(Obj_menu2.class).may = true;
				destroy(); // Close the screen
			}
		}
	}

	public void render()
	{
		// Alter stuff for rendering.

		String rwidth;
		double textsize;
		int pc;
		String t;

		t = "Press " +
				CrazdScripts.key_str(VK.ESCAPE) + " to go back.";

		rwidth = txt[index] + "\n" + keyname;

		// Shrinks the prompt to fit 630 pixels but never enlarges it. For example, a 900-pixel
		// string gets 0.7, while a 500-pixel string gets 1.26, which is clamped to 1.
		textsize = 630.0 / GMLib.string_width(rwidth);

		if(textsize > 1) { textsize = 1; }

		GMLib.draw_sprite_ext(spr_change_bg, 0, panelX, 0, 10, 10, 0, -1, alpha);

		// Title Text
		GMLib.draw_set_font(fnt_large);

		// Outline
		GMLib.draw_set_alpha(alpha);
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_color(0xFF000000);
		// Eight black copies offset by up to 3 pixels form an outline, and the coloured title
		// drawn later sits on top. The title centre is titleY - 16, so 104 once the slide-in ends.
		GMLib.draw_text(323, 64 - 80 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_text(317, 64 - 80 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_text(320, 64 - 83 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_text(320, 64 - 77 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_text(322, 64 - 82 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_text(318, 64 - 78 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_text(322, 64 - 78 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_text(318, 64 - 82 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_set_font(fnt_main);

		if(index <= 7)
		{
			pc = color;
			// The color field is swapped to black for the outline and then restored from pc, so
			// the cycling colour survives.
			color = 0xFF000000;
			GMLib.draw_set_color(color);
			GMLib.draw_set_alpha(alpha);
			GMLib.draw_text_transformed(320, 281, rwidth, textsize, 1, 0);
			GMLib.draw_text_transformed(321, 280, rwidth, textsize, 1, 0);
			GMLib.draw_text_transformed(319, 280, rwidth, textsize, 1, 0);
			GMLib.draw_text_transformed(320, 279, rwidth, textsize, 1, 0);
			color = pc;
		}

		GMLib.draw_set_alpha(alpha);
		GMLib.draw_text(321, 400, t);
		GMLib.draw_text(319, 400, t);
		GMLib.draw_text(320, 401, t);
		GMLib.draw_text(320, 399, t);

		// Title Text
		GMLib.draw_set_color(color);
		GMLib.draw_set_font(fnt_large);
		// Drawn after the black copies so the coloured text stays on top of its outline.
		GMLib.draw_text(320, 64 - 80 + titleY, "CHANGE\nCONTROLS");
		GMLib.draw_set_font(fnt_main);

		if(index <= 7)
		{
			GMLib.draw_set_color(color);
			GMLib.draw_set_alpha(alpha);
			GMLib.draw_text_transformed(320, 280, rwidth, textsize, 1, 0);
		}

		GMLib.draw_text(320, 400, t);
	}

	public void keyEvent(KeyEventType type, VK cc)
	{
		switch(type) {
			case RELEASE:
				// Clears the held key only if it is the stored one, so letting go of an older key
				// does not drop a newer one.
				if(cc == this.keyboard_key)
				{
					this.keyboard_key = VK.UNKNOWN;
				}
				break;
			case PRESS:
				switch(cc)
				{
					case ESCAPE:
						// Escape is ignored while input is closed, which covers the slides and the
						// 45-step display of a captured key.
						if(canInput)
						{
							canInput = false;
							fadeState = -1;
							CrazdScripts.reset_controls();
						}
						break;
					default:
						this.keyboard_key = cc;
						break;
				}
				break;
		}
	}

	public void alarmTriggered(int num)
	{
		switch(num)
		{
			case 0: // Resume
				// Commits keypress to the binding chosen by index, clears the shown name and
				// reopens input for the next prompt.
				Obj_keyboard obj_keyboard = GMLib.instance(Obj_keyboard.class);
				canInput = true;
				keyname = "";
				if(index == 0) { obj_keyboard.k_left = keypress; }
				if(index == 1) { obj_keyboard.k_right = keypress; }
				if(index == 2) { obj_keyboard.k_down = keypress; }
				if(index == 3) { obj_keyboard.k_up = keypress; }
				if(index == 4) { obj_keyboard.k_jump = keypress; }
				if(index == 5) { obj_keyboard.k_pause = keypress; }
				if(index == 6) { obj_keyboard.k_action = keypress; }
				if(index == 7) { obj_keyboard.k_power = keypress; }
				keypress = VK.UNKNOWN;
				index += 1;
				if(index > 7)
				{
					// Holds index at 7 so that render still reads a valid txt entry during the
					// fade-out.
					index = 7;

					CrazdScripts.write_controls();
					canInput = false;
					fadeState = -1;
				}
				break;
			case 1:
				targetColor = CrazdScripts.randcol();
				alarm[1] = 45;
				break;
			default:
				super.alarmTriggered(num);
		}
	}
}
