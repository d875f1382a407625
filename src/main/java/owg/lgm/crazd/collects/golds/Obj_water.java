/*
 * Same flow as the other gold collectible, keyed to different flags. It fades in once
 * global.vars[43] is 1, and an Obj_cha collects it when alphtot has reached 1. Collecting sets
 * global.vars[36] and spawns an Obj_get_water. A sound also plays on the first step of the
 * fade-in. createEvent, step, render and handleCollisions share alphtot and start.
 */
package owg.lgm.crazd.collects.golds;

import static owg.lgm.GMLib.draw_sprite_ext;
import static owg.lgm.GMLib.instance_create;
import static owg.lgm.GMLib.sound_play;
import static owg.lgm.crazd.accessories.CrazdConstants.c_gold;
import static owg.lgm.crazd.accessories.CrazdGlobals.global;
import static owg.lgm.crazd.accessories.CrazdScripts.spark;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Sprite;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_water extends Entity implements Collider {
  double alphtot;
  double rot;
  double rot2;
  boolean start;

  Sprite spr_shine = Sprite.get("spr_shine");
  Sprite spr_water_upgrade = Sprite.get("spr_water_upgrade");

  public Obj_water(double xPos, double yPos) {
    super(xPos, yPos, 0, false, true, false, "spr_water_upgrade", null);
  }

  protected Obj_water(double xPos, double yPos, int depth, boolean persistent, boolean visibleOnCreate, boolean solid,
      String spriteName, String maskName) {
    super(xPos, yPos, depth, persistent, visibleOnCreate, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    rot = 0;
    rot2 = 180;
    alphtot = 0;
    // Unlocked and not yet collected: start fully opaque, so no fade and no secret sound.
    if (global.vars[43] == 1 && global.vars[36] == 0) {
      alphtot = 1;
      visible = true;
    }
    // Collected before, so destroyEvent's guard on vars[36] stays false and nothing is granted.
    if (global.vars[36] == 1)
      destroy();

    // False when vars[43] was 0 at creation. Only then can step fade the item in, if vars[43]
    // later becomes 1.
    start = (global.vars[43] > 0);
  }

  @Override
  public void destroyEvent() {
    // Setting vars[36] here makes any later destroy skip the reward.
    if (global.vars[43] == 1 && global.vars[36] == 0) {
      global.vars[36] = 1;
      spark(x, y, 100, c_gold);
      instance_create(x, y, Obj_get_water.class);
      sound_play("snd_get_power");
    }
  }

  @Override
  public void step() {
    // Each angle climbs to exactly 360 and wraps to its step size: rot by 6, rot2 by 3.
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
    if (!start && global.vars[43] == 1) {
      // alphtot is 0 only before the first increment, so the secret sound plays once per fade-in.
      if (alphtot == 0) {
        sound_play("snd_secret");
      }
      // Floating-point steps reach 1 on the eleventh addition, ending near 1.1.
      if (alphtot < 1) {
        alphtot += .1;
      }
    }
  }

  @Override
  public void render() {
    // Shine frames 3 to 0 grow in scale and alpha and alternate spin direction, all multiplied by
    // alphtot.
    draw_sprite_ext(spr_shine, 3, x, y, 1.5, 1.5, -rot2, c_gold, alphtot * .2);
    draw_sprite_ext(spr_shine, 2, x, y, 1.6, 1.6, rot2, c_gold, alphtot * .3);
    draw_sprite_ext(spr_shine, 1, x, y, 1.7, 1.7, -rot, c_gold, alphtot * .4);
    draw_sprite_ext(spr_shine, 0, x, y, 1.8, 1.8, rot, c_gold, alphtot * .5);

    draw_sprite_ext(spr_water_upgrade, 0, x, y, 1, 1, 0, -1, alphtot * 1);
  }

  public void handleCollisions() {
    for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
      // Collision has no effect until the fade-in has completed.
      if (alphtot >= 1)
        this.destroy();
      if (this.isDisposed())
        return;
    }
    super.handleCollisions();
  }
}
