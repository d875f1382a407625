/*
 * Decoration that shakes in place: on creation and on every step it moves to its start point plus
 * random(4.0) minus 2 on each axis, so it sits up to two units off its start. It uses an
 * image_speed of 0.3. Instances made by any of its three handled creation codes are turned to 90
 * degrees.
 */
package owg.lgm.crazd;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_28_18#1", "rm_28_18#2", "rm_28_18#3"})
public class Obj_dass extends Entity {
  public Obj_dass(double xstart_, double ystart_) {
    super(xstart_, ystart_, 20, false, true, false, "spr_dass", null);
  }

  protected Obj_dass(double xstart_, double ystart_, int p_depth, boolean p_active, boolean p_visible, boolean p_solid, String spriteName, String boxName) {
    super(xstart_, ystart_, p_depth, p_active, p_visible, p_solid, spriteName, boxName);
  }

  @Override
  public void createEvent() {
    if (hasCCId("rm_28_18#1")) this.image_angle = 90.0;
    else if (hasCCId("rm_28_18#2")) this.image_angle = 90.0;
    else if (hasCCId("rm_28_18#3")) this.image_angle = 90.0;
    this.image_speed = 0.3;
    this.x = this.xstart - 2.0 + GMLib.random(4.0);
    this.y = this.ystart - 2.0 + GMLib.random(4.0);

  }

  @Override
  public void step() {
    this.x = this.xstart - 2.0 + GMLib.random(4.0);
    this.y = this.ystart - 2.0 + GMLib.random(4.0);

  }

}
