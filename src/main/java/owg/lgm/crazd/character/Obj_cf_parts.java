/*
 * A circular particle that starts at radius 8 and shrinks 0.25 per step, so it is destroyed on its
 * 32nd step. Once its radius drops below 4 it also loses 0.025 alpha each step. Its colour eases
 * from ib toward wb at 2.5% per step.
 */
package owg.lgm.crazd.character;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_cf_parts extends Entity {

	public int ib,wb;
	public double size;
	
	public Obj_cf_parts(double posX, double posY) {
		super(posX, posY, 5, false, true, false, null, null);
	}

	@Override
	public void createEvent() {
		size=8;
		ib=0xFF00FFFF;
		wb=0xFF0000FF;
		image_alpha=1;
		vspeed=GMLib.choose(0.1,0.2,-0.1,-0.2);
	}

	@Override
	public void step() {
		if (ib!=wb) ib=GMLib.merge_color(ib, wb, 0.025);
		size-=0.25;
		if (size<=0) destroy();
		if (size<4) image_alpha-=0.025;
	}

	@Override
	public void render() {
		GMLib.draw_set_color(ib);
		GMLib.draw_set_alpha(image_alpha);
		GMLib.draw_circle(x, y, size, false);
	}

}
