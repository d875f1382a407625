/*
 * Drives the scrolling wall behind the menu. Each step gapTop eases toward targetTop. Every third
 * step a new Obj_blockM is placed at the right edge, using the current gap and a colour that
 * blends toward a randomly chosen target. Alarms 0 to 2 pick new targets and colours on random
 * timers. Alarm 3 regularly holds the gap in place and, ten steps later through alarm 4, spawns an
 * Obj_objectM at the gap. A 1600-step cycle in yet also swings lim, rim, coef and bcol back and
 * forth.
 */
package owg.lgm.crazd.mergemenu;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_controller_menu extends Entity {
    double gapTop;
    double gapBottom;
    double targetTop;
    double nextTargetTop;
    int blockColor;
    int blockTarget;
    int spawn;
    double lim;
    double rim;
    int yet;
    int bcol;
    int targB;
    double coef;

    public Obj_controller_menu(double x, double y) {
        super(x, y, 2, false, true, false, null, null);
    }

    protected Obj_controller_menu(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spr, String msk) {
        super(x, y, depth, persistent, visible, solid, spr, msk);
    }

    @Override
    public void createEvent() {
        gapTop = GMLib.floor(GMLib.random(100.0)) + 200;
        gapBottom = 480;
        do {
            targetTop = GMLib.floor(GMLib.random(480.0));
            nextTargetTop = GMLib.floor(GMLib.random(480.0));
        } while (nextTargetTop <= targetTop + 15);
        blockColor = CrazdScripts.randcol();
        blockTarget = CrazdScripts.randcol();
        spawn = 0;
        alarm[0] = 150 + GMLib.floor(GMLib.random(300.0));
        alarm[1] = 150 + GMLib.floor(GMLib.random(300.0));
        alarm[2] = 150 + GMLib.floor(GMLib.random(150.0));
        lim = 0.5;
        rim = 0.5;
        yet = 0;
        bcol = 0xFF800000;
        targB = 0xFFFFFF00;
        coef = 0;
        alarm[3] = 75 + GMLib.floor(GMLib.random(75.0));
    }

    @Override
    public void step() {
        // The gap moves 0.35 per step, so going from 250 to a target of 100 takes about 429 steps.
        // Since targetTop is an integer, gapTop may end up alternating 0.35 either side of it
        // instead of stopping exactly.
        if (gapTop < targetTop) {
            gapTop += 0.35;
        }
        if (gapTop > targetTop) {
            gapTop -= 0.35;
        }
        gapBottom = gapTop + 32;
        if (blockColor != blockTarget) {
            blockColor = GMLib.merge_color(blockColor, blockTarget, 0.002348125);
        }
        spawn++;

        if (spawn == 3) {
            spawn = 0;
            Obj_blockM blck = GMLib.instance_create(640, gapTop, Obj_blockM.class);
            // Only the top is rounded; bottomY keeps the fractional gapTop + 32.
            blck.topY = GMLib.round(gapTop);
            blck.bottomY = gapBottom;
            blck.color = blockColor;
            if (gapTop != targetTop) {
                blck.vary = 0;
            }
        }
        yet++;
        if (yet >= 1600) {
            yet = 0;
        }
        // Over the first 800 steps lim rises and rim falls by 0.000625 each, 0.5 in total, so from
        // 0.5 they reach 1 and 0. The second half of the cycle reverses them.
        if (yet < 800 && yet >= 0) {
            lim += 0.000625;
            rim -= 0.000625;
            targB = 0xFFFFFF00;
        }
        if (yet < 1600 && yet >= 800) {
            if (yet < 1200) {
                // coef climbs 0.006125 per step during steps 800 to 1199, reaching 1 after 164
                // steps, then falls back during steps 1200 to 1599.
                if (coef < 1) {
                    coef += 0.006125;
                }
            }
            if (yet >= 1200) {
                if (coef > 0) {
                    coef -= 0.006125;
                }
            }
            lim -= 0.000625;
            rim += 0.000625;
            targB = 0xFF800000;
        }
        if (bcol != targB) {
            bcol = GMLib.merge_color(bcol, targB, 0.0125);
        }
    }

    @Override
    public void alarmTriggered(int alarm) {
        switch (alarm) {
            case 0:
                // pick a new target that stays above the current lower bound
                do {
                    targetTop = GMLib.floor(GMLib.random(480.0));
                } while (nextTargetTop <= targetTop + 15);
                this.alarm[0] = 150 + GMLib.floor(GMLib.random(300.0));
                break;
            case 1:
                do {
                    nextTargetTop = GMLib.floor(GMLib.random(480.0));
                } while (nextTargetTop <= targetTop + 15);
                this.alarm[1] = 150 + GMLib.floor(GMLib.random(300.0));
                break;
            case 2:
                blockTarget = CrazdScripts.randcol();
                this.alarm[2] = 150 + GMLib.floor(GMLib.random(150.0));
                break;
            case 3:
                // Pulls alarms 0 and 1 forward and pins targetTop to the current gapTop, so the
                // gap stops moving until alarm 0 picks a new target.
                this.alarm[0] = 50 + GMLib.floor(GMLib.random(50.0));
                this.alarm[1] = 50 + GMLib.floor(GMLib.random(100.0));
                this.alarm[3] = 100 + GMLib.floor(GMLib.random(75.0));
                targetTop = gapTop;
                this.alarm[4] = 10;
                break;
            case 4:
                GMLib.instance_create(640, gapTop, Obj_objectM.class);
                break;
            default:
                super.alarmTriggered(alarm);
        }
    }
}
