/*
 * Jump pickup tied to global.jump3: it adds .25 to global.jump_height and heals the player, once.
 * createEvent removes it if jump3 is already set, and destroyEvent grants only while the flag is
 * false. Contact with an Obj_cha is the only trigger, with no distance or map check.
 */
package owg.lgm.crazd.collects.jumps;

import static owg.lgm.GMLib.draw_sprite;
import static owg.lgm.GMLib.draw_sprite_ext;
import static owg.lgm.GMLib.sound_play;
import static owg.lgm.crazd.accessories.CrazdConstants.c_jump;
import static owg.lgm.crazd.accessories.CrazdGlobals.global;
import static owg.lgm.crazd.accessories.CrazdScripts.heal_player;
import static owg.lgm.crazd.accessories.CrazdScripts.spark;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Sprite;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_jump_upgrade3 extends Entity implements Collider {
  double rot;
  double rot2;

  Sprite spr_shine = Sprite.get("spr_shine");
  Sprite spr_jump_up = Sprite.get("spr_jump_up");

  public Obj_jump_upgrade3(double xPos, double yPos) {
    super(xPos, yPos, 0, false, true, false, "spr_jump_up", null);
  }

  protected Obj_jump_upgrade3(double xPos, double yPos, int depth, boolean persistent, boolean visibleOnCreate,
      boolean solid, String spriteName, String maskName) {
    super(xPos, yPos, depth, persistent, visibleOnCreate, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    rot = 0;
    rot2 = 180;
    // Removes an already-owned pickup as soon as it is created.
    if (global.jump3)
      destroy();
  }

  @Override
  public void destroyEvent() {
    // False only before the first grant, so two jump3 pickups still add .25 in total.
    if (!global.jump3) {
      heal_player();
      global.jump_height += .25;
      global.jump3 = true;

      // A 10-particle c_jump spark at the pickup's position.
      spark(x, y, 10, c_jump);
      sound_play("snd_get_jump");
    }
  }

  @Override
  public void step() {
    // Each angle reaches exactly 360 and then restarts at its step size, 6 or 3.
    if (rot < 360) {
      rot += 6;
    } else {
      rot = (rot - 360) + 6;
    }
    if (rot2 < 360) {
      rot2 += 3;
    } else {
      rot2 = (rot2 - 360) + 3;
    }
  }

  @Override
  public void render() {
    // Shine layers tinted c_jump, scaled 0.8 to 1.1 with alpha 0.6 to 0.9, drawn under the pickup
    // sprite.
    draw_sprite_ext(spr_shine, 3, x, y, 0.8, 0.8, -rot2, c_jump, 0.6);
    draw_sprite_ext(spr_shine, 2, x, y, 0.9, 0.9, rot2, c_jump, 0.7);
    draw_sprite_ext(spr_shine, 1, x, y, 1, 1, -rot, c_jump, 0.8);
    draw_sprite_ext(spr_shine, 0, x, y, 1.1, 1.1, rot, c_jump, 0.9);

    draw_sprite(spr_jump_up, 0, x, y);
  }

  public void handleCollisions() {
    // Destroys on the first colliding Obj_cha, and stops once disposed.
    for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
      this.destroy();
      if (this.isDisposed())
        return;
    }
    super.handleCollisions();
  }
}
