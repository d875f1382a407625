package owg.lgm.crazd.jobs.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.hud.Obj_pants;
import owg.robo.GameHost;
import owg.robo.Player;

/** Saving at a statue with Continue, and the pause menu, by gamepad from a new game. */
@RunWith(RobolectricTestRunner.class)
public class StatueTest {

	/** Opens the pause menu and goes to its page p (0 map .. 4 quit), on the quit page to row q. */
	private static Obj_pants pausePage(GameHost h, int p, int q) {
		Player.press(h, KeyEvent.KEYCODE_BUTTON_Y, 20);
		Obj_pants pants = GMLib.instance(Obj_pants.class);
		assertTrue(pants.visr);
		// the menu opens at the page it was left on; RIGHT goes round the five pages
		for (int i = 0; i < 5 && pants.m_p != p; i++) Player.press(h, KeyEvent.KEYCODE_DPAD_RIGHT, 20);
		assertEquals(p, pants.m_p);
		// the quit page keeps its row too: 0 quit game, 1 quit to menu, 2 restart from last save
		for (int i = 0; i < 3 && p == 4 && pants.qp != q; i++) Player.press(h, KeyEvent.KEYCODE_DPAD_DOWN, 20);
		return pants;
	}

	@Test
	public void statueSavesAndPauseMenuWorks() throws Exception {
		try (GameHost h = Player.newGame()) {
			CrazdGlobals g = CrazdGlobals.global;
			File files = h.filesDir();
			// DOWN at the statue the new game starts on
			g.vars[10] = 1; // a state of long play, kept by the save
			h.keyDown(KeyEvent.KEYCODE_DPAD_DOWN);
			h.frames(5);
			h.keyUp(KeyEvent.KEYCODE_DPAD_DOWN);
			h.frames(10);
			for (String f : new String[] { "CrazdSave1", "CrazdWarps1.ini", "CrazdStorage.ini", "CrazdSave1.bmp" })
				assertTrue(f, new File(files, f).length() > 0);
			int ax = g.ax;

			// options toggle music, effects, sounds and HUD
			pausePage(h, 3, 0);
			int[] before = { g.vars[13], g.vars[29], g.vars[14], g.vars[15] };
			for (int i = 0; i < 4; i++) {
				Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 20);
				if (i < 3) Player.press(h, KeyEvent.KEYCODE_DPAD_DOWN, 20);
			}
			assertEquals(1 - before[0], g.vars[13]);
			assertEquals(1 - before[1], g.vars[29]);
			assertEquals(1 - before[2], g.vars[14]);
			assertEquals((before[3] + 1) % 3, g.vars[15]);
			Player.press(h, KeyEvent.KEYCODE_BUTTON_Y, 20);
			h.frames(20);

			// restart from last save: the player walks off, then is back where the save was made
			h.down(80, 280);
			h.frames(20);
			h.up(80, 280);
			h.frames(10);
			assertTrue(Player.cha().x < ax - 50);
			pausePage(h, 4, 2);
			Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 20);
			Player.until(h, "rm_15_15", 200);
			h.frames(30);
			assertEquals(ax, Player.cha().x, 2);

			// quit to menu, then Continue file 1 restores the save
			pausePage(h, 4, 1);
			Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 20);
			Player.until(h, "rm_menu", 300);
			h.frames(220);
			g.vars[10] = 0;
			for (int x : new int[] { 250, 220 }) {
				h.tap(x, 360);
				h.frames(5);
				h.tap(x, 360);
				h.frames(20);
			}
			Player.until(h, "rm_15_15", 200);
			h.frames(30);
			assertEquals(1, g.vars[10]);
			assertEquals(15, g.stage_x);
			assertNotNull(Player.cha());

			// quit game writes storage and ends
			new File(files, "CrazdStorage.ini").delete();
			pausePage(h, 4, 0);
			Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 20);
			for (int i = 0; i < 200 && h.exitStatus() == null; i++) h.frames(1);
			assertNotNull(h.exitStatus());
			assertTrue(new File(files, "CrazdStorage.ini").exists());
		}
	}
}
