/*
 * Places a readable sign whose message is picked at creation from the placement id it carries, and
 * which shows that message in a dialog when the player character overlaps it and presses the
 * action key. createEvent sets the text, or removes the sign depending on global progress flags.
 * beginStep opens the dialog and sets an alarm. alarmTriggered then either re-arms the sign
 * through talked or, for the tutorial sign, leaves an explosion and removes it. canAction and
 * render share talked to decide when the action marker is drawn.
 */
package owg.lgm.crazd.scenery;

import java.util.Calendar;
import java.util.Locale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.collisions.Obj_tut1_active;
import owg.lgm.crazd.effects.Obj_splode;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.timelines.tutorial.Tml_tut_intro;
import owg.lgm.room.CCHandled;

/**
 * Each id listed here has its own branch in createEvent that sets its text or, for the tutorial
 * sign, decides whether it stays.
 */
@CCHandled(
    {"rm_13_16#1", //Ladder (troubled history)
        "rm_29_16#2",
        "rm_32_25#3",
        "rm_1_25#1", //Tutorial sign
        "rm_3_25#1", //Hint: go left
        "rm_32_14#1",
        "rm_40_17#16",
        "rm_32_26#1",
        "rm_32_26#2",
        "rm_31_26#1",
        "rm_31_26#2",
        "rm_30_26#1",
        "rm_30_26#2",
        "rm_29_26#2",
        "rm_28_26#1",
        "rm_27_26#1",
        "rm_27_26#2",
        "rm_27_26#3",
        "rm_23_24#1" //Balloon bounce sign
    }
)
public class Obj_read_sign extends Entity implements Actionable
{

	// Message passed to converse; the tutorial sign never sets it because its dialog writes its
	// own lines.
	String text;
	// True while the sign can be read; cleared when a dialog starts and set again by alarm 2, and
	// canAction reads it to show the marker.
	boolean talked;
	Sprite spr_action = Sprite.get("spr_action");

	public Obj_read_sign(double $x, double $y)
	{
		// Depth 0, visible, not solid, with no separate mask.
		super($x, $y, 0, false, true, false, "spr_read_sign", null);
	}

	protected Obj_read_sign(double $x, double $y, int $depth, boolean $persistent, boolean $visible, boolean $solid, String $spriteName, String $maskName)
	{
		super($x, $y, $depth, $persistent, $visible, $solid, $spriteName, $maskName);
	}

