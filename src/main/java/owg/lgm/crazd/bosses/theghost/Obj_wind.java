/*
 * Shrinks both scales by 0.005 every step and destroys itself once the horizontal scale reaches
 * zero or below; starting from scale 1 that takes about 200 steps.
 */
package owg.lgm.crazd.bosses.theghost;

import owg.lgm.Entity;

public class Obj_wind extends Entity {
	public Obj_wind(final double xPos, final double yPos){
		super(xPos,yPos, 0, false, true, false, "spr_windy",null);
	}
	protected Obj_wind(final double xPos, final double yPos, final int depth, final boolean persistency, final boolean visible, final boolean affectedByGravity, final String sprite, final String name) {
		super(xPos, yPos, depth, persistency, visible, affectedByGravity, sprite, name);
	}
	// shrinks until it vanishes
	public void step() {
		image_xscale-=0.005; image_yscale-=0.005;
		if (image_xscale<=0) destroy();
	}
}
