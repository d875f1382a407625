package owg.lgm.crazd.jobs.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static owg.lgm.crazd.jobs.world.World.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.scenery.gamestuph.*;
import owg.lgm.plaf.Engine;
import owg.robo.GameHost;

@RunWith(RobolectricTestRunner.class)
public class CarnivalTest {

	/** Answers the open dialog's messages with action (B), taking the first option each time. */
	static int answer(GameHost host) {
		int n = 0;
		for (; n < 10 && Engine.EN.act instanceof CrazdDialog; n++) {
			host.frames(22);
			press(host, B);
		}
		host.frames(3);
		return n;
	}

	static void desk(GameHost host, int x) {
		go(host, x, 13, 64, 416);
		host.frames(10);
		press(host, B);
		System.out.println("desk " + x + " act " + Engine.EN.act);
		System.out.println("answers " + answer(host));
	}

	@Test
	public void carnival() throws Exception {
		try (GameHost host = newGame()) {
			CrazdGlobals.global.b_coins = 300;
			long t0 = System.currentTimeMillis();
			for (int i = 0; i < 3; i++) desk(host, 32);
			System.out.println("tickets " + CrazdGlobals.global.vars[45] + " coins " + CrazdGlobals.global.b_coins);
			desk(host, 33);
			System.out.println("tickets " + CrazdGlobals.global.vars[45] + " ctl " + GMLib.instance(Obj_catch_game_controller.class) + " timer " + GMLib.instance(Obj_minigame_timer.class));
			int c = CrazdGlobals.global.b_coins;
			until(host, 1500, () -> GMLib.instance(Obj_catch_game_controller.class) == null);
			System.out.println("catch over " + (CrazdGlobals.global.b_coins - c) + " " + host.screen() + " t " + (System.currentTimeMillis() - t0));
			desk(host, 34);
			System.out.println("tickets " + CrazdGlobals.global.vars[45] + " ctl " + GMLib.instance(Obj_match_game_controller.class));
			CrazdGlobals.global.get_micro = true;
			CrazdGlobals.global.energy = 100;
			until(host, 300, () -> GMLib.instance(Obj_gametarget.class) != null && GMLib.instance(Obj_gametarget.class).image_alpha >= 1);
			Obj_gametarget t = GMLib.instance(Obj_gametarget.class);
			CrazdGlobals.global.vars[3] = t.typ == 0 ? 1 : 2;
			int c0 = GMLib.instances(Obj_coinC.class).length;
			System.out.println("energy " + CrazdGlobals.global.energy);
			press(host, RIGHT);
			host.keyDown(A);
			host.frames(2);
			until(host, 40, () -> cha().vspeed >= 0);
			t.x = cha().x + 80; t.y = cha().y;
			System.out.println("apex " + cha().y + " dir " + cha().dir);
			press(host, X);
			host.keyUp(A);
			host.frames(20);
			System.out.println("typ " + t.typ + " fad " + t.fad + " coinC " + (GMLib.instances(Obj_coinC.class).length - c0) + " energy " + CrazdGlobals.global.energy);
			until(host, 1500, () -> GMLib.instance(Obj_match_game_controller.class) == null);
			host.frames(30);
			System.out.println("match over targets " + GMLib.instances(Obj_gametarget.class).length + " rings " + GMLib.instances(Obj_fireting.class).length + GMLib.instances(Obj_iceting.class).length + " timer " + GMLib.instance(Obj_minigame_timer.class));
			desk(host, 35);
			Obj_gems_game_controller g = GMLib.instance(Obj_gems_game_controller.class);
			System.out.println("tickets " + CrazdGlobals.global.vars[45] + " ctl " + g);
			until(host, 300, () -> g.visible && g.vspeed == 0 && g.y > 300);
			System.out.println("gem " + g.x + "," + g.y + " cha " + cha().x);
			for (int i = 0; i < 200 && Math.abs(cha().x - g.x) > 6; i++) {
				int k = cha().x < g.x ? RIGHT : LEFT;
				host.keyDown(k); host.frames(1); host.keyUp(k);
			}
			host.frames(10);
			c0 = GMLib.instances(Obj_coinC.class).length;
			int w = 0;
			for (; w < 12 && g.visible; w++) press(host, B);
			System.out.println("presses " + w + " coins " + (GMLib.instances(Obj_coinC.class).length - c0) + " cha " + cha().x);
			until(host, 1500, () -> GMLib.instance(Obj_gems_game_controller.class) == null);
			System.out.println("polish over " + host.screen() + " t " + (System.currentTimeMillis() - t0));
		}
	}
}
