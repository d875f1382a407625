/*
 * Afterimage of the boss: on creation it copies the boss's angle, frame and blend, then drifts and
 * scales by fixed random steps while it fades out.
 */
package owg.lgm.crazd.bosses.secretary;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_secretary_fade extends Entity {

	double xDrift;
	double yDrift;
	double xScaleStep;
	double yScaleStep;
	public Obj_secretary_fade(double x, double y) {
		super(x, y, -2, false, true, false, "spr_secretary", null);
	}

	protected Obj_secretary_fade(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		Obj_secretary2 parent = GMLib.instance( Obj_secretary2.class );
		if (parent != null){
			image_angle = parent.image_angle;
			image_single(parent.image_index);

			image_blend = parent.image_blend;
		} else{ destroy(); }
		xDrift = GMLib.choose(1.0,0.5,-0.5,-1.0);
		yDrift = GMLib.choose(1.0,0.5,-0.5,-1.0);
		// Scale steps are picked per axis, so the ghost may stretch on one axis and shrink on the
		// other.
		xScaleStep = GMLib.choose(0.015,-0.015,-0.0125,0.0125,0.035,-0.035,0.01,-0.01);
		yScaleStep = GMLib.choose(0.015,-0.015,-0.0125,0.0125,0.035,-0.035,0.01,-0.01);
	
	}	

	@Override
	public void step() {
		// Alpha drops by 0.075 to 0.1 per step, so from full alpha the ghost lasts about 10 to 14
		// steps.
		image_alpha -= 0.1-GMLib.random(0.025);
		if( image_alpha <= 0 ) { this.destroy();}
		x += xDrift;
		y += yDrift;
		image_xscale += xScaleStep;
		image_yscale += yScaleStep;
		
	}
}
