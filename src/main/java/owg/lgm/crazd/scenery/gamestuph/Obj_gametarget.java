package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.GMLib;

/**
 * A target in the match minigame: typ 0 wants a fire shot, typ 1 an ice shot (orange or aqua).
 * The shots handle the hit: they set fad to -1, alarm[0] to alrm and alarm[2] to 10. While fad is
 * -1 the target fades out and takes no shots; alarm 2 picks its next typ once it is gone, and
 * alarm 0 brings it back (fad 1). A target whose fad is -1 with no alarm 0 left is destroyed once
 * faded, which is how the controller clears them at the end.
 */
public class Obj_gametarget extends Entity {
	public int fad;
	public int typ;
	public int alrm;

	public Obj_gametarget(double x, double y) {
		super(x, y, 0, false, true, false, "spr_target", null);
	}

	protected Obj_gametarget(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		fad = 1;
		typ = GMLib.choose(0, 1);
		alrm = 60;
		image_speed = 0;
		image_alpha = 0;
	}

	public void step() {
		image_blend = typ == 0 ? GMLib.c_orange : GMLib.c_aqua;
		image_alpha = Math.max(0, Math.min(1, image_alpha + fad * 0.1));
		if (fad == -1 && image_alpha <= 0 && alarm[0] < 0) {
			destroy();
		}
	}

	public void alarmTriggered(int alm) {
		switch (alm) {
			case 0:
				fad = 1;
				break;
			case 2:
				typ = GMLib.choose(0, 1);
				break;
			default:
				super.alarmTriggered(alm);
		}
	}
}
