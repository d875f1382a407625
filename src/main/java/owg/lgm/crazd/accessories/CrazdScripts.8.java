package owg.lgm.crazd.accessories;

import static owg.lgm.crazd.accessories.CrazdGlobals.global;

import java.io.IOException;
import java.io.PrintWriter;
import owg.lgm.GMLib;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Clamp;

public class CrazdScripts {

    /**
     * Writes the warp file, then the save file, then a screenshot. i0 picks the slot in the first
     * two file names, but the screenshot is named from global.savefileno.
     */
    public static void save_2(int i0) {
        try {
            try (PrintWriter f = GMLib.file_text_open_write("CrazdWarps" + i0 + ".ini")) {
                f.print(global.warpszz.write());
            }
        } catch (IOException e) {
            // A failure here is only printed, and the main save still goes ahead.
            e.printStackTrace();
        }
        // These resets are not undone after writing, so they also change the live game state.
        global.vars[46] = 0;
        global.vars[47] = 0;
        global.myversion = 1.1;
        if (global.race_man != 4) {
            global.race_man = 0;
        }
        // vars[16], vars[6] and vars[7] are saved as 0 in the digit string and put back after
        // writing. The original vars[16] goes on the file's last line.
        final int oRain = global.vars[16];
        global.vars[16] = 0;
        global.energy = GMLib.floor(global.energy);
        final int curX = global.vars[6], curY = global.vars[7];
        global.vars[6] = 0;
        global.vars[7] = 0;
        try (PrintWriter f = GMLib.file_text_open_write("CrazdSave" + i0)) {
            f.println("CRAZ'D Save File " + i0 + " Version " + global.myversion);
            f.println();
            f.println(global.myversion);
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < global.vars.length; i++) {
                // Each value is clamped to 0..9 so it takes exactly one character, and the string
                // length equals vars.length. For example, 12 is written as 9.
                b.append(Clamp.clampC(global.vars[i], 0, 9));
            }
            f.println(b.toString());
            f.println(global.ground_color);
            f.println(global.s_play);
            f.println(global.wind_dir);
            f.println(global.rain_speed);
            f.println(global.rain_exist ? 1 : 0);
            f.println(global.savefileno);
            f.println(global.rain_time);
            f.println(GMLib.floor(global.crazy_sm));
            f.println(GMLib.floor(global.helt_perc * 100.0) / 100);
            // Writes 40 × 26 = 1040 lines, with i in the outer loop. Indices start at 1.
            for (int i = 1; i < 41; i++) {
                for (int j = 1; j < 27; j++) {
                    f.println(global.map_c.getInt(i, j));
                }
            }
            f.println(global.area_name);
            f.println(global.rooms_visited);
            f.println(global.crazy_num);
            // Each flag's position in this string identifies it, so the order of these appends is
            // part of the file layout.
            b.setLength(0);
            b.append(digit(global.get_choco));
            b.append(digit(global.get_cornea));
            b.append(digit(global.get_micro));
            b.append(digit(global.z_press));
            b.append(digit(global.z_press2));
            b.append(digit(global.z_press3));
            b.append(digit(global.z_press4));
            b.append(digit(global.z_press5));
            b.append(digit(global.final_open));
            b.append(digit(global.fb_open));
            b.append(digit(global.orb[0]));
            b.append(digit(global.orb[1]));
            b.append(digit(global.orb[2]));
            b.append(digit(global.orb[3]));
            b.append(digit(global.orb[4]));
            b.append(digit(global.borb[0]));
            b.append(digit(global.borb[1]));
            b.append(digit(global.borb[2]));
            b.append(digit(global.borb[3]));
            b.append(digit(global.jump1));
            b.append(digit(global.jump2));
            b.append(digit(global.jump3));
            b.append(digit(global.jump4));
            b.append(digit(global.jump5));
            b.append(digit(global.run1));
            b.append(digit(global.run2));
            b.append(digit(global.run3));
            b.append(digit(global.run4));
            b.append(digit(global.run5));
            b.append(digit(global.run6));
            b.append(digit(global.life1));
            b.append(digit(global.life2));
            b.append(digit(global.moad));
            b.append(digit(global.level));
            b.append(digit(global.boss_cheese));
            b.append(digit(global.boss_whoa));
            b.append(digit(global.race_man));
            b.append(digit(global.life3));
            b.append(digit(global.is_play));
            b.append(digit(global.paper_town));
            b.append(digit(global.final_area));
            b.append(digit(global.fire));
            b.append(digit(global.the_secret));
            b.append(digit(global.down_pressed));
            b.append(digit(global.jhabibi));
            b.append(digit(global.boss_klyde));
            b.append(digit(global.boss_king));
            b.append(digit(global.boss_hannah));
            b.append(digit(global.crazy));
            f.println(b);
            f.println(global.energy);
            f.println(global.bg_col);
            f.println(global.bg_img);
            f.println(global.stage_x);
            f.println(global.stage_y);
            f.println(global.jump_height);
            f.println(global.run_max);
            f.println(global.multiply);
            f.println(global.ax);
            f.println(global.ay);
            b.setLength(0);
            for (int i = 0; i < global.coins.length; i++) {
                b.append(digit(global.coins[i]));
            }
            f.println(b.toString());
            f.println(global.b_coins);
            b.setLength(0);
            for (int i = 0; i < global.givenHint.length; i++) {
                b.append(digit(global.givenHint[i]));
            }
            f.println(b);
            f.println(oRain);
        } catch (IOException e) {
            e.printStackTrace();
        }
        global.vars[6] = curX;
        global.vars[7] = curY;
        global.vars[16] = oRain;
        final Obj_cha cha = GMLib.instance(Obj_cha.class);
        // The 180x160 region is centred on the character.
        int x1 = (int) (cha.x - 90);
        int y1 = (int) (cha.y - 80);
        int x2 = x1 + 180;
        int y2 = y1 + 160;
        write_storage();
        // Shift the 180x160 screenshot region until it lies inside the 640x480 screen
        while (x1 < 0 || y1 < 0 || x2 > 640 || y2 > 480) {
            // For example, cha.x = 30 gives x1 = -60, which is shifted 60 times to span 0..180.
            if (x1 < 0) {
                x1++;
                x2++;
            }
            if (y1 < 0) {
                y1++;
                y2++;
            }
            if (x2 > 640) {
                x2--;
                x1--;
            }
            if (y2 > 480) {
                y2--;
                y1--;
            }
        }
        GMLib.screen_save_part("CrazdSave" + global.savefileno + ".bmp", x1, y1, 180, 160);
    }

}
