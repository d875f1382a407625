/*
 * Collectible that appears only once global.boss_klyde is set and is removed on creation once
 * global.get_choco is set. createEvent shows it at once if the boss flag is already true;
 * otherwise step fades it in after the flag turns true. step also spins the angles render uses for
 * four gold shine layers under the ball sprite. An Obj_cha touching it at full opacity destroys
 * it, and destroyEvent grants the reward once by setting get_choco.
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

public class Obj_choco extends Entity implements Collider
{
    Sprite spr_shine;
    Sprite spr_ball;
    double  alphtot;
    double  rot;
    double  rot2;
    /**
     * Records whether boss_klyde was already true at creation; only when it was false does step
     * fade the item in.
     */
    boolean start;
    
    {
        this.spr_shine = Sprite.get("spr_shine");
        this.spr_ball  = Sprite.get("spr_ball");
    }
    
    public Obj_choco(double xPos, double yPos)
    {
        super(xPos, yPos, -10, false, true, false, "spr_ball", null);
    }
    
    protected Obj_choco(final double xPos, final double yPos,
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
        if (CrazdGlobals.global.boss_klyde && !CrazdGlobals.global.get_choco)
        {
            alphtot = 1;
            visible    = true;
        }
        // destroyEvent's guard sees get_choco already set, so this removal grants nothing.
        if (CrazdGlobals.global.get_choco == true) destroy();
        start = CrazdGlobals.global.boss_klyde;
    }
    
    @Override
    public void destroyEvent()
    {
        if (CrazdGlobals.global.boss_klyde && !CrazdGlobals.global.get_choco)
        {
            CrazdGlobals.global.get_choco = true;
            CrazdScripts.spark(x, y, 100, CrazdConstants.c_gold);
            GMLib.instance_create(x, y, Obj_get_choco.class);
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
        // Adds 0.1 per step. Ten additions of 0.1 in double sum to 0.9999999999999999, so reaching
        // 1 takes eleven steps and leaves alphtot near 1.1.
        if (!start && CrazdGlobals.global.boss_klyde && alphtot < 1)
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
        GMLib.draw_sprite_ext(spr_ball, 0, x, y, 1, 1, 0, -1, alphtot * 1);
    }
    
    @Override
    public void handleCollisions()
    {
        for (Obj_cha obj_cha : getCollisions(Obj_cha.class))
        {
            // Until the fade-in completes, touching the item does nothing.
            if (alphtot >= 1)
            {
                destroy();
            }
            
            if (isDisposed()) {return;}
        }
        
        super.handleCollisions();
    }
}
