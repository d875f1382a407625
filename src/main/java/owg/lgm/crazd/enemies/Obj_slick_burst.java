/*
 * Spawns a stream of slicks at a speed and interval chosen by its CC id. createEvent shifts the
 * position and sets alarmDelay and spawnHspeed. Some placements scale them with calc_level or
 * global.level, and others use fixed values. The first alarm fires after 1. Each alarm passes the
 * speed and position to CrazdScripts.o_slick and re-arms with alarmDelay.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

/**
 * {@code Obj_slick_burst} spawns slick.
 */
@CCHandled({ "rm_27_25#9", "rm_27_25#10", "rm_28_25#2", "rm_29_25#1",
        "rm_29_25#2", "rm_31_25#1", "rm_32_25#1", "rm_32_25#2" })
public class Obj_slick_burst extends Entity {
    // Re-arm interval for alarm 0; stays 0 when no branch sets it.
    int alarmDelay;
    // Signed horizontal speed for each slick; a negative value sends it left.
    double spawnHspeed;

    public Obj_slick_burst(double xPos, double yPos) {
        super(xPos, yPos, 0, false, false, false, "spr_cheese_bombs", null);
    }

    protected Obj_slick_burst(double xPos, double yPos, int depth,
            boolean persistent, boolean solid, boolean visible,
            String spriteName, String maskName) {
        super(xPos, yPos, depth, persistent, solid, visible, spriteName,
                maskName);
    }

    @Override
    public void createEvent() {
        if (hasCCId("rm_27_25#9")) {
            x = x - 38;
            // Spawn delay and slick speed depend on the level
            alarmDelay = 64 - (int) (2.85 * CrazdScripts.calc_level());
            // alarmDelay is already an int here, so rounding leaves it unchanged.
            alarmDelay = GMLib.round(alarmDelay);
            spawnHspeed = 2 * CrazdScripts.calc_level();
            // Raises the speed to at least 3. Level 1 gives 2, which becomes 3.
            if (spawnHspeed < 3) {
                spawnHspeed = 3;
            }
            // The cap follows the floor, so if run_max - 2 falls below 3 the cap wins.
            if (spawnHspeed > CrazdGlobals.global.run_max - 2) {
                spawnHspeed = CrazdGlobals.global.run_max - 2;
            }
        } else if (hasCCId("rm_27_25#10")) {
            x = x + 38;
            // Spawn delay and slick speed depend on the level
            alarmDelay = 64 - (int) (2.85 * CrazdScripts.calc_level());
            alarmDelay = GMLib.round(alarmDelay);
            spawnHspeed = 2 * CrazdScripts.calc_level();
            if (spawnHspeed < 3) {
                spawnHspeed = 3;
            }
            // This placement uses the looser cap run_max - 1.75.
            if (spawnHspeed > CrazdGlobals.global.run_max - 1.75) {
                spawnHspeed = CrazdGlobals.global.run_max - 1.75;
            }
            // Flipped after clamping so both bounds apply to the magnitude, and the slicks travel
            // left.
            spawnHspeed = spawnHspeed * -1;
        } else if (hasCCId("rm_28_25#2")) {
            x = x + 4;
            spawnHspeed = 4;
            alarmDelay = 30;
        } else if (hasCCId("rm_29_25#1")) {
            y = y - 8;
            x = x - 8;
            spawnHspeed = -3;
            alarmDelay = 30;
        } else if (hasCCId("rm_29_25#2")) {
            spawnHspeed = 4;
            alarmDelay = 60;
        } else if (hasCCId("rm_31_25#1")) {
            // Only global.level 0, 1 and 2 are handled; any other level leaves speed and delay at
            // 0.
            if (CrazdGlobals.global.level == 2) {
                spawnHspeed = -4.5;
                alarmDelay = 80;
            }
            if (CrazdGlobals.global.level == 1) {
                spawnHspeed = -4;
                alarmDelay = 90;
            }
            if (CrazdGlobals.global.level == 0) {
                spawnHspeed = -4;
                alarmDelay = 100;
            }
        } else if (hasCCId("rm_32_25#1")) {
            spawnHspeed = -4.5;
            alarmDelay = 80;
        } else if (hasCCId("rm_32_25#2")) {
            spawnHspeed = -4;
            alarmDelay = 90;
        }
        // Start the spawn of Slick
        alarm[0] = 1;
    }

    @Override
    public void alarmTriggered(int alarmId) {
        switch (alarmId) {
        case 0:
            // Spawn a slick
            CrazdScripts.o_slick(spawnHspeed, x, y);
            // Set alarm for the next slick
            alarm[0] = alarmDelay;
            break;
        default:
            super.alarmTriggered(alarmId);
        }
    }
}
