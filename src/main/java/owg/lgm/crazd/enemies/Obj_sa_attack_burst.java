/*
 * Spawner with collisions disabled that creates an Obj_spin_asylum_attack at its own position
 * every attackInterval ticks and copies its burst values into it. createEvent sets those values
 * from the room placement id. All nine placements share the same level-based interval,
 * burstLifetime, color and frame; they differ only in the vertical offset applied to the spawner
 * and the sign of burstVspeed. The first spawn comes 5 ticks after creation, and alarm[0] then
 * reloads itself.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled(
	{ "rm_27_14#1", "rm_27_14#2", "rm_27_14#3", "rm_27_14#4", "rm_27_14#5", "rm_27_14#6", "rm_27_14#7", "rm_27_14#8", "rm_27_14#9" }
)
public class Obj_sa_attack_burst extends Entity {

	public Obj_sa_attack_burst(double x, double y) {super(x, y, 0, false, false, false, "spr_cheese_bombs", null);}
	protected Obj_sa_attack_burst(double x, double y, int depth, boolean enableAlarms, boolean enableCollisions, boolean enableSteps, String sprite, String mask) {
		super(x, y, depth, enableAlarms, enableCollisions, enableSteps, sprite, mask);
	}
	
	// Copied into each spawned attack's d, vspeed, hspeed, c and i fields.
	int burstLifetime, burstColor, burstFrame;
	double burstHspeed, burstVspeed;
	
	// Ticks between spawns: the calc_level value plus 15.
	int attackInterval;
	
	public void createEvent() {
		if (hasCCId("rm_27_14#1")) {
			int calc_level = CrazdScripts.calc_level();
			// calc_level 4 to 1 give 90, 100, 105 and 110; the +15 makes level 3 spawn every 115
			// ticks. Any other calc_level leaves the field at 0, so the interval is 15.
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			// Placements 1, 2, 5 and 6 move up 160 and fire down at 8 per step, covering those 160
			// pixels in 20 steps.
			y -= 160;
			burstLifetime = 110;
			burstVspeed = 8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#2")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			y -= 160;
			burstLifetime = 110;
			burstVspeed = 8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#3")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			// Placements 3 and 4 sit 40 and 80 higher and also fire downward.
			y -= 40;
			burstLifetime = 110;
			burstVspeed = 8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#4")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			y -= 80;
			burstLifetime = 110;
			burstVspeed = 8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#5")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			y -= 160;
			burstLifetime = 110;
			burstVspeed = 8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#6")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			y -= 160;
			burstLifetime = 110;
			burstVspeed = 8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#7")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			// Placements 7 to 9 sit 40, 80 and 120 lower and fire upward with vspeed -8.
			y += 40;
			burstLifetime = 110;
			burstVspeed = -8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#8")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			y += 80;
			burstLifetime = 110;
			burstVspeed = -8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		} else if (hasCCId("rm_27_14#9")) {
			int calc_level = CrazdScripts.calc_level();
			if (calc_level == 4) attackInterval = 90;
			if (calc_level == 3) attackInterval = 100;
			if (calc_level == 2) attackInterval = 105;
			if (calc_level == 1) attackInterval = 110;
			attackInterval += 15;
		
			y += 120;
			burstLifetime = 110;
			burstVspeed = -8;
			burstHspeed = 0;
			burstColor = CrazdConstants.c_asylum;
			burstFrame = 0;
		}

		alarm[0] = 5;
	}
	
	public void alarmTriggered(int alarm) {
		switch (alarm) {
			case 0: {
			
				Obj_spin_asylum_attack burst;
				(burst = GMLib.instance_create(x, y, Obj_spin_asylum_attack.class)).d = burstLifetime;
				burst.vspeed = burstVspeed;
				burst.hspeed = burstHspeed;
				burst.c = burstColor;
				burst.i = burstFrame;
			
				// Reloading keeps the spawner firing for as long as it exists.
				this.alarm[0] = attackInterval;
			
			} break;
			default: super.alarmTriggered(alarm);
		}
	}
	
}
