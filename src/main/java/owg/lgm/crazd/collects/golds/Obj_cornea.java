/*
 * Collectible that appears only once global.boss_king is set and is removed on creation once
 * global.get_cornea is set. createEvent shows it at full opacity if the boss flag is already true;
 * otherwise step fades it in after the flag turns true. Two spinning angles drive four gold shine
 * layers drawn under the cornea sprite. Touching an Obj_cha at full opacity destroys it, and
 * destroyEvent sets get_cornea, sparks, spawns Obj_get_cornea and plays a sound, so the reward
 * happens once.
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

public class Obj_cornea extends Entity implements Collider
{
    Sprite spr_shine;
    Sprite spr_cornea;
    double  alphtot;
    double  rot;
    double  rot2;
    /**
     * True when boss_king was already set at creation, which turns off the gradual fade-in in
     * step.
     */
    boolean start;
    
    {
        this.spr_shine  = Sprite.get("spr_shine");
        this.spr_cornea = Sprite.get("spr_cornea");
    }
    
    public Obj_cornea(double xPos, double yPos)
    {
        super(xPos, yPos, 0, false, true, false, "spr_cornea", null);
    }
    
    protected Obj_cornea(final double xPos, final double yPos,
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
        if (CrazdGlobals.global.boss_king && !CrazdGlobals.global.get_cornea)
        {
            alphtot = 1;
            visible    = true;
        }
        // With get_cornea already true, destroyEvent's guard fails, so this removal gives no
        // second reward.
        if (CrazdGlobals.global.get_cornea) destroy();
        start = CrazdGlobals.global.boss_king;
    }
    
    @Override
    public void destroyEvent()
    {
        if (CrazdGlobals.global.boss_king && !CrazdGlobals.global.get_cornea)
        {
            CrazdGlobals.global.get_cornea = true;
            CrazdScripts.spark(x, y, 100, CrazdConstants.c_gold);
            GMLib.instance_create(x, y, Obj_get_cornea.class);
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
        // The fade starts only for an item created before the boss flag was set, and it stops once
        // alphtot is no longer below 1.
        if (!start && CrazdGlobals.global.boss_king && alphtot < 1)
        {
            alphtot += 0.1;
        }
    }
    
    @Override
    public void render()
    {
        // All alphas scale with alphtot: after five fade steps alphtot is 0.5, so the shine layers
        // draw at 0.1, 0.15, 0.2 and 0.25 and the item at 0.5.
        GMLib.draw_sprite_ext(spr_shine, 3, x, y, 1.5, 1.5, -rot2, CrazdConstants.c_gold, alphtot
            * 0.2);
        GMLib.draw_sprite_ext(spr_shine, 2, x, y, 1.6, 1.6, rot2, CrazdConstants.c_gold, alphtot
            * 0.3);
        GMLib.draw_sprite_ext(spr_shine, 1, x, y, 1.7, 1.7, -rot, CrazdConstants.c_gold, alphtot
            * 0.4);
        GMLib.draw_sprite_ext(spr_shine, 0, x, y, 1.8, 1.8, rot, CrazdConstants.c_gold, alphtot
            * 0.5);
        GMLib.draw_sprite_ext(spr_cornea, 0, x, y, 1, 1, 0, -1, alphtot * 1);
    }
    
    @Override
    public void handleCollisions()
    {
        // Checks each colliding Obj_cha and returns as soon as isDisposed reports true, skipping
        // the remaining collisions and super.handleCollisions.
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
