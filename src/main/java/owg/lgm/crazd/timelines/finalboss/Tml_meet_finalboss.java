/*
 * Plays the final boss's opening speech as a timed script, then moves the player to the next room.
 * execute acts only on the listed time values, and any other time does nothing. Time 5 creates the
 * Obj_converse that every later step writes to, so the script depends on that step running first.
 * Each line of speech is shown by setting fadetyp to 0 with a new txt and later to 1, and the next
 * line follows 15 ticks after that. At 3946 the boss is powered up, and at END_TIME the player's
 * motion is saved and the room changes.
 */
package owg.lgm.crazd.timelines.finalboss;

import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_intro;
import owg.lgm.crazd.bosses.finale.Obj_the_crazy;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_meet_finalboss extends Timeline {
	/**
	 * Assigned at time 5 and reused by every later step; it is null before that.
	 */
	Obj_converse converse;
	
	/**
	 * Equals the last case in execute, so the room change at 4400 is the script's final step.
	 */
	public static final int END_TIME = 4400;
	
	public final Obj_finalboss_intro self;
	public Tml_meet_finalboss(Obj_finalboss_intro self) {
		this.self = self;
	}
	
	@Override
	public void execute(int time) {
		switch (time) {
		case 5:
			converse = GMLib.instance_create(0, 0, Obj_converse.class);
			converse.whoabrah = false;
			converse.ad = self;
			converse.pos = 3945.0;
			converse.s_sho = 0.1;
			// trackSet is set to 22 here, the same value Tml_speak_finalboss sets at its start.
			CrazdGlobals.global.trackSet = 22;
			break;
		case 20:
			converse.fadetyp = 0;
			converse.txt = "Hello.";
			break;
		case 80:
			converse.fadetyp = 1;
			break;
		case 95:
			converse.fadetyp = 0;
			converse.txt = "You have no idea as to how much I've heard of you...";
			break;
		case 295:
			converse.fadetyp = 1;
			break;
		case 310:
			converse.fadetyp = 0;
			converse.txt = "Destroying minion after minion, solving puzzle after puzzle...";
			break;
		case 410:
			converse.fadetyp = 1;
			break;
		case 425:
			converse.fadetyp = 0;
			converse.txt = "...but there is something you have not yet come to understand...";
			break;
		case 525:
			converse.fadetyp = 1;
			break;
		case 540:
			converse.fadetyp = 0;
			converse.txt = "...in fact, you probably wouldn't want to be here if you knew the extent of my plans.";
			break;
			
		case 697:
			converse.fadetyp = 1;
			break;
		case 712:
			converse.fadetyp = 0;
			converse.txt = "I think you deserve an explanation, since I am feeling so jolly today.";
			break;
		case 845:
			converse.fadetyp = 1;
			break;
		case 860:
			converse.fadetyp = 0;
			converse.txt = "You see, many years ago, doctors and physicians discovered a disease.#This disease was called cancer.";
			break;
		case 1068:
			converse.fadetyp = 1;
			break;
		case 1083:
			converse.fadetyp = 0;
			converse.txt = "Being a very well-known doctor and surgeon who worked with people with this disease, the government paid me to attempt to create a cure.";
			break;
		case 1286:
			converse.fadetyp = 1;
			break;
		case 1301:
			converse.fadetyp = 0;
			converse.txt = "There are many forms of cancer you see, so each form must have something certain in common, which is what I thought then.";
			break;
		case 1526:
			converse.fadetyp = 1;
			break;
		case 1541:
			converse.fadetyp = 0;
			converse.txt = "... but, I never did find this thing each form had in common... So after many years of work, I decided to abandon the idea of curing people...";
			break;	
		case 1826:
			converse.fadetyp = 1;
			break;
		case 1841:
			converse.fadetyp = 0;
			converse.txt = "...and instead, I would focus on becoming something bigger and better... I created a disease, the thing that floats by me, and infected the world with it by selling it as a cure...";
			break;	
		case 2231:
			converse.fadetyp = 1;
			break;
		case 2246:
			converse.fadetyp = 0;
			converse.txt = "...this disease was designed to hide itself for months, which would be until everyone had received it...";
			break;
		case 2566:
			converse.fadetyp = 1;
			break;
		case 2581:
			converse.fadetyp = 0;
			converse.txt = "Everyone was infected: mothers, fathers, children, and even animals. I had successfully given everyone a disease that would hide its side effects for months...";
			break;
		case 2916:
			converse.fadetyp = 1;
			break;
		case 2931:
			converse.fadetyp = 0;
			converse.txt = "Eventually, most of these people and animals died off. All except for your race... in fact, it has made your kind even stronger.";
			break;
		case 3196:
			converse.fadetyp = 1;
			break;
		case 3211:
			converse.fadetyp = 0;
			converse.txt = "Which is why I sent my minions out to collect you, and keep you here. But, you escaped.";
			break;
		case 3426:
			converse.fadetyp = 1;
			break;
		case 3441:
			converse.fadetyp = 0;
			converse.txt = "You have proven yourself the strongest out of your race, which is why I must dissect you at once.";
			break;
		case 3641:
			converse.fadetyp = 1;
			break;
		case 3656:
			converse.fadetyp = 0;
			converse.txt = "I simply must find what keeps you going and healthy. But, for now, I need to power up my disease.";
			break;
		case 3816:
			converse.fadetyp = 1;
			break;
		case 3831:
			converse.fadetyp = 0;
			converse.txt = "This is only so I can make our battle as fair as possible...";
			break;
		// Closes the last speech line and powers up: every Obj_the_crazy instance gets show set to
		// true, then self's powered, alp2, wnt and alarm[0] are set. No new txt follows until
		// 4236, a gap of 290 ticks.
		case 3946:
			converse.fadetyp = 1;
			for(final Obj_the_crazy it : GMLib.instances(Obj_the_crazy.class)) {
				it.show = true;
			}
			
			self.powered=true;
			self.alp2 =.1;
			self.wnt =.6;
			self.alarm[0] = 15;
			break;
		case 4236:
			// No fadetyp 1 step follows this line; the only later step is the room change at 4400.
			converse.fadetyp = 0;
			converse.txt = "Mwahahahahaha.";
			break;
			
		case 4400:
			// stage_x and stage_y are given 31 and 24, the same numbers that appear in the room
			// name passed to fade_to_room below.
			CrazdGlobals.global.stage_x = 31;
			CrazdGlobals.global.stage_y = 24;
			
			final Obj_cha player = GMLib.instance(Obj_cha.class);
			// Each velocity is stored before it is zeroed; swapping those lines would store 0.
			// hspeed is rounded before it goes into vars[8], so 2.6 becomes 3.
			CrazdGlobals.global.v_farts = player.vspeed;
			player.vspeed = 0;
			CrazdGlobals.global.vars[8] = GMLib.round(player.hspeed);
			player.hspeed = 0;
			// The position is copied after the player's speeds have been zeroed.
			player.mixx = player.x;
			player.miyy = player.y;
			player.dog = false;
			
			CrazdGlobals.global.vars[6] = 320;
			CrazdGlobals.global.vars[7] = 240;
			
			player.alarm[4] = 2;
			
			CrazdGlobals.global.vars[50] = 1;
			// The fade is requested last, after all the globals and player fields above are set.
			CrazdScripts.fade_to_room(0, 0, "rm_31_24", -16777216);
			break;
		}
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}
}
