/*
 * Invisible, solid Entity with no sprite or mask; the public full constructor lets callers and
 * subclasses choose every setting.
 */
package owg.lgm.crazd.collisions;

import owg.lgm.Entity;

public class Obj_solid extends Entity {
    public Obj_solid(double x, double y) {
        super(x, y, 0, false, true, false, null, null);
    }

    public Obj_solid(double x, double y, int depth, boolean visible, boolean solid, 
    boolean persistent, String sprite, String mask) {
        super(x, y, depth, visible, solid, persistent, sprite, mask);
    }
}
