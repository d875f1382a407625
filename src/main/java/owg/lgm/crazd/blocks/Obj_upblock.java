/*
 * Block that is solid only while the character is higher than it, and that picks a tile frame from
 * neighbouring upblocks, tinted with the global ground colour. createEvent and step run the same
 * checks each time, and roomStart repeats the solidity test when a room begins. The four meet
 * flags are instance fields, reset at the start of each pass. createEvent and step hold duplicated
 * code, so a change to one must be copied to the other.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_upblock extends Entity {
	/**
	 * Neighbour flags filled by the most recent createEvent or step pass.
	 */
	boolean meetRight;
	boolean meetLeft;
	boolean meetUp;
	boolean meetDown;

	/**
	 * @param xPos x-position of instance
	 * @param yPos y-position of instance
	 */
	public Obj_upblock(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, false, "spr_upblock", "spr_upblock");
	}

	protected Obj_upblock(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent,
			String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent() {

		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha != null) {
			// cha.y < y - 15 means the character is more than 15 px higher: a block at y 100 is
			// solid for a character at 84 but not at 85. If no Obj_cha exists, the previous solid
			// value is kept.
			if (cha.y < (this.y - 15))
				this.solid = true;
			else
				this.solid = false;
		}
		// Flags are cleared first because they persist between steps; a neighbour that moved away
		// would otherwise leave a stale flag and the wrong frame.
		this.meetRight = false;
		this.meetLeft = false;
		this.meetUp = false;
		this.meetDown = false;
		this.image_blend = CrazdGlobals.global.ground_color;

		// Neighbours are probed 16 px to the right and 6 px to the left, and the probe targets
		// Obj_upblock.
		if (this.place_meeting(this.x + 16, this.y, Obj_upblock.class))
			this.meetRight = true;
		if (this.place_meeting(this.x - 6, this.y, Obj_upblock.class))
			this.meetLeft = true;
		if (!this.meetUp && !this.meetDown) {
			// With no vertical neighbour, the frame is 1 for a right neighbour only, 2 for left
			// only, 3 for both and 0 for neither.
			if (this.meetRight && this.meetLeft) { // surrounded on left and right
				this.image_single(3);
			} else {
				if (this.meetRight)
					this.image_single(1);
				if (this.meetLeft)
					this.image_single(2);
				if (!this.meetRight && !this.meetLeft) // not touching either side
					this.image_single(0);

			}
		}
		if (this.meetUp || this.meetDown) {
			if (this.meetUp && !this.meetDown) {
				if (!this.meetRight && !this.meetLeft)
					this.image_single(4);
				if (this.meetRight && !this.meetLeft)
					this.image_single(5);
				if (!this.meetRight && this.meetLeft)
					this.image_single(6);
				if (this.meetRight && this.meetLeft)
					this.image_single(14);

			}
			if (!this.meetUp && this.meetDown) {
				if (!this.meetRight && !this.meetLeft)
					this.image_single(9);
				if (this.meetRight && !this.meetLeft)
					this.image_single(11);
				if (!this.meetRight && this.meetLeft)
					this.image_single(12);
				if (this.meetRight && this.meetLeft)
					this.image_single(15);

			}
			if (this.meetUp && this.meetDown) {
				if (!this.meetRight && !this.meetLeft)
					this.image_single(10);
				if (!this.meetRight && this.meetLeft)
					this.image_single(7);
				if (this.meetRight && !this.meetLeft)
					this.image_single(8);
				if (this.meetRight && this.meetLeft)
					this.image_single(13);

			}

		}
	}

	@Override
	public void step() {
		// Repeats the createEvent solidity test every step, so the block changes as the character
		// moves above or below it.
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha != null) {
			if (cha.y < (this.y - 15))
				this.solid = true;
			else
				this.solid = false;
		}
		this.meetRight = false;
		this.meetLeft = false;
		this.meetUp = false;
		this.meetDown = false;
		this.image_blend = CrazdGlobals.global.ground_color;

		if (this.place_meeting(this.x + 16, this.y, Obj_upblock.class))
			this.meetRight = true;
		if (this.place_meeting(this.x - 6, this.y, Obj_upblock.class))
			this.meetLeft = true;
		if (!this.meetUp && !this.meetDown) {
			if (this.meetRight && this.meetLeft) { // surrounded on left and right
				this.image_single(3);
			} else {
				if (this.meetRight)
					this.image_single(1);
				if (this.meetLeft)
					this.image_single(2);
				if (!this.meetRight && !this.meetLeft) // not touching either side
					this.image_single(0);

			}
		}
		if (this.meetUp || this.meetDown) {
			if (this.meetUp && !this.meetDown) {
				if (!this.meetRight && !this.meetLeft)
					this.image_single(4);
				if (this.meetRight && !this.meetLeft)
					this.image_single(5);
				if (!this.meetRight && this.meetLeft)
					this.image_single(6);
				if (this.meetRight && this.meetLeft)
					this.image_single(14);

			}
			if (!this.meetUp && this.meetDown) {
				if (!this.meetRight && !this.meetLeft)
					this.image_single(9);
				if (this.meetRight && !this.meetLeft)
					this.image_single(11);
				if (!this.meetRight && this.meetLeft)
					this.image_single(12);
				if (this.meetRight && this.meetLeft)
					this.image_single(15);

			}
			if (this.meetUp && this.meetDown) {
				if (!this.meetRight && !this.meetLeft)
					this.image_single(10);
				if (!this.meetRight && this.meetLeft)
					this.image_single(7);
				if (this.meetRight && !this.meetLeft)
					this.image_single(8);
				if (this.meetRight && this.meetLeft)
					this.image_single(13);

			}

		}

	}

	@Override
	public void roomStart() {

		// The else binds to the inner if, so when no character exists solid is left unchanged.
		if (GMLib.instance_exists(Obj_cha.class))
			if (GMLib.instance(Obj_cha.class).y < (this.y - 15))
				this.solid = true;
			else
				this.solid = false;
	}
}
