/*
 * Runs a scripted conversation by replaying dialog() from the top on every frame. Each converse or
 * question call returns at once if responses already holds an answer for its message text;
 * otherwise it throws ConverseException, which run catches, shows, and feeds to step for input.
 * Once an answer is recorded, the next replay passes that call, and when dialog() completes
 * without throwing, control resumes the current room. Because answers are keyed by message text
 * alone, a repeated message reuses its first answer.
 */
package owg.lgm.crazd.accessories;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.Activity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_kill;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.plaf.Engine;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.room.ActivityChangeType;
import owg.lgm.room.Room;

/**
 * A Dialogue replacement that allows causing repeated, nested method execution.
 */
public abstract class CrazdDialog implements Activity {
  /**
   * Maps message text to the chosen option index; converse only checks that a key is present, so
   * the 0 it stores is not read.
   */
  protected final HashMap<String, Integer> responses = new HashMap<>();
  Sprite spr_converse_2 = Sprite.get("spr_converse_2");
  Sprite spr_converse_2_select = Sprite.get("spr_converse_2_select");
  BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");
  protected String currentMessage;
  protected String[] currentOptions;
  protected int currentSelection;
  /**
   * Steps during which clicks cannot change the selection and no answer can be recorded: 20 for a
   * new message, 10 after a click moves the selection.
   */
  protected int cooldown;
  /**
   * Signed hold counter, negative while up is held and positive while down is held. Holding down
   * moves one option on the first step, pauses for steps 2 to 14, then moves on every step from 15
   * on.
   */
  protected int dirCnt;
  /**
   * Starts false, so an answer is recorded only after a step with no action input, and one press
   * cannot answer two messages in a row.
   */
  protected boolean actionReleased;
  final int optionSpacing = 64;

  public CrazdDialog() {
  }

  @Override
  public void start(GL11 gl, ActivityChangeType origin) {
    if (!GMLib.instance_exists(Obj_kill.class)) {
      CrazdScripts.showCOINS();
      Obj_crazy obj_crazy = GMLib.instance(Obj_crazy.class);
      obj_crazy.cy = -24;
    }
    GMLib.instance_create(0.0, 0.0, Obj_kill.class);
  }

  @Override
  public void run(GL11 gl) {
    try {
      dialog();
      throw new ActivityChangeException(ActivityChangeType.PAUSE_RESUME, Room.CURRENT);
    } catch (ConverseException converseException) {
      // Prevent selection from sticking
      boolean newMsg = !converseException.getMessage().equals(currentMessage);
      if (newMsg) {
        currentSelection = 0;
        cooldown = 20;
      }
      currentMessage = converseException.getMessage();
      currentOptions = converseException.options;
      // Input is handled before drawing so a selection change shows in the same frame. The dialog
      // is drawn into the frame buffer over the room render, then blitted onto the cleared screen.
      step();
      Room.CURRENT.render();
      if (Engine.EN.fbm.beginRender(Engine.EN.getSurfaceWidth(), Engine.EN.getSurfaceHeight())) {
        render();
        Engine.EN.fbm.endRender();
      }
      Engine.EN.clear();
      Engine.EN.fbm.blit(Engine.EN.getSurfaceWidth(), Engine.EN.getSurfaceHeight());
    }
  }

  public abstract void dialog() throws ConverseException;

  protected int messageY() {
    if (currentOptions.length == 0) return 240;
    if (currentOptions.length == 2) return 200;
    // Centers the message and option block around 240: with three options (240 - (156 + 192) / 2)
    // + 78 = 144, and with one option 208.
    return (240 - (156 + optionSpacing * currentOptions.length) / 2) + 78;
  }

  protected int optionY(int n) {
    if (currentOptions.length == 2) return n == 0 ? 320 : 380;
    // Options start 110 below the message and are 64 apart; with three options and the message at
    // 144 they sit at 254, 318 and 382.
    return messageY() + 110 + optionSpacing * n;
  }

