/*
 * Jump pickup that raises global.jump_height and heals the player once, tracked by global.jump1.
 * createEvent removes it when it is already owned, or when map_c holds 0xff000000 at cell (3, 25)
 * for this instance's "rm_2_25#1" id. destroyEvent grants the boost in one of two modes, chosen by
 * global.vars[18]. Collision simply destroys it.
 */
package owg.lgm.crazd.collects.jumps;

import static owg.lgm.GMLib.draw_sprite;
import static owg.lgm.GMLib.draw_sprite_ext;
import static owg.lgm.GMLib.instance;
import static owg.lgm.GMLib.sound_play;
import static owg.lgm.crazd.accessories.CrazdConstants.c_jump;
import static owg.lgm.crazd.accessories.CrazdGlobals.global;
import static owg.lgm.crazd.accessories.CrazdScripts.heal_player;
import static owg.lgm.crazd.accessories.CrazdScripts.rm_col;
import static owg.lgm.crazd.accessories.CrazdScripts.spark;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Sprite;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled("rm_2_25#1")
public class Obj_jump_upgrade1 extends Entity implements Collider {
  double rot;
  double rot2;

  Sprite spr_shine = Sprite.get("spr_shine");
  Sprite spr_jump_up = Sprite.get("spr_jump_up");

  public Obj_jump_upgrade1(double xPos, double yPos) {
    super(xPos, yPos, 0, false, true, false, "spr_jump_up", null);
  }

  protected Obj_jump_upgrade1(double xPos, double yPos, int depth, boolean persistent, boolean visibleOnCreate,
      boolean solid, String spriteName, String maskName) {
    super(xPos, yPos, depth, persistent, visibleOnCreate, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    // This check comes before the angle setup, and the early return skips it, because the instance
    // is gone anyway.
    if (hasCCId("rm_2_25#1") && global.map_c.getInt(3, 25) == 0xff000000) {
      this.destroy();
      return;
    }
    rot = 0;
    rot2 = 180;
    if (global.jump1)
      destroy();
  }

  @Override
  public void destroyEvent() {
    // With vars[18] at 0 the pickup gives +1 on any destroy while not yet owned. Otherwise it
    // gives +3, and only under the stricter checks below.
    if (global.vars[18] == 0) {
      if (!global.jump1) {
        heal_player();
        global.jump_height += 1;
        // Setting the flag blocks a repeat grant, and createEvent checks it to remove future
        // instances.
        global.jump1 = true;

        spark(x, y, 20, c_jump);
        sound_play("snd_get_jump");
      }
    } else {
      Obj_cha obj_cha = instance(Obj_cha.class);
      // Null-checked before reading obj_cha's position. The player must be within 64 units, and
      // rm_col at (3, 25) must not be 0xff000000.
      if (obj_cha != null && rm_col(3, 25) != 0xff000000 && distance_to_point(obj_cha.x, obj_cha.y) <= 64
          && !global.jump1) {
        heal_player();
        global.jump_height += 3;
        global.jump1 = true;

        spark(x, y, 20, c_jump);
        sound_play("snd_get_jump");
      }
    }
  }

  @Override
  public void step() {
    // Angles step by 6 and 3, each wrapping from 360 back to its step size.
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
    // Shine drawn with c_jump at fixed alpha 0.6 to 0.9 and scale 0.8 to 1.1, beneath the plain
    // sprite.
    draw_sprite_ext(spr_shine, 3, x, y, 0.8, 0.8, -rot2, c_jump, 0.6);
    draw_sprite_ext(spr_shine, 2, x, y, 0.9, 0.9, rot2, c_jump, 0.7);
    draw_sprite_ext(spr_shine, 1, x, y, 1, 1, -rot, c_jump, 0.8);
    draw_sprite_ext(spr_shine, 0, x, y, 1.1, 1.1, rot, c_jump, 0.9);

    draw_sprite(spr_jump_up, 0, x, y);
  }

  public void handleCollisions() {
    // Destroys on the first Obj_cha contact; the reward logic is all in destroyEvent.
    for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
      this.destroy();
      if (this.isDisposed())
        return;
    }
    super.handleCollisions();
  }
}
