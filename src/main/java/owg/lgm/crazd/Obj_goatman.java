/*
 * When alarm 0 fires (set to 10 on creation), vspeed becomes -1 and the object moves toward
 * smaller y. At 329 units above its start it is pinned there and stops. From then on, each time
 * alarm 1 fires it flips horizontally and re-arms alarm 1 to 30.
 */
package owg.lgm.crazd;

import owg.lgm.Entity;

public class Obj_goatman extends Entity {
  public Obj_goatman(double xstart_, double ystart_) {
    super(xstart_, ystart_, 10, false, true, false, "spr_goatman", null);
  }

  protected Obj_goatman(double xstart_, double ystart_, int p_depth, boolean p_active, boolean p_visible, boolean p_solid, String spriteName, String boxName) {
    super(xstart_, ystart_, p_depth, p_active, p_visible, p_solid, spriteName, boxName);
  }

  @Override
  public void createEvent() {
    this.alarm[0] = 10;
  }

  @Override
  public void step() {
    if (this.y <= this.ystart - 329.0) {
      // The vspeed check makes the stop run only once; without it alarm 1 would be reset to 30 on
      // every step and never fire.
      if (this.vspeed != 0.0) {
        this.y = this.ystart - 329.0;
        this.vspeed = 0.0;
        this.alarm[1] = 30;
      }
    }
  }

  @Override
  public void alarmTriggered(int index) {
    switch (index) {
      case 0:
        this.vspeed = -1.0;
        break;
      case 1:
        this.image_xscale *= -1.0;
        this.alarm[1] = 30;
        break;
      default:
        super.alarmTriggered(index);
    }

  }

}
