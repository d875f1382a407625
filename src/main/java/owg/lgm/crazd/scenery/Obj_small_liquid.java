/*
 * Draws a small liquid sprite tinted like the room's main liquid. On each render it copies colour
 * and alpha from an Obj_liquidtop, or otherwise from an Obj_liquid_bottom, and draws nothing until
 * one of them has supplied a colour.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.GMLib;

public class Obj_small_liquid extends Obj_liquid {
	public Obj_small_liquid(double x, double y) {
		super(x, y, -2, false, true, false, "spr_liquid_small", null);
	}

	protected Obj_small_liquid(double x, double y, int depth, boolean visible, boolean solid, boolean physics,
			String sprite, String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	@Override
	public void render() {
		Obj_liquidtop obj_liquidtop = GMLib.instance(Obj_liquidtop.class);
		if (obj_liquidtop != null) {
			// Copies only while col is unset, so whichever source is found first wins and keeps
			// its values from then on.
			if (col == null) {
				col = obj_liquidtop.col;
				alp = obj_liquidtop.alp;
			}
		}

		Obj_liquid_bottom obj_liquid_bottom = GMLib.instance(Obj_liquid_bottom.class);
		if (obj_liquid_bottom != null) {
			if (col == null) {
				col = obj_liquid_bottom.col;
				alp = obj_liquid_bottom.alp;
			}
		}

		if (col != null)
			GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
	}
}
