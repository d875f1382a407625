/*
 * Marker shown at an Obj_magic_shot2's aim point. It fades in by 0.2 alpha per step, reaching full
 * opacity after about 5 steps. It destroys itself once the Obj_magic_shot2 returned by
 * GMLib.instance has launched (dir 1).
 */
package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_shot2_target extends Entity
{

    public Obj_shot2_target(double x, double y)
    {
        super(x, y, -276447231, false, true, false, "spr_target", null);
    }

    protected Obj_shot2_target(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String name_override)
    {
        super(x, y, depth, persistent, visible, solid, sprite, name_override);
    }

    public void createEvent()
    {
        image_alpha = 0;
        image_speed = 0.8;
    }

    public void step()
    {
        if (image_alpha < 1)
        {
            image_alpha += 0.2;
        }
        if (GMLib.instance(Obj_magic_shot2.class).dir == 1)
        {
            destroy();
        }
    }

}
