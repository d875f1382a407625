package owg.lgm.crazd.accessories;
import java.util.Random;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.blocks.Obj_slide_cubes;
import owg.lgm.crazd.bosses.finale.Obj_crazy_fadeout;
import owg.lgm.crazd.bosses.finale.Obj_finalboss_form5_find;
import owg.lgm.crazd.bosses.finale.Obj_find_fadeout;
import owg.lgm.crazd.bosses.finale.Obj_the_crazy;
import owg.lgm.crazd.bosses.jobros.Obj_jo1;
import owg.lgm.crazd.bosses.jobros.Obj_jo1_attack;
import owg.lgm.crazd.bosses.jobros.Obj_jo2;
import owg.lgm.crazd.bosses.jobros.Obj_jo2_attack;
import owg.lgm.crazd.bosses.jobros.Obj_jo3;
import owg.lgm.crazd.bosses.jobros.Obj_jo3_attack;
import owg.lgm.crazd.bosses.jobros.Obj_jo_homing;
import owg.lgm.crazd.bosses.jobros.Obj_jobro_overlook;
import owg.lgm.crazd.bosses.mrfridge.Obj_fridge_food;
import owg.lgm.crazd.bosses.theghost.Obj_wind_control;
import owg.lgm.crazd.bosses.tommy.Obj_carrot_tommy;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_jump_parts;
import owg.lgm.crazd.enemies.Obj_bursting_music;
import owg.lgm.crazd.enemies.Obj_cannon_music;
import owg.lgm.crazd.hud.Obj_journal;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.scenery.Obj_liquidtop;
import owg.lgm.plaf.Engine;

/**
 * Static helpers shared by the game's objects. Each one acts on instances passed in or found
 * through GMLib.
 */
public class CrazdScripts {
	
    /**
     * Accelerates the character rightwards up to a cap. The cap is the run maximum plus any wind
     * boost. In water it becomes the liquid top's maxh instead, and it doubles on stage (34, 9).
     */
    public static void moveR(Obj_cha cha) {
        final double max = cha.runm + (GMLib.instance_exists(Obj_wind_control.class) ? GMLib.instance(Obj_wind_control.class).inc : 0);
        double max2 = max;
        if (inWater(cha)) {
            max2 = GMLib.instance(Obj_liquidtop.class).maxh;
        }
        int slide = 0;
        double slide2 = 0;
        if (GMLib.instance_exists(Obj_slide_cubes.class)) {
            slide++;
            // the collision result is not used; the nearest slide cube's speed is always taken
            cha.collision_rectangle(cha.x - 16, cha.y - 16, cha.x + 16, cha.y + 16, Obj_slide_cubes.class, false, true);
            slide2 += Entity.instance_nearest(cha.x, cha.y, Obj_slide_cubes.class).hspeed;
        }
        if (CrazdGlobals.global.stage_x == 34 && CrazdGlobals.global.stage_y == 9) {
            // The doubling comes after the water check, so it also raises the water cap on this
            // stage.
            max2 *= 2;
        }
        if (cha.place_free(cha.x + 1, cha.y) && cha.hspeed < max2 && c_right()) {
            if (!CrazdGlobals.global.area_name.equals("TheFridge")) {
                cha.hspeed += 0.55;
            } else {
                cha.hspeed += 0.35;
            }
        }
        // This clamp runs even without input, so speed gained from other sources is also cut back
        // to max2.
        if (cha.hspeed > max2) {
            cha.hspeed = max2;
        }
        // Slide speed is added only when horizontal speed is exactly zero, so it never stacks with
        // running.
        if (cha.hspeed == 0 && slide > 0) {
            cha.hspeed += slide2;
        }
    }

