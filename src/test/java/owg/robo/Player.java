package owg.robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.lgm.room.RoomData;

/**
 * What the play-through tests do as a player, on the host: wait, press a gamepad button, get from the start
 * to the menu, begin a new game, and go to a room the way the teleport does.
 */
public final class Player {
	public static final int A = KeyEvent.KEYCODE_BUTTON_A, B = KeyEvent.KEYCODE_BUTTON_B, X = KeyEvent.KEYCODE_BUTTON_X,
			Y = KeyEvent.KEYCODE_BUTTON_Y, UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

	private Player() {
	}

	/** Runs frames until the condition holds (at most n), and checks that no error came up. */
	public static void until(GameHost host, int n, BooleanSupplier done) {
		for (int i = 0; i < n && !done.getAsBoolean(); i++) host.frames(1);
		assertNull(host.errorText());
	}

	/** Runs frames until the screen is the room (at most n), and checks that it is. */
	public static void until(GameHost host, String room, int n) {
		until(host, n, () -> room.equals(host.screen()));
		assertEquals(room, host.screen());
	}

	/** A gamepad button held for 3 frames, then released, then the given frames. */
	public static void press(GameHost host, int code, int after) {
		host.keyDown(code);
		host.frames(3);
		host.keyUp(code);
		host.frames(after);
	}

	public static void press(GameHost host, int code) {
		press(host, code, 3);
	}

	/** As one who has played before (the storage's registry): the intro, skipped by taps, until the menu takes input. */
	public static void toMenu(GameHost host) throws IOException {
		File files = host.filesDir();
		files.mkdirs();
		Files.writeString(new File(files, "CrazdStorage.ini").toPath(), "[registry]\nwin=0\nneverplayed=0\nlastplayed=0\n");
		loaded(host);
		for (int i = 0; i < 40 && host.screen().equals("rm_warn"); i++) {
			host.tap(400, 240);
			host.frames(20);
		}
		until(host, "rm_menu", 4000);
		menuReady(host);
	}

	/**
	 * Runs frames until the loading screen has gone, and checks that no error came up. Its rooms are
	 * read on a thread of their own, which a busy machine may hold back for any number of frames, so
	 * the bound is in time.
	 */
	public static void loaded(GameHost host) {
		long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(2);
		until(host, Integer.MAX_VALUE, () -> !host.screen().equals("loading") || System.nanoTime() > end);
		assertNotEquals("loading", host.screen());
	}

	/** Waits until the menu takes input (Obj_loadM's cover has gone). */
	public static void menuReady(GameHost host) {
		until(host, 600, () -> GMLib.instance(Obj_menu2.class) != null && GMLib.instance(Obj_menu2.class).may);
	}

	/**
	 * From the menu, by the gamepad's B (action): New, the mode (0 Beginner, 1 Awesome), Easy, the file
	 * (1-3), until the game starts in rm_15_15. With saves (file > 1 here) the cursor starts on
	 * Continue, right of New.
	 */
	public static void newGame(GameHost host, int mode, int file) {
		menuReady(host);
		if (file > 1) press(host, LEFT, 20);
		press(host, B, 20);
		for (int i = 0; i < mode; i++) press(host, RIGHT);
		press(host, B, 20);
		press(host, B, 20);
		for (int i = 1; i < file; i++) press(host, RIGHT);
		press(host, B);
		until(host, "rm_15_15", 400);
		host.frames(40);
		land(host);
	}

	/** Starts the game and begins a new game: Beginner, Easy, file 1. */
	public static GameHost newGame() throws IOException {
		GameHost host = GameHost.start();
		toMenu(host);
		newGame(host, 0, 1);
		return host;
	}

	public static Obj_cha cha() {
		return GMLib.instance(Obj_cha.class);
	}

	/** Goes to the room rm_x_y the way the teleport does (Obj_cha's alarm 3), with the player at (px,py). */
	public static void enter(GameHost host, int x, int y, double px, double py) {
		CrazdGlobals.global.stage_x = x;
		CrazdGlobals.global.stage_y = y;
		cha().x = cha().mixx = px;
		cha().y = cha().miyy = py;
		cha().alarm[3] = 1;
		until(host, "rm_" + x + "_" + y, 60);
		cha().x = px;
		cha().y = py;
	}

	/** Whether the room is a world room, rm_x_y. */
	public static boolean world(RoomData r) {
		return r.info.name.matches("rm_\\d+_\\d+");
	}

	/** Goes to the world room as {@link #enter} does, healed first, so the hurts of earlier rooms do not add up. */
	public static void enter(GameHost host, RoomData r, double px, double py) {
		String[] cell = r.info.name.split("_");
		CrazdScripts.heal_player();
		enter(host, Integer.parseInt(cell[1]), Integer.parseInt(cell[2]), px, py);
	}

	/** Goes to the room rm_x_y as {@link #enter} does, and lets the player land. */
	public static void go(GameHost host, int x, int y, double px, double py) {
		enter(host, x, y, px, py);
		land(host);
	}

	/** Runs frames until the player stands still (at most 60). */
	public static void land(GameHost host) {
		double[] last = { Double.NaN };
		until(host, 60, () -> {
			boolean still = cha().y == last[0] && cha().vspeed == 0;
			last[0] = cha().y;
			return still;
		});
	}
}
