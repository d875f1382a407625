/*
 * Runs the game's on-screen HUD. It draws a craziness meter that fills over time and raises a
 * global crazy level, a power selector with animated arrows and an energy bar, a coin counter and
 * an area-name banner, and it shakes view 0. step() reads global state and input to move slide-in
 * offsets, fade alphas and counters, and render() draws only from those fields and globals.
 * alarmTriggered handles timed events, and alarm 3 re-arms itself every 10 steps to grow the
 * meter. Shared state lives in CrazdGlobals.global, chiefly vars[3] for the selected power and
 * crazy with crazy_sm for the meter.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.hannah.Obj_hannah_splode;
import owg.lgm.crazd.bosses.theghost.Obj_theghost_dead;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_fire;
import owg.lgm.crazd.character.Obj_cha_ice;
import owg.lgm.crazd.character.Obj_cha_music;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.scenery.statues.Obj_tele;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;

/**
 * When more than one instance exists, any instance whose amt is still 0 destroys itself in step,
 * so an instance that restored its meter outlives a new empty one.
 */
public class Obj_crazy extends Entity {
    public double amt;
    int aut;
    public boolean c_show;
    double cim;
    int colr;
    String curnam;
    public int cy;
    int dook;
    double h2_y;
    double ha_y;
    int hadr;
    double hsc1;
    double hsc2;
    int hwan;
    boolean hwdr;
    public double i1a;
    public double i2a;
    public double i3a;
    int img;
    String prevnam;
    int py;
    int py2;
    int set;
    public int shak;
    int shak2;
    public boolean show;
    public boolean show_stg;
    double stg_alph;
    int stp;
    boolean visi;
    int wolr;

    public Obj_crazy(double xi, double yi) {
        super(xi, yi, -276447233, true, true, false, "spr_crazy", null);
        // Sprites and fonts are looked up once here and reused by every render call.
        spr_crazy_power = Sprite.get("spr_crazy_power");
        spr_crazy = Sprite.get("spr_crazy");
        spr_craziness = Sprite.get("spr_craziness");
        spr_micro_power = Sprite.get("spr_micro_power");
        spr_cant_use = Sprite.get("spr_cant_use");
        spr_fire_power = Sprite.get("spr_fire_power");
        spr_ice_power = Sprite.get("spr_ice_power");
        spr_power = Sprite.get("spr_power");
        spr_hud_arrows = Sprite.get("spr_hud_arrows");
        spr_area_name = Sprite.get("spr_area_name");
        spr_coins = Sprite.get("spr_coins");
        fnt_old = Fonts.get("fnt_old");
        fnt_secondary = Fonts.get("fnt_secondary");
    }

    @Override
    public void createEvent() {
        dook = 0;
        // View 0 is forced to 640 by 480 at the origin, so the fixed screen coordinates in render
        // and the shake offsets in step start from a known view.
        Room.CURRENT.info.viewsEnabled = true;
        RoomData.ViewInfo v = Room.CURRENT.views[0];
        v.visible = true;
        v.wview = 640;
        v.wport = 640;
        v.hview = 480;
        v.hport = 480;
        v.xview = 0;
        v.yview = 0;
        shak = 0;
        shak2 = 0;
        visi = false;
        image_speed = 0.8;
        int fSCarnationPink = CrazdConstants.c_life;
        colr = fSCarnationPink;
        wolr = fSCarnationPink;
        img = 0;
        // When lood is set, amt resumes from crazy_sm, which step writes back every step, so the
        // meter value survives the object being recreated.
        if (!CrazdGlobals.global.lood) {
            amt = 0.0;
        }
        if (CrazdGlobals.global.lood) {
            amt = CrazdGlobals.global.crazy_sm;
        }
        // Alarm 3 starts the meter tick. Alarms 4 and 6 later slide the top meter and the coin
        // counter out of sight.
        alarm[3] = 10;
        x = 0.0;
        y = 0.0;
        py = 4;
        py2 = 0;
        image_xscale = 20.0;
        image_yscale = 20.0;
        show = true;
        show_stg = false;
        stg_alph = 0.0;
        curnam = "";
        prevnam = "";
        alarm[4] = 85;
        set = 0;
        stp = 0;
        // The icon that matches vars[3] starts fully visible. For any other value all three alphas
        // stay at 0 until the crossfade in step raises one.
        if (CrazdGlobals.global.vars[3] == 0) {
            i1a = 1.0;
            i2a = 0.0;
            i3a = 0.0;
        }
        if (CrazdGlobals.global.vars[3] == 1) {
            i1a = 0.0;
            i2a = 1.0;
            i3a = 0.0;
        }
        if (CrazdGlobals.global.vars[3] == 2) {
            i1a = 0.0;
            i2a = 0.0;
            i3a = 1.0;
        }
        ha_y = 0.0;
        h2_y = 0.0;
        hadr = 0;
        hsc1 = 1.0;
        hsc2 = 1.0;
        hwan = 0;
        hwdr = false;
        cim = 0.0;
        cy = 0;
        c_show = true;
        alarm[6] = 90;
    }

