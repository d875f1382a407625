/*
 * An invisible spawner that launches a cheese projectile at its own x and y 500 after 5 steps,
 * then again every 45 steps for as long as it exists.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_cheese_burst extends Entity {

  public Obj_cheese_burst(double xx, double yy) {
    super(xx, yy, 0, false, false, false, "spr_cheese_bombs", null);
  }

  protected Obj_cheese_burst(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    alarm[0] = 5;
  }

  @Override
  public void alarmTriggered(int al) {
    if (al == 0) {
      GMLib.instance_create(x, 500, Obj_cheese_fly.class);
      alarm[0] = 45;
      return;
    }
    super.alarmTriggered(al);
  }
}
