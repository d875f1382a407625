/*
 * One step after creation, decides whether Obj_tele_warp instances stay active: they end up active
 * only when the boss_klyde global is set and down_pressed is not.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_boss1_warp extends Entity
{
    public Obj_boss1_warp(double x, double y)
    {
        //Always call the parent object's constructor first
        super(x, y, 0, false, true, false, null, null);
    }

    protected Obj_boss1_warp(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String mask)
    {
        //Always call the parent object's constructor first
        super(x, y, depth, persistent, visible, solid, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        // An alarm of 1 defers the check to the next step instead of running it inside
        // createEvent.
        alarm[0] = 1;
    }

    @Override
    public void alarmTriggered(int alarmIndex)
    {
        switch (alarmIndex)
        {
            case 0:
                // Deactivating, then reactivating, then deactivating again lets the last matching
                // check win, so down_pressed overrides boss_klyde.
                GMLib.instance_deactivate_object(Obj_tele_warp.class);
                if( CrazdGlobals.global.boss_klyde)
                    GMLib.instance_activate_object(Obj_tele_warp.class);
                if( CrazdGlobals.global.down_pressed)
                    GMLib.instance_deactivate_object(Obj_tele_warp.class);
                break;
            default:
                super.alarmTriggered(alarmIndex);
        }
    }
}
