/*
 * Sets up shared game state for a creation-code name such as rm_1_5. A single switch over exact
 * names writes a fixed group of fields on the shared CrazdGlobals.global object: ground_color,
 * wind_dir, the rain fields, bg_col, bg_img, trackSet and several boolean flags. Most cases then
 * pass a colour value to CrazdScripts.stage, and a few also create or destroy instances through
 * GMLib. Every listed name returns true, and any other name falls to default and returns false, so
 * the caller learns whether this table handled it. All state lives in that one shared object, so a
 * field a case does not assign keeps whatever was there before the call, and the order of calls
 * shapes the final state.
 */
package owg.lgm.crazd.accessories;

import owg.lgm.GMLib;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_taco_block;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_balloon;
import owg.lgm.crazd.hud.Obj_background;

/**
 * Keeps no state of its own. Its one static method is the whole table, and every value it writes
 * lands on CrazdGlobals.global, so two calls with different names overwrite each other's fields.
 */
public class CrazdCreationCodes1 {
    /**
     * Dispatches with Java's String switch, which matches by hash code and then equals, so letter
     * case and spacing must match exactly. A null argument throws NullPointerException at the
     * switch before any field is touched. Each listed name runs its block once and returns true
     * from inside its own case. An unlisted name changes nothing and returns false. Calling again
     * with the same name rewrites the same values, but it also repeats any instance creation or
     * destruction that case performs.
     */
    public static boolean runCreationCode(String creationCode) {
        // Java rejects duplicate case labels at compile time, so each name can reach only one
        // block. Adding a name that is already listed stops the build rather than shadowing the
        // earlier entry. Label order has no effect on which block a name reaches.
        switch (creationCode) {

            // The names rm_1_5 to rm_6_7 share one template: the four wind and rain fields
            // cleared, bg_col -1, bg_img 24, fire true, trackSet 31, and c_sky passed to stage.
            // Within this run only ground_color and a trailing balloon cleanup vary. rm_1_5 and
            // rm_3_7 to rm_6_7 use c_grass for ground_color, and the others use c_sky.
            case "rm_1_5": {
                // ground_color and the stage argument are separate values: here ground_color is
                // c_grass while stage still gets c_sky. Editing one never changes the other, and
                // the same split appears in several later cases.
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                // Every full-template case resets wind_dir, rain_speed, rain_exist and rain_time
                // together, so none of the four carries over from a state where rain_exist was
                // true. The short cases further down skip this reset and inherit all four.
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                // bg_col is either -1, as here, or a value built by GMLib.make_color_rgb; no other
                // kind of value is assigned to it in this method.
                CrazdGlobals.global.bg_col = -1;
                // bg_img 24 is shared by this run, the trackSet 16 cases and rm_34_23. Other cases
                // use 1, 6 through 23, or 25.
                CrazdGlobals.global.bg_img = 24;
                // fire is written true here and in many later cases. Within this method only
                // rm_35_23 writes false, and many cases leave it untouched. So after any of these
                // names it stays true through later calls that do not assign it.
                CrazdGlobals.global.fire = true;
                // trackSet 31 is used by this run only. No other case in the switch assigns it.
                CrazdGlobals.global.trackSet = 31;
                // stage runs after all the fields above are written. If it reads any of them, it
                // sees this case's values rather than those left before the call. New assignments
                // belong above this line unless they are meant to apply only after stage.
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            // The return sits outside the braces but still inside the case, so control leaves the
            // method here and never falls into the next label. Any new step for this name must go
            // above it.
            return true;

            // Same values as rm_1_5 except ground_color, which is c_sky. Of the rm_N_5 and rm_N_6
            // names in this run, only those with N equal to 1 skip the balloon cleanup.
            case "rm_1_6": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            return true;

            // Field for field the same as rm_1_6. Among the rm_N_7 names of this run, rm_1_7 and
            // rm_2_7 pair c_sky with ground_color. rm_3_7 to rm_6_7 use c_grass instead.
            case "rm_1_7": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            return true;

            // First case of the run that ends with an Obj_balloon cleanup. Every rm_N_5 and rm_N_6
            // name with N from 2 to 6 carries it, ten cases in all.
            case "rm_2_5": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                // The balloon cleanup comes after stage, so it also covers any Obj_balloon
                // instances created during that call. Moving it above stage would leave such
                // instances in place.
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            // Matches rm_2_5 exactly, including the cleanup after stage. The pair rm_N_5 and
            // rm_N_6 stays identical for every N from 2 to 6.
            case "rm_2_6": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            // No balloon cleanup: none of the rm_N_7 names in this run touch Obj_balloon, whether
            // their ground_color is c_sky or c_grass.
            case "rm_2_7": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            return true;

            // Same as rm_2_5. The shared values are written out in each block rather than drawn
            // from one place, so a change to the template has to be repeated in every block of
            // this run.
            case "rm_3_5": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            // Identical to rm_3_5, cleanup included.
            case "rm_3_6": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            // First of the four rm_N_7 names, N from 3 to 6, that pair a c_grass ground_color with
            // the c_sky stage argument, as rm_1_5 does.
            case "rm_3_7": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            return true;

            // Same as rm_3_5 and rm_3_6; rm_4_5 and rm_4_6 repeat that pair unchanged.
            case "rm_4_5": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            case "rm_4_6": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            // Matches rm_3_7: c_grass ground_color, no balloon cleanup.
            case "rm_4_7": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            return true;

            // Another copy of the cleanup variant; rm_5_6 below is the same.
            case "rm_5_5": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            case "rm_5_6": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            // c_grass variant without cleanup, as in rm_3_7 and rm_4_7.
            case "rm_5_7": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            return true;

            // rm_6_5 and rm_6_6 are the last of the ten cases with the Obj_balloon cleanup.
            case "rm_6_5": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            case "rm_6_6": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_sky;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
                GMLib.instance_destroy_all(Obj_balloon.class);
            }
            return true;

            // Last case that uses trackSet 31. The next group replaces almost every value in the
            // template.
            case "rm_6_7": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 31;
                CrazdScripts.stage(CrazdConstants.c_sky);
            }
            return true;

            // The nine names rm_18_7 through rm_18_13 in this stretch, including the three rm_17
            // names, share one template: ground_color c_asylum, the wind and rain fields cleared,
            // bg_img 1, trackSet 28, stage given c_spinner, and to_play set true. None of them
            // writes fire, so fire keeps its value from before the call.
            case "rm_18_7": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                // make_color_rgb builds one colour from red 16, green 152 and blue 231. This same
                // triple is used by every case whose bg_col is neither -1 nor the 100, 70, 10
                // triple, so changing this colour means editing each of those lines.
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                // trackSet 28 appears only in these nine cases.
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                // to_play is written after stage, so stage sees the to_play value that was set
                // before this call, not true. rm_18_17 is the only case here that writes to_play
                // false.
                CrazdGlobals.global.to_play = true;
            }
            return true;

