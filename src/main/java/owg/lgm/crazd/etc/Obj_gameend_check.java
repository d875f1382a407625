/*
 * Plays a closing sequence of seven shaking text lines, but only when CrazdScripts.check_final()
 * holds; otherwise it destroys itself on creation. Alarm 0 advances through the lines, timing each
 * one by its letter count, and after the last line it fades to rm_totalcomplete. On its first step
 * it sets trackSet to 50, removes Obj_goleft_naow instances and creates Obj_noup, Obj_noright,
 * Obj_noleft and Obj_nodown.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.finale.Obj_goleft_naow;
import owg.lgm.gl.BMFontRenderer;

public class Obj_gameend_check extends Entity {

    double ang;
    int current;
    int did;
    int dir;
    final String[] line = new String[7];
    final BMFontRenderer fnt_menu_small = Fonts.get("fnt_menu_small");
    int plu;
    String text;

    public Obj_gameend_check(double x, double y) {
        super(x, y, 0, false, true, false, (String) null, (String) null);
    }

    protected Obj_gameend_check(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
//Event: Create
        ang = 0;
        plu = 0;
        text = "";
        dir = 0;
        did = 0;
        current = 0;
        line[0] = "You have come quite far\nto view these words.";
        line[1] = "Why you came so far for this\nis what confuses me.";
        line[2] = "Perhaps, you just wanted\nto know what happens\nin the end.";
        line[3] = "This. This is the end.";
        line[4] = "This is the very end.";
        line[5] = "You have been working\ntowards this the whole\ntime.";
        line[6] = "Was it worth your time?";
        if (CrazdScripts.check_final()) {
            dir = 1;
            did = 1;
            text = line[current];
            // Display time is 6.75 steps per letter, rounded. If string_letters keeps the 16
            // letters of "This. This is the end.", that line lasts 108 steps.
            alarm[0] = GMLib.round(GMLib.string_letters(text).length() * 6.75);
        } else {
            destroy();
        }
        x = 320;
        y = 240;
    }

    @Override
    public void step() {
//Event: Step
        if (!text.isEmpty()) {
            if (dir == 1) {
                if (plu < 3) {
                    plu += 0.3;
                } else {
                    dir = 2;
                }
            }
            if (dir == 2) {
                if (plu > -3) {
                    plu -= 0.3;
                } else {
                    dir = 1;
                }
            }
        }
        // render overwrites ang every frame, so the value built here never reaches the drawing.
        ang += plu;
        // did moves from 1 to 2 here, so these room changes run only once, on the first step after
        // a successful check.
        if (did == 1) {
            CrazdGlobals.global.trackSet = 50;
            GMLib.instance_destroy_all(Obj_goleft_naow.class);
            GMLib.instance_create(0, 0, Obj_noup.class);
            GMLib.instance_create(0, 0, Obj_noright.class);
            GMLib.instance_create(0, 0, Obj_noleft.class);
            GMLib.instance_create(0, 0, Obj_nodown.class);
            did = 2;
        }
    }

    @Override
    public void render() {
//Event: Draw
        GMLib.draw_set_font(fnt_menu_small);
        // Alpha flickers between 0.5 and 1, and ang becomes a whole number from -2 to 2 each
        // frame, which makes the text shake.
        GMLib.draw_set_alpha(GMLib.random(0.5) + 0.5);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(1);
        GMLib.draw_set_color(-16777216);
        ang = GMLib.round(GMLib.random(2) * GMLib.choose(1, -1, 0));
        // Eight copies at 2- and 4-pixel offsets in one colour form a thick outline under the
        // randomly coloured centre copy. The wrap width is 640.
        GMLib.draw_text_ext_transformed(x + 2, y, text, -1, 640, 1, 1, ang);
        GMLib.draw_text_ext_transformed(x - 2, y, text, -1, 640, 1, 1, ang);
        GMLib.draw_text_ext_transformed(x, y + 2, text, -1, 640, 1, 1, ang);
        GMLib.draw_text_ext_transformed(x, y - 2, text, -1, 640, 1, 1, ang);
        GMLib.draw_text_ext_transformed(x + 4, y, text, -1, 640, 1, 1, ang);
        GMLib.draw_text_ext_transformed(x - 4, y, text, -1, 640, 1, 1, ang);
        GMLib.draw_text_ext_transformed(x, y + 4, text, -1, 640, 1, 1, ang);
        GMLib.draw_text_ext_transformed(x, y - 4, text, -1, 640, 1, 1, ang);
        GMLib.draw_set_color(CrazdScripts.randcol());
        GMLib.draw_text_ext_transformed(x, y, text, -1, 640, 1, 1, ang);
    }

    @Override
    public void alarmTriggered(int number) {
//Event: Alarm
        switch (number) {
            case 0: {
                plu = 0;
                ang = 0;
                current++;
                // line holds indices 0..6, so once line[6] times out, the room fade starts instead
                // of reading past the array.
                if (current <= 6) {
                    text = line[current];
                    alarm[0] = GMLib.round(GMLib.string_letters(text).length() * 6.75);
                } else {
                    CrazdScripts.fade_to_room(3, 2, "rm_totalcomplete", -1);
                }
                break;
            }
            default:
                super.alarmTriggered(number);
                break;
        }
    }
}
