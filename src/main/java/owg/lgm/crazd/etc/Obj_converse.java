/*
 * Shows a fading dialogue box with a line of text and a skip prompt for as long as it exists.
 * Creation hides the HUD, area and coin displays and turns on the engine's keep-alive flag, and
 * each step hides them again while following the view. Destruction shows them again unless
 * Obj_finalboss_kill7 exists. Callers drive it through public fields: txt, top, fadetyp and s_sho,
 * plus an ad entity and a pos timeline position that are used when the player skips.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_kill7;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;

public class Obj_converse extends Entity {

    /**
     * Entity whose timeline_position is set to pos on a skip; if either is null, skipping changes
     * nothing.
     */
    public Entity ad;
    boolean can;
    public int fadetyp;
    public Double pos;
    BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");
    double s_alp;
    public double s_sho;
    public boolean top;
    public String txt;
    public boolean whoabrah;

    public Obj_converse(double x, double y) {
        super(x, y, -727379970, true, true, false, "spr_converse", (String) null);
    }

    @Override
    public void createEvent() {
//Event: Create
        image_alpha = 0;
        txt = "";
        whoabrah = false;
        // At -1, image_alpha stays at 0. A caller sets 0 to fade in or 1 to fade out by 0.1 per
        // step, which takes about ten steps either way.
        fadetyp = -1;
        if (GMLib.instance_exists(Obj_crazy.class)) {
            CrazdScripts.hideHUD();
            CrazdScripts.hideAREA();
            CrazdScripts.hideCOINS();
        }
        s_alp = 0;
        s_sho = 0;
        top = true;
        can = true;
        ad = null;
        // 150 steps after creation, the alarm turns a rising skip prompt (s_sho of 0.1) into a
        // falling one.
        alarm[0] = 150;
        Engine.EN.setKeepAlive(true);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Keep-alive stays on while any other Obj_converse instance still exists.
        if (!GMLib.instance_exists(Obj_converse.class)) {
            Engine.EN.setKeepAlive(false);
        }
    }

    @Override
    public void destroyEvent() {
//Event: Destroy
        if (GMLib.instance_exists(Obj_crazy.class) && !GMLib.instance_exists(Obj_finalboss_kill7.class)) {
            CrazdScripts.showHUD();
            CrazdScripts.showAREA();
            CrazdScripts.showCOINS();
        }
    }

    @Override
    public void step() {
//Event: Step
        RoomData.ViewInfo v = Room.CURRENT.views[0];
        // This y is replaced in render, which places the box using top instead.
        if (!whoabrah) {
            y = (v.yview + 80);
        } else {
            y = (v.yview + 320);
        }
        x = (v.xview + 320);
        if (image_alpha < 1 && fadetyp == 0) {
            image_alpha += 0.1;
        }
        if (image_alpha > 0 && fadetyp == 1) {
            image_alpha += -0.1;
        }
        if (GMLib.instance_exists(Obj_crazy.class)) {
            CrazdScripts.hideHUD();
            CrazdScripts.hideAREA();
            CrazdScripts.hideCOINS();
        }
        // s_alp moves by s_sho each step and is clamped to 0..1. With s_sho at 0.1, it passes 0.5
        // after roughly six steps.
        s_alp += s_sho;
        if (s_alp > 1) {
            s_alp = 1;
        }
        if (s_alp < 0) {
            s_alp = 0;
        }
        // A skip needs the prompt to be more than half visible, and can limits the timeline jump
        // to once per box.
        if (s_alp > 0.5 && CrazdScripts.c_pause() && can) {
            can = false;
            if (ad != null && pos != null) {
                ad.timeline_position = pos;
            }
        }
    }

    @Override
    public void render() {
//Event: Draw
        if (top == true) {
            y = 0;
        }
        if (top == false) {
            y = 320;
        }
        y += 80;
        GMLib.draw_set_alpha(image_alpha);
        GMLib.draw_set_font(fnt_secondary);
        GMLib.draw_set_color(-16777216);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(1);
        GMLib.draw_sprite_ext(sprite, image_index, x, y, image_xscale, image_yscale, image_angle, image_blend, image_alpha);
        // Text wraps at 620 pixels around x,y.
        GMLib.draw_text_ext(x, y, txt, -1, 620);
        GMLib.draw_set_alpha(s_alp);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_font(fnt_secondary);
        GMLib.draw_set_color(-16777216);
        Obj_keyboard key = GMLib.instance(Obj_keyboard.class);
        // Four copies offset by one pixel are drawn in one colour, then the centred copy in
        // another, which outlines the skip prompt at the fixed screen position 320,430.
        GMLib.draw_text(320, 431, "Press " + CrazdScripts.key_str(key.k_pause) + " to skip.");
        GMLib.draw_text(320, 429, "Press " + CrazdScripts.key_str(key.k_pause) + " to skip.");
        GMLib.draw_text(321, 430, "Press " + CrazdScripts.key_str(key.k_pause) + " to skip.");
        GMLib.draw_text(319, 430, "Press " + CrazdScripts.key_str(key.k_pause) + " to skip.");
        GMLib.draw_set_color(-1);
        GMLib.draw_text(320, 430, "Press " + CrazdScripts.key_str(key.k_pause) + " to skip.");
    }

    @Override
    public void alarmTriggered(int number) {
//Event: Alarm
        switch (number) {
            case 0: {
                // The comparison is exact, so the prompt is only turned to fall if it was set to
                // rise by exactly 0.1; other s_sho values are left alone.
                if (s_sho == 0.1) {
                    s_sho = -0.1;
                }
                break;
            }
            default:
                super.alarmTriggered(number);
                break;
        }
    }
}
