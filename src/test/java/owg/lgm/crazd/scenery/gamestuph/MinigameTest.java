package owg.lgm.crazd.scenery.gamestuph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_ice;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.robo.GameHost;
import owg.robo.Player;

/**
 * The match minigame's rule for a wrong shot (the right shot and the timer are played in
 * CarnivalTest): once loaded, the first room gets the minigame objects and the engine steps them.
 */
@RunWith(RobolectricTestRunner.class)
public class MinigameTest {
	GameHost host;

	@Before
	public void start() {
		host = GameHost.start();
		Player.loaded(host);
		CrazdGlobals.global.b_coins = 50;
	}

	@After
	public void stop() {
		host.close();
	}

	/** A shot of the given kind fired into a fire target (typ 0), with the player and HUD there for one step. */
	Obj_gametarget shoot(Class<? extends Entity> shot) {
		// The player the shot comes from and the HUD that shows the coins lost; neither steps nor
		// draws, as this room is no place for them.
		new Obj_crazy(64, 64) {
			@Override public void step() {}
			@Override public void render() {}
		};
		new Obj_cha(64, 240) {
			@Override public void step() {}
			@Override public void render() {}
		};
		Obj_gametarget t = GMLib.instance_create(320, 240, Obj_gametarget.class);
		t.typ = 0;
		GMLib.instance_create(320, 240, shot);
		host.frames(1);
		assertNull(host.errorText());
		assertEquals(-1, t.fad);
		return t;
	}

	@Test
	public void wrongShotCostsCoins() {
		shoot(Obj_cha_ice.class);
		assertEquals(0, GMLib.instances(Obj_coinC.class).length);
		assertEquals(50 - (CrazdScripts.calc_level() + 5), CrazdGlobals.global.b_coins);
	}
}
