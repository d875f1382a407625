/*
 * A purely visual coin flung in a random direction at 4 to 7 pixels per step. It falls under
 * capped gravity, is never collectable and is removed once it leaves the room.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_loseCoin extends Entity {
    public Obj_loseCoin(double posX, double posY) {
        super(posX, posY, -1, false, true, false, "spr_coins", null);
    }

    protected Obj_loseCoin(double posX, double posY, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(posX, posY, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        image_speed = 0.395;
        setDirSp(GMLib.random(360.0), GMLib.random(3.0) + 4.0);
    }

    @Override
    public void step() {
        // gravity, fall
        vspeed += 0.4;
        // Fall speed is clamped to 8, so the coin never accelerates past it.
        if (vspeed > 8) {
            vspeed = 8;
        }

    }

    @Override
    public void outsideRoom() {
        destroy();
    }

}
