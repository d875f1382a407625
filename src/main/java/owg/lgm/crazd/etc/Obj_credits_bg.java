/*
 * Loads the credits background image when created and ties its disposal to this entity. It then
 * installs the image in the current room's first background slot, made visible and scrolling.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Background;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;

public class Obj_credits_bg extends Entity {

    Background bg;

    public Obj_credits_bg(double x, double y) {
        super(x, y, 0, false, true, false, (String) null, (String) null);
    }

    protected Obj_credits_bg(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
//Event: Create
        bg = Background.add(Engine.EN.gl, GMLib.file("files/CRAZ'D MISC/creditsBG.PNG", false), false);
        bindDisposal(bg);
        Room.BackgroundData b = Room.CURRENT.backgrounds[0];
        b.visible = true;
        b.setBackground(bg);
        // Moves the background 2 pixels left per step.
        b.hspeed = -2;
    }
}
