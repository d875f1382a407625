/*
 * Picks a tile frame for a hidden block from which neighbouring Obj_block instances touch it, and
 * keeps its tint matched to the global ground colour. createEvent first moves the block 16 pixels
 * left, then probes right, left, above and below. It maps the four results to one of sixteen
 * spr_block frames, and step only refreshes the blend.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.collisions.Obj_solid;

public class Obj_invis_block_move extends Obj_solid {

	public Obj_invis_block_move(double xPos, double yPos) {
		super(xPos, yPos, 0, false, false, true, "spr_block", null);
	}

	protected Obj_invis_block_move(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		// The shift happens before any probe, so every neighbour test below is measured from the
		// moved position.
		x -= 16;
		image_blend = CrazdGlobals.global.ground_color;
		// The probe offsets are uneven: 16 pixels to the right, but 6 to the left, above and
		// below.
		boolean blockRight = place_meeting(x + 16, y, Obj_block.class);
		boolean blockLeft = place_meeting(x - 6, y, Obj_block.class);
		boolean blockAbove = place_meeting(x, y - 6, Obj_block.class);
		boolean blockBelow = place_meeting(x, y + 6, Obj_block.class);
		// Inside the else branch right and left cannot both be true, so at most one of frames 1
		// and 2 is set.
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
		// Each mix of the four flags matches exactly one inner test: below and left only gives
		// frame 6, and above and right only gives frame 11.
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
