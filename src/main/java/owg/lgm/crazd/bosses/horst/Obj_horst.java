/*
 * Runs a boss that sweeps side to side across the room. It leaves a trail of Obj_horst_fade
 * afterimages and throws fridge bursts on a timer. Alarms 0 to 2 re-arm themselves to re-roll its
 * animation speed, angle and tint. This class never changes life or time_hit: the sweep speed is
 * time_hit + 5, and the defeat sequence starts once life is 0 or less. On defeat it parks at the
 * centre and hands over to Obj_horst_speechy2; its destroy event pays out only once dead is set.
 */
package owg.lgm.crazd.bosses.horst;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_horst extends Entity {

	public Obj_horst(double x, double y) {
		super(x, y, -3, false, true, false, "spr_reuben", null);
	}

	protected Obj_horst(double x, double y, int depth, boolean persistent,
			boolean guiEntity, boolean particle, String spriteName,
			String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}

	int blendColor;
	public int can_hit;
	
	public boolean dead;
	
	int frameCounter;
	int flashCount;
	
	boolean going;
	public boolean hurt;
	
	int left;
	public int life;
	
	int right;
	public int time_hit;
	
	int targetColor;
	@Override
	public void createEvent() {
		CrazdScripts.bossName();

		image_single(GMLib.random(15));
		// Animation speed is drawn from 8/64 up to 16/64, and alarm 0 re-rolls it every 30 to 60
		// steps.
		image_speed = GMLib.random(8/64d) + 8/64d;
		alarm[0] = GMLib.round(GMLib.random(30d)) + 30;
		
		image_angle = GMLib.random(360);
		alarm[1] = GMLib.round(GMLib.random(60d)) + 60;
		
		targetColor = CrazdScripts.randcol();
		alarm[2] = GMLib.round(GMLib.random(120d)) + 120;
		blendColor = CrazdScripts.randcol();
		
		frameCounter = 0;
		
		right = 704;
		left = -64;
		y = 250;
		
		time_hit = 0;
		life = 8;
		// The first pass enters from the side it travels away from: heading right (+5) starts at
		// left = -64, heading left starts at right = 704.
		hspeed = GMLib.choose(0 + 5, -(0 + 5));
		if (hspeed > 0) {
			x = left;
		} else {
			x = right;
		}
		going = false;
		hurt = false;
		can_hit = 1;
		
		dead = false;
		
		flashCount = 0;
		// The first fridge burst comes after 180 steps; alarm 6 then repeats every 360 while not
		// dead.
		alarm[6] = 180;
	}
	@Override
	public void destroyEvent() {
		// Rewards and global flag 37 are given only after a defeat, so removal for any other
		// reason gives nothing; Obj_horst_speechy and Obj_sheep_pie read flag 37.
		if (dead) {
			CrazdScripts.heal_player();
			CrazdScripts.coinC(this, 25);
			CrazdGlobals.global.trackSet = 41;
			CrazdGlobals.global.vars[37] = 1;
			GMLib.sound_play("snd_boss_kill");
		}
	}
	@Override
	public void step() {
		if (can_hit == 1) {
			image_alpha = 1;
		} else {
			image_alpha = 0.8;
		}
		// Speed size is rebuilt from time_hit every step while keeping direction, e.g. time_hit 3
		// gives 8 or -8; an hspeed of 0 is left alone.
		if (hspeed < 0) {
			hspeed = -(time_hit + 5);
		}
		if (hspeed > 0) {
			hspeed = time_hit + 5;
		}	
		// Once past the edge it is heading toward, the going latch arms alarm 3 a single time, 40
		// to 80 steps later, to relaunch it.
		if ((hspeed < 0 && x <= left)
		||  (hspeed > 0 && x >= right)) {
			if (going == false) {
				going = true;
				alarm[3] = GMLib.round(GMLib.random(40d)) + 40;
			}
		}
		if (blendColor != targetColor) {
			// The tint drifts toward targetColor by about 1% of the gap per step, so each new
			// colour from alarm 2 fades in slowly.
			blendColor = GMLib.merge_color(blendColor, targetColor, 0.039d/4);
		}
		image_blend = blendColor;
		
		++frameCounter;
		if (frameCounter >= 2) {
			frameCounter = 0;
			GMLib.instance_create(x, y, Obj_horst_fade.class);
		}
		
		// The dead latch runs the defeat setup once: speechy2 is created, the boss is fixed at the
		// centre, and alarm 3 is pushed to Integer.MAX_VALUE so no relaunch moves it.
		if (life <= 0) {
			if (!dead) {
				GMLib.instance_create(320d, 240d, Obj_horst_speechy2.class);
				dead = true;
				x = 320d;
				y = 160d;
				hspeed = 0;
				alarm[3] = Integer.MAX_VALUE;
			}
		}
		// vspeed is never set in this class, so this exit happens only when something else makes
		// the boss rise past y = -64.
		if (y < -64 && vspeed < 0) {
			destroy();
		}
	}
	@Override
	public void alarmTriggered(int i) {
		switch (i) {
		case 0:
			image_speed = GMLib.random(8/64d) + 8/64d;
			alarm[0] = GMLib.round(GMLib.random(30d)) + 30;
			break;
		case 1:
			image_angle = GMLib.random(360);
			alarm[1] = GMLib.round(GMLib.random(60d)) + 60;
			break;
		case 2:
			targetColor = CrazdScripts.randcol();
			alarm[2] = GMLib.round(GMLib.random(120d)) + 120;
			break;
		case 3:
			going = false;
			// The relaunch reverses the pass: a boss that left on the left (x < 320) re-enters at
			// left heading right, and vice versa, at a random height from 0 to 272.
			if (x < 320) {
				hspeed = time_hit + 5;
				x = left;
			} else {
				hspeed = -(time_hit + 5);
				x = right;
			}
			y = GMLib.random(272);
			break;
		case 4:
			// Six visibility toggles two steps apart with hurt set, then 150 steps with can_hit 0
			// (drawn at alpha 0.8) before alarm 5 allows hits again.
			if (flashCount < 6) {
				hurt = true;
				++flashCount;
				visible = !visible;
				alarm[4] = 2;
			} else {
				hurt = false;
				flashCount = 0;
				visible = true;
				can_hit = 0;
				alarm[5] = 150;
			}
			break;
		case 5:
			can_hit = 1;
			break;
		case 6:
			if (!dead) {
				GMLib.sound_play("snd_crash");
				CrazdScripts.fridge_burst(this, 20);
				alarm[6] = 360;
			}
			break;
		default:
			super.alarmTriggered(i);
			break;
		}
	}
}
