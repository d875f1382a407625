/*
 * Draws nothing and has no sprite; it exists for two steps, after which alarm 0 destroys it, while
 * other alarms go to Entity.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;

public class Obj_kill extends Entity
{
    public Obj_kill(final double x, final double y)
    {
        super(x, y, 0, false, true, false, null, null);
    }
    public void createEvent()
    {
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
