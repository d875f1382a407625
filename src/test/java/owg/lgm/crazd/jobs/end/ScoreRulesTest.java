package owg.lgm.crazd.jobs.end;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static owg.robo.Player.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.menus.endscores.Obj_endscores;
import owg.robo.GameHost;

/** The rules under the end screens: the ending's bonus by vars[54], the top five scores, the records that only grow. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

	@Test
	public void endingBonusTopFiveAndRecords() {
		try (GameHost host = GameHost.start()) {
			until(host, "rm_warn", 400);
			CrazdGlobals g = CrazdGlobals.global;
			// the ending chosen by vars[54]: the final boss adds 1000, running out of time takes 1000
			int base = CrazdScripts.calc_score();
			int[] bonus = new int[3];
			for (int v = 0; v < 3; v++) {
				g.vars[54] = v;
				bonus[v] = CrazdScripts.calc_final_score() - base;
			}
			assertArrayEquals(new int[] {0, 1000, -1000}, bonus);

			// top five: strict ">", a tie ranks below; a score below all five is not kept
			Obj_endscores me = new Obj_endscores(0, 0);
			CrazdScripts.read_records(me);
			assertEquals(Integer.MIN_VALUE, me.score1);
			for (int s : new int[] {50, 40, 30, 20, 10}) CrazdScripts.write_scores(me, s);
			assertEquals(0, CrazdScripts.write_scores(me, 60));
			assertEquals(3, CrazdScripts.write_scores(me, 40));
			assertEquals(5, CrazdScripts.write_scores(me, 5));
			Obj_endscores read = new Obj_endscores(0, 0);
			CrazdScripts.read_records(read);
			assertArrayEquals(new int[] {60, 50, 40, 40, 30}, new int[] {read.score1, read.score2, read.score3, read.score4, read.score5});

			// records only grow; the beaten flag is per mode; moad records deaths, else the crazy count
			g.moad = false;
			g.s_play = 500;
			g.crazy_num = 3;
			CrazdScripts.write_records(read);
			g.s_play = 100;
			g.moad = true;
			g.vars[16] = 4;
			CrazdScripts.write_records(read);
			Obj_endscores last = new Obj_endscores(0, 0);
			CrazdScripts.read_records(last);
			assertEquals(500, last.time);
			assertEquals(3, last.craz);
			assertEquals(4, last.deat);
			assertEquals(true, last.bea0 && last.bea1);
		}
	}
}
