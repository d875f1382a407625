/*
 * Plays a hit sound and sends the dead slick off in one of twelve directions, 30 degrees apart, at
 * speed 1.95. Each step it flips vertically by swinging image_yscale between 1 and -1 while
 * accelerate(-0.15) slows it. When that call returns under 0.1 it destroys itself, and
 * destroyEvent plays a break sound and scatters ten randomly tinted magic stars around it.
 */
package owg.lgm.crazd.enemies.dead_enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;

/** A dead slick
  *
  */
public class Obj_d_slick extends Entity
{
    /**
     * Counts swings that reach -1; count/100 is integer division, so the step stays 0.25 while
     * count is below 100.
     */
    int count;
    /**
     * 2 shrinks image_yscale toward -1 and 1 grows it toward 1; each swing between the two takes
     * eight steps of 0.25.
     */
    int dir;

    public Obj_d_slick(double x, double y)
    {
        //Always call the parent object's constructor first
        super(x, y, 0, false, true, false, "spr_slick_hurt", null);
    }

    protected Obj_d_slick(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String mask)
    {
        //Always call the parent object's constructor first
        super(x, y, depth, persistent, visible, solid, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        //snd_hit_enemy
        GMLib.sound_play("snd_hit_enemy");
        setDirSp(GMLib.choose(0,30,60,90,120,150,180,210,240,270,300,330),1.95);
        dir = 2;
        count = 0;
    }

    @Override
    public void destroyEvent()
    {
        //snd_break
        GMLib.sound_play("snd_break");
        int c = 0;
        while (c < 10)
        {
            int hspot = GMLib.choose( -4, -2, 0, 2, 4, 6, -6);
            int vspot = GMLib.choose( -4, -2, 0, 2, 4, 6, -6, 10, -1, 11, 14, 15);
            GMLib.instance_create( x+hspot, y+vspot, Obj_magic_star.class).image_blend=CrazdScripts.randcol();
            c += 1;
        }
    }

    @Override
    public void step()
    {
        if (accelerate(-0.15) < 0.1)
        {
            destroy();
        }
        if( dir == 1)
        {
            if( image_yscale < 1)
                image_yscale += 0.25-(count/100);
            if( image_yscale >= 1)
            {
                image_yscale = 1;
                dir = 2;
            }
        }
        // Runs after the dir == 1 block in the same step, so a swing that just reached 1 and set
        // dir to 2 starts shrinking at once.
        if( dir == 2)
        {
            if( image_yscale > -1)
                image_yscale -= 0.25-(count/100);
            if( image_yscale <= -1)
            {
                image_yscale = -1;
                count += 1;
                dir = 1;
            }
        }
    }

}
