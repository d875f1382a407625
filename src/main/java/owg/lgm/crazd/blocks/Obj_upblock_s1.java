/*
 * Variant of the one-way block that stays hidden and non-solid until the global z_press flag is
 * set, then fades in. It replaces createEvent and step without calling Obj_upblock's versions. It
 * chooses its frame once from left and right neighbours and never refreshes it.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_upblock_s1  extends Obj_upblock {

	/**
	 * @param xPos x-position of instance
	 * @param yPos y-position of instance
	 */
	public Obj_upblock_s1(double xPos, double yPos)	{
		super(xPos, yPos, 0, false, true, false, "spr_upblock", "spr_upblock");
	}

	protected Obj_upblock_s1(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent()	{
		

		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha != null) {
			if (cha.y < (this.y - 15))
				this.solid = true;
			else
				this.solid = false;
		}

		// If z_press is off at creation, that overrides the character test: the block starts
		// transparent and non-solid.
		this.image_alpha=0;
		if (CrazdGlobals.global.z_press) 
			this.image_alpha=1;
		else
			this.solid=false;
		this.image_blend = CrazdGlobals.global.ground_color;
		
		boolean collisionRight = this.place_meeting(this.x+16, this.y, Obj_upblock.class);
		boolean collisionLeft  = this.place_meeting(this.x-6, this.y, Obj_upblock.class);
	
		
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

	@Override
	public void step()	{

		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha != null) {
			if (cha.y < (this.y - 15))
				this.solid = true;
			else
				this.solid = false;
		}
		if (CrazdGlobals.global.z_press) {
			// Alpha rises 0.1 per step and is never lowered here, so about ten steps after z_press
			// the block is fully opaque.
			if(this.image_alpha<1) this.image_alpha+=0.1;
		}
		this.image_blend = CrazdGlobals.global.ground_color;
		// While alpha is exactly 0 the block stays non-solid; from the first fade step, at alpha
		// 0.1, solidity follows the character test.
		if (this.image_alpha == 0) this.solid = false;
		this.visible=true;
		
	}
}
