/*
 * Cannon that opens its mouth every 90 ticks, calls CrazdScripts.o_can with 13 shots at range 65
 * once fully open, then closes. Meanwhile it turns aimAngle toward CrazdScripts.plyr_dir by 2 each
 * step. A separate alarm[1]/alarm[2] loop raises the mouthFlap frame for 7 ticks every 155 ticks.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_music_cannon_2 extends Entity {

	public Obj_music_cannon_2(double x, double y) {super(x, y, 0, false, true, false, "spr_music_burst_stand", null);}
	protected Obj_music_cannon_2(double x, double y, int depth, boolean enableAlarms, boolean enableCollisions, boolean enableSteps, String sprite, String mask) {
		super(x, y, depth, enableAlarms, enableCollisions, enableSteps, sprite, mask);
	}
	
	Sprite mouthSprite;
	double mouthOpen, openSpeed, mouthFlap, mouthRest, maxOpen;
	int resetDelay, fireDelay, shotCount;
	double shotRange, aimAngle, turnSpeed;
	Sprite standSprite;
	int standColor, mouthColor;
	
	boolean tracksPlayer;
	
	int state;
	
	public void createEvent() {
		mouthColor = GMLib.merge_color(-16711681, CrazdConstants.c_cheese, 0.25);
		standColor = GMLib.merge_color(CrazdConstants.c_cheese, CrazdConstants.c_run, 0.15);
		
		shotRange = 65;
		
		fireDelay = 90;
		tracksPlayer = true;
		
		turnSpeed = 2;
		
		// Starting at the player's current direction means the first shot needs no turning.
		aimAngle = CrazdScripts.plyr_dir(this);
		
		openSpeed = 0.25;
		
		state = 0;
		
		mouthOpen = 0;
		maxOpen = 4;
		mouthFlap = mouthRest = 5;
		
		resetDelay = 155;
		
		shotCount = 13;
		
		standSprite = Sprite.get("spr_music_burst_stand");
		mouthSprite = Sprite.get("spr_music_burst_mouth");
		
		alarm[0] = fireDelay;
		alarm[1] = resetDelay;
	}
	
	public void step() {
		if (state == 1) {
			// openSpeed 0.25 gives 16 steps to open to maxOpen 4 and 16 to close, so a cycle ends
			// before fireDelay 90 reopens it.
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
			// The aim moves a fixed 2 per step and reaches dir exactly only when the gap is even;
			// aim 10 and dir 11 go to 12, then back to 10.
			if (aimAngle != dir) {
				if (aimAngle < dir) aimAngle += turnSpeed;
				if (aimAngle > dir) aimAngle -= turnSpeed;
			}
		}
	}
	
	public void render() {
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
				// Raised flap holds 7 ticks; alarm 2 then restores mouthRest and waits resetDelay
				// again.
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
