/*
 * Keeps background music and the global sound volume in step with shared global state, and runs
 * several timed actions through its alarms. Each step may clear global to_play, restarts the
 * chosen track while to_play holds, and stops playback once it is false. Alarm 1 schedules alarm 3
 * one step later, which ends the game; alarm 5 returns to rm_menu and alarm 6 removes this
 * instance.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.VK;

public class Obj_music_player extends Entity implements KeyListener
{
    public boolean set;
    public boolean cannn;
    
	public Obj_music_player(double xCreate, double yCreate) {
		super(xCreate, yCreate, 0, true, true, false, null, null);
	}
	protected Obj_music_player(double xCreate, double yCreate, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask)
	{
		super(xCreate, yCreate, depth, visible, solid, persistent, sprite, mask);
	}
	@Override
	public void createEvent()
	{
		CrazdScripts.playTrack(this, CrazdGlobals.global.trackSet);
		this.set = false;
		this.cannn = false;
		// Alarm 4 first fires after four steps and then re-arms itself for one step each time, so
		// cannn stays true from then on.
		this.alarm[4] = 4;
	}
	@Override
	public void step()
	{
		if (CrazdGlobals.global.vars[13] == 0)
		{
			if (CrazdGlobals.global.to_play == true)
			{
				CrazdGlobals.global.to_play = false;
			}
		}
		if (CrazdGlobals.global.trackSet != CrazdGlobals.global.music3)
		{
			if (CrazdGlobals.global.to_play == true)
			{
				CrazdScripts.playTrack(this, CrazdGlobals.global.trackSet);
			}
		}
		if (CrazdGlobals.global.to_play == false)
		{
			CrazdScripts.stopTrack();
		}
		// The menu, seizure, warning, prepare, tutorial2 and records rooms play at full volume
		// 1.0; any other room uses the level held in vars[14].
		if (!GMLib.room().equals("rm_menu") && !GMLib.room().equals("rm_seizure") && !GMLib.room().equals("rm_warn") && !GMLib.room().equals("rm_prepare") && !GMLib.room().equals("rm_tutorial2") && !GMLib.room().equals("rm_records"))
		{
			GMLib.sound_global_volume(CrazdGlobals.global.vars[14]);
		}
		else
		{
			GMLib.sound_global_volume(1.0);
		}
	}
	@Override
	public void alarmTriggered(int alarm)
	{
		switch(alarm)
		{
			case 5:
			{
				this.set = false;
				GMLib.room_goto("rm_menu");
				break;
			}
			case 3:
			{
				GMLib.game_end();	
				break;
			}
			case 2:
			{
				if (CrazdGlobals.global.trackSet > 0)
				{
					CrazdGlobals.global.pxPlay = true;
					// Plays the track and volume entries indexed by trackSet, so a trackSet of
					// zero or below plays nothing here.
					CrazdScripts.pxt_play(CrazdGlobals.global.track[CrazdGlobals.global.trackSet], CrazdGlobals.global.volume[CrazdGlobals.global.trackSet], true);
				}
				break;
			}
			case 1:
			{
				this.set = false;
				this.alarm[3] = 1;
				break;
			}
			case 4:
			{
				this.cannn = true;
				this.alarm[4] = 1;
				break;
			}
			case 6:
			{
				this.destroy();
				break;
			}
			default:
			{
				super.alarmTriggered(alarm);
				break;
			}
		}
	}
	@Override
	public void keyEvent(KeyEventType type, VK key)
	{
		switch(type)
		{
			case PRESS:
			{
				switch(key)
				{
					case ESCAPE:
					{
						// Escape presses are swallowed and not passed on
						break;
					}
					default:
						super.keyEvent(type, key);
						break;
				}
				break;
			}
			default:
				super.keyEvent(type, key);
				break;
		}
	}
}
