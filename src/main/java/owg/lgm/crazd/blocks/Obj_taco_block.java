package owg.lgm.crazd.blocks;

import owg.lgm.crazd.accessories.CrazdGlobals;

/** Taco block */
public class Obj_taco_block extends Obj_block {

	/**
	 * @param xPos x-position of instance
	 * @param yPos y-position of instance
	 */
	public Obj_taco_block(double xPos, double yPos)	{
		// Starts with visible false and solid set. The frame is chosen from neighbouring blocks.
		super(xPos, yPos, 0, false, true, true, "spr_block", null);
	}

	protected Obj_taco_block(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent()	{
		boolean collisionRight, collisionLeft, collisionAbove, collisionBelow;
		// Tint follows the shared ground colour. step reapplies it, so changes show at once.
		this.image_blend = CrazdGlobals.global.ground_color;
		// The right probe shifts 16 and the others shift 6. The frame table below is keyed on
		// these four results.
		collisionRight = this.place_meeting(this.x+16, this.y, Obj_block.class);
		collisionLeft  = this.place_meeting(this.x-6, this.y, Obj_block.class);
		collisionAbove = this.place_meeting(this.x, this.y-6, Obj_block.class);
		collisionBelow = this.place_meeting(this.x, this.y+6, Obj_block.class);
		// Frames by neighbours, in the order none, right, left, both: no vertical 0, 1, 2, 3;
		// below only 4, 5, 6, 14; above only 9, 11, 12, 15; above and below 10, 8, 7, 13. The
		// outer branches exclude each other, so one frame is always set.
		if(!collisionBelow && !collisionAbove)	{
			/* Interaction to the right and to the left (single block) */
			if (collisionRight&&collisionLeft) {
				this.image_single(3);
			} else	{
				/* Interaction of this.instance in the right */
				if (collisionRight) {
					this.image_single(1);
				}
				/* Interaction of this.instance in the left */
				if (collisionLeft) {
					this.image_single(2); 
				}
				/* No interaction */
				if (!collisionRight&&!collisionLeft) {
					this.image_single(0); 
				}
			}
		}
		if(collisionBelow||collisionAbove) {
			/* Interactions over the block */
			if (collisionBelow&&!collisionAbove) {
				/* No interaction on the sides */
				if(!collisionRight&&!collisionLeft) {
					this.image_single(4); 
				}
				/* Interaction in the right */
				if(collisionRight&&!collisionLeft) {
					this.image_single(5); 
				}
				/* Interaction in the left */
				if(!collisionRight&&collisionLeft) {
					this.image_single(6);
				}
				/* Interaction in both sides (single block) */
				if(collisionRight&&collisionLeft) {
					this.image_single(14);
				}
			}
			/* Interactions below the block */
			if(!collisionBelow&&collisionAbove) {
				/* No interaction on the sides*/
				if(!collisionRight&&!collisionLeft) {
					this.image_single(9);
				}
				/* Interaction in the right */
				if(collisionRight&&!collisionLeft) {
					this.image_single(11);
				}
				/* Interaction in the left */
				if(!collisionRight&&collisionLeft) {
					this.image_single(12);
				}
				/* Interaction in both sides */
				if(collisionRight&&collisionLeft) {
					this.image_single(15);
				}
			}
			/* Interactions above and below */
			if(collisionBelow&&collisionAbove) {
				/* No interactions on the sides */
				if(!collisionRight&&!collisionLeft)	{
					this.image_single(10);
				}
				/* Interaction in the left */
				if(!collisionRight&&collisionLeft)	{
					this.image_single(7);
				}
				/* Interaction in the right */
				if(collisionRight&&!collisionLeft)	{
					this.image_single(8);
				}
				/* Interaction in both sides */
				if(collisionRight&&collisionLeft) {
					this.image_single(13);
				}
			}
		}
		
	}

	/**
	 * Same as createEvent, rerun every step so the frame and tint track blocks that appear or
	 * vanish nearby. Unlike Obj_rm_block, solidity and alpha are left alone.
	 */
	@Override
	public void step()	{
		boolean collisionRight, collisionLeft, collisionAbove, collisionBelow;
		this.image_blend = CrazdGlobals.global.ground_color;
		collisionRight = this.place_meeting(this.x+16, this.y, Obj_block.class);
		collisionLeft  = this.place_meeting(this.x-6, this.y, Obj_block.class);
		collisionAbove = this.place_meeting(this.x, this.y-6, Obj_block.class);
		collisionBelow = this.place_meeting(this.x, this.y+6, Obj_block.class);
		if(!collisionBelow && !collisionAbove)	{
			/* Interaction to the right and to the left (single block) */
			if (collisionRight&&collisionLeft) {
				this.image_single(3);
			} else	{
				/* Interaction of this.instance in the right */
				if (collisionRight) {
					this.image_single(1);
				}
				/* Interaction of this.instance in the left */
				if (collisionLeft) {
					this.image_single(2);
				}
				/* No interaction */
				if (!collisionRight&&!collisionLeft) {
					this.image_single(0);
				}
			}
		}
		if(collisionBelow||collisionAbove) {
			/* Interactions over the block */
			if (collisionBelow&&!collisionAbove) {
				/* No interaction on the sides */
				if(!collisionRight&&!collisionLeft) {
					this.image_single(4);
				}
				/* Interaction in the right */
				if(collisionRight&&!collisionLeft) {
					this.image_single(5);
				}
				/* Interaction in the left */
				if(!collisionRight&&collisionLeft) {
					this.image_single(6);
				}
				/* Interaction in both sides (single block) */
				if(collisionRight&&collisionLeft) {
					this.image_single(14); 
				}
			}
			/* Interactions below the block */
			if(!collisionBelow&&collisionAbove) {
				/* No interaction on the sides*/
				if(!collisionRight&&!collisionLeft) {
					this.image_single(9);
				}
				/* Interaction in the right */
				if(collisionRight&&!collisionLeft) {
					this.image_single(11);
				}
				/* Interaction in the left */
				if(!collisionRight&&collisionLeft) {
					this.image_single(12); 
				}
				/* Interaction in both sides */
				if(collisionRight&&collisionLeft) {
					this.image_single(15);
				}
			}
			/* Interactions above and below */
			if(collisionBelow&&collisionAbove) {
				/* No interactions on the sides */
				if(!collisionRight&&!collisionLeft) {
					this.image_single(10);
				}
				/* Interaction in the left */
				if(!collisionRight&&collisionLeft) {
					this.image_single(7);
				}
				/* Interaction in the right */
				if(collisionRight&&!collisionLeft) {
					this.image_single(8);
				}
				/* Interaction in both sides */
				if(collisionRight&&collisionLeft) {
					this.image_single(13);
				}
			}
		}
	}
}