	@Override
	public void createEvent()
	{
		// The balloon hint and the ladder sign vanish once boss_klyde is set; returning right
		// after destroy skips setting talked on a removed instance.
		if (hasCCId("rm_23_24#1")){
			if (CrazdGlobals.global.boss_klyde){
				destroy();
				return;
			}
			text = "Hold the jump button to bounce on balloons.\nThey will reappear if you leave the room and come back.";
		} else
		if (hasCCId("rm_13_16#1")){
			if (CrazdGlobals.global.boss_klyde){
				destroy();
				return;
			}
			text = "This ladder has a troubled history.";
		} else if (hasCCId("rm_29_16#2")){
			text = "DDONN':T psUSH BOUTTUN-!!!";
		} else if (hasCCId("rm_32_25#3")){
			text = "WARNING:#MAGICAL LAND AHEAD";
		} else if (hasCCId("rm_1_25#1")){
			// The tutorial sign stays only while rm_col(2, 25) returns exactly this value.
			if (CrazdScripts.rm_col(2, 25) != -16777216)
			{
				destroy();
				return;
			}
		} else if (hasCCId("rm_3_25#1")){
			text = "Hint: Go left.";
		} else if (hasCCId("rm_32_14#1")){
			text = "Actually, this is quite a secret area.";
		} else if (hasCCId("rm_40_17#16")){
			text = "WARNING!: NO INTERESTING GAMEPLAY AHEAD!";
		} else if (hasCCId("rm_32_26#1")){
			text = "Air#Discovered in 1215 by Aslanian scientists.";
		} else if (hasCCId("rm_32_26#2")){
			text = "Black Outlines#Discovered by underwater pizza monsters.";
		} else if (hasCCId("rm_31_26#1")){
			// The year is read when the sign is created, so a sign made in year N ends with "in
			// N."
			text = "This Sign#Discovered by Tamsin in "+Calendar.getInstance(Locale.ENGLISH).get(Calendar.YEAR)+".";
		} else if (hasCCId("rm_31_26#2")){
			text = "The Dassmann and Knuxhaema#From the Hemmaverse.";
		} else if (hasCCId("rm_30_26#1")){
			text = "The Flying Fruits#Banaan, Limonne, and Apeel#These fruits were once spiritual figures in tribal ceremonies.";
		} else if (hasCCId("rm_30_26#2")){
			text = "The Ancient Words of Hubbell#It is said that when put together in the correct order, these words form a special message.";
		} else if (hasCCId("rm_29_26#2")){
			// The statue label exists only after z_press5 is set.
			if (!CrazdGlobals.global.z_press5){
				destroy();
				return;
			}
			text = "Gold Statue#Discovered Recently";
		} else if (hasCCId("rm_28_26#1")){
			text = "Yellow Platform#It is said this very platform holds the spirit of a man. A man who is yellow. Not red or green, but yellow.";
		} else if (hasCCId("rm_27_26#1")){
			text = "Strange Microwaved Noodles#Microwaved noodles are now much more popular, thanks to them no longer being cancerous.";
		} else if (hasCCId("rm_27_26#2")){
			text = "A Sheep#We have free sheep samples available in the lobby. Today only.";
		} else if (hasCCId("rm_27_26#3")){
			text = "Mysterious Sign";
		}
		talked = true;
	}

	@Override
	public void beginStep()
	{
		// Overlap and the action key must both hold in the same step; clearing talked keeps a held
		// or repeated press from opening a second dialog before the alarm fires.
		if (place_meeting(x, y, Obj_cha.class) && CrazdScripts.s_action())
		{
			if (talked)
			{
				talked = false;
				// The tutorial sign's alarm 3 fires one step later and destroys it, so it can be
				// read once; other signs become readable again after 90 steps.
				if (hasCCId("rm_1_25#1")){
					alarm[3] = 1;
				} else {
					alarm[2] = 90;
				}
				// Reading any sign removes every Obj_tut1_active instance.
				for (Obj_tut1_active i: GMLib.instances(Obj_tut1_active.class))
				{
					i.destroy();
				}
				new CrazdDialog(){
					@Override
					public void dialog() {
						if (hasCCId("rm_1_25#1"))
						{
							// The key name comes from the k_action value on the Obj_keyboard
							// instance.
							converse("In general, pressing "+ CrazdScripts.key_str(GMLib.<Obj_keyboard>instance(Obj_keyboard.class).k_action)+" when you see a '!' will perform an action.");
							// A helper instance at the origin runs the tutorial intro timeline;
							// the return skips converse(text), whose text is null for this sign.
							Obj_test t = GMLib.instance_create(0, 0, Obj_test.class);
							t.timeline = new Tml_tut_intro(t);
							return;
						}
						converse(text);
					}
				}.start();
			}
		}
	}

	@Override
	public void render()
	{
		CrazdScripts.draw_self(this);
		if (canAction())
		{
			GMLib.draw_sprite(spr_action, 0, x, y - 30);
		}
	}

	@Override
	public void alarmTriggered(int $id)
	{
		// Alarm 2 re-arms reading, alarm 3 leaves an Obj_splode at the sign before removing it,
		// and any other alarm goes to the base class.
		switch ($id)
        {
            case 2:
                talked = true;
                break;
            case 3:
                GMLib.instance_create(x, y, Obj_splode.class);
                destroy();
                break;
            default:
                super.alarmTriggered($id);
                return;
		}
	}


	@Override
	public boolean canAction() {
		// The marker shows only while the player overlaps and the sign is not waiting on alarm 2.
		return place_meeting(x, y, Obj_cha.class) && talked;
	}

}