    @Override
    public void step() {
        if (GMLib.room().equals("rm_menu")) {
            destroy();
        }
        // At crazy level 4 the screen shakes every step, and shak2 = 1 selects the small 1 to 2
        // pixel jitter in the shake block below.
        if (CrazdGlobals.global.crazy == 4) {
            CrazdScripts.shake(3);
            shak2 = 1;
        }
        // The HUD is shown while the action input is held or helt_perc exceeds 0.9, unless an
        // Obj_kill or Obj_converse instance exists.
        if ((CrazdScripts.c_action() || CrazdGlobals.global.helt_perc > 0.9) && !GMLib.instance_exists(Obj_kill.class) && !GMLib.instance_exists(Obj_converse.class)) {
            CrazdScripts.showHUD();
        }
        // cycle the selected power upwards
        if (CrazdScripts.s_up() && !GMLib.instance_exists(Obj_kill.class)) {
            // Selection changes only while the action input is also held, vars[1] is 1 and the
            // player is not touching a teleporter statue whose col flag is set.
            final boolean atTele = GMLib.instance_exists(Obj_tele.class) && GMLib.instance(Obj_tele.class).col;
            if (CrazdScripts.c_action() && !atTele && CrazdGlobals.global.vars[1] == 1) {
                CrazdScripts.showHUD();
                GMLib.sound_play("snd_cursor");
                hwdr = false;
                hwan = 1;
                hsc1 = 1.0;
                hsc2 = 1.0;
                // vars[2] + 1 decides the cycle. With 1, the selection toggles between 0 and 1.
                // With 2, up goes 0→2→1→0. The changed flag stops a later check from undoing an
                // earlier one: from 0 the first branch sets 2, and the other checks are skipped.
                // Any other count leaves vars[3] alone, though the sound still plays.
                final int powers = CrazdGlobals.global.vars[2] + 1;
                boolean changed = false;
                if (powers == 1) {
                    if (CrazdGlobals.global.vars[3] == 0) {
                        CrazdGlobals.global.vars[3] = 1;
                        changed = true;
                    }
                    if (CrazdGlobals.global.vars[3] == 1 && !changed) {
                        CrazdGlobals.global.vars[3] = 0;
                        changed = true;
                    }
                }
                if (powers == 2) {
                    if (CrazdGlobals.global.vars[3] == 0) {
                        CrazdGlobals.global.vars[3] = 2;
                        changed = true;
                    }
                    if (CrazdGlobals.global.vars[3] == 1 && !changed) {
                        CrazdGlobals.global.vars[3] = 0;
                        changed = true;
                    }
                    if (CrazdGlobals.global.vars[3] == 2 && !changed) {
                        CrazdGlobals.global.vars[3] = 1;
                    }
                }
            }
        }
        // cycle the selected power downwards
        if (CrazdScripts.s_down() && !GMLib.instance_exists(Obj_kill.class)) {
            final boolean atTele = GMLib.instance_exists(Obj_tele.class) && GMLib.instance(Obj_tele.class).col;
            if (CrazdScripts.c_action() && !atTele && CrazdGlobals.global.vars[1] == 1) {
                GMLib.sound_play("snd_cursor");
                CrazdScripts.showHUD();
                hwdr = false;
                hwan = 2;
                hsc1 = 1.0;
                hsc2 = 1.0;
                // Down runs the opposite order 0→1→2→0 when there are three choices, and toggles 0
                // and 1 when there are two.
                final int powers = CrazdGlobals.global.vars[2] + 1;
                boolean changed = false;
                if (powers == 1) {
                    if (CrazdGlobals.global.vars[3] == 0) {
                        CrazdGlobals.global.vars[3] = 1;
                        changed = true;
                    }
                    if (CrazdGlobals.global.vars[3] == 1 && !changed) {
                        CrazdGlobals.global.vars[3] = 0;
                        changed = true;
                    }
                }
                if (powers == 2) {
                    if (CrazdGlobals.global.vars[3] == 0) {
                        CrazdGlobals.global.vars[3] = 1;
                        changed = true;
                    }
                    if (CrazdGlobals.global.vars[3] == 1 && !changed) {
                        CrazdGlobals.global.vars[3] = 2;
                        changed = true;
                    }
                    if (CrazdGlobals.global.vars[3] == 2 && !changed) {
                        CrazdGlobals.global.vars[3] = 0;
                    }
                }
            }
        }
        // The window caption shows frames per second to one decimal: round(fps*10)/10, so 59.87
        // becomes 599 and then 59.9.
        GMLib.room_set_caption(
                String.valueOf(GMLib.round(GMLib.fps() * 10.0) / 10.0));
        RoomData.ViewInfo vi = Room.CURRENT.views[0];
        // While shak is positive it counts down once per step. Each step the view is moved along
        // one randomly chosen direction, by 1 to 2 pixels when shak2 is 1 and by 1 to 8 otherwise.
        // The offset is zeroed first so jitter never builds up.
        if (shak > 0) {
            --shak;
            final int choose = GMLib.choose(0, 1, 2, 3);
            if (shak2 == 1) {
                final int floor = GMLib.floor(GMLib.random(2.0)) + 1;
                vi.xview = 0;
                vi.yview = 0;
                if (choose == 0) {
                    vi.xview = floor;
                }
                if (choose == 1) {
                    vi.yview = floor;
                }
                if (choose == 2) {
                    vi.xview = -floor;
                }
                if (choose == 3) {
                    vi.yview = -floor;
                }
            }
            else {
                final int floor2 = GMLib.floor(GMLib.random(8.0)) + 1;
                vi.xview = 0;
                vi.yview = 0;
                if (choose == 0) {
                    vi.xview = floor2;
                }
                if (choose == 1) {
                    vi.yview = floor2;
                }
                if (choose == 2) {
                    vi.xview = -floor2;
                }
                if (choose == 3) {
                    vi.yview = -floor2;
                }
            }
        }
        // Once the countdown reaches 0 the view snaps back to the origin and the small-jitter flag
        // is cleared.
        if (shak == 0) {
            shak2 = 0;
            vi.xview = 0;
            vi.yview = 0;
        }
        // Advances the coin sprite's animation frame, which render uses as the image index.
        cim += 0.345;
        // In moad the target colour follows aut, the health percent render computed on the
        // previous frame. Below 25 it is c_life, from 25 to 74 one fixed colour and from 75 up
        // another. colr then moves 10% of the way toward the target each step.
        if (CrazdGlobals.global.moad) {
            if (aut != 0 && aut < 75 && aut > 24) {
                wolr = -1;
            }
            if (aut > 74) {
                wolr = -16776961;
            }
            if (aut < 25) {
                wolr = CrazdConstants.c_life;
            }
            if (colr != wolr) {
                colr = GMLib.merge_color(colr, wolr, 0.1);
            }
        }
        // vars[15] overrides the normal show and hide logic: 2 keeps the coins and HUD up outside
        // conversations, and 0 hides both.
        if (CrazdGlobals.global.vars[15] == 2 && !GMLib.instance_exists(Obj_converse.class)) {
            CrazdScripts.showCOINS();
            CrazdScripts.showHUD();
        }
        if (CrazdGlobals.global.vars[15] == 0) {
            CrazdScripts.hideCOINS();
            CrazdScripts.hideHUD();
        }
        // pulse the arrow that was pressed
        if (hwan == 1) {
            if (hsc1 < 1.25 && !hwdr) {
                hsc1 += 0.025;
            }
            if (hsc1 >= 1.25 && !hwdr) {
                hwdr = true;
                hsc1 = 1.25;
            }
            if (hsc1 > 1.0 && hwdr) {
                hsc1 -= 0.05;
            }
            if (hsc1 <= 1.0 && hwdr) {
                hwdr = false;
                hsc1 = 1.0;
                hwan = 0;
            }
            hsc2 = 1.0;
        }
        if (hwan == 2) {
            if (hsc2 < 1.25 && !hwdr) {
                hsc2 += 0.025;
            }
            if (hsc2 >= 1.25 && !hwdr) {
                hwdr = true;
                hsc2 = 1.25;
            }
            if (hsc2 > 1.0 && hwdr) {
                hsc2 -= 0.05;
            }
            if (hsc2 <= 1.0 && hwdr) {
                hwdr = false;
                hsc2 = 1.0;
                hwan = 0;
            }
            hsc1 = 1.0;
        }
        // Crossfades the three power icons: the selected one gains 0.2 alpha per step and the
        // others lose 0.25, so a switch completes in about five steps.
        if (CrazdGlobals.global.vars[3] + 1 == 1) {
            if (i1a < 1.0) {
                i1a += 0.2;
            }
            if (i2a > 0.0) {
                i2a -= 0.25;
            }
            if (i3a > 0.0) {
                i3a -= 0.25;
            }
        }
        if (CrazdGlobals.global.vars[3] + 1 == 2) {
            if (i2a < 1.0) {
                i2a += 0.2;
            }
            if (i1a > 0.0) {
                i1a -= 0.25;
            }
            if (i3a > 0.0) {
                i3a -= 0.25;
            }
        }
        if (CrazdGlobals.global.vars[3] + 1 == 3) {
            if (i3a < 1.0) {
                i3a += 0.2;
            }
            if (i2a > 0.0) {
                i2a -= 0.25;
            }
            if (i1a > 0.0) {
                i1a -= 0.25;
            }
        }
        // bob the arrows apart and back together
        if (hadr == 0) {
            ha_y -= 0.1;
            h2_y += 0.1;
            if (ha_y <= -5.0) {
                ha_y = -5.0;
                h2_y = 5.0;
                hadr = 1;
            }
        }
        if (hadr == 1) {
            ha_y += 0.25;
            h2_y -= 0.25;
            if (ha_y >= 0.0) {
                ha_y = 0.0;
                h2_y = 0.0;
                hadr = 0;
            }
        }
        // Acts as a watchdog. If alarm 3 stays inactive (-1) for 9 steps in a row it is re-armed
        // to fire next step, so the meter tick cannot stop for good.
        if (alarm[3] == -1) {
            ++stp;
        }
        else {
            stp = 0;
        }
        if (stp == 9 && alarm[3] == -1) {
            stp = 0;
            alarm[3] = 1;
        }
        // A change of area is found by comparing with the previous step's name. A change shows the
        // banner, and alarm 5 hides it after 100 steps.
        prevnam = curnam;
        if (!(curnam = CrazdGlobals.global.area_name).equals(prevnam)) {
            show_stg = true;
            alarm[5] = 100;
        }
        // Energy refills toward a cap of 40. It gains 0.0285 per step while touching an active
        // teleporter, 0.00825 when a teleporter exists but is not touched, and 0.00055 otherwise,
        // with a small extra while z_press is set. At the fastest rate an empty bar fills in about
        // 1404 steps.
        if (CrazdGlobals.global.get_micro) {
            if (CrazdGlobals.global.energy < 40.0) {
                if (GMLib.instance_exists(Obj_tele.class)) {
                    if (GMLib.instance(Obj_tele.class).col) {
                        CrazdGlobals.global.energy += (CrazdGlobals.global.z_press ? 0.0003333333333333333 : 0.0) + 0.0285;
                    }
                    else {
                        CrazdGlobals.global.energy += (CrazdGlobals.global.z_press ? 0.0003333333333333333 : 0.0) + 0.00825;
                    }
                }
                else {
                    CrazdGlobals.global.energy += (CrazdGlobals.global.z_press ? 3.3333333333333335E-5 : 0.0) + 0.00055;
                }
            }
            if (CrazdGlobals.global.energy > 40.0) {
                CrazdGlobals.global.energy = 40.0;
            }
        }
        // The banner alpha moves by 0.1 per step toward 1 or 0, depending on show_stg.
        if (show_stg) {
            if (this.stg_alph < 1.0) {
                this.stg_alph += 0.1;
            }
        }
        if (!show_stg) {
            if (this.stg_alph > 0.0) {
                this.stg_alph -= 0.1;
            }
        }
        // The top meter slides: py drops by 2 or 4 toward -43 when hidden and rises by 4 or 6
        // toward 8 when shown, then is clamped. In moad the targets are -20 and 20.
        if (!CrazdGlobals.global.moad) {
            if (!show) {
                if (py > -43) {
                    py -= GMLib.choose(2, 4);
                }
            }
            if (show) {
                if (py < 8) {
                    py += GMLib.choose(4, 6);
                }
            }
            if (this.py < -43) {
                this.py = -43;
            }
            if (this.py > 8) {
                this.py = 8;
            }
        }
        if (CrazdGlobals.global.moad) {
            if (!show) {
                if (py > -20) {
                    py -= GMLib.choose(2, 4);
                }
            }
            if (show) {
                if (py < 20) {
                    py += GMLib.choose(4, 6);
                }
            }
            if (this.py > 20) {
                this.py = 20;
            }
        }
        // py2 offsets the power panel, which is drawn at py2 + 450. It is kept between -24 and 86,
        // and larger values push the panel further down.
        if (!show) {
            if (py2 < 86) {
                py2 += GMLib.choose(2, 4);
            }
        }
        if (show) {
            if (py2 > -24) {
                py2 -= GMLib.choose(4, 6);
            }
        }
        if (this.py2 > 86) {
            this.py2 = 86;
        }
        if (this.py2 < -24) {
            this.py2 = -24;
        }
        if (GMLib.instance_number(Obj_crazy.class) > 1 && this.amt == 0.0) {
            destroy();
        }
        // In normal mode a full meter of 180 rolls over. The excess is kept, and crazy rises up to
        // 4 with a sound at levels 2, 3 and 4. A full meter at level 4 wraps crazy to 0 and
        // triggers alarm 0's flash on the next step.
        if (!CrazdGlobals.global.moad) {
            ++img;
            // The local copy shadows the field, so the 180 test and the subtraction use the value
            // read at this point.
            final double amt = this.amt;
            if (amt >= 180.0) {
                this.amt = amt - 180.0;
                if (CrazdGlobals.global.crazy < 4) {
                    final CrazdGlobals global = CrazdGlobals.global;
                    ++global.crazy;
                    if (CrazdGlobals.global.crazy == 2) {
                        GMLib.sound_play("snd_banaan");
                    }
                    if (CrazdGlobals.global.crazy == 3) {
                        GMLib.sound_play("snd_lemonne");
                    }
                    if (CrazdGlobals.global.crazy == 4) {
                        GMLib.sound_play("snd_apeel");
                    }
                }
                else {
                    CrazdGlobals.global.crazy = 0;
                    alarm[0] = 1;
                }
            }
        }
        // Saves the meter every step so that createEvent can restore it through crazy_sm.
        CrazdGlobals.global.crazy_sm = amt;
        if (GMLib.room().equals("rm_warn")) {
            destroy();
        }
        // cy slides the coin counter the same way py2 slides the power panel, within the same -24
        // to 86 range.
        if (!c_show) {
            if (cy < 86) {
                cy += GMLib.choose(2, 4);
            }
        }
        if (c_show) {
            if (cy > -24) {
                cy -= GMLib.choose(4, 6);
            }
        }
        if (this.cy > 86) {
            this.cy = 86;
        }
        if (this.cy < -24) {
            this.cy = -24;
        }
        // Borders are moved to the view offset so they shake along with the view.
        for (Obj_border obj_border : GMLib.instances(Obj_border.class)) {
            obj_border.x = vi.xview;
            obj_border.y = vi.yview;
        }
    }

