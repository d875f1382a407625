/*
 * Shows the Microphone pickup message as three timed lines on an Obj_converse made at time 0.
 * fadetyp is set to 0 with each new txt and to 1 17 ticks before the next line. END_TIME destroys
 * every Obj_converse instance and hides the boss wall.
 */
package owg.lgm.crazd.timelines.get;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;

public class Tml_get_micro extends Timeline {
	Obj_converse converse;
	
	public static final int END_TIME = 390;
	
	public final Entity self;
	public Tml_get_micro(Entity self) {
		this.self = self;
	}
	
	@Override
	public void execute(int time) {
		switch (time) {
		case 0:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			break;
		case 15:
			converse.fadetyp = 0;
			converse.txt = "You got the\nMicrophone!";
			break;
		case 105:
			converse.fadetyp = 1;
			break;
		case 122:
			converse.fadetyp = 0;
			// The key name comes from k_power on the Obj_keyboard instance at the moment this step
			// runs.
			converse.txt = "Pressing " + CrazdScripts.key_str(GMLib.instance(Obj_keyboard.class).k_power) + " will use a special\npower if you have enough energy!";
			break;
		case 235:
			converse.fadetyp = 1;
			break;
		case 252:
			converse.fadetyp = 0;
			converse.txt = "But beware, it can only work in certain areas.";
			break;
		case 370:
			converse.fadetyp = 1;
			break;
		case END_TIME:
			GMLib.instance_destroy_all(Obj_converse.class);
			CrazdScripts.hide_boss_wall();
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
