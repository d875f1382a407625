/*
 * Draws a short-lived afterimage of the spinner boss, frozen at the fan angle the boss had when
 * the afterimage was created. Its alpha starts at 0.3 and falls by 0.05 each step, so it lasts
 * about six steps, and it vanishes at once if the boss is gone. Drawing multiplies its alpha by
 * the boss's ttl, so afterimages fade in along with the boss.
 */
package owg.lgm.crazd.bosses.spinner;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_spinner_fade extends Entity {
	Sprite faceSprite;
	Sprite fanSprite;
	int color, level;
	double alpha,angle;
	public Obj_spinner_fade(double X, double Y) {
		super(X, Y, -29, false, true, false, "spr_spinner_face", "spr_spinner_mask");
	}

	protected Obj_spinner_fade(double X, double Y, int DEPTH, boolean VISIBLE, boolean SOLID, boolean PERSISTENT, String NAME, String MaSK) {
		super(X,Y, DEPTH, VISIBLE, SOLID, PERSISTENT, NAME, MaSK);
	}
	@Override
	public void createEvent() {
		Obj_spinner spn = GMLib.instance(Obj_spinner.class);
		faceSprite = Sprite.get("spr_spinner_face");
		fanSprite = Sprite.get("spr_spinner_fan");
		level = CrazdScripts.calc_level();
		color = spn.c;
		angle = spn.ang;
		alpha = 0.3;
	}

	@Override
	public void step() {
		// This destroy call does not end the step, so the alpha update still runs; render() checks
		// for a missing boss on its own.
		if (!GMLib.instance_exists(Obj_spinner.class)) destroy();
		alpha -= 0.05;
		if (alpha <= 0) destroy();
	}
	@Override
	public void render() {
		Obj_spinner spn = GMLib.instance(Obj_spinner.class);
		if (spn != null) {
			for (int i = 0; i < 360; i+=90) {
				GMLib.draw_sprite_ext(fanSprite, (double) level, x, y, 1, 1, angle+i, -1, alpha*spn.ttl);
			}
			GMLib.draw_sprite_ext(faceSprite, (double) level, x, y, 1, 1, 0, -1, spn.ttl*alpha);
		}
	}

}