            // Identical to rm_18_7.
            case "rm_18_8": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            case "rm_18_9": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            // The rm_17 labels sit between rm_18_9 and rm_18_10. Because label order has no effect
            // on matching, cases can be regrouped by template without changing behaviour.
            case "rm_17_11": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            case "rm_17_12": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            case "rm_17_13": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            case "rm_18_10": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            case "rm_18_11": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            // No rm_18_12 label appears here, so that exact name reaches default and returns false
            // with no field changed.
            case "rm_18_13": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_asylum;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 28;
                CrazdScripts.stage(CrazdConstants.c_spinner);
                CrazdGlobals.global.to_play = true;
            }
            return true;

            // Breaks from both neighbouring groups. It is the only case that writes trackSet -1
            // and to_play false. Its rain pairs rain_speed 1 with rain_time 120, unlike the fixed
            // pattern of the rm_19_17 to rm_22_17 run that follows.
            case "rm_18_17": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_stone;
                CrazdGlobals.global.wind_dir = 1;
                CrazdGlobals.global.rain_speed = 1;
                CrazdGlobals.global.rain_exist = true;
                // rain_time 120 is the largest rain_time in this method. The next largest is 20,
                // in rm_27_22.
                CrazdGlobals.global.rain_time = 120;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(100, 70, 10);
                CrazdGlobals.global.bg_img = 6;
                // The only negative trackSet value written anywhere in this switch.
                CrazdGlobals.global.trackSet = -1;
                // stage gets c_tree while ground_color was set to c_stone just above, so the two
                // values differ here as well.
                CrazdScripts.stage(CrazdConstants.c_tree);
                CrazdGlobals.global.to_play = false;
            }
            return true;

            // rm_19_17 through rm_22_17 form a series. Each step of one in the first number raises
            // wind_dir and rain_speed by one and lowers rain_time by one. So rain_speed plus
            // rain_time stays 22: 12+10, 13+9, 14+8, 15+7. All four also use trackSet 3.
            case "rm_19_17": {
                // -8355712 is written as a raw literal, both here and as the stage argument,
                // rather than through a CrazdConstants name. A search for a constant will not find
                // these uses.
                CrazdGlobals.global.ground_color = -8355712;
                CrazdGlobals.global.wind_dir = 1;
                CrazdGlobals.global.rain_speed = 12;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 10;
                // The 100, 70, 10 triple is used only here and in rm_18_17. The later steps of the
                // series switch bg_col to -1.
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(100, 70, 10);
                CrazdGlobals.global.bg_img = 7;
                // trackSet 3 belongs to the four rain-series cases only.
                CrazdGlobals.global.trackSet = 3;
                CrazdScripts.stage(-8355712);
            }
            return true;

            // Second step of the series: wind_dir 2, rain_speed 13 and rain_time 9, still summing
            // to 22. bg_img 8 is shared with the fourth step, rm_22_17.
            case "rm_20_17": {
                CrazdGlobals.global.ground_color = -8355712;
                CrazdGlobals.global.wind_dir = 2;
                CrazdGlobals.global.rain_speed = 13;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 9;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 8;
                CrazdGlobals.global.trackSet = 3;
                CrazdScripts.stage(-8355712);
            }
            return true;

            // Writes only trackSet and ground_color before calling stage. wind_dir, the rain
            // fields, bg_col, bg_img and every flag keep their values from before the call. For
            // example, right after rm_22_17 this method leaves rain_exist true, rain_speed 15 and
            // wind_dir 4 in place.
            case "rm_20_19": {
                CrazdGlobals.global.trackSet = 4;
                CrazdGlobals.global.ground_color = -1;
                CrazdScripts.stage(-1);
            }
            return true;

            // The fourteen cases that set paper_town true share one template: ground_color -1,
            // wind and rain cleared, bg_col -1, bg_img 11, trackSet 4, and -1 passed to stage. The
            // one exception is rm_22_18, which uses bg_img 10.
            case "rm_20_20": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                // paper_town is never written false in this method. Once any paper_town case runs,
                // the flag stays true for every later name handled here.
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdGlobals.global.ground_color = -1;
                CrazdScripts.stage(-1);
            }
            return true;

            // Same values as rm_20_20.
            case "rm_20_21": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdGlobals.global.ground_color = -1;
                CrazdScripts.stage(-1);
            }
            return true;

            case "rm_20_24": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdGlobals.global.ground_color = -1;
                CrazdScripts.stage(-1);
            }
            return true;

            // Third step of the rain series: wind_dir 3, rain_speed 14 and rain_time 8, summing to
            // 22. bg_img 9 is used by no other case.
            case "rm_21_17": {
                CrazdGlobals.global.ground_color = -8355712;
                CrazdGlobals.global.wind_dir = 3;
                CrazdGlobals.global.rain_speed = 14;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 8;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 9;
                CrazdGlobals.global.trackSet = 3;
                CrazdScripts.stage(-8355712);
            }
            return true;

            // Same two-field setup as rm_20_19. stage again receives the same -1 just stored in
            // ground_color, and every other field is inherited.
            case "rm_21_19": {
                CrazdGlobals.global.trackSet = 4;
                CrazdGlobals.global.ground_color = -1;
                CrazdScripts.stage(-1);
            }
            return true;

            case "rm_21_20": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            // The standard paper_town setup followed by a conditional barrier. It is the only case
            // in this switch that reads map_c.
            case "rm_21_21": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);

                // block the passage while this map cell is still black
                if (CrazdGlobals.global.map_c.getInt(19, 14) == -16777216) {
                    // Two Obj_block instances are placed at x 384, one at y 208 and one 32 below
                    // at y 240. They are created after stage, so nothing stage does removes them.
                    // Each call made while map_c at (19, 14) still holds -16777216 creates another
                    // pair; any other value there creates none.
                    GMLib.instance_create(384.0, 208.0, Obj_block.class);
                    GMLib.instance_create(384.0, 240.0, Obj_block.class);
                }
            }
            return true;

            // Plain paper_town setup with no barrier check, like the other rm_21 names except
            // rm_21_21.
            case "rm_21_22": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            case "rm_21_23": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            case "rm_21_24": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            // Last step of the rain series: wind_dir 4, rain_speed 15 and rain_time 7, still
            // summing to 22, with bg_img 8 again.
            case "rm_22_17": {
                CrazdGlobals.global.ground_color = -8355712;
                CrazdGlobals.global.wind_dir = 4;
                CrazdGlobals.global.rain_speed = 15;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 7;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 8;
                CrazdGlobals.global.trackSet = 3;
                CrazdScripts.stage(-8355712);
            }
            return true;

            // The only paper_town case whose bg_img is 10 rather than 11. The rest of its values
            // match rm_20_20.
            case "rm_22_18": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 10;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            // Standard paper_town values, unchanged from rm_20_20.
            case "rm_22_19": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            case "rm_22_20": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            case "rm_22_24": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            // rm_23_22 through rm_27_22 set final_area true, pass -12566464 as both ground_color
            // and the stage argument, and use trackSet 24. Their bg_img runs 12, 13, 14, 13, 14.
            // rain_speed plus rain_time is always 30: 20+10, 19+11, 17+13, 14+16, 10+20.
            // rain_speed drops by 1, 2, 3 and then 4 at each step.
            case "rm_23_22": {
                CrazdGlobals.global.ground_color = -12566464;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 20;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 10;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 12;
                // final_area is never written false in this method, so it stays true for later
                // names handled here. Those include the rm_N_25 cases, which write only trackSet.
                CrazdGlobals.global.final_area = true;
                CrazdGlobals.global.trackSet = 24;
                CrazdScripts.stage(-12566464);
            }
            return true;

            // Next to rm_23_22 by name, but a paper_town case. It does not clear final_area, so
            // that flag survives into it if rm_23_22 ran first.
            case "rm_23_23": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            case "rm_23_24": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 11;
                CrazdGlobals.global.paper_town = true;
                CrazdGlobals.global.trackSet = 4;
                CrazdScripts.stage(-1);
            }
            return true;

            // Second final_area step: rain_speed 19, down 1, and rain_time 11, up 1; bg_img 13.
            case "rm_24_22": {
                CrazdGlobals.global.ground_color = -12566464;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 19;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 11;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 13;
                CrazdGlobals.global.final_area = true;
                CrazdGlobals.global.trackSet = 24;
                CrazdScripts.stage(-12566464);
            }
            return true;

            // The rm_N_25 names for N from 24 to 32 write only trackSet 19 and call stage with
            // -16744448. ground_color, the rain fields, bg values and flags all come from before
            // the call. rm_33_25 onward set the full field list instead.
            case "rm_24_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            // rm_N_15 and rm_N_16 for N from 25 to 29 share one template: ground_color and stage
            // argument -16711681, the 16, 152, 231 bg_col, bg_img 1, and trackSet 7. None of them
            // writes a flag.
            case "rm_25_15": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            case "rm_25_16": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            // Writes only trackSet 9 and passes c_jungle to stage, leaving ground_color and the
            // weather fields inherited; rm_26_17 is the same. trackSet 9 is also used by rm_28_20
            // and rm_29_20, which pass c_castle instead.
            case "rm_25_17": {
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
            }
            return true;

            // Third final_area step. rain_speed 17 is two below rm_24_22 and rain_time 13 is two
            // above, keeping the sum at 30. bg_img moves to 14.
            case "rm_25_22": {
                CrazdGlobals.global.ground_color = -12566464;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 17;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 13;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 14;
                CrazdGlobals.global.final_area = true;
                CrazdGlobals.global.trackSet = 24;

                CrazdScripts.stage(-12566464);
            }
            return true;

            case "rm_25_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            case "rm_26_15": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            case "rm_26_16": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            case "rm_26_17": {
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_jungle);
            }
            return true;

            // Fourth step: rain_speed 14 and rain_time 16, a change of three each way, with bg_img
            // back to 13.
            case "rm_26_22": {
                CrazdGlobals.global.ground_color = -12566464;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 14;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 16;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 13;
                CrazdGlobals.global.final_area = true;
                CrazdGlobals.global.trackSet = 24;
                CrazdScripts.stage(-12566464);
            }
            return true;

            case "rm_26_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            case "rm_27_15": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            case "rm_27_16": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            // Last final_area step: rain_speed 10 and rain_time 20, a change of four. This is the
            // largest step in the run, and bg_img is 14.
            case "rm_27_22": {
                CrazdGlobals.global.ground_color = -12566464;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 10;
                CrazdGlobals.global.rain_exist = true;
                CrazdGlobals.global.rain_time = 20;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 14;
                CrazdGlobals.global.final_area = true;
                CrazdGlobals.global.trackSet = 24;
                CrazdScripts.stage(-12566464);
            }
            return true;

            // rm_27_23 and rm_27_24 share ground_color and stage argument -16776961, fire true and
            // trackSet 25, which no other case uses. They differ in bg_img, 15 against 16, and in
            // the taco-block check.
            case "rm_27_23": {
                CrazdGlobals.global.ground_color = -16776961;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 15;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 25;
                CrazdScripts.stage(-16776961);
            }
            return true;

            case "rm_27_24": {
                CrazdGlobals.global.ground_color = -16776961;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 16;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 25;
                // When z_press4 is already true, every Obj_taco_block instance is removed before
                // stage runs. When it is false they stay as placed. The flag is only read here,
                // never changed.
                if (CrazdGlobals.global.z_press4) {
                    GMLib.instance_destroy_all(Obj_taco_block.class);
                }
                CrazdScripts.stage(-16776961);
            }
            return true;

            case "rm_27_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            case "rm_28_15": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            case "rm_28_16": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            // ground_color -8355712 with c_castle passed to stage. rm_29_20 matches this case
            // except that its ground_color is -4144960.
            case "rm_28_20": {
                CrazdGlobals.global.ground_color = -8355712;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_castle);
            }
            return true;

            // rm_28_24, rm_29_24, rm_30_23 and rm_30_24 pass c_gold to stage with ground_color
            // -16711681, fire true and trackSet 26. Their bg_img values are 17, 18, 20 and 19.
            case "rm_28_24": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 17;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 26;
                CrazdScripts.stage(CrazdConstants.c_gold);
            }
            return true;

            case "rm_28_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            case "rm_29_15": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            case "rm_29_16": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 7;
                CrazdScripts.stage(-16711681);
            }
            return true;

            case "rm_29_20": {
                CrazdGlobals.global.ground_color = -4144960;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 9;
                CrazdScripts.stage(CrazdConstants.c_castle);
            }
            return true;

            case "rm_29_24": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 18;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 26;
                CrazdScripts.stage(CrazdConstants.c_gold);
            }
            return true;

            case "rm_29_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            // rm_30_14 through rm_30_19 share trackSet 12 and pass c_climb to stage. Only rm_30_14
            // also sets ground_color to c_climb; the other five use c_grass.
            case "rm_30_14": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_climb;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 12;
                CrazdScripts.stage(CrazdConstants.c_climb);
            }
            return true;

            case "rm_30_15": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 12;
                CrazdScripts.stage(CrazdConstants.c_climb);
            }
            return true;

            case "rm_30_16": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 12;
                CrazdScripts.stage(CrazdConstants.c_climb);
            }
            return true;

            case "rm_30_17": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 12;
                CrazdScripts.stage(CrazdConstants.c_climb);
            }
            return true;

            case "rm_30_18": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 12;
                CrazdScripts.stage(CrazdConstants.c_climb);
            }
            return true;

            case "rm_30_19": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = GMLib.make_color_rgb(16, 152, 231);
                CrazdGlobals.global.bg_img = 1;
                CrazdGlobals.global.trackSet = 12;
                CrazdScripts.stage(CrazdConstants.c_climb);
            }
            return true;

            // rm_30_22 through rm_34_22 reuse the rm_1_5 values: c_grass ground_color, bg_img 24
            // and fire true. They differ in using trackSet 16 and passing c_cheese to stage.
            case "rm_30_22": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 16;
                CrazdScripts.stage(CrazdConstants.c_cheese);
            }
            return true;

            case "rm_30_23": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 20;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 26;
                CrazdScripts.stage(CrazdConstants.c_gold);
            }
            return true;

            case "rm_30_24": {
                CrazdGlobals.global.ground_color = -16711681;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 19;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 26;
                CrazdScripts.stage(CrazdConstants.c_gold);
            }
            return true;

            case "rm_30_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            case "rm_31_22": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 16;
                CrazdScripts.stage(CrazdConstants.c_cheese);
            }
            return true;

            // rm_31_23, rm_32_23 and rm_33_23 pass c_final to stage with ground_color -1 and
            // trackSet 6, using bg_img 21, 22 and 23 in turn. rm_34_23 also uses c_final and
            // trackSet 6, but with c_grass and bg_img 24.
            case "rm_31_23": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 21;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 6;
                CrazdScripts.stage(CrazdConstants.c_final);
            }
            return true;

            case "rm_31_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            case "rm_32_22": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 16;
                CrazdScripts.stage(CrazdConstants.c_cheese);
            }
            return true;

            case "rm_32_23": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 22;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 6;
                CrazdScripts.stage(CrazdConstants.c_final);
            }
            return true;

            case "rm_32_25": {
                CrazdGlobals.global.trackSet = 19;
                CrazdScripts.stage(-16744448);
            }
            return true;

            case "rm_33_22": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 16;
                CrazdScripts.stage(CrazdConstants.c_cheese);
            }
            return true;

            case "rm_33_23": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 23;
                CrazdGlobals.global.fire = true;
                // rm_33_23 writes the_secret false and rm_35_23 writes it true. These are the only
                // writes to the_secret in this method, so after a series of calls its value
                // depends on which of the two ran last.
                CrazdGlobals.global.the_secret = false;
                CrazdGlobals.global.trackSet = 6;
                CrazdScripts.stage(CrazdConstants.c_final);
            }
            return true;

            // From here the names follow one of two templates. Both set ground_color -1, bg_img 25
            // and fire true. They differ only in trackSet 27 with c_run, or trackSet 8 with
            // -4144960. Every rm_N_26 takes the first. Among rm_N_25, numbers 33, 39 and 40 take
            // the first and 34 to 38 take the second.
            case "rm_33_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            case "rm_33_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            case "rm_34_22": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 16;
                CrazdScripts.stage(CrazdConstants.c_cheese);
            }
            return true;

            case "rm_34_23": {
                CrazdGlobals.global.ground_color = CrazdConstants.c_grass;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 24;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 6;
                CrazdScripts.stage(CrazdConstants.c_final);
            }
            return true;

            case "rm_34_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                // -4144960 also appears as rm_29_20's ground_color. Here it is only the stage
                // argument, while ground_color stays -1.
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_34_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            // The trackSet 8 template, except that this is the only case in the method that writes
            // fire false and the only one that writes the_secret true. Later cases that write fire
            // set it back to true.
            case "rm_35_23": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = false;
                CrazdGlobals.global.the_secret = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_35_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            // Every rm_N_26 name, from 33 to 40, uses trackSet 27 and c_run.
            case "rm_35_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            case "rm_36_23": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_36_24": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_36_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_36_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            case "rm_37_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_37_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            // Standard trackSet 8 values, like rm_36_24 and rm_39_24.
            case "rm_38_24": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_38_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_38_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            case "rm_39_24": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 8;
                CrazdScripts.stage(-4144960);
            }
            return true;

            case "rm_39_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            case "rm_39_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            case "rm_40_25": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            // Last of the numbered names. The cases after it write at most trackSet and to_play,
            // apart from the instance cleanup in rm_end.
            case "rm_40_26": {
                CrazdGlobals.global.ground_color = -1;
                CrazdGlobals.global.wind_dir = 0;
                CrazdGlobals.global.rain_speed = 0;
                CrazdGlobals.global.rain_exist = false;
                CrazdGlobals.global.rain_time = 0;
                CrazdGlobals.global.bg_col = -1;
                CrazdGlobals.global.bg_img = 25;
                CrazdGlobals.global.fire = true;
                CrazdGlobals.global.trackSet = 27;
                CrazdScripts.stage(CrazdConstants.c_run);
            }
            return true;

            // Only trackSet changes and stage is not called, so ground_color, the rain fields,
            // fire and the other flags keep their values from before the call.
            case "rm_credits":
                CrazdGlobals.global.trackSet = 32;
                return true;

            // Three labels share one body, and any of them runs the same single assignment.
            // rm_totalcomplete also writes 50 but is a separate case, so editing this body does
            // not change it.
            case "rm_endscores":
            case "rm_veryend":
            case "rm_records":
                CrazdGlobals.global.trackSet = 50;
                return true;

            // Writes no field and does not call stage. It only destroys Obj_cha and Obj_background
            // instances, leaving trackSet and everything else as they were before the call.
            case "rm_end": {
                GMLib.instance_destroy_all(Obj_cha.class);
                GMLib.instance_destroy_all(Obj_background.class);
            }
            return true;

            // trackSet 49 is used by no other case. to_play true matches the rm_18 and rm_17
            // cases.
            case "rm_death": {
                CrazdGlobals.global.trackSet = 49;
                CrazdGlobals.global.to_play = true;
            }
            return true;

            // Same trackSet as the three stacked labels above, kept as its own case.
            case "rm_totalcomplete": {
                CrazdGlobals.global.trackSet = 50;
            }
            return true;


            // Every unlisted name ends here, including one that differs from a label only in
            // letter case or spacing. No field is written and no instance is touched.
            default:
                break;
        }
        // Reached only through default, since every case returns from inside the switch. false
        // tells the caller that this table has no entry for the name.
        return false;
    }
}
