/*
 * Holds the eight key bindings and the per-step press flags that other code reads. Bindings start
 * from default_controls followed by reset_controls. Each press of a bound key sets its flag, and
 * beginStep clears all the flags, so a flag stays set only until the next step begins. Key events
 * are dropped while an Obj_room_fader instance exists.
 */
package owg.lgm.crazd.keyboardcontrol;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.roomfading.Obj_room_fader;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.VK;

public class Obj_keyboard extends Entity implements KeyListener
{
	public VK k_left;
	public VK k_right;
	public VK k_down;
	public VK k_up;
	public VK k_power;
	public VK k_action;
	public VK k_pause;
	public VK k_jump;

	public boolean p_left;
	public boolean p_right;
	public boolean p_down;
	public boolean p_up;
	public boolean p_power;
	public boolean p_action;
	public boolean p_pause;
	public boolean p_jump;
	public TouchGrid landscape = new TouchGrid();
	public TouchGrid portrait = new TouchGrid();
	public boolean touchGrid = true;

	public Obj_keyboard(double x, double y)
	{
		super(x, y, 0, true, true, false, null, null);
	}

	public void createEvent()
	{
		// Load the control configuration.
		CrazdScripts.default_controls();
		// default_controls runs first, then reset_controls; the change-controls screen also calls
		// reset_controls when Escape cancels it.
		CrazdScripts.reset_controls();

		// Clear the pressed key flags.
		p_left = false;
		p_right = false;
		p_down = false;
		p_up = false;
		p_power = false;
		p_action = false;
		p_pause = false;
		p_jump = false;
	}

	@Override
	public void beginStep()
	{
		// Clear the pressed key flags.
		this.p_left = false;
		this.p_right = false;
		this.p_down = false;
		this.p_up = false;
		this.p_power = false;
		this.p_action = false;
		this.p_pause = false;
		this.p_jump = false;
	}

	public void keyEvent(KeyEventType type, VK cc)
	{
		if(GMLib.instance_exists(Obj_room_fader.class))
		{
			return; // Don't process input when the room is fading.
		}

		switch(type) {
			case PRESS:
				// The checks are independent rather than else-if, so a key bound to several
				// actions sets every matching flag.
				if(cc == k_left)
				{
					p_left = true;
				}
				if(cc == k_right)
				{
					p_right = true;
				}
				if(cc == k_down)
				{
					p_down = true;
				}
				if(cc == k_up)
				{
					p_up = true;
				}
				if(cc == k_power)
				{
					p_power = true;
				}
				if(cc == k_action)
				{
					p_action = true;
				}
				if(cc == k_pause)
				{
					p_pause = true;
				}
				if(cc == k_jump)
				{
					p_jump = true;
				}
				break;
			// Releases and other event types go to the base handler; no flag is cleared here on
			// release.
			default:
				super.keyEvent(type, cc);
		}
	}

	/**
	 * Layout numbers for on-screen touch controls, with one instance per orientation; leftPad and
	 * rightPad hold two values each.
	 */
	public static class TouchGrid {
		public float horizontalMargin;
		public float bottomSeparator;
		public float centerHeight;
		public float[] leftPad = new float[2];
		public float[] rightPad = new float[2];
	}
}
