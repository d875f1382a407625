/*
 * Spark particle burst out by the magic shots and the magician. It moves at speed 2 to 4 along its
 * sprite angle. The angle turns by random(4) + 4 degrees each step, in the sense fixed by bobes,
 * and the direction follows it, so the spark curls while it fades.
 */
package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_magic_star extends Entity
{

    // Fields
    boolean bobes;

    public Obj_magic_star(double x, double y)
    {
        super(x, y, -42, false, true, false, "spr_magic_star", null);
    }

    public void createEvent()
    {
        image_speed = 0;
        image_index = GMLib.choose(0, 1, 2, 3, 4, 5);
        image_xscale = 0.75;
        image_yscale = 0.75;
        image_angle = GMLib.random(360);
        image_alpha = 1;
        bobes = GMLib.random() < 0.5;
        setDirSp(image_angle, GMLib.choose(2, 3, 4));
    }

    public void step()
    {
        // E.g. random returning 0.02 makes alpha fall by 0.08 per step, so the spark lasts 13
        // steps.
        image_alpha -= 0.1 - GMLib.random(0.045);
        if (image_alpha <= 0)
        {
            destroy();
        }

        if (!bobes)
        {
            image_angle += GMLib.random(4) + 4;
        }
        if (bobes)
        {
            image_angle -= GMLib.random(4) + 4;
        }
        setDirection(image_angle);

    }

}
