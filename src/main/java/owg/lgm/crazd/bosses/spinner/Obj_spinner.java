/*
 * Runs a boss that alternates short swings with dashes at the player, then opens a window where it
 * can be hit. step() drives the state in mode: 0 swings the fan 45 degrees, 1 dashes toward the
 * player while slowing down, 2 swings 80 degrees at quarter speed with can_hit set, and 3 (set by
 * alarm 1) runs none of these branches. Alarm 2 closes the window and returns to mode 0, while
 * alarm 0 fires Obj_spinner_attack bursts and re-arms itself through CrazdScripts. While visible
 * it leaves an Obj_spinner_fade afterimage every second step, and once life is zero or less it
 * spawns Obj_spinner_dead and destroys itself.
 */
package owg.lgm.crazd.bosses.spinner;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_blokk;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.gl.BMFontRenderer;
import owg.util.math.IntDiv;

public class Obj_spinner extends Entity implements Collider {
	public int can_hit;
	public boolean hurt;
	/**
	 * i holds the level from calc_level and serves as the sprite frame and part of the swing
	 * speed; c is the current blended tint.
	 */
	public int life, i, time_hit, c;
	public double ang, ttl;
	double inc;
	int textX, textY;
	int count17;
	/**
	 * stang is the start angle of the current swing; -1 means the next step copies ang into it.
	 */
	double stang,hurtAlpha;

	Sprite spr_spinner_hurt = Sprite.get("spr_spinner_hurt");
	BMFontRenderer fnt_menu_big = Fonts.get("fnt_menu_big");
	/**
	 * max_h is how many dashes come before the vulnerable window, and rotDirection is 1 when ang
	 * decreases and 2 when it increases.
	 */
	int max_h,mode,rotDirection,flashPhase,swingCount,flashCount,targetColor;
	Sprite faceSprite;
	Sprite fanSprite;
	public boolean failed_hit;
	public Obj_spinner(double X, double Y) {
		super(X, Y, -30, false, true, false, "spr_spinner_mask", null);
	}

	protected Obj_spinner(double X, double Y, int DEPTH, boolean VISIBLE, boolean SOLID, boolean PERSISTENT, String NAME, String MaSK) {
		super(X,Y, DEPTH, VISIBLE, SOLID, PERSISTENT, NAME, MaSK);
	}
	@Override
	public void createEvent() {
		CrazdScripts.bossName();
		GMLib.sound_play("snd_boss_start");
		CrazdGlobals.global.trackSet = 13;
		faceSprite = Sprite.get("spr_spinner_face");
		fanSprite = Sprite.get("spr_spinner_fan");
		int level;
		level = CrazdScripts.calc_level();
		this.i = level;
		c = -1;
		targetColor = -1;
		hurt = false;
		life = 4;
		time_hit = 0;
		can_hit = 0;
		mode = 0;
		ang = 0;
		stang = 0;
		flashPhase = 0;
		swingCount = 0;
		flashCount = 0;
		// This starting value of inc is replaced by step() before it is used.
		inc = 0+level/4d;
		CrazdScripts.set_spinner_alarm(this);
		max_h = time_hit+IntDiv.roundDiv(CrazdScripts.calc_level(),2)+3;
		hurtAlpha = 0;
		ttl = 0;
		textX = GMLib.floor(GMLib.random(640));
		textY = GMLib.floor(GMLib.random(480));
		count17 = 0;
	}

