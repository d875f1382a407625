/*
 * A collectible coin with the same falling and easing motion as Obj_coinA, eased toward w. Picking
 * it up adds one to the global b_coins count instead of marking an indexed slot, and it gives a
 * smaller spark of 5.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_coinC extends Entity implements Collider {
    public double w;

    public Obj_coinC(double posX, double posY) {
        super(posX, posY, 8, false, true, false, "spr_coins", null);
    }

    @Override
    public void createEvent() {
        // w is the horizontal speed target: 0.25, 0.5, 0.75 or 1.0, positive or negative, picked
        // at random.
        w = GMLib.choose(0.25, 0.5, 0.75, 1.0) * GMLib.choose(1, -1);
        image_speed = 0.395;
    }

    @Override
    public void step() {
        if (place_free(x, y + 1) && vspeed < 8) {
            vspeed += 0.4;
        }
        if (!place_free(x, y + 1)) {
            vspeed = 0;
        }
        // Sideways drift happens only while the coin is moving vertically; a grounded coin has
        // hspeed forced to 0.
        if (vspeed != 0) {
            if (hspeed < w) {
                hspeed += 0.125;
            }
            if (hspeed > w) {
                hspeed -= 0.125;
            }
        } else {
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
            CrazdScripts.spark(x, y, 5, -16711681);
            // The count is not capped here; each pickup adds exactly one.
            CrazdGlobals.global.b_coins++;
            destroy();
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
