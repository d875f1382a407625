/*
 * A stationary coin that fades in by 0.2 per step. When Obj_cha overlaps it, it shows the coin
 * display, plays the pickup sound and sparks. It then marks global coins at index mynum as
 * collected and destroys itself.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_coinB extends Entity implements Collider {
    public int mynum;

    public Obj_coinB(double posX, double posY) {
        super(posX, posY, 0, false, true, false, "spr_coins", null);
    }

    protected Obj_coinB(double posX, double posY, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(posX, posY, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        image_speed = 0.395;
    }

    @Override
    public void step() {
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
            // mynum is never assigned in this class, so it stays 0 unless the code that creates
            // the coin sets it.
            CrazdGlobals.global.coins[mynum] = true;
            destroy();
            // Stopping after destruction keeps the base collision handler from running on a
            // disposed coin.
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
