package owg.lgm.crazd.jobs.end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static owg.robo.Player.*;

import android.view.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.roomfading.Obj_room_fader;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.lgm.crazd.timelines.finalboss.Tml_kill_finalboss7;
import owg.robo.GameHost;

/** The final boss's end, the gold item, rm_end, scores, credits, the very end and the records, in one run. */
@RunWith(RobolectricTestRunner.class)
public class EndingsTest {

	static String read(GameHost host, String name) throws Exception {
		return new String(Files.readAllBytes(new File(host.filesDir(), name).toPath()));
	}

	@Test
	public void goldItemToRecords() throws Exception {
		try (GameHost host = GameHost.start()) {
			toMenu(host);
			newGame(host, 0, 1);
			host.frames(20);
			// long play: the final boss is beaten; its timeline ends by fading to rm_finalexplain
			new Tml_kill_finalboss7(null).execute(Tml_kill_finalboss7.END_TIME);
			assertEquals(1, CrazdGlobals.global.vars[54]);
			// rm_finalexplain: the fade leaves the player on the gold item, which leads to rm_end
			until(host, "rm_end", 300);
			until(host, "rm_endscores", 2000);
			host.frames(5);
			String records = read(host, "CrazdRecords.ini");
			assertTrue(records, records.contains("[scores]\na=") && records.contains("b_0=1"));
			host.tap(400, 240);
			host.frames(40);
			host.tap(400, 240);
			until(host, "rm_credits", 100);
			until(host, "rm_veryend", 20000);
			host.frames(5);
			assertTrue(read(host, "CrazdStorage.ini").contains("win=1"));
			// Quit to Menu: select, confirm
			host.frames(20);
			host.tap(400, 350);
			host.frames(10);
			host.tap(400, 350);
			until(host, "rm_menu", 200);
			menuReady(host);
			// Options, then View Records: tap to select, tap to confirm
			DeathMusicSoundTest.menuButton(host, 470);
			DeathMusicSoundTest.menuButton(host, 380);
			until(host, "rm_records", 200);
			host.frames(20);
			host.tap(400, 240);
			until(host, "rm_menu", 200);
			host.frames(60);
			// one fader took the player back, no others are left behind
			assertEquals(0, GMLib.instance_number(Obj_room_fader.class));
			assertEquals("rm_menu", host.screen());
		}
	}
}
