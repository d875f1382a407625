/*
 * Fixed cannon that every fireDelay ticks sets state 1, opens its mouth over several steps, calls
 * CrazdScripts.o_can with shotCount, aimAngle and shotRange when fully open, then closes. A
 * separate alarm[1]/alarm[2] loop raises the mouthFlap frame for 7 ticks every resetDelay.
 * tracksPlayer is false, so aimAngle stays 45.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_music_cannon extends Entity {

	public Obj_music_cannon(double x, double y) {super(x, y, 0, false, true, false, "spr_music_burst_stand", null);}
	protected Obj_music_cannon(double x, double y, int depth, boolean enableAlarms, boolean enableCollisions, boolean enableSteps, String sprite, String mask) {
		super(x, y, depth, enableAlarms, enableCollisions, enableSteps, sprite, mask);
	}
	
	Sprite mouthSprite;
	double mouthOpen, openSpeed, mouthFlap, mouthRest, maxOpen;
	int resetDelay, fireDelay, shotCount;
	double shotRange, aimAngle, turnSpeed;
	Sprite standSprite;
	int standColor, mouthColor;
	
	boolean tracksPlayer;
	
	/**
	 * 0 idle, 1 opening, 2 closing; alarm[0] moves it to 1 and step does the rest.
	 */
	int state;
	
	public void createEvent() {
		
		mouthColor = GMLib.merge_color(-16711681, CrazdConstants.c_cheese, 0.15);
		standColor = CrazdConstants.c_cheese;
		
		shotRange = 50;
		
		fireDelay = 100;
		tracksPlayer = false;
		
		turnSpeed = 0;
		
		aimAngle = 45;
		
		openSpeed = 0.2;
		
		state = 0;
		
		mouthOpen = 0;
		maxOpen = 4;
		mouthFlap = mouthRest = 5;
		
		resetDelay = 175;
		
		shotCount = 5;
		
		standSprite = Sprite.get("spr_music_burst_stand");
		mouthSprite = Sprite.get("spr_music_burst_mouth");
		
		alarm[0] = fireDelay;
		alarm[1] = resetDelay;
	}
	
	public void step() {
		if (state == 1) {
			// openSpeed 0.2 needs 20 steps to open to 4 and 20 to close, within fireDelay 100; a
			// shorter delay would reopen mid-close.
			if (mouthOpen < maxOpen) mouthOpen += openSpeed;
			if (mouthOpen >= maxOpen) {
				state = 2;
				mouthOpen = maxOpen;
				CrazdScripts.o_can(this, shotCount, aimAngle, shotRange);
			}
		}
		if (state == 2) {
			if (mouthOpen > 0) mouthOpen -= openSpeed;
			if (mouthOpen <= 0) {
				mouthOpen = 0;
				state = 0;
			}
		}
		
		if (tracksPlayer) {
			double dir = CrazdScripts.plyr_dir(this);
			if (aimAngle != dir) {
				if (aimAngle < dir) aimAngle += turnSpeed;
				if (aimAngle > dir) aimAngle -= turnSpeed;
			}
		}
	}
	
	public void render() {
		// Open frame first, tinted flap frame over it, then the unrotated stand on top.
		GMLib.draw_sprite_ext(mouthSprite, mouthOpen, x, y, 1, 1, aimAngle, -1, 1);
		GMLib.draw_sprite_ext(mouthSprite, mouthFlap, x, y, 1, 1, aimAngle, mouthColor, 1);
		
		GMLib.draw_sprite_ext(standSprite, 0, x, y, 1, 1, 0, standColor, 1);
	}
	
	public void alarmTriggered(int alarm) {
		switch (alarm) {
			case 0: {
			
				state = 1;
				this.alarm[0] = fireDelay;
			
			} break;
			case 1: {
			
				mouthFlap = mouthRest + 1;
				// Flap holds for 7 ticks; alarm 2 restores mouthRest and restarts the resetDelay
				// wait.
				this.alarm[2] = 7;
			
			} break;
			case 2: {
			
				mouthFlap = mouthRest;
				this.alarm[1] = resetDelay;
			
			} break;
			default: super.alarmTriggered(alarm);
		}
	}
	
}
