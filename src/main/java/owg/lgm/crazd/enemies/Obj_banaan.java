/*
 * Horizontal counterpart of the vertical mover: it spawns just off the left or right edge at a
 * random height and crosses fast with a slight vertical drift. step destroys it past the bounds,
 * and the right-hand limit applies only while it moves right.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_banaan extends Entity {

  public Obj_banaan(double xx, double yy) {
    super(xx, yy, -276447231, false, true, false, "spr_banaan", null);
  }

  protected Obj_banaan(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    image_speed = 0.15;
    hspeed = GMLib.choose(8, -8, 9, -9, 10, -10);
    vspeed = GMLib.choose(0.5, -0.5, -1, 1);
    // The sprite is mirrored from its direction, scale -1 for rightward motion and 1 for leftward;
    // hspeed is never 0 here, so one of these always applies.
    if (hspeed < 0) {
      image_xscale = 1;
    }
    if (hspeed > 0) {
      image_xscale = -1;
    }
    if (hspeed > 0) {
      x = -34 - GMLib.random(100d);
    } else {
      x = 674 + GMLib.random(100d);
    }
    y = 50 + GMLib.random(380d);
  }

  @Override
  public void step() {
    if (x < -156) {
      destroy();
    }
    if (x > 720 && hspeed > 0) {
      destroy();
    }
    if (y < -156) {
      destroy();
    }
    if (y > 600) {
      destroy();
    }
  }
}
