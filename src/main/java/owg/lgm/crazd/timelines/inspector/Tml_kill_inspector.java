/*
 * Plays a short defeat dialogue for an Obj_inspector_die over 200 frames, then finalises the kill.
 * At frame 200 it plays the kill sound and removes the dialogue. It also hides the boss wall, sets
 * global vars[26] to 1, sets self.typ, passes self and 15 to coinC, and gives self a small upward
 * speed. The fade cases depend on converse being assigned at frame 0.
 */
package owg.lgm.crazd.timelines.inspector;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.inspector.Obj_inspector_die;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_kill_inspector extends Timeline {
	public static final int END_TIME = 200;

	Obj_converse converse;

	public final Obj_inspector_die self;

	public Tml_kill_inspector(Obj_inspector_die self) {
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
			converse.ad = (self);
			// This value equals the final fade-out frame, 180.
			converse.pos = (180.0);
			converse.s_sho = (0.1);
			break;
		case 15:
			converse.fadetyp = (0);
			converse.txt = ("HOW RUDE.");
			break;
		case 75:
			converse.fadetyp = (1);
			break;
		case 92:
			converse.fadetyp = (0);
			converse.txt = ("MY OLDER BROTHER WILL TAKE CARE OF YOU.");
			break;
		case 180:
			converse.fadetyp = (1);
			break;
		case 200:
			GMLib.sound_play("snd_boss_kill");
			// Destroys every Obj_converse, not only the one this timeline created.
			GMLib.instance_destroy_all(Obj_converse.class);
			CrazdScripts.hide_boss_wall();
			CrazdGlobals.global.vars[26] = (1);
			self.typ = (true);
			CrazdScripts.coinC(self, 15);
			self.vspeed = (-0.025);

			break;
			
			
		}

	}

}
