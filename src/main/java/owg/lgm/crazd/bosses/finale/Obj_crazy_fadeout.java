/*
 * Flash that fades in, removes every Obj_the_crazy at its peak, then shrinks away. dir 1 raises
 * alpha and size by 0.25 per step, so four steps take it from scale 4 to full opacity at scale 5.
 * dir 2 then shrinks by 0.25 per step, about 20 steps to zero. Reaching the end of its animation
 * also destroys it.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_crazy_fadeout extends Entity {
	int dir;

	public Obj_crazy_fadeout(double x, double y) {
		super(x, y, 1, false, true, false, "spr_jump_parts", null);
	}

	protected Obj_crazy_fadeout(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		this.image_xscale = 4;
		this.image_yscale = 4;
		image_alpha = 0;
		image_speed = GMLib.random(0.25) + 0.35;
		dir = 1;
	}

	@Override
	public void step() {
		double is = this.image_xscale;
		// crazify may change the horizontal scale, so the value saved before the call is put back
		// and only its other effects stay.
		CrazdScripts.crazify(this);
		this.image_xscale = is;
		// The dir 2 check comes first, so the switch made below takes effect from the next step.
		if (dir == 2) {
			if (this.image_xscale > 0)
				this.image_xscale -= 0.25;
			if (this.image_xscale <= 0) {
				this.image_xscale = 0;
				destroy();
			}
		}
		if (dir == 1) {
			this.image_alpha += 0.25;
			this.image_xscale += 0.25;
			if (image_alpha >= 1) {
				dir = 2;
				this.image_xscale = 5;
				image_alpha = 1;
				GMLib.instance_destroy_all(Obj_the_crazy.class);
			}
		}
		this.image_yscale = this.image_xscale;
	}

	@Override
	public void animationEnd() {
		destroy();
	}
}
