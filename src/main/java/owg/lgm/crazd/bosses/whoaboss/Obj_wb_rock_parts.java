/*
 * Debris shard that pops up and sideways, then falls and fades: both speeds move 0.2 per step
 * toward wh and wv, and wv switches from upward to downward once it is reached.
 */
package owg.lgm.crazd.bosses.whoaboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_wb_rock_parts extends Entity {
	protected Obj_wb_rock_parts(final double x, final double y, final int depth, final boolean isPersistent, final boolean visible, final boolean affectedByGravity, final String sprite, final String name) {
		super(x, y, depth, isPersistent, visible, affectedByGravity, sprite, name);
	}
	public Obj_wb_rock_parts(final double xPos, final double yPos){
		super(xPos,yPos, 0, false, true, false, "spr_rocks", null);
	}

	int wh;

	int wv;

	public void createEvent() {
		image_xscale=0.15;image_yscale=0.15;
		image_angle=GMLib.floor(GMLib.random(359));
		hspeed=GMLib.choose(1.0,-1.0,0.5,-0.5,1.5,-1.5);
		wh=GMLib.choose(4,5,6,-4,-5,-6);
		vspeed=GMLib.choose(-1.0,-0.5);
		wv=GMLib.choose(-3,-4);
		image_single(GMLib.choose(0,1));
	}
	public void step() {
	if (hspeed<wh) hspeed+=0.2;
		if (hspeed>wh) hspeed-=0.2;
		if (vspeed<wv) vspeed+=0.2;
		if (vspeed>wv) vspeed-=0.2;
	// once the upward target is reached, switch to falling
	if (vspeed<=wv&&wv<0) { wv=GMLib.choose(6,7,8);
	}
		// Going from vspeed -1 to -3 takes about 10 steps; fading only starts after wv turns
		// positive, at 0.05 per step, so about 20 more steps until it is gone.
		if (wv>0 && image_alpha>0) image_alpha-=0.05;
		if (image_alpha<=0) destroy();
		image_angle=image_angle+(hspeed+vspeed)/2;
}
}
