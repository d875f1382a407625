/*
 * A one-off explosion burst with a random look. On creation it picks a frame speed, angle, colour
 * and uniform scale, shakes the screen and plays one of five sounds. Each step it recolours and
 * flickers, and it destroys itself when its animation ends.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_the_crazy_explode extends Entity {

	public Obj_the_crazy_explode(double x, double y) {
		super(x, y, 0, false, true, false, "spr_crazy_explode", null);
	}

	protected Obj_the_crazy_explode(double x, double y, int depth, boolean persistent, boolean active, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, active, solid, sprite, mask);
	}

	public void createEvent() {

		image_speed = GMLib.random(0.45) + 0.35;
		image_angle = GMLib.random(360);
		image_blend = CrazdScripts.randcol();
		// Scale falls between 0.8 and 1.5, and the y scale is set to match.
		image_xscale = GMLib.random(0.7) + 0.8;
		image_yscale = image_xscale;

		CrazdScripts.shake(3);

		GMLib.sound_play(GMLib.choose("snd_shoot5", "snd_small_explode", "snd_explode", "snd_crash",
				"snd_launch"));
	}

	public void step() {
		image_blend = CrazdScripts.randcol();
		// Visible on roughly one step in six, which makes the burst flicker.
		visible = GMLib.random() < 0.16666666666666666d;
	}

	public void animationEnd() {
		destroy();
	}
}
