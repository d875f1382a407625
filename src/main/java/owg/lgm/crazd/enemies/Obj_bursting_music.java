/*
 * A note projectile that fades in from alpha 0 over four steps and starts with a random frame,
 * angle, animation speed and tint. Touching the player deals dmg and destroys it, and so do
 * leaving the room and alarm 0. Each destruction sparks in its tint while sparkOnDestroy is true.
 * createEvent sets no motion, and dmg stays 0.0 unless it is set after creation.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_bursting_music extends Entity implements Collider {

  boolean sparkOnDestroy;
  int outlineColor;
  /**
   * The amount passed to CrazdScripts.damage on touching the player; nothing here assigns it.
   */
  public double dmg;

  public Obj_bursting_music(double xx, double yy) {
    super(xx, yy, 1215752191, false, true, false, "spr_burst_notes", "spr_cha_fire_mask");
  }

  protected Obj_bursting_music(double xx, double yy, int depth, boolean persistent,
      boolean visible, boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    image_alpha = 0;
    image_angle = GMLib.floor(GMLib.random(360d));
    image_single(GMLib.choose(0, 1));
    image_speed = GMLib.choose(0.05, 0.1, 0.15) + 0.25;
    image_blend = CrazdScripts.randcol();
    // dark blend colours get a white outline, light ones a black outline
    if (GMLib.color_get_red(image_blend) + GMLib.color_get_green(image_blend)
        + GMLib.color_get_blue(image_blend) < 384) {
      outlineColor = -1;
    } else {
      outlineColor = -16777216;
    }
    sparkOnDestroy = true;
  }

  @Override
  public void destroyEvent() {
    if (sparkOnDestroy) {
      CrazdScripts.spark(x, y, 10, image_blend);
    }
  }

  @Override
  public void step() {
    if (image_alpha < 1) {
      image_alpha += 0.25;
    }
  }

  @Override
  public void render() {
    // Four copies, offset one unit along each diagonal at alpha 0.25, form the outline; they are
    // drawn before the main sprite so that the sprite sits on top.
    GMLib.draw_sprite_ext(sprite, image_index, x - 1, y - 1, image_xscale, image_yscale,
        image_angle, outlineColor, 0.25);
    GMLib.draw_sprite_ext(sprite, image_index, x + 1, y - 1, image_xscale, image_yscale,
        image_angle, outlineColor, 0.25);
    GMLib.draw_sprite_ext(sprite, image_index, x - 1, y + 1, image_xscale, image_yscale,
        image_angle, outlineColor, 0.25);
    GMLib.draw_sprite_ext(sprite, image_index, x + 1, y + 1, image_xscale, image_yscale,
        image_angle, outlineColor, 0.25);
    GMLib.draw_sprite_ext(sprite, image_index, x, y, image_xscale, image_yscale, image_angle,
        image_blend, image_alpha);
  }

  @Override
  public void outsideRoom() {
    destroy();
  }

  @Override
  public void alarmTriggered(int al) {
    if (al == 0) {
      destroy();
      return;
    }
    super.alarmTriggered(al);
  }

  @Override
  public void handleCollisions() {
    for (Obj_cha in : getCollisions(Obj_cha.class)) {
      CrazdScripts.damage(dmg);
      destroy();
      if (isDisposed()) {
        return;
      }
    }
    super.handleCollisions();
  }
}
