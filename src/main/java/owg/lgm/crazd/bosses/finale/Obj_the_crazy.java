/*
 * Runs a finale boss as a layered, colour-cycling sprite that pulses to a beat, spawns attacks and
 * can be defeated only while it follows the left-right path. createEvent reads global progress
 * values to decide whether the boss exists at all and how large it starts. step() eases its scale,
 * horizontal speed, tether alphas and layer colours toward target values. render() draws the
 * tethers and the eight tinted body layers from that state. Alarms 0–9 pick new colour targets,
 * alarm 10 is the beat, 11 starts side-to-side drifting and 12 teleports. A stomp or shot on the
 * left-right path calls die(), which sets gurt and stops most movement logic.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette_shock;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_die_finalcut;
import owg.lgm.crazd.character.Obj_cha_fire;
import owg.lgm.crazd.character.Obj_cha_ice;
import owg.lgm.crazd.effects.Obj_power_bubbles;
import owg.lgm.crazd.effects.Obj_sparks;
import owg.lgm.crazd.effects.Obj_the_crazy_burst;
import owg.lgm.crazd.enemies.Obj_apeel;
import owg.lgm.crazd.enemies.Obj_banaan;
import owg.lgm.crazd.enemies.Obj_limonne;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.hud.Obj_blind;

public class Obj_the_crazy extends Entity implements Collider {
  /**
   * Only index 12 is used: a countdown that clears the hurt flicker and re-enables hitting when it
   * reaches zero.
   */
  double[] al = new double[13];
  boolean can_hit;
  boolean gurt;
  int life;
  int time_hit;
  boolean hurt;
  /**
   * Per-layer flags; when k[n] is 1, step() forces that layer's target colour to opaque black on
   * every frame, overriding alarm-picked colours.
   */
  public int[] k = new int[12];
  /**
   * i_w1..i_w10 are target colours. i_b1..i_b10 are the drawn colours that step() eases toward
   * them. i_b11 is recomputed each step as the midpoint of i_b9 and i_b10 and tints the circles
   * and bars.
   */
  int i_w1, i_w2, i_w3, i_w4, i_w5, i_w6, i_w7, i_w8, i_w9, i_w10, i_w11;
  int i_b1, i_b2, i_b3, i_b4, i_b5, i_b6, i_b7, i_b8, i_b9, i_b10, i_b11;
  Sprite spr_the_crazy = Sprite.get("spr_the_crazy");
  Sprite spr_the_crazy_shine = Sprite.get("spr_the_crazy_shine");
  Sprite spr_the_crazy_circle = Sprite.get("spr_the_crazy_circle");
  Sprite spr_the_crazy_bar = Sprite.get("spr_the_crazy_bar");
  int ballz;
  public boolean show;
  double balp;
  public boolean show2;
  double bal2;

  double rot, rot2, ang, cx;
  /**
   * Base delay for the colour alarms; alarmTriggered offsets it per layer, so layers re-pick
   * colours every 163 to 193 alarm ticks and drift out of sync.
   */
  public final int randamt = 178;
  boolean did;
  double tx, ty;
  double fx, fy;
  double hwant;
  boolean kind;
  boolean goting;

  public Obj_the_crazy(double x, double y) {
    super(x, y, 10, false, true, false, "spr_the_crazy", null);
  }

  protected Obj_the_crazy(double x, double y, int depth, boolean persistent, boolean active, boolean collides,
      String sprite, String dns) {
    super(x, y, depth, persistent, active, collides, sprite, dns);
  }

  @Override
  public void createEvent() {

    gurt = false;
    // Removes the boss in room rm_32_6 while global value 55 is between 1 and 8, and anywhere once
    // value 54 is positive; the rest of the setup still runs after destroy().
    if (CrazdGlobals.global.vars[55] > 0 && CrazdGlobals.global.vars[55] < 9 && GMLib.room().equals("rm_32_6")) {
      destroy();
    }
    if (CrazdGlobals.global.vars[54] > 0) {
      destroy();
    }
    al[12] = 0;
    can_hit = true;
    life = 2;
    this.time_hit = 0;
    this.hurt = false;
    ballz = 0;
    show2 = false;
    bal2 = 0;
    tx = x;
    ty = x;
    fx = x;
    fy = y;
    path_start(CrazdPaths.pth_float, 0.25, 1, false);
    i_b1 = CrazdScripts.randcol();
    i_b2 = CrazdScripts.randcol();
    i_b3 = CrazdScripts.randcol();
    i_b4 = CrazdScripts.randcol();
    i_b5 = CrazdScripts.randcol();
    i_b6 = CrazdScripts.randcol();
    i_b7 = CrazdScripts.randcol();
    i_b8 = CrazdScripts.randcol();
    i_b9 = CrazdScripts.randcol();
    i_b10 = CrazdScripts.randcol();
    // The shared circle/bar tint starts as the even mix of the two shine colours, matching the
    // recomputation step() performs each frame.
    i_b11 = GMLib.merge_color(i_b9, i_b10, 0.5);
    i_w1 = CrazdScripts.randcol();
    i_w2 = CrazdScripts.randcol();
    i_w3 = CrazdScripts.randcol();
    i_w4 = CrazdScripts.randcol();
    i_w5 = CrazdScripts.randcol();
    i_w6 = CrazdScripts.randcol();
    i_w7 = CrazdScripts.randcol();
    i_w8 = CrazdScripts.randcol();
    i_w9 = CrazdScripts.randcol();
    i_w10 = CrazdScripts.randcol();
    // Initial colour delays come from CrazdScripts.randamt(), not the randamt field, so the first
    // re-picks are not tied to the fixed offsets used later.
    alarm[0] = CrazdScripts.randamt();
    alarm[1] = CrazdScripts.randamt();
    alarm[2] = CrazdScripts.randamt();
    alarm[3] = CrazdScripts.randamt();
    alarm[4] = CrazdScripts.randamt();
    alarm[5] = CrazdScripts.randamt();
    alarm[6] = CrazdScripts.randamt();
    alarm[7] = CrazdScripts.randamt();
    alarm[8] = CrazdScripts.randamt();
    alarm[9] = CrazdScripts.randamt();
    kind = false;
    show = false;
    balp = 0;
    // Starts the beat; alarm 10 re-arms itself with the same 30 on every firing.
    alarm[10] = 30;
    rot = 0;
    rot2 = 180;
    ang = 0;
    // cx sets the body scale used in render(): 0.6 + 0.4 * cx. For global value 57 from 2 to 9, cx
    // = 1.1 - 0.1 * value; for example, 5 gives 0.6, so the scale is 0.84. A value of 1 or less
    // gives cx = 1 and full scale. A value above 9 matches no branch, so cx keeps its default of
    // 0.
    if (CrazdGlobals.global.vars[50] == 0) {
      cx = 0;
    } else {
      if (CrazdGlobals.global.vars[57] > 1) {
        if (CrazdGlobals.global.vars[57] == 2) {
          cx = 0.9;
        }
        if (CrazdGlobals.global.vars[57] == 3) {
          cx = 0.8;
        }
        if (CrazdGlobals.global.vars[57] == 4) {
          cx = 0.7;
        }
        if (CrazdGlobals.global.vars[57] == 5) {
          cx = 0.6;
        }
        if (CrazdGlobals.global.vars[57] == 6) {
          cx = 0.5;
        }
        if (CrazdGlobals.global.vars[57] == 7) {
          cx = 0.4;
        }
        if (CrazdGlobals.global.vars[57] == 8) {
          cx = 0.3;
        }
        if (CrazdGlobals.global.vars[57] == 9) {
          cx = 0.2;
        }
      } else {
        cx = 1;
      }
    }
    did = false;
    hwant = 0;
    k[0] = 0;
    k[1] = 0;
    k[2] = 0;
    k[3] = 0;
    k[4] = 0;
    k[5] = 0;
    k[6] = 0;
    k[7] = 0;
    k[8] = 0;
    k[9] = 0;
    k[10] = 0;
    k[11] = 0;
    goting = false;
  }

  @Override
  public void step() {
    // Pulls cx toward the same table value as createEvent by 0.025 per step; going from 1 to 0.8
    // takes about 8 steps. For value 57 above 9, demin stays at Double.MAX_VALUE, so cx keeps
    // growing.
    if (CrazdGlobals.global.vars[50] != 0) {
      if (CrazdGlobals.global.vars[57] > 1) {
        double demin = Double.MAX_VALUE;
        if (CrazdGlobals.global.vars[57] == 2) {
          demin = 0.9;
        }
        if (CrazdGlobals.global.vars[57] == 3) {
          demin = 0.8;
        }
        if (CrazdGlobals.global.vars[57] == 4) {
          demin = 0.7;
        }
        if (CrazdGlobals.global.vars[57] == 5) {
          demin = 0.6;
        }
        if (CrazdGlobals.global.vars[57] == 6) {
          demin = 0.5;
        }
        if (CrazdGlobals.global.vars[57] == 7) {
          demin = 0.4;
        }
        if (CrazdGlobals.global.vars[57] == 8) {
          demin = 0.3;
        }
        if (CrazdGlobals.global.vars[57] == 9) {
          demin = 0.2;
        }
        if (cx > demin) {
          cx -= 0.025;
        }
        if (cx < demin) {
          cx += 0.025;
        }
      }
    }
    // While undefeated and off the left-right path, the boss leaves the float path once it has a
    // new target (tx, ty). It snaps to whole pixels so exact equality with the target can later
    // hold, then moves there at 16. On arrival it restarts floating and records the target in fx,
    // fy so the restart happens only once per target.
    if (gurt == false) {
      if (path != CrazdPaths.pth_leftright) {
        if (x != tx && y != ty) {
          if (tx != fx && ty != fy) {
            if (path == CrazdPaths.pth_float) {
              path_end();
              x = GMLib.round(x);
              y = GMLib.round(y);
            }
            CrazdScripts.move_to(this, tx, ty, 16, 16);

          }
        }
        if (x == tx && y == ty) {
          if (tx != fx && ty != fy) {
            path_start(CrazdPaths.pth_float, 0.25, 1, false);
            fx = tx;
            fy = ty;
          }
        }
      }
    }
    Obj_finalboss_form1 b = GMLib.instance(Obj_finalboss_form1.class);
    // While form 1 exists and its cant flag is false, the boss rises at 4 per step until it is
    // clamped at y = 80. On reaching that height it picks a random drift direction.
    if (b != null && b.cant == false) {
      vspeed = -4;
      if (vspeed < 0 && y <= 80) {
        y = 80;
        hwant = GMLib.choose(4, -4);
      }
    }
    // The hurt flag makes the sprite blink by toggling visibility every step until al[12] counts
    // down.
    if (hurt == false) {
      visible = true;
    } else {
      visible = !visible;
    }
    if (al[12] > 0) {
      al[12] -= 1;
      if (al[12] == 0) {
        can_hit = true;
        hurt = false;
      }
    }

    // Once alarm 11 has enabled drifting, the desired speed is reversed only when the boss is past
    // an edge and still moving outward. This prevents it from flipping back and forth while it is
    // returning.
    if (goting) {
      if (x < 80 && hspeed < 0) {
        hwant = 4;
      }
      if (x > 560 && hspeed > 0) {
        hwant = -4;
      }
    }
    // The tether alphas rise or fall by 0.1 per step; from 0, balp reaches the 0.8 cap in about 8
    // steps. render() draws a tether only while its alpha is above 0.
    if (show) {
      if (balp < 0.8) {
        balp += 0.1;
      }
    }
    if (show == false) {
      if (balp > 0) {
        balp -= 0.1;
      }
    }

    if (show2) {
      if (bal2 < 0.8) {
        bal2 += 0.1;
      }
    }
    if (show2 == false) {
      if (bal2 > 0) {
        bal2 -= 0.1;
      }
    }

    // During the show sequence, the HUD is hidden and cx grows by 0.0035 per step. Starting from 0
    // with no other pull, it reaches 1 after about 286 steps. At that point the show ends once
    // (guarded by did) and the player's final-cut death object is spawned at the player's
    // position.
    if (show) {
      CrazdScripts.hideHUD();
      CrazdScripts.hideCOINS();
      CrazdScripts.hideAREA();
      cx += 0.0035;
      // Rounding random(40) gives 1 only for values from 0.5 to 1.5, so a fruit sound and a shock
      // effect trigger on roughly one step in 40.
      ballz = GMLib.round(GMLib.random(40));
      if (ballz == 1) {
        GMLib.sound_play(GMLib.choose("snd_banaan", "snd_apeel", "snd_lemonne"));
        GMLib.instance_create(0, 0, Obj_rokkette_shock.class);
      }

      if (cx >= 1 && did == false) {
        cx = 1;
        did = true;
        show = false;
        Obj_cha c = GMLib.instance(Obj_cha.class);
        if (c != null) {
          GMLib.instance_create(c.x, c.y, Obj_cha_die_finalcut.class);
        }
      }
    }

    // Opaque black
    if (k[1] == 1) {
      i_w1 = 0xFF000000;
    }
    if (k[2] == 1) {
      i_w2 = 0xFF000000;
    }
    if (k[3] == 1) {
      i_w3 = 0xFF000000;
    }
    if (k[4] == 1) {
      i_w4 = 0xFF000000;
    }
    if (k[5] == 1) {
      i_w5 = 0xFF000000;
    }
    if (k[6] == 1) {
      i_w6 = 0xFF000000;
    }
    if (k[7] == 1) {
      i_w7 = 0xFF000000;
    }
    if (k[8] == 1) {
      i_w8 = 0xFF000000;
    }
    if (k[9] == 1) {
      i_w9 = 0xFF000000;
    }
    if (k[10] == 1) {
      i_w10 = 0xFF000000;
    }
    if (k[11] == 1) {
      i_b11 = 0xFF000000;
    }
    // Each drawn colour moves a fixed fraction of the remaining distance toward its target per
    // step. With 0.1, a layer covers a tenth of the gap each frame, so different layers settle at
    // different speeds.
    if (i_b1 != i_w1) {
      i_b1 = GMLib.merge_color(i_b1, i_w1, 0.1);
    }
    if (i_b2 != i_w2) {
      i_b2 = GMLib.merge_color(i_b2, i_w2, 0.125);
    }
    if (i_b3 != i_w3) {
      i_b3 = GMLib.merge_color(i_b3, i_w3, 0.15);
    }
    if (i_b4 != i_w4) {
      i_b4 = GMLib.merge_color(i_b4, i_w4, 0.125);
    }
    if (i_b5 != i_w5) {
      i_b5 = GMLib.merge_color(i_b5, i_w5, 0.1);
    }
    if (i_b6 != i_w6) {
      i_b6 = GMLib.merge_color(i_b6, i_w6, 0.075);
    }
    if (i_b7 != i_w7) {
      i_b7 = GMLib.merge_color(i_b7, i_w7, 0.05);
    }
    if (i_b8 != i_w8) {
      i_b8 = GMLib.merge_color(i_b8, i_w8, 0.075);
    }
    if (i_b9 != i_w9) {
      i_b9 = GMLib.merge_color(i_b9, i_w9, 0.1);
    }
    if (i_b10 != i_w10) {
      i_b10 = GMLib.merge_color(i_b10, i_w10, 0.125);
    }
    i_b11 = GMLib.merge_color(i_b9, i_b10, 0.5);

    // Both shine rotations wrap by subtracting 360. rot can read exactly 360 for one step, then
    // becomes 6 (360 - 360 + 6). rot2 advances at half the speed of rot and starts half a turn
    // behind.
    if (rot < 360) {
      rot += 6;
    } else {
      rot -= 360;
      rot += 6;
    }
    if (rot2 < 360) {
      rot2 += 3;
    } else {
      rot2 -= 360;
      rot2 += 3;
    }
    if (hspeed < 0 && ang < 8) {
      ang += 0.4;
    }
    if (hspeed > 0 && ang > -8) {
      ang -= 0.4;
    }
    if (hspeed == 0 && ang != 0) {
      if (ang < 0) {
        ang += 0.4;
      }
      if (ang > 0) {
        ang -= 0.4;
      }
    }
    // hspeed approaches hwant in steps of 0.25; from 0 to 4 takes 16 steps. A hwant of 0 disables
    // the easing and leaves hspeed as it is.
    if (hwant != 0) {
      if (hspeed < hwant) {
        hspeed += 0.25;
      }
      if (hspeed > hwant) {
        hspeed -= 0.25;
      }
    }
    // While a conversation object exists, horizontal motion is zeroed and drifting is cancelled.
    if (GMLib.instance_exists(Obj_converse.class)) {
      hspeed = 0;
      hwant = 0;
      if (path != CrazdPaths.pth_leftright) {
        ang = 0;
      }
    }
    // The final tilt is the horizontal speed on the left-right path and 0 otherwise, replacing the
    // values computed above.
    if (path == CrazdPaths.pth_leftright) {
      ang = hspeed;
    } else {
      ang = 0;
    }
  }

  @Override
  public void render() {

    if (path == CrazdPaths.pth_leftright) {
      // On the left-right path, tilt is the negated horizontal part of the path velocity. For
      // example, path speed 2 heading in direction 0 gives a tilt of -2.
      ang = GMLib.lengthdir_x(path_speed, getDirection()) * -1;
    } else {
      ang = 0;
    }
    GMLib.draw_sprite_ext(spr_the_crazy_shine, 0, x, y, 1, 1, rot + ang, i_b9, 0.8);
    GMLib.draw_sprite_ext(spr_the_crazy_shine, 1, x, y, 1, 1, rot2 + ang, i_b10, 0.8);

    // If the player is missing or invisible, the tether endpoint stays at the origin (0, 0).
    double cha_x = -0;
    double cha_y = -0;
    Obj_cha c = GMLib.instance(Obj_cha.class);
    if (c != null) {
      if (c.visible) {
        cha_x = c.x;
        cha_y = c.y;
      }
    }
    if (balp > 0) {
      GMLib.draw_sprite_ext(spr_the_crazy_circle, 0, x, y, 1.2, 1.2, 0, i_b11, balp);
      // The bar sprite is stretched by distance / 720, so a player 360 pixels away gives an x
      // scale of 0.5. The alpha also serves as the bar's thickness, so it fades in both width and
      // opacity.
      double ba = GMLib.point_distance(x, y, cha_x, cha_y) / 720;
      GMLib.draw_sprite_ext(spr_the_crazy_bar, 0, x, y, ba, balp, GMLib.point_direction(x, y, cha_x, cha_y), i_b11,
          balp);
      GMLib.draw_sprite_ext(spr_the_crazy_circle, 0, cha_x, cha_y, 1, 1, 0, i_b11, balp);
    }
    // The second tether links the boss to form 7 and is drawn only while that form exists.
    Obj_finalboss_form7 b = GMLib.instance(Obj_finalboss_form7.class);
    if (bal2 > 0 && b != null) {
      cha_x = b.x;
      cha_y = b.y;

      GMLib.draw_sprite_ext(spr_the_crazy_circle, 0, x, y, 1.2, 1.2, 0, i_b11, bal2);
      double ba = GMLib.point_distance(x, y, cha_x, cha_y) / 720;
      GMLib.draw_sprite_ext(spr_the_crazy_bar, 0, x, y, ba, bal2, GMLib.point_direction(x, y, cha_x, cha_y), i_b11,
          bal2);
      GMLib.draw_sprite_ext(spr_the_crazy_circle, 0, cha_x, cha_y, 1, 1, 0, i_b11, bal2);
    }

    // All eight body layers share position, jitter, scale and tilt and differ only in frame and
    // tint. bx() and by() are called separately for each layer, so the layers jitter independently
    // after defeat.
    GMLib.draw_sprite_ext(spr_the_crazy, 0, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b1, 1);
    GMLib.draw_sprite_ext(spr_the_crazy, 1, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b2, 1);
    GMLib.draw_sprite_ext(spr_the_crazy, 2, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b3, 1);
    GMLib.draw_sprite_ext(spr_the_crazy, 3, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b4, 1);
    GMLib.draw_sprite_ext(spr_the_crazy, 4, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b5, 1);
    GMLib.draw_sprite_ext(spr_the_crazy, 5, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b6, 1);
    GMLib.draw_sprite_ext(spr_the_crazy, 6, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b7, 1);
    GMLib.draw_sprite_ext(spr_the_crazy, 7, x + bx(), y + by(), 0.6 + (0.4 * cx), 0.6 + (0.4 * cx), ang, i_b8, 1);

  }

  /**
   * After defeat (gurt), returns a random offset in [-8, 8) each call to shake the drawing; before
   * that, it returns 0.
   */
  protected double bx() {
    if (!gurt) {
      return 0;
    } else {
      return -8 + GMLib.random(16);
    }
  }

  protected double by() {
    if (!gurt) {
      return 0;
    } else {
      return -8 + GMLib.random(16);
    }
  }

  @Override
  public void alarmTriggered(int index) {
    switch (index) {
      case 0:
        i_w1 = rc();
        alarm[0] = randamt - 5;
        break;
      case 1:
        i_w2 = rc();
        alarm[1] = randamt - 10;
        break;
      case 2:
        i_w3 = rc();
        alarm[2] = randamt - 15;
        break;
      case 3:
        i_w4 = rc();
        alarm[3] = randamt - 10;
        break;
      case 4:
        i_w5 = rc();
        alarm[4] = randamt - 5;
        break;
      case 5:
        i_w6 = rc();
        alarm[5] = randamt;
        break;
      case 6:
        i_w7 = rc();
        alarm[6] = randamt + 5;
        break;
      case 7:
        i_w8 = rc();
        alarm[7] = randamt + 10;
        break;
      case 8:
        i_w9 = rc();
        alarm[8] = randamt + 15;
        break;
      case 9:
        i_w10 = rc();
        alarm[9] = randamt + 10;
        break;
      case 10:
        // Eight of the eleven choices are 0, so a burst volley happens about 8 times in 11 and a
        // fruit wave about 3 times in 11.
        int attack = GMLib.choose(0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1);
        // Alternate between the two beat sounds
        boolean beat = false;
        if (kind == false) {
          kind = true;
          beat = true;
          CrazdScripts.shake(5);
          GMLib.sound_play("snd_crazy_beat1");
        }
        // The beat flag stops this block from running in the same call that just set kind to true,
        // so the two sounds alternate instead of the second undoing the first.
        if (kind == true && beat == false) {
          kind = false;
          CrazdScripts.shake(5);
          GMLib.sound_play("snd_crazy_beat2");
        }
        if (attack == 0) {
          int burts = GMLib.choose(10, 15, 20);
          int burt_x, burt_y;
          for (; burts > 0; burts--) {
            // Burst origins are scattered over a 9 by 9 grid of offsets, from -4 to 4 on each
            // axis, around the boss.
            burt_x = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
            burt_y = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
            GMLib.instance_create(x + burt_x, y + burt_y, Obj_the_crazy_burst.class);
          }
        }
        if (attack == 1) {
          // Each fruit type spawns 0 to 3 times with its own weighting, so a wave ranges from none
          // to nine enemies.
          int burts = GMLib.choose(0, 1, 1, 2, 2, 3);
          for (; burts > 0; burts--) {
            GMLib.instance_create(x, y, Obj_banaan.class);
          }
          burts = GMLib.choose(0, 1, 1, 2, 3);
          for (; burts > 0; burts--) {
            GMLib.instance_create(x, y, Obj_limonne.class);
          }
          burts = GMLib.choose(0, 1, 2, 3);
          for (; burts > 0; burts--) {
            GMLib.instance_create(x, y, Obj_apeel.class);
          }
        }
        // If none of the listed projectile or enemy types exists at this point, an extra burst
        // volley is fired so the beat always has something on screen.
        if (GMLib.instance_exists(Obj_power_bubbles.class) == false
            && GMLib.instance_exists(Obj_apeel.class) == false
            && GMLib.instance_exists(Obj_limonne.class) == false
            && GMLib.instance_exists(Obj_banaan.class) == false
            && GMLib.instance_exists(Obj_the_crazy_burst.class) == false) {
          int burts = GMLib.choose(10, 15, 20);
          int burt_x, burt_y;
          for (; burts > 0; burts--) {
            burt_x = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
            burt_y = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
            GMLib.instance_create(x + burt_x, y + burt_y, Obj_the_crazy_burst.class);
          }
        }
        alarm[10] = 30;
        break;
      case 11:
        // Starts drifting left or right at speed 4; step() then bounces it between x 80 and 560.
        hwant = GMLib.choose(4, -4);
        goting = true;
        break;
      case 12:
        // Alternates between x = 192 and x = 448 at y = 240, marks the landing with sparks and
        // re-arms itself every 60 ticks. die() calls this case directly, so the first jump happens
        // immediately on defeat.
        if (x == 192) {
          x = 448;
        } else {
          x = 192;
        }
        y = 240;
        CrazdScripts.spark(x, y, (int) GMLib.random(15) + 15, CrazdScripts.randcol());
        alarm[12] = 60;
        break;
      default:
        super.alarmTriggered(index);
        break;
    }
  }

  // On the left-right path, only the low bits of a random colour vary over a fixed base
  protected int rc() {
    if (path == CrazdPaths.pth_leftright) {
      // Since & binds tighter than |, the random colour is masked first and then combined with the
      // fixed base.
      return 0xFF0000F0 | CrazdScripts.randcol() & 0xF0F0F;
    } else {
      return CrazdScripts.randcol();
    }
  }

  @Override
  public void handleCollisions() {
    Obj_cha c;

    for (Obj_cha o : getCollisions(Obj_cha.class)) {
      c = o;

      // A stomp counts only on the left-right path, before defeat, with the player above the
      // boss's origin and falling. The player is lifted 2 pixels and bounced with their full jump
      // height when d_jump() is true, or half otherwise; for example, a jumph of 10 gives -10 or
      // -5.
      if (path == CrazdPaths.pth_leftright && gurt == false && c.y < y && c.vspeed > 0) {
        c.y -= 2;
        if (CrazdScripts.d_jump()) {
          c.vspeed = -c.jumph;
        } else {
          c.vspeed = -c.jumph / 2.0;
        }
        c.starty = c.y;
        GMLib.sound_play("snd_jump");
        CrazdScripts.jump_part(5);
        die();
      }
      // Stops handling further contacts once this instance has been disposed, so no more calls are
      // made on it.
      if (this.isDisposed())
        return;
    }

    for (Obj_cha_fire o3 : getCollisions(Obj_cha_fire.class)) {
      Obj_cha_fire h = o3;
      // A fire or ice shot is consumed and defeats the boss under the same path and
      // not-yet-defeated conditions as a stomp.
      if (path == CrazdPaths.pth_leftright && gurt == false) {
        h.destroy();
        die();
      }
      if (this.isDisposed())
        return;
    }

    for (Obj_cha_ice o4 : getCollisions(Obj_cha_ice.class)) {
      Obj_cha_ice i = o4;
      if (path == CrazdPaths.pth_leftright && gurt == false) {
        i.destroy();
        die();
      }
      if (this.isDisposed())
        return;
    }

    for (Obj_finalboss1_ball o5 : getCollisions(Obj_finalboss1_ball.class)) {
      if (this.isDisposed())
        return;
    }

    super.handleCollisions();
  }

  protected void die() {
    gurt = true;
    Obj_sparks s;
    // Fires 100 sparks at 3.6 degree spacing; for example, spark 25 heads at 90. Each spark's
    // sprite is turned to match its direction.
    int ents = 100;
    double dir;
    for (int n = 0; n < ents; n++) {
      s = GMLib.instance_create(x, y, Obj_sparks.class);
      dir = 0;
      if (n > 0) {
        dir = 360.0 * n / ents;
      }
      s.setDirSp(dir, 5);
      s.image_angle = dir;
      s.image_blend = CrazdScripts.randcol();
    }
    GMLib.sound_play("snd_boss_hit");
    GMLib.sound_play("snd_boss_kill");
    CrazdScripts.shake(15);
    GMLib.instance_create(0, 0, Obj_blind.class);
    // The teleport runs before path_end(), so the first jump is applied while the path is still
    // set.
    alarmTriggered(12);
    path_end();
    // Targets of -1 have every bit set, which in the same colour packing as the opaque black above
    // is opaque white. All layers therefore fade toward white after defeat.
    i_w1 = -1;
    i_w2 = -1;
    i_w3 = -1;
    i_w4 = -1;
    i_w5 = -1;
    i_w6 = -1;
    i_w7 = -1;
    i_w8 = -1;
    i_w9 = -1;
    i_w10 = -1;
    i_w11 = -1;
    GMLib.instance_create(x, y, Obj_the_crazy_explode.class);
    // Spawns the finale kill sequence at a fixed screen point and removes every form 7 instance,
    // which also ends the second tether.
    GMLib.instance_create(320, 240, Obj_finalboss_kill7.class);
    GMLib.instance_destroy_all(Obj_finalboss_form7.class);
  }

}