    /**
     * Bursts the crazy into 9 fadeout pieces on a 3x3 grid 32 apart. Each piece is jittered by a
     * whole number from -6 to 6 on each axis. Without an instance, nothing happens.
     */
    public static void kill_crazy() {
        final Obj_the_crazy crazy = GMLib.instance(Obj_the_crazy.class);
        if (crazy != null) {
            // Sounds start only when not already playing, so repeated calls do not stack them.
            if (!GMLib.sound_isplaying("snd_launch")) {
                GMLib.sound_play("snd_launch");
            }
            if (!GMLib.sound_isplaying("snd_small_explode")) {
                GMLib.sound_play("snd_small_explode");
            }
            shake(5);
            final double cX = crazy.x;
            final double cY = crazy.y;
            final int[] EX = {0, 32, -32, 0, 32, -32, -32, 0, 32};
            final int[] EY = {0, 0, 0, -32, -32, -32, 32, 32, 32};
            for (int q = 0; q < 9; q++) {
                final int xX = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final int yY = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final double xx = EX[q] + cX + xX;
                final double yy = EY[q] + cY + yY;
                GMLib.instance_create(xx, yy, Obj_crazy_fadeout.class);
            }
        }
    }

    /**
     * Same burst as kill_crazy, but on a tighter grid 16 apart.
     */
    public static void kill_find() {
        final Obj_finalboss_form5_find find = GMLib.instance(Obj_finalboss_form5_find.class);
        if (find != null) {
            if (!GMLib.sound_isplaying("snd_launch")) {
                GMLib.sound_play("snd_launch");
            }
            if (!GMLib.sound_isplaying("snd_small_explode")) {
                GMLib.sound_play("snd_small_explode");
            }
            shake(5);
            final double cX = find.x;
            final double cY = find.y;
            final int[] EX = {0, 16, -16, 0, 16, -16, -16, 0, 16};
            final int[] EY = {0, 0, 0, -16, -16, -16, 16, 16, 16};
            for (int q = 0; q < 9; q++) {
                final int xX = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final int yY = GMLib.round(GMLib.random(6.0)) * GMLib.choose(1, -1);
                final double xx = EX[q] + cX + xX;
                final double yy = EY[q] + cY + yY;
                GMLib.instance_create(xx, yy, Obj_find_fadeout.class);
            }
        }
    }

    /**
     * Applies one of 8 random looks. Choice 7 keeps the reset values.
     */
    public static void crazify(final Entity id) {
        final int choice = GMLib.choose(0, 1, 2, 3, 4, 5, 6, 7);
        // The reset comes first so effects never pile up across calls.
        id.image_angle = 0;
        id.image_blend = -1;
        id.image_xscale = 1;
        id.image_yscale = 1;
        id.image_alpha = 1;
        if (choice == 0) {
            id.image_alpha = GMLib.random();
        }
        if (choice == 1) {
            id.image_xscale = -1;
        }
        if (choice == 2) {
            id.image_yscale = -1;
        }
        if (choice == 3) {
            id.image_xscale = -1;
            id.image_yscale = -1;
        }
        if (choice == 4) {
            id.image_angle += GMLib.random(15.0) * GMLib.choose(1, -1);
        }
        if (choice == 5) {
            id.image_blend = randcol();
        }
        if (choice == 6) {
            id.image_alpha = GMLib.random(1.0);
            id.image_xscale = -1;
            id.image_yscale = -1;
            id.image_angle += GMLib.random(15.0) * GMLib.choose(1, -1);
            id.image_blend = randcol();
        }
    }

