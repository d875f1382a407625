/*
 * Shows a heal particle that grows from zero size by 0.05 per step while drifting sideways and
 * rising ever faster, because vspeed keeps decreasing. Alpha falls 0.0125 per step, so it is gone
 * after about 80 steps at roughly scale 4.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_tele_heal extends Entity {
    
    
    public Obj_tele_heal (double x, double y) {
        super(x, y, 0, false, true, false, "spr_life_up", null);
    }
    
    @Override
    public void createEvent() {
        image_alpha = 1;
        image_xscale = 0;
        image_yscale = 0;
        vspeed = GMLib.choose(-0.25, -0.5, -0.75, -1);
        hspeed = GMLib.choose(0.1, -0.1, 0.2, -0.2, 0.5, -0.5, 0.75, -0.75);
    }
    
    @Override
    public void step() {
        vspeed -= 0.0005;
        if (image_alpha > 0) {
            image_alpha -= 0.0125;
        }
        if (image_alpha <= 0) {
            destroy();
        }
        image_xscale += 0.05;
        image_yscale += 0.05;
    }

}
