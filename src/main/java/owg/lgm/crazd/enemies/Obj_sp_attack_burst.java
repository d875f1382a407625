/*
 * Repeatedly spawns Obj_spin_pea_attack instances from twelve placements across two rooms.
 * createEvent uses the CC id to choose a position shift and one of four travel directions at speed
 * 6. Every placement shares damage 115, blend c_pea, frame 1 and a delay from calc_level.
 * alarmTriggered fires first after 5, creates a spin at the shifted position, copies the fields
 * into it and re-arms with alarmDelay, so the stream never stops by itself. If no CC id matches,
 * every field stays 0.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

/**
 * {@code Obj_sp_attack_burst} spawns pea spins.
 */
@CCHandled({ "rm_17_18#1", "rm_17_18#2", "rm_17_18#3", "rm_17_18#4",
        "rm_17_18#5", "rm_17_18#6", "rm_20_18#1", "rm_20_18#2", "rm_20_18#3",
        "rm_20_18#4", "rm_20_18#5", "rm_20_18#6" })
public class Obj_sp_attack_burst extends Entity {
    // Re-arm interval for alarm 0: a base picked from calc_level plus 5, giving 95 to 115 for
    // levels 4 down to 1.
    int alarmDelay;
    int blendColor;
    int damage;
    // Exactly one of spawnHspeed and spawnVspeed is nonzero in each branch, so every spin moves
    // along a single axis.
    double spawnHspeed;
    int spriteFrame;
    double spawnVspeed;

    public Obj_sp_attack_burst(double xPos, double yPos) {
        super(xPos, yPos, 0, false, false, false, "spr_cheese_bombs", null);
    }

    protected Obj_sp_attack_burst(double xPos, double yPos, int depth,
            boolean persistent, boolean solid, boolean visible,
            String spriteName, String maskName) {
        super(xPos, yPos, depth, persistent, solid, visible, spriteName,
                maskName);
    }

    @Override
    public void createEvent() {
        if (hasCCId("rm_17_18#1")) {
            int calc_level = CrazdScripts.calc_level();
            // Only calc_level 1 to 4 set the base; any other value leaves 0, and the +5 makes it
            // 5. Example: calc_level 2 gives 105 + 5 = 110.
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // Spins from #1 to #3 travel right at 6. Their x shifts of -160, -100 and -40 set
            // their starting points along the same row.
            x = x - 160;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 0;
            spawnHspeed = 6;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_17_18#2")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            x = x - 100;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 0;
            spawnHspeed = 6;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_17_18#3")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            x = x - 40;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 0;
            spawnHspeed = 6;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_17_18#4")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // Placements #4 to #6 instead shift up, by 160, 200 and 40, and fire downward with
            // vspeed 6.
            y = y - 160;
            // Set the attributes of the spawned spins
            damage = 115;
            // A positive vspeed moves downward in the engine's y-down coordinates, matching the
            // upward shift of the start point.
            spawnVspeed = 6;
            spawnHspeed = 0;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_17_18#5")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            y = y - 200;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 6;
            spawnHspeed = 0;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_17_18#6")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            y = y - 40;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 6;
            spawnHspeed = 0;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_20_18#1")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // Set the attributes of the spawned spins
            damage = 115;
            // Placement rm_20_18#1 keeps its own position and fires right.
            spawnVspeed = 0;
            spawnHspeed = 6;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_20_18#2")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // Starts 120 pixels left of the placed position and fires right.
            x = x - 120;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 0;
            spawnHspeed = 6;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_20_18#3")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // Starts 80 pixels higher and fires downward.
            y = y - 80;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 6;
            spawnHspeed = 0;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_20_18#4")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // Starts 120 pixels lower and fires upward with vspeed -6.
            y = y + 120;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = -6;
            spawnHspeed = 0;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_20_18#5")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // Starts 80 pixels lower, also firing upward.
            y = y + 80;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = -6;
            spawnHspeed = 0;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        } else if (hasCCId("rm_20_18#6")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 90;
            }
            if (calc_level == 3) {
                alarmDelay = 100;
            }
            if (calc_level == 2) {
                alarmDelay = 105;
            }
            if (calc_level == 1) {
                alarmDelay = 110;
            }
            alarmDelay = alarmDelay + 5;
            // The only leftward placement: it shifts 16 pixels right and uses hspeed -6.
            x = x + 16;
            // Set the attributes of the spawned spins
            damage = 115;
            spawnVspeed = 0;
            spawnHspeed = -6;
            blendColor = CrazdConstants.c_pea;
            spriteFrame = 1;
        }
        // Set off the first alarm
        alarm[0] = 5;
    }

    @Override
    public void alarmTriggered(int alarmId) {
        switch (alarmId) {
        case 0:
            // spawn Obj_spin_pea_attack
            Obj_spin_pea_attack obj_spin_pea_attack = GMLib
                    .instance_create(x, y, Obj_spin_pea_attack.class);
            // Set obj_spin_pea_attack's variables
            obj_spin_pea_attack.d = damage;
            obj_spin_pea_attack.vspeed = spawnVspeed;
            obj_spin_pea_attack.hspeed = spawnHspeed;
            obj_spin_pea_attack.c = blendColor;
            obj_spin_pea_attack.i = spriteFrame;
            // Re-arming after each spawn keeps the stream going at alarmDelay intervals.
            alarm[0] = alarmDelay;
            break;
        default:
            super.alarmTriggered(alarmId);
        }
    }
}
