/*
 * Shows a sprite tied to global flag 37. It is fully opaque from the start if the flag is already
 * 1; otherwise it stays at alpha 0 until the flag becomes 1, then fades in.
 */
package owg.lgm.crazd.bosses.horst;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_sheep_pie extends Entity {

	public Obj_sheep_pie(double x, double y) {
		super(x, y, 2, false, true, false, "spr_sheep_pie", null);
	}

	protected Obj_sheep_pie(double x, double y, int depth, boolean persistent,
			boolean guiEntity, boolean particle, String spriteName,
			String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}

	double alphtot;
	boolean start;
	@Override
	public void createEvent() {
		alphtot = 0;
		if (CrazdGlobals.global.vars[37] == 1) {
			alphtot = 1;
			visible = true;
		}
		start = (CrazdGlobals.global.vars[37] > 0);
	}
	@Override
	public void step() {
		// start is fixed at creation, so only an instance created before the flag was set fades
		// in; at 1/10 per step it reaches full opacity in 10 steps.
		if (!start && CrazdGlobals.global.vars[37] == 1 && alphtot < 1) {
			alphtot += 1/10d;
		}
		image_alpha = alphtot;
	}
}
