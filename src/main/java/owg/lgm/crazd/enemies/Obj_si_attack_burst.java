/*
 * Repeatedly spawns Obj_spin_ice_attack instances from one of four fixed placements in a room.
 * createEvent checks which CC id this instance carries, shifts x, and fills the spawn fields:
 * delay, damage, speeds, blend colour and frame. alarmTriggered reads those fields each time alarm
 * 0 fires, copies them into a new spin and re-arms the alarm with alarmDelay, so spawning repeats
 * for as long as this entity exists. If no listed CC id matches, every field keeps its Java
 * default of 0.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

/**
 * {@code Obj_si_attack_burst} spawns ice spins.
 */
@CCHandled({ "rm_14_22#1", "rm_14_22#2", "rm_14_22#3", "rm_14_22#4" })
public class Obj_si_attack_burst extends Entity {
    // Interval used to re-arm alarm 0 after each spawn: a base picked from calc_level plus 20,
    // giving 90 to 110 for levels 4 down to 1.
    int alarmDelay;
    int blendColor;
    // Copied into the spawned spin's d field on every spawn.
    int damage;
    double spawnHspeed;
    int spriteFrame;
    double spawnVspeed;

    public Obj_si_attack_burst(double xPos, double yPos) {
        super(xPos, yPos, 0, false, false, false, "spr_cheese_bombs", null);
    }

    protected Obj_si_attack_burst(double xPos, double yPos, int depth,
            boolean persistent, boolean solid, boolean visible,
            String spriteName, String maskName) {
        super(xPos, yPos, depth, persistent, solid, visible, spriteName,
                maskName);
    }

    @Override
    public void createEvent() {
        // Placements #1 to #3 share the level delay, damage 75 and rightward speed 4.25. They
        // differ only in the x shift (-16, -48, -80), so their spins start 32 pixels apart.
        if (hasCCId("rm_14_22#1")) {
            int calc_level = CrazdScripts.calc_level();
            // Only calc_level values 1 to 4 set a base delay; any other value leaves alarmDelay at
            // 0, and the +20 below then makes it 20. Example: calc_level 3 gives 80 + 20 = 100.
            if (calc_level == 4) {
                alarmDelay = 70;
            }
            if (calc_level == 3) {
                alarmDelay = 80;
            }
            if (calc_level == 2) {
                alarmDelay = 85;
            }
            if (calc_level == 1) {
                alarmDelay = 90;
            }
            alarmDelay = alarmDelay + 20;
            // Set the attributes of the spawned spins
            damage = 75;
            spawnVspeed = 0;
            spawnHspeed = 4.25;
            blendColor = CrazdConstants.c_fridge;
            spriteFrame = 1;
            // The shift moves the spawn point itself, because alarmTriggered creates spins at this
            // entity's x, y.
            x = x - 16;
        } else if (hasCCId("rm_14_22#2")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 70;
            }
            if (calc_level == 3) {
                alarmDelay = 80;
            }
            if (calc_level == 2) {
                alarmDelay = 85;
            }
            if (calc_level == 1) {
                alarmDelay = 90;
            }
            alarmDelay = alarmDelay + 20;
            // Set the attributes of the spawned spins
            damage = 75;
            spawnVspeed = 0;
            spawnHspeed = 4.25;
            blendColor = CrazdConstants.c_fridge;
            spriteFrame = 1;
            x = x - 48;
        } else if (hasCCId("rm_14_22#3")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 70;
            }
            if (calc_level == 3) {
                alarmDelay = 80;
            }
            if (calc_level == 2) {
                alarmDelay = 85;
            }
            if (calc_level == 1) {
                alarmDelay = 90;
            }
            alarmDelay = alarmDelay + 20;
            // Set the attributes of the spawned spins
            damage = 75;
            spawnVspeed = 0;
            spawnHspeed = 4.25;
            blendColor = CrazdConstants.c_fridge;
            spriteFrame = 1;
            x = x - 80;
        } else if (hasCCId("rm_14_22#4")) {
            int calc_level = CrazdScripts.calc_level();
            if (calc_level == 4) {
                alarmDelay = 70;
            }
            if (calc_level == 3) {
                alarmDelay = 80;
            }
            if (calc_level == 2) {
                alarmDelay = 85;
            }
            if (calc_level == 1) {
                alarmDelay = 90;
            }
            alarmDelay = alarmDelay + 20;
            // Set the attributes of the spawned spins
            damage = 55;
            spawnVspeed = 0;
            spawnHspeed = -3.25;
            blendColor = CrazdConstants.c_fridge;
            spriteFrame = 1;
            x = x + 32;
        }
        // Set off the first alarm
        alarm[0] = 5;
    }

    @Override
    public void alarmTriggered(int alarmId) {
        switch (alarmId) {
        case 0:
            // spawn Obj_spin_ice_attack
            Obj_spin_ice_attack obj_spin_ice_attack = GMLib
                    .instance_create(x, y, Obj_spin_ice_attack.class);
            // Set obj_spin_ice_attack's variables
            obj_spin_ice_attack.d = damage;
            obj_spin_ice_attack.vspeed = spawnVspeed;
            obj_spin_ice_attack.hspeed = spawnHspeed;
            obj_spin_ice_attack.c = blendColor;
            obj_spin_ice_attack.i = spriteFrame;
            // Re-arming with alarmDelay after every spawn is what makes the burst repeat instead
            // of firing once.
            alarm[0] = alarmDelay;
            break;
        // Other alarm ids fall through to Entity's handling.
        default:
            super.alarmTriggered(alarmId);
        }
    }
}
