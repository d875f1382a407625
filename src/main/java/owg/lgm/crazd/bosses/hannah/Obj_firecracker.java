/*
 * A coloured firecracker that flies one of two template paths, randomly rotated, with its sprite
 * pointing along its motion. At the end of the path it leaves a music note scaled by the boss's
 * time_hit, then destroys itself.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Path;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_firecracker extends Entity {
	public Obj_firecracker(double x, double y) {
		super(x, y, 0, false, true, false, "spr_firecracker", null);
	}
	protected Obj_firecracker(double x, double y, int depth, boolean z, boolean z1, boolean z2, String spriteName, String maskName) {
		super(x, y, depth, z, z1, z2, spriteName, maskName);
	}
	@Override public void createEvent() {
		image_blend = CrazdScripts.randcol();
		Path s;
		if (GMLib.random() < 0.5) {
			// Cloned so that rotating it leaves the shared template path unchanged.
			s = CrazdPaths.pth_firecracker1.clone();
		} else {
			s = CrazdPaths.pth_firecracker2.clone();
		}
		s.rotate(GMLib.floor(GMLib.random(360)));
		path_start(s, 17.5, 0, true);
	}
	@Override public void step() {
		image_angle = getDirection();
		image_speed = 0.085;
	}
	@Override public void endOfPath() {
		// The note's values grow with time_hit.
		Obj_hannah i = GMLib.instance(Obj_hannah.class);
		// No note is made once the boss is gone.
		if (i != null) CrazdScripts.o_music(x, y, 12+i.time_hit, 3.75+i.time_hit);
		this.destroy();
	}
}
