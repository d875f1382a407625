/*
 * Moves a spark that fades by 0.025 to 0.05 alpha per step while its speed grows by up to 0.5,
 * destroying it on the step after its alpha reaches zero.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_sparks extends Entity {
    
    
    public Obj_sparks (double x, double y) {
        super(x, y, 0, false, true, false, "spr_spark", null);
    }
    
    @Override
    public void createEvent() {
        image_alpha = 1;
    }
    
    @Override
    public void step() {
        
        if (image_alpha > 0) {
            image_alpha -= 0.05 - GMLib.random(0.025);
        }
        else {
            destroy();
        }
        setSpeed(getSpeed() + GMLib.random(0.5));
    }
    
    
}
