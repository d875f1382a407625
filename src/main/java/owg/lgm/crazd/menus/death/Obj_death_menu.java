/*
 * Death screen: on creation it writes storage without coins, then each frame draws an outlined
 * "YOU DEAD" title, a two-item RESTART/QUIT list and a hint line. Up/down scripts move menu_pos
 * between 0 and 1. A pause or action press, or a click on the already selected item, sets confirm
 * for step(), which reloads the current save file for RESTART or goes to rm_menu for QUIT. The
 * wait flag blocks further confirms until alarm 0 fires one step later and clears it.
 */
package owg.lgm.crazd.menus.death;

import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.room.Room;
import owg.lgm.room.TransitionKind;

public class Obj_death_menu extends Obj_tele_common implements MouseListener {

  double alpha;
  String ex_str;
  boolean confirm;
  boolean wait;
  boolean wait2;
  int menu_pos;
  int menu_typ;
  boolean idid;
  boolean idid2;
  BMFontRenderer fnt_menu_big = Fonts.get("fnt_menu_big");

  BMFontRenderer fnt_menu_small = Fonts.get("fnt_menu_small");

  public Obj_death_menu(double x, double y) {
    super(x, y, 0, false, true, false, null, null);
  }

  protected Obj_death_menu(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
      String spriteName, String maskName) {
    super(x, y, depth, solid, visible, persistent, spriteName, maskName);
  }

  @Override
  public void createEvent() {
    CrazdScripts.write_storage_nocoin();

    menu_pos = 0;
    menu_typ = 1;
    alpha = 0;
    wait = false;
    ex_str = "";
    idid2 = false;
    wait2 = false;
    confirm = false;
  }

  @Override
  public void step() {
    // The non-short-circuit | evaluates both scripts every step, and confirm may already be true
    // from a mouse click; it is cleared at the end of the step.
    if (confirm |= CrazdScripts.s_pause() | CrazdScripts.s_action()) {
      idid = false;
      if (!wait) {
        GMLib.sound_play("snd_select");
        wait = true;
        alarm[0] = 1;
        if (menu_typ == 1 && !idid) {
          idid = true;
          if (menu_pos == 0) {
            CrazdScripts.load_2(this, CrazdGlobals.global.savefileno);
          }
          if (menu_pos == 1) {
            Room.transition = TransitionKind.VALUES[21];
            Room.transitionSteps = 15;
            GMLib.room_goto("rm_menu");
          }
        }
      }
    }
    if (CrazdScripts.s_up()) {
      // menu_pos is clamped to 0..1, but the cursor sound plays even when it cannot move.
      if (menu_pos > 0) {
        menu_pos--;
      }
      GMLib.sound_play("snd_cursor");
    }
    if (CrazdScripts.s_down()) {
      if (menu_pos < 1) {
        menu_pos++;
      }
      GMLib.sound_play("snd_cursor");
    }
    confirm = false;
  }

  @Override
  public void render() {
    GMLib.draw_set_alpha(1.0);
    GMLib.draw_set_font(fnt_menu_big);
    GMLib.draw_set_halign(1);
    GMLib.draw_set_valign(0);
    GMLib.draw_set_color(0xFFFFFFFF);
    // Four white copies offset 7 pixels left, right, down and up, with a black copy on top, draw
    // the title with a white outline; the text is scaled 1.4 vertically.
    GMLib.draw_text_transformed(327, 100, "YOU DEAD", 1, 1.4, 0);
    GMLib.draw_text_transformed(313, 100, "YOU DEAD", 1, 1.4, 0);

    GMLib.draw_text_transformed(320, 107, "YOU DEAD", 1, 1.4, 0);
    GMLib.draw_text_transformed(320, 93, "YOU DEAD", 1, 1.4, 0);

    GMLib.draw_set_color(0xFF000000);
    GMLib.draw_text_transformed(320, 100, "YOU DEAD", 1, 1.4, 0);

    if (menu_typ == 1) {
      GMLib.draw_set_font(fnt_menu_small);
      GMLib.draw_set_color(0xFFC0C0C0);
      // The box is centred on x 500, sized by the width of "R E START", and spans y 248 to 328
      // plus half the two-line text height at each end.
      GMLib.draw_roundrect(
          500 - GMLib.string_width("R E START") / 2,
          248 - GMLib.string_height("RESTART\nQUIT") / 2,
          500 + GMLib.string_width("R E START") / 2,
          328 + GMLib.string_height("RESTART\nQUIT") / 2,
          false);
      GMLib.draw_set_color(0xFF000000);
      // Black 4-pixel bar at y 286 to 290 that separates the two items.
      GMLib.draw_rectangle(
          500 - GMLib.string_width("R E START") / 2,
          286,
          500 + GMLib.string_width("R E START") / 2,
          290,
          false);
      if (menu_pos == 0) {
        GMLib.draw_set_color(0xFFFFFFFF);
        // The selected item is drawn in white and the other in black; the trailing and leading
        // newlines put the visible QUIT line one line below y 279.
        GMLib.draw_text(500, 237, "RESTART\n");
        GMLib.draw_set_color(0xFF000000);
        GMLib.draw_text(500, 279, "\nQUIT");
        // The hint is chosen during drawing, so before the first render ex_str is empty and no
        // hint box is drawn.
        ex_str = "Restart from last save.";
      }
      if (menu_pos == 1) {
        GMLib.draw_set_color(0xFFFFFFFF);
        GMLib.draw_text(500, 279, "\nQUIT");
        GMLib.draw_set_color(0xFF000000);
        GMLib.draw_text(500, 237, "RESTART\n");
        ex_str = "Quits to the Main Menu!";
      }
    }

    if (!ex_str.isEmpty()) {
      GMLib.draw_set_color(0xFFC0C0C0);
      // Padded 8 pixels on each side and 16 extra below the text.
      GMLib.draw_roundrect(
          320 - 8 - GMLib.string_width(ex_str) / 2,
          430 - GMLib.string_height(ex_str) / 2,
          320 + 8 + GMLib.string_width(ex_str) / 2,
          430 + 16 + GMLib.string_height(ex_str) / 2,
          false);
      GMLib.draw_set_color(0xFF000000);
      GMLib.draw_set_font(fnt_menu_small);
      GMLib.draw_text(320, 430 - 6, ex_str);
    }
  }

  @Override
  public void alarmTriggered(int num) {
    // Alarm 0 ends the confirm wait; other alarms go to the parent.
    if (num == 0) {
      wait = false;
      idid = false;
    } else {
      super.alarmTriggered(num);
    }
  }

  @Override
  public void mouseEvent(MouseEventType type, MB button) {
    if (type == MouseEventType.PRESS && button == MB.LEFT) {
      double mX = GMLib.mouse_x();
      double mY = GMLib.mouse_y();
      // Clicks count inside a 160-by-160 square centred at (500, 288); for example (520, 300) is
      // inside and below 288, so mP is 1 (QUIT). The first click selects an item, and a second
      // click on it sets confirm for the next step.
      if (Math.abs(mX - 500) < 80 && Math.abs(mY - 288) < 80) {
        int mP = mY < 288 ? 0 : 1;
        if (menu_pos == mP) {
          confirm = true;
        } else {
          menu_pos = mP;
          GMLib.sound_play("snd_cursor");
        }
      }
    } else {
      // Anything other than a left-button press goes to Obj_tele_common.
      super.mouseEvent(type, button);
    }
  }
}
