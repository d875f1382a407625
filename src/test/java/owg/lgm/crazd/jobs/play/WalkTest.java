package owg.lgm.crazd.jobs.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_die;
import owg.lgm.crazd.character.Obj_cha_music;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.robo.GameHost;
import owg.robo.Player;

/** Play by touch from a new game, then the damage, death and coin rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

	/** Holds LEFT (the grid's left cell) until the room changes; returns the new room. */
	private static String walkLeftOut(GameHost h) {
		String room = h.screen();
		h.down(80, 280);
		for (int i = 0; i < 200 && h.screen().equals(room); i++) h.frames(1);
		h.up(80, 280);
		return h.screen();
	}

	@Test
	public void playWalksJumpsSingsCollectsIsHurtAndLeavesAtTheEdges() throws Exception {
		try (GameHost h = Player.newGame()) {
			CrazdGlobals g = CrazdGlobals.global;
			Obj_cha cha = Player.cha();
			double y = cha.y;
			// jump: the grid's top row
			h.down(400, 100);
			h.frames(6);
			h.up(400, 100);
			assertTrue(cha.y < y - 10);
			h.frames(60);
			assertEquals(y, cha.y, 0);
			// the power the save allows (the microphone: singing)
			g.get_micro = true;
			double energy = g.energy;
			h.tap(720, 420);
			assertEquals(energy - 10, g.energy, 0.5);
			assertEquals(12, GMLib.instance_number(Obj_cha_music.class));
			h.frames(500);

			// walk left: rm_14_15, then rm_13_15 with its coin, then rm_12_15 with a life upgrade and an enemy
			assertEquals("rm_14_15", walkLeftOut(h));
			assertEquals(14, g.stage_x);
			assertEquals(15, g.stage_y);
			assertTrue(cha.x > 560); // entered at the east side
			int coins = CrazdScripts.calc_coins();
			assertEquals("rm_13_15", walkLeftOut(h));
			assertEquals("rm_12_15", walkLeftOut(h));
			assertEquals(coins + 1, CrazdScripts.calc_coins());
			assertEquals(12, g.stage_x);
			Obj_crazy crazy = GMLib.instance(Obj_crazy.class);
			h.down(80, 280);
			for (int i = 0; i < 100 && !cha.hurt; i++) h.frames(1);
			h.up(80, 280);
			assertTrue(g.life1);
			assertEquals(0.9, g.multiply, 1e-9);
			assertTrue(cha.hurt);
			// the upgrade healed the crazy meter to 0; the enemy's hit adds floor(45 * (0.9 - 0.2)) = 31
			assertTrue(crazy.amt > 30);

			// rules: a hit while hurt counts once; Awesome mode hits the health instead
			double amt = crazy.amt;
			CrazdScripts.damage(45);
			assertEquals(amt, crazy.amt, 1e-9);
			h.frames(40);
			assertFalse(cha.hurt);
			g.moad = true;
			CrazdScripts.damage(45);
			assertEquals(45 / 3.0 * 0.9 / 160, g.helt_perc, 1e-9);
			// death: full health used makes one Obj_cha_die and counts one death
			int deaths = g.vars[16];
			g.helt_perc = 1;
			h.frames(3);
			assertEquals(deaths + 1, g.vars[16]);
			assertEquals(1, GMLib.instance_number(Obj_cha_die.class));
			// coins: the count is the collected coin flags, plus the bag coins for calc_coins_2
			g.b_coins = 3;
			assertEquals(coins + 1 + 3, CrazdScripts.calc_coins_2());
			// hitboxes: spr_slick's 32 px box scaled once by the image scale, mirrored too
			Entity slick = new Entity(100, 100, 0, false, true, false, "spr_slick", null);
			slick.image_xscale = 2;
			assertEquals(68, slick.bbox_left(), 0);
			assertEquals(131, slick.bbox_right(), 0);
			slick.image_xscale = -1;
			assertEquals(84, slick.bbox_left(), 0);
			assertEquals(115, slick.bbox_right(), 0);
		}
	}
}
