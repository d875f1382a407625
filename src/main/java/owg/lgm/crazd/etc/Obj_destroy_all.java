/*
 * Replaces the inherited create and step handlers with empty ones, so an instance does nothing on
 * those events.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;

public class Obj_destroy_all extends Entity {

    public Obj_destroy_all(double x, double y) {
        super(x, y, 0, false, true, false, (String) null, (String) null);
    }

    @Override
    public void createEvent() {
    }

    @Override
    public void step() {
    }
}
