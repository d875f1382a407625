/*
 * Wand sprite with no behaviour of its own. Obj_magician creates it, moves it to hand_x, hand_y
 * and sets its angle to mang - 45 every step, and destroys all wands on death.
 */
package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Entity;

/**
 * Klyde's Obj_wand.
 */
public class Obj_wand extends Entity
{

    public Obj_wand(double x, double y)
    {
        super(x, y, -1, false, true, false, "spr_wand", null);
    }

    protected Obj_wand(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String name_override)
    {
        super(x, y, depth, persistent, visible, solid, sprite, name_override);
    }
}