  protected void step() {
    boolean action = false;
    for (int i = 0; i < Engine.EN.in.getMouseEvents().size(); i++) {
      if (Engine.EN.in.getMouseEvents().types.get(i) != MouseEventType.PRESS || Engine.EN.in.getMouseEvents().ids.get(i) != MB.LEFT)
        continue;
      double x = GMLib.mouse_x();
      double y = GMLib.mouse_y();
      if (currentOptions.length >= 2) {
        // left right check
        if (Math.abs(x - 320) > spr_converse_2_select.width / 2) continue;
        for (int i1 = 0; i1 < currentOptions.length; i1++) {
          if (Math.abs(y - (optionY(i1))) < 32) {
            // Clicking the option already selected answers it; clicking another option only
            // selects it, and only once the cooldown has run out.
            if (currentSelection == i1) {
              action = true;
              break;
            }
            if (cooldown <= 0) {
              currentSelection = i1;
              cooldown = 10;
            }
            break;
          }
        }
      } else {
        if (Math.abs(x - 320) > spr_converse_2.width / 2) continue;
        if (Math.abs(y - (messageY())) > spr_converse_2.height / 2) continue;
        action = true;
      }

    }
    if (CrazdScripts.c_action() | action) {
      if (cooldown <= 0 && actionReleased) {
        responses.put(currentMessage, currentSelection);
        actionReleased = false;
      }
    } else actionReleased = true;
    if (currentOptions.length > 1) {
      if (CrazdScripts.c_up()) dirCnt = Math.min(-1, dirCnt - 1);
      else if (CrazdScripts.c_down()) dirCnt = Math.max(1, dirCnt + 1);
      else dirCnt = 0;
      if (dirCnt == 1 || dirCnt >= 15)
        currentSelection = Math.min(currentOptions.length - 1, currentSelection + 1);
      else if (dirCnt == -1 || dirCnt <= -15)
        currentSelection = Math.max(0, currentSelection - 1);

    }
    if (cooldown > 0) cooldown--;
  }

  protected void render() {
    int centerY = messageY();
    GMLib.draw_sprite(spr_converse_2, currentOptions.length == 0 ? 1.0 : 0.0, 320, centerY);
    GMLib.draw_set_color(-16777216);
    GMLib.draw_set_halign(1);
    GMLib.draw_set_valign(1);
    GMLib.draw_set_alpha(1.0);
    GMLib.draw_set_font(fnt_secondary);
    GMLib.draw_text_ext(320, centerY, currentMessage, -1, 432);
    if (currentOptions.length == 2) {
      int y = optionY(0);
      GMLib.draw_sprite(spr_converse_2_select, currentSelection == 0 ? 1 : 0, 320, y);
      GMLib.draw_text(320, y, currentOptions[0]);
      y = optionY(1);
      GMLib.draw_sprite(spr_converse_2_select, currentSelection == 1 ? 1 : 0, 320, y);
      GMLib.draw_text(320, y, currentOptions[1]);
    } else for (int i = 0; i < currentOptions.length; i++) {
      int y = optionY(i);
      GMLib.draw_sprite(spr_converse_2_select, currentSelection == i ? 1 : 0, 320, y);
      GMLib.draw_text(320, y, currentOptions[i]);
    }
  }

  @Override
  public void end(GL11 gl, ActivityChangeType destination) {
  }

  /**
   * Shows the message until it has been acknowledged.
   */
  public void converse(String message) throws ConverseException {
    if (!responses.containsKey(message)) throw new ConverseException(message);
  }

  /**
   * Shows the message with the given options and returns the chosen option's index.
   */
  public int question(String message, String... options) throws ConverseException {
    Integer result;
    if ((result = responses.get(message)) == null) throw new ConverseException(message, options);
    return result;
  }

  /**
   * Throwing switches to this dialog as a paused activity, so callers must let the exception
   * propagate.
   */
  public void start() throws ActivityChangeException {
    throw new ActivityChangeException(ActivityChangeType.PAUSE_RESUME, this);
  }

  /**
   * Being unchecked, it can leave dialog() through any code between the call and run, and its
   * message doubles as the responses key.
   */
  public static class ConverseException extends RuntimeException {
    public final String[] options;

    public ConverseException(String message, String... options) {
      super(message);
      this.options = options;
    }
  }
}
