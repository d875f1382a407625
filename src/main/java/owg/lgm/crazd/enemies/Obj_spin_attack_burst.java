/*
 * Acts as an invisible emitter that repeatedly spawns Obj_spin_attack projectiles. createEvent
 * picks one configuration from the room-placement id tested with hasCCId; those ids are the ones
 * listed in the CCHandled annotation. Each configuration sets the repeat delay, damage, velocity,
 * tint and sprite frame, and some also nudge the spawn position; many ids derive the delay from
 * CrazdScripts.calc_level. createEvent then arms alarm slot 0 with 5. Each time that alarm fires,
 * alarmTriggered creates a projectile at the current position, copies the five settings into it
 * and re-arms the alarm with alarmDelay, so spawning repeats.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_19_14#1",
            
            "rm_18_13#5",
            "rm_18_13#6",
            
            "rm_17_13#1",
            "rm_17_13#2",
            "rm_17_13#3",
            "rm_17_13#5",
            
            "rm_17_12#1",
            "rm_17_12#3",
            "rm_17_12#5",
            
            "rm_17_11#5",
            "rm_17_11#6",
            "rm_17_11#7",
            "rm_17_11#8",
            
            "rm_18_11#1",
            "rm_18_11#2",
            
            "rm_18_10#1",
            "rm_18_10#3",
            "rm_18_10#4",
            "rm_18_10#5",
            "rm_18_10#6",
            
            "rm_18_9#1",
            "rm_18_9#3",
            "rm_18_9#4",
            "rm_18_9#5",
            "rm_18_9#6"})
public class Obj_spin_attack_burst extends Entity {
	
	// Value alarm 0 is re-armed with after each spawn; computed per id in createEvent and left at
	// Java's default 0 when no branch assigns it.
	int alarmDelay;

    // Tint, damage, speeds and frame below are written by createEvent and copied onto every
    // projectile by alarmTriggered.
    int blendColor;
    int damage;
	double horizontalSpeed;
	int spriteFrame;
	double verticalSpeed;

	// Creates a non-persistent, non-solid, invisible instance at depth 0 using spr_cheese_bombs
	// and no separate mask.
	public Obj_spin_attack_burst(double xPos, double yPos) {
		super(xPos, yPos, 0, false, false, false, "spr_cheese_bombs", null);
	}

	// Forwards every Entity setting unchanged for callers that need other flags, depth or sprites.
	protected Obj_spin_attack_burst(double xPos, double yPos, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String maskSprite) {
		super(xPos, yPos, depth, persistent, solid, visible, sprite, maskSprite);
	}

	@Override
	public void createEvent() {
		// This id calls destroy() first, still assigns the fields, and then returns before
		// alarm[0] is set at the end of the method, so this instance never arms its spawn alarm.
		if (this.hasCCId("rm_19_14#1")) {
			this.destroy();
			
			this.alarmDelay = 45;
			this.damage = 50;
			this.verticalSpeed = 4.0D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = GMLib.merge_color(-256, -1, 0.25D);
			this.spriteFrame = 0;
			return;
		}
		if (this.hasCCId("rm_18_13#5")) {
			this.alarmDelay = 55;
			this.damage = 55;
			this.verticalSpeed = 4.0D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;	
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_18_13#6")) {
			this.alarmDelay = 60;
			this.damage = 50;
			this.verticalSpeed = 4.0D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;	
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_17_13#1")) {
			// Subtracts 48 from both x and y before firing along x, so shots start diagonally
			// offset from the placed point.
			this.x -= 48;
			this.y -= 48;
			
			this.alarmDelay = 55;
			this.damage = 55;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_17_13#2")) {
			this.alarmDelay = 50;
			this.damage = 60;
			this.verticalSpeed = 4.5D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_17_13#3")) {
			this.alarmDelay = 50;
			this.damage = 65;
			this.verticalSpeed = 4.75D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_17_13#5")) {
			this.y -= 64;
			
			this.alarmDelay = 50;
			this.damage = 65;
			this.verticalSpeed = 4.5D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_17_12#1")) {
			this.x -= 48;
			this.y -= 32;
			
			// Delay table: level 4 gives 70, 3 gives 75, 2 gives 80 and 1 gives 85, so higher
			// levels spawn more often; any other calc_level result leaves alarmDelay at 0.
			int calc_level = CrazdScripts.calc_level();
			
			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 75;
			}
			if (calc_level == 2) {
				this.alarmDelay = 80;
			}
			if (calc_level == 1) {
				this.alarmDelay = 85;
			}

			this.damage = 55;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_17_12#5")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 75;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.x -= 48;

			this.damage = 55;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_17_12#3")) {
			this.y -= 64;
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 65;
			}
			if (calc_level == 3) {
				this.alarmDelay = 70;
			}
			if (calc_level == 2) {
				this.alarmDelay = 75;
			}
			if (calc_level == 1) {
				this.alarmDelay = 80;
			}
			// Both offsets stack on the table value: at level 2, 75 + 15 + 30 gives 120 between
			// spawns.
			this.alarmDelay += 15;
			
			this.alarmDelay += 30;
			this.damage = 65;
			this.verticalSpeed = 4.5D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_17_11#5")) {
			// Slower table (90 to 110) plus 15, so level 1 waits 125 and level 4 waits 105.
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 90;
			}
			if (calc_level == 3) {
				this.alarmDelay = 100;
			}
			if (calc_level == 2) {
				this.alarmDelay = 105;
			}
			if (calc_level == 1) {
				this.alarmDelay = 110;
			}
			this.alarmDelay += 15;
			
			this.x += 48;

			this.damage = 55;
			this.verticalSpeed = 0.0D;
			// Negative horizontal speed sends these shots toward decreasing x, which is why the
			// emitter is first moved 48 toward higher x.
			this.horizontalSpeed = -2.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_17_11#6")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 90;
			}
			if (calc_level == 3) {
				this.alarmDelay = 100;
			}
			if (calc_level == 2) {
				this.alarmDelay = 105;
			}
			if (calc_level == 1) {
				this.alarmDelay = 110;
			}
			this.alarmDelay += 15;
			
			this.x += 48;

			this.damage = 55;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = -2.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_17_11#7")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 90;
			}
			if (calc_level == 3) {
				this.alarmDelay = 100;
			}
			if (calc_level == 2) {
				this.alarmDelay = 105;
			}
			if (calc_level == 1) {
				this.alarmDelay = 110;
			}
			this.alarmDelay += 15;
			
			this.x += 48;
			
			// The x shift grows as the level falls: level 1 adds 48 + 128 + 16 = 192, level 4 adds
			// 48 + 80 + 16 = 144; with any other level only 64 is added.
			if (calc_level == 1)
		    {
		        this.x += 128;
		    }
		    if (calc_level == 2)
		    {
		        this.x += 112;
		    }
		    if (calc_level == 3)
		    {
		        this.x += 96;
		    }
		    if (calc_level == 4)
		    {
		        this.x += 80;
		    }
		    
		    this.x += 16;
			
			this.damage = 55;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = -2.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_17_11#8")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 90;
			}
			if (calc_level == 3) {
				this.alarmDelay = 100;
			}
			if (calc_level == 2) {
				this.alarmDelay = 105;
			}
			if (calc_level == 1) {
				this.alarmDelay = 110;
			}
			this.alarmDelay += 15;
			
			this.x += 48;

		    // Same level-dependent shift as rm_17_11#7, so both emitters start from the same x.
		    if (calc_level == 1)
		    {
		        this.x += 128;
		    }
		    if (calc_level == 2)
		    {
		        this.x += 112;
		    }
		    if (calc_level == 3)
		    {
		        this.x += 96;
		    }
		    if (calc_level == 4)
		    {
		        this.x += 80;
		    }
		    
		    this.x += 16;
		    
		    
			
			this.damage = 55;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = -2.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 0;
		} else if (this.hasCCId("rm_18_11#1")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_11#2")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				// Widest spread of any id: 30 at level 4, rising by 20 per level to 90 at level 1.
				this.alarmDelay = 30;
			}
			if (calc_level == 3) {
				this.alarmDelay = 50;
			}
			if (calc_level == 2) {
				this.alarmDelay = 70;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			
			this.damage = 60;
			this.verticalSpeed = 4.5D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_10#1")) {
			int calc_level = CrazdScripts.calc_level();
			
			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			// Adds 40 to the shared 70/80/85/90 table, so level 3 gives 120.
			this.alarmDelay += 40;
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_10#3")) {
			int calc_level = CrazdScripts.calc_level();
			
			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.alarmDelay += 40;

			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_10#4")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.alarmDelay += 40;
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_10#5")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			// Scales by 2.75; the int cast truncates before floor, so level 1 gives 90 * 2.75 =
			// 247.5, stored as 247, and level 3 gives exactly 220.
			this.alarmDelay = GMLib.floor((int) (this.alarmDelay * 2.75));

			this.damage = 60;
			this.verticalSpeed = 5.0D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_10#6")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.alarmDelay += 40;
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 3.75D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_9#1")) {
			int calc_level = CrazdScripts.calc_level();
			
			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.alarmDelay += 30;
			
			this.x -= 32;
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.5D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_9#3")) {
			int calc_level = CrazdScripts.calc_level();
			
			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.alarmDelay += 30;
			
			this.x -= 64;
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.75D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_9#4")) {
			int calc_level = CrazdScripts.calc_level();
			
			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.alarmDelay += 30;
			
			this.x -= 32;
			this.y += 48;
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 4.2D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_9#5")) {
			int calc_level = CrazdScripts.calc_level();

			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			// Doubles the table value (level 2: 170); the later floor receives a value that is
			// already whole.
			this.alarmDelay *= 2;

			this.x += 112;
			this.alarmDelay = GMLib.floor(this.alarmDelay);
			
			this.damage = 60;
			this.verticalSpeed = 5.0D;
			this.horizontalSpeed = 0.0D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else if (this.hasCCId("rm_18_9#6")) {
			int calc_level = CrazdScripts.calc_level();
			
			// ALARM
			if (calc_level == 4) {
				this.alarmDelay = 70;
			}
			if (calc_level == 3) {
				this.alarmDelay = 80;
			}
			if (calc_level == 2) {
				this.alarmDelay = 85;
			}
			if (calc_level == 1) {
				this.alarmDelay = 90;
			}
			this.alarmDelay += 30;
			
			this.damage = 60;
			this.verticalSpeed = 0.0D;
			this.horizontalSpeed = 3.95D;
			this.blendColor = CrazdConstants.c_spinner;
			this.spriteFrame = 1;
		} else {
			// Unlisted ids only receive the tint; alarmDelay, damage, speeds and frame stay 0, yet
			// alarm 0 is still armed below.
			this.blendColor = CrazdConstants.c_spinner;
		}
		
		// Reached by every branch except rm_19_14#1; the first projectile comes after this fixed
		// 5, later ones after alarmDelay.
		super.alarm[0] = 5;
	}

	// Alarm 0 spawns a projectile and re-arms itself; every other index is passed to Entity's own
	// handler.
	@Override
	public void alarmTriggered(int alarmIndex) {
		switch (alarmIndex) {
		case 0:
			// The projectile starts at the emitter's current position, so the offsets applied in
			// createEvent carry through to every shot.
			Obj_spin_attack obj_spin_attack = GMLib.instance_create(this.x, this.y, Obj_spin_attack.class);
			obj_spin_attack.d = this.damage;
			obj_spin_attack.vspeed = this.verticalSpeed;
			obj_spin_attack.hspeed = this.horizontalSpeed;
			obj_spin_attack.c = this.blendColor;
			obj_spin_attack.i = this.spriteFrame;
			
			// Re-arming on every firing is what makes the emitter repeat at alarmDelay intervals.
			super.alarm[0] = this.alarmDelay;
			break;
		default:
			super.alarmTriggered(alarmIndex);
		}
	}
}
