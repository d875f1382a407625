/*
 * Screen-wide wipe: a colour-flashing sprite scaled 10x starts at x 640 and sweeps left with a
 * speed that grows by half again every step, while the player is frozen at the x recorded on
 * creation. When the wipe reaches that x, it refills health in one mode or otherwise marks
 * progress and fades to the end-score room, once only. It expects an Obj_cha instance to exist.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_clear_worlds extends Entity {
	double at;
	boolean did;

	public Obj_clear_worlds(double x, double y) {
		super(x, y, -276447231, false, true, false, "spr_change_bg", null);
	}

	protected Obj_clear_worlds(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		this.image_blend = CrazdScripts.randcol();
		did = false;
		this.x = 640;
		this.y = 0;
		this.image_xscale = 10;
		this.image_yscale = 10;
		Obj_cha ch = GMLib.instance(Obj_cha.class);
		// The x saved here is written back onto the player every step, so stopping hspeed alone is
		// not relied on.
		at = ch.x;
		ch.hspeed = 0;
		ch.x = at;
		hspeed = -1;
		GMLib.sound_play("snd_crazy");
	}

	@Override
	public void step() {
		this.image_blend = CrazdScripts.randcol();
		// Speed runs -1, -1.5, -2.25, -3.375 and so on, so the sweep accelerates quickly.
		this.hspeed = hspeed * 1.5;
		Obj_cha ch = GMLib.instance(Obj_cha.class);
		ch.hspeed = 0;
		ch.x = at;
		// did makes this run once, even though x stays left of at on later steps.
		if (this.x <= at && !did) {
			did = true;
			if (CrazdGlobals.global.moad) {
				CrazdGlobals.global.helt_perc = 1.0;
			} else {
				CrazdGlobals.global.vars[54] = 2;
				CrazdScripts.fade_to_room(2, 0, "rm_endscores", -1);
			}
		}
	}
}
