/*
 * Collectible that appears only once global.boss_hannah is set and is removed on creation once
 * global.get_micro is set. createEvent shows it at full opacity if the boss flag is already true;
 * otherwise step fades it in after the flag turns true. Each step also spins the two angles behind
 * the four gold shine layers drawn under the micro sprite. Touching an Obj_cha at full opacity
 * destroys it, and destroyEvent sets get_micro, sparks, spawns Obj_get_micro and plays a sound, so
 * the reward happens once.
 */
package owg.lgm.crazd.collects.golds;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_micro extends Entity implements Collider
{
    Sprite spr_shine;
    Sprite spr_micro;
    double  alphtot;
    double  rot;
    double  rot2;
    /**
     * Holds boss_hannah as it was at creation; a false value lets step fade the item in later.
     */
    boolean start;
    
    {
        this.spr_shine = Sprite.get("spr_shine");
        this.spr_micro = Sprite.get("spr_micro");
    }
    
    public Obj_micro(double xPos, double yPos)
    {
        super(xPos, yPos, 0, false, true, false, "spr_micro", null);
    }
    
    protected Obj_micro(final double xPos, final double yPos,
            final int depth, final boolean persistent,
            final boolean active, final boolean solid,
            final String spriteName, final String objectName)
    {
    	super(xPos, yPos, depth, persistent, active, solid, spriteName, objectName);
    }
    
    @Override
    public void createEvent()
    {
        rot    = 0;
        rot2   = 180;
        alphtot = 0;
        if (CrazdGlobals.global.boss_hannah && !CrazdGlobals.global.get_micro)
        {
            alphtot = 1;
            visible    = true;
        }
        // get_micro being true makes destroyEvent's guard fail, so this removal grants nothing.
        if (CrazdGlobals.global.get_micro) destroy();
        start = CrazdGlobals.global.boss_hannah;
    }
    
    @Override
    public void destroyEvent()
    {
        if (CrazdGlobals.global.boss_hannah && !CrazdGlobals.global.get_micro)
        {
            CrazdGlobals.global.get_micro = true;
            CrazdScripts.spark(x, y, 100, CrazdConstants.c_gold);
            GMLib.instance_create(x, y, Obj_get_micro.class);
            GMLib.sound_play("snd_get_power");
        }
    }
    
    @Override
    public void step()
    {
        if (rot < 360) rot += 6;
        else rot = rot - 360 + 6;
        if (rot2 < 360) rot2 += 3;
        else rot2 = rot2 - 360 + 3;
        // Fades by 0.1 per step. Because ten additions of 0.1 in double give 0.9999999999999999,
        // the loop takes eleven steps and stops near 1.1, which is still at least 1 for the
        // collision check.
        if (!start && CrazdGlobals.global.boss_hannah && alphtot < 1)
        {
            alphtot += 0.1;
        }
    }
    
    @Override
    public void render()
    {
        GMLib.draw_sprite_ext(spr_shine, 3, x, y, 1.5, 1.5, -rot2, CrazdConstants.c_gold, alphtot
            * 0.2);
        GMLib.draw_sprite_ext(spr_shine, 2, x, y, 1.6, 1.6, rot2, CrazdConstants.c_gold, alphtot
            * 0.3);
        GMLib.draw_sprite_ext(spr_shine, 1, x, y, 1.7, 1.7, -rot, CrazdConstants.c_gold, alphtot
            * 0.4);
        GMLib.draw_sprite_ext(spr_shine, 0, x, y, 1.8, 1.8, rot, CrazdConstants.c_gold, alphtot
            * 0.5);
        GMLib.draw_sprite_ext(spr_micro, 0, x, y, 1, 1, 0, -1, alphtot * 1);
    }
    
    @Override
    public void handleCollisions()
    {
        // Until alphtot reaches 1, overlapping an Obj_cha has no effect; after a destroy, the
        // isDisposed check returns before the base handler runs.
        for (Obj_cha obj_cha : getCollisions(Obj_cha.class))
        {
            if (alphtot >= 1)
            {
                destroy();
            }
            
            if (isDisposed()) {return;}
        }
        
        super.handleCollisions();
    }
}
