/*
 * Full-screen overlay that covers the view with spr_blind scaled 20 times and destroys itself two
 * steps after it is created.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;

public class Obj_blind extends Entity
{
    public Obj_blind(final double x, final double y)
    {
        super(x, y, -276447233, false, true, false, "spr_blind", null);
    }
    protected Obj_blind(final double x, final double y, final int depth, final boolean persistent, final boolean visible, final boolean solid, final String sprite, final String type)
    {
        super(x, y, depth, persistent, visible, solid, sprite, type);
    }
    public void createEvent()
    {
        this.image_xscale = 20.0;
        this.image_yscale = 20.0;
        // Alarm 0 fires after 2 steps and the handler below destroys the instance; any other alarm
        // goes to Entity.
        this.alarm[0] = 2;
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
