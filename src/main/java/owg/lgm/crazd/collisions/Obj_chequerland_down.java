/*
 * Hidden spot that reveals an Obj_tele_warp. When alarm 0 fires after creation, the warp is
 * deactivated. It is switched back on with dar set if global vars[22] is already 1. While an
 * Obj_cha stands on this entity and s_down() reports input, step() stores 1 in vars[22], calls
 * play_secret() and activates the warp the same way.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_tele_warp;

public class Obj_chequerland_down extends Entity implements Actionable {
    public Obj_chequerland_down(double x, double y) {
        super(x, y, 0, false, false, false, "spr_cha_mask", "spr_cha_mask");
    }

    protected Obj_chequerland_down(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }

    @Override public void createEvent() {
        alarm[0] = 1;
    }

    @Override public void step() {
        if(canDown() && CrazdScripts.s_down()) {
            // Storing 1 first makes canDown() false from the next step on, so this branch runs
            // only once while the flag stays 1.
            CrazdGlobals.global.vars[22] = 1;
            CrazdScripts.play_secret();
            GMLib.instance_activate_object(Obj_tele_warp.class);
            GMLib.instance(Obj_tele_warp.class).dar = true;
        }
    }

    @Override public boolean canAction() {
        return false;
    }

    @Override public boolean canDown() {
        // Reads the Obj_cha fields directly, so an Obj_cha instance must exist whenever this is
        // called.
        Obj_cha obj_cha = GMLib.instance(Obj_cha.class);
        return position_meeting(obj_cha.x, obj_cha.y, this) && CrazdGlobals.global.vars[22] == 0;
    }

    @Override public void alarmTriggered(int number) {
        switch(number) {
            case 0 -> {
                GMLib.instance_deactivate_object(Obj_tele_warp.class);
                if(CrazdGlobals.global.vars[22] == 1) {
                    GMLib.instance_activate_object(Obj_tele_warp.class);
                    GMLib.instance(Obj_tele_warp.class).dar = true;
                }
            }
            default -> super.alarmTriggered(number);
        }
    }
}
