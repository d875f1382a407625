/*
 * For levels 0, 1 and 2 in turn, set in the shared globals before any room is entered, enters each
 * room that world() accepts at 320, 400, steps five frames and hands the room's name to until.
 */
package owg.lgm.crazd.jobs.world;

import static owg.robo.Player.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.room.RoomData;
import owg.robo.GameHost;

/** Every world room opens at Easy, Normal and Hard, entered through the teleport's reload. */
@RunWith(RobolectricTestRunner.class)
public class EveryRoomTest {

	@Test
	public void everyWorldRoomOpensAtEachLevel() throws Exception {
		try (GameHost host = newGame()) {
			for (int level = 0; level < 3; level++) {
				CrazdGlobals.global.level = level;
				for (RoomData r : RoomData.list) {
					if (!world(r)) continue;
					enter(host, r, 320, 400);
					host.frames(5);
					until(host, r.info.name, 0);
				}
			}
		}
	}
}