    Sprite spr_crazy_power;
    Sprite spr_crazy;
    Sprite spr_craziness;
    Sprite spr_micro_power;
    Sprite spr_cant_use;
    Sprite spr_fire_power;
    Sprite spr_ice_power;
    Sprite spr_power;
    Sprite spr_hud_arrows;
    Sprite spr_area_name;
    Sprite spr_coins;
    BMFontRenderer fnt_old;
    BMFontRenderer fnt_secondary;

    @Override
    public void render() {
        // No HUD is drawn in the ending and credits rooms, although step still runs there.
        if (GMLib.room().equals("rm_endscores")) {
            return;
        }
        if (GMLib.room().equals("rm_credits")) {
            return;
        }
        if (GMLib.room().equals("rm_finalexplain")) {
            return;
        }
        if (GMLib.room().equals("rm_veryend")) {
            return;
        }
        if (GMLib.room().equals("rm_totalcomplete")) {
            return;
        }
        GMLib.draw_set_alpha(1.0);
        if (!CrazdGlobals.global.moad) {
            GMLib.draw_sprite_ext(spr_crazy_power, CrazdGlobals.global.crazy, 4.0, this.py, 4.0, 4.0, 0.0, -1, 1.0);
            if (visi) {
                GMLib.draw_sprite_ext(spr_crazy, img, 0.0, 0.0, 20.0, 20.0, 0.0, -1, 1.0);
            }
            GMLib.draw_set_color(-16777216);
            GMLib.draw_line(4.0, this.py + 40, 184.0, this.py + 40);
            GMLib.draw_set_color(-1);
            GMLib.draw_line(4.0, this.py + 40, (this.amt + 4.0), this.py + 40);
        }
        if (CrazdGlobals.global.moad) {

            GMLib.draw_set_alpha(1.0);
            GMLib.draw_set_halign(1);
            GMLib.draw_set_valign(1);
            GMLib.draw_set_font(fnt_old);
            // render itself clamps helt_perc to [0, 1] before use, so this global is changed while
            // drawing.
            if (CrazdGlobals.global.helt_perc > 1) {
                CrazdGlobals.global.helt_perc = 1.0;
            }
            if (CrazdGlobals.global.helt_perc < 0) {
                CrazdGlobals.global.helt_perc = 0.0;
            }
            // aut is the whole percent, so 0.456 gives 45. step uses it on the next frame to
            // choose the colour.
            aut = GMLib.floor(CrazdGlobals.global.helt_perc * 100);
            GMLib.draw_sprite_ext(spr_craziness, 0.0, 84.0, this.py, 1.0, 1.0, -1.0, colr, 1.0);
            GMLib.draw_set_color(colr);
            GMLib.draw_text(84.0, this.py, String.valueOf(aut) + "%");
        }
        if (CrazdGlobals.global.get_micro) {
            boolean cantMusic = CrazdScripts.cantMusic();
            // All three power icons share one spot, and their alphas decide which one shows. Each
            // icon uses frame 1 while the matching character power instance exists.
            GMLib.draw_sprite_ext(spr_micro_power, GMLib.instance_exists(Obj_cha_music.class) ? 1.0 : 0.0, 30.0, this.py2 + 450, 1.0, 1.0, 0.0, -1, i1a);
            if (cantMusic) {
                GMLib.draw_sprite_ext(spr_cant_use, 0.0, 30.0, this.py2 + 450, 1.0, 1.0, 0.0, -1, i1a);
            }
            GMLib.draw_sprite_ext(spr_fire_power, GMLib.instance_exists(Obj_cha_fire.class) ? 1.0 : 0.0, 30.0, this.py2 + 450, 1.0, 1.0, 0.0, -1, i2a);
            GMLib.draw_sprite_ext(spr_ice_power, GMLib.instance_exists(Obj_cha_ice.class) ? 1.0 : 0.0, 30.0, this.py2 + 450, 1.0, 1.0, 0.0, -1, i3a);
            // The filled bar is stretched by energy/40, so 20 energy draws half width. Frame 0 is
            // then drawn at full size on top.
            GMLib.draw_sprite_ext(spr_power, 1.0, 62.0, this.py2 + 450, (CrazdGlobals.global.energy / 40), 1.0, 0.0, -1, 1.0);
            GMLib.draw_sprite(spr_power, 0.0, 62.0, this.py2 + 450);
            if (CrazdGlobals.global.vars[1] == 1) {
                // The arrows sit 40 pixels above and below the icons, plus the bob offset, and are
                // scaled by the pulse values.
                GMLib.draw_sprite_ext(spr_hud_arrows, 0.0, 30.0, this.py2 + 410 + ha_y, hsc1, hsc1, 0.0, -1, 1.0);
                GMLib.draw_sprite_ext(spr_hud_arrows, 1.0, 30.0, this.py2 + 490 + h2_y, hsc2, hsc2, 0.0, -1, 1.0);
            }
        }
        // The area plaque is tinted with the map colour stored for the current stage coordinates.
        int mapColor = CrazdGlobals.global.map_c.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y);
        GMLib.draw_sprite_ext(spr_area_name, 0.0, 546.0, 20.0, 1.0, 1.0, 0.0, mapColor, stg_alph);
        GMLib.draw_sprite_ext(spr_coins, cim, 565.0, cy + 480, 2.0, 2.0, 0.0, -1, 1.0);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(1);
        GMLib.draw_set_font(fnt_secondary);
        GMLib.draw_set_color(-16777216);
        GMLib.draw_set_alpha(1.0);
        // The coin count is outlined by drawing it in black at four one-pixel offsets, then
        // drawing it again in colour at the centre.
        String c = String.valueOf(CrazdScripts.calc_coins_2());
        GMLib.draw_text(601.0, cy + 480, c);
        GMLib.draw_text(599.0, cy + 480, c);
        GMLib.draw_text(600.0, cy + 480 + 1, c);
        GMLib.draw_text(600.0, cy + 480 - 1, c);
        GMLib.draw_set_color(-16711681);
        GMLib.draw_text(600.0, cy + 480, c);
        GMLib.draw_set_alpha(stg_alph);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(1);
        GMLib.draw_set_font(fnt_old);
        GMLib.draw_set_color(-1);
        String s = CrazdGlobals.global.area_name;
        // Long area names are squeezed horizontally to fit 176 pixels. A name 220 pixels wide gets
        // an x scale of 0.8, and shorter names keep scale 1.
        double floor = 176.0 / GMLib.string_width(s);
        if (floor > 1) {
            floor = 1;
        }
        GMLib.draw_set_color(-1);
        GMLib.draw_set_alpha(stg_alph);

