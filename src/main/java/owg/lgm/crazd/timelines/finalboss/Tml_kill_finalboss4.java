/*
 * The fourth-defeat timeline has only two lines of dialogue. At 5 it creates the box on self and
 * sets track 22. It fades each line in at 20 and 135 and out at 120 and 265. At END_TIME (280) it
 * removes the box, creates form 5 at self's position and restores track 15.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form5;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_finalboss4 extends Timeline {

	public static final int END_TIME = 280;
	public final Entity self;

	Obj_converse converse;

	public Tml_kill_finalboss4(Entity self) {
		this.self = self;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// 265 is the time of the last fade-out case.
			converse.pos = 265.0;
			converse.s_sho = 0.1;
			CrazdGlobals.global.trackSet = 22;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "You are far stronger than expected.";
			break;
		case 120:
			converse.fadetyp = 1;
			break;
		case 135:
			converse.fadetyp = 0;
			converse.txt = "But a game of hide and seek will surely end this.";
			break;
		case 265:
			converse.fadetyp = 1;
			break;
		// Unlike the final steps of stages 1 to 3, this one destroys only the dialogue box and
		// leaves self in place.
		case END_TIME:
			converse.destroy();
			GMLib.instance_create(self.x, self.y, Obj_finalboss_form5.class);
			CrazdGlobals.global.trackSet = 15;
			break;
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
