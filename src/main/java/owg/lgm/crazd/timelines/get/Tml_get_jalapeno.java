/*
 * Shows a weapon pickup message as four timed lines on an Obj_converse made at time 0, telling the
 * player how to swap weapons. Lines alternate fadetyp 0 with a txt and fadetyp 1; the gap before
 * the fourth line is 37 ticks rather than 17. END_TIME destroys every Obj_converse and hides the
 * boss wall.
 */
package owg.lgm.crazd.timelines.get;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;

public class Tml_get_jalapeno extends Timeline {
	Obj_converse converse;
	
	public static final int END_TIME = 530;
	
	public final Entity self;
	public Tml_get_jalapeno(Entity self) {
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
			converse.txt = "You got the\nJalape`o!";
			break;
		case 105:
			converse.fadetyp = 1;
			break;
		case 122:
			converse.fadetyp = 0;
			// All three key names come from one Obj_keyboard lookup made when this step runs, so
			// the text reflects the k_action, k_up and k_down bindings at that moment.
			final Obj_keyboard o_keyboard = GMLib.instance(Obj_keyboard.class);
			converse.txt = "Now, you can press " + CrazdScripts.key_str(o_keyboard.k_action) + " and "
					+ CrazdScripts.key_str(o_keyboard.k_up) + " or " + CrazdScripts.key_str(o_keyboard.k_down) + "...";
			break;
		case 235:
			converse.fadetyp = 1;
			break;
		case 252:
			converse.fadetyp = 0;
			converse.txt = "...to swap weapons!\nSelecting and using the Jalape`o will let you\nburp fire!";
			break;
		case 370:
			converse.fadetyp = 1;
			break;
		case 407:
			converse.fadetyp = 0;
			converse.txt = "You can also switch weapons under Status in the pause menu.";
			break;
		case 510:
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
