/*
 * Each frame lays a filled rectangle of color -1 at 0.75 alpha over (0, 0) to (640, 480). The
 * rectangle is fixed in the room and does not follow the view as Obj_border does.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_bright extends Entity
{
    public Obj_bright(final double x, final double y)
    {
        super(x, y, -276447232, false, true, false, null, null);
    }
    protected Obj_bright(final double x, final double y, final int depth, final boolean persistent, final boolean visible, final boolean solid, final String sprite, final String type)
    {
        super(x, y, depth, persistent, visible, solid, sprite, type);
    }
    public void render()
    {
        GMLib.draw_set_color(-1);
        GMLib.draw_set_alpha(0.75);
        GMLib.draw_rectangle(0.0, 0.0, 640.0, 480.0, false);
    }
}
