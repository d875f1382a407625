/*
 * Runs a round of the coin-catching minigame through four alarms. Alarm 0 drops two small coins
 * every 11 frames, starting at frame 15. Alarm 1 drops an anvil every 80–120 frames, starting at
 * 120. Alarm 3 drops a large coin every 140 frames, starting at 180. After alarm 2 arms can at
 * frame 30, the round ends on the first step with no Obj_minigame_timer: every coin and anvil is
 * told to fade out, and the controller destroys itself.
 */
package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_catch_game_controller extends Entity {
	boolean can;

	public Obj_catch_game_controller(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_catch_game_controller(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		// Until can is set at frame 30, a missing timer cannot end the round.
		can = false;
		alarm[0] = 15;
		alarm[1] = 120;
		alarm[2] = 30;
		alarm[3] = 180;
	}

	public void step() {
		if (!GMLib.instance_exists(Obj_minigame_timer.class)) {
			if (can) {
				Obj_coinMini[] CM = GMLib.instances(Obj_coinMini.class);
				for (Obj_coinMini coin : CM) {
					coin.kill = true;
				}
				Obj_coinMiniLarge[] CML = GMLib.instances(Obj_coinMiniLarge.class);
				for (Obj_coinMiniLarge largeCoin : CML) {
					largeCoin.kill = true;
				}
				Obj_anvilMini[] A = GMLib.instances(Obj_anvilMini.class);
				for (Obj_anvilMini anvil : A) {
					anvil.kill = true;
				}
				destroy();
			}
		}
	}

	public void alarmTriggered(int alm) {
		switch (alm) {
			case 0:
				for (int i = 0; i < 2; i++) {
					// Spawns at 0,0 because each coin picks its own position in createEvent.
					GMLib.instance_create(0, 0, Obj_coinMini.class);
				}
				alarm[0] = 11;
				break;
			case 1:
				GMLib.instance_create(0, 0, Obj_anvilMini.class);
				// round(random(40)) gives 0..40, so the next anvil falls 80 to 120 frames later.
				alarm[1] = GMLib.round(GMLib.random(40)) + 80;
				break;
			case 2:
				can = true;
				break;
			case 3:
				GMLib.instance_create(0, 0, Obj_coinMiniLarge.class);
				alarm[3] = 140;
				break;
			default:
				super.alarmTriggered(alm);
		}
	}
}
