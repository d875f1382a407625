/*
 * The ice counterpart of the fire statue, with roles swapped and global flag 83 used as the
 * remembered state. It exists only when flags 54 and 68 are both nonzero. The ice character sets
 * it to the ice state (DO 1) and the fire character sets it to the fire state (DO -1). Every third
 * step it spawns the matching rising effect 20 pixels above itself. While it is in the ice state
 * it writes flag 83.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha_fire;
import owg.lgm.crazd.character.Obj_cha_ice;
import owg.lgm.crazd.effects.Obj_large_fire_up;
import owg.lgm.crazd.effects.Obj_large_ice_up;

public class Obj_big_ice extends Entity implements Collider
{
    int frameCounter;
    /**
     * DO holds the state: 0 is idle, 1 spawns ice effects, and -1 spawns fire effects.
     */
    public int DO;

    int unusedVarWhyEven;

    public Obj_big_ice(double x_arg, double y_arg)
    {
        this(x_arg, y_arg, 1,  false,  true,  false, "spr_shoot_statue_ice", "spr_torch_mask");
    }

    protected Obj_big_ice(double x_arg, double y_arg, int depth_arg, boolean persistent_arg, boolean solid_arg, boolean visible_arg, String sprite, String mask)
    {
        super(x_arg, y_arg, depth_arg, persistent_arg, solid_arg, visible_arg, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        //Only exists while both flags are set.
        if (CrazdGlobals.global.vars[54] == 0 ||
                CrazdGlobals.global.vars[68] == 0)
            this.destroy();

        // A value of 1 in flag 83 makes a re-created statue start in the ice state.
        if (CrazdGlobals.global.vars[83] == 1) //The decision has been made.
        {
            this.DO = 1;
        }
        else
        {
            this.DO = 0;
        }
        this.frameCounter = 0; //Cycles 0..2; effects spawn on 1
    }

    @Override
    public void step()
    {
        // The counter cycles 1, 2, 0, so one effect spawns every three steps.
        frameCounter++;
        if (frameCounter == 3)
        {
            frameCounter = 0;
        }
        if (DO == 1)
        {
            // Only the ice state writes flag 83. Switching to fire leaves the flag as it was.
            CrazdGlobals.global.vars[83] = 1;
            if (frameCounter == 1)
            {
                GMLib.instance_create(this.x, this.y - 20, Obj_large_ice_up.class);
            }
        }
        if (DO == -1)
        {
            if (frameCounter == 1)
            {
                GMLib.instance_create(this.x, this.y - 20, Obj_large_fire_up.class);
            }
        }
    }

    @Override
    public void handleCollisions()
    {
        // Fire is handled first, so when both characters touch in one pass the ice loop wins and
        // DO ends at 1.
        for (Obj_cha_fire parent : this.getCollisions(Obj_cha_fire.class))
        {
            if (this.DO != -1)
            {
                this.DO = -1;
            }
            if (this.isDisposed())
            {
                return;
            }
        }

        for (Obj_cha_ice parent : this.getCollisions(Obj_cha_ice.class))
        {
            if (this.DO != 1)
            {
                this.DO = 1;
            }
            // This returns early if the statue was disposed during the pass.
            if (this.isDisposed())
            {
                return;
            }
        }
        super.handleCollisions();
    }
}
