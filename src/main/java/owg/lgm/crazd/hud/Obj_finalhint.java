/*
 * Flickering full-screen hint: spr_finalhint is scaled 20 times, animates at 0.65 frames per step,
 * and on each step is shown with odds of about three in four. Alarm 0 destroys it five steps after
 * creation.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_finalhint extends Entity
{
    public Obj_finalhint(final double x, final double y)
    {
        super(x, y, -276447233, false, true, false, "spr_finalhint", null);
    }
    protected Obj_finalhint(final double x, final double y, final int depth, final boolean persistent, final boolean visible, final boolean solid, final String sprite, final String type)
    {
        super(x, y, depth, persistent, visible, solid, sprite, type);
    }
    public void createEvent()
    {
        this.image_xscale = 20.0;
        this.image_yscale = 20.0;
        this.image_speed = 0.65;
        this.alarm[0] = 5;
    }
    public void step()
    {
        // random(4.0) returns a value below 4, so values under 3, roughly 75% of steps, show it.
        this.visible = GMLib.random(4.0) < 3.0;
    }
    public void alarmTriggered(final int num)
    {
        switch (num)
        {
            default:
            {
                super.alarmTriggered(num);
                break;
            }
            case 0:
            {
                this.destroy();
                break;
            }
        }
    }
}
