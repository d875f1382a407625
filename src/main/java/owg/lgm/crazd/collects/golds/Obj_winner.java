/*
 * Gold goal object: touching it with an Obj_cha destroys it with a spark and sends the game to
 * "rm_end" through a 60-step transition. Unlike the gold collectibles, it has no flags or fade;
 * its shine is always drawn at fixed alpha.
 */
package owg.lgm.crazd.collects.golds;

import static owg.lgm.GMLib.draw_sprite_ext;
import static owg.lgm.GMLib.room_goto;
import static owg.lgm.crazd.accessories.CrazdConstants.c_gold;
import static owg.lgm.crazd.accessories.CrazdScripts.spark;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Sprite;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.Room;
import owg.lgm.room.TransitionKind;

public class Obj_winner extends Entity implements Collider {
  double rot;
  double rot2;
  /**
   * Sprite handles are looked up once per instance, when its fields are initialised.
   */
  Sprite spr_shine = Sprite.get("spr_shine");
  Sprite spr_ball = Sprite.get("spr_ball");

  public Obj_winner(double xPos, double yPos) {
    super(xPos, yPos, 0, false, true, false, "spr_ball", null);
  }

  protected Obj_winner(double xPos, double yPos, int depth, boolean persistent, boolean visibleOnCreate, boolean solid,
      String spriteName, String maskName) {
    super(xPos, yPos, depth, persistent, visibleOnCreate, solid, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    rot = 0;
    rot2 = 180;
  }

  @Override
  public void destroyEvent() {
    spark(x, y, 100, c_gold);
  }

  @Override
  public void step() {
    // rot passes 0, 6, …, 360, then 6; rot2 passes 180, …, 360, then 3.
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
    // Four shine frames, scales 1.5 to 1.8, alpha .2 to .5, with opposite spins in each pair.
    draw_sprite_ext(spr_shine, 3, x, y, 1.5, 1.5, -rot2, c_gold, .2);
    draw_sprite_ext(spr_shine, 2, x, y, 1.6, 1.6, rot2, c_gold, .3);
    draw_sprite_ext(spr_shine, 1, x, y, 1.7, 1.7, -rot, c_gold, .4);
    draw_sprite_ext(spr_shine, 0, x, y, 1.8, 1.8, rot, c_gold, .5);

    draw_sprite_ext(spr_ball, 0, x, y, 1, 1, 0, -1, 1);
  }

  public void handleCollisions() {
    // The first colliding Obj_cha is enough. Transition kind and length are set before room_goto
    // requests "rm_end".
    for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
      this.destroy();
      Room.transition = TransitionKind.VALUES[21];
      Room.transitionSteps = 60;
      room_goto("rm_end");
      // Returning here keeps super.handleCollisions from running on a destroyed instance.
      if (this.isDisposed())
        return;
    }
    super.handleCollisions();
  }
}
