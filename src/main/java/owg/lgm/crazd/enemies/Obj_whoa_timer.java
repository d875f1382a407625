/*
 * A falling-spike timer for the placements listed in CCHandled. createEvent chooses a repeat
 * interval (fallDelay) and a spike value (spikeBase) from the placement id, the global level and
 * the moad flag. Some placements destroy themselves outside certain levels. Alarm 0 fires one step
 * after creation, then every fallDelay steps: it shakes the screen, plays a crash and calls
 * o_spike_room. Alarm 1 fires once, later, doing the same without the shake and restarting alarm
 * 0's countdown.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled(
        {
                "rm_26_16#1",
                "rm_25_16#1",
                "rm_25_15#1",
                "rm_26_15#1",
                "rm_27_15#1",
                "rm_28_15#1",
                "rm_28_16#2",
                "rm_29_16#1",
        }
)
public class Obj_whoa_timer extends Entity {
    public Obj_whoa_timer(double x, double y) {
        super(x, y, 0, false, false, false, "spr_fb1_fall_spikes", null);
    }

    protected Obj_whoa_timer(double x, double y, int depth, boolean ps, boolean ce, boolean cp, String sName, String mName) {
        super(x, y, depth, ps, ce, cp, sName, mName);
    }

    public boolean[] used_x = new boolean[760];
    int spikeBase;
    int fallDelay;

    @Override
    public void createEvent() {
        if (hasCCId("rm_26_16#1")) {
            // These three placements are active only at level 2, while rm_26_15#1 is skipped only
            // at level 0. Returning early stops the alarms from being armed on a destroyed
            // instance.
            if (CrazdGlobals.global.level != 2) {
                destroy();
                return;
            }
            {
                fallDelay = 45;
            }
            // spikeBase is the base plus 1 when moad is set, plus the level, plus a random bonus.
            // For example, rm_26_16#1 with moad, level 2 and a bonus of 1 gives 10 + 2 + 1 = 13.
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 9);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3);
            // Alarm 1 fires after fallDelay plus 5 steps per level. At level 2 for this placement,
            // that is 45 + 10 = 55 steps.
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        } else if (hasCCId("rm_25_16#1")) {
            if (CrazdGlobals.global.level != 2) {
                destroy();
                return;
            }
            {
                fallDelay = 35;
            }
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 9);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3);
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        } else if (hasCCId("rm_25_15#1")) {
            if (CrazdGlobals.global.level != 2) {
                destroy();
                return;
            }
            {
                fallDelay = 60;
            }
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 8);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3);
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        } else if (hasCCId("rm_26_15#1")) {
            if (CrazdGlobals.global.level == 0) {
                destroy();
                return;
            }
            {
                fallDelay = 50;
            }
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 8);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3);
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        } else if (hasCCId("rm_27_15#1")) {
            {
                fallDelay = 40;
            }
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 9);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3, 4);
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        } else if (hasCCId("rm_28_15#1")) {
            {
                fallDelay = 35;
            }
            // This placement has the largest base and the widest random bonus (0 to 5).
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 10);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3, 4, 5);
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        } else if (hasCCId("rm_28_16#2")) {
            {
                fallDelay = 35;
            }
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 7);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3);
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        } else if (hasCCId("rm_29_16#1")) {
            {
                fallDelay = 30;
            }
            spikeBase = ((CrazdGlobals.global.moad ? 1 : 0) + 8);
            spikeBase += CrazdGlobals.global.level + GMLib.choose(0, 1, 2, 3);
            alarm[1] = fallDelay + (CrazdGlobals.global.level * 5);
        }
        // Alarm 0 is armed for every surviving instance, including one whose id matched nothing
        // and whose fallDelay and spikeBase stay 0.
        alarm[0] = 1;
    }

    @Override
    public void alarmTriggered(int alarmNumber) {
        switch (alarmNumber) {
            default:
                super.alarmTriggered(alarmNumber);
                break;
            case 0:
                CrazdScripts.shake(10);
                GMLib.sound_play("snd_crash");
                // The value passed is spikeBase minus 3 up to spikeBase plus 1. A spikeBase of 13
                // passes 10 to 14.
                CrazdScripts.o_spike_room(this, (spikeBase + GMLib.choose(-3, -2, -1, 0, 1)));
                alarm[0] = fallDelay;
                break;
            case 1:
                GMLib.sound_play("snd_crash");
                CrazdScripts.o_spike_room(this, (spikeBase + GMLib.choose(-3, -2, -1, 0, 1)));
                // Re-arming alarm 0 here restarts its countdown. Alarm 1 therefore shifts the
                // repeating cycle rather than adding a second repeating one.
                alarm[0] = fallDelay;
                break;
        }
    }
}
