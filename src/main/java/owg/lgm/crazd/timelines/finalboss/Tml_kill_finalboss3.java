/*
 * The third-defeat timeline creates a dialogue box tied to self at time 5 and switches to track
 * 22. It then shows three lines, each later faded out with fadetyp 1, and the next line comes 15
 * steps after each fade-out. At END_TIME (415) it removes the box, spawns form 4 in self's place,
 * restores track 15 and destroys self.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form4;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_finalboss3 extends Timeline {

	public static final int END_TIME = 415;
	public final Entity self;

	Obj_converse converse;

	public Tml_kill_finalboss3(Entity self) {
		this.self = self;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// 400 is the time of the last fade-out case.
			converse.pos = 400.0;
			converse.s_sho = 0.1;
			CrazdGlobals.global.trackSet = 22;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "Your dodging skills are excellent...";
			break;
		case 120:
			converse.fadetyp = 1;
			break;
		case 135:
			converse.fadetyp = 0;
			converse.txt = "...but your attacks remain weak...";
			break;
		case 265:
			converse.fadetyp = 1;
			break;
		case 280:
			converse.fadetyp = 0;
			converse.txt = "A little electricity always slows people down.";
			break;
		case 400:
			converse.fadetyp = 1;
			break;
		// The case label uses END_TIME so that the final step and getEndTime cannot drift apart.
		case END_TIME:
			converse.destroy();
			GMLib.instance_create(self.x, self.y, Obj_finalboss_form4.class);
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
