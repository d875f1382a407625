/*
 * Twinkles a background star. After a random size, tint and rotation are rolled, it repeatedly
 * brightens while shrinking, then dims while growing, then rests invisible until an alarm starts
 * the next twinkle. dir holds the phase (1 brightening, 2 dimming, 0 resting) and is also the
 * rotation added each step.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_space_star extends Entity {
    
    int dir;

    protected Obj_space_star(double x, double y, int depth, boolean isVisible, boolean isActive, boolean hasEvents, String spriteName, String groupName) {
        super(x, y, depth, isVisible, isActive, hasEvents, spriteName, groupName);
    }
    
    public Obj_space_star(double x, double y) {
        super(x, y, -2, false, true, false, "spr_space_star", null);
    }
    
    @Override
    public void createEvent() {
        image_angle = GMLib.floor(GMLib.random(360));
        image_alpha = GMLib.random(1);
        // Each channel lies between 200 and 255, so stars are tinted near white.
        image_blend = GMLib.make_color_rgb(200 + GMLib.round(GMLib.random(55)),
                                                                                                200 + GMLib.round(GMLib.random(55)),
                                                                                                200 + GMLib.round(GMLib.random(55)));
        image_xscale = GMLib.random(.65)+1.35;
        image_yscale = image_xscale;
        
        dir = GMLib.choose(1, 2);
        
        image_speed = GMLib.random(.35)+.25;
    }
    
    @Override
    public void step() {
        image_angle += dir;
        
        // The size change per step scales with calc_level's result.
        double level = CrazdScripts.calc_level();
        
        if (dir == 1) {
            image_xscale -= level * 0.025;
            image_alpha += 0.125;
            
            // At 0.125 per step, a star rising from alpha 0 reaches 1 in eight steps; switching
            // dir here lets the dimming block below run in the same step.
            if (image_alpha >= 1) {
                image_alpha = 1;
                dir = 2;
            }
        }
        
        if (dir == 2) {
            image_xscale += level * 0.025;
            image_alpha -= 0.125;
            if (image_alpha <= 0 ) {
                image_alpha = 0;
                
                dir = 0;
                // Resting lasts 10 to 259 steps before alarm 0 sets dir back to 1.
                alarm[0] = GMLib.floor(GMLib.random(250)) + 10;
            }
        }
        
        image_yscale = image_xscale;   
    }
    
    @Override
    public void alarmTriggered(int n) {
        switch (n) {
        case 0:
            dir = 1;
            break;
        default: super.alarmTriggered(n);
        }
    }
   
}
