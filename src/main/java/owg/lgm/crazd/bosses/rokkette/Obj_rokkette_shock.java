/*
 * Draws a decorative burst at a random room position with a random tilt, scale and colour, spawned
 * when the boss starts a run. It fades in by 0.1 per step until alarm 0 reverses the fade, and it
 * is destroyed when alpha returns to zero.
 */
package owg.lgm.crazd.bosses.rokkette;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_rokkette_shock extends Entity {
	int rotation;
	int color;
	double initialScale;
	double fadeRate;
	double alpha;
	double scale;

	public Obj_rokkette_shock(double xx, double yy) {
		super(xx, yy, -3, false, true, false, "spr_rokkette_shock", null);
	}

	protected Obj_rokkette_shock(double xx, double yy, int d, boolean p, boolean v, boolean s, String sprName,
			String maskName) {
		super(xx, yy, d, p, v, s, sprName, maskName);
	}

	@Override
	public void createEvent() {
		fadeRate = 0.1;
		alpha = 0;

		x = GMLib.floor(GMLib.random(640));
		y = GMLib.floor(GMLib.random(480));
		// Tilt is 0 to 14 degrees, with the sign picked at random below.
		rotation = GMLib.floor(GMLib.random(15));
		// Scale is between 0.25 and 1.0.
		initialScale = scale = GMLib.random(0.75) + 0.25;
		rotation *= GMLib.choose(1, -1);

		color = CrazdScripts.randcol();
		// Fade-out starts 30 to 74 steps after creation; alpha reaches 1 after 10 steps.
		alarm[0] = GMLib.floor(GMLib.random(45)) + 30;
	}

	@Override
	public void step() {
		alpha += fadeRate;
		if (alpha < 0)
			alpha = 0;
		if (alpha > 1)
			alpha = 1;

		// Alpha is raised before this check, so a new burst isn't destroyed on its first step.
		if (alpha <= 0)
			destroy();
	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, 0, x, y, scale, scale, rotation, 0xFFFFFFFF, alpha);
		// Draws a white base frame and a tinted frame 1 on top.
		GMLib.draw_sprite_ext(sprite, 1, x, y, scale, scale, rotation, color, alpha);
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
		case 0:
			fadeRate = -0.1;
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}
}
