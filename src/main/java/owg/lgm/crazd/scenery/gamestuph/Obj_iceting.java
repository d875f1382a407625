package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;

/**
 * An ice ring drifting across the match minigame. Fire shots take 1 off str and break it at 0; ice
 * shots add 0.25, and the ring grows with str. Touching it costs the player coins and sets kill;
 * once kill is set it can no longer be touched or shot and fades out.
 */
public class Obj_iceting extends Entity {
	public double str;
	public boolean kill;

	public Obj_iceting(double x, double y) {
		super(x, y, 0, false, true, false, "spr_tele_warp_circ", null);
	}

	protected Obj_iceting(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		str = 3;
		kill = false;
		image_blend = GMLib.c_aqua;
	}

	public void step() {
		image_xscale = str / 3;
		image_yscale = str / 3;
		if (kill) {
			image_alpha -= 0.1;
			if (image_alpha <= 0) {
				destroy();
			}
		}
	}

	public Sprite getMask() {
		return kill ? null : super.getMask();
	}

	public void outsideRoom() {
		destroy();
	}
}
