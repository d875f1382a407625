/*
 * A note projectile that falls under gravity, adding 0.4 to vspeed each step and spinning 2
 * degrees per step, while fading in like the bursting note. It is destroyed when it leaves the
 * room, when it hits a block, or when it touches the player, after first dealing dmg. It sparks in
 * its tint while DO is true.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_cannon_music extends Entity implements Collider {

  public boolean DO;
  public double dmg;

  public Obj_cannon_music(double xx, double yy) {
    super(xx, yy, 1215752191, false, true, false, "spr_burst_notes", "spr_cha_fire_mask");
  }

  protected Obj_cannon_music(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    image_alpha = 0;
    image_angle = GMLib.floor(GMLib.random(360d));
    image_single(GMLib.choose(0, 1));
    image_speed = GMLib.choose(0.05, 0.1, 0.15) + 0.25;
    image_blend = CrazdScripts.randcol();
    DO = true;
  }

  @Override
  public void destroyEvent() {
    if (DO) {
      CrazdScripts.spark(x, y, 10, image_blend);
    }
  }

  @Override
  public void step() {
    vspeed += 0.4;
    image_angle += 2;
    if (image_alpha < 1) {
      image_alpha += 0.25;
    }
  }

  @Override
  public void outsideRoom() {
    destroy();
  }

  @Override
  public void handleCollisions() {
    // The player loop runs first, so contact with the player and a block in the same step still
    // deals damage, and the return skips the block loop.
    for (Obj_cha in : getCollisions(Obj_cha.class)) {
      CrazdScripts.damage(dmg);
      destroy();
      if (isDisposed()) {
        return;
      }
    }
    for (Obj_block in : getCollisions(Obj_block.class)) {
      destroy();
      if (isDisposed()) {
        return;
      }
    }
    super.handleCollisions();
  }
}
