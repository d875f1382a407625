/*
 * Coordinates a fight against three bosses. createEvent seeds fixed random streams, sets hit
 * points from level and moad, creates Obj_jo1, Obj_jo2 and Obj_jo3 and arms seven alarms. Each
 * step, makeTip recomputes the attack intervals from the remaining hit points, and each boss whose
 * hit points reach 0 gets its death object once. Alarms 0, 2 and 4 fire each boss's regular
 * attack, 1, 3 and 5 fire homing shots, and 6 reshuffles the colour slots that Obj_jo_homing and
 * Obj_jo3_attack read from this object.
 */
package owg.lgm.crazd.bosses.jobros;

import java.util.Random;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.util.math.IntDiv;

@SuppressWarnings("serial")
public class Obj_jobro_overlook extends Entity {

	int difficulty;
	public Random homingRNG;
	int inc;
	Obj_jo1 jo1;
	public Random jo1RNG;
	public int jo1_col;
	int jo1_hp;
	int jo1_hp_max;
	Obj_jo2 jo2;
	public Random jo2RNG;
	public int jo2_col;
	int jo2_hp;
	int jo2_hp_max;
	Obj_jo3 jo3;
	public Random jo3RNG;
	public int jo3_col;
	int jo3_hp;
	int jo3_hp_max;
	Random switchRNG;
	int timeInterval, tipInterval, ttl;
	boolean jo1Dead, jo2Dead, jo3Dead;
	
	public Obj_jobro_overlook(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_jobro_overlook(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, visible, solid, sprite, mask);
	}

	
	@Override
	public void createEvent() {
		// With fixed seeds, the values drawn from these Random objects come out in the same
		// sequence in every fight.
		long seed = 400;
		switchRNG = new Random(seed);
		homingRNG = new Random(seed + 1);
		jo1RNG = new Random(seed + 3);
		jo2RNG = new Random(seed + 4);
		jo3RNG = new Random(seed + 5);
		GMLib.sound_play("snd_boss_start");
		CrazdGlobals.global.trackSet = 13;
		
		// difficulty is level + 1, plus 1 more with moad, and inc = 5 - difficulty feeds the
		// homing bounce speed and the alarm 0 attack.
		difficulty = CrazdGlobals.global.level + 1;
		if (CrazdGlobals.global.moad) difficulty++;
		inc = 5 - difficulty;
		
		jo1_hp = difficulty;
		jo2_hp = difficulty + 1;
		jo3_hp = difficulty;
		jo1_col = 0;
		jo2_col = 1;
		jo3_col = 2;
		
		if (CrazdGlobals.global.level == 2 && CrazdGlobals.global.moad){
			jo1_hp = 5;
			jo2_hp = 4;
			jo3_hp = 4;
		}
		
		// The maximums are taken after the level 2 moad override, so makeTip averages against the
		// real starting values.
		jo1_hp_max = jo1_hp;
		jo2_hp_max = jo2_hp;
		jo3_hp_max = jo3_hp;
		
		jo1 = GMLib.instance_create(186, 128, Obj_jo1.class);
		jo2 = GMLib.instance_create(373, 128, Obj_jo2.class);
		jo3 = GMLib.instance_create(560, 128, Obj_jo3.class);
		CrazdScripts.bossName();
		
		// makeTip has to run before the alarms below, because they use timeInterval and
		// tipInterval.
		makeTip();
		
		jo1Dead = false;
		jo2Dead = false;
		jo3Dead = false;
		
		alarm[0] = 45 + tipInterval + 20;
		alarm[1] = timeInterval + 240 + 30;
		alarm[2] = tipInterval + 30;
		alarm[3] = timeInterval + 140 + 30;
		alarm[4] = tipInterval + 140 + 30;
		alarm[5] = timeInterval + 340 + 30;
		alarm[6] = CrazdScripts.randamt(switchRNG) + 350; 
	}
	
	protected void makeTip () {
		ttl = 0;
		// For each living boss, ttl adds the rounded average of its current and maximum hit
		// points.
		if (jo1_hp > 0) ttl += IntDiv.roundDiv(jo1_hp + jo1_hp_max, 2);
		if (jo2_hp > 0) ttl += IntDiv.roundDiv(jo2_hp + jo2_hp_max, 2);
		if (jo3_hp > 0) ttl += IntDiv.roundDiv(jo3_hp + jo3_hp_max, 2);
		int dif = difficulty - 1;
		dif *= 10;
		// Example at difficulty 2 with full hit points 2, 3 and 2: ttl is 7, timeInterval is 10 +
		// 70 = 80, and tipInterval is 80 - 140 = -60, which is raised to 45.
		timeInterval = dif + (ttl * 10);
		tipInterval = timeInterval - (ttl * 20);
		if (tipInterval < 45) tipInterval = 45;
	}


