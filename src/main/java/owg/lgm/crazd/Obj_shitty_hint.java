/*
 * Overlay hint whose alpha, kept in alp and clamped to 0..1, rises by 0.075 per step and falls
 * while down_pressed is set. Its angle wobbles randomly by up to 1.5 degrees either way.
 */
package owg.lgm.crazd;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_shitty_hint extends Entity {
  float alp;

  public Obj_shitty_hint(double xstart_, double ystart_) {
    super(xstart_, ystart_, -276447231, false, true, false, "spr_shittyhint", null);
  }

  protected Obj_shitty_hint(double xstart_, double ystart_, int p_depth, boolean p_active, boolean p_visible, boolean p_solid, String spriteName, String boxName) {
    super(xstart_, ystart_, p_depth, p_active, p_visible, p_solid, spriteName, boxName);
  }

  @Override
  public void createEvent() {
    this.alp = 0.0F;
  }

  @Override
  public void step() {
    // With down_pressed set and get_choco clear the two changes cancel and alpha holds; with both
    // set it falls by 0.075; without down_pressed it rises by 0.075.
    if (!CrazdGlobals.global.down_pressed || !CrazdGlobals.global.get_choco) {
      this.alp = (float) (this.alp + 0.075);
    }

    if (CrazdGlobals.global.down_pressed) {
      this.alp = (float) (this.alp - 0.075);
    }

    if (this.alp > 1.0) {
      this.alp = 1.0F;
    }

    if (this.alp < 0.0) {
      this.alp = 0.0F;
    }

    this.image_alpha = this.alp;
    this.image_angle = GMLib.random(3.0) + -1.5;
  }
}
