/*
 * Draws one scrolling credits line. It starts at y 700, rises one pixel per step in a random
 * colour with an outline and optional icons, and destroys itself once past y -100. The line whose
 * text is "THE END" instead stops at y 240 and, 60 steps later, fades to rm_veryend.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.gl.BMFontRenderer;

public class Obj_credits_text extends Entity {

    int col;
    boolean go;
    public int imag;
    public String text;
    public int type;
    Sprite spr_credits_icons = Sprite.get("spr_credits_icons");
    BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");

    public Obj_credits_text(double x, double y) {
        super(x, y, -20, false, true, false, (String) null, (String) null);
    }

    protected Obj_credits_text(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
//Event: Create
        text = "";
        type = 0;
        imag = 0;
        y = 700;
        // Each colour channel is rounded from 100 plus a random amount up to 100, which keeps
        // every channel between 100 and 200.
        col = GMLib.make_color_rgb(GMLib.round(100 + GMLib.random(100)), GMLib.round(100 + GMLib.random(100)), GMLib.round(100 + GMLib.random(100)));
        vspeed = -1;
        go = false;
    }

    @Override
    public void step() {
//Event: Step
        if (y < -100) {
            destroy();
        }
        if (text.equals("THE END")) {
            // go makes the stop and the 60-step alarm happen only once. Starting from y 700 at one
            // pixel per step, the line arrives after about 460 steps.
            if (y <= 240 && !go) {
                go = true;
                alarm[0] = 60;
                vspeed = 0;
                y = 240;
            }
        }
    }

    @Override
    public void render() {
//Event: Draw
        GMLib.draw_set_alpha(1);
        GMLib.draw_set_font(fnt_secondary);
        GMLib.draw_set_color(-16777216);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(1);
        x = 320;
        GMLib.draw_text(x + 1, y, text);
        GMLib.draw_text(x, y + 1, text);
        GMLib.draw_text(x - 1, y, text);
        GMLib.draw_text(x, y - 1, text);
        GMLib.draw_set_color(col);
        GMLib.draw_text(x, y, text);
        double bx = x - (GMLib.string_width(text) / 2.0) - 32;
        double bx2 = x + (GMLib.string_width(text) / 2.0) + 32;
        Sprite s = spr_credits_icons;
        // A type of -1 or less draws no icon, 0 draws one icon on the left, and 1 or more adds a
        // mirrored copy (x scale -1) on the right. Each icon sits 32 pixels beyond the text's half
        // width.
        if (type > -1) {
            GMLib.draw_sprite(s, imag, bx, y);
        }
        if (type > 0) {
            GMLib.draw_sprite_ext(s, imag, bx2, y, -1, 1, 0, -1, 1);
        }
    }

    @Override
    public void alarmTriggered(int number) {
//Event: Alarm
        switch (number) {
            case 0: {
                CrazdScripts.fade_to_room(0, 0, "rm_veryend", -1);
                break;
            }
            default:
                super.alarmTriggered(number);
                break;
        }
    }
}
