/*
 * A tinted balloon that bobs up and down and animates its tail, and bursts into five matching
 * pieces when destroyed. createEvent picks a random starting bob state, tail frame and tint. step
 * advances the tail frame and moves y by uppity/8 each step, and render draws the tinted body
 * under the untinted tail.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.effects.Obj_balloon_peices;

public class Obj_balloon extends Entity
{
    Sprite spr_balloon = Sprite.get("spr_balloon");
    Sprite spr_balloon_tail = Sprite.get("spr_balloon_tail");

    double balloon_img;
    boolean shatter;
    /**
     * Bob phase: 0 raises uppity to 4, 1 lowers it to -4, and 2 raises it back to 0. The exact
     * equality checks work because uppity starts at a whole number and changes by 0.25, which is
     * exact in binary.
     */
    int dir;
    double uppity;

    public Obj_balloon(double x, double y)
    {
        //Always call the parent object's constructor first
        super(x, y, 0, false, true, false, "spr_balloon", null);
    }

    protected Obj_balloon(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String mask)
    {
        //Always call the parent object's constructor first
        super(x, y, depth, persistent, visible, solid, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        shatter = true;
        dir = 0;
        uppity = 0;
        
        // Each of the five values sets a phase and an uppity together. For example, ming 3 starts
        // at -3 going down, reaches -4 after four steps and then switches to phase 2.
        int ming = GMLib.choose(1,2,3,4,5);
        if( ming == 1)
        {
            dir = 0;
            uppity = 2;
        }
        if( ming == 2)
        {
            dir = 0;
            uppity = 0;
        }
        if( ming == 3)
        {
            dir = 1;
            uppity = -3;
        }
        if( ming == 4)
        {
            dir = 1;
            uppity = -1;
        }
        if( ming == 5)
        {
            dir = 2;
            uppity = -2;
        }
        
        balloon_img = GMLib.choose(0,1,2,3,4,5);
        image_blend = CrazdScripts.randcol();
    }

    @Override
    public void destroyEvent()
    {
        if( shatter)
        {
            int c = 0;
            while( c < 5)
            {
                // Pieces spawn 16 pixels above the origin, each gets its own myimg from 0 to 4,
                // and all share the balloon's tint.
                Obj_balloon_peices b=GMLib.instance_create(x,y-16,Obj_balloon_peices.class);
                b.myimg = c;
                b.image_blend = image_blend;
                c += 1;
            }
        }
    }

    @Override
    public void step()
    {
        // animate the tail at a random speed
        if( balloon_img < 5)
            balloon_img += 0.15 + GMLib.random(0.15);
        else
            balloon_img = 0;
        // bop up and down
        if( dir == 0)
        {
            if( uppity > -1)
                uppity += 0.25;
            if( uppity == 4)
                dir = 1;
        }
        if( dir == 1)
        {
            if( uppity < 5)
                uppity -= 0.25;
            if( uppity == -4)
                dir = 2;
        }
        if( dir == 2)
        {
            if( uppity > -5)
                uppity += 0.25;
            if( uppity == 0)
                dir = 0;
        }
        y += uppity/8;
    }
    
    @Override
    public void render()
    {
        GMLib.draw_sprite_ext(spr_balloon, 0, x, y, 1,1,0,image_blend,1);
        GMLib.draw_sprite(spr_balloon_tail, balloon_img, x, y);
    }
}
