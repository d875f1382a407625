package owg.lgm.crazd.accessories;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.hud.Obj_pants;

/**
 * Static draw routines for the Obj_pants HUD and pause screens. They read state from the passed
 * pants and from CrazdGlobals.global, and they also write dc1 and dc2 back.
 */
public class CrazdScripts {

    // region Draw
    // region User Interface
    // region Basic HUD
    public static void dr_status(Obj_pants pants) {
        // Each draw routine sets its own font, alignment and alpha first, so it does not rely on
        // state left by earlier draws.
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_alpha(pants.a2);

        var vTime = format_time2();
        int col;

        // Time: black outline first, then the coloured text on top
        GMLib.draw_set_color(-16777216);
        // The four 1 px offsets form the outline, and the text drawn after them lands on top.
        GMLib.draw_text(321, 144, "Time Played: " + vTime);
        GMLib.draw_text(319, 144, "Time Played: " + vTime);
        GMLib.draw_text(320, 143, "Time Played: " + vTime);
        GMLib.draw_text(320, 145, "Time Played: " + vTime);
        GMLib.draw_set_color(GMLib.merge_color(pants.m_c[5], pants.m_c[7], .75));
        GMLib.draw_text(320, 144, "Time Played: " + vTime);

        int v;

        // col is the offset of the next row from y = 128, with rows 32 px apart. When vars[18] is
        // 0 and moad is off, the rows are percent 176, score 208, moments 240, coins 272 and
        // difficulty 304. Otherwise the first row lands at 176.
        if (CrazdGlobals.global.vars[18] == 0) {
            // Percentage
            v = calc_percent();
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, 176, v + "% Complete");
            GMLib.draw_text(319, 176, v + "% Complete");
            GMLib.draw_text(320, 175, v + "% Complete");
            GMLib.draw_text(320, 177, v + "% Complete");
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[4], pants.m_c[2], .25));
            GMLib.draw_text(320, 176, v + "% Complete");
            col = 80;
        } else col = 48;

        // When moad is set, deaths and coins replace score and moments, and vars[18] no longer
        // affects these rows.
        if (!CrazdGlobals.global.moad) {
            if (CrazdGlobals.global.vars[18] == 0) {
                // Score
                v = calc_score();
                GMLib.draw_set_color(-16777216);
                GMLib.draw_text(321, col + 128, "Score: " + v);
                GMLib.draw_text(319, col + 128, "Score: " + v);
                GMLib.draw_text(320, col + 127, "Score: " + v);
                GMLib.draw_text(320, col + 129, "Score: " + v);
                GMLib.draw_set_color(GMLib.merge_color(pants.m_c[6], pants.m_c[1], .75));
                GMLib.draw_text(320, col + 128, "Score: " + v);

                col += 32;
            }

            // Crazy Moments
            v = CrazdGlobals.global.crazy_num;
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, v + " Questionable Moments");
            GMLib.draw_text(319, col + 128, v + " Questionable Moments");
            GMLib.draw_text(320, col + 127, v + " Questionable Moments");
            GMLib.draw_text(320, col + 129, v + " Questionable Moments");
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[3], pants.m_c[2], .5));
            GMLib.draw_text(320, col + 128, v + " Questionable Moments");

            col += 32;

            // Coins
            v = calc_coins_2();
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, v + " Coins");
            GMLib.draw_text(319, col + 128, v + " Coins");
            GMLib.draw_text(320, col + 127, v + " Coins");
            GMLib.draw_text(320, col + 129, v + " Coins");
            GMLib.draw_set_color(-16711681);
            GMLib.draw_text(320, col + 128, v + " Coins");
        } else {
            // Numb. of Deaths
            v = CrazdGlobals.global.vars[16];
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, "Deaths: " + v);
            GMLib.draw_text(319, col + 128, "Deaths: " + v);
            GMLib.draw_text(320, col + 127, "Deaths: " + v);
            GMLib.draw_text(320, col + 129, "Deaths: " + v);
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[6], pants.m_c[1], .75));
            GMLib.draw_text(320, col + 128, "Deaths: " + v);

            col += 32;

            // Coins
            v = calc_coins_2();
            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, col + 128, v + " Coins");
            GMLib.draw_text(319, col + 128, v + " Coins");
            GMLib.draw_text(320, col + 127, v + " Coins");
            GMLib.draw_text(320, col + 129, v + " Coins");
            GMLib.draw_set_color(-16711681);
            GMLib.draw_text(320, col + 128, v + " Coins");
        }

        col += 32;

        // Difficulty
        var t = "Difficulty: ";
        // Any level other than 0 or 1 shows as HARD.
        t += CrazdGlobals.global.level == 0 ? "EASY" : (CrazdGlobals.global.level == 1 ? "NORMAL" : "HARD");
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, col + 128, t);
        GMLib.draw_text(319, col + 128, t);
        GMLib.draw_text(320, col + 127, t);
        GMLib.draw_text(320, col + 129, t);
        GMLib.draw_set_color(GMLib.merge_color(-16711936, -12566464, .5));
        GMLib.draw_text(320, col + 128, t);

        // vars[3] selects the highlighted power: 0 is micro, 1 is fire, 2 is ice. Unselected
        // powers drop to a third of the HUD alpha. Fire and ice appear only when vars[1] or
        // vars[2] is nonzero.
        if (CrazdGlobals.global.get_micro) {
            GMLib.draw_sprite_ext(Sprite.get("spr_micro_power"), 0, 560, 160, 1, 1, 0,	-1, pants.a2 * (CrazdGlobals.global.vars[3] == 0 ? 1 : .33));
            if (CrazdGlobals.global.vars[1] != 0) GMLib.draw_sprite_ext(Sprite.get("spr_fire_power"), 0, 560, 224, 1, 1, 0, -1, pants.a2 * (CrazdGlobals.global.vars[3] == 1 ? 1 : .33));
            if (CrazdGlobals.global.vars[2] != 0) GMLib.draw_sprite_ext(Sprite.get("spr_ice_power"), 0, 560, 288, 1, 1, 0, -1, pants.a2 * (CrazdGlobals.global.vars[3] == 2 ? 1 : .33));
        }
    }
    // endregion

    // region Pause Menu
    public static void dr_discoveries(Obj_pants pants) {
        double fx, fy;
        int i, p, pp;

        GMLib.draw_set_alpha(pants.a3);

        // Discoveries
        fy = (double) 176 * 1.333;
        // round(176 * 1.333) = round(234.6) = 235, the y of the centre sprite. Sprites step 32 px
        // per row, while names step 34 px from 240.
        fy = GMLib.round(fy);

        GMLib.draw_set_font(Fonts.get("fnt_old"));
        // Draws a window of five entries centred on dp, from two above to two below. Neighbours
        // outside 0..maa-1 are skipped rather than wrapped.
        for (p = -2; p < 3; p++) {
            if (pants.dp + p > pants.maa - 1 || pants.dp + p < 0) continue;
            pp = pants.dp + p;
            if (pants.a_v[pp].get()) {
                GMLib.draw_sprite_ext(pants.s_d, pants.a_i[pp], calc_discovery_spr(pants, pp, true), p * 32 + fy, 1, 1, 0, -1, pants.a3);
                GMLib.draw_set_halign(1);
                GMLib.draw_set_valign(1);
                GMLib.draw_set_color(-16777216);
                GMLib.draw_text(320, p * 34 + 241, pants.a_n[pp]);
                GMLib.draw_text(320, p * 34 + 239, pants.a_n[pp]);
                GMLib.draw_text(321, p * 34 + 240, pants.a_n[pp]);
                GMLib.draw_text(319, p * 34 + 240, pants.a_n[pp]);
                // Setting the top bit of every byte makes each colour channel at least 128, so
                // names come out as lighter versions of the entry colour.
                GMLib.draw_set_color(pants.a_c[pp] | 0x80808080);
                GMLib.draw_text(320, p * 34 + 240, pants.a_n[pp]);
                // Only the centred entry also shows its hint text below the list.
                if (p == 0) {
                    GMLib.draw_set_halign(1);
                    GMLib.draw_set_color(-16777216);
                    GMLib.draw_set_valign(0);
                    GMLib.draw_text(320, 331, pants.a_h[pp]);
                    GMLib.draw_text(320, 333, pants.a_h[pp]);
                    GMLib.draw_text(321, 332, pants.a_h[pp]);
                    GMLib.draw_text(319, 332, pants.a_h[pp]);
                    GMLib.draw_set_color(pants.a_c[pp] | 0x80808080);
                    GMLib.draw_text(320, 332, pants.a_h[pp]);
                }
            } else {
                // Locked entries keep their sprite, drawn at a quarter of the menu alpha.
                GMLib.draw_sprite_ext(pants.s_d, pants.a_i[pp], calc_discovery_spr(pants, pp, false), p * 32 + fy, 1, 1, 0, -1, pants.a3 * .25);
                GMLib.draw_set_halign(1);
                GMLib.draw_set_valign(1);
                GMLib.draw_set_color(-16777216);
                GMLib.draw_text(320, p * 34 + 241, "???");
                GMLib.draw_text(320, p * 34 + 239, "???");
                GMLib.draw_text(321, p * 34 + 240, "???");
                GMLib.draw_text(319, p * 34 + 240, "???");
                GMLib.draw_set_color(-4144960);
                GMLib.draw_text(320, p * 34 + 240, "???");
                if (p == 0) {
                    GMLib.draw_set_halign(1);
                    GMLib.draw_set_valign(0);
                    GMLib.draw_set_color(-16777216);
                    GMLib.draw_text(320, 331, "??????");
                    GMLib.draw_text(320, 333, "??????");
                    GMLib.draw_text(321, 332, "??????");
                    GMLib.draw_text(319, 332, "??????");
                    GMLib.draw_set_color(-4144960);
                    GMLib.draw_text(320, 332, "??????");
                }
            }
        }

        // Select Box
        if (pants.dp <= pants.maa - 1 && pants.dp >= 0) {
            int i2;
            i2 = pants.a_v[pants.dp].get() ? (GMLib.string_width(pants.a_n[pants.dp]) + 38) : GMLib.string_width(
                    "???");
            // Horizontal scale of the select box: width / 320 + 0.15, capped at 1, then divided by
            // 3, giving a scale of 1 to 1.333. For example, width 170 gives 0.531 + 0.15 = 0.681,
            // then / 3 = 0.227, so the scale is 1.227.
            fx = (double) (i2) / 320 + .15;
            if (fx > 1) fx = 1;
            fx /= 3;
            GMLib.draw_sprite_ext(Sprite.get("spr_select_box"), 0, 320, fy + 5, fx + 1, 1, 0, pants.a_c[pants.dp], pants.a3);
            GMLib.draw_set_color(pants.a_c[pants.dp]);
            // The bracket line starts at the box's left edge, 162 px per unit of scale left of
            // centre. It runs to x = 16, down to y = 340, then right to 8 px short of the centred
            // hint text.
            GMLib.draw_line(320 - (fx + 1) * 162.0, fy + 5, 16, fy + 5);
            GMLib.draw_line(16, fy + 5, 16, 340);
            GMLib.draw_line(16, 340, 320 - (pants.a_v[pants.dp].get() ? (GMLib.string_width(pants.a_h[pants.dp]))
                    : GMLib.string_width("??????")) / 2.0 - 8, 340);
        }

        // Scroll arrows, tinted towards the neighbouring discoveries
        i = pants.dp > 0 ? (pants.dp) : (pants.maa);
        // dc1 eases 10% per call toward the previous entry's colour, but only while that entry is
        // unlocked. Otherwise it keeps its current tint.
        if (pants.a_v[i - 1].get()) {
            if (pants.dp > 0) {
                pants.dc1 = GMLib.merge_color(pants.dc1, pants.a_c[pants.dp - 1], .1);
            } else pants.dc1 = GMLib.merge_color(pants.dc1, pants.a_c[pants.maa - 1], .1);
        }
        // Lighten the eased tint 20% toward -1 before using it as the arrow's blend colour.
        i = GMLib.merge_color(pants.dc1, -1, .2);
        // The upper arrow sits at dy + 176 and the lower at 304 - dy, so changing dy moves them
        // symmetrically. Each arrow's scale comes from its own cux/cdx plus 2.
        GMLib.draw_sprite_ext(Sprite.get("spr_hud_arrows"), 0, 592, pants.dy + 176, pants.cux + 2, pants.cux + 2, 0, i, pants.a3);

        // Next entry, wrapping to 0 when dp is the last index.
        i = pants.dp < pants.maa - 1 ? (pants.dp + 1) : 0;
        if (pants.a_v[i].get()) {
            if (pants.dp < pants.maa - 1) {
                pants.dc2 = GMLib.merge_color(pants.dc2, pants.a_c[pants.dp + 1], .1);
            } else pants.dc2 = GMLib.merge_color(pants.dc2, pants.a_c[0], .1);
        }
        i = GMLib.merge_color(pants.dc2, -1, .2);
        GMLib.draw_sprite_ext(Sprite.get("spr_hud_arrows"), 1, 592, 304 - pants.dy, pants.cdx + 2, pants.cdx + 2, 0, i, pants.a3);
    }

    public static void dr_options(Obj_pants pants) {
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_alpha(pants.a4);

        // Music
        String str1 = CrazdGlobals.global.vars[13] == 1 ? (("MUSIC: " + "ON")) : (("MUSIC: " + "OFF"));

        // Extra FX
        String str2 = CrazdGlobals.global.vars[29] == 0 ? (("EXTRA EFFECTS: " + "ON"))
                : (("EXTRA EFFECTS: " + "OFF"));

        // Sounds
        String str3 = CrazdGlobals.global.vars[14] == 1 ? (("SOUNDS: " + "ON")) : (("SOUNDS: " + "OFF"));

        // HUD Hiding
        String str4 = "HUD HIDING: ";
        // Only 0, 1 and 2 are mapped. Any other value leaves the label with nothing after the
        // colon.
        if (CrazdGlobals.global.vars[15] == 1) str4 += "AUTO-SHOW";
        if (CrazdGlobals.global.vars[15] == 2) str4 += "ALWAYS SHOW";
        if (CrazdGlobals.global.vars[15] == 0) str4 += "ALWAYS HIDE";

        // Read but not drawn
        int j = CrazdGlobals.global.vars[17];

        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 136, str1);
        GMLib.draw_text(319, 136, str1);
        GMLib.draw_text(320, 135, str1);
        GMLib.draw_text(320, 137, str1);
        // The selected row (op) is drawn in colour wrapped in "- ... -", while the others are
        // grey. The outline is always drawn with the unwrapped text.
        if (pants.op == 0) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[5], pants.m_c[7], .75));
            GMLib.draw_text(320, 136, "- " + str1 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 136, str1);
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 188, str2);
        GMLib.draw_text(319, 188, str2);
        GMLib.draw_text(320, 187, str2);
        GMLib.draw_text(320, 189, str2);
        if (pants.op == 1) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[4], pants.m_c[2], .75));
            GMLib.draw_text(320, 188, "- " + str2 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 188, str2);
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 240, str3);
        GMLib.draw_text(319, 240, str3);
        GMLib.draw_text(320, 239, str3);
        GMLib.draw_text(320, 241, str3);
        if (pants.op == 2) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[1], pants.m_c[6], .5));
            GMLib.draw_text(320, 240, "- " + str3 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 240, str3);
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 292, str4);
        GMLib.draw_text(319, 292, str4);
        GMLib.draw_text(320, 291, str4);
        GMLib.draw_text(320, 293, str4);
        if (pants.op == 3) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[0], pants.m_c[3], .25));
            GMLib.draw_text(320, 292, "- " + str4 + " -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 292, str4);
        }
    }

    public static void dr_quit(Obj_pants pants) {
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_alpha(pants.a5);

        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 136, "QUIT GAME");
        GMLib.draw_text(319, 136, "QUIT GAME");
        GMLib.draw_text(320, 135, "QUIT GAME");
        GMLib.draw_text(320, 137, "QUIT GAME");
        if (pants.qp == 0) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[3], pants.m_c[7], .5));
            GMLib.draw_text(320, 136, "- QUIT GAME -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 136, "QUIT GAME");
        }
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 188, "QUIT TO MENU");
        GMLib.draw_text(319, 188, "QUIT TO MENU");
        GMLib.draw_text(320, 187, "QUIT TO MENU");
        GMLib.draw_text(320, 189, "QUIT TO MENU");
        if (pants.qp == 1) {
            GMLib.draw_set_color(GMLib.merge_color(pants.m_c[0], pants.m_c[5], .25));
            GMLib.draw_text(320, 188, "- QUIT TO MENU -");
        } else {
            GMLib.draw_set_color(-8355712);
            GMLib.draw_text(320, 188, "QUIT TO MENU");
        }

        // Restore
        if (CrazdGlobals.global.vars[18] == 0) {

            GMLib.draw_set_color(-16777216);
            GMLib.draw_text(321, 240, "RESTART FROM LAST SAVE");
            GMLib.draw_text(319, 240, "RESTART FROM LAST SAVE");
            GMLib.draw_text(320, 239, "RESTART FROM LAST SAVE");
            GMLib.draw_text(320, 241, "RESTART FROM LAST SAVE");
            if (pants.qp == 2) {
                GMLib.draw_set_color(GMLib.merge_color(pants.m_c[2], pants.m_c[6], .5));
                GMLib.draw_text(320, 240, "- RESTART FROM LAST SAVE -");
            } else {
                GMLib.draw_set_color(-8355712);
                GMLib.draw_text(320, 240, "RESTART FROM LAST SAVE");
            }
        }

        // The warning is drawn whether or not the restart row is shown. The embedded newline
        // splits it into two lines.
        GMLib.draw_set_color(-16777216);
        GMLib.draw_text(321, 288, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_text(319, 288, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_text(320, 287, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_text(320, 289, "WARNING:\nAll progress up to the last save will be lost!");
        GMLib.draw_set_color(GMLib.merge_color(pants.m_c[1], pants.m_c[4], .125));
        GMLib.draw_text(320, 288, "WARNING:\nAll progress up to the last save will be lost!");
    }


}
