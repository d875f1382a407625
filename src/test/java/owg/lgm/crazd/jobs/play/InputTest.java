package owg.lgm.crazd.jobs.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.main.CrazdController;
import owg.lgm.in.KeyEventType;
import owg.robo.GameHost;
import owg.robo.Player;

/** Touch grid, virtual pad and gamepad in play, through CrazdActivity's handlers. */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

	private static String touch(GameHost h, float x, float y) {
		h.down(x, y);
		h.frames(1);
		String keys = Play.held();
		h.up(x, y);
		h.frames(2);
		return keys;
	}

	private static String pad(GameHost h, int code) {
		h.keyDown(code);
		h.frames(1);
		String keys = Play.held();
		h.keyUp(code);
		h.frames(2);
		return keys;
	}

	@Test
	public void touchAndGamepadGiveTheirKeysInPlay() throws Exception {
		try (GameHost h = Player.newGame()) {
			// walk off the statue, so DOWN and action there do nothing else
			h.down(80, 280);
			h.frames(15);
			h.up(80, 280);
			h.frames(20);

			// the touch grid's nine cells (the grid is x 160|640, y 200|360 on 800x480)
			assertEquals("LEFT UP C", touch(h, 80, 100));
			assertEquals("UP C", touch(h, 400, 100));
			assertEquals("RIGHT UP C", touch(h, 720, 100));
			assertEquals("LEFT", touch(h, 80, 280));
			assertEquals("X", touch(h, 400, 280));
			assertEquals("RIGHT", touch(h, 720, 280));
			assertEquals("DOWN", touch(h, 400, 420));
			assertEquals("Z", touch(h, 720, 420));
			// the overlay is drawn in play: the held cell is highlighted by render
			h.down(80, 280);
			h.frames(1);
			java.lang.reflect.Field grid = CrazdController.class.getDeclaredField("grid");
			grid.setAccessible(true);
			assertTrue(((boolean[][]) grid.get(Play.in()))[1][0]);
			h.up(80, 280);
			h.frames(2);

			// the virtual pad (chosen in the controls menu): left pad at (53,240), right pad at (747,240)
			GMLib.instance(Obj_keyboard.class).touchGrid = false;
			assertEquals("LEFT", touch(h, 23, 240));
			assertEquals("UP", touch(h, 53, 195));
			assertEquals("DOWN", touch(h, 53, 285));
			assertEquals("Z", touch(h, 707, 240));
			assertEquals("X", touch(h, 787, 240));
			assertEquals("C", touch(h, 747, 285));
			assertEquals("SPACE", touch(h, 747, 195));
			h.frames(20);
			h.back();
			h.frames(20);
			GMLib.instance(Obj_keyboard.class).touchGrid = true;

			// the gamepad's buttons and d-pad
			assertEquals("C", pad(h, KeyEvent.KEYCODE_BUTTON_A));
			assertEquals("X", pad(h, KeyEvent.KEYCODE_BUTTON_B));
			assertEquals("Z", pad(h, KeyEvent.KEYCODE_BUTTON_X));
			assertEquals("LEFT", pad(h, KeyEvent.KEYCODE_DPAD_LEFT));
			assertEquals("RIGHT", pad(h, KeyEvent.KEYCODE_DPAD_RIGHT));
			assertEquals("UP", pad(h, KeyEvent.KEYCODE_DPAD_UP));
			assertEquals("DOWN", pad(h, KeyEvent.KEYCODE_DPAD_DOWN));
			// A held makes the player jump
			double y = Player.cha().y;
			h.keyDown(KeyEvent.KEYCODE_BUTTON_A);
			h.frames(6);
			assertTrue(Player.cha().y < y - 10);
			h.keyUp(KeyEvent.KEYCODE_BUTTON_A);
			h.frames(40);
			// one press gives one PRESS event (F0.1), also when released within the same update
			h.keyDown(KeyEvent.KEYCODE_BUTTON_Y);
			h.frames(1);
			assertEquals(1, presses(KeyEventType.PRESS));
			h.keyUp(KeyEvent.KEYCODE_BUTTON_Y);
			h.frames(1);
			assertEquals(1, presses(KeyEventType.RELEASE));
			h.frames(20);
			h.key(KeyEvent.KEYCODE_BUTTON_Y);
			h.frames(1);
			assertEquals(1, presses(KeyEventType.PRESS));
		}
	}

	private static int presses(KeyEventType type) {
		int n = 0;
		for (KeyEventType t : Play.in().getKeyEvents().types)
			if (t == type) n++;
		return n;
	}
}
