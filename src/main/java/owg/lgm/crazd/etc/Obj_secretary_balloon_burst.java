/*
 * Invisible, non-solid spawner that keeps a balloon at its own position while the secretary boss
 * exists. It counts steps only while no Obj_sec_balloon overlaps it and the boss's mode is
 * non-zero. At 45 counted steps, with the spot still empty, it creates a balloon and restarts the
 * count.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.bosses.secretary.Obj_secretary2;

public class Obj_secretary_balloon_burst extends Entity
{
    int balloonTimer;
    
	public Obj_secretary_balloon_burst(double xCreate, double yCreate)
	{
		super(xCreate, yCreate, 0, false, false, false, "spr_cheese_bombs", null);
	}

	protected Obj_secretary_balloon_burst(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent()
	{
		this.balloonTimer = 0;
	}
	
	@Override
	public void step()
	{
		if (GMLib.instance_exists(Obj_secretary2.class))
		{
			if (!this.place_meeting(this.x, this.y, Obj_sec_balloon.class) && GMLib.instance(Obj_secretary2.class).mode != 0)
			{
				// A mode of zero pauses the count without resetting it.
				this.balloonTimer++;
			}
			
			if (!this.place_meeting(this.x, this.y, Obj_sec_balloon.class) && this.balloonTimer >= 45)
			{
				this.balloonTimer = 0;
				GMLib.instance_create(this.x, this.y, Obj_sec_balloon.class);
			}
		}
	}
}
