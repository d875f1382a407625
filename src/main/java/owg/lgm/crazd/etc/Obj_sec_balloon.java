/*
 * Balloon that fades in, bobs up and down, animates its tail and bursts into five pieces when
 * destroyed. Creation picks one of five starting points in the bob cycle, a random tail frame and
 * a random tint. Render draws the tinted body under an untinted tail, both at the current alpha.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.effects.Obj_balloon_peices;

public class Obj_sec_balloon extends Entity
{
    /**
     * alp is the draw alpha, uppity the vertical speed whose eighth is added to y each step, and
     * balloon_img the fractional tail frame.
     */
    double alp, uppity, balloon_img;
    int dir;
    Sprite spr_balloon = Sprite.get("spr_balloon");
    Sprite spr_balloon_tail = Sprite.get("spr_balloon_tail");
	public Obj_sec_balloon(double xCreate, double yCreate) {
		super(xCreate, yCreate, 0, false, true, false, "spr_balloon", null);
	}
	protected Obj_sec_balloon(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}
	@Override
	public void createEvent()
	{
		this.alp = 0;
		this.dir = 0;
		this.uppity = 0;
		int choose = GMLib.choose(1, 2, 3, 4, 5);
		
		if (choose == 1)
		{
			this.dir = 0;
			this.uppity = 2;
		}
		if (choose == 2)
		{
			this.dir = 0;
			this.uppity = 0;
		}
		if (choose == 3)
		{
			this.dir = 1;
			this.uppity = -3;
		}
		if (choose == 4)
		{
			this.dir = 1;
			this.uppity = -1;
		}
		if (choose == 5)
		{
			this.dir = 2;
			this.uppity = -2;
		}
		
		this.balloon_img = GMLib.choose(0, 1, 2, 3, 4, 5);
		this.image_blend = CrazdScripts.randcol();
	}
	@Override
	public void destroyEvent()
	{
		for (int p = 0; p < 5; p++)
		{
			// Pieces get indexes 0 to 4 and copy the tint so the fragments match the balloon.
			Obj_balloon_peices piece = GMLib.instance_create(this.x, this.y - 16, Obj_balloon_peices.class);
			piece.myimg = p;
			piece.image_blend = this.image_blend;
		}
	}
	@Override
	public void step()
	{
		if (this.alp < 1)
		{
			this.alp += 0.2;
		}
		if (this.balloon_img < 5)
		{
			this.balloon_img += 0.15 + GMLib.random(0.15);
		}
		else
		{
			this.balloon_img = 0;
		}
		// uppity moves in steps of 0.25, which a double holds exactly, so the equality checks are
		// reached. Rising from 2 it hits 4 and turns to dir 1, which in the same step drops it to
		// 3.75. It then falls to -4 and turns to dir 2, then rises to 0 and turns back to dir 0.
		if (this.dir == 0)
		{
			if (this.uppity > -1)
			{
				this.uppity += 0.25;
			}
			if (this.uppity == 4)
			{
				this.dir = 1;
			}
		}
		if (this.dir == 1)
		{
			if (this.uppity < 5)
			{
				this.uppity -= 0.25;
			}
			if (this.uppity == -4)
			{
				this.dir = 2;
			}
		}
		if (this.dir == 2)
		{
			if (this.uppity > -5)
			{
				this.uppity += 0.25;
			}
			if (this.uppity == 0)
			{
				this.dir = 0;
			}
		}
		
		this.y += this.uppity / 8;
	}
	@Override
	public void render()
	{
		GMLib.draw_sprite_ext(spr_balloon, 0, this.x, this.y, 1, 1, 0, this.image_blend, this.alp);
		GMLib.draw_sprite_ext(spr_balloon_tail, this.balloon_img, this.x, this.y, 1, 1, 0, -1, this.alp);
	}
}
