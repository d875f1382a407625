/*
 * Invisible, non-solid entity with the spr_block sprite; Obj_cha_fall stops falling when it
 * collides with one.
 */
package owg.lgm.crazd.menus.death;

import owg.lgm.Entity;

public class Obj_cha_fall_col extends Entity {
  public Obj_cha_fall_col(double x, double y) {
    super(x, y, 0, false, false, false, "spr_block", null);
  }

  protected Obj_cha_fall_col(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
      String spriteName, String maskName) {
    super(x, y, depth, solid, visible, persistent, spriteName, maskName);
  }
}
