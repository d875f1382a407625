package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.Sprite;

/**
 * A ring drifting across the match minigame (Obj_fireting, Obj_iceting). Shots of the other element
 * take 1 off str and break it at 0; shots of its own add 0.25, and the ring grows with str. Touching
 * it costs the player coins and sets kill; once kill is set it can no longer be touched or shot and
 * fades out.
 */
public abstract class Obj_ting_common extends Entity {
	public double str;
	public boolean kill;
	private final int blend;

	public Obj_ting_common(double x, double y, int blend) {
		super(x, y, 0, false, true, false, "spr_tele_warp_circ", null);
		this.blend = blend;
	}

	public void createEvent() {
		str = 3;
		kill = false;
		image_blend = blend;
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
