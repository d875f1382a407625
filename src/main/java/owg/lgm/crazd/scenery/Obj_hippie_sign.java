/*
 * A floating decorative sign that follows pth_float and re-runs CrazdScripts.crazify at random
 * intervals, using the same tick and interval scheme as the gem.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;

@SuppressWarnings("unchecked")
public class Obj_hippie_sign extends Entity{
	int tick;
	double interval;
	
	public Obj_hippie_sign(double x, double y) { 
		super(x, y, 8, false, true, false, "spr_big_hippie", null);
	}
	protected Obj_hippie_sign(
			double x, 
			double y, 
			int depth, 
			boolean visible, 
			boolean active, 
			boolean persistent, 
			String sprite, 
			String mask
			) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}
	
	@Override
	public void createEvent() {
		tick = 0;
		interval = GMLib.random(8D);
		
		CrazdScripts.crazify(this);
		
		// The .6 factor applies once, to whatever the first crazify call left; the crazify calls
		// in step are not followed by it.
		image_xscale *= .6;
		image_yscale *= .6;
		
		image_index = GMLib.random(8D);
		// The .35 offset is the lowest speed, reached when GMLib.random returns 0.
		image_speed = GMLib.random(.65) + .35;
		
		path_start(CrazdPaths.pth_float, .25, 1, false);
	}

	@Override
	public void step() {
		tick++;
		// tick grows by 1 per step, and crazify runs once tick passes the random real interval,
		// after which a new interval is drawn.
		if(tick > interval){
			tick = 0;
			interval = GMLib.random(8D);
			
			CrazdScripts.crazify(this);
		}
	}
}