	@Override
	public void step() {
		makeTip();
		// The Dead flags make each death object spawn only once, even though hp stays at 0.
		if (jo1_hp == 0 && !jo1Dead) {
			GMLib.instance_create(0, 0, Obj_jo1_dead.class);
			jo1Dead = true;
		}
		if (jo2_hp == 0 && !jo2Dead) {
			GMLib.instance_create(0, 0, Obj_jo2_dead.class);
			jo2Dead = true;
		}
		if (jo3_hp == 0 && !jo3Dead) {
			GMLib.instance_create(0, 0, Obj_jo3_dead.class);
			jo3Dead = true;
		}
		
		// Once all three bosses are dead, this block runs again on every later step.
		if (jo1Dead && jo2Dead && jo3Dead) {
			CrazdScripts.heal_player();
			CrazdGlobals.global.trackSet = 27;
			CrazdGlobals.global.vars[19] = 1;
			
			if (CrazdGlobals.global.vars[54] > 0) CrazdScripts.hide_boss_wall();
		}
	}

	
	@Override
	public void alarmTriggered(int id) {
		switch (id) {
		case 0: {
			// Each attack alarm rearms itself only while its boss still exists, so a defeated
			// boss's attack cycle stops.
			if (GMLib.instance_exists(Obj_jo1.class)) {
				GMLib.sound_play("snd_shoot1");
				Obj_jo1 c= GMLib.instance(Obj_jo1.class);
			
				CrazdScripts.o_jo1(5 - inc, c.x, c.y, jo1RNG);
				alarm[0] = 45 + tipInterval;
			}
			break;
		}
		case 1: {
			if (!jo1.isDisposed()) {
				CrazdScripts.o_jo_homing(this, jo1_col, jo1.x, jo1.y, 1);
				alarm[1] = 250 + timeInterval;
			}
			break;
		}
		case 2: {
			if (GMLib.instance_exists(Obj_jo2.class)) {
				Obj_jo2 c = GMLib.instance(Obj_jo2.class);
				
				GMLib.instance_create(c.x, c.y, Obj_jo2_missile.class);
				alarm[2] = 10 + tipInterval;
			}
			break;
		}
		case 3: {
			if (!jo2.isDisposed()) {
				CrazdScripts.o_jo_homing(this, jo2_col, jo2.x, jo2.y, 2);
				alarm[3] = 150 + timeInterval;
			}
			break;
		}
		case 4: {
			if (GMLib.instance_exists(Obj_jo3.class)) {
				Obj_jo3 c = GMLib.instance(Obj_jo3.class);
		
				CrazdScripts.o_jo3(c.x, c.y);
				alarm[4] = 150 + tipInterval;
			}
			break;
		}
		case 5: {
			if (!jo3.isDisposed()) {
				CrazdScripts.o_jo_homing(this, jo3_col, jo3.x, jo3.y, 3);
				alarm[5] = 350 + timeInterval;
			}
			break;
		}
		case 6: {
			// Slots are reshuffled only while no homing shot exists, so the slot values never
			// change under a live Obj_jo_homing that compares its i against them; otherwise the
			// alarm retries on the next step.
			if (!GMLib.instance_exists(Obj_jo_homing.class)) {
				int swap = switchRNG.nextInt(6) + 1;
				// The six cases are the six orderings of slots 0, 1 and 2, so after a swap the
				// three bosses hold distinct slots.
				if (swap == 1) {
					jo1_col = 0;
					jo2_col = 1;
					jo3_col = 2;
				}
				if (swap == 2) {
					jo1_col = 0;
					jo2_col = 2;
					jo3_col = 1;
				}
				if (swap == 3) {
					jo1_col = 1;
					jo2_col = 0;
					jo3_col = 2;
				}
				if (swap == 4) {
					jo1_col = 1;
					jo2_col = 2;
					jo3_col = 0;
				}
				if (swap == 5) {
					jo1_col = 2;
					jo2_col = 1;
					jo3_col = 0;
				}
				if (swap == 6) {
					jo1_col = 2;
					jo2_col = 0;
					jo3_col = 1;
				}
				alarm[6] = CrazdScripts.randamt(switchRNG) + 350; 
			}
			else {
				alarm[6] = 1;
			}
			break;
		}
		default:
			super.alarmTriggered(id);
		}
	}
}
