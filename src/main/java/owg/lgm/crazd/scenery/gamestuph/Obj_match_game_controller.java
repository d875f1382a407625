package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

/**
 * Runs the match minigame: targets appear one by one (up to calc_level() + 4) and fire and ice
 * rings drift across the room, until Obj_minigame_timer no longer exists. Then the rings fade,
 * the targets fade out for good and the controller goes.
 */
public class Obj_match_game_controller extends Entity {
	boolean can;

	public Obj_match_game_controller(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_match_game_controller(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		// As in the catch game, the end check waits until alarm[2] sets can after 30 steps.
		can = false;
		alarm[0] = 15;
		alarm[1] = 90;
		alarm[2] = 30;
	}

	public void step() {
		if (!GMLib.instance_exists(Obj_minigame_timer.class) && can) {
			for (Obj_gametarget t : GMLib.instances(Obj_gametarget.class)) {
				t.fad = -1;
				t.alarm[0] = -1;
			}
			for (Obj_ting_common r : GMLib.instances(Obj_ting_common.class)) {
				r.kill = true;
			}
			destroy();
		}
	}

	public void alarmTriggered(int alm) {
		switch (alm) {
			case 0:
				// A new target every 40 steps somewhere in the middle of the room, which comes back
				// 45 to 90 steps after each hit.
				if (GMLib.instances(Obj_gametarget.class).length < CrazdScripts.calc_level() + 4) {
					Obj_gametarget t = GMLib.instance_create(GMLib.floor(GMLib.random(448)) + 96,
							GMLib.floor(GMLib.random(256)) + 144, Obj_gametarget.class);
					t.alrm = GMLib.round(GMLib.random(45)) + 45;
				}
				alarm[0] = 40;
				break;
			case 1:
				// A fire or ice ring from either side every 90 to 150 steps.
				boolean left = GMLib.random() < 0.5;
				double y = GMLib.floor(GMLib.random(256)) + 144;
				Entity r = GMLib.random() < 0.5
						? GMLib.instance_create(left ? 16 : 624, y, Obj_fireting.class)
						: GMLib.instance_create(left ? 16 : 624, y, Obj_iceting.class);
				r.hspeed = (left ? 1 : -1) * (1.5 + GMLib.random(1.5));
				alarm[1] = GMLib.round(GMLib.random(60)) + 90;
				break;
			case 2:
				can = true;
				break;
			default:
				super.alarmTriggered(alm);
		}
	}
}
