package owg.lgm.crazd.jobs.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.etc.Obj_warp;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.robo.GameHost;
import owg.robo.Player;

/** Warp pads and teleport between statues, from a new game. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

	@Test
	public void warpPadAndTeleportMoveThePlayer() throws Exception {
		try (GameHost h = Player.newGame()) {
			CrazdGlobals g = CrazdGlobals.global;
			// states of long play: the pad in rm_15_15 shows once vars[10] is set; the teleport item
			g.vars[10] = 1;
			g.get_choco = true;

			// out at the west edge and back in; walking east touches the pad at x 400
			h.down(80, 280);
			Player.until(h, "rm_14_15", 200);
			h.up(80, 280);
			h.frames(5);
			h.down(720, 280);
			Player.until(h, "rm_15_15", 200);
			for (int i = 0; i < 60 && !GMLib.instance_exists(Obj_warp.class); i++) h.frames(1);
			h.up(720, 280);
			assertTrue("the pad starts the warp", GMLib.instance_exists(Obj_warp.class));
			// it spins (80 steps) and fades (20 steps) before the room changes
			int n = 0;
			for (; n < 150 && h.screen().equals("rm_15_15"); n++) h.frames(1);
			assertEquals("rm_12_13", h.screen());
			assertTrue("spins and fades first: " + n, n >= 95);
			assertEquals(12, g.stage_x);
			assertEquals(13, g.stage_y);
			h.frames(60);
			assertFalse("the fade ends in the new room", GMLib.instance_exists(Obj_warp.class));
			assertEquals(112, Player.cha().x, 1);

			// action at the rm_12_13 statue opens the map at this cell; the next visited
			// statue is rm_15_15; action again takes the player there
			Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 10);
			Obj_teleport map = GMLib.instance(Obj_teleport.class);
			assertNotNull(map);
			assertTrue("the map is open", map.visr);
			Player.press(h, KeyEvent.KEYCODE_DPAD_RIGHT, 10);
			Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 10);
			Player.until(h, "rm_15_15", 100);
			assertEquals(15, g.stage_x);
			assertEquals(15, g.stage_y);
			h.frames(60);
			assertEquals(528, Player.cha().x, 1);
			assertFalse(map.visr);
			// LEFT walks the cursor back, across the grid's first row and column, to rm_12_13
			Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 10);
			Player.press(h, KeyEvent.KEYCODE_DPAD_LEFT, 10);
			Player.press(h, KeyEvent.KEYCODE_BUTTON_B, 10);
			Player.until(h, "rm_12_13", 100);
			assertEquals(12, g.stage_x);
			assertEquals(13, g.stage_y);
			assertFalse("no pad on the way", GMLib.instance_exists(Obj_warp.class));

			// and by touch: the centre cell (action) opens the map, a tap on the rm_15_15 cell
			// chooses it (cells are 13x11 map pixels drawn 3 times larger, from the map's view),
			// a tap on the bottom strip confirms
			h.frames(30);
			h.tap(400, 280);
			h.frames(10);
			assertTrue("the map is open", map.visr);
			double x = 3 * (15 * 13 + 39 - 45 - map.viewX), y = 88 + 3 * (15 * 11 + 73 - 120 - map.viewY);
			h.tap(80 + (float) x, (float) y);
			h.frames(10);
			h.tap(400, 450);
			Player.until(h, "rm_15_15", 100);
			h.frames(30);
			assertEquals(15, g.stage_x);
			assertEquals(15, g.stage_y);
			assertEquals(528, Player.cha().x, 1);
		}
	}
}
