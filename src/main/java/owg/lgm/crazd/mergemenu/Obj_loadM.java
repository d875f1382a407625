/*
 * Runs the menu's start-up screen. It raises the room speed to 3000 so the menu scene
 * fast-forwards, showing a progress bar, until 55 Obj_blockM instances exist, then sets the speed
 * back to 30. On a first play it opens the touch control setup and waits in phase 1 for a press;
 * otherwise it goes straight to phase 2. In phase 2 a circle covering the screen shrinks away,
 * after which it sets may on Obj_menu2 and destroys itself.
 */
package owg.lgm.crazd.mergemenu;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.keyboardcontrol.Obj_touch_config_menu;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;

public class Obj_loadM extends Entity implements MouseListener, KeyListener {

    Sprite spr_loading_menu = Sprite.get("spr_loading_menu");
    BMFontRenderer fnt_main = Fonts.get("fnt_main");
    double a;
    double cont_a;
    int phase;
    int size;
    double text_a;

    public Obj_loadM(double x, double y) {
        super(x, y, -10001, false, true, false, null, null);
    }

    protected Obj_loadM(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spr, String msk) {
        super(x, y, depth, persistent, visible, solid, spr, msk);
    }

    @Override
    public void createEvent() {
        Room.CURRENT.setRoomSpeed(3000);
        CrazdGlobals.global.pix = 0;
        phase = 0;
        a = 1;
        cont_a = 0;
        text_a = 1;
        size = 480;
        if (CrazdGlobals.global.neverplayed) {
            Engine.EN.pollForGamepads();
            GMLib.instance_create(0, 0, Obj_touch_config_menu.class).initialSetup = true;
        }
    }

    @Override
    public void step() {
        // phase is 0 while loading, 1 while waiting for a press and 2 while closing. a fades out
        // the loading sprite once loading ends.
        if (phase > 0 && a > 0) {
            a -= 0.1;
        }
        if (phase == 1 && cont_a < 1) {
            cont_a += 0.05;
        }
        if (phase == 2) {
            text_a -= 0.1;
            cont_a -= 0.1;
        }
        if (phase == 2) {
            // The circle radius starts at 480 and loses 20 per step, so closing takes 24 steps.
            size -= 20;
        }
        if (size <= 0) {
            Obj_menu2 menu = GMLib.instance(Obj_menu2.class);
            if (menu != null) {
                menu.may = true;
            }
            destroy();
        }
        // 55 blocks count as a filled wall. The phase 0 guard makes this switch happen only once.
        if (GMLib.instance_number(Obj_blockM.class) >= 55 && phase == 0) {
            if (CrazdGlobals.global.neverplayed) {
                phase = 1;
            } else {
                phase = 2;
            }
            Room.CURRENT.setRoomSpeed(30);
        }
    }

    @Override
    public void render() {
        GMLib.draw_set_alpha(1.0);
        GMLib.draw_set_color(-16777216);
        GMLib.draw_circle(320, 240, size, false);
        // 55.0 keeps the division in floating point, giving the fraction of the 55 blocks spawned
        // so far.
        double pcent = GMLib.instance_number(Obj_blockM.class) / 55.0;
        GMLib.draw_sprite_ext(spr_loading_menu, 1, 240, 240, 1, 1, 0, -1, a);
        if (phase == 0) {
            // The bar's left edge moves right as blocks appear. At 22 blocks pcent is 0.4 and the
            // bar spans x 304 to 400; at 55 it has no width.
            GMLib.draw_rectangle(400 - (1 - pcent) * 160, 224, 400, 256, false);
        }
        // Frame 0 is drawn after the bar so it sits on top of it.
        GMLib.draw_sprite_ext(spr_loading_menu, 0, 240, 240, 1, 1, 0, -1, a);
        if (CrazdGlobals.global.neverplayed) {
            GMLib.draw_set_alpha(text_a);
            GMLib.draw_set_font(fnt_main);
            GMLib.draw_set_color(-8355712);
            GMLib.draw_set_halign(1);
            GMLib.draw_set_valign(0);
            GMLib.draw_text_ext(320, 10, "You can change the controls later under 'Options and Stats' in the Main menu.", -1, 620);
            GMLib.draw_set_alpha(cont_a);
            GMLib.draw_set_valign(2);
            GMLib.draw_text_ext(320, 460, "An Xbox-compatible gamepad may also be used.\nPress anywhere to continue.", -1, 620);
        }
    }

    @Override
    public void mouseEvent(MouseEventType type, MB button) {
        // Presses made while the touch setup is open do not advance this screen.
        if (phase == 1 && type == MouseEventType.PRESS && button == MB.LEFT && !GMLib.instance_exists(Obj_touch_config_menu.class)) {
            GMLib.sound_play("snd_select");
            phase = 2;
        }
    }

    @Override
    public void keyEvent(KeyEventType type, VK key) {
        // Any key press advances phase 1, under the same touch-setup check as the mouse handler.
        if (phase == 1 && type == KeyEventType.PRESS && !GMLib.instance_exists(Obj_touch_config_menu.class)) {
            GMLib.sound_play("snd_select");
            phase = 2;
        }
    }
}
