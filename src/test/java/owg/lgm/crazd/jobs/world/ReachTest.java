package owg.lgm.crazd.jobs.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static owg.robo.Player.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.bosses.gull.Obj_gull;
import owg.lgm.crazd.collects.endstatue.Obj_endstatue_block;
import owg.lgm.crazd.collects.orbs.Obj_orb4;
import owg.lgm.crazd.enemies.Obj_coin_enemy;
import owg.lgm.crazd.enemies.Obj_enemy2;
import owg.lgm.crazd.enemies.Obj_enemy_ice;
import owg.lgm.crazd.scenery.Obj_dodo;
import owg.lgm.crazd.scenery.Obj_guide;
import owg.lgm.crazd.scenery.Obj_life_salesman;
import owg.lgm.crazd.scenery.Obj_mailrd;
import owg.lgm.crazd.scenery.Obj_read_sign;
import owg.lgm.crazd.scenery.Obj_rich_man;
import owg.lgm.crazd.scenery.Obj_water_salesman;
import owg.lgm.crazd.scenery.gamestuph.Obj_carnival_desk;
import owg.lgm.plaf.Engine;
import owg.lgm.room.RoomData;
import owg.robo.GameHost;

/**
 * The rooms as a player meets them: the people, items and orbs of every world room meet a player
 * standing on its floor; walkers stay between their turners; the final door blocks the way; orb 4
 * can be had, and its walls close the room while it is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachTest {
	static final List<Class<?>> PEOPLE = Arrays.asList(Obj_life_salesman.class, Obj_water_salesman.class,
			Obj_rich_man.class, Obj_guide.class, Obj_dodo.class, Obj_mailrd.class, Obj_read_sign.class,
			Obj_carnival_desk.class);
	static final List<Class<?>> WALKERS = Arrays.asList(Obj_enemy2.class, Obj_enemy_ice.class, Obj_guide.class,
			Obj_dodo.class, Obj_life_salesman.class, Obj_water_salesman.class, Obj_gull.class);

	/** People, and the items and orbs of the collects packages (not the puzzles' barriers). */
	static boolean toTouch(Class<?> c) {
		return PEOPLE.contains(c) || c.getName().startsWith("owg.lgm.crazd.collects.") && c != Obj_endstatue_block.class;
	}

	static boolean holds(RoomData r, List<Class<?>> types) {
		for (RoomData.InstanceInfo i : r.instances)
			for (Class<?> t : types)
				if (t.isAssignableFrom(Engine.EN.gameConfig.objects.get(i.object))) return true;
		return false;
	}

	@Test
	public void roomsMeetAStandingPlayer() throws Exception {
		try (GameHost host = newGame()) {
			go(host, 15, 15, 320, 400);
			double floor = cha().y;
			List<String> missed = new ArrayList<>();
			int met = 0;
			for (RoomData r : RoomData.list) {
				if (!world(r)) continue;
				boolean walkers = holds(r, WALKERS);
				if (!walkers && !Arrays.stream(r.instances).anyMatch(i -> toTouch(Engine.EN.gameConfig.objects.get(i.object))))
					continue;
				enter(host, r, 600, floor);
				for (Entity e : GMLib.instances(Entity.class)) {
					if (!toTouch(e.getClass()) || e.isDisposed()) continue;
					cha().x = (e.bbox_left() + e.bbox_right()) / 2;
					cha().y = floor;
					if (cha().place_meeting(cha().x, floor, e)) met++;
					else missed.add(r.info.name + " " + e.getClass().getSimpleName() + " " + e.x + "," + e.y);
				}
				if (walkers) {
					// a walker is still in its room after a while (one that walks out is destroyed)
					List<Entity> placed = new ArrayList<>();
					for (Class<?> t : WALKERS)
						for (Object w : GMLib.instances(t)) placed.add((Entity) w);
					cha().x = 600;
					cha().y = floor;
					host.frames(400);
					for (Entity w : placed)
						if (w.isDisposed() || w.x < 0 || w.x > 640)
							missed.add(r.info.name + " " + w.getClass().getSimpleName() + " left at " + w.x);
				}
			}
			assertEquals(new ArrayList<>(), missed);
			assertTrue(met > 50);

			// the final door stands on the floor of rm_19_14: walking east, the player stops at it
			enter(host, 19, 14, 520, floor);
			host.keyDown(RIGHT);
			host.frames(90);
			host.keyUp(RIGHT);
			assertEquals("rm_19_14", host.screen());
			assertTrue(cha().x < 576);

			// orb 4 (rm_13_10): touched from the floor, it is taken while the walls close the room
			enter(host, 13, 10, 600, floor);
			Obj_boss_wall[] walls = GMLib.instances(Obj_boss_wall.class);
			assertEquals(2, walls.length);
			Obj_orb4 orb = GMLib.instance(Obj_orb4.class);
			cha().x = orb.x + 16;
			until(host, 60, () -> CrazdGlobals.global.orb[4] != 0);
			assertEquals(1, CrazdGlobals.global.orb[4]);
			host.frames(20);
			for (Obj_boss_wall w : walls) assertTrue(w.solid && w.image_yscale * 32 + w.y == 448);

			// the coin creatures of rm_18_11 and rm_1_7 wait for a new game's player
			for (int[] cell : new int[][] { { 18, 11 }, { 1, 7 } }) {
				enter(host, cell[0], cell[1], 600, floor);
				assertNotNull("rm_" + cell[0] + "_" + cell[1], GMLib.instance(Obj_coin_enemy.class));
			}
		}
	}
}
