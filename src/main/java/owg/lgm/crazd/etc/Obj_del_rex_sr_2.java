/*
 * Each step, while this object exists, it destroys all Obj_rex_sr instances, so none of them
 * outlast the step after they appear.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.enemies.Obj_rex_sr;

public class Obj_del_rex_sr_2 extends Entity {

    public Obj_del_rex_sr_2(double x, double y) {
        super(x, y, 0, false, true, false, (String) null, (String) null);
    }

    protected Obj_del_rex_sr_2(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void step() {
//Event: Step
        if (GMLib.instance_exists(Obj_rex_sr.class)) {
            GMLib.instance_destroy_all(Obj_rex_sr.class);
        }
    }
}
