/*
 * A walking coin enemy tied to a single placement through its CC id. createEvent maps that id to a
 * coin number. It removes itself without a drop when a global condition for that placement fails
 * or the coin is already collected; otherwise it wanders left, right or stands still, re-rolling
 * every 100 to 199 steps. Destroying it with dropsCoin at 1 passes coinId to CrazdScripts.coinA,
 * plays a sound and spawns the death effect. It turns only at turner markers.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;
import owg.lgm.room.CCHandled;

/**
 * Each CC id tested in createEvent appears in this list.
 */
@CCHandled({"rm_12_16#2", "rm_26_24#2", "rm_26_23#1", "rm_28_21#1", "rm_30_21#1", "rm_18_14#1",
    "rm_22_14#1", "rm_25_14#1", "rm_17_17#1", "rm_18_16#1", "rm_25_19#1", "rm_27_15#2",
    "rm_29_15#1", "rm_28_20#1", "rm_30_15#1", "rm_19_17#1", "rm_22_24#1", "rm_20_19#1",
    "rm_24_22#2", "rm_27_24#1", "rm_30_24#1", "rm_34_23#2", "rm_31_22#2", "rm_30_22#1",
    "rm_38_25#1", "rm_25_25#5", "rm_37_26#4", "rm_39_25#2", "rm_18_11#4", "rm_18_7#2", "rm_1_7#1",
    "rm_20_14#1"})
public class Obj_coin_enemy extends Entity implements Collider {

  // The coin number checked with gotCoin and dropped by coinA; the placement id in createEvent
  // fixes it.
  int coinId;
  int frame;
  int blendColor;
  boolean can;
  // 1 means destroyEvent drops coinId; every early destroy clears it to 0 first, so those removals
  // leave nothing behind.
  int dropsCoin;

  public Obj_coin_enemy(double xx, double yy) {
    super(xx, yy, 0, false, true, false, "spr_coin_enemy", null);
  }