    /**
     * Milder crazify: tilt is at most 5 degrees. Tints take 155 to 255 per channel, so colours
     * stay light and within 0 to 255.
     */
    public static void subtleCrazify(final Entity id) {
        final int choice = GMLib.choose(0, 1, 2, 3, 4, 5, 6, 7);
        id.image_angle = 0;
        id.image_blend = -1;
        id.image_xscale = 1;
        id.image_yscale = 1;
        id.image_alpha = 1;
        if (choice == 0) {
            id.image_alpha = GMLib.random(1.0);
        }
        if (choice == 1) {
            id.image_xscale = -1;
        }
        if (choice == 2) {
            id.image_yscale = -1;
        }
        if (choice == 3) {
            id.image_xscale = -1;
            id.image_yscale = -1;
        }
        if (choice == 4) {
            id.image_angle += GMLib.random(5.0) * GMLib.choose(1, -1);
        }
        if (choice == 5) {
            id.image_blend = GMLib.make_color_rgb(155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)));
        }
        if (choice == 6) {
            id.image_alpha = GMLib.random(1.0);
            id.image_xscale = -1;
            id.image_yscale = -1;
            id.image_angle += GMLib.random(5.0) * GMLib.choose(1, -1);
            id.image_blend = GMLib.make_color_rgb(155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)), 155 + GMLib.round(GMLib.random(100.0)));
        }
    }
    
    /**
     * Scatters i food items within 20 pixels of inst on each axis, a square area. i of 0 or less
     * creates none.
     */
    public static void fridge_burst(final Entity inst, final int i) {
        for (int q = 0; q < i; q++) {
            final double offX = GMLib.random(20.0);
            final double offY = GMLib.random(20.0);
            final double frX = inst.x + (offX * GMLib.choose(1, -1));
            final double frY = inst.y + (offY * GMLib.choose(1, -1));
            GMLib.instance_create(frX, frY, Obj_fridge_food.class);
        }
    }

    public static void jump_part(final int i) {
        for (int p = 0; p < i; p++) {
            GMLib.instance_create(0, 0, Obj_jump_parts.class);
        }
    }

    public static void init_journal(final Obj_journal inst) {
        inst.keyX = 0;
        inst.amt = 14;
        // txt is sized from amt, so amt must equal the number of entries filled below.
        inst.txt = new String[inst.amt];
        inst.txt[0] = "Day 1\n \n \nI have managed to escape from that horrible place. I was tortured, and the scars will remain on me forever...";
        inst.txt[1] = "Day 2\n \n \nI have already grown weary from my adventure. Perhaps it makes me sound like a bum, but jumping is actually quite a bit of work.";
        inst.txt[2] = "Day 3\n \n \nI have discovered a strange, ugly-looking tree. It is very ugly-looking.";
        inst.txt[3] = "Day 4\n \n \nJust past the mossy green land and a large tree lies a dark place. I'm going to venture through it today.";
        inst.txt[4] = "Day 5\n \n \nI seem to have fallen into a place with the strangest sky...";
        inst.txt[5] = "Day 6\n \n \nBalloons are actually quite fun to bounce on. I will appreciate them more from now on...";
        inst.txt[6] = "Day 7\n \n \nI am starting to smell quite bad really, I wonder what my wife will think of me when I return to her someday...";
        inst.txt[7] = "Day 8\n \n \nTaco sauce has seemed to remove my stench quite well. Perhaps, once I find a way out, I will sell it as shampoo.";
        inst.txt[8] = "Day 9\n \n \nThe taco sauce has led me to a sandy beach... I am now coated in a layer of taco sauce and sand.";
        inst.txt[9] = "Day 10\n \n \nI am missing her... I remember how me and her were quite a while back... We were runners... She always was a form of motivation to me... Something that kept me going...";
        inst.txt[10] = "Day 11\n \n \nToday, I was approached by a magician, so I beat him to death.";
        inst.txt[11] = "Day 12\n \n \nI have decided to go back and try and save her... I cannot just leave her and the others there to die.";
        inst.txt[12] = "Day 16\n \n \nI have found a place to stay and build up my stamina for the rescue. I must be ready for her.";
        inst.txt[13] = "It is here the journal no longer make sense and the writing turns to a form of gibberish. There are also blood stains on the rest of the pages.";
        inst.blk = 0xFF000000;
        inst.fnt = GMLib.make_color_rgb(230, 149, 0);
    }

    /**
     * Draws the journal overlay: a full 640x480 dimming layer, the note, the hint and the current
     * page.
     */
    public static void dr_journal(final Obj_journal inst) {
        if (inst.d < 2) {
            GMLib.draw_sprite(inst.scr, 0, 0, 0);
        }
        GMLib.draw_set_alpha(inst.l);
        GMLib.draw_set_color(inst.blk);
        GMLib.draw_rectangle(0, 0, 640, 480, false);
        GMLib.draw_sprite_ext(Sprite.get("spr_note_big"), 0, 320, 240, 1, 1, 0, -1, inst.l);
        GMLib.draw_set_alpha(inst.l);
        GMLib.draw_set_valign(0);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_font(Fonts.get("fnt_secondary"));
        GMLib.draw_set_color(inst.blk);

        String str;
        if (Engine.EN.isTouchMode()) {
            str = "Press here to return to playing.";
        } else {
            final Obj_keyboard keys = GMLib.instance(Obj_keyboard.class);
            str = "Press " + key_str(keys.k_pause) + " or " + key_str(keys.k_action) + " to return to playing.";
        }

        // Four 1-pixel offset copies in blk, then the fnt copy on top, give the text an outline.
        GMLib.draw_text(320, 431, str);
        GMLib.draw_text(320, 429, str);
        GMLib.draw_text(321, 430, str);
        GMLib.draw_text(319, 430, str);
        GMLib.draw_set_color(inst.fnt);
        GMLib.draw_text(320, 430, str);
        GMLib.draw_set_valign(1);
        GMLib.draw_set_alpha(inst.t);
            
        GMLib.draw_set_color(inst.blk);
        GMLib.draw_text_ext(320, 241, inst.s, -1, 320);
        GMLib.draw_text_ext(320, 239, inst.s, -1, 320);
        GMLib.draw_text_ext(321, 240, inst.s, -1, 320);
        GMLib.draw_text_ext(319, 240, inst.s, -1, 320);
        GMLib.draw_set_color(inst.fnt);
        GMLib.draw_text_ext(320, 240, inst.s, -1, 320);
            
        final Sprite spr = Sprite.get("spr_journal_arrows");
        // The left arrow shows only when a previous page exists, and the right arrow only before
        // the last page.
        if (inst.c > 0) {
            GMLib.draw_sprite_ext(spr, 1, 80 + inst.n, 240, inst.p * 2, inst.p * 2, 0, -1, inst.l);
        }
        if (inst.c < inst.amt - 1) {
            GMLib.draw_sprite_ext(spr, 0, 560 - inst.n, 240, inst.r * 2, inst.r * 2, 0, -1, inst.l);
        }
    }

    /**
     * Steps the journal page with key repeat. keyX counts frames held: positive for right,
     * negative for left. Pressing both keys cancels to 0 and resets the repeat.
     */
    public static void move_journal(final Obj_journal inst) {
        int move = 0;
        if (c_right()) {
            move++;
        }
        if (c_left()) {
            move--;
        }
        if (move > 0) {
            inst.keyX = Math.max(1, inst.keyX + 1);
        } else if (move < 0) {
            inst.keyX = Math.min(-1, inst.keyX - 1);
        }
        else {
            inst.keyX = 0;
        }
        // right movement
        if (inst.keyX % 15 == 1 && inst.c < inst.amt - 1) {
            // At the last page keyX keeps counting but no turn happens until a later multiple
            // lines up.
            GMLib.sound_play("snd_cursor");
            // Right repeat: the first press sets keyX to 1 and turns the page, then keyX jumps to
            // 3. Holding on, keyX reaches 16 (16 % 15 == 1), turns again and jumps to 20. The next
            // turn comes at 31. Each jump grows by 2 up to 12, so the delay between turns shrinks.
            final int keyMove = (inst.keyX / 15) + 1;
            inst.keyX += Math.min(12, keyMove * 2);
            inst.c++;
            inst.e = 1;
            inst.o = 1;
        }
        // left movement
        if (inst.keyX % 15 == -1 && inst.c > 0) {
            GMLib.sound_play("snd_cursor");
            // Java's % keeps the sign, so -1 and -16 give -1 here. keyX / -15 is therefore
            // non-negative. The left jump is capped at 10.
            final int keyMove = (inst.keyX / -15) + 1;
            inst.keyX -= Math.min(10, keyMove * 2);
            inst.c--;
            inst.e = 1;
            inst.i = 1;
        }
    }

    /**
     * Spreads _amt notes evenly from 0 degrees: 8 notes are 45 degrees apart. If _amt is 0 or
     * less, nothing is created. A note with dmg 5 gets alarm 35 and speed 0.5.
     */
    public static void o_msc_burst(final Entity source, final double _dmg, final int _amt) {
        final double dir_dif = 360.0 / _amt;
        double dir = 0;
        for (int p = 0; p < _amt; p++) {
            final Obj_bursting_music inst = GMLib.instance_create(source.x, source.y, Obj_bursting_music.class);
            // dmg must be set before the alarm and speed, which are derived from it.
            inst.dmg = _dmg;
            inst.alarm[0] = GMLib.round(inst.dmg * 7);
            inst.setDirSp(dir, inst.dmg / 10);
            dir += dir_dif;
        }
    }

    public static void o_can(final Entity source, final double sp, final double dir, final double _dmg) {
        GMLib.sound_play("snd_brass");
        final Obj_cannon_music inst = GMLib.instance_create(source.x, source.y, Obj_cannon_music.class);
        inst.setDirSp(dir, sp);
        inst.dmg = _dmg;
    }

    public static void o_carrot_tommy(final double x, final double y, final int amt, final double sp) {
        for (int p = 0; p < amt; p++) {
            final Obj_carrot_tommy inst = GMLib.instance_create(x, y, Obj_carrot_tommy.class);
            // The cast keeps integer division from making every angle 0. With amt 4 the angles are
            // 0, 90, 180 and 270.
            inst.image_angle = 360 * (p / (double)amt);
            inst.setDirSp(inst.image_angle, sp);
            inst.image_single(GMLib.choose(0, 1));
            // Lifetime scales with speed: sp 4 gives alarm 10.
            inst.alarm[0] = GMLib.floor(sp * 2.5);
        }
    }

    public static void o_jo1(final int amt, double x, double y, final Random r) {
        for (int q = 0; q < amt; q++) {
        	
            final Obj_jo1_attack jo = GMLib.instance_create(x, y, Obj_jo1_attack.class);
            double dir = 0;
            if (GMLib.instance_exists(Obj_jobro_overlook.class)) {
                // While the overlook exists, directions are whole degrees in the lower
                // half-circle. Otherwise any real angle in [0, 360) is possible.
                dir = r.nextInt(180) + 180; // 180-359
            } else {
                dir = r.nextDouble() * 360;
            }
            jo.setDirection(dir);
            jo.ang = dir;
        }
    }
    
    public static void o_jo2(final int amt, double x, double y) {
        for (int q = 0; q < amt; q++) {
            GMLib.instance_create(x, y, Obj_jo2_attack.class);
        }
    }
    
    public static void o_jo3(final double x, final double y) {
        GMLib.instance_create(x, y, Obj_jo3_attack.class);
    }
    
    /**
     * Chooses the homing shot's column from how many jobros survive. amt 0 leaves column 0.
     */
    public static void o_jo_homing(final Obj_jobro_overlook ref, final int mode, final double x, final double y, final int id) {
    	int amt = 0;
    	boolean jo1 = GMLib.instance_exists(Obj_jo1.class);
        if (jo1) {
            amt++;
        }
        boolean jo2 = GMLib.instance_exists(Obj_jo2.class);
        if (jo2) {
            amt++;
        }
        boolean jo3 = GMLib.instance_exists(Obj_jo3.class);
        if (jo3) {
            amt++;
        }
        int column = 0;
        // 3 jobros left
        if (amt == 3) {
            if (mode == 0) {
                // With all three alive, mode picks one of two columns. Any other mode keeps column
                // 0.
                column = ref.homingRNG.nextInt(2) + 1; // 1-2
            }
            if (mode == 1) {
                column = ref.homingRNG.nextInt(2) * 2; // 0, 2
            }
            if (mode == 2) {
                column = ref.homingRNG.nextInt(2); // 0-1
            }
        }
        // 2 jobros left
        if (amt == 2) {
            // With two alive, the shot takes another survivor's column. If both checks pass, the
            // later one wins.
            if (id == 1) {
                if (jo2) {
                    column = ref.jo2_col;
                }
                if (jo3) {
                    column = ref.jo3_col;
                }
            }
            if (id == 2) {
                if (jo1) {
                    column = ref.jo1_col;
                }
                if (jo3) {
                    column = ref.jo3_col;
                }
            }
            if (id == 3) {
                if (jo2) {
                    column = ref.jo2_col;
                }
                if (jo1) {
                    column = ref.jo1_col;
                }
            }
        }
        // 1 jobro left
        if (amt == 1) {
            // With one alive, the shot uses the caller's own column.
            if (id == 1) {
                column = ref.jo1_col;
            }
            if (id == 2) {
                column = ref.jo2_col;
            }
            if (id == 3) {
                column = ref.jo3_col;
            }
        }
        final Obj_jo_homing inst = GMLib.instance_create(x, y, Obj_jo_homing.class);
        inst.c = jo_color(column);
        // Column 0 plays "snd_jo1", so columns map to sounds 1 to 3.
        GMLib.sound_play("snd_jo" + (column + 1));
        inst.i = column;
    }
}
