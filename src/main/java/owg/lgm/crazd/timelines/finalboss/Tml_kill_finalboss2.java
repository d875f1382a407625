/*
 * The second-defeat timeline follows the same plan: at 5 it creates a dialogue box on self and
 * sets track 22. It then shows three lines, with a fade-out 15 steps before each new line. At 305
 * it removes the box, spawns form 3 where self stands, restores track 15 and destroys self.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form3;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_finalboss2 extends Timeline {

	public static final int END_TIME = 305;

	public final Entity self;

	Obj_converse converse;

	public Tml_kill_finalboss2(Entity self) {
		this.self = self;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// 290 is the time of the last fade-out case below.
			converse.pos = 290.0;
			converse.s_sho = 0.1;
			CrazdGlobals.global.trackSet = 22;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "Hm, not even boulders can stop you.";
			break;
		case 120:
			converse.fadetyp = 1;
			break;
		case 135:
			converse.fadetyp = 0;
			converse.txt = "...but perhaps...";
			break;
		case 205:
			converse.fadetyp = 1;
			break;
		case 220:
			converse.fadetyp = 0;
			converse.txt = "...lava can.";
			break;
		case 290:
			converse.fadetyp = 1;
			break;
		case 305:
			converse.destroy();
			// Form 3 is created at self's position before self is destroyed.
			GMLib.instance_create(self.x, self.y, Obj_finalboss_form3.class);
			CrazdGlobals.global.trackSet = 15;
			self.destroy();
			break;
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
