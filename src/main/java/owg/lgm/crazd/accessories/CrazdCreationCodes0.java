/*
 * Sets up a room from its name. runCreationCode matches the name in one string switch. On a match
 * it writes settings into the shared CrazdGlobals.global object, creates or destroys instances
 * through GMLib, calls CrazdScripts helpers and returns true; an unmatched name returns false and
 * changes nothing. Most outdoor rooms write one fixed group of fields (ground_color, wind_dir,
 * rain_speed, rain_exist, rain_time, bg_col, bg_img and trackSet) and then call CrazdScripts.stage
 * with a constant or raw number, while other rooms write only trackSet, ground_color or a few
 * flags. The globals outlive any single call, so a field that a case leaves alone keeps the value
 * the previous room gave it. rm_warn and rm_menu destroy the character and HUD instances, and
 * rm_prepare creates one of each, so these three rooms decide whether those instances exist.
 */
package owg.lgm.crazd.accessories;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_tut1_active;
import owg.lgm.crazd.collisions.Obj_tut2_active;
import owg.lgm.crazd.collisions.Obj_tut3_active;
import owg.lgm.crazd.collisions.Obj_tut4_active;
import owg.lgm.crazd.collisions.Obj_tut5_active;
import owg.lgm.crazd.collisions.Obj_tut6_active;
import owg.lgm.crazd.enemies.Obj_upghost_burst;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.etc.Obj_tele_warp;
import owg.lgm.crazd.etc.Obj_warp;
import owg.lgm.crazd.hud.Obj_background;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_foreground;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.crazd.scenery.Obj_liquid;
import owg.lgm.crazd.scenery.Obj_liquid_bottom;
import owg.lgm.crazd.scenery.Obj_liquid_downleft;
import owg.lgm.crazd.scenery.Obj_liquid_left;
import owg.lgm.crazd.scenery.Obj_liquid_upleft;
import owg.lgm.crazd.scenery.Obj_liquidtop;
import owg.lgm.util.DSGrid;

/**
 * Holds one static method and no state of its own. Everything it changes lives in
 * CrazdGlobals.global or in the instance lists that GMLib manages, so running the same room name
 * twice repeats every write, every instance_create and every destroy.
 */
