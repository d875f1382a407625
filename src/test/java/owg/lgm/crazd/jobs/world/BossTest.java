package owg.lgm.crazd.jobs.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static owg.robo.Player.*;

import java.util.Arrays;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_bomb;
import owg.lgm.crazd.bosses.hannah.Obj_rock;
import owg.lgm.crazd.bosses.horst.Obj_horst;
import owg.lgm.crazd.bosses.horst.Obj_horst_speechy2;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette_dead;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.bosses.spinner.Obj_spinner_dead;
import owg.lgm.crazd.collects.orbs.Obj_orb3;
import owg.lgm.room.RoomData;
import owg.robo.GameHost;

/** Three bosses started by their rooms' activators, hit until they die, and rewarded. */
@RunWith(RobolectricTestRunner.class)
public class BossTest {

	static int life(Entity boss) throws Exception {
		return boss.getClass().getField("life").getInt(boss);
	}

	/**
	 * Walks right into the room's activator; then, each time the boss can be hit, the player drops
	 * onto it from above (the stomp is the game's own collision). Returns the hits seen.
	 */
	static <B extends Entity> int fight(GameHost host, int x, int y, Class<B> type, Predicate<B> open) throws Exception {
		go(host, x, y, 200, 400);
		host.keyDown(RIGHT);
		until(host, 1000, () -> GMLib.instance(type) != null);
		host.keyUp(RIGHT);
		B boss = GMLib.instance(type);
		assertNotNull(type.getSimpleName(), boss);
		String room = host.screen();
		int hits = 0;
		for (int i = 0; i < 6000 && !boss.isDisposed() && host.screen().equals(room); i++) {
			CrazdGlobals.global.crazy = 0; // the player outlives the fight
			if (cha().x < 40 || cha().x > 600) cha().x = 320;
			if (open.test(boss) && boss.y > 60 && boss.y < 380 && boss.x > 48 && boss.x < 592) {
				int before = life(boss);
				cha().x = boss.x;
				cha().y = boss.y - 40;
				cha().vspeed = 3;
				host.frames(4);
				if (life(boss) < before) hits++;
			} else host.frames(1);
		}
		assertEquals(room, host.screen());
		assertTrue(type.getSimpleName() + " died", boss.isDisposed());
		assertTrue(life(boss) <= 0);
		return hits;
	}

	@Test
	public void bosses() throws Exception {
		try (GameHost host = newGame()) {
			everyBossRoomHoldsItsActivator();
			// a cheese bomb or a rock still in flight when its boss has gone hits as usual
			Obj_cheese_bomb bomb = GMLib.instance_create(cha().x, cha().y, Obj_cheese_bomb.class);
			Obj_boss_wall wall = GMLib.instance_create(320, 100, Obj_boss_wall.class);
			Obj_rock rock = GMLib.instance_create(0, 0, Obj_rock.class);
			rock.x = wall.x;
			rock.y = wall.y;
			rock.vspeed = rock.hspeed = 0;
			host.frames(20);
			assertNull(host.errorText());
			assertTrue(bomb.isDisposed());
			assertTrue(rock.isDisposed());
			assertTrue(fight(host, 18, 7, Obj_spinner.class, b -> b.can_hit == 1) > 0);
			assertNotNull(GMLib.instance(Obj_spinner_dead.class));
			assertEquals(1, CrazdGlobals.global.vars[25]);
			assertNotNull(GMLib.instance(Obj_orb3.class));

			assertTrue(fight(host, 2, 5, Obj_rokkette.class, b -> b.can_hit == 1) > 0);
			assertNotNull(GMLib.instance(Obj_rokkette_dead.class));
			assertEquals(1, CrazdGlobals.global.vars[28]);

			// Horst's trigger meets him on entering (Tml_meet_horst); his death runs Tml_kill_horst.
			assertTrue(fight(host, 40, 5, Obj_horst.class, b -> b.can_hit == 1 && !b.hurt && !b.dead) > 0);
			assertEquals(1, CrazdGlobals.global.vars[37]);
			Obj_horst_speechy2 after = GMLib.instance(Obj_horst_speechy2.class);
			assertNotNull(after);
			host.frames(60);
			assertTrue(after.timeline_position > 0);
		}
	}

	/** Each boss's activator (or the object that brings it) stands in the room the code ties the boss to. */
	static void everyBossRoomHoldsItsActivator() {
		String[][] rooms = { { "rm_34_23", "obj_klyde_active" }, { "rm_30_22", "obj_cheese_activate" },
				{ "rm_26_23", "obj_ghost_activate" }, { "rm_28_20", "obj_kingsley_activate" },
				{ "rm_30_14", "obj_hannah_activate" }, { "rm_39_25", "obj_jobro_activate" },
				{ "rm_18_7", "obj_spinner_activate" }, { "rm_2_5", "obj_rokkette_activate" },
				{ "rm_14_19", "obj_mrfridge_activate" }, { "rm_39_18", "obj_tommy_activate" },
				{ "rm_18_14", "obj_secretary_activate" }, { "rm_25_14", "obj_inspector_activate" },
				{ "rm_35_8", "obj_shockhorror_controller" }, { "rm_40_5", "obj_horst_speechy" },
				{ "rm_29_15", "obj_orb0" }, { "rm_32_6", "obj_finalboss_intro" }, { "rm_26_20", "obj_gull" },
				{ "rm_22_21", "obj_raceman" } };
		for (String[] r : rooms) {
			assertTrue(r[0] + " " + r[1], Arrays.stream(RoomData.get(r[0]).instances).anyMatch(i -> i.object.equals(r[1])));
		}
	}
}
