/*
 * Runs a clickable intro. In phases 0 and 1 it draws spr_fbi centred with frame 0 pulsing over it,
 * and each key or left-click press moves to the next phase. Phase 2 plays spr_flash, spr_flash2
 * and spr_tp scaled to the room, with a random intro sound on each new frame. It ends when alarm 0
 * or Escape calls next, which disposes the intro sprites and sounds and goes to the next room.
 */
package owg.lgm.crazd.tp;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Sound;

public class Obj_new_intro_fix extends Entity implements KeyListener,
		MouseListener {

	/**
	 * 0 and 1 are the still screens; 2 or higher is the flash sequence.
	 */
	int PHASE;
	int dwarf;
	double aimg;
	double last;
	int timed;
	int limg;
	double drawf;
	int sett;

	public Obj_new_intro_fix(final double x, final double y) {
		super(x, y, 0, false, true, false, "spr_fbi", null);
	}

	@Override
	public void createEvent() {
		drawf = 0;
		dwarf = 1;
		timed = 0;
		PHASE = 0;
		image_index = 1;
		image_speed = 0;
		limg = 0;
		drawf = 1;
	}

	@Override
	public void step() {
		if (PHASE > 1) {

			if (sett == 0) {
				if (sprite.name.equals("spr_flash")) {
					// Stretches each sprite to fill the room: in a 640x480 room spr_flash gets
					// about 3.9 and the others 2.5, the same value animationEnd sets.
					image_xscale = GMLib.room_width() / 164.0;
					image_yscale = GMLib.room_height() / 123.0;
				} else {
					image_xscale = GMLib.room_width() / 256.0;
					image_yscale = GMLib.room_height() / 192.0;
				}
			} else {

				image_xscale = GMLib.room_width() / 640.0;
				image_yscale = GMLib.room_height() / 480.0;
			}
			// aimg is a separate frame counter. At speed 0.875 it reaches 1.75 on the second step,
			// its floor changes from 0 to 1, and a sound plays.
			if (Math.floor(aimg += image_speed) != last) {
				Sound.get(
						GMLib.choose("snd_introA", "snd_introB", "snd_introC"))
						.play();
			}
			last = Math.floor(aimg);
		} else {
			// dwarf cycles through 1, fading in by 0.1 a step, 2, holding for 20 steps, and 3,
			// fading out. createEvent starts drawf at 1, so the first step goes straight to the
			// hold.
			if (dwarf == 1) {
				if (drawf < 1) {
					drawf += 0.1;
				}
			}
			if (dwarf == 1 && drawf >= 1) {
				dwarf = 2;
			}
			if (dwarf == 2) {
				timed += 1;
			}
			if (timed >= 20 && dwarf == 2) {
				timed = 0;
				dwarf = 3;
			}
			if (dwarf == 3) {
				if (drawf > 0) {
					drawf -= 0.1;
				}
			}

			if (dwarf == 3 && drawf <= 0) {
				drawf = 0;
				dwarf = 1;
			}
		}
	}

	@Override
	public void render() {
		if (PHASE < 2) {
			GMLib.draw_sprite(sprite, image_index, GMLib.room_width() / 2.0,
					GMLib.room_height() / 2.0);
			GMLib.draw_sprite_ext(sprite, 0, GMLib.room_width() / 2.0,
					GMLib.room_height() / 2.0, 1, 1, 0, -1, drawf);
		} else {
			CrazdScripts.draw_self(this);
		}
		GMLib.draw_set_color(-16777216);
		GMLib.draw_rectangle(0, 0, 639, 479, true);
		GMLib.draw_rectangle(1, 1, 638, 478, true);
	}

	@Override
	public void animationEnd() {
		if (PHASE > 1) {
			if (sprite.name.equals("spr_flash2")) {
				sprite = Sprite.get("spr_tp");
				sett = 1;
				image_speed = 0.08;
				alarm[0] = 95;
			}
			if (sprite.name.equals("spr_flash")) {
				sprite = Sprite.get("spr_flash2");
				image_speed = 0.85;
				image_xscale = 2.5;
				image_yscale = 2.5;
			}
		}
	}

	@Override
	public void alarmTriggered(final int i) {
		switch (i) {
			case 0:
				this.next();
				break;

			default:
				super.alarmTriggered(i);
		}
	}

	public void next() {
		Sprite.get("spr_flash").dispose();
		Sprite.get("spr_flash2").dispose();
		Sprite.get("spr_tp").dispose();
		Sprite.get("spr_fbi").dispose();
		Sound.get("snd_introA").dispose();
		Sound.get("snd_introB").dispose();
		Sound.get("snd_introC").dispose();
		GMLib.room_goto_next();
	}

	@Override
	public void mouseEvent(final MouseEventType event, final MB button) {
		// A left click counts as a key press, so it advances phases 0 and 1 but never matches
		// ESCAPE in phase 2.
		if (event == MouseEventType.PRESS && button == MB.LEFT) {
			keyEvent(KeyEventType.PRESS, VK.ANY_KEY);
		} else {
			super.mouseEvent(event, button);
		}
	}

	@Override
	public void keyEvent(final KeyEventType event, final VK key) {
		switch (event) {
			case PRESS:
				if (PHASE == 0) {
					PHASE = 1;
					image_index = 2;
				} else if (PHASE == 1) {
					CrazdGlobals.global.to_play = false;
					PHASE = 2;
					sprite = Sprite.get("spr_flash");
					image_index = 0;
					image_speed = 0.875;
					sett = 0;

					x = GMLib.room_width() / 2.0;
					y = GMLib.room_height() / 2.0;
					last = 0;
					aimg = 0;
				} else {
					if (key == VK.ESCAPE) {
						this.next();
					}
				}
				break;

			default:
				super.keyEvent(event, key);
		}
	}
}