        GMLib.draw_text_transformed(546.0, 20.0, s, floor, 1.0, 0);
    }

    @Override
    public void roomStart() {
        // Each new room resets view 0 and stops any shake. With shak at 0, the next step also
        // clears the jitter flag and the offsets.
        Room.CURRENT.info.viewsEnabled = true;
        RoomData.ViewInfo v = Room.CURRENT.views[0];
        v.visible = true;
        v.wview = 640;
        v.wport = 640;
        v.hview = 480;
        v.hport = 480;
        v.xview = 0;
        v.yview = 0;
        shak = 0;
    }

    @Override
    public void alarmTriggered(int number) {
        switch (number) {
            case 0:
                // Alarm 0 shows the craziness flash sprite for 60 steps, until alarm 1 hides it,
                // and counts the event in crazy_num.
                visi = true;
                GMLib.sound_play("snd_crazy");
                CrazdGlobals.global.crazy_num++;
                alarm[1] = 60;
                return;
            case 1:
                visi = false;
                return;
            case 2:
                // Once running, alarm 2 clears the meter and re-arms itself every 1800 steps.
                amt = 0;
                alarm[2] = 1800;
                return;
            case 3:
                // The meter grows only when no conversation or listed boss-death object exists and
                // a player character exists. In every case the alarm is re-armed for 10 steps.
                if(!GMLib.instance_exists(Obj_converse.class) && !GMLib.instance_exists(Obj_hannah_splode.class) && !GMLib.instance_exists(Obj_theghost_dead.class)) {
                    if(GMLib.instance_exists(Obj_cha.class)) {
                        if(!CrazdGlobals.global.moad) {
                            if (amt < 180) {
                                if(!CrazdGlobals.global.area_name.equals("The Garden")) {
                                    // Gain per tick is multiply - 0.1 + level, and a quarter of
                                    // that in The Garden. For example, multiply 1 and level 0 give
                                    // 0.9, so 200 ticks, or 2000 steps, fill the 180 meter.
                                    amt += CrazdGlobals.global.multiply-0.1+CrazdGlobals.global.level+0;
                                } else {
                                    amt += (CrazdGlobals.global.multiply-0.1+CrazdGlobals.global.level+0)/4;
                                }
                            } else {
                                // A full meter reached here advances crazy like the rollover in
                                // step. Unlike that path, amt is reset to 0 here instead of
                                // keeping the excess.
                                if (CrazdGlobals.global.crazy < 4) {
                                    CrazdGlobals.global.crazy++;
                                    if (CrazdGlobals.global.crazy==2) {
                                        GMLib.sound_play("snd_banaan");
                                    }
                                    if (CrazdGlobals.global.crazy==3) {
                                        GMLib.sound_play("snd_lemonne");
                                    }
                                    if (CrazdGlobals.global.crazy==4) {
                                        GMLib.sound_play("snd_apeel");
                                    }
                                }
                                if (CrazdGlobals.global.crazy >= 4) {
                                    CrazdGlobals.global.crazy = 0;
                                    alarm[0] = 1;
                                }
                                amt = 0;
                            }
                        }
                        // In moad, helt_perc grows by the same gain times 0.0003125 per tick,
                        // except at stage (32, 6). A gain of 0.9 adds 0.00028125, so reaching 1
                        // takes about 3556 ticks.
                        if((CrazdGlobals.global.moad) && (CrazdGlobals.global.stage_x!=32 || CrazdGlobals.global.stage_y!=6)){
                            CrazdGlobals.global.helt_perc += (CrazdGlobals.global.multiply-0.1+CrazdGlobals.global.level+0)*0.0003125;
                        }
                    }
                    set = 0;
                    alarm[3] = 10;
                    return;
                } else {
                    set = 0;
                    alarm[3] = 10;
                    return;
                }
            // Alarms 4, 5 and 6 end the slide-in of the top meter, the area banner and the coin
            // counter. Alarm 7 clears dook.
            case 4:
                show = false;
                return;
            case 5:
                show_stg = false;
                return;
            case 6:
                c_show = false;
                return;
            case 7:
                dook = 0;
                return;
            default:
                super.alarmTriggered(number);
                return;
        }
    }

}
