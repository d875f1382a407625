/*
 * Shock half of the boss pair; Obj_shockhorror_common runs it and, by class, places it above the
 * player, draws two layers and spawns Obj_shock_dead.
 */
package owg.lgm.crazd.bosses.shockhorror;

public class Obj_shock extends Obj_shockhorror_common {    
    // Constructors
    public Obj_shock(double x, double y) {
        super(x, y, 0, false, true, false, "spr_shock", "spr_shock_mask");
    }

    protected Obj_shock(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }
}
