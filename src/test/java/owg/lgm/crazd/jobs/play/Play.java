package owg.lgm.crazd.jobs.play;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.robolectric.RuntimeEnvironment;
import owg.lgm.GMLib;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.main.CrazdController;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.robo.GameHost;

/**
 * How a player reaches play in these tests: a storage file of an earlier run (so not the first
 * run), the intro, and a new game from the menu (Beginner, Easy, file 1) into rm_15_15. Surface
 * points are the room's plus 80 in x (a 640x480 room letterboxed into 800x480).
 */
final class Play {
	static GameHost newGame() throws IOException {
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		Files.writeString(new File(files, "CrazdStorage.ini").toPath(), "[registry]\nneverplayed=0\n");
		GameHost h = GameHost.start();
		until(h, "rm_warn", 600);
		h.tap(400, 240);
		h.frames(20);
		h.tap(400, 240);
		h.frames(20);
		h.back();
		until(h, "rm_menu", 600);
		h.frames(220);
		// New, Beginner, Easy, File 1: each tapped twice (select, then confirm)
		for (int x : new int[] { 150, 270, 220, 220 }) {
			if (!h.screen().equals("rm_menu")) break;
			h.tap(x, 360);
			h.frames(5);
			h.tap(x, 360);
			h.frames(20);
		}
		until(h, "rm_15_15", 100);
		h.frames(40);
		return h;
	}

	static void until(GameHost h, String room, int frames) {
		for (int i = 0; i < frames && !h.screen().equals(room); i++) h.frames(1);
		if (!h.screen().equals(room)) throw new AssertionError("expected " + room + ", at " + h.screen() + " " + h.errorText());
	}

	static Obj_cha cha() {
		return GMLib.instance(Obj_cha.class);
	}

	static CrazdController in() {
		return (CrazdController) Engine.EN.in;
	}

	/** The keys held now, in CrazdController's order (SPACE, DOWN, Z, X, LEFT, RIGHT, UP, C, ESCAPE). */
	static String held() {
		StringBuilder s = new StringBuilder();
		for (VK k : new VK[] { VK.SPACE, VK.DOWN, VK.Z, VK.X, VK.LEFT, VK.RIGHT, VK.UP, VK.C, VK.ESCAPE })
			if (in().isKeyDown(k)) s.append(s.length() == 0 ? "" : " ").append(k.name());
		return s.toString();
	}
}
