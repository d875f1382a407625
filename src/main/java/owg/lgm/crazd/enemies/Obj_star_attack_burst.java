/*
 * Spawns a star repeatedly for the placements listed in CCHandled. createEvent picks a base delay
 * from the placement id, halves it, trims long delays, and subtracts an offset that grows with
 * level. The result is a fixed interval. On each interval, alarm 0 plays a sound, creates an
 * Obj_star_attack, and re-arms with the same interval.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;
import owg.util.math.IntDiv;

@CCHandled(
        {
                "rm_32_12#1",
                "rm_33_12#1",
                "rm_34_12#1",
                "rm_35_12#1",
                "rm_36_12#1",
                "rm_37_12#1",
                "rm_37_12#2",
                "rm_38_12#1",
                "rm_39_12#2",
                "rm_39_11#3",
                "rm_38_11#1",
                "rm_37_11#1",
                "rm_37_11#2",
                "rm_36_11#1",
                "rm_35_11#1",
                "rm_34_11#1",
                "rm_34_11#2",
                "rm_33_11#1",
                "rm_33_11#2",
                "rm_32_11#2",
                "rm_32_11#3",
        }
)
public class Obj_star_attack_burst extends Entity {
    public Obj_star_attack_burst(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cheese_burster", null);
    }

    protected Obj_star_attack_burst(double x, double y, int depth, boolean ps, boolean ce, boolean cp, String sName, String mName) {
        super(x, y, depth, ps, ce, cp, sName, mName);
    }

    int shotDelay;
    int levelOffset;

    @Override
    public void createEvent() {
        // Only the first matching id is used. A placement matching none of them leaves shotDelay
        // at 0.
        if (hasCCId("rm_32_12#1")) {
            shotDelay = 300;
        } else if (hasCCId("rm_33_12#1")) {
            shotDelay = 290;
        } else if (hasCCId("rm_34_12#1")) {
            shotDelay = 280;
        } else if (hasCCId("rm_35_12#1")) {
            shotDelay = 270;
        } else if (hasCCId("rm_36_12#1")) {
            shotDelay = 260;
        } else if (hasCCId("rm_37_12#1")) {
            shotDelay = 120;
        } else if (hasCCId("rm_37_12#2")) {
            shotDelay = 100;
        } else if (hasCCId("rm_38_12#1")) {
            shotDelay = 240;
        } else if (hasCCId("rm_39_12#2")) {
            shotDelay = 230;
        } else if (hasCCId("rm_39_11#3")) {
            shotDelay = 220;
        } else if (hasCCId("rm_38_11#1")) {
            shotDelay = 210;
        } else if (hasCCId("rm_37_11#1")) {
            shotDelay = 120;
        } else if (hasCCId("rm_37_11#2")) {
            shotDelay = 140;
        } else if (hasCCId("rm_36_11#1")) {
            shotDelay = 190;
        } else if (hasCCId("rm_35_11#1")) {
            shotDelay = 180;
        } else if (hasCCId("rm_34_11#1")) {
            shotDelay = 180;
        } else if (hasCCId("rm_34_11#2")) {
            shotDelay = 170;
        } else if (hasCCId("rm_33_11#1")) {
            shotDelay = 170;
        } else if (hasCCId("rm_33_11#2")) {
            shotDelay = 160;
        } else if (hasCCId("rm_32_11#2")) {
            shotDelay = 160;
        } else if (hasCCId("rm_32_11#3")) {
            shotDelay = 150;
        }

        // The halved delay above 120 loses another 30. For example, 300 becomes 150 and then 120,
        // while 290 becomes 145 and then 115. A base of 240 or less ends at 120 or below and is
        // left alone.
        shotDelay = IntDiv.roundDiv(shotDelay, 2);
        if (shotDelay > 120) {
            shotDelay -= 30;
        }

        int level;
        // Each level above the first shortens the interval by 10 steps. For example, rm_32_12#1
        // with calc_level 3 fires every 120 - 20 = 100 steps.
        level = CrazdScripts.calc_level() - 1;
        levelOffset = level * 10;
        alarm[0] = shotDelay - levelOffset;
    }

    @Override
    public void alarmTriggered(int alarmNumber) {
        switch (alarmNumber) {
            default:
                super.alarmTriggered(alarmNumber);
                break;
            case 0:
                GMLib.sound_play("snd_shoot4");
                // The creation point (0, 0) does not matter, because Obj_star_attack sets its own
                // x and y in createEvent.
                GMLib.instance_create(0, 0, Obj_star_attack.class);
                // shotDelay and levelOffset are fixed after createEvent, so the period never
                // changes while this instance exists.
                alarm[0] = shotDelay - levelOffset;
                break;
        }
    }
}
