/*
 * Runs a note that exists only when global race_man equals 4, and is destroyed in createEvent
 * otherwise. Each step it checks the player's distance. Within 24 pixels it shows an action icon,
 * and pressing the action sets global vars[24] to 1 and creates an Obj_journal. can then blocks a
 * repeat until alarm 0 fires 5 steps later. canAction reports the same proximity flag that drives
 * the icon.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_journal;

public class Obj_raceman_dead extends Entity implements Actionable {
	boolean col;
	boolean can;

	Sprite spr_action = Sprite.get("spr_action");
	public Obj_raceman_dead(double x, double y) {
		super(x, y, 0, false, true, false, "spr_note", "spr_note_mask");
	}

	protected Obj_raceman_dead(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	public void createEvent() {
		col = false;
		// The note is drawn and measured 6 pixels above where it was placed.
		y -= 6;
		if (CrazdGlobals.global.race_man != 4) {
			destroy();
		}
		can = true;
	}

	public void step() {
		Obj_cha player = GMLib.instance(Obj_cha.class);
		// A player exactly 24 pixels away still counts as close enough.
		if (GMLib.point_distance(x, y, player.x, player.y) <= 24) {
			col = true;
		} else {
			col = false;
		}
		if (col && CrazdScripts.s_action() && can) {
			CrazdGlobals.global.vars[24] = 1;
			can = false;
			alarm[0] = 5;
			// can is cleared first, so holding the action creates no further journal until alarm 0
			// restores it.
			GMLib.instance_create(0, 0, Obj_journal.class);
		}
	}

	public void render() {
		GMLib.draw_sprite(sprite, 0, x, y);
		if (col) {
			GMLib.draw_sprite(spr_action, 0, x, y - 36);
		}
	}

	public void alarmTriggered(int alarm) {
		switch (alarm) {
		case 0:
			can = true;
			break;
		default:
			super.alarmTriggered(alarm);
			break;
		}
	}

	@Override
	public boolean canAction() {
		return col;
	}
}
