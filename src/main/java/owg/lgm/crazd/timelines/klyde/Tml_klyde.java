/*
 * Drives a looping 453-frame attack pattern for an Obj_magician. At frames 0, 95, 228 and 323,
 * self jumps to a fixed x or y and moves along that edge at a speed derived from timehit. Shots
 * fire at those frames and in between. Frame 453 resets timeline_position to 0 and increments
 * mycount, so the pattern repeats. Frame 0 compares mycount with phart to replace the normal shot
 * with a single Obj_magic_shot2 and reset the counter.
 */
package owg.lgm.crazd.timelines.klyde;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.klyde.Obj_magic_shot;
import owg.lgm.crazd.bosses.klyde.Obj_magic_shot2;
import owg.lgm.crazd.bosses.klyde.Obj_magician;

public class Tml_klyde extends Timeline {
	public static final int END_TIME = 453;

	/**
	 * Frame 0 sets this to 1 whenever timehit is 0 to 4; otherwise it keeps its previous value,
	 * starting from the int default 0.
	 */
	int phart;

	public final Obj_magician self;

	public Tml_klyde(Obj_magician self) {
		this.self = self;
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}

	@Override
	public void execute(int time) {
		switch (time){
		case 0:
	{this.self.vspeed=( (this.self.timehit+4)/4*4); this.self.x=(584);
		this.self.hspeed=( 0);
		if (!CrazdGlobals.global.moad) {
			if (this.self.timehit == 0 || this.self.timehit == 1 || this.self.timehit == 2) {
				phart = 1;
			}
			if (this.self.timehit == 3 || this.self.timehit == 4) {
				phart = 1;
			}
		}
		// Both moad branches assign the same phart values.
		if (CrazdGlobals.global.moad) {
			if (this.self.timehit == 0 || this.self.timehit == 1 || this.self.timehit == 2) {
				phart = 1;
			}
			if (this.self.timehit == 3 || this.self.timehit == 4) {
				phart = 1;
			}
		}
		if (this.self.mycount != phart) {
			shoot();
		}
		// When mycount matches phart, no regular shot fires and sincehit is not advanced. One
		// Obj_magic_shot2 spawns instead, mycount returns to 0 and can is cleared.
		if (this.self.mycount == phart) {
			{this.self.mycount=(0);this.self.can=(false);
				GMLib.instance_create(this.self.hand_x2, this.self.hand_y2, Obj_magic_shot2.class);
			}
		}
		};
		break;
		case 42:
			{shoot();this.self.can=(true);};
			break;
		case 95:
			{this.self.vspeed=( 0); this.self.hspeed=( (this.self.timehit+4)/4*-4); this.self.y=(428);
				shoot();};
				break;
		case 162:
			shoot();
			break;
		case 228:
		{this.self.vspeed=( (this.self.timehit+4)/4*-4); this.self.x=(52);
		this.self.hspeed=( 0);
		shoot();};
		break;
		case 278:
			shoot();
			break;
		case 323:
		{this.self.vspeed=( 0); this.self.hspeed=( (this.self.timehit+4)/4*4); this.self.y=(48);
		shoot();};
		break;
		case 388:
			shoot();
			break;
		case 453:
			{this.self.timeline_position=( 0);this.self.mycount+=(1);this.self.can=(false);};
			break;
		}
	}

	protected void shoot() {
		// Below 10, every shot is an Obj_magic_shot. From 10 on, even counts fire Obj_magic_shot2:
		// sincehit 10 gives shot2, 11 gives a plain shot and 12 gives shot2. Each call then
		// advances sincehit by one.
		if (self.sincehit >= 10 && self.sincehit % 2 == 0) {
			GMLib.instance_create(self.hand_x2, self.hand_y2, Obj_magic_shot2.class);
		} else {
			GMLib.instance_create(self.hand_x2, self.hand_y2, Obj_magic_shot.class);
		}
		self.sincehit++;
	}
}
