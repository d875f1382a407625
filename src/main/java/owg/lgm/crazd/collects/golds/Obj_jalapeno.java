/*
 * Collectible keyed to two global slots: vars[10] must be 1 for it to appear, and vars[1] records
 * that it was taken. createEvent shows it at once if vars[10] is already 1, or destroys it if
 * vars[1] is 1; otherwise step fades it in once vars[10] turns 1. Four spinning gold shines are
 * layered under the fire sprite. Touching an Obj_cha at full opacity destroys it, letting
 * destroyEvent set vars[1], spark, spawn Obj_get_jalapeno and play a sound.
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

public class Obj_jalapeno extends Entity implements Collider
{
    Sprite spr_shine;
    Sprite spr_fire;
    double  alphtot;
    double  rot;
    double  rot2;
    /**
     * Whether vars[10] was already positive at creation; only when it was not does step run the
     * fade-in.
     */
    boolean start;
    
    {
        this.spr_shine = Sprite.get("spr_shine");
        this.spr_fire  = Sprite.get("spr_fire");
    }
    
    public Obj_jalapeno(double xPos, double yPos)
    {
        super(xPos, yPos, 0, false, true, false, "spr_fire", null);
    }
    
    protected Obj_jalapeno(final double xPos, final double yPos,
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
        if (CrazdGlobals.global.vars[10] == 1 && CrazdGlobals.global.vars[1] == 0)
        {
            alphtot = 1;
            visible    = true;
        }
        if (CrazdGlobals.global.vars[1] == 1) destroy();
        // start tests > 0 while the other checks need exactly 1: if vars[10] is 2 at creation,
        // start is true and nothing raises alphtot, so it stays 0 and the item never becomes
        // touchable.
        start = CrazdGlobals.global.vars[10] > 0 ? true : false;
    }
    
    @Override
    public void destroyEvent()
    {
        // Both slots are rechecked, so a removal from createEvent or after the reward was already
        // taken grants nothing.
        if (CrazdGlobals.global.vars[10] == 1 && CrazdGlobals.global.vars[1] == 0)
        {
            CrazdGlobals.global.vars[1] = 1;
            CrazdScripts.spark(x, y, 100, CrazdConstants.c_gold);
            GMLib.instance_create(x, y, Obj_get_jalapeno.class);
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
        // Adds 0.1 per step. The double sum after ten steps is 0.9999999999999999, still below 1,
        // so an eleventh step runs and alphtot ends near 1.1.
        if (!start && CrazdGlobals.global.vars[10] == 1 && alphtot < 1)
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
        GMLib.draw_sprite_ext(spr_fire, 0, x, y, 1, 1, 0, -1, alphtot * 1);
    }
    
    @Override
    public void handleCollisions()
    {
        // Touch destroys the item only at full opacity; the loop returns as soon as isDisposed
        // reports true, so super.handleCollisions is skipped then.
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
