/*
 * Plays the inspector's pre-fight dialogue and then swaps the talking entity for the fighting
 * Obj_inspector. Frame 0 creates the Obj_converse, shows the boss wall and sets trackSet to 29.
 * Five lines are shown and faded on a fixed schedule. Frame 572 clears the dialogue, plays the
 * boss start sound and replaces self with an Obj_inspector at self's coordinates. It then sets
 * trackSet to 17 and to_play to true.
 */
package owg.lgm.crazd.timelines.inspector;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.inspector.Obj_inspector;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_meet_inspector extends Timeline {
	public static final int END_TIME = 572;

	Obj_converse converse;

	public final Entity self;

	public Tml_meet_inspector(Entity self) {
		this.self = self;
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 0:
			converse = GMLib.instance_create(0.0, 0.0, Obj_converse.class);
			converse.whoabrah = (false);
			CrazdScripts.show_boss_wall();
			CrazdGlobals.global.trackSet = (29);
			converse.ad = (self);
			// This value equals the last fade-out frame, 555.
			converse.pos = (555.0);
			converse.s_sho = (0.1);
			break;
		case 15:
			converse.fadetyp = (0);
			converse.txt = ("HEY BUDDIES.");
			break;
		case 75:
			converse.fadetyp = (1);
			break;
		case 92:
			converse.fadetyp = (0);
			converse.txt = ("YOU'RE KILL MY LITTLE BROTHER.");
			break;
		case 205:
			converse.fadetyp = (1);
			break;
		case 222:
			converse.fadetyp = (0);
			converse.txt = ("SHE WAS LIKE A LITTLE BROTHER TO ME.");
			break;
		case 340:
			converse.fadetyp = (1);
			break;
		case 357:
			converse.fadetyp = (0);
			// The \n splits this line over two rows. It also gets a longer window: 357 to 480 is
			// 123 frames, against 60 for the first line.
			converse.txt = ("WHAT'S DO YOU THINK YOU'RE DOING,\nRUN 'ROUND HERE PLACE, ANYWAY?");
			break;
		case 480:
			converse.fadetyp = (1);
			break;
		case 497:
			converse.fadetyp = (0);
			converse.txt = ("NO MATTERS, PREPARES TO BURNT.");
			break;
		case 555:
			converse.fadetyp = (1);
			break;
		case 572:
			GMLib.instance_destroy_all(Obj_converse.class);
			GMLib.sound_play("snd_boss_start");
			{
				// The new Obj_inspector is created at self.x and self.y, so the fighter takes the
				// place of the intro entity.
				self.destroy();
				GMLib.instance_create(self.x, self.y, Obj_inspector.class);
			}
			CrazdGlobals.global.trackSet = (17);
			CrazdGlobals.global.to_play = (true);

			break;
			
			
		}

	}

}
