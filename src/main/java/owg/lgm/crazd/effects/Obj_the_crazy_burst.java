/*
 * Throws out a particle drawn with any sprite in the registry, randomly tinted, sized and
 * mirrored. It spins and drifts along a slowly turning, slowly speeding path until its alpha fades
 * out.
 */
package owg.lgm.crazd.effects;

import java.util.Iterator;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_the_crazy_burst extends Entity {

    int wid, hei;
    double alph_sub, ang_add;

    protected Obj_the_crazy_burst(double x, double y, int depth, boolean isVisible, boolean isActive, boolean hasEvents, String spriteName, String groupName) {
        super(x, y, depth, isVisible, isActive, hasEvents, spriteName, groupName);
    }

    public Obj_the_crazy_burst(double x, double y) {
        super(x, y, 11, false, true, false, null, null);
    }
    @Override
    public void createEvent() {
        image_blend = CrazdScripts.randcol();
        // Pick a random sprite from the registry
        int sn = (int)GMLib.random(Sprite.registry.size());
        Iterator<Sprite> it = Sprite.registry.values().iterator();
        for (int i = 0; i < sn; i++) it.next();
        sprite = it.next();
        image_single(GMLib.random(image_number()));
        image_speed = (GMLib.floor(GMLib.random(1)) + .15)/2;
        
        wid = sprite.width;
        hei = sprite.height;
        
        // Scaling by 32 over the width fits the sprite to about 32 pixels; a 16-pixel-wide sprite
        // gets 2.0. A small random change and an optional mirror on each axis follow.
        image_xscale = 32.0 / wid;
        image_yscale = 32.0 / wid;
        
        image_xscale += GMLib.choose(0.025, 0.05, 0.075, 0.1, -0.025, -0.05, -0.075, -0.1);
        image_yscale += GMLib.choose(0.025, 0.05, 0.075, 0.1, -0.025, -0.05, -0.075, -0.1);
        
        image_xscale *= GMLib.choose(1, -1);
        image_yscale *= GMLib.choose(1, -1);
        
        image_angle = GMLib.floor(GMLib.random(360));
        ang_add = GMLib.choose(1, 2, 3, 4, -1, -2, -3, -4);
        
        int dir = GMLib.floor(GMLib.random(360));
        
        // Five of the eight choices are 0.1, so alpha usually falls by about 0.0167 per step,
        // which takes about 60 steps from full opacity.
        alph_sub = GMLib.choose(.25,.2,.15,.1,.1,.1,.1,.1)/6;
        setDirSp(dir, GMLib.choose(1d, 1.2, 1.5, 0.75, .5) * 1.5);
    }
    
    @Override
    public void step() {
        image_angle += ang_add;
        // The path turns by a quarter of the spin per step, and speed grows by 0.015 percent each
        // step.
        double dir = getDirection()+ang_add/4;
        if (image_angle >= 360) image_angle -= 360;
        if (image_angle <= 0) image_angle += 360;
        
        image_alpha -= alph_sub;

        if (image_alpha <= 0) {
            destroy();
        } 
        else {
            setDirSp(dir, getSpeed()*1.00015);
        }
    }
    
}
