/*
 * Shows the Daily Calcium pickup message as three timed lines on an Obj_converse made at time 0.
 * Each line sets fadetyp 0 along with its txt and later 1, with 17 ticks before the next line.
 * END_TIME destroys every Obj_converse instance and hides the boss wall, which this timeline never
 * shows.
 */
package owg.lgm.crazd.timelines.get;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_get_upgrader extends Timeline {
	Obj_converse converse;
	
	public static final int END_TIME = 390;
	
	public final Entity self;
	public Tml_get_upgrader(Entity self) {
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
			converse.txt = "You got your\nDaily Calcium!";
			break;
		case 105:
			converse.fadetyp = 1;
			break;
		case 122:
			converse.fadetyp = 0;
			converse.txt = "This makes all your weapons last longer...";
			break;
		case 235:
			converse.fadetyp = 1;
			break;
		case 252:
			converse.fadetyp = 0;
			converse.txt = "It even reduces the amount of energy they use!";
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
