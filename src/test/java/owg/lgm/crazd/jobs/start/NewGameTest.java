package owg.lgm.crazd.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static owg.lgm.crazd.jobs.start.Jobs.*;

import android.media.AudioTrack;
import android.view.KeyEvent;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.pxtn.PXTNThread;
import owg.robo.GameHost;

/** A player who has played before: new game by gamepad, a save, the app paused, back to the menu, continue. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

	@Test
	public void newGameSavedPausedAndContinued() throws Exception {
		try (GameHost host = GameHost.start()) {
			Files.write(host.filesDir().toPath().resolve("CrazdStorage.ini"), "[registry]\nneverplayed=0\n".getBytes());
			toMenu(host);
			waitMenu(host);

			// the main menu by gamepad: right and left move, B (action) confirms
			host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
			host.frames(2);
			assertEquals(1, field(menu(), "m_p"));
			host.key(KeyEvent.KEYCODE_DPAD_LEFT);
			host.frames(15);
			host.key(KeyEvent.KEYCODE_BUTTON_B);
			host.frames(15);
			assertEquals(1, field(menu(), "m_t"));

			// new game: awesome mode, hard, file 1
			choose(host, 1, 3);
			assertTrue(CrazdGlobals.global.moad);
			choose(host, 2, 4);
			assertEquals(2, CrazdGlobals.global.level);
			choose(host, 0, 4);
			host.frames(5);
			assertEquals("rm_15_15", host.screen());
			assertEquals(1, CrazdGlobals.global.savefileno);
			assertEquals(1, GMLib.instance_number(Obj_cha.class));
			assertNotNull(GMLib.instance(Obj_pants.class));

			// the player has come far (set up): a coin, the chocolate, a map colour, 3 deaths, a crazy meter
			CrazdGlobals g = CrazdGlobals.global;
			g.coins[7] = true;
			g.get_choco = true;
			g.map_c.set(3, 4, 0xFF00FF00);
			g.vars[16] = 3;
			// a save at the statue below the start (DOWN) writes the file, its warps, preview and storage
			host.frames(120);
			g.helt_perc = 0.37;
			host.keyDown(KeyEvent.KEYCODE_DPAD_DOWN);
			host.frames(3);
			host.keyUp(KeyEvent.KEYCODE_DPAD_DOWN);
			host.frames(3);
			assertTrue(read(host, "CrazdSave1").startsWith("CRAZ'D Save File 1 Version 1.1\n"));
			assertTrue(host.filesDir().toPath().resolve("CrazdSave1.bmp").toFile().exists());
			assertEquals(3, g.vars[16]);
			int ax = g.ax, ay = g.ay;
			// the crazy meter is kept to two decimals (the statue may have healed a step of 0.03)
			assertEquals(0.34, Double.parseDouble(read(host, "CrazdSave1").split("\n")[12]), 0.031);

			// the app paused with a player: storage gets the time, deaths and coins; the music pauses
			g.s_play = 4321;
			g.vars[16] = 4;
			g.b_coins = 12;
			AudioTrack music = (AudioTrack) value(PXTNThread.class, value(CrazdScripts.class, null, "pxtn"), "track");
			assertEquals(AudioTrack.PLAYSTATE_PLAYING, music.getPlayState());
			host.pause();
			assertTrue(read(host, "CrazdStorage.ini"), read(host, "CrazdStorage.ini").matches(
					"(?s).*\\[times\\]\nfile 1=4321\n.*\\[deaths\\]\nfile 1=4\n.*\\[coins\\]\nfile 1=12\n.*"));
			assertEquals(AudioTrack.PLAYSTATE_PAUSED, music.getPlayState());
			host.resume();
			assertEquals(AudioTrack.PLAYSTATE_PLAYING, music.getPlayState());
			host.frames(5);
			assertEquals("rm_15_15", host.screen());

			// back to the menu: pause (Y), the QUIT page (left), QUIT TO MENU (down), confirm (B)
			host.key(KeyEvent.KEYCODE_BUTTON_Y);
			host.frames(20);
			host.key(KeyEvent.KEYCODE_DPAD_LEFT);
			host.frames(20);
			host.key(KeyEvent.KEYCODE_DPAD_DOWN);
			host.frames(20);
			host.key(KeyEvent.KEYCODE_BUTTON_B);
			host.frames(100);
			assertEquals("rm_menu", host.screen());

			// continue: an empty slot plays the error sound and stays; file 1 loads the save and
			// the storage's stats into the game as it stands (the live values changed meanwhile)
			g.coins[7] = g.get_choco = g.moad = false;
			g.map_c.set(3, 4, 0);
			g.level = g.s_play = g.vars[16] = g.b_coins = 0;
			waitMenu(host);
			choose(host, 1, 6);
			assertEquals(5, field(menu(), "m_t"));
			choose(host, 1, 4);
			assertEquals(5, field(menu(), "m_t"));
			choose(host, 0, 4);
			host.frames(5);
			assertEquals("rm_15_15", host.screen());
			Obj_cha cha = GMLib.instance(Obj_cha.class);
			assertEquals(ax, cha.x, 0);
			assertEquals(ay, cha.y, 0);
			assertEquals(4321, g.s_play, 5);
			assertEquals(4, g.vars[16]);
			assertEquals(12, g.b_coins);
			assertTrue(g.coins[7] && g.get_choco && g.moad);
			assertEquals(0xFF00FF00, g.map_c.getInt(3, 4));
			assertEquals(2, g.level);
		}
	}
}
