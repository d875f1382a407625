/*
 * Jumping boss that falls in, lands on the floor line y=432, then leaps again and again toward the
 * player's x while alarm 2 fires carrot volleys. mode drives the cycle: 3 is the opening fall, 1 a
 * jump, 0 grounded, 2 a flashing phase that alarm 1 ends, and 5 the defeated fall. time_hit raises
 * jump speed, gravity and fire rate, and life sets the drawn size. The defeated boss spins and
 * falls until it passes y=672, then destroys itself.
 */
package owg.lgm.crazd.bosses.tommy;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_test;

public class Obj_tommy extends Entity implements Collider {
	protected Obj_tommy(final double x, final double y, final int depth, final boolean isPersistent, final boolean visible, final boolean affectedByGravity, final String sprite, final String name) {
		super(x, y, depth, isPersistent, visible, affectedByGravity, sprite, name);
	}
	public Obj_tommy(final double xPos, final double yPos){
		super(xPos,yPos, 0, false, true, false, "spr_tommy", null);
	}

	int wc; //tint that c fades towards
	public int mode;
	public int life;
	int flsh;
	int ix; //imgx scale
	int time;
	public int time_hit;
	double ang;
	int c;
	public int img;
	public int can_hit;
	double target; //target x pos
	double maxfart; //draw scale, eases toward a size based on life
	double hsp;
	int yval;
	public void createEvent() {
		CrazdScripts.bossName();
		yval=432;
		maxfart=1;
		GMLib.sound_play("snd_boss_start");
		ang=0;
		final int dir=1;
		hsp=CrazdGlobals.global.run_max;
		CrazdGlobals.global.trackSet=17;
		ix=dir;
		flsh=0;
		c=-1; wc=-1; x=320; y=32; img=0;
		mode=3;
		target=x; life=15; time_hit=0;
		time=16-life+CrazdGlobals.global.level+(CrazdGlobals.global.moad?1:0);
		vspeed=8; gravity_direction=270; gravity=0.35;
		alarm[2]=90-(time_hit*5);
		can_hit=1;
	}
	public void step() {
		if (can_hit==1) {  image_alpha=1;} else {image_alpha=0.8; }
		// Size goal: life 15 gives 1.0 and life 5 gives 0.5; maxfart moves 0.0125 per step toward
		// it, so going from 1.0 to 0.5 takes 40 steps.
		final double f = (life+5)/20.0;
		if (maxfart<f) maxfart+=0.0125;
		if (maxfart>f) maxfart-=0.0125;
		// Clamp the jump target to between maxfart*96 and 608-maxfart*96; at size 1 that is 96 to
		// 512.
		if (target>608-(maxfart*96)) target=608-(maxfart*96);
		if (target<(maxfart*96)) target=(maxfart*96);
		image_xscale=maxfart; image_yscale=maxfart;
		if (mode==0||mode==4) img=0;
		if (mode==1||mode==3) img=1;
		if (mode==2||mode==5) img=2;
		// defeated: reward the player and start falling off screen
		if (life<=0&&mode!=5) {
			CrazdScripts.coinC(GMLib.instance_create(320,240,Obj_test.class), 25);
			CrazdScripts.heal_player(); CrazdGlobals.global.vars[34]=1;
			// The 100000-step alarms park the jump, flash, fire and vulnerability timers so none
			// of them interrupt the defeated fall.
			wc=-16776961; alarm[0]=100000; alarm[1]=100000;
			alarm[2]=100000; alarm[3]=100000; mode=5;
			CrazdScripts.hide_boss_wall();
			vspeed=1; gravity=0.35; life=0; CrazdGlobals.global.trackSet=40;
			GMLib.sound_play("snd_boss_kill");
		}
		if (mode==5) {
			if (y>480+192) destroy(); ang+=vspeed;
		}
		if (c!=wc) c=GMLib.merge_color(c,wc,0.1);
		// Gravity is zeroed on landing, so this chase only runs in the air: x slides toward target
		// by hsp without overshooting, and fall speed is capped at 12.
		if (gravity!=0) {
			if (x!=target) {
				if (x < target) {
					x = Math.min(x + hsp, target);
				} else {
					x = Math.max(x - hsp, target);
				}
			}
			vspeed=Math.min(vspeed, 12);
		}
		if (gravity!=0&&mode==3)
		vspeed=Math.min(vspeed, 12);
		image_xscale=maxfart; image_yscale=maxfart;
		// landing
		if ((mode==3||mode==1) && y>432) {
			GMLib.sound_play("snd_crash");
			final Obj_cha s = GMLib.instance(Obj_cha.class);
			if (s.x==x) ix=1; else {
			ix=(int) Math.signum((s.x-x));}
			// Snapping to 432 and zeroing gravity stop both the fall and the horizontal chase
			// until alarm 0 launches the next jump.
			mode=0; alarm[0]=52-time_hit; vspeed=0; gravity=0; y=432;
		}
	}
	public void render() {
		GMLib.draw_sprite_ext(sprite,img,x,y,ix*maxfart,maxfart,ang, c, image_alpha);
	}
	public void alarmTriggered(final int alarmId) {switch (alarmId){
		// Jump: with time_hit 4, boost is 0.04, so hsp becomes run_max+0.04 and gravity 0.29; the
		// target is the player's x at this moment.
		case 0: final double boost=(time_hit!=0)?time_hit/100.0:0; hsp=CrazdGlobals.global.run_max+boost; vspeed=-8; mode=1;
		final Obj_cha s1 = GMLib.instance(Obj_cha.class); if (s1.x==x) ix=1; else {
		ix=(int) Math.signum((s1.x-x)); } target=s1.x;
			y=y-1; gravity=boost+0.25;
		break;
		// While mode is 2, visibility toggles every 3 steps for six toggles with the jump alarm
		// parked; then the boss goes back to mode 0, can_hit stays 0 until alarm 3 fires 100 steps
		// later, and the next jump comes after 52-time_hit steps.
		case 1: alarm[0]=8000000; if (mode==2&&flsh<6) {flsh++; visible=!visible; alarm[1]=3;} else  {
		flsh=0;
		visible=true; mode=0; time=8-life+CrazdGlobals.global.level+(CrazdGlobals.global.moad?1:0); alarm[0]=52-time_hit;
			can_hit=0; alarm[3]=100;
			}
		break;
		case 2:
			// Fires only while grounded or jumping; with time_hit 0, level 0 and moad off the call
			// gets 4 and 1.5. The alarm always re-arms: 160 steps at time_hit 0, 130 at time_hit
			// 8.
			if (mode==1||mode==0) {
		GMLib.sound_play("snd_shoot"+GMLib.choose(1,2,3,4,5,6));
			CrazdScripts.o_carrot_tommy(x,y-8,GMLib.ceil(time_hit/4.0+4+CrazdGlobals.global.level+(CrazdGlobals.global.moad?2:0)),(time_hit+6)/4.0); }
			alarm[2]=GMLib.round(160-time_hit*3.75);
		break;
		case 3:
			can_hit=1;
		break;
	default: super.alarmTriggered(alarmId);
	}}
	@Override
	public void handleCollisions() {
		for (Obj_block b: getCollisions(Obj_block.class)) {			
 // Blocks lying exactly at the landing line y=432 are skipped; every other block and every boss
 // wall runs the shared collision script.
 if (b.y!=432) CrazdScripts.collision(this);
				if (isDisposed()) return;
		}
		for (Obj_boss_wall wall: getCollisions(Obj_boss_wall.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}
}
