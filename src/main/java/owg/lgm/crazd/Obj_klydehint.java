/*
 * Hint image that flickers and shakes. On creation and on every step its alpha is set to a random
 * value from 0.2 to 0.5, and its position to its start point plus an offset of up to two units on
 * each axis.
 */
package owg.lgm.crazd;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_klydehint extends Entity {
  public Obj_klydehint(double xstart_, double ystart_) {
    super(xstart_, ystart_, 20, false, true, false, "spr_howtobeatklyde", null);
  }

  protected Obj_klydehint(double xstart_, double ystart_, int p_depth, boolean p_active, boolean p_visible, boolean p_solid, String spriteName, String boxName) {
    super(xstart_, ystart_, p_depth, p_active, p_visible, p_solid, spriteName, boxName);
  }

  @Override
  public void createEvent() {
    this.image_alpha = GMLib.random(0.3) + 0.2;
    this.x = this.xstart - 2.0 + GMLib.random(4.0);
    this.y = this.ystart - 2.0 + GMLib.random(4.0);

  }

  @Override
  public void step() {
    this.image_alpha = GMLib.random(0.3) + 0.2;
    this.x = this.xstart - 2.0 + GMLib.random(4.0);
    this.y = this.ystart - 2.0 + GMLib.random(4.0);

  }

}
