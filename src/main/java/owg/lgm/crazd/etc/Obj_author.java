/*
 * When the game ends, saves with write_storage if an Obj_cha instance exists and otherwise calls
 * update_registry; the instance is persistent and has no sprite.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_author extends Entity
{
    public Obj_author(double x, double y)
    {
        //Always call the parent object's constructor first
        super(x, y, 0, true, true, false, null, null);
    }

    @Override
    public void gameEnd()
    {
        if(GMLib.instance_exists(Obj_cha.class))
            CrazdScripts.write_storage();
        else
            CrazdScripts.update_registry();
    }

}
