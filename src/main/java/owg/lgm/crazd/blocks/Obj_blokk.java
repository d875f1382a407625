/*
 * Plain entity placed as a non-solid, visible spr_cblock with default depth; its protected
 * constructor lets subclasses such as Obj_block3 choose other settings.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;

public class Obj_blokk extends Entity {

	public Obj_blokk(double x, double y) {
		super(x, y, 0, false, false, true, "spr_cblock", null);
	}
	
	protected Obj_blokk(double x, double y, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String mask){
		super(x, y, depth, persistent, solid, visible, sprite, mask);
	}

}
