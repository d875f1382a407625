/*
 * Collectible item gated by the global slot vars[2]: createEvent shows it at full opacity while
 * the slot is 0 and destroys it when the slot is 1. step spins two angles that render uses for
 * four gold shine layers beneath the ice sprite. An Obj_cha touching it at full opacity destroys
 * it, and destroyEvent then sets the slot, sparks, spawns Obj_get_chillypepper and plays a sound.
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

public class Obj_chillypepper extends Entity implements Collider
{
    Sprite spr_shine;
    Sprite spr_ice;
    /**
     * Opacity multiplier for every layer drawn in render; in this class it is only ever 0 or 1.
     */
    double  alphtot;
    double  rot;
    double  rot2;
    boolean start;
    
    {
        this.spr_shine = Sprite.get("spr_shine");
        this.spr_ice   = Sprite.get("spr_ice");
    }
    
    public Obj_chillypepper(double xPos, double yPos)
    {
        super(xPos, yPos, 0, false, true, false, "spr_ice", null);
    }
    
    protected Obj_chillypepper(final double xPos, final double yPos,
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
        if (CrazdGlobals.global.vars[2] == 0)
        {
            alphtot = 1;
            visible    = true;
        }
        // At 1 the item was already taken, and destroyEvent's guard then fails, so no second
        // reward. Any other nonzero value leaves alphtot at 0, so the item draws fully transparent
        // and touch never destroys it.
        if (CrazdGlobals.global.vars[2] == 1) destroy();
    }
    
    @Override
    public void destroyEvent()
    {
        // Setting vars[2] to 1 before spawning makes the reward happen once, even if several
        // instances are destroyed.
        if (CrazdGlobals.global.vars[2] == 0)
        {
            CrazdGlobals.global.vars[2] = 1;
            CrazdScripts.spark(x, y, 100, CrazdConstants.c_gold);
            GMLib.instance_create(x, y, Obj_get_chillypepper.class);
            GMLib.sound_play("snd_get_power");
        }
    }
    
    @Override
    public void step()
    {
        // rot climbs 6 per step and wraps with carry: 354 goes to 360, then 360 becomes 6. rot2
        // does the same in steps of 3, starting from 180.
        if (rot < 360) rot += 6;
        else rot = rot - 360 + 6;
        if (rot2 < 360) rot2 += 3;
        else rot2 = rot2 - 360 + 3;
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
        GMLib.draw_sprite_ext(spr_ice, 0, x, y, 1, 1, 0, -1, alphtot * 1);
    }
    
    @Override
    public void handleCollisions()
    {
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
