/*
 * Introduces the Horst boss through a timed dialogue, then starts the fight. Frames 0 to 44 do
 * nothing. Frame 45 creates the Obj_converse, shows the boss wall and sets trackSet to 29. Six
 * lines then each appear with fadetyp 0 and fade with fadetyp 1, with a 17-frame gap before the
 * next line. Frame 834 spawns Obj_horst, switches trackSet to 17 and destroys the dialogue object,
 * so the boss only exists once the talk is over.
 */
package owg.lgm.crazd.timelines.horst;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.horst.Obj_horst;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_meet_horst extends Timeline {
	public static final int END_TIME = 834;

	Obj_converse converse;

	public final Entity self;

	public Tml_meet_horst(Entity self) {
		this.self = self;
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 45:
			converse = GMLib.instance_create(0.0, 0.0, Obj_converse.class);
			converse.whoabrah = (false);
			converse.ad = (self);
			// This value equals the frame of the last fade-out case, 817.
			converse.pos = (817.0);
			converse.s_sho = (0.1);
			CrazdScripts.show_boss_wall();
			CrazdGlobals.global.trackSet = (29);
			break;
		case 60:
			converse.fadetyp = (0);
			converse.txt = ("Why, hello.");
			break;
		case 120:
			converse.fadetyp = (1);
			break;
		case 137:
			converse.fadetyp = (0);
			// Display time varies per line, for example 137 to 337 is 200 frames here, against 60
			// frames for the greeting.
			converse.txt = ("I am not a secretary or doctor or anything...");
			break;
		case 337:
			converse.fadetyp = (1);
			break;
		case 354:
			converse.fadetyp = (0);
			converse.txt = ("But I'm sure I am some sort of official something.");
			break;
		case 454:
			converse.fadetyp = (1);
			break;
		case 471:
			converse.fadetyp = (0);
			converse.txt = ("...or at least I think so...");
			break;
		case 571:
			converse.fadetyp = (1);
			break;
		case 588:
			converse.fadetyp = (0);
			converse.txt = ("But no matter, both of our shows must go on... So...");
			break;
		case 700:
			converse.fadetyp = (1);
			break;
		case 717:
			converse.fadetyp = (0);
			converse.txt = ("SHEEP PIE! SHUP EIP! PEI SHPEE! SHPOI PEIN!");
			break;
		case 817:
			converse.fadetyp = (1);
			break;
		case 834:
			GMLib.instance_create(0.0, 0.0, Obj_horst.class);
			// The track moves from the dialogue value 29 to 17 as the fight begins, the same pair
			// Tml_meet_inspector uses.
			CrazdGlobals.global.trackSet = (17);
			converse.destroy();
			break;
		}

	}

}
