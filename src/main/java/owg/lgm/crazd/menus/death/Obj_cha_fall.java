/*
 * Character that tumbles down on the death screen: it starts on a random frame of spr_cha_die,
 * moving down at 4 and gaining 0.25 speed and 2 degrees of spin each step. On touching an
 * Obj_cha_fall_col it switches to spr_cha_bam, stops 16 pixels above the block and spawns two
 * Obj_splode.
 */
package owg.lgm.crazd.menus.death;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.effects.Obj_splode;

public class Obj_cha_fall extends Entity implements Collider {
  Sprite spr_cha_die = Sprite.get("spr_cha_die");

  public Obj_cha_fall(double x, double y) {
    super(x, y, 0, false, true, false, "spr_cha_die", "spr_cha_mask");
  }

  protected Obj_cha_fall(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
      String spriteName, String maskName) {
    super(x, y, depth, solid, visible, persistent, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    image_single(GMLib.choose(0, 1));
    vspeed = 4;
  }

  @Override
  public void step() {
    // After the switch to spr_cha_bam both checks fail, so the angle and speed stay at zero.
    if (this.sprite == spr_cha_die) {
      image_angle += 2;
    } else {
      image_angle = 0;
    }

    if (this.sprite == spr_cha_die) {
      this.vspeed += 0.25;
    } else {
      this.vspeed = 0;
    }
  }

  @Override
  public void handleCollisions() {
    for (var col : getCollisions(Obj_cha_fall_col.class)) {
      sprite = Sprite.get("spr_cha_bam");
      this.vspeed = 0;
      this.y = col.y - 16;
      image_angle = 0;

      GMLib.instance_create(this.x + 16, this.y + 16, Obj_splode.class);
      GMLib.instance_create(this.x - 16, this.y + 16, Obj_splode.class);
      // Returns without the base collision handling if this instance was disposed during the loop.
      if (isDisposed()) {
        return;
      }
    }
    super.handleCollisions();
  }
}
