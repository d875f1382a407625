package owg.lgm.crazd.jobs.end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static owg.robo.Player.*;

import android.view.KeyEvent;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form7_counter;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_ending;
import owg.lgm.crazd.etc.Obj_credits_control;
import owg.lgm.crazd.etc.Obj_credits_text;
import owg.lgm.crazd.etc.Obj_gameend_check;
import owg.lgm.crazd.hud.Obj_background;
import owg.lgm.crazd.timelines.finalboss.Tml_kill_finalboss7;
import owg.robo.GameHost;

/** The other endings and end menus: Awesome mode's gold ending and Continue Playing, full completion, running out of time, reload and quit game. */
@RunWith(RobolectricTestRunner.class)
public class EndingBranchesTest {

	static final int X0 = DeathMusicSoundTest.X0;

	/** From the menu: new game in the mode (0 Beginner, 1 Awesome), Easy, file slot 1-3; then a save at the start statue. */
	static void savedNewGame(GameHost host, int mode, int file) {
		newGame(host, mode, file);
		host.frames(20);
		host.down(X0 + 320, 420);
		host.frames(10);
		host.up(X0 + 320, 420);
		host.frames(30);
		assertTrue(new File(host.filesDir(), "CrazdSave" + file).exists());
	}

	/** rm_credits, where the scroll has reached its last line: it stops and fades to rm_veryend. */
	static void creditsEnd(GameHost host) {
		until(host, "rm_credits", 100);
		host.frames(2);
		Obj_credits_control control = GMLib.instance(Obj_credits_control.class);
		control.current = Arrays.asList(control.text).indexOf("THE END");
		control.alarm[0] = 1;
		host.frames(2);
		for (Obj_credits_text t : GMLib.instances(Obj_credits_text.class)) if (t.text.equals("THE END")) t.y = 241;
		until(host, "rm_veryend", 200);
		host.frames(20);
	}

	/** The last steps of the final boss's countdown (form 7) run out in play: rm_endscores, then its two pages. */
	static void timeOut(GameHost host) {
		GMLib.instance_create(0, 0, Obj_finalboss_form7_counter.class).alarm[9] = 20;
		until(host, "rm_endscores", 200);
		assertEquals(2, CrazdGlobals.global.vars[54]);
		host.frames(20);
		host.tap(400, 240);
		host.frames(40);
		host.tap(400, 240);
		creditsEnd(host);
	}

	@Test
	public void endingBranches() throws Exception {
		try (GameHost host = GameHost.start()) {
			CrazdGlobals g = CrazdGlobals.global;
			toMenu(host);
			savedNewGame(host, 1, 1);
			assertTrue(g.moad);

			// Awesome mode: the final boss's end, the gold item, rm_end (which removes the player), scores, credits
			new Tml_kill_finalboss7(null).execute(Tml_kill_finalboss7.END_TIME);
			until(host, "rm_end", 300);
			host.frames(2);
			Obj_ending ending = GMLib.instance(Obj_ending.class);
			ending.timeline_position = ending.timeline.getEndTime() - 10;
			until(host, "rm_endscores", 300);
			host.frames(20);
			host.tap(400, 240);
			creditsEnd(host);
			assertEquals(0, GMLib.instance_number(Obj_cha.class));
			// Continue Playing is selected: one tap confirms; the player starts again at rm_15_15
			host.tap(X0 + 320, 260);
			until(host, "rm_15_15", 200);
			host.frames(2);
			assertEquals(1, GMLib.instance_number(Obj_cha.class));
			assertEquals(528, GMLib.instance(Obj_cha.class).x, 0);
			assertEquals(1, GMLib.instance_number(Obj_background.class));
			assertEquals("error screen", null, host.errorText());
			host.frames(30);

			// full completion (long play): every block found, both quests done; the player comes to rm_32_6
			g.vars[50] = 2;
			g.vars[68] = 3;
			g.vars[69] = 3;
			while (CrazdScripts.calc_percent() < 100) g.vars[51]++;
			new File(host.filesDir(), "CrazdRecords.ini").delete();
			g.stage_x = 32;
			g.stage_y = 6;
			GMLib.instance(Obj_cha.class).alarm[3] = 1;
			until(host, "rm_32_6", 100);
			host.frames(2);
			Obj_gameend_check check = GMLib.instance(Obj_gameend_check.class);
			assertTrue(check != null && !check.isDisposed());
			// its last line has been shown
			for (int i = 0; i < 6; i++) check.alarmTriggered(0);
			check.alarm[0] = 1;
			until(host, "rm_totalcomplete", 200);
			host.frames(5);
			String records = EndingsTest.read(host, "CrazdRecords.ini");
			assertTrue(records, records.contains("b_1=1") && records.contains("percent=100"));
			// Quit to Menu: tap to select, tap to confirm
			host.frames(20);
			host.tap(X0 + 320, 380);
			host.frames(10);
			host.tap(X0 + 320, 380);
			until(host, "rm_menu", 200);

			// Beginner mode, file 2: the final boss's time runs out
			savedNewGame(host, 0, 2);
			assertFalse(g.moad);
			timeOut(host);
			// Restart from Last Save is selected: one tap reloads save 2
			host.tap(X0 + 320, 290);
			until(host, "rm_15_15", 200);
			host.frames(30);
			assertEquals(0, g.vars[54]);
			assertEquals(1, GMLib.instance_number(Obj_cha.class));

			// again, then Quit Game: the app exits
			timeOut(host);
			host.tap(X0 + 320, 410);
			host.frames(10);
			host.tap(X0 + 320, 410);
			for (int i = 0; i < 100 && host.exitStatus() == null; i++) host.frames(1);
			assertEquals(Integer.valueOf(0), host.exitStatus());
		}
	}
}
