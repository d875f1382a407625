/*
 * Decorative cube that shows a random frame, drifts left at half a pixel per step and is drawn at
 * 80% opacity; it has no step override of its own.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_slide_cubes extends Entity {

	/**
	 * @param xPos x-position of instance
	 * @param yPos y-position of instance
	 */
	public Obj_slide_cubes(double xPos, double yPos)	{
		super(xPos, yPos, 0, false, true, true, "spr_slide_cubes", "spr_im3232");
	}

	protected Obj_slide_cubes(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent()	{
		// floor(random(4)) gives frame 0 to 3.
		this.image_single(GMLib.floor(GMLib.random(4)));
		this.hspeed=-0.5;
		this.image_alpha=0.8;
	}
}