	@Override
	public void step() {
		double dirSpeed;
		if (ttl < 1d) ttl += 0.1d;
		if (failed_hit) max_h = 2;
		else max_h = time_hit+IntDiv.roundDiv(CrazdScripts.calc_level(),2)+(time_hit==0?1:3);
		// inc drives both the swing rate and the dash speed. With time_hit 0 and i 4, inc =
		// ceil(1.33) = 2 and dirSpeed is 5; with i 7, inc = 3, so dirSpeed = 3*1.8+3 = 8.4 and the
		// dash starts at 10.08.
		inc = GMLib.ceil(time_hit+i/3d);
		if (inc > 2) dirSpeed = inc*1.8+3;
		else dirSpeed = 3+2;
		//Rotation
		if (mode == 0) {
			//Set Initial Angle
			if (stang == -1) stang = ang;
			// For any stang from 0 to 360, one direction is always chosen: above 45 it swings
			// down, otherwise stang+45 is at most 90 and it swings up. createEvent sets stang to
			// 0, so the first swing goes up to 45.
			rotDirection = 0;
			if (stang-45 > 0) rotDirection = 1;
			if (stang+45 < 360) if (rotDirection == 0) rotDirection = 2;
			if (rotDirection == 1) {
				if (ang>stang-45) ang-=inc;
				// Reaching the target resets stang so the next swing starts from wherever the dash
				// leaves the fan, then launches at the player.
				if (ang<=stang-45) {
					mode = 1;
					stang = -1;
					GMLib.sound_play("snd_shoot3");
					this.setDirSp(CrazdScripts.plyr_dir(this),dirSpeed*1.2);
				}
			}
			if (rotDirection == 2) {
				if (ang<stang+45) ang+=inc;
				if (ang>=stang+45) {
					mode = 1;
					stang = -1;
					GMLib.sound_play("snd_shoot3");
					this.setDirSp(CrazdScripts.plyr_dir(this),dirSpeed*1.2);
				}
			}
		}
		//Dash toward the player and slow down
		if (mode == 1) {
			double adc;
			// Example: inc 2 gives -0.1 per step, so a dash starting at speed 6 lasts about 60
			// steps.
			adc = -inc/20;
			double newSpeed = this.accelerate(adc);
			// During the dash the fan keeps turning the way the last swing went, at 1.25 times
			// inc.
			if (rotDirection == 1) ang+=inc*1.25;
			if (rotDirection == 2) ang-=inc*1.25;
			if (newSpeed <= 0) {
				hspeed = vspeed = 0;
				++swingCount;
				//If you reach the total number of swings
				if (swingCount < max_h) mode = 0; else {
					// Alarm 2 limits the window to 260 steps if the swing below has not already
					// ended it.
					mode = 2;
					can_hit = 1;
					targetColor = -16776961;
					alarm[2] = 260;
				}
			}
		}
		//Slow swing while vulnerable
		if (mode == 2) {
			// stang is -1 here because the last swing set it so, and mode 1 leaves it unchanged.
			// The fan therefore swings 80 degrees from wherever the dash stopped.
			if (stang == -1) stang = ang;
			rotDirection=0;
			if (stang-80 > 0) rotDirection = 1;
			if (stang + 80 < 360) if (rotDirection == 0) rotDirection = 2;
			if (rotDirection == 1) {
				if (ang>stang-80) ang-=inc/4;
				// The slow swing ending also ends the window; if can_hit is still 1, failed_hit is
				// set and later dash counts drop to 2.
				if (ang<=stang-80) {
					mode = 1;
					stang = -1;
					alarm[2] = -1;
					if (can_hit == 1) failed_hit = true;
					can_hit = 0;
					targetColor = -1;
					swingCount = 0;
					GMLib.sound_play("snd_shoot3");
					this.setDirSp(CrazdScripts.plyr_dir(this),dirSpeed*1.2);
				}
			}
			if (rotDirection == 2) {
				if (ang<stang+80) ang+=inc/4;
				if (ang>=stang+80) {
					mode = 1;
					stang = -1;
					alarm[2] = -1;
					if (can_hit == 1) failed_hit = true;
					can_hit = 0;
					targetColor = -1;
					swingCount = 0;
					GMLib.sound_play("snd_shoot3");
					this.setDirSp(CrazdScripts.plyr_dir(this),dirSpeed*1.2);
				}
			}
		}
		// This keeps ang within 0 to 360, which the direction choice above relies on.
		if (ang>360) ang -= 360;
		if (ang<0) ang += 360;
		//Fade toward the target color
		if (c != targetColor) c = GMLib.merge_color(c, targetColor, 0.1);
		//Leave a fading afterimage every other step
		if (visible) {
			// flashPhase flips every step, so an afterimage appears every second step; the
			// blinking in alarm 1 also suppresses afterimages on hidden steps.
			int phase = flashPhase;
			if (phase == 0) flashPhase = 1;
			if (phase == 1) flashPhase = 0;
			if (flashPhase == 0) GMLib.instance_create(x, y, Obj_spinner_fade.class);
		}
		if (life <= 0) {
			GMLib.instance_create(x, y, Obj_spinner_dead.class);
			destroy();
		}

		// c is reset every step, so each blend toward targetColor starts again from -1 rather than
		// building up.
		c = -1;
		image_angle = ang;
		// The velocity flips only while moving outward past 96 or 544, so the boss cannot get
		// stuck reversing back and forth beyond the edge.
		if (y<96) if (vspeed < 0) vspeed *= -1;
		if (x<96) if (hspeed < 0) hspeed *= -1;
		if (x>544) if (hspeed > 0) hspeed *= -1;
	}
	@Override
	public void render() {
		// The four fan blades are drawn 90 degrees apart; ttl fades everything in over the first
		// ten steps.
		for (int i = 0; i < 360; i+=90) {
			GMLib.draw_sprite_ext(fanSprite, (double) this.i, x, y, 1, 1, ang+i, -1, ttl);
		}
		GMLib.draw_sprite_ext(faceSprite, (double) this.i, x, y, 1, 1, 0, -1, ttl);
		// The hurt overlay fades in or out by 0.1 per frame, following can_hit.
		if (can_hit == 1) {
			if (hurtAlpha<1) hurtAlpha+=0.1;
		}
		if (can_hit == 0) {
			if (hurtAlpha>0) hurtAlpha-=0.1;
		}
		GMLib.draw_sprite_ext(spr_spinner_hurt, (double) this.i, x, y, 1, 1, 0, -1, hurtAlpha);
		GMLib.draw_set_font(fnt_menu_big);
		GMLib.draw_set_alpha(0.25 + GMLib.random(0.5));
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_color(-16777216);
		// The counter moves the text to a random screen spot on the first frame and every 16
		// frames after it. The text shows how many dashes remain before the window.
		if (count17 == 0 || count17 == 16) {
			count17 = 0;
			textX = GMLib.floor(GMLib.random(640));
			textY = GMLib.floor(GMLib.random(480));
		}
		count17 += 1;
		GMLib.draw_text(textX, textY, ""+(max_h-swingCount));
	}

