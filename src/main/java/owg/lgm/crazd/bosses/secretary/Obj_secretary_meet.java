/*
 * Boss intro figure: it starts transparent at frame 0, fades in by 0.1 per step (ten steps to
 * opaque), floats along pth_float at speed 0.25, and leaves the rest of the scene to the meet
 * timeline.
 */
package owg.lgm.crazd.bosses.secretary;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.timelines.secretary.Tml_meet_secretary;

public class Obj_secretary_meet extends Entity {

	
	public Obj_secretary_meet(double x, double y) {
		super(x, y, -4, false, true, false, "spr_secretary", "spr_secretary");
	}

	protected Obj_secretary_meet(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		image_alpha = 0;
		image_single(0);
		path_start(CrazdPaths.pth_float,0.25,1,false);
		timeline = new Tml_meet_secretary(this);
		
	}

	@Override
	public void step() {
		if( image_alpha < 1){ image_alpha += 0.1;}
		
	}
}
