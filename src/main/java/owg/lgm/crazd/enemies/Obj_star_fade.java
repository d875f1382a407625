/*
 * A trail particle for Obj_star_attack. It starts invisible, and one step later copies the source
 * star's angle, alpha, frame, current trail colour and position. It then drifts a fixed amount,
 * grows or shrinks each step, and fades until it is destroyed.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_star_fade extends Entity {
    public Obj_star_fade(double x, double y) {
        super(x, y, -1, false, true, false, "spr_attack_star", null);
    }

    protected Obj_star_fade(double x, double y, int depth, boolean ps, boolean ce, boolean cp, String sName, String mName) {
        super(x, y, depth, ps, ce, cp, sName, mName);
    }

    public Obj_star_attack sourceStar;
    double xp;
    double yp;
    double xsp;
    double ysp;

    @Override
    public void createEvent() {
        visible = false;
        // The one-step wait lets sourceStar be assigned by the spawning star before it is read.
        alarm[0] = 1;
    }

    @Override
    public void step() {
        if (visible) {
            // Alpha falls by between 0.075 and 0.1 per step. Starting from 1, that takes about 10
            // to 14 steps.
            image_alpha -= 0.1 - GMLib.random(0.025);
            if (image_alpha <= 0) {
                destroy();
            }
            x = x + xp;
            y = y + yp;
            image_xscale = image_xscale + xsp;
            image_yscale = image_yscale + ysp;
        }
    }

    @Override
    public void alarmTriggered(int alarmNumber) {
        switch (alarmNumber) {
            default:
                super.alarmTriggered(alarmNumber);
                break;
            case 0:
                visible = true;
                // If the star is already gone, the fade destroys itself instead of copying stale
                // state. The drift values below are still assigned.
                if (!sourceStar.isDisposed()) {
                    image_angle = sourceStar.image_angle;
                    image_alpha = sourceStar.image_alpha;
                    image_single(sourceStar.image_index);
                    // The colour is taken from col at the star's cur value at this moment. Star
                    // and trail therefore cycle through the same six colours.
                    image_blend = sourceStar.col[sourceStar.cur];
                    x = sourceStar.x;
                    y = sourceStar.y;
                } else {
                    destroy();
                }
                xp = GMLib.choose(1.0, 0.5, -0.5, -1.0);
                yp = GMLib.choose(1.0, 0.5, -0.5, -1.0);
                xsp = GMLib.choose(0.015, -0.015, -0.0125, 0.0125, 0.035, -0.035, 0.01, -0.01);
                ysp = GMLib.choose(0.015, -0.015, -0.0125, 0.0125, 0.035, -0.035, 0.01, -0.01);
                break;
        }
    }
}
