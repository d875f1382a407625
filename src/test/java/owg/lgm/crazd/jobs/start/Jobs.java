package owg.lgm.crazd.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import owg.lgm.GMLib;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.robo.GameHost;
import owg.robo.Player;

/** The player's input on the start screens, in room coordinates (the room is letterboxed into 800x480). */
final class Jobs {
	/** Row of Obj_menu2's buttons (rm_menu places it at y 192). */
	static final int ROW = 192 + 168;

	/** A tap at room coordinates. */
	static void tap(GameHost host, double x, double y) {
		host.tap((float) x + (GameHost.WIDTH - 640) / 2, (float) y);
		host.frames(15);
	}

	/** Obj_menu2's button i of n: a tap selects it (unless it is selected), the next runs it. */
	static void choose(GameHost host, int i, int n) {
		double x = n == 2 ? 200 + 240 * i : ((6 - n) * 10 + 100) * (i - (n - 1) / 2.0) + 320;
		if (field(menu(), "m_p") != i) tap(host, x, ROW);
		assertEquals("button selected", i, field(menu(), "m_p"));
		tap(host, x, ROW);
	}

	static Obj_menu2 menu() {
		return GMLib.instance(Obj_menu2.class);
	}

	/** Boots through the intro by taps, skipping its end with Back. */
	static void toMenu(GameHost host) {
		Player.loaded(host);
		assertEquals("rm_warn", host.screen());
		tap(host, 320, 240);
		tap(host, 320, 240);
		host.back();
		host.frames(30);
		assertEquals("rm_menu", host.screen());
	}

	/** Waits until Obj_menu2 takes input (Obj_loadM's cover has gone). */
	static void waitMenu(GameHost host) {
		for (int i = 0; i < 400 && !menu().may; i++) host.frames(1);
		assertTrue("the menu takes input", menu().may);
		host.frames(15);
	}

	static int field(Object o, String name) {
		return ((Number) value(o.getClass(), o, name)).intValue();
	}

	/** A field that the game keeps to itself (o null for a static one). */
	static Object value(Class<?> c, Object o, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static String read(GameHost host, String file) {
		try {
			return new String(Files.readAllBytes(host.filesDir().toPath().resolve(file)), "UTF-8");
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
