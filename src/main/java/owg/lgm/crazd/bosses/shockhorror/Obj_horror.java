/*
 * Horror half of the boss pair; Obj_shockhorror_common runs all of its behaviour and, finding it
 * is not Obj_shock, picks Horror's placement, drawing and remains.
 */
package owg.lgm.crazd.bosses.shockhorror;

public class Obj_horror extends Obj_shockhorror_common {    
    // Constructors
    public Obj_horror(double x, double y) {
        super(x, y, 0, false, true, false, "spr_horror", "spr_horror_mask");
    }

    protected Obj_horror(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }
}
