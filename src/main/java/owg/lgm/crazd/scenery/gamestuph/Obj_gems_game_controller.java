package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collects.coin.Obj_coinC;

/**
 * Runs the polish minigame, and is itself the gem on show. A gem drops into the room with a dirt
 * of 3 to 10; each press of action while the player touches it rubs one off (the player's rag
 * spins). A clean gem drops as many coins as it had dirt, and the next one comes 30 steps later.
 * When Obj_minigame_timer no longer exists, the gem left is lost and the controller goes.
 */
public class Obj_gems_game_controller extends Entity {
	boolean can;
	int dirt, worth;

	public Obj_gems_game_controller(double x, double y) {
		super(x, y, 0, false, true, false, "spr_jewel_ting", null);
	}

	protected Obj_gems_game_controller(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		// As in the catch game, the end check waits until alarm[2] sets can after 30 steps.
		can = false;
		visible = false;
		alarm[0] = 30;
		alarm[2] = 30;
	}

	public void step() {
		if (!GMLib.instance_exists(Obj_minigame_timer.class) && can) {
			destroy();
			return;
		}
		if (!visible) {
			return;
		}
		// Falls like a dropped coin until it rests on something.
		if (place_free(x, y + 1) && vspeed < 8) {
			vspeed += 0.4;
		}
		if (!place_free(x, y + 1)) {
			vspeed = 0;
		}
		image_blend = GMLib.merge_color(-1, 0xFF204060, dirt / 10.0);
		if (place_meeting(x, y, Obj_cha.class) && CrazdScripts.s_action()) {
			GMLib.instance(Obj_cha.class).polish = true;
			dirt--;
			if (dirt <= 0) {
				GMLib.sound_play("snd_get_orb");
				CrazdScripts.spark(x, y, 10, -1);
				for (int i = 0; i < worth; i++) {
					GMLib.instance_create(x, y, Obj_coinC.class);
				}
				visible = false;
				alarm[0] = 30;
			}
		}
	}

	public void alarmTriggered(int alm) {
		switch (alm) {
			case 0:
				x = GMLib.floor(GMLib.random(448)) + 96;
				y = -16;
				vspeed = 0;
				dirt = GMLib.floor(GMLib.random(8)) + 3;
				worth = dirt;
				visible = true;
				break;
			case 2:
				can = true;
				break;
			default:
				super.alarmTriggered(alm);
		}
	}
}
