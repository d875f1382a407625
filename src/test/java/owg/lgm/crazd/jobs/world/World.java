package owg.lgm.crazd.jobs.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.robo.GameHost;

/** The way a player gets into the world: a new game from the menu, then the room of a job. */
final class World {
	static final int A = KeyEvent.KEYCODE_BUTTON_A, B = KeyEvent.KEYCODE_BUTTON_B, X = KeyEvent.KEYCODE_BUTTON_X,
			UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, LEFT = KeyEvent.KEYCODE_DPAD_LEFT,
			RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

	private World() {
	}

	/** Runs frames until the condition holds (at most n), and checks that no error came up. */
	static void until(GameHost host, int n, BooleanSupplier done) {
		for (int i = 0; i < n && !done.getAsBoolean(); i++) host.frames(1);
		assertNull(host.errorText());
	}

	/**
	 * Starts the game as one who has played before (so the menu offers a new game), and begins a
	 * new game on file 1 in beginner mode, easy, from the menu with the gamepad's B (action).
	 */
	static GameHost newGame() throws IOException {
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		files.mkdirs();
		Files.writeString(new File(files, "CrazdStorage.ini").toPath(), "[registry]\nneverplayed=0\n");
		GameHost host = GameHost.start();
		until(host, 4000, () -> !host.screen().equals("loading"));
		for (int i = 0; i < 40 && host.screen().equals("rm_warn"); i++) {
			host.tap(400, 240);
			host.frames(20);
		}
		until(host, 4000, () -> host.screen().equals("rm_menu") && GMLib.instance(Obj_menu2.class) != null
				&& GMLib.instance(Obj_menu2.class).may);
		for (int i = 0; i < 4 && host.screen().equals("rm_menu"); i++) {
			host.frames(40);
			host.key(B);
		}
		until(host, 400, () -> host.screen().equals("rm_15_15"));
		assertEquals("rm_15_15", host.screen());
		host.frames(30);
		return host;
	}

	/** A gamepad button held for a few frames, then released. */
	static void press(GameHost host, int code) {
		host.keyDown(code);
		host.frames(3);
		host.keyUp(code);
		host.frames(3);
	}

	static Obj_cha cha() {
		return GMLib.instance(Obj_cha.class);
	}

	/** Goes to the room rm_x_y the way the teleport does (Obj_cha's alarm 3), and puts the player at (px,py). */
	static void go(GameHost host, int x, int y, double px, double py) {
		CrazdGlobals.global.stage_x = x;
		CrazdGlobals.global.stage_y = y;
		cha().x = cha().mixx = px;
		cha().y = cha().miyy = py;
		cha().alarm[3] = 1;
		String room = "rm_" + x + "_" + y;
		until(host, 60, () -> host.screen().equals(room));
		assertEquals(room, host.screen());
		cha().x = px;
		cha().y = py;
		host.frames(2);
	}
}
