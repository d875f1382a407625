/*
 * Draws a circle that shrinks by 0.25 per step from radius 8 and is destroyed after 32 steps. Its
 * colour eases 2.5% per step toward a target colour, and once the radius drops below 4 it fades
 * out.
 */
package owg.lgm.crazd.character;

import static owg.lgm.GMLib.*;

import owg.lgm.Entity;

public class Obj_ci_parts extends Entity {
	int ib;
	int wb;
	double size;
	
	public Obj_ci_parts(final double x, final double y) {
		super(x, y, 5, false, true, false, null, null);
	}

	@Override
	public void createEvent() {
		size = 8;
		ib = -256;
		wb = -8388608;
		image_alpha = 1;
		// Slow random vertical drift.
		vspeed = choose(0.1,0.2,-0.1,-0.2);
	}

	@Override
	public void step() {
		if (!(ib==wb)) {
			ib = merge_color(ib, wb, 0.025);
		}
		size = size-0.25;
		if (size<=0)
			destroy();
		if (size<4)
			image_alpha = image_alpha-0.025;
	}

	@Override
	public void render() {
		draw_set_color(ib);
		draw_set_alpha(image_alpha);
		draw_circle(x,y,size,false);
	}
}
