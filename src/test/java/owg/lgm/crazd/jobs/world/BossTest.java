package owg.lgm.crazd.jobs.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static owg.lgm.crazd.jobs.world.World.*;

import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette_dead;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.bosses.spinner.Obj_spinner_dead;
import owg.lgm.crazd.bosses.tommy.Obj_tommy;
import owg.robo.GameHost;

@RunWith(RobolectricTestRunner.class)
public class BossTest {

	static int life(Entity boss) throws Exception {
		return boss.getClass().getField("life").getInt(boss);
	}

	/** Walks right into the room's activator, then stomps the boss whenever it can be hit, until it dies. */
	static <B extends Entity> void fight(GameHost host, int x, int y, Class<B> type, Predicate<B> open) throws Exception {
		go(host, x, y, 200, 400);
		host.keyDown(RIGHT);
		until(host, 200, () -> GMLib.instance(type) != null);
		host.keyUp(RIGHT);
		B boss = GMLib.instance(type);
		System.out.println(type.getSimpleName() + " " + boss + " life " + (boss == null ? -1 : life(boss)));
		int hits = 0;
		String room = host.screen();
		for (int i = 0; i < 6000 && !boss.isDisposed() && host.screen().equals(room); i++) {
			CrazdGlobals.global.crazy = 0;
			if (cha().x < 40 || cha().x > 600) { cha().x = 320; cha().y = 400; }
			if (open.test(boss) && boss.y > 120 && boss.y < 380 && boss.x > 48 && boss.x < 592) {
				int before = life(boss);
				cha().x = boss.x;
				cha().y = boss.y - 40;
				cha().vspeed = 3;
				host.frames(4);
				if (life(boss) < before) hits++;
				System.out.println(" hit? " + before + " -> " + life(boss) + " at " + i + " boss " + boss.x + "," + boss.y + " cha " + cha().x + "," + cha().y + " " + cha().vspeed);
			} else host.frames(1);
		}
		System.out.println(type.getSimpleName() + " disposed " + boss.isDisposed() + " hits " + hits + " screen " + host.screen());
	}

	@Test
	public void bosses() throws Exception {
		try (GameHost host = newGame()) {
			fight(host, 18, 7, Obj_spinner.class, b -> b.can_hit == 1);
			System.out.println("spinner dead " + GMLib.instance(Obj_spinner_dead.class) + " v25 " + CrazdGlobals.global.vars[25]);
			fight(host, 2, 5, Obj_rokkette.class, b -> b.can_hit == 1);
			System.out.println("rokkette dead " + GMLib.instance(Obj_rokkette_dead.class) + " v28 " + CrazdGlobals.global.vars[28]);
			fight(host, 39, 18, Obj_tommy.class, b -> b.can_hit == 1 && b.mode == 0);
			System.out.println("tommy v34 " + CrazdGlobals.global.vars[34]);
		}
	}
}
