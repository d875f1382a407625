/*
 * A walking coin enemy that picks left, right or standing still and re-rolls that choice every 100
 * to 199 steps. It turns around at x below 16 or above 624, at ledges, at blocks whose y is not
 * greater than its own, and at turner markers. The can flag and alarm 1 allow at most one turn per
 * 15 steps, so an overlap that lasts several steps does not flip it back and forth. Destruction
 * drops a coin, plays a sound and leaves the death effect only when d is 1.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

public class Obj_bonus_coin_e extends Entity implements Collider {

  int coinId;
  int frame;
  int blendColor;
  boolean can;
  /**
   * Set to 1 before destroy() to make destroyEvent drop a coin; createEvent starts it at 0.
   */
  public int d;

  public Obj_bonus_coin_e(double xx, double yy) {
    super(xx, yy, 0, false, true, false, "spr_coin_enemy", null);
  }

  protected Obj_bonus_coin_e(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    can = true;
    frame = 0;
    d = 0;
    blendColor = CrazdScripts.randcol();
    image_single(0);
    hspeed = GMLib.choose(1, -1, 0);
    alarm[0] = GMLib.floor(GMLib.random(100d)) + 100;
  }

  @Override
  public void destroyEvent() {
    if (d == 1) {
      GMLib.instance_create(x, y, Obj_coinC.class);
      GMLib.sound_play("snd_coin_enemy_die");
      GMLib.instance_create(x, y, Obj_ce_dead.class);
    }
  }

  @Override
  public void step() {
    if (x < 16) {
      if (hspeed != 0) {
        if (can) {
          can = false;
          hspeed *= -1;
          alarm[1] = 15;
        }
      }
    }
    if (x > 624) {
      if (hspeed != 0) {
        if (can) {
          can = false;
          hspeed *= -1;
          alarm[1] = 15;
        }
      }
    }
    // A free spot one unit below means there is no ground underfoot, so it turns back instead of
    // walking off the ledge.
    if (place_free(x, y + 1)) {
      if (hspeed != 0) {
        if (can) {
          can = false;
          hspeed *= -1;
          alarm[1] = 15;
        }
      }
    }
    // frame cycles 0 to 15; while moving it shows subimage 0 for frames 0 to 7 and subimage 1 for
    // frames 8 to 15.
    frame += 1;
    if (frame > 15) {
      frame = 0;
    }
    if (hspeed > 0) {
      image_xscale = 1;
    }
    if (hspeed < 0) {
      image_xscale = -1;
    }
    double h = hspeed;
    if (h < 0) {
      h *= -1;
    }
    if (h == 0) {
      image_single(0);
    }
    if (h != 0) {
      if (frame < 8) {
        image_single(0);
      } else {
        image_single(1);
      }
    }
  }

  @Override
  public void render() {
    double n = image_index;
    Sprite s = sprite;
    blendColor = CrazdScripts.randcol();
    GMLib.draw_sprite_ext(s, n, x, y, image_xscale, 1, 0, blendColor, 1);
    // The second pass draws subimage n + 2, which is 2 or 3, over the randomly tinted base with a
    // fixed blend.
    GMLib.draw_sprite_ext(s, n + 2, x, y, image_xscale, 1, 0, -1, 1);
  }

  @Override
  public void alarmTriggered(int al) {
    if (al == 0) {
      hspeed = GMLib.choose(1, -1, 0);
      alarm[0] = GMLib.floor(GMLib.random(100d)) + 100;
      return;
    }
    if (al == 1) {
      can = true;
      return;
    }
    super.alarmTriggered(al);
  }

  @Override
  public void handleCollisions() {
    for (Obj_block in : getCollisions(Obj_block.class)) {
      if (hspeed != 0) {
        if (can) {
          if (in.y <= y) {
            can = false;
            hspeed *= -1;
            alarm[1] = 15;
          }
        }
      }
      if (isDisposed()) {
        return;
      }
    }
    for (Obj_enemy2_turner in : getCollisions(Obj_enemy2_turner.class)) {
      if (hspeed != 0) {
        if (can) {
          can = false;
          hspeed *= -1;
          alarm[1] = 15;
        }
      }
      if (isDisposed()) {
        return;
      }
    }
    super.handleCollisions();
  }
}
