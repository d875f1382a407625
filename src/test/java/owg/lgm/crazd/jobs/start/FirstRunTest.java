package owg.lgm.crazd.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static owg.lgm.crazd.jobs.start.Jobs.*;
import static owg.robo.Player.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_heal;
import owg.lgm.crazd.collects.jumps.Obj_jump_upgrade1;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.etc.Obj_warp;
import owg.lgm.crazd.keyboardcontrol.Obj_touch_config_menu;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;
import owg.robo.GameHost;

/** A first start, with nothing stored: intro, control choice, the lock to Tutorials, both tutorials and the first lessons. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	/** Whether a tutorial lesson's text box shows the text. */
	static boolean lesson(String text) {
		Obj_converse c = GMLib.instance(Obj_converse.class);
		return c != null && text.equals(c.txt);
	}

	@Test
	public void firstRunLeadsThroughTheTutorials() {
		try (GameHost host = GameHost.start()) {
			// start: rm_warn prepares music and creates the storage with its registry
			loaded(host);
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

			// only Tutorials is allowed
			choose(host, 3, 6);
			assertEquals(0, field(menu(), "m_t"));
			choose(host, 2, 6);
			assertEquals(8, field(menu(), "m_t"));

			// Tutorial 1 plays rm_1_25 on with saving off
			choose(host, 0, 3);
			host.frames(10);
			assertEquals("rm_1_25", host.screen());
			assertEquals(1, CrazdGlobals.global.vars[18]);
			assertFalse(CrazdGlobals.global.neverplayed);
			// the player lands on rm_1_25's lesson: its greeting comes up and the walls close the room
			Obj_cha cha = GMLib.instance(Obj_cha.class);
			until(host, 200, () -> lesson("Welcome to CRAZ'D Tutorial 1."));
			assertEquals(1, GMLib.instance(Obj_boss_wall.class).set);
			// he walks left to the sign and reads it; its lesson ends by lowering the walls
			host.keyDown(LEFT);
			until(host, 300, () -> cha.x < 100);
			host.keyUp(LEFT);
			press(host, B, 20);
			for (int i = 0; i < 5 && !(Engine.EN.act instanceof Room); i++) press(host, B, 25);
			until(host, 1200, () -> GMLib.instance(Obj_boss_wall.class).set == -1);
			// walking right through rm_2_25 (its lesson waits until rm_3_25 has been seen) into
			// rm_3_25, whose run lesson closes the room until it ends
			host.keyDown(RIGHT);
			until(host, 900, () -> host.screen().equals("rm_3_25") && lesson("This is a Run Upgrade."));
			host.keyUp(RIGHT);
			until(host, 900, () -> GMLib.instance(Obj_boss_wall.class).set == -1);
			// back west in rm_2_25, the jump lesson shows the jump upgrade, which he then takes
			host.keyDown(LEFT);
			until(host, 900, () -> host.screen().equals("rm_2_25") && lesson("This is a Jump Upgrade."));
			host.keyUp(LEFT);
			assertNotNull(GMLib.instance(Obj_jump_upgrade1.class));
			until(host, 600, () -> GMLib.instance(Obj_boss_wall.class).set == -1);
			host.keyDown(LEFT);
			until(host, 200, () -> CrazdGlobals.global.jump1);
			host.keyUp(LEFT);
			assertTrue(CrazdGlobals.global.jump1);
			until(host, 300, () -> GMLib.instance(Obj_cha_heal.class) == null);
			// from the east of rm_5_25 he walks into rm_6_25; its lesson holds him off the portal
			// until it ends, and then the portal ends the tutorial, leaving no lesson on the menu
			enter(host, 5, 25, 560, 400);
			host.keyDown(RIGHT);
			until(host, 300, () -> lesson("This is a Portal..."));
			until(host, 300, () -> GMLib.instance(Obj_converse.class) == null);
			assertEquals("rm_6_25", host.screen());
			assertFalse("held off the portal", GMLib.instance_exists(Obj_warp.class));
			assertTrue(cha.x < 416);
			until(host, "rm_menu", 300);
			host.keyUp(RIGHT);
			assertNull(GMLib.instance(Obj_converse.class));

			// Tutorial 2 shows its slides; Back returns to the menu
			waitMenu(host);
			choose(host, 2, 6);
			choose(host, 1, 3);
			host.frames(60);
			assertEquals("rm_tutorial2", host.screen());
			host.back();
			host.frames(60);
			assertEquals("rm_menu", host.screen());

			// the app paused without a player: only the registry is written
			CrazdGlobals.global.s_play = 999;
			CrazdGlobals.global.vars[18] = 0;
			CrazdGlobals.global.savefileno = 1;
			CrazdGlobals.global.lastplayed = 2;
			host.pause();
			String storage = read(host, "CrazdStorage.ini");
			assertTrue(storage, storage.startsWith("[registry]\nwin=0\nneverplayed=0\nlastplayed=2\n"));
			assertTrue(storage, storage.contains("[times]\nfile 1=0\n"));
			host.resume();

			// quit from the menu: the activity finishes and the process ends
			waitMenu(host);
			choose(host, 5, 6);
			host.frames(30);
			assertEquals(Integer.valueOf(0), host.exitStatus());
			assertTrue(host.game.get().isFinishing());
		}
	}
}
