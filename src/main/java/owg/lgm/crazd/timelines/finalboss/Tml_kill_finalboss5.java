/*
 * The fifth-defeat timeline uses track 20 instead of 22 while the dialogue plays. At 5 it creates
 * a box tied to self, then shows three lines, fading out each one 15 steps before the next or
 * before the end. At 430 it removes the box and self, spawns form 6 at self's coordinates and
 * switches to track 21.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form6;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_finalboss5 extends Timeline {

	public static final int END_TIME = 430;

	public final Entity self;

	Obj_converse converse;

	public Tml_kill_finalboss5(Entity self) {
		this.self = self;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// 415 is the time of the last fade-out case.
			converse.pos = 415.0;
			converse.s_sho = 0.1;
			CrazdGlobals.global.trackSet = 20;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "Urghhh...";
			break;
		case 90:
			converse.fadetyp = 1;
			break;
		case 105:
			converse.fadetyp = 0;
			// This longer line stays on screen from 105 to 300, nearly twice as long as the other
			// lines.
			converse.txt = "How is it that you have not touched me, and I am dying, and I have used every weapon I have on you, and you continue to gain strength?";
			break;
		case 300:
			converse.fadetyp = 1;
			break;
		case 315:
			converse.fadetyp = 0;
			converse.txt = "No matter, our fight goes on! I will not allow myself to go down yet!";
			break;
		case 415:
			converse.fadetyp = 1;
			break;
		case 430:
			// Here self is destroyed before form 6 is created, and the new instance takes its
			// position from self.x and self.y.
			converse.destroy();
			self.destroy();
			GMLib.instance_create(self.x, self.y, Obj_finalboss_form6.class);
			CrazdGlobals.global.trackSet = 21;
			break;
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
