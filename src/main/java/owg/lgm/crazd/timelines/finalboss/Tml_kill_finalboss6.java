/*
 * The sixth-defeat timeline runs the longest dialogue, six lines from time 20 to 1075, each faded
 * out 15 steps before the next, while track 20 plays. At 590 it changes self's sprite and sets
 * show2 on the Obj_the_crazy instance, and it sets show2 again at 1075. At END_TIME (1090) it
 * removes the box and self, spawns form 7 at self's position, switches to track 52 and creates an
 * Obj_finalhint.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form7;
import owg.lgm.crazd.bosses.finale.Obj_the_crazy;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.hud.Obj_finalhint;

public class Tml_kill_finalboss6 extends Timeline {

	public static final int END_TIME = 1090;

	public final Entity self;

	Obj_converse converse;

	public Tml_kill_finalboss6(Entity self) {
		this.self = self;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// 1075 is the time of the last fade-out case.
			converse.pos = 1075.0;
			converse.s_sho = 0.1;
			CrazdGlobals.global.trackSet = 20;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "Affghhh... Not even all of my attacks combined could destroy you.";
			break;
		case 190:
			converse.fadetyp = 1;
			break;
		case 205:
			converse.fadetyp = 0;
			converse.txt = "My power...draining...";
			break;
		case 370:
			converse.fadetyp = 1;
			break;
		case 385:
			converse.fadetyp = 0;
			converse.txt = "I must use the last of it. It is my only option if I wish to carry out my plans of world domination.";
			break;
		case 575:
			converse.fadetyp = 1;
			break;
		case 590:
			converse.fadetyp = 0;
			converse.txt = "Oh ho ho ho ho.";
			self.sprite = Sprite.get("spr_doctor_destroy");
			// The single Obj_the_crazy instance is looked up here, so one must exist by time 590.
			GMLib.instance(Obj_the_crazy.class).show2 = true;
			break;
		case 650:
			converse.fadetyp = 1;
			break;
		case 665:
			converse.fadetyp = 0;
			converse.txt = "Now with the disease's power, I have the strength to redraw this world in my great image!";
			break;
		case 900:
			converse.fadetyp = 1;
			break;
		case 915:
			converse.fadetyp = 0;
			converse.txt = "...my new world won't be including any of your kind, sorry.";
			break;
		case 1075:
			// show2 is set to true again along with the final fade-out.
			GMLib.instance(Obj_the_crazy.class).show2 = true;
			converse.fadetyp = 1;
			break;
		case 1090:
			converse.destroy();
			self.destroy();
			GMLib.instance_create(self.x, self.y, Obj_finalboss_form7.class);
			CrazdGlobals.global.trackSet = 52;
			// Obj_finalhint is created at 0,0 together with form 7.
			GMLib.instance_create(0, 0, Obj_finalhint.class);
			break;
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
