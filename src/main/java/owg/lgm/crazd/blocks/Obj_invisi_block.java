/*
 * Chooses a tile frame for a hidden, non-solid block from the Obj_block instances around it, and
 * tints it with the global ground colour on every step. createEvent stores four neighbour flags in
 * fields and maps them to one of sixteen spr_block frames. Unlike Obj_invis_block_move, it probes
 * from the block's placed position.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.collisions.Obj_solid;

public class Obj_invisi_block extends Obj_solid {
	/**
	 * Set only by createEvent, so these hold the neighbour layout found at creation for the life
	 * of the instance.
	 */
	boolean blockRight;
	boolean blockLeft;
	boolean blockBelow;
	boolean blockAbove;

	public Obj_invisi_block(double xPos, double yPos) {
		super(xPos, yPos, 0, false, false, true, "spr_block", null);
	}

	@Override
	public void createEvent() {
		// Reset first so each flag reflects only the probes below.
		blockRight = false;
		blockLeft = false;
		blockBelow = false;
		blockAbove = false;
		image_blend = CrazdGlobals.global.ground_color;
		// Right is tested 16 pixels away, the other three sides 6 pixels away.
		if (place_meeting(x + 16, y, Obj_block.class)) {
			blockRight = true;
		}
		if (place_meeting(x - 6, y, Obj_block.class)) {
			blockLeft = true;
		}
		if (place_meeting(x, y - 6, Obj_block.class)) {
			blockAbove = true;
		}
		if (place_meeting(x, y + 6, Obj_block.class)) {
			blockBelow = true;
		}
		if (!blockBelow && !blockAbove) {
			if (blockRight && blockLeft) {
				image_single(3);
			} else {
				if (blockRight) {
					image_single(1);
				}
				if (blockLeft) {
					image_single(2);
				}
				if (!blockRight && !blockLeft) {
					image_single(0);
				}
			}
		}
		if (blockBelow || blockAbove) {
			if (blockBelow && !blockAbove) {
				if (!blockRight && !blockLeft) {
					image_single(4);
				}
				if (blockRight && !blockLeft) {
					image_single(5);
				}
				if (!blockRight && blockLeft) {
					image_single(6);
				}
				if (blockRight && blockLeft) {
					image_single(14);
				}
			}
			if (!blockBelow && blockAbove) {
				if (!blockRight && !blockLeft) {
					image_single(9);
				}
				if (blockRight && !blockLeft) {
					image_single(11);
				}
				if (!blockRight && blockLeft) {
					image_single(12);
				}
				if (blockRight && blockLeft) {
					image_single(15);
				}
			}
			// With both vertical neighbours the frame is 10 alone, 7 with left, 8 with right and
			// 13 with both.
			if (blockBelow && blockAbove) {
				if (!blockRight && !blockLeft) {
					image_single(10);
				}
				if (!blockRight && blockLeft) {
					image_single(7);
				}
				if (blockRight && !blockLeft) {
					image_single(8);
				}
				if (blockRight && blockLeft) {
					image_single(13);
				}
			}
		}
	}

	@Override
	public void step() {
		image_blend = CrazdGlobals.global.ground_color;
	}

}
