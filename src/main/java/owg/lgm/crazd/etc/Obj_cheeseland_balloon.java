/*
 * Keeps an Obj_sec_balloon at its own position. createEvent shifts y for two listed ids, and step
 * counts steps while no such balloon overlaps, creating a new one once 45 are reached.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.room.CCHandled;

@CCHandled({
	"rm_3_6#1",
	"rm_2_7#1",
})
public class Obj_cheeseland_balloon extends Entity {
	public Obj_cheeseland_balloon(double x0, double y0) {
		super(x0, y0, 0, false, false, false, "spr_cheese_bombs", null);
	}
	
	protected Obj_cheeseland_balloon(double x0, double y0, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x0, y0, depth, solid, visible, persistent, spriteName, maskName);
	}
	
	@Override
	public void createEvent() {
		if (hasCCId("rm_2_7#1")) {
			// Adds 8 to y at level 0 and 4 at level 1, nothing at level 2, and subtracts 4 at
			// level 3.
			y += (2-CrazdGlobals.global.level)*4;
		}
		if (hasCCId("rm_3_6#1")) {
			y += 64;
		}
		
		spawnTimer = 0;
	}
	
	int spawnTimer;
	@Override
	public void step() {
		boolean occ = place_meeting(x, y, Obj_sec_balloon.class);
		// The timer is kept, not reset, while a balloon overlaps, so counting resumes where it
		// stopped.
		if (!occ) spawnTimer += 1;
		if (!occ && spawnTimer >= 45) {
			spawnTimer = 0;
			GMLib.instance_create(x, y, Obj_sec_balloon.class);
		}
	}
}
