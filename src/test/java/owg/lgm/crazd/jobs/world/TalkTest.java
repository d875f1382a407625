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
import owg.lgm.crazd.scenery.Obj_life_salesman;
import owg.lgm.plaf.Engine;
import owg.robo.GameHost;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {

	@Test
	public void talk() throws Exception {
		try (GameHost host = newGame()) {
			CrazdGlobals.global.b_coins = 300;
			go(host, 16, 15, 224, 400);
			Obj_life_salesman s = GMLib.instance(Obj_life_salesman.class);
			System.out.println("salesman " + s + " cha " + cha().x + "," + cha().y);
			cha().x = s.x; cha().y = s.y;
			press(host, B);
			System.out.println("act " + Engine.EN.act);
			for (int i = 0; i < 4; i++) {
				host.frames(25);
				CrazdDialog d = Engine.EN.act instanceof CrazdDialog ? (CrazdDialog) Engine.EN.act : null;
				System.out.println("act " + Engine.EN.act + " coins " + CrazdGlobals.global.b_coins);
				press(host, B);
			}
			host.frames(10);
			System.out.println("act " + Engine.EN.act + " coins " + CrazdGlobals.global.b_coins + " v49 " + CrazdGlobals.global.vars[49]);
		}
	}
}
