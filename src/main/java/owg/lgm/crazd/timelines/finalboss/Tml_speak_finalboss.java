/*
 * Plays a short boss speech through an Obj_converse, then replaces self with Obj_finalboss_form1.
 * Time 5 creates the converse that the later steps use. Each line sets fadetyp to 0 with a new txt
 * and later to 1, and the next line follows 15 ticks after that.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form1;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_speak_finalboss extends Timeline {
	Obj_converse converse;
	
	public static final int END_TIME = 615;
	
	public final Entity self;
	public Tml_speak_finalboss(Entity self) {
		this.self = self;
	}
	
	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// pos gets the same value as the 600 step below.
			converse.pos = 600.0;
			converse.s_sho = 0.1;
			CrazdGlobals.global.trackSet = 22;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "Why, you can even come back from the dead.";
			break;
		case 140:
			converse.fadetyp = 1;
			break;
		case 155:
			converse.fadetyp = 0;
			converse.txt = "I now MUST know how you work.";
			break;
		case 355:
			converse.fadetyp = 1;
			break;
		case 370:
			converse.fadetyp = 0;
			converse.txt = "No worries though, I will make your death as quick and painless as possible.";
			break;
			
		case 600:
			converse.fadetyp = 1;
			break;
			
		// The new form is placed at self.x and self.y before self is destroyed, and trackSet goes
		// from 22 back to 15.
		case 615:
			converse.destroy();
			
			GMLib.instance_create(self.x, self.y, Obj_finalboss_form1.class);
			
			CrazdGlobals.global.trackSet = 15;
			
			self.destroy();
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
