/*
 * Adjusts spikes in two specific rooms, as chosen by the creation-code ids listed in CCHandled. In
 * rm_24_14 it removes every spike, but only if the player starts right of x 320. In rm_19_18 it
 * shifts every spike up by 4 pixels.
 */
package owg.lgm.crazd.character;

import static owg.lgm.GMLib.*;

import owg.lgm.Entity;
import owg.lgm.crazd.enemies.Obj_new_spike;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_24_14#1","rm_19_18#1"})
public class Obj_test extends Entity {
	
	public Obj_test(final double x, final double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_test(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		if (hasCCId("rm_24_14#1")) {
			var player = instance(Obj_cha.class);
			if (player.x>320) {
				var spikes = instances(Obj_new_spike.class);
				for (var spike:spikes) spike.destroy();
			}
		} else if (hasCCId("rm_19_18#1")) {
			var spikes = instances(Obj_new_spike.class);
			for (var spike:spikes) spike.y -= 4;
		}
	}
}
