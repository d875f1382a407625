/*
 * The timeline for the final defeat, which ends by leaving the boss fight. At time 0 it destroys
 * every enemy shot, Obj_frozen and form-7 counter, spawns the first ending explosion and
 * Obj_crazy_kill, and sets track 51. A dialogue box tied to self shows six lines from 20 to 1170,
 * and more explosions spawn alongside some of them. At END_TIME it sets vars[54] to 1 and fades to
 * rm_finalexplain.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.finale.Obj_crazy_kill;
import owg.lgm.crazd.bosses.finale.Obj_ending_explosion;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form7_counter;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_kill7;
import owg.lgm.crazd.enemies.Obj_enemy1_shot;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.scenery.Obj_frozen;

public class Tml_kill_finalboss7 extends Timeline {

	public static final int END_TIME = 1300;

	/**
	 * Typed as Obj_finalboss_kill7 rather than Entity, because step 1010 writes its image_speed
	 * and dod fields.
	 */
	public final Obj_finalboss_kill7 self;

	Obj_converse converse;

	public Tml_kill_finalboss7(Obj_finalboss_kill7 self) {
		this.self = self;
	}

	@Override
	public void execute(int time) {
		switch (time) {
		case 0:
			GMLib.instance_destroy_all(Obj_enemy1_shot.class);
			GMLib.instance_destroy_all(Obj_frozen.class);
			GMLib.instance_destroy_all(Obj_finalboss_form7_counter.class);
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			GMLib.instance_create(0, 0, Obj_crazy_kill.class);
			CrazdGlobals.global.trackSet = 51;
			break;
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			// 1170 is the time of the last fade-out case.
			converse.pos = 1170.0;
			converse.s_sho = 0.1;
			// Unlike the earlier stages, the track is not set here; track 51 set at time 0 keeps
			// playing.
			break;
		case 20:
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			converse.fadetyp = 0;
			converse.txt = "Grrraaaaagghhh! How could you tell???";
			break;
		case 170:
			converse.fadetyp = 1;
			break;
		case 185:
			converse.fadetyp = 0;
			converse.txt = "My only weakness...how...";
			break;
		case 305:
			converse.fadetyp = 1;
			break;
		case 320:
			converse.fadetyp = 0;
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			converse.txt = "There is no hope for me any longer, my plans, ruined...";
			break;
		case 510:
			converse.fadetyp = 1;
			break;
		case 525:
			converse.fadetyp = 0;
			converse.txt = "But how, how, did you know? How did you know that the power of the disease was tied to my power?";
			break;
		case 745:
			converse.fadetyp = 1;
			break;
		case 760:
			converse.fadetyp = 0;
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			converse.txt = "...I would have never expected to be defeated by such a tiny creature...";
			break;
		case 995:
			converse.fadetyp = 1;
			break;
		case 1010:
			converse.fadetyp = 0;
			// image_speed 2 and dod are set on self together with two explosions and the last line
			// of dialogue.
			self.image_speed = 2;
			self.dod = true;
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			converse.txt = "kjsafdHADJKf djkdjfd JAJSJFJAFSDl kjfkjso hiIOHFSAIO HIHOF !!!!";
			break;
		case 1170:
			converse.fadetyp = 1;
			break;
		// The box is removed here, 115 steps before END_TIME. Eight ending explosions are created
		// over the whole timeline, counting the two here.
		case 1185:
			converse.destroy();
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			GMLib.instance_create(0, 0, Obj_ending_explosion.class);
			break;
		case END_TIME:
			// vars[54] is set before fade_to_room is called.
			CrazdGlobals.global.vars[54] = 1;
			CrazdScripts.fade_to_room(3, 2, "rm_finalexplain", -1);
			break;

		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
