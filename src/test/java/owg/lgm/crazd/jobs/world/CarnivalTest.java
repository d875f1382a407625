package owg.lgm.crazd.jobs.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static owg.robo.Player.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.scenery.gamestuph.Obj_anvilMini;
import owg.lgm.crazd.scenery.gamestuph.Obj_catch_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_coinMini;
import owg.lgm.crazd.scenery.gamestuph.Obj_coinMiniLarge;
import owg.lgm.crazd.scenery.gamestuph.Obj_fireting;
import owg.lgm.crazd.scenery.gamestuph.Obj_gametarget;
import owg.lgm.crazd.scenery.gamestuph.Obj_gems_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_iceting;
import owg.lgm.crazd.scenery.gamestuph.Obj_match_game_controller;
import owg.lgm.crazd.scenery.gamestuph.Obj_minigame_timer;
import owg.lgm.plaf.Engine;
import owg.robo.GameHost;

/** Tickets bought at the desk, and the three minigames played until their timers end. */
@RunWith(RobolectricTestRunner.class)
public class CarnivalTest {

	/** Stands at the desk of rm_x_13, presses action and answers every message with the first option. */
	static void desk(GameHost host, int x) {
		go(host, x, 13, 64, 416);
		host.frames(10);
		press(host, B);
		assertTrue(Engine.EN.act instanceof CrazdDialog);
		for (int n = 0; n < 10 && Engine.EN.act instanceof CrazdDialog; n++) {
			host.frames(22);
			press(host, B);
		}
		assertTrue(!(Engine.EN.act instanceof CrazdDialog));
	}

	static void timerEnds(GameHost host, Class<?> controller) {
		until(host, 1500, () -> GMLib.instance(controller.asSubclass(owg.lgm.Entity.class)) == null);
		assertNull(GMLib.instance(Obj_minigame_timer.class));
		assertEquals(0, CrazdGlobals.global.vars[46]);
	}

	@Test
	public void carnival() throws Exception {
		try (GameHost host = newGame()) {
			// Three tickets at 40 + 5 per level (level 1 here).
			CrazdGlobals.global.b_coins = 300;
			for (int i = 0; i < 3; i++) desk(host, 32);
			assertEquals(3, CrazdGlobals.global.vars[45]);
			assertEquals(300 - 3 * 45, CrazdGlobals.global.b_coins);

			// Catch the coins: a ticket starts it; small coins +1, large +5, an anvil -8.
			desk(host, 33);
			assertEquals(2, CrazdGlobals.global.vars[45]);
			assertNotNull(GMLib.instance(Obj_catch_game_controller.class));
			CrazdGlobals.global.b_coins = 100;
			cha().x = 320;
			host.frames(5);
			cha().hurt = false;
			GMLib.instance_create(0, 0, Obj_coinMini.class).x = -200;
			Obj_coinMini small = GMLib.instance_create(0, 0, Obj_coinMini.class);
			small.x = cha().x;
			small.y = cha().y;
			host.frames(1);
			assertEquals(101, CrazdGlobals.global.b_coins);
			Obj_coinMiniLarge large = GMLib.instance_create(0, 0, Obj_coinMiniLarge.class);
			large.x = cha().x;
			large.y = cha().y;
			host.frames(1);
			assertEquals(106, CrazdGlobals.global.b_coins);
			for (Obj_anvilMini a : GMLib.instances(Obj_anvilMini.class)) a.destroy();
			cha().hurt = false;
			Obj_anvilMini anvil = GMLib.instance_create(0, 0, Obj_anvilMini.class);
			anvil.y = cha().y;
			host.frames(1);
			assertEquals(98, CrazdGlobals.global.b_coins);
			timerEnds(host, Obj_catch_game_controller.class);

			// Match: a target shot with its own element drops 10 coins; the timer ends it and the
			// targets and rings go.
			desk(host, 34);
			assertNotNull(GMLib.instance(Obj_match_game_controller.class));
			CrazdGlobals.global.get_micro = true;
			CrazdGlobals.global.energy = 40;
			until(host, 300, () -> GMLib.instance(Obj_gametarget.class) != null && GMLib.instance(Obj_gametarget.class).image_alpha >= 1);
			Obj_gametarget t = GMLib.instance(Obj_gametarget.class);
			CrazdGlobals.global.vars[3] = t.typ == 0 ? 1 : 2; // fire for a fire target, ice for an ice one
			int coins = GMLib.instances(Obj_coinC.class).length;
			press(host, RIGHT);
			host.keyDown(A);
			host.frames(2);
			until(host, 40, () -> cha().vspeed >= 0);
			t.x = cha().x + 80; // the target the player faces at the top of his jump
			t.y = cha().y;
			press(host, X);
			host.keyUp(A);
			host.frames(15);
			assertEquals(-1, t.fad);
			assertEquals(coins + 10, GMLib.instances(Obj_coinC.class).length);
			timerEnds(host, Obj_match_game_controller.class);
			host.frames(30);
			assertEquals(0, GMLib.instances(Obj_gametarget.class).length);
			assertEquals(0, GMLib.instances(Obj_fireting.class).length + GMLib.instances(Obj_iceting.class).length);

			// Polish: walk to the gem and rub it with action; a clean gem drops a coin per rub.
			desk(host, 35);
			assertEquals(0, CrazdGlobals.global.vars[45]);
			Obj_gems_game_controller g = GMLib.instance(Obj_gems_game_controller.class);
			until(host, 300, () -> g.visible && g.vspeed == 0 && g.y > 300);
			for (int i = 0; i < 200 && Math.abs(cha().x - g.x) > 6; i++) {
				int k = cha().x < g.x ? RIGHT : LEFT;
				host.keyDown(k);
				host.frames(1);
				host.keyUp(k);
			}
			host.frames(10);
			coins = GMLib.instances(Obj_coinC.class).length;
			int rubs = 0;
			for (; rubs < 12 && g.visible; rubs++) press(host, B);
			assertTrue(rubs >= 3 && rubs <= 10);
			assertEquals(coins + rubs, GMLib.instances(Obj_coinC.class).length);
			timerEnds(host, Obj_gems_game_controller.class);

			// With no ticket left, a game's desk only sends the player away.
			desk(host, 33);
			assertNull(GMLib.instance(Obj_catch_game_controller.class));
		}
	}
}
