/*
 * Spins off a star particle with one fixed random frame, moving along its own angle at speed 2 to
 * 4. Each step the angle turns 0.4 to 0.8 degrees in the way chosen once by bobes, and the motion
 * direction follows it, so the path curves while alpha fades.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_tele_star extends Entity {
    
    boolean bobes;
    
    public Obj_tele_star(double x, double y) {
        super(x, y, -2, false, true, false, "spr_magic_star", null);
    }
    
    @Override
    public void createEvent() {
        image_speed = 0;
        image_index = GMLib.choose(0, 1, 2, 3, 4, 5);
        image_xscale = 0.75;
        image_yscale = 0.75;
        image_angle = GMLib.random(360);
        image_alpha = 1;
        bobes = GMLib.random() < 0.5;
        
        setDirSp(image_angle, GMLib.choose(2, 3, 4));
    }
    
    @Override
    public void step() {
        image_alpha -= 0.025 - GMLib.random(0.015);
        
        if (image_alpha <= 0) destroy();
        
        if (!bobes) image_angle += GMLib.random(0.4)+0.4;
        if (bobes) image_angle -= GMLib.random(0.4)+0.4;
        
        setDirection(image_angle);        
    }
    
}
