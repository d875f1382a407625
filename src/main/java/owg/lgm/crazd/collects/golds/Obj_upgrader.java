/*
 * Collectible that becomes visible once global.vars[19] is 1, and is taken when an Obj_cha touches
 * it while fully opaque. On pickup it sets global.vars[9], sparks, spawns an Obj_get_upgrader and
 * plays a sound. createEvent picks the starting opacity from the two vars, step spins the shine
 * and fades it in, and render scales every layer by alphtot.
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

public class Obj_upgrader extends Entity implements Collider {
  /**
   * Opacity from 0 up to about 1, applied to every drawn layer and used as the pickup gate in
   * handleCollisions.
   */
  double alphtot;
  double rot;
  double rot2;
  boolean start;

  Sprite spr_shine = Sprite.get("spr_shine");
  Sprite spr_all_upgrade = Sprite.get("spr_all_upgrade");

  public Obj_upgrader(double xPos, double yPos) {
    super(xPos, yPos, 0, false, true, false, "spr_all_upgrade", null);
  }

  protected Obj_upgrader(double xPos, double yPos, int depth, boolean persistent, boolean visibleOnCreate,
      boolean solid, String spriteName, String maskName) {
    super(xPos, yPos, depth, persistent, visibleOnCreate, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    rot = 0;
    rot2 = 180;
    alphtot = 0;
    // Unlocked but not yet taken: the item shows at full opacity right away instead of fading in.
    if (global.vars[19] == 1 && global.vars[9] == 0) {
      alphtot = 1;
      visible = true;
    }
    // Already collected, so the guard in destroyEvent stays false and no reward is given.
    if (global.vars[9] == 1)
      destroy();

    // Taken after the checks above. True means vars[19] was set at creation, so step skips the
    // fade-in.
    start = (global.vars[19] > 0);
  }

  @Override
  public void destroyEvent() {
    // vars[9] is set before the spawn, so a later destroy of any Obj_upgrader fails this guard and
    // the reward is given once.
    if (global.vars[19] == 1 && global.vars[9] == 0) {
      global.vars[9] = 1;
      spark(x, y, 100, c_gold);
      instance_create(x, y, Obj_get_upgrader.class);
      sound_play("snd_get_power");
    }
  }

  @Override
  public void step() {
    // Counts 0, 6, …, 360, then wraps to 6. rot2 runs 180, 183, …, 360, then 3.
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
    if (!start && global.vars[19] == 1) {
      // Ten additions of .1 leave 0.9999999999999999, so the eleventh step is the one that reaches
      // 1.
      if (alphtot < 1) {
        alphtot += .1;
      }
    }
  }

  @Override
  public void render() {
    draw_sprite_ext(spr_shine, 3, x, y, 1.5, 1.5, -rot2, c_gold, alphtot * .2);
    draw_sprite_ext(spr_shine, 2, x, y, 1.6, 1.6, rot2, c_gold, alphtot * .3);
    draw_sprite_ext(spr_shine, 1, x, y, 1.7, 1.7, -rot, c_gold, alphtot * .4);
    draw_sprite_ext(spr_shine, 0, x, y, 1.8, 1.8, rot, c_gold, alphtot * .5);

    draw_sprite_ext(spr_all_upgrade, 0, x, y, 1, 1, 0, -1, alphtot * 1);
  }

  public void handleCollisions() {
    for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
      // While it is still fading, touching does nothing and the inherited handling runs.
      if (alphtot >= 1)
        this.destroy();
      if (this.isDisposed())
        return;
    }
    super.handleCollisions();
  }
}
