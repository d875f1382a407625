/*
 * Runs a character the player can talk to, with lines chosen by its CC id and the global vars 40
 * and 54. When the action is pressed while a player overlaps it and tlk is set, beginStep starts a
 * CrazdDialog, turns to face the player and sets flap. flap changes how render draws the character
 * until the dialog's last line ends. tlk stays false for 90 steps, set back by alarm 2, and
 * canAction and the action icon follow it. Alarms 0 and 1 run an idle animation and random facing
 * changes.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.plaf.Engine;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_28_23#2", "rm_29_23#3", "rm_28_22#2"})
public class Obj_mailrd extends Entity implements Actionable {

	Sprite spr_action = Sprite.get("spr_action");
	boolean flap;
	boolean tlk;
	int nmb;
	public Obj_mailrd(double x, double y) {
		super(x, y, 0, false, true, false, "spr_mailrd", null);
	}

	protected Obj_mailrd(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	public void createEvent() {
		tlk = true;
		flap = false;
		nmb = 0;
		image_single(0);
		alarm[0] = 10;
		// The first facing change comes after 1 to 90 steps, so several of these characters do not
		// turn together.
		alarm[1] = GMLib.floor(GMLib.random(90)) + 1;
	}

	@Override
	public void beginStep() {
		Obj_cha player = instance_place(x, y, Obj_cha.class);
		if (player != null && CrazdScripts.s_action() && tlk) {
			flap = true;
			tlk = false;
			// Facing is 1 when the player is to the right and -1 otherwise; render passes it as
			// the horizontal scale.
			image_xscale = (player.x > x) ? 1 : -1;
			// Talking is re-enabled only by alarm 2, 90 steps later, and not by the end of the
			// dialog.
			alarm[2] = 90;
			new CrazdDialog() {
				@Override
				public void dialog() throws CrazdDialog.ConverseException {
					if(hasCCId("rm_28_23#2")) {
						if(CrazdGlobals.global.vars[40] < 2) {
							// nmb is set to 1 after the first conversation, so later talks in this
							// state give the second line.
							if(nmb == 0) {
								converse("Your queue number is 0x73, proceed with haste.");
							}else {
								converse("There is no time for idle chatter my friend.");
							}
							nmb = 1;
						}else {
							if(CrazdGlobals.global.vars[54] == 0) {
								converse("Truly, there is nothing as edifying as mail.");
							}else {
								converse("I dream that one day mail will deliver itself.");
								converse("Until then I will serve as an emissary of truth.");
							}
						}						
					}else if(hasCCId("rm_29_23#3")) {
						if(CrazdGlobals.global.vars[54] == 0) {
							converse("I am newspaper.");
						}else {
							converse("Being mail is respectable profession.");
						}
					}else if(hasCCId("rm_28_22#2")) {
						if(CrazdGlobals.global.vars[40] < 2) {
							converse("There can be no justice until you accept your mail.");
						}else {
							if(CrazdGlobals.global.vars[54] == 0) {
								converse("These are dark times, but you must believe in the power of mail.");
							}else {
								converse("To think that your conviction to mail helped you to liberate your people.");
								converse("I am truly privileged to have witnessed this.");
							}							
						}
					}
					// Clearing flap at the end of the dialog returns render to the idle frames.
					flap = false;
				}
			}.start();
		}
	}

	public void render() {
		double ind = image_index;
		if (flap) {
			// While talking, the frame alternates each 15 ticks. For example, time 37 gives 37 %
			// 30 = 7, which is under 15, so frame 2 is drawn; time 50 gives 20, so frame 0.
			ind = (Engine.EN.time % 30) < 15 ? 2 : 0;
		}
		// The -1 colour and alpha 1 are passed to draw_sprite_ext on every draw, together with the
		// facing scale.
		GMLib.draw_sprite_ext(sprite, ind, x, y, image_xscale, 1, 0, -1, 1);
		if (canAction()) {
			GMLib.draw_sprite(spr_action, 0, x, y - 42);
		}
	}

	public void alarmTriggered(int alarmIndex) {
		switch (alarmIndex) {
		case 0:
			// Swaps frames 0 and 1 every 10 steps; any other frame value goes to 0.
			image_single((image_index == 0) ? 1 : 0);
			alarm[0] = 10;
			break;
		case 1:
			image_xscale = GMLib.choose(-1, 1);
			alarm[1] = GMLib.floor(GMLib.random(90)) + 1;
			break;
		case 2:
			tlk = true;
			break;
		default:
			super.alarmTriggered(alarmIndex);
			break;
		}
	}

	@Override
	public boolean canAction() {
		return place_meeting(x, y, Obj_cha.class) && tlk;
	}
}
