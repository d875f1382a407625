/*
 * Shows an orb pickup message whose wording depends on how many orbs are held and on one map
 * value, then runs follow-up work chosen by self.mine. Time 0 computes amnt and has_been, and the
 * steps at 15 and 122 read them.
 */
package owg.lgm.crazd.timelines.get;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.crazd.collects.orbs.Obj_orb_common;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.etc.Obj_tele_warp;

public class Tml_get_orb extends Timeline {
	Obj_converse converse;
	final public Obj_orb_common self;
	/**
	 * True when the map_c value at (19, 14) differs from -16777216; it picks the text of the
	 * second line.
	 */
	boolean has_been;
	/**
	 * Number of nonzero entries in orb[0..4], from 0 to 5. For example, orb values 1, 0, 1, 0, 0
	 * give 2 and the text "You found your second orb!".
	 */
	int amnt = 0;
	
	public static final int END_TIME = 250;
	
	
	public Tml_get_orb(Obj_orb_common self) {
		this.self = self;
	}
	
	@Override
	public void execute(int time) {
		switch (time) {
		case 0:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			for(int i = 0; i < 5; i++) {
				if(CrazdGlobals.global.orb[i] != 0) amnt++;
			}
			if(CrazdGlobals.global.map_c.getInt(19, 14) != -16777216) has_been = true;
			else has_been = false;
			// mine 0 or 4 shows the boss wall here; 1, 2 and 3 do not, yet all of 1 to 4 hide it
			// at the end.
			if(self.mine == 0 || self.mine == 4) {
				CrazdScripts.show_boss_wall();
			}
			break;
		case 15:
			converse.fadetyp = 0;
			// If amnt is 0, none of these branches match and txt is left unchanged.
			if(amnt == 1) converse.txt = "You found an orb!";
			if(amnt == 2) converse.txt = "You found your second orb!";
			if(amnt == 3) converse.txt = "You found a third orb!";
			if(amnt == 4) converse.txt = "You found your fourth orb!";
			if(amnt == 5) converse.txt = "You found the last orb!";
			break;
		case 105:
			converse.fadetyp = 1;
			break;
		case 122:
			converse.fadetyp = 0;
			if(!has_been) converse.txt = "...but you don't know\nwhat to do with it!";
			if(has_been) converse.txt = "You should go to The Asylum now.";
			break;
		case 235:
			converse.fadetyp = 1;
			break;
		case END_TIME:
			GMLib.instance_destroy_all(Obj_converse.class);
			if(self.mine == 1 || self.mine == 2 || self.mine == 3 || self.mine == 4) {
				CrazdScripts.hide_boss_wall();
			}
			if(self.mine == 2) {
				GMLib.instance_activate_object(Obj_tele_warp.class);
				GMLib.instance(Obj_tele_warp.class).dar = true;
			}
			// For mine 0 the wall stays up, and an Obj_whoaboss is created at (320, 96) instead.
			if(self.mine == 0) {
				GMLib.instance_create(320, 96, Obj_whoaboss.class);
			}
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
