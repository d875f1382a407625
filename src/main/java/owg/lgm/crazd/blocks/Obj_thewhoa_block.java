/*
 * Barrier block that records bit 0 of global vars[4] when created. Once that bit is seen cleared,
 * it replaces itself with an explosion effect and an Obj_wb_block. A block created while the bit
 * is already 0 never breaks this way.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.effects.Obj_splode;
import owg.lgm.crazd.scenery.Obj_wb_block;

public class Obj_thewhoa_block extends Entity {
	int str;

	public Obj_thewhoa_block(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, true, "spr_boss_block", "spr_boss_block_mask");
	}

	protected Obj_thewhoa_block(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent,
			String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent() {
		this.image_blend = -16776961;

		this.image_alpha = 1;
		this.solid = true;

		this.image_single(GMLib.choose(0, 1, 2, 3));
		this.str = CrazdGlobals.global.vars[4] & 1;
	}

	@Override
	public void step() {
		if (this.str == 1 && ((CrazdGlobals.global.vars[4] & 1) == 0)) {
			// The effect is placed 8 px right of and below the origin; the replacement block takes
			// the exact origin.
			GMLib.instance_create(this.x + 8, this.y + 8, Obj_splode.class);
			GMLib.instance_create(this.x, this.y, Obj_wb_block.class);
			this.destroy();

		}

	}
}
