package owg.lgm.crazd.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static owg.lgm.crazd.jobs.start.Jobs.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.keyboardcontrol.Obj_touch_config_menu;
import owg.robo.GameHost;

/** A first start, with nothing stored: intro, control choice, the lock to Tutorials, both tutorials. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	@Test
	public void firstRunLeadsThroughTheTutorials() {
		try (GameHost host = GameHost.start()) {
			// 1. start: rm_warn prepares music and creates the storage with its registry
			host.frames(250);
			assertEquals("rm_warn", host.screen());
			assertNotNull(CrazdGlobals.global.track[1]);
			assertEquals(1, GMLib.instance_number(Obj_music_player.class));
			assertTrue(read(host, "CrazdStorage.ini").startsWith("[registry]\nwin=0\nneverplayed=1\nlastplayed=0\n"));
			tap(host, 320, 240);
			tap(host, 320, 240);
			host.frames(400);
			assertEquals("rm_menu", host.screen());

			// first run: the touch control choice comes up; a tap on the chosen grid confirms it
			Obj_touch_config_menu setup = GMLib.instance(Obj_touch_config_menu.class);
			assertTrue(setup.initialSetup);
			tap(host, 160, 270);
			assertTrue(read(host, "CrazdControls.ini").contains("[touch]\ngrid=1"));
			tap(host, 320, 240);
			waitMenu(host);

			// 2. only Tutorials is allowed
			choose(host, 3, 6);
			assertEquals(0, field(menu(), "m_t"));
			choose(host, 2, 6);
			assertEquals(8, field(menu(), "m_t"));

			// 6. Tutorial 1 plays rm_1_25 on with saving off
			choose(host, 0, 3);
			host.frames(10);
			assertEquals("rm_1_25", host.screen());
			assertEquals(1, CrazdGlobals.global.vars[18]);
			assertFalse(CrazdGlobals.global.neverplayed);
			// the player reaches rm_6_25 (set up: the teleport's reload of the stage room), at its warp
			Obj_cha cha = GMLib.instance(Obj_cha.class);
			CrazdGlobals.global.stage_x = 6;
			cha.mixx = 64;
			cha.miyy = 400;
			cha.alarm[3] = 1;
			host.frames(5);
			assertEquals("rm_6_25", host.screen());
			host.frames(200);
			assertEquals("rm_menu", host.screen());

			// Tutorial 2 shows its slides; Back returns to the menu
			waitMenu(host);
			choose(host, 2, 6);
			choose(host, 1, 3);
			host.frames(60);
			assertEquals("rm_tutorial2", host.screen());
			host.back();
			host.frames(60);
			assertEquals("rm_menu", host.screen());

			// 10. the app paused without a player: only the registry is written
			CrazdGlobals.global.s_play = 999;
			CrazdGlobals.global.vars[18] = 0;
			CrazdGlobals.global.savefileno = 1;
			CrazdGlobals.global.lastplayed = 2;
			host.pause();
			String storage = read(host, "CrazdStorage.ini");
			assertTrue(storage, storage.startsWith("[registry]\nwin=0\nneverplayed=0\nlastplayed=2\n"));
			assertTrue(storage, storage.contains("[times]\nfile 1=0\n"));
			host.resume();

			// 8. quit from the menu: the activity finishes and the process ends
			waitMenu(host);
			choose(host, 5, 6);
			host.frames(30);
			assertEquals(Integer.valueOf(0), host.exitStatus());
			assertTrue(host.game.get().isFinishing());
		}
	}
}
