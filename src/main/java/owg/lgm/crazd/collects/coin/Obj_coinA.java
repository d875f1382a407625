/*
 * A coin that drops under gravity and drifts sideways until it lands, fading in as it goes. When
 * it touches Obj_cha, it records itself in the global coins array at index mynum and disappears.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_coinA extends Entity implements Collider {
    public int mynum;
    double targetHspeed;

    public Obj_coinA(double posX, double posY) {
        super(posX, posY, 0, false, true, false, "spr_coins", null);
    }

    protected Obj_coinA(double posX, double posY, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(posX, posY, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // Every target is a multiple of 0.125, so easing from 0 lands on it exactly; a target of
        // 0.75 takes six steps to reach.
        targetHspeed = GMLib.choose(0.25, 0.5, 0.75, 1.0) * GMLib.choose(1, -1);
        image_speed = 0.395;
    }

    @Override
    public void step() {
        // Gravity adds 0.4 only while vspeed is below 8, so vspeed climbs 0, 0.4, 0.8 and so on
        // until it stops at 8.
        if (place_free(x, y + 1) && vspeed < 8) {
            vspeed += 0.4;
        }
        if (!place_free(x, y + 1)) {
            vspeed = 0;
        }
        if (vspeed != 0) {
            if (hspeed < targetHspeed) {
                hspeed += 0.125;
            }
            if (hspeed > targetHspeed) {
                hspeed -= 0.125;
            }
        } else {
            // Once the coin is resting, horizontal motion stops at once rather than easing down.
            hspeed = 0;
        }
        if (image_alpha < 1) {
            image_alpha += 0.2;
        }
    }

    @Override
    public void handleCollisions() {
        if (place_meeting(x, y, Obj_cha.class)) {
            CrazdScripts.showCOINS();
            GMLib.sound_play("snd_get_coin");
            CrazdScripts.spark(x, y, 10, -16711681);
            CrazdGlobals.global.coins[mynum] = true;
            destroy();
            // Returning skips the base collision handling for a destroyed coin.
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
