/*
 * The burst left behind when a coin enemy dies. It starts on a random frame and recolours every
 * step until it leaves the room. setDirSp gives it a random direction at 7 to 10 units, and then
 * vspeed is overwritten to 0.5.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_ce_dead extends Entity {

  public Obj_ce_dead(double xx, double yy) {
    super(xx, yy, 0, false, true, false, "spr_ce_dead", null);
  }

  protected Obj_ce_dead(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    image_single(GMLib.floor(GMLib.random(16d)));
    image_speed = GMLib.random(0.25) + 0.545;
    setDirSp(GMLib.floor(GMLib.random(360d)), GMLib.random(3d) + 7);
    vspeed = 0.5;
    image_blend = CrazdScripts.randcol();
  }

  @Override
  public void step() {
    image_blend = CrazdScripts.randcol();
    // vspeed climbs by 0.25 per step and stops once it reaches 10, which takes 38 steps from 0.5.
    if (vspeed < 10) {
      vspeed += 0.25;
    }
  }

  @Override
  public void outsideRoom() {
    destroy();
  }
}
