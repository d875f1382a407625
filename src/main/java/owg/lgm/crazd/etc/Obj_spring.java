/*
 * Spring pad that launches the player upward and shows a short press-and-return offset. Depending
 * on its placement id, creation may remove it when the player's x is on the wrong side of 320;
 * otherwise it starts on a random frame. A landing sets dir to 1, and further landings are ignored
 * until dir returns to 0.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled(
{ "rm_29_10#1", "rm_29_10#2", "rm_34_19#1" })
public class Obj_spring extends Entity implements Collider
{
	int py, dir;

	public Obj_spring(double xCreate, double yCreate)
	{
		super(xCreate, yCreate, 1000, false, true, false, "spr_spring", null);
	}

	protected Obj_spring(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent()
	{
		if (hasCCId("rm_29_10#1"))
		{
			if (GMLib.instance(Obj_cha.class).x < 320)
			{
				destroy();
				return;
			}
		}
		else if (hasCCId("rm_29_10#2"))
		{
			if (GMLib.instance(Obj_cha.class).x > 320)
			{
				destroy();
				return;
			}
		}
		else if (hasCCId("rm_34_19#1"))
		{
			if (GMLib.instance(Obj_cha.class).x < 320)
			{
				destroy();
				return;
			}
		}
		py = 0;
		dir = 0;
		image_index = GMLib.random(6);
		image_speed = 0.5;
	}

	@Override
	public void step()
	{
		// py goes 2, 4, 6, 8. The next step switches to dir 2 and drops it to 6 in that same step,
		// then 4, 2 and 0, and one more step restores dir 0.
		if (dir == 1)
		{
			if (py >= 8)
			{
				py = 8;
				dir = 2;
			}
			if (py < 8)
			{
				py += 2;
			}
		}
		if (dir == 2)
		{
			if (py <= 0)
			{
				py = 0;
				dir = 0;
			}
			if (py > 0)
			{
				py -= 2;
			}
		}
	}

	@Override
	public void render()
	{
		GMLib.draw_sprite_ext(sprite, image_index, x, y + py, 1, 1, 0, GMLib.merge_color(-1, CrazdGlobals.global.ground_color, 0.5), 1);
	}

	@Override
	public void handleCollisions()
	{
		for (Obj_cha a : getCollisions(Obj_cha.class))
		{
			if (dir == 0)
			{
				// Only a player above the spring's y is launched. With jump_height 10, a true
				// d_jump gives vspeed -13, otherwise -5.
				if (a.y < y)
				{
					GMLib.sound_play("snd_jump");
					if (CrazdScripts.d_jump() == true)
					{
						CrazdScripts.jump_part(8);
						a.vspeed = -(CrazdGlobals.global.jump_height + 3);
					}
					else
					{
						a.vspeed = -(CrazdGlobals.global.jump_height / 2.0);
						CrazdScripts.jump_part(1);
					}
					a.starty = a.y;
					dir = 1;
				}
			}
			// If the spring was disposed during the loop, the method returns at once and skips the
			// base collision handling.
			if (isDisposed())
			{
				return;
			}
		}
		super.handleCollisions();
	}
}
