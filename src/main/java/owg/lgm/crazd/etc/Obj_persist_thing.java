/*
 * Sends the game from rm_warn to rm_menu once two flags hold: showed_stuff, set when alarm 0 fires
 * five steps after creation, and can, set when this instance receives a room-end event.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_persist_thing extends Entity
{
    boolean showed_stuff;
    boolean can;
    
	public Obj_persist_thing(double xCreate, double yCreate)
	{
		super(xCreate, yCreate, 0, true, true, false, null, null);
	}
	protected Obj_persist_thing(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}
	@Override
	public void createEvent()
	{
		this.showed_stuff = false;
		this.alarm[0] = 5;
		this.can = false;
	}
	@Override
	public void step()
	{
		// After creation neither flag is set back to false, so once both are true any step spent
		// in rm_warn requests rm_menu.
		if (this.showed_stuff && GMLib.room().equals("rm_warn") && this.can)
		{
			GMLib.room_goto("rm_menu");
		}
	}
	@Override
	public void roomEnd()
	{
		this.can = true;
	}
	@Override
	public void alarmTriggered(int alarm)
	{
		switch(alarm)
		{
			case 0:
			{
				this.showed_stuff = true;
				break;
			}
			default:
			{
				super.alarmTriggered(alarm);
				break;
			}
		}
	}
}
