/*
 * Spawns a sprite just off the top or bottom edge at a random x and sends it fast vertically with
 * a slight sideways drift. createEvent picks its position and speed, and step only destroys it
 * once it passes the bounds.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_apeel extends Entity {

  public Obj_apeel(double xx, double yy) {
    super(xx, yy, -276447231, false, true, false, "spr_apeel", null);
  }

  protected Obj_apeel(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    image_speed = 0.08125;
    vspeed = GMLib.choose(8, -8, 9, -9, 10, -10);
    hspeed = GMLib.choose(0.5, -0.5, -1, 1);
    if (vspeed > 0) {
      // A downward mover starts 28 to 128 units above the top, and an upward mover starts 508 to
      // 608 down, so each enters from the side it travels away from.
      y = -28 - GMLib.random(100d);
    } else {
      y = 508 + GMLib.random(100d);
    }
    x = 50 + GMLib.random(540d);
  }

  @Override
  public void step() {
    if (x < -156) {
      destroy();
    }
    if (x > 720) {
      destroy();
    }
    if (y < -156) {
      destroy();
    }
    if (y > 600 && vspeed > 0) {
      destroy();
    }
  }
}