	@Override
	public void alarmTriggered(int whichAlarm) {
		switch (whichAlarm) {
		case 0:
			// With time_hit 0 no shots fire, but set_spinner_alarm still re-arms the alarm.
			if (time_hit != 0 && !hurt) {
				GMLib.sound_play("snd_shoot1");
				for (int i = 0; i < time_hit; ++i) {
					GMLib.instance_create(x, y, Obj_spinner_attack.class);
				}
			}
			CrazdScripts.set_spinner_alarm(this);
			break;
		case 1:
			alarm[2] = -1;
			// Mode 3 matches no branch in step(), so the boss holds still while it blinks. That is
			// 16 toggles 3 steps apart, then alarm 2 returns it to mode 0 after 15 more steps.
			mode = 3;
			//Toggle visibility
			boolean wasVisible = this.visible;
			if (wasVisible) this.visible = false;
			if (!wasVisible) this.visible = true;
			++flashCount;
			if (flashCount < 16) alarm[1] = 3;
			else {
				flashCount = 0;
				this.visible = true;
				alarm[2] = 15;
			}
			break;
		case 2:
			// stang -1 makes the next swing start from the current angle.
			mode = 0;
			stang = -1;
			if (can_hit == 1) failed_hit = true;
			can_hit = 0;
			targetColor = -1;
			swingCount = 0;
			break;
		case 3:
			hurt = false;
			break;
		default:
			super.alarmTriggered(whichAlarm);
			break;
		}
	}

	@Override
	public void handleCollisions() {
		// Obj_block hits only check for disposal. The other three solid types make the boss move
		// into contact and then bounce.
		for (Obj_block i : getCollisions(Obj_block.class)) {
			if (isDisposed()) return;
		}
		for (Obj_upblock i : getCollisions(Obj_upblock.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed()) return;
		}
		for (Obj_boss_wall i : getCollisions(Obj_boss_wall.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed()) return;
		}
		for (Obj_blokk i : getCollisions(Obj_blokk.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}

}
