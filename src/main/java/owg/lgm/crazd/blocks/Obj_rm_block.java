package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;

/**
 * Ground block that exists only while race_man is 1: solid and opaque then, otherwise non-solid
 * and faded out. Its frame is picked from which sides touch an Obj_block.
 */
public class Obj_rm_block extends Entity {

	/**
	 * @param xPos x-position of instance
	 * @param yPos y-position of instance
	 */
	public Obj_rm_block(double xPos, double yPos)	{
		super(xPos, yPos, 0, false, true, false, "spr_block", null);
	}

	protected Obj_rm_block(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent()	{
		boolean collisionRight, collisionLeft, collisionAbove, collisionBelow;
		// The two checks are complementary, so exactly one applies. createEvent jumps straight to
		// the end alpha, while step fades toward it.
		if (CrazdGlobals.global.race_man == 1) {
			this.solid = true;
			this.image_alpha = 1;
		}
		if (CrazdGlobals.global.race_man != 1) {
			this.solid = false;
			this.image_alpha = 0;
		}
		// Tint follows the shared ground colour. step reapplies it so a later change shows.
		this.image_blend = CrazdGlobals.global.ground_color;
		// The right probe shifts 16 and the other three shift 6. The frame table below is keyed on
		// these four results.
		collisionRight = this.place_meeting(this.x+16, this.y, Obj_block.class);
		collisionLeft  = this.place_meeting(this.x-6, this.y, Obj_block.class);
		collisionAbove = this.place_meeting(this.x, this.y-6, Obj_block.class);
		collisionBelow = this.place_meeting(this.x, this.y+6, Obj_block.class);
		// Frames by neighbours, in the order none, right, left, both: no vertical 0, 1, 2, 3;
		// below only 4, 5, 6, 14; above only 9, 11, 12, 15; above and below 10, 8, 7, 13. The two
		// outer branches exclude each other, so exactly one frame is set.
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

	@Override
	public void step()	{
		boolean collisionRight, collisionLeft, collisionAbove, collisionBelow;
		// Solid switches at once, before the fade ends. The clamp runs before the add, so alpha
		// can end a step up to 0.1 above 1 and is pulled back on the next step.
		if (CrazdGlobals.global.race_man == 1) {
			this.solid = true;
			if (this.image_alpha > 1) {
				this.image_alpha = 1;
			}
			if (this.image_alpha < 1) {
				this.image_alpha += 0.1;
			}
		}
		if (CrazdGlobals.global.race_man != 1) {
			this.solid = false;
			// Subtract first and clamp after, so alpha never stays below 0 past this step. From 1
			// it reaches 0 in about ten steps.
			if(this.image_alpha > 0) {
				this.image_alpha -= 0.1;
			}
			if(this.image_alpha < 0) {
				this.image_alpha = 0;
			}
		}
		this.image_blend = CrazdGlobals.global.ground_color;
		// Recomputed every step so the frame tracks neighbours that appear or vanish.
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
		// Constructed with visible false. From the first step on drawing is on, and alpha alone
		// decides how much shows.
		this.visible = true;
		
	}
}
