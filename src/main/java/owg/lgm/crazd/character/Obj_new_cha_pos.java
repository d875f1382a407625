/*
 * Places the player at the teleporter. When created, it marks the player as hurt, and three steps
 * later it moves the player onto the Obj_tele position and destroys itself.
 */
package owg.lgm.crazd.character;

import static owg.lgm.GMLib.*;

import owg.lgm.Entity;
import owg.lgm.crazd.scenery.statues.Obj_tele;

public class Obj_new_cha_pos extends Entity {
	public Obj_new_cha_pos(final double x, final double y) {
		super(x, y, 0, true, true, false, null, null);
	}

	protected Obj_new_cha_pos(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		var player = instance(Obj_cha.class);
		player.hurt = true;
		// The three-step delay comes before the move, so the hurt state is set first.
		alarm[0] = 3;
	}
	
	@Override
	public void alarmTriggered(int number) {
		switch (number) {
			case 0:
				var player = instance(Obj_cha.class);
				var teleporter = instance(Obj_tele.class);
				player.x = teleporter.x;
				player.y = teleporter.y;
				
				destroy();
				break;
			default: super.alarmTriggered(number);
		}
	}
}
