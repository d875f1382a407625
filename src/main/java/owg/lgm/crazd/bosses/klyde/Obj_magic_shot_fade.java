/*
 * Short-lived trail particle spawned on each flight step of the magic shots. It starts at a random
 * angle, drifts 0.5 or 1 px per axis each step, and fades out, destroying itself once its alpha
 * reaches zero.
 */
package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_magic_shot_fade extends Entity
{

    // Fields
    double xp, yp;

    public Obj_magic_shot_fade(double x, double y)
    {
        super(x, y, -41, false, true, false, "spr_magic_shot", null);
    }

    protected Obj_magic_shot_fade(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String name_override)
    {
        super(x, y, depth, persistent, visible, solid, sprite, name_override);
    }

    public void createEvent()
    {
        image_speed = GMLib.choose(0.35, 0.4, 0.2);
        image_xscale = 0.75;
        image_yscale = 0.75;
        image_angle = GMLib.random(360);
        image_alpha = 1;
        xp = GMLib.choose(1.0, 0.5, -0.5, -1.0);
        yp = GMLib.choose(1.0, 0.5, -0.5, -1.0);
    }

    public void step()
    {

        // E.g. with random returning 0.01, alpha falls by 0.09 per step, so the particle lasts 12
        // steps.
        image_alpha -= 0.1 - GMLib.random(0.02);
        if (image_alpha <= 0)
        {
            destroy();
        }
        x += xp;
        y += yp;
    }

}
