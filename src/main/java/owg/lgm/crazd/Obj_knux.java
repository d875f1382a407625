/*
 * Animated decoration with an image_speed of 1.0 that shakes around its start point by up to two
 * units on each axis on every step. Its rotation depends on the creation code that made it: one
 * code gives 90 degrees, two give 180 and three give 270.
 */
package owg.lgm.crazd;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_17_16#1", "rm_26_19#1", "rm_30_17#1", "rm_21_19#1", "rm_34_23#1", "rm_33_17#1"})
public class Obj_knux extends Entity {
  public Obj_knux(double xstart_, double ystart_) {
    super(xstart_, ystart_, 20, false, true, false, "spr_knux", null);
  }

  protected Obj_knux(double xstart_, double ystart_, int p_depth, boolean p_active, boolean p_visible, boolean p_solid, String spriteName, String boxName) {
    super(xstart_, ystart_, p_depth, p_active, p_visible, p_solid, spriteName, boxName);
  }

  @Override
  public void createEvent() {
    // Only the first matching ID applies; an instance with none of these IDs keeps its default
    // angle.
    if (hasCCId("rm_17_16#1")) this.image_angle = 90.0;
    else if (hasCCId("rm_26_19#1")) this.image_angle = 270.0;
    else if (hasCCId("rm_30_17#1")) this.image_angle = 270.0;
    else if (hasCCId("rm_21_19#1")) this.image_angle = 180.0;
    else if (hasCCId("rm_34_23#1")) this.image_angle = 180.0;
    else if (hasCCId("rm_33_17#1")) this.image_angle = 270.0;
    this.image_speed = 1.0;
    this.x = this.xstart - 2.0 + GMLib.random(4.0);
    this.y = this.ystart - 2.0 + GMLib.random(4.0);

  }

  @Override
  public void step() {
    this.x = this.xstart - 2.0 + GMLib.random(4.0);
    this.y = this.ystart - 2.0 + GMLib.random(4.0);

  }

}
