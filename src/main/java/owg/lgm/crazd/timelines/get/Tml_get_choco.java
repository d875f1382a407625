/*
 * Shows the Chocolate Bar pickup message, then enables the teleport warp. Time 0 creates the
 * Obj_converse used by the later steps. This timeline never shows the boss wall, yet END_TIME
 * still hides it after destroying every Obj_converse instance.
 */
package owg.lgm.crazd.timelines.get;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.etc.Obj_tele_warp;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;

public class Tml_get_choco extends Timeline {
	Obj_converse converse;
	
	public static final int END_TIME = 250;
	
	public final Entity self;
	public Tml_get_choco(Entity self) {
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
			converse.txt = "You got the\nChocolate Bar!";
			break;
		case 105:
			converse.fadetyp = 1;
			break;
		case 122:
			converse.fadetyp = 0;
			// The key name is read from Obj_keyboard's k_action when this step runs, so the text
			// follows the binding at that moment.
			converse.txt = "Pressing " + CrazdScripts.key_str(GMLib.instance(Obj_keyboard.class).k_action) + " near a\nSave Stone allows you to teleport!";
			break;
		case 235:
			converse.fadetyp = 1;
			break;
		case END_TIME:
			// The warp object is activated before GMLib.instance fetches it to set dar.
			GMLib.instance_activate_object(Obj_tele_warp.class);
			GMLib.instance(Obj_tele_warp.class).dar = true;
			
			GMLib.instance_destroy_all(Obj_converse.class);
			CrazdScripts.hide_boss_wall();
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
