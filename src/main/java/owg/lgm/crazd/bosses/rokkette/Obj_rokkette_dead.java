/*
 * Plays the boss's death once the boss runs out of life. It copies the boss's position, rotation
 * and frame, awards coins, changes the track, hides the boss wall and sets global flag 28. It then
 * drifts at a quarter of run_max while growing and fading by 0.0125 per step; starting from alpha
 * 1, that takes 80 steps.
 */
package owg.lgm.crazd.bosses.rokkette;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_rokkette_dead extends Entity {
	boolean squashing;

	public Obj_rokkette_dead(double xx, double yy) {
		super(xx, yy, -1, false, true, false, "spr_rokkette", null);
	}

	protected Obj_rokkette_dead(double xx, double yy, int d, boolean p, boolean v, boolean s, String sprName,
			String maskName) {
		super(xx, yy, d, p, v, s, sprName, maskName);
	}

	@Override
	public void createEvent() {
		CrazdScripts.coinC(this, 20);
		CrazdGlobals.global.trackSet = 31;
		GMLib.sound_play("snd_boss_kill");

		// Reads the live boss, so it must be created before the boss is destroyed, as the boss's
		// step does.
		Obj_rokkette r = GMLib.instance(Obj_rokkette.class);

		x = r.x;
		y = r.y;
		squashing = r.yd;

		image_angle = r.image_angle;
		setDirSp(r.getDirection(), CrazdGlobals.global.run_max / 4.);
		image_single(r.image_index);
		image_blend = 0xFF0000FF;
		CrazdScripts.hide_boss_wall();

		CrazdGlobals.global.vars[28] = 1;
	}

	@Override
	public void step() {
		if (image_alpha > 0)
			image_alpha -= 0.0125;
		if (image_alpha <= 0)
			destroy();

		image_xscale += 0.0125;
		// Grows uniformly, 0.0125 per step on both axes.
		image_yscale = image_xscale;
	}
}