  protected Obj_coin_enemy(double xx, double yy, int depth, boolean persistent, boolean visible,
      boolean solid, String spriteName, String maskName) {
    super(xx, yy, depth, persistent, visible, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    // This placement is destroyed before dropsCoin is ever set, so it keeps its default 0 and
    // drops nothing.
    if (hasCCId("rm_20_14#1")) {
      destroy();
      return;
    }
    if (hasCCId("rm_12_16#2")) {
      coinId = 7;
    } else if (hasCCId("rm_26_24#2")) {
      coinId = 9;
    } else if (hasCCId("rm_26_23#1")) {
      // Conditional placements: when the global check fails, dropsCoin is cleared and the instance
      // is destroyed before any coin or movement setup.
      if (CrazdGlobals.global.vars[10] == 0) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 43;
      }
    } else if (hasCCId("rm_28_21#1")) {
      coinId = 10;
    } else if (hasCCId("rm_30_21#1")) {
      if (CrazdGlobals.global.race_man != 4) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 42;
      }
    } else if (hasCCId("rm_18_14#1")) {
      if (CrazdGlobals.global.vars[0] == 0) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 44;
      }
    } else if (hasCCId("rm_22_14#1")) {
      coinId = 6;
    } else if (hasCCId("rm_25_14#1")) {
      if (CrazdGlobals.global.vars[26] == 0) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 46;
      }
    } else if (hasCCId("rm_17_17#1")) {
      coinId = 11;
    } else if (hasCCId("rm_18_16#1")) {
      coinId = 12;
    } else if (hasCCId("rm_25_19#1")) {
      coinId = 14;
    } else if (hasCCId("rm_27_15#2")) {
      coinId = 15;
    } else if (hasCCId("rm_29_15#1")) {
      if (CrazdGlobals.global.boss_whoa == 0) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 45;
      }
    } else if (hasCCId("rm_28_20#1")) {
      if (!CrazdGlobals.global.boss_king) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 18;
      }
    } else if (hasCCId("rm_30_15#1")) {
      coinId = 19;
    } else if (hasCCId("rm_19_17#1")) {
      coinId = 22;
    } else if (hasCCId("rm_22_24#1")) {
      coinId = 31;
    } else if (hasCCId("rm_20_19#1")) {
      coinId = 8;
    } else if (hasCCId("rm_24_22#2")) {
      if (CrazdGlobals.global.vars[55] > 0) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 32;
      }
    } else if (hasCCId("rm_27_24#1")) {
      coinId = 33;
    } else if (hasCCId("rm_30_24#1")) {
      coinId = 34;
    } else if (hasCCId("rm_34_23#2")) {
      // Both z_press3 and boss_klyde are needed; if either is missing, the enemy is removed.
      if (!CrazdGlobals.global.z_press3 || !CrazdGlobals.global.boss_klyde) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 35;
      }
    } else if (hasCCId("rm_31_22#2")) {
      coinId = 36;
    } else if (hasCCId("rm_30_22#1")) {
      if (!CrazdGlobals.global.boss_cheese) {
        dropsCoin = 0;
        destroy();
        return;
      } else {
        coinId = 47;
      }
    } else if (hasCCId("rm_38_25#1")) {
      coinId = 37;
    } else if (hasCCId("rm_25_25#5")) {
      coinId = 38;
    } else if (hasCCId("rm_37_26#4")) {
      coinId = 39;
    } else {
      if (hasCCId("rm_39_25#2")) {
        if (CrazdGlobals.global.vars[19] == 0) {
          dropsCoin = 0;
          destroy();
          return;
        } else {
          coinId = 48;
        }
      } else {
        if (hasCCId("rm_18_11#4")) {
          coinId = 40;
        } else {
          if (hasCCId("rm_18_7#2")) {
            if (CrazdGlobals.global.vars[25] == 0 || CrazdGlobals.global.vars[55] > 0) {
              dropsCoin = 0;
              destroy();
              return;
            } else {
              coinId = 49;
            }
          } else {
            // When no id matches, coinId keeps its default 0 and setup continues with that number.
            if (hasCCId("rm_1_7#1")) {
              coinId = 41;
            }
          }
        }
      }
    }
    can = true;
    frame = 0;
    dropsCoin = 1;
    // A coin that is already collected removes the enemy silently; there is no return, so the
    // setup below still runs on the destroyed instance.
    if (CrazdScripts.gotCoin(coinId)) {
      dropsCoin = 0;
      destroy();
    }
    blendColor = CrazdScripts.randcol();
    image_single(0);
    hspeed = GMLib.choose(1, -1, 0);
    // floor(random(100)) gives 0 to 99, so the next direction re-roll comes 100 to 199 steps
    // later.
    alarm[0] = GMLib.floor(GMLib.random(100d)) + 100;
  }

  @Override
  public void destroyEvent() {
    if (dropsCoin == 1) {
      CrazdScripts.coinA(this, coinId);
      GMLib.sound_play("snd_coin_enemy_die");
      GMLib.instance_create(x, y, Obj_ce_dead.class);
    }
  }

  @Override
  public void step() {
    // frame cycles 0 to 15, so a moving enemy alternates subimages 0 and 1 every 8 steps, while a
    // standing one stays on 0.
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
    // The tint is re-rolled every frame, so the body flickers through random colours; the overlay
    // at subimage n + 2 keeps a fixed blend.
    blendColor = CrazdScripts.randcol();
    GMLib.draw_sprite_ext(s, n, x, y, image_xscale, 1, 0, blendColor, 1);
    GMLib.draw_sprite_ext(s, n + 2, x, y, image_xscale, 1, 0, -1, 1);
  }

  @Override
  public void alarmTriggered(int al) {
    if (al == 0) {
      hspeed = GMLib.choose(1, -1, 0);
      alarm[0] = GMLib.floor(GMLib.random(100d)) + 100;
      return;
    }
    // Alarm 1 allows turning again 15 steps after the last turn, so a turner overlap that lasts
    // several steps flips the direction only once.
    if (al == 1) {
      can = true;
      return;
    }
    super.alarmTriggered(al);
  }

  @Override
  public void handleCollisions() {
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
