/*
 * Runs a scripted farewell dialogue keyed to frame numbers 0 through 700. Frame 0 creates an
 * Obj_converse tied to self and sets the global trackSet. Later frames alternate between showing a
 * new txt (fadetyp 0) and fading it (fadetyp 1). Frame 700 gives the Obj_horst instance an upward
 * push, hides the boss wall and destroys the dialogue object. Every later case dereferences the
 * converse field, so case 0 must run before any of them.
 */
package owg.lgm.crazd.timelines.horst;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.horst.Obj_horst;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_horst extends Timeline {
	public static final int END_TIME = 700;

	Obj_converse converse;

	public final Entity self;

	public Tml_kill_horst(Entity self) {
		this.self = self;
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}

	@Override
	public void execute(int time) {
		switch(time) {
		case 0:
			converse = GMLib.instance_create(0.0, 0.0, Obj_converse.class);
			converse.whoabrah=false; 
			CrazdGlobals.global.trackSet=29;
			converse.ad = ( self );
			// This value equals the frame of the final fade-out case, 678.
			converse.pos = ( 678.0 );
			converse.s_sho = ( 0.1 );
			break;
		case 15:
			// Each line follows the same rhythm: it fades out, then the next one appears 17 frames
			// later, for example fade at 75 and the next text at 92.
			converse.fadetyp = 0; 
			converse.txt=("Ouchies.");
			break;
		case 75:
			converse.fadetyp = 1;
			break;
		case 92:
			converse.fadetyp = 0; 
			converse.txt=("For something so small, you have the power of a sheep pie.");
			break;
		case 292:
			converse.fadetyp = 1;
			break;
		case 309:
			converse.fadetyp = 0; 
			converse.txt=("I wish you luck on your journey, so I give you...");
			break;
		case 409:
			converse.fadetyp = 1;
			break;
		case 426:
			converse.fadetyp = 0; 
			converse.txt=("A recipe for sheep pie! Excellent for those who love the taste of sheep!");
			break;
		case 611:
			converse.fadetyp = 1;
			break;
		case 628:
			converse.fadetyp = 0; 
			converse.txt=("Farewell.");
			break;
		case 678:
			converse.fadetyp = 1;
			break;
		case 700:
			{
				// Sets the found Obj_horst's vertical speed to -16 before the wall and dialogue
				// are removed.
				final Obj_horst horst = GMLib.instance(Obj_horst.class);
				horst.vspeed=(-16);
			}
			CrazdScripts.hide_boss_wall();
			converse.destroy();
			break;
		}


	}

}
