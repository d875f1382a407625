/*
 * Plays an explosion sprite once at a quarter of normal animation speed, rotated at random, and
 * destroys the entity when the animation finishes, so it lives as long as its frames take.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_splode extends Entity {

    protected Obj_splode(double x, double y, int depth, boolean isVisible, boolean isActive, boolean hasEvents, String spriteName, String groupName) {
        super(x, y, depth, isVisible, isActive, hasEvents, spriteName, groupName);
    }

    public Obj_splode (double x, double y) {
        super(x, y, -1, false, true, false, "spr_splode", null);
    }
    
    @Override
    public void createEvent() {
        image_speed = 0.25;
        image_angle = GMLib.floor(GMLib.random(360));
    }
    
    @Override
    public void animationEnd() {
        destroy();
    }
}
