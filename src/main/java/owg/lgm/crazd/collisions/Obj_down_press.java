/*
 * Invisible zone where a c_down() input calls play_secret() and sets the global down_pressed flag.
 * This works only while an Obj_cha stands on it, down_pressed is still false and the global
 * get_choco flag is true. canAction() always returns false.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_down_press extends Entity implements Actionable {
    public Obj_down_press(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", "spr_cha_mask");
    }

    protected Obj_down_press(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }

    @Override public void step() {
        if(canDown() && CrazdScripts.c_down()) {
            CrazdScripts.play_secret();
            // With the flag true, canDown() is false, so further presses here do nothing.
            CrazdGlobals.global.down_pressed = true;
        }
    }

    @Override public boolean canAction() {
        return false;
    }

    @Override public boolean canDown() {
        Obj_cha obj_cha = GMLib.instance(Obj_cha.class);
        return position_meeting(obj_cha.x, obj_cha.y, this) &&
            !CrazdGlobals.global.down_pressed && CrazdGlobals.global.get_choco;
    }
}
