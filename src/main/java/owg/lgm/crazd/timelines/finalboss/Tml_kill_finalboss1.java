/*
 * A timeline for the boss's first defeat. At time 5 it creates a dialogue box tied to self and
 * switches the music track to 22. It then shows three lines; each is set with fadetyp 0, faded out
 * with fadetyp 1, and followed 15 steps later by the next. At 345 the box is removed, self is
 * replaced by form 2 at the same position, and the track goes back to 15.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form2;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_finalboss1 extends Timeline {

	public static final int END_TIME = 345;

	public final Entity self;

	Obj_converse converse;

	public Tml_kill_finalboss1(Entity self) {
		this.self = self;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// pos matches the time of the last fade-out case, 330.
			converse.pos = 330.0;
			converse.s_sho = 0.1;
			CrazdGlobals.global.trackSet = 22;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "I see now that my weapons are not strong enough for you...";
			break;
		case 120:
			converse.fadetyp = 1;
			break;
		case 135:
			converse.fadetyp = 0;
			converse.txt = "...let's see how well you can dodge...";
			break;
		case 245:
			converse.fadetyp = 1;
			break;
		case 260:
			converse.fadetyp = 0;
			converse.txt = "FALLING BOULDERS!";
			break;
		case 330:
			converse.fadetyp = 1;
			break;
		case 345:
			converse.destroy();
			GMLib.instance_create(self.x, self.y, Obj_finalboss_form2.class);
			CrazdGlobals.global.trackSet = 15;
			self.destroy();
			break;
		}
	}

	@Override
	public int getEndTime() {
		// The literal 345 matches END_TIME, which is also the time of the final case.
		return 345;
	}
}
