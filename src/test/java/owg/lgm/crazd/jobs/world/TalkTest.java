package owg.lgm.crazd.jobs.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static owg.robo.Player.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.hud.Obj_journal;
import owg.lgm.crazd.scenery.Obj_life_salesman;
import owg.lgm.crazd.scenery.Obj_water_salesman;
import owg.lgm.plaf.Engine;
import owg.robo.GameHost;

/** A salesman's dialog taken by keys and by taps, and the journal at the dead raceman. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

	static boolean talking() {
		return Engine.EN.act instanceof CrazdDialog;
	}

	@Test
	public void shopsAndJournal() throws Exception {
		try (GameHost host = newGame()) {
			// By keys: greeting, "I'll buy!" (the first option), the thanks; 220 + 20 per level.
			CrazdGlobals.global.b_coins = 300;
			go(host, 16, 15, 224, 400);
			Obj_life_salesman life = GMLib.instance(Obj_life_salesman.class);
			cha().x = life.x;
			press(host, B);
			assertTrue(talking());
			for (int i = 0; i < 3; i++) {
				host.frames(25);
				press(host, B);
			}
			host.frames(5);
			assertTrue(!talking());
			assertEquals(300 - 240, CrazdGlobals.global.b_coins);
			assertEquals(1, CrazdGlobals.global.vars[49]);

			// By taps (the room is letterboxed at x+80): the message box, then "Ain't buying." is
			// chosen by a tap and confirmed by a second one; nothing is spent.
			go(host, 14, 15, 224, 400);
			Obj_water_salesman water = GMLib.instance(Obj_water_salesman.class);
			cha().x = water.x;
			press(host, B);
			assertTrue(talking());
			host.frames(25);
			host.tap(400, 240);
			host.frames(25);
			host.tap(400, 380);
			host.frames(15);
			host.tap(400, 380);
			host.frames(25);
			host.tap(400, 240);
			host.frames(5);
			assertTrue(!talking());
			assertEquals(60, CrazdGlobals.global.b_coins);
			assertEquals(0, CrazdGlobals.global.vars[43]);

			// Buying without the coins: "Nice try", nothing is spent or sold.
			host.frames(100);
			press(host, B);
			for (int i = 0; i < 3 && talking(); i++) {
				host.frames(25);
				press(host, B);
			}
			host.frames(5);
			assertTrue(!talking());
			assertEquals(60, CrazdGlobals.global.b_coins);
			assertEquals(0, CrazdGlobals.global.vars[43]);

			// After the race (race_man 4) the dead raceman lies at the finish; action opens
			// the journal, RIGHT turns its page, action closes it.
			CrazdGlobals.global.race_man = 4;
			go(host, 30, 21, 224, 400);
			press(host, B);
			Obj_journal j = GMLib.instance(Obj_journal.class);
			assertNotNull(j);
			assertEquals(1, CrazdGlobals.global.vars[24]);
			host.frames(20);
			int page = j.c;
			press(host, RIGHT);
			host.frames(20);
			assertTrue(j.c != page);
			press(host, B);
			host.frames(30);
			assertTrue(j.isDisposed());
		}
	}
}