public class CrazdCreationCodes0 {
    /**
     * Takes the exact room name and returns true when any case matched, even cases that leave
     * early. Java string switches compare case-sensitively, so "RM_MENU" reaches the default and
     * returns false. A null roomName makes the switch throw a NullPointerException before any case
     * runs.
     */
    public static boolean runCreationCode(String roomName) {
        // A list of case labels shares one body, and every body ends in a return (the tutorial
        // body returns from each branch of its inner switch). Control therefore never falls from
        // one room's setup into the next; a new case added without a return would run the body
        // below it as well.
        switch (roomName) {
            case "rm_tutorial2":
                // Only the track set is written here: no stage call and no weather or background
                // fields, so those keep whatever the previous room left. The value 23 is the same
                // track set the rm_N_25 tutorial rooms use further down.
                CrazdGlobals.global.trackSet = 23;
                return true;
            case "rm_menu":
                // The menu picks track set 37 and raises to_play before clearing instances, so
                // both flags are set even when there is nothing to destroy.
                CrazdGlobals.global.trackSet = 37;
                CrazdGlobals.global.to_play = true;
                // These seven destroy loops cover exactly the seven classes rm_prepare creates,
                // and rm_warn repeats them in the same order. A class added to what rm_prepare
                // creates needs a matching loop in both places to be cleared.
                for (Obj_cha obj_cha : GMLib.instances(Obj_cha.class)) {
                    obj_cha.destroy();
                }
                for (Obj_background obj_background : GMLib.instances(Obj_background.class)) {
                    obj_background.destroy();
                }
                for (Obj_foreground obj_foreground : GMLib.instances(Obj_foreground.class)) {
                    obj_foreground.destroy();
                }
                for (Obj_crazy obj_crazy : GMLib.instances(Obj_crazy.class)) {
                    obj_crazy.destroy();
                }
                for (Obj_show_where obj_show_where : GMLib.instances(Obj_show_where.class)) {
                    obj_show_where.destroy();
                }
                for (Obj_pants obj_pants : GMLib.instances(Obj_pants.class)) {
                    obj_pants.destroy();
                }
                for (Obj_teleport obj_teleport : GMLib.instances(Obj_teleport.class)) {
                    obj_teleport.destroy();
                }
                return true;
            case "rm_warn":
                // The warning room first clears the same seven classes as the menu. It then resets
                // music, creates a new music player, rebuilds the hubolgordon grid, runs
                // init_storage and resets both coin counters, in that order.
                for (Obj_cha obj_cha : GMLib.instances(Obj_cha.class)) {
                    obj_cha.destroy();
                }
                for (Obj_background obj_background : GMLib.instances(Obj_background.class)) {
                    obj_background.destroy();
                }
                for (Obj_foreground obj_foreground : GMLib.instances(Obj_foreground.class)) {
                    obj_foreground.destroy();
                }
                for (Obj_crazy obj_crazy : GMLib.instances(Obj_crazy.class)) {
                    obj_crazy.destroy();
                }
                for (Obj_show_where obj_show_where : GMLib.instances(Obj_show_where.class)) {
                    obj_show_where.destroy();
                }
                for (Obj_pants obj_pants : GMLib.instances(Obj_pants.class)) {
                    obj_pants.destroy();
                }
                for (Obj_teleport obj_teleport : GMLib.instances(Obj_teleport.class)) {
                    obj_teleport.destroy();
                }
                // Only players whose set flag is still false are changed, and the flag is raised
                // first, so a given player goes through this block at most once even if the room
                // runs again. pxt_stop is called only while pxPlay is true. Whether or not that
                // call happens, the player's alarm[6] is set to 3.
                for (Obj_music_player obj_music_player : GMLib.instances(Obj_music_player.class)) {
                    if (!obj_music_player.set) {
                        obj_music_player.set = true;
                        if (CrazdGlobals.global.pxPlay) {
                            CrazdScripts.pxt_stop();
                        }
                        obj_music_player.alarm[6] = 3;
                    }
                }
                // vars[13] becomes 1 before musicPrepare runs, and both happen before the new
                // Obj_music_player is created at (0, 0). The loop above has already finished by
                // then, so the new player never has its set flag raised or its alarm armed by that
                // loop.
                CrazdGlobals.global.vars[13] = 1;
                CrazdScripts.musicPrepare();
                GMLib.instance_create(0, 0, Obj_music_player.class);
                // These two writes leave the music state opposite to the menu's: trackSet -1
                // against 37, and to_play false against true.
                CrazdGlobals.global.trackSet = -1;
                CrazdGlobals.global.to_play = false;
                // A new 41 by 27 grid replaces the previous one each time this room runs. The
                // loops write columns 1 to 40 and rows 1 to 26 only, so column 0 and row 0 are
                // never set here. Every other cell ends up as 1.0 when the matching image file
                // exists and 0.0 when it does not.
                CrazdGlobals.global.hubolgordon = new DSGrid(41, 27);
                for (int i = 1; i < 41; i++) {
                    for (int j = 1; j < 27; j++) {
                        // The path is built from the two loop counters with no padding. For
                        // example, i = 3 and j = 12 check "files/CRAZ'D BGs/bg3_12.PNG". A full
                        // run makes 40 × 26 = 1040 file checks.
                        if (GMLib.file_exists("files/CRAZ'D BGs/bg" + i + "_" + j + ".PNG", false)) {
                            CrazdGlobals.global.hubolgordon.set(i, j, 1.0d);
                        } else {
                            CrazdGlobals.global.hubolgordon.set(i, j, 0.0d);
                        }
                    }
                }
                // Storage is initialised only after the grid is complete. Both coin counters are
                // then set to -1, overwriting whatever the last session left.
                CrazdScripts.init_storage();
                CrazdGlobals.global.coinage = -1;
                CrazdGlobals.global.coinload = -1;
                return true;
            case "rm_prepare":
                // init_vars runs before any of the instances below exist. Exactly one instance of
                // each of the seven classes that the menu and warning rooms destroy is then
                // created: the character at (528, 32) and the rest at the origin.
                CrazdScripts.init_vars();
                GMLib.instance_create(528, 32, Obj_cha.class);
                GMLib.instance_create(0, 0, Obj_background.class);
                GMLib.instance_create(0, 0, Obj_foreground.class);
                GMLib.instance_create(0, 0, Obj_crazy.class);
                GMLib.instance_create(0, 0, Obj_show_where.class);
                // instance_create hands back the new Obj_pants, so its alarm[5] is set to 2 on
                // that same object without a separate lookup.
                GMLib.instance_create(0, 0, Obj_pants.class).alarm[5] = 2;
                GMLib.instance_create(0, 0, Obj_teleport.class);
                CrazdGlobals.global.trackSet = -1;
                // room_goto_next is the last call, made after all seven instances exist and
                // trackSet is -1. Anything this preparation step must do has to come before it.
                GMLib.room_goto_next();
                return true;
            // The six tutorial rooms share one body. It writes every weather and background field,
            // so no wind or rain carries over from an earlier room.
            case "rm_2_25":
            case "rm_3_25":
            case "rm_6_25":
            case "rm_4_25":
            case "rm_5_25":
            case "rm_1_25":
                // The fourth tutorial room uses jungle-coloured ground
                CrazdGlobals.global.ground_color = roomName.equals("rm_4_25") ? CrazdConstants.c_jungle : -1;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                // bg_img 25 is written only by these tutorial rooms, while bg_col -1 is shared
                // with the race rooms further down.
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.trackSet = 23;
                // stage receives c_tut in all six rooms, whatever ground colour was picked above.
                CrazdScripts.stage(CrazdConstants.c_tut);
                // A nonzero vars[18] ends setup here and leaves every Obj_tutN_active instance in
                // the room. Only when vars[18] is 0 does the inner switch remove the one class
                // matching the current room, for example Obj_tut3_active when the room is rm_3_25.
                if (CrazdGlobals.global.vars[18] != 0) {
                    return true;
                }
                // The six rooms share the outer body, so the name is switched on again to pick the
                // single class to destroy.
                switch (roomName) {
                    case "rm_1_25":
                        GMLib.instance_destroy_all(Obj_tut1_active.class);
                        return true;
                    case "rm_2_25":
                        GMLib.instance_destroy_all(Obj_tut2_active.class);
                        return true;
                    case "rm_3_25":
                        GMLib.instance_destroy_all(Obj_tut3_active.class);
                        return true;
                    case "rm_4_25":
                        GMLib.instance_destroy_all(Obj_tut4_active.class);
                        return true;
                    case "rm_5_25":
                        GMLib.instance_destroy_all(Obj_tut5_active.class);
                        return true;
                    case "rm_6_25":
                        // rm_6_25 is the only tutorial room that also removes every Obj_warp,
                        // under the same vars[18] == 0 condition.
                        GMLib.instance_destroy_all(Obj_tut6_active.class);
                        GMLib.instance_destroy_all(Obj_warp.class);
                        return true;
                    default:
                        return true;
                }
            // Each room from here that writes weather sets all seven fields: ground_color,
            // wind_dir, rain_speed, rain_exist, rain_time, bg_col and bg_img. A room entered from
            // a rainy one therefore starts with exactly the rain this case gives it. rm_15_16 is
            // the only case that uses bg_img 4.
            case "rm_15_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                // make_color_rgb takes red, green and blue in that order. The triple (16, 152,
                // 231) recurs in many later cases, so changing that shade means editing each of
                // them.
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(0, 170, 255);
                CrazdGlobals.global.bg_img = 4;
                CrazdGlobals.global.trackSet = 1;
                CrazdScripts.stage(CrazdConstants.c_grass);
                return true;
            case "rm_17_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                // rm_17_16 and rm_18_16 differ only in rain_speed (7 against 4), rain_time (30
                // against 40) and bg_col. Both write ground_color c_grass but call stage with
                // c_alley, which shows that ground_color and the stage argument are set
                // independently.
                CrazdGlobals.global.wind_dir = 3.0d;
                CrazdGlobals.global.rain_speed = 7.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 30;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(4, 169, 247);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(CrazdConstants.c_alley);
                return true;
            case "rm_18_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 3.0d;
                CrazdGlobals.global.rain_speed = 4.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 40;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(8, 161, 239);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(CrazdConstants.c_alley);
                return true;
            case "rm_19_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 1;
                // This room also stages c_alley with grass ground, but with no wind or rain and
                // with track set 1.
                CrazdScripts.stage(CrazdConstants.c_alley);
                return true;
            case "rm_20_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                // jhabibi is raised only in rm_20_16, and no case in this method sets it back to
                // false. After this room it stays true for every later call here.
                CrazdGlobals.global.jhabibi = true;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                // Track set 9 with stage c_jungle is the pairing used by the jungle rooms down to
                // rm_27_20. Most of them write identical values. rm_20_16 also sets jhabibi,
                // rm_22_16 adds rain, and rm_27_17 writes c_jungle ground instead of c_grass.
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            // This group and rm_24_15 only set track set 1 and pass the raw number -8388608 to
            // stage; that is the same number most rainy rooms in the rm_12 to rm_16 range write to
            // ground_color. No weather or background field is written, so those keep the previous
            // room's values.
            case "rm_18_15":
            case "rm_19_15":
            case "rm_20_15":
            case "rm_21_15":
            case "rm_22_15":
            case "rm_23_15":
            case "rm_17_15":
                CrazdGlobals.global.trackSet = 1;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_21_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_22_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                // This is the only negative rain_speed in this method. Combined with rain_exist
                // true and rain_time 8, it is the only rainy room in the track set 9 group.
                CrazdGlobals.global.rain_speed = -12.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 8;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_23_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_24_17":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_24_18":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_24_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_25_18":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            // This body is the same as the rm_17_15 group's but sits in its own case, so a change
            // to one does not reach the other.
            case "rm_24_15":
                CrazdGlobals.global.trackSet = 1;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_25_19":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_26_19":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_27_17":
                // rm_27_17 is the one track set 9 room whose ground_color is c_jungle rather than
                // c_grass. Its stage argument is c_jungle, the same as its neighbours.
                CrazdGlobals.global.ground_color = CrazdConstants.c_jungle;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_27_18":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            // rm_28_18 and rm_28_19 share this body, so any edit here applies to both rooms.
            case "rm_28_18":
            case "rm_28_19":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_29_19":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_26_18":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            // This room is the only one that writes bg_img 0, and the only one that sets bg_col
            // from the literal -256 rather than through make_color_rgb. Its wind, rain and stage
            // values follow the same rainy pattern as the rooms after it.
            case "rm_15_15":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -4.0d;
                CrazdGlobals.global.rain_speed = 7.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 8;
                CrazdGlobals.global.bg_col = -256;
                CrazdGlobals.global.bg_img = 0;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_14_15":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -5.0d;
                CrazdGlobals.global.rain_speed = 8.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 7;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(20, 245, 245);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_13_14":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -3.0d;
                CrazdGlobals.global.rain_speed = 8.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 8;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(5, 250, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_14_14":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -3.0d;
                CrazdGlobals.global.rain_speed = 8.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 8;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(5, 250, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            // The rainy rooms in this stretch vary rain_speed and rain_time per room; here
            // rain_speed 4 comes with rain_time 16, while rm_13_16 pairs 11 with 5. Each pair is
            // set on its own, with no formula linking them.
            case "rm_12_15":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -4.0d;
                CrazdGlobals.global.rain_speed = 4.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 16;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(45, 230, 235);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            // rm_12_16 and rm_13_15 share this body, so both rooms get wind -6, rain_speed 9 and
            // rain_time 6. A change here affects both.
            case "rm_12_16":
            case "rm_13_15":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -6.0d;
                CrazdGlobals.global.rain_speed = 9.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 6;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(25, 240, 245);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_13_16":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -7.0d;
                CrazdGlobals.global.rain_speed = 11.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 5;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(15, 220, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_15_14":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -2.0d;
                CrazdGlobals.global.rain_speed = 9.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 8;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(0, 230, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            // rm_15_17 is the only case with ground_color -8355712 and bg_img 5. Its rain_speed of
            // 20 equals rm_14_16's, the highest in this method, and it stages c_grass despite the
            // rainy track set 2.
            case "rm_15_17":
                CrazdGlobals.global.ground_color = -8355712;
                CrazdGlobals.global.wind_dir = -8.0d;
                CrazdGlobals.global.rain_speed = 20.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 6;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(0, 115, 255);
                CrazdGlobals.global.bg_img = 5;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(CrazdConstants.c_grass);
                return true;
            case "rm_16_15":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -1.0d;
                CrazdGlobals.global.rain_speed = 6.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 10;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(25, 240, 240);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                // The weather for this room is already written before this check, so it applies
                // either way. A nonzero vars[54] keeps the liquid instances. When vars[54] is 0,
                // all six liquid classes are cleared, one instance_destroy_all call per class.
                if (CrazdGlobals.global.vars[54] != 0) {
                    return true;
                }
                GMLib.instance_destroy_all(Obj_liquidtop.class);
                GMLib.instance_destroy_all(Obj_liquid_bottom.class);
                GMLib.instance_destroy_all(Obj_liquid_left.class);
                GMLib.instance_destroy_all(Obj_liquid_upleft.class);
                GMLib.instance_destroy_all(Obj_liquid_downleft.class);
                GMLib.instance_destroy_all(Obj_liquid.class);
                return true;
            case "rm_14_16":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 20.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 9;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(10, 200, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_16_14":
                CrazdGlobals.global.ground_color = -8388608;
                CrazdGlobals.global.wind_dir = -1.0d;
                CrazdGlobals.global.rain_speed = 5.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 12;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(30, 235, 240);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                // The two if tests are exact opposites, so exactly one runs. When z_press is
                // false, two Obj_block instances go at x 352, at y 240 and y 272, one 32 units
                // above the other. When it is true, the up-block row below is laid instead.
                if (!CrazdGlobals.global.z_press) {
                    GMLib.instance_create(352, 240, Obj_block.class);
                    GMLib.instance_create(352, 272, Obj_block.class);
                }
                if (CrazdGlobals.global.z_press) {
                    // A row of up-blocks from the left edge up to x = 320
                    for (int x = 0; x != 352; x += 32) {
                        // x takes 0, 32, … 320, which is 352 / 32 = 11 up-blocks, all at y 304.
                        // The != test stops only because 352 is a multiple of the step 32.
                        GMLib.instance_create((double) x, 304, Obj_upblock.class);
                    }
                }
                // Here stage is called after the blocks have been created, whereas the other rainy
                // rooms call it right after their settings.
                CrazdScripts.stage(-8388608);
                return true;
            case "rm_17_14":
                // The asylum rooms use track set 14 and stage c_asylum. Some of them also set
                // to_play to true after stage; others leave to_play alone, so entering one of
                // those keeps the flag from the room before.
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                CrazdGlobals.global.to_play = true;
                return true;
            case "rm_18_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                CrazdGlobals.global.to_play = true;
                return true;
            case "rm_16_17":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 4.0d;
                CrazdGlobals.global.rain_speed = 12.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 12;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(0, 145, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(CrazdConstants.c_grass);
                return true;
            case "rm_16_16":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 2.0d;
                CrazdGlobals.global.rain_speed = 10.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 20;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(0, 165, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(CrazdConstants.c_grass);
                return true;
            case "rm_17_17":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 6.0d;
                CrazdGlobals.global.rain_speed = 14.0d;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 10;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(0, 135, 255);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 2;
                CrazdScripts.stage(CrazdConstants.c_grass);
                return true;
            // These six rooms share one body and raise to_play after stage, like rm_17_14 and
            // rm_18_14.
            case "rm_23_13":
            case "rm_22_13":
            case "rm_21_13":
            case "rm_20_13":
            case "rm_19_13":
            case "rm_19_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                CrazdGlobals.global.to_play = true;
                return true;
            // rm_20_14 writes the same settings as the group above but does not touch to_play. The
            // same holds for rm_22_14, rm_23_14, rm_24_14, rm_25_14 to rm_28_14, rm_29_13 to
            // rm_31_13 and rm_29_14.
            case "rm_20_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_21_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                // rm_21_14 sits between two rooms that leave to_play unchanged, yet it raises the
                // flag itself.
                CrazdGlobals.global.to_play = true;
                return true;
            case "rm_22_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_23_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            // rm_24_13 and rm_25_13 share a body that raises to_play, unlike rm_24_14 just below.
            case "rm_24_13":
            case "rm_25_13":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                CrazdGlobals.global.to_play = true;
                return true;
            case "rm_24_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_25_14":
            case "rm_26_14":
            case "rm_27_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_28_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_29_13":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_30_13":
            case "rm_31_13":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_29_14":
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            // These nine rooms call kill_rexy first, then write only ground_color and trackSet
            // before stage, and so do rm_badend and the rm_32 to rm_35 group below. Wind, rain and
            // background fields are not reset in any of them.
            case "rm_28_11":
            case "rm_28_12":
            case "rm_29_12":
            case "rm_28_10":
            case "rm_29_10":
            case "rm_30_10":
            case "rm_31_10":
            case "rm_31_12":
            case "rm_30_12":
                CrazdScripts.kill_rexy();
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            case "rm_28_17":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_27_19":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            case "rm_27_20":
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
                return true;
            // Eight race rooms share this body. paper_town becomes true here and in rm_30_21, and
            // no case in this method sets it back to false.
            case "rm_25_21":
            case "rm_24_21":
            case "rm_23_21":
            case "rm_22_21":
            case "rm_26_21":
            case "rm_27_21":
            case "rm_28_21":
            case "rm_29_21":
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(CrazdConstants.c_race);
                return true;
            // rm_30_21 writes the same race-room settings as the group above, then adds one
            // Obj_tele_warp at (352, 320).
            case "rm_30_21":
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0.0d;
                CrazdGlobals.global.rain_speed = 0.0d;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(CrazdConstants.c_race);
                // The warp is built with new rather than through instance_create, and all its
                // fields are assigned before createEvent is called. The create event therefore
                // runs with these values already in place.
                Obj_tele_warp obj_tele_warp = new Obj_tele_warp(352.0d, 320.0d);
                // dar is true only when race_man is above 3. For example, a race_man of 4 gives
                // true and 3 gives false.
                obj_tele_warp.dar = CrazdGlobals.global.race_man > 3;
                obj_tele_warp.a0 = 22;
                obj_tele_warp.a1 = 21;
                obj_tele_warp.a2 = "rm_22_21";
                obj_tele_warp.a3 = -1;
                obj_tele_warp.a4 = 320;
                obj_tele_warp.a5 = 160;
                obj_tele_warp.createEvent();
                return true;
            // The graveyard rooms only set track set 18 and call stage with c_graveyard. Apart
            // from rain_exist in rm_26_24 and rm_25_23, no weather or background field is written
            // in them.
            case "rm_24_24":
            case "rm_25_24":
                CrazdGlobals.global.trackSet = 18;
                CrazdScripts.stage(CrazdConstants.c_graveyard);
                return true;
            case "rm_24_23":
                CrazdGlobals.global.trackSet = 18;
                CrazdScripts.stage(CrazdConstants.c_graveyard);
                // At level 0 the room is left as loaded. At any other level, the Obj_upghost_burst
                // found at (184, 464) is destroyed; this is the only position lookup in this
                // method.
                if (CrazdGlobals.global.level == 0) {
                    return true;
                }
                Entity.instance_position(184.0d, 464.0d, Obj_upghost_burst.class, null).destroy();
                return true;
            case "rm_26_23":
                CrazdGlobals.global.trackSet = 18;
                CrazdScripts.stage(CrazdConstants.c_graveyard);
                return true;
            case "rm_26_24":
                CrazdGlobals.global.trackSet = 18;
                CrazdScripts.stage(CrazdConstants.c_graveyard);
                // rain_exist is cleared after stage, so this room ends with it false even if stage
                // set it.
                CrazdGlobals.global.rain_exist = false;
                return true;
            case "rm_25_23":
                CrazdGlobals.global.trackSet = 18;
                CrazdScripts.stage(CrazdConstants.c_graveyard);
                // The same rain_exist rule applies as in rm_26_24: it is written after stage, so
                // the false value is the one that remains.
                CrazdGlobals.global.rain_exist = false;
                return true;
            // rm_badend uses the asylum setup with track set 52, a value no other case here uses.
            case "rm_badend":
                CrazdScripts.kill_rexy();
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.trackSet = 52;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            // Thirteen rooms in the rm_32 to rm_35 range share this body, which is the same as the
            // rm_28_11 group's.
            case "rm_33_10":
            case "rm_33_7":
            case "rm_33_9":
            case "rm_32_10":
            case "rm_33_6":
            case "rm_32_6":
            case "rm_32_9":
            case "rm_34_7":
            case "rm_35_7":
            case "rm_34_9":
            case "rm_32_7":
            case "rm_35_9":
            case "rm_35_8":
                CrazdScripts.kill_rexy();
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.trackSet = 14;
                CrazdScripts.stage(CrazdConstants.c_asylum);
                return true;
            default:
                // Any name not listed above lands here: the method returns false with no global
                // changed and no instance created or destroyed.
                return false;
        }
    }

}
