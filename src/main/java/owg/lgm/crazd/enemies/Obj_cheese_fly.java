/*
 * A cheese bomb that eases its vspeed toward a target of -8 at 0.25 per step, so it rises. After
 * 45 steps the target becomes 8 and it arcs back down. It spins by its vertical speed and is
 * removed below y 600. Touching the player deals 25 damage and scatters five cheese-tinted stars
 * within 4 units before it is destroyed.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_cheese_fly extends Entity implements Collider {

  double wantv;

  public Obj_cheese_fly(double xx, double yy) {
    super(xx, yy, 0, false, true, false, "spr_cheese_bombs", null);
  }

  protected Obj_cheese_fly(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    image_single(GMLib.choose(0, 1, 2, 3));
    vspeed = -5;
    wantv = -8;
    alarm[0] = 45;
  }

  @Override
  public void step() {
    // Easing toward wantv takes 12 steps to go from -5 to -8, and after the alarm 64 steps to go
    // from -8 to 8.
    if (wantv < vspeed) {
      vspeed -= 0.25;
    }
    if (wantv > vspeed) {
      vspeed += 0.25;
    }
    image_angle += vspeed;
    if (y > 600) {
      destroy();
    }
  }

  @Override
  public void alarmTriggered(int al) {
    if (al == 0) {
      wantv = 8;
      return;
    }
    super.alarmTriggered(al);
  }

  @Override
  public void handleCollisions() {
    for (Obj_cha in : getCollisions(Obj_cha.class)) {
      CrazdScripts.damage(25.0);
      for (int i = 0; i < 5; i++) {
        int offsetX = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
        int offsetY = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
        GMLib.instance_create(x + offsetX, y + offsetY, Obj_magic_star.class).image_blend =
            CrazdConstants.c_cheese;
      }
      destroy();
      if (isDisposed()) {
        return;
      }
    }
    super.handleCollisions();
  }
}
