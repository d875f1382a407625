/*
 * Turns a string id into a fixed batch of writes on the shared CrazdGlobals.global object,
 * followed by a call to CrazdScripts.stage, and returns a boolean saying whether the id had a
 * case. runCreationCode is the only method. A String switch selects at most one case; that case
 * assigns fields, calls stage (for a few ids also kill_rexy, or a later to_play write), and
 * returns true. An id with no case changes nothing and returns false. Cases come in a long shape
 * that resets weather, background and fire before setting trackSet, and in short shapes that write
 * only one to three fields. Fields a case does not write keep whatever an earlier call or other
 * code left there, so the state after a call depends on call history.
 */
package owg.lgm.crazd.accessories;

/**
 * The class keeps no fields of its own; every effect of a call lands in CrazdGlobals.global or
 * inside the CrazdScripts methods it invokes. Two calls with the same id therefore write the same
 * values, but they can leave different overall state, depending on what other ids or code changed
 * in between.
 */
public class CrazdCreationCodes2 {
    /**
     * Takes the id and reports whether a case handled it: true after that case's writes and calls
     * have run, false when nothing matched and no state was touched. A null id makes the String
     * switch throw NullPointerException before any case runs. Matching is exact and
     * case-sensitive: "rm_40_5" matches, but "rm_40_05" or "RM_40_5" falls through to false.
     */
    public static boolean runCreationCode(String id) {
        // A String switch picks its case by hashCode and then equals, so the order of the cases in
        // the source has no effect on which one runs. Java rejects duplicate labels, so each id
        // reaches exactly one case. Cases can be moved or regrouped freely, but an id can never be
        // listed twice to give it two behaviours.
        switch(id) {
            // First of nine ids in the short newlands shape: rm_11_10, rm_11_11, rm_11_12,
            // rm_12_10, rm_12_12, and rm_13_10 through rm_13_13. They write only rain_exist and
            // trackSet before stage. ground_color, wind_dir, rain_speed, rain_time, bg_col, bg_img
            // and fire keep the values left by whatever ran before.
            case "rm_11_10": {
                       // Only the rain_exist flag is cleared; rain_speed and rain_time are not
                       // reset. Example: if other code had left rain_speed at 3, it is still 3
                       // after this case returns, although rain_exist is now false.
                       CrazdGlobals.global.rain_exist=false;
                       // trackSet is assigned before stage is called, so any read of it that stage
                       // makes sees 54 rather than the previous id's value. Moving the assignment
                       // below the call would change what stage observes. All nine newlands ids
                       // use 54, and no other case does.
                       CrazdGlobals.global.trackSet=54;
                       // c_newlands is passed to stage by all nine ids of this group and by no
                       // other case. Changing what these ids hand to stage means editing each of
                       // the nine cases by hand.
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                // Returning here ends the method for this id. Without it, Java's switch would fall
                // through into the statements of the next label and apply that case's writes and
                // stage call as well, stopping only at its return.
                return true;
            }
            // Same three steps and values as rm_11_10. The two ids differ only in their key, so
            // the global state a caller sees afterwards is identical for either one.
            case "rm_11_11": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            // rm_11_12 closes the rm_11 run of newlands ids. No rm_11_13 case exists in this
            // method, so that id returns false and leaves every global untouched.
            case "rm_11_12": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            // rm_12_10 opens the rm_12 ids. rm_12_11 has no case here, so the rm_12 newlands set
            // is only rm_12_10 and rm_12_12; rm_12_13 takes the long shape instead.
            case "rm_12_10": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            // Example of carry-over: calling rm_12_13 and then rm_12_12 leaves fire true, bg_img
            // 24, bg_col -1 and ground_color c_grass from the first call. trackSet becomes 54,
            // rain_exist is false, and stage is called with c_newlands.
            case "rm_12_12": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            // rm_12_13 is the only id that passes c_limbo to stage and the only one that sets
            // trackSet to 35. It uses the long shape: ground_color, four weather fields, two
            // background fields and fire are all written before trackSet and stage.
            case "rm_12_13": {
                       // ground_color and the stage argument are chosen independently. Here
                       // ground_color is c_grass while stage gets c_limbo, so changing one
                       // constant in this case never changes the other.
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       // wind_dir, rain_speed, rain_exist and rain_time are zeroed or cleared
                       // together, so no weather value set for an earlier id carries into this
                       // one. The short shapes clear at most rain_exist, which is the main
                       // behavioural gap between the two shapes.
                       CrazdGlobals.global.wind_dir=0;
                       // rain_speed and rain_time are only ever written as 0 in this method. Any
                       // non-zero value they hold must have come from code outside
                       // runCreationCode.
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       // bg_col is set to -1 and bg_img to 24 in every long-shape case, and no
                       // short-shape case writes either field. After a long case, both keep these
                       // values through any number of short-shape ids until outside code changes
                       // them.
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       // fire is written only by long-shape cases, and no case here sets it false.
                       // Example: after rm_12_13 and then any newlands, milk, museum or died id,
                       // fire is still true.
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=35;
                       // stage runs after every field write in this case, so it sees the ground,
                       // weather, background, fire and trackSet values just stored. Calling it
                       // earlier would expose whatever the previous id had left.
                       CrazdScripts.stage(CrazdConstants.c_limbo);
                     
                return true;
            }
            case "rm_13_10": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            case "rm_13_11": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            case "rm_13_12": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            case "rm_13_13": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=54;
                       CrazdScripts.stage(CrazdConstants.c_newlands);
                     
                return true;
            }
            // First of ten fridge ids: rm_14_19 to rm_14_23 and rm_15_19 to rm_15_23. All are long
            // shape with trackSet 39. They are the only ids that pass c_fridge to stage, although
            // several other groups also write c_fridge to ground_color.
            case "rm_14_19": {
                       // Here ground_color and the stage argument are the same constant. In the
                       // garden, fun and fnu groups ground_color is also c_fridge, but stage gets
                       // c_garden, c_fun or c_fnu, so ground_color alone does not tell which group
                       // ran.
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       // 39 is written by the ten fridge ids and by no other case in this method.
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            // rm_14_20 repeats rm_14_19 value for value. The fridge ids differ only by key, so any
            // change to the group's values has to be made in all ten cases to keep them
            // consistent.
            case "rm_14_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            case "rm_14_21": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            // Nothing here compares the new values with the old ones. Calling rm_14_22 right after
            // rm_14_21 rewrites the same fields with the same values and still calls stage again.
            case "rm_14_22": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            case "rm_14_23": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            // rm_15_19 begins the second row of the fridge group and matches the rm_14 row
            // exactly. rm_15_18 and rm_15_24 have no case, so those ids return false.
            case "rm_15_19": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            // Example: rm_15_20 after rm_15_19 stores identical values in ground_color, the four
            // weather fields, bg_col, bg_img, fire and trackSet. As far as this method's writes
            // go, moving between fridge ids only repeats the stage call.
            case "rm_15_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            case "rm_15_21": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            case "rm_15_22": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            case "rm_15_23": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=39;
                       CrazdScripts.stage(CrazdConstants.c_fridge);
                     
                return true;
            }
            // First of six pea ids: rm_17_18, rm_17_19, rm_18_18, rm_19_18, rm_20_18 and rm_21_18.
            // All are long shape, with ground_color and the stage argument both c_pea, and
            // trackSet 43.
            case "rm_17_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       // 43 is used only by these six ids. The mail group also writes c_pea to
                       // ground_color, but it sets trackSet 46 and passes c_mail to stage.
                       CrazdGlobals.global.trackSet=43;
                       // c_pea reaches stage only from the pea group, even though it is written to
                       // ground_color by ten cases (six pea, four mail).
                       CrazdScripts.stage(CrazdConstants.c_pea);
                     
                return true;
            }
            case "rm_17_19": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=43;
                       CrazdScripts.stage(CrazdConstants.c_pea);
                     
                return true;
            }
            // rm_18_18 through rm_21_18 extend the group along a fixed second number of 18.
            // rm_17_19 is the only member with 19, and rm_18_19 has no case.
            case "rm_18_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=43;
                       CrazdScripts.stage(CrazdConstants.c_pea);
                     
                return true;
            }
            // rm_19_18 writes trackSet 43 again even when the previous id already left 43. The
            // value is not checked first, so stage is called on every invocation, not only when
            // something changes.
            case "rm_19_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=43;
                       CrazdScripts.stage(CrazdConstants.c_pea);
                     
                return true;
            }
            case "rm_20_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=43;
                       CrazdScripts.stage(CrazdConstants.c_pea);
                     
                return true;
            }
            case "rm_21_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=43;
                       CrazdScripts.stage(CrazdConstants.c_pea);
                     
                return true;
            }
            // First of two hippie ids, rm_22_22 and rm_22_23. They use the short shape with
            // trackSet 55 and stage c_hippie. Like the newlands ids, they clear rain_exist but
            // leave ground, wind, background and fire as they were.
            case "rm_22_22": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=55;
                       // c_hippie and trackSet 55 belong to these two ids only. rm_22_21 and
                       // rm_22_24 have no case and return false.
                       CrazdScripts.stage(CrazdConstants.c_hippie);
                     
                return true;
            }
            case "rm_22_23": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=55;
                       CrazdScripts.stage(CrazdConstants.c_hippie);
                     
                return true;
            }
            // First of seven ids that set ground_color to c_star with trackSet 44: rm_23_17,
            // rm_23_18, rm_23_19, rm_24_19, rm_24_20, rm_25_20 and rm_26_20. The sixteen star ids
            // further down also write c_star, but they use trackSet 45 and pass c_star to stage,
            // so trackSet is what separates the two groups.
            case "rm_23_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       // 44 appears in these seven cases and nowhere else in the method.
                       CrazdGlobals.global.trackSet=44;
                       // Unlike most groups, stage here receives an int literal instead of a
                       // CrazdConstants field. All seven ids repeat the same literal, so a change
                       // to it must be copied into each case by hand.
                       CrazdScripts.stage(0xff800080);
                     
                return true;
            }
            case "rm_23_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=44;
                       CrazdScripts.stage(0xff800080);
                     
                return true;
            }
            case "rm_23_19": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=44;
                       CrazdScripts.stage(0xff800080);
                     
                return true;
            }
            // rm_24_19 and rm_24_20 follow the rm_23 run. rm_24_18 has no case, so that id returns
            // false without touching ground_color or trackSet.
            case "rm_24_19": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=44;
                       CrazdScripts.stage(0xff800080);
                     
                return true;
            }
            case "rm_24_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=44;
                       CrazdScripts.stage(0xff800080);
                     
                return true;
            }
            // rm_25_20 matches its group in every write and adds one more assignment after stage.
            // It is the only id of these seven that touches to_play.
            case "rm_25_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=44;
                       CrazdScripts.stage(0xff800080);
                     
                       // to_play is written after stage returns, so it is true when
                       // runCreationCode returns, whatever stage did to it. Only rm_25_20,
                       // rm_32_13 and rm_32_19 set it, and no case in this method sets it false.
                       CrazdGlobals.global.to_play=true;
                return true;
            }
            // rm_26_20 ends the group without the to_play write. Moving from rm_25_20 to rm_26_20
            // therefore leaves to_play true unless other code cleared it in between.
            case "rm_26_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=44;
                       CrazdScripts.stage(0xff800080);
                     
                return true;
            }
            // First of six museum ids, rm_27_26 through rm_32_26, all with second number 26. They
            // use the shortest shape: only trackSet 53 and stage c_museum. Unlike the newlands,
            // hippie and milk ids, they do not even clear rain_exist.
            case "rm_27_26": {
                       // No case in this method ever sets rain_exist to true, so a museum id
                       // leaves it at whatever was last stored. Example: after rm_31_21 it stays
                       // false; only outside code could have left it true.
                       CrazdGlobals.global.trackSet=53;
                       CrazdScripts.stage(CrazdConstants.c_museum);
                     
                return true;
            }
            // First of four mail ids: rm_28_22, rm_28_23, rm_29_22 and rm_29_23. All are long
            // shape with ground_color c_pea, trackSet 46 and stage c_mail.
            case "rm_28_22": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=46;
                       // c_mail reaches stage only from these four ids, and trackSet 46 is set by
                       // them alone.
                       CrazdScripts.stage(CrazdConstants.c_mail);
                     
                return true;
            }
            case "rm_28_23": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=46;
                       CrazdScripts.stage(CrazdConstants.c_mail);
                     
                return true;
            }
            // rm_28_26 is a museum id that sits between mail ids in the source. Because source
            // order does not matter in a String switch, mail and museum cases can be interleaved
            // or regrouped without changing behaviour.
            case "rm_28_26": {
                       CrazdGlobals.global.trackSet=53;
                       CrazdScripts.stage(CrazdConstants.c_museum);
                     
                return true;
            }
            case "rm_29_22": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=46;
                       CrazdScripts.stage(CrazdConstants.c_mail);
                     
                return true;
            }
            case "rm_29_23": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_pea;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=46;
                       CrazdScripts.stage(CrazdConstants.c_mail);
                     
                return true;
            }
            // Example: rm_29_23 followed by rm_29_26 leaves ground_color c_pea, bg_img 24 and fire
            // true from the mail case. Only trackSet (46 to 53) and the stage argument change.
            case "rm_29_26": {
                       CrazdGlobals.global.trackSet=53;
                       CrazdScripts.stage(CrazdConstants.c_museum);
                     
                return true;
            }
            case "rm_30_26": {
                       CrazdGlobals.global.trackSet=53;
                       CrazdScripts.stage(CrazdConstants.c_museum);
                     
                return true;
            }
            // First of eight milk ids, rm_31_14 to rm_31_21. They use the short shape like
            // newlands: rain_exist is cleared, trackSet becomes 56, and stage gets c_milk. The
            // rest of the weather, background and fire carry over.
            case "rm_31_14": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            case "rm_31_15": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            case "rm_31_16": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            case "rm_31_17": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            case "rm_31_18": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            // Example: calling rm_32_14 and then rm_31_19 leaves ground_color c_grass, bg_img 24
            // and fire true from the first call. trackSet becomes 56 and rain_exist stays false.
            case "rm_31_19": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            case "rm_31_20": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            // rm_31_21 closes the milk run. rm_31_22 and rm_31_23 have no case, so the next rm_31
            // id with effects here is rm_31_24.
            case "rm_31_21": {
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.trackSet=56;
                       CrazdScripts.stage(CrazdConstants.c_milk);
                     
                return true;
            }
            // rm_31_24 is one of five died ids sharing trackSet 49 and stage c_died. Its body is
            // two braced blocks in a row under one label, and Java runs both in order. Here stage
            // is called before kill_rexy, the reverse of the order in rm_32_24 to rm_35_24.
            case "rm_31_24": {
                       CrazdGlobals.global.trackSet=49;
                       CrazdScripts.stage(CrazdConstants.c_died);
                       
                
                } { 
                       // kill_rexy runs after stage for this id only. The return below it sits
                       // inside the second block, so the case still returns true once both calls
                       // have finished.
                       CrazdScripts.kill_rexy();
                     
                return true;
            }
            // rm_31_26 is a museum id. Like the others it writes only trackSet 53 before stage, so
            // it inherits every other field from the previous id, including the died ids' state
            // from rm_31_24.
            case "rm_31_26": {
                       CrazdGlobals.global.trackSet=53;
                       CrazdScripts.stage(CrazdConstants.c_museum);
                     
                return true;
            }
            // First of sixteen star ids: rm_32_11 to rm_39_11 and rm_32_12 to rm_39_12. All are
            // long shape, with ground_color and the stage argument both c_star, and trackSet 45.
            case "rm_32_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       // 45 is the value that tells these sixteen ids apart from the seven
                       // c_star-ground ids using 44. Those seven also pass a literal to stage
                       // instead of c_star.
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            // rm_32_12 matches rm_32_11 exactly. Each column from rm_32 to rm_39 has this same
            // pair, so the group forms two rows of eight identical cases.
            case "rm_32_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            // First of four carny ids, rm_32_13 to rm_35_13. They use a short shape that writes
            // only trackSet 48 before stage c_carny, and like the museum ids they leave rain_exist
            // untouched. Only rm_32_13 also sets to_play.
            case "rm_32_13": {
                       CrazdGlobals.global.trackSet=48;
                       CrazdScripts.stage(CrazdConstants.c_carny);
                       // to_play is written after stage returns. The other three carny ids leave
                       // it as it was, so entering them from rm_32_13 keeps it true.
                       CrazdGlobals.global.to_play=true;
                return true;
            }
            // First of ten ids, rm_32_14 to rm_36_14 and rm_32_15 to rm_36_15. All are long shape
            // with ground_color c_grass and trackSet 36, and like the 44 group they pass an int
            // literal to stage instead of a named constant.
            case "rm_32_14": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       // This literal recurs in all ten ids. ground_color c_grass is shared with
                       // rm_12_13, which differs in trackSet (35) and stage argument (c_limbo).
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            // rm_32_15 repeats rm_32_14. rm_32_16 has no case, so the rm_32 column jumps from this
            // group straight to the garden ids at rm_32_17.
            case "rm_32_15": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            // First of sixteen garden ids: rm_32_17, rm_32_18, rm_33_17, rm_33_18, rm_34_17,
            // rm_34_18, rm_35_17, rm_36_16, rm_36_17, rm_37_16, rm_37_17, rm_38_16, rm_39_16,
            // rm_39_17, rm_39_18 and rm_40_18. All are long shape with ground_color c_fridge,
            // trackSet 40 and stage c_garden.
            case "rm_32_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       // 40 is shared only by the garden ids. Reusing it elsewhere would make
                       // trackSet ambiguous between groups that pass different stage arguments.
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_32_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // First of nine water ids, all with trackSet 47 and stage c_water. rm_32_19 and
            // rm_33_19 write no ground_color at all. The other seven (rm_34_19, rm_35_19,
            // rm_36_19, rm_36_20, rm_37_20, rm_38_19, rm_38_20) set it to c_water. None of the
            // nine touches rain_exist or the other weather fields.
            case "rm_32_19": {
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                       // rm_32_19 is the only water id that sets to_play, and it does so after
                       // stage returns.
                       CrazdGlobals.global.to_play=true;
                return true;
            }
            // First of eleven fun ids: rm_32_20, rm_33_20, rm_34_20, rm_35_20, rm_35_21, rm_36_21,
            // rm_37_21, rm_38_21, rm_39_20, rm_39_21 and rm_40_20. All are long shape with
            // ground_color c_fridge, trackSet 42 and stage c_fun.
            case "rm_32_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            // rm_32_24 to rm_35_24 call kill_rexy first, then set trackSet 49 and call stage with
            // c_died. Nothing else is written, so ground, weather, background and fire carry over
            // from the previous id.
            case "rm_32_24": {
                       // Because kill_rexy runs before trackSet is assigned, anything it reads of
                       // trackSet still holds the previous id's value. In rm_31_24 the order is
                       // the other way round.
                       CrazdScripts.kill_rexy();
                       CrazdGlobals.global.trackSet=49;
                       CrazdScripts.stage(CrazdConstants.c_died);
                     
                return true;
            }
            // rm_32_26 is the last museum id. rm_32_25 has no case, so a call with that id returns
            // false and the previous state stays in place.
            case "rm_32_26": {
                       CrazdGlobals.global.trackSet=53;
                       CrazdScripts.stage(CrazdConstants.c_museum);
                     
                return true;
            }
            case "rm_33_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            // Example: rm_32_12 after rm_33_12 rewrites the same c_star ground and trackSet 45.
            // After such a move, only the stage call itself repeats.
            case "rm_33_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            // rm_33_13 writes only trackSet 48 and calls stage; it never touches to_play. Coming
            // from rm_32_13, to_play is still true when this returns.
            case "rm_33_13": {
                       CrazdGlobals.global.trackSet=48;
                       CrazdScripts.stage(CrazdConstants.c_carny);
                     
                return true;
            }
            case "rm_33_14": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            case "rm_33_15": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            // rm_33_17 and rm_33_18 are garden ids. Their ground_color c_fridge matches the fridge
            // group's, so telling them apart after the call depends on trackSet (40 versus 39) or
            // what stage received.
            case "rm_33_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_33_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // rm_33_19 writes only trackSet and calls stage, like rm_32_19 but without to_play.
            // ground_color keeps its previous value, for example c_fridge after rm_33_18.
            case "rm_33_19": {
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_33_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            // rm_33_24 matches rm_32_24: kill_rexy, then trackSet 49, then stage with c_died. No
            // weather or background field is reset, so those stay as the previous id left them.
            case "rm_33_24": {
                       CrazdScripts.kill_rexy();
                       CrazdGlobals.global.trackSet=49;
                       CrazdScripts.stage(CrazdConstants.c_died);
                     
                return true;
            }
            case "rm_34_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            // rm_34_12 is a star id. The rm_34 column also holds carny, grass, garden, water, fun
            // and died ids, so consecutive keys in one column can select very different shapes.
            case "rm_34_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_34_13": {
                       CrazdGlobals.global.trackSet=48;
                       CrazdScripts.stage(CrazdConstants.c_carny);
                     
                return true;
            }
            case "rm_34_14": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            case "rm_34_15": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            case "rm_34_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_34_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // rm_34_19 writes ground_color c_water, trackSet 47 and stage only. Example: arriving
            // from rm_34_18 leaves bg_img 24, fire true and the cleared rain fields from that long
            // case. ground_color switches from c_fridge to c_water and trackSet from 40 to 47.
            case "rm_34_19": {
                       // c_water is written to ground_color only by the seven water ids that have
                       // this extra step, and it is also their stage argument.
                       CrazdGlobals.global.ground_color=CrazdConstants.c_water;
                      
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_34_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            case "rm_34_24": {
                       CrazdScripts.kill_rexy();
                       CrazdGlobals.global.trackSet=49;
                       CrazdScripts.stage(CrazdConstants.c_died);
                     
                return true;
            }
            case "rm_35_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            // rm_35_12 repeats the star values. rm_35_13 below switches to the carny shape, which
            // leaves ground_color c_star and the reset weather in place.
            case "rm_35_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_35_13": {
                       CrazdGlobals.global.trackSet=48;
                       CrazdScripts.stage(CrazdConstants.c_carny);
                     
                return true;
            }
            case "rm_35_14": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            case "rm_35_15": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            case "rm_35_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // rm_35_19 is a water id. rm_35_16 and rm_35_18 have no case, so the rm_35 column has
            // just one garden id, rm_35_17.
            case "rm_35_19": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_water;
                      
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_35_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            // rm_35_21 is a fun id like rm_35_20. The fun group is the only one that uses both
            // second numbers 20 and 21 in the same column.
            case "rm_35_21": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            case "rm_35_24": {
                       CrazdScripts.kill_rexy();
                       CrazdGlobals.global.trackSet=49;
                       CrazdScripts.stage(CrazdConstants.c_died);
                     
                return true;
            }
            // rm_36_11 and rm_36_12 are star ids. rm_36_13 has no case, so the carny run ends at
            // rm_35_13.
            case "rm_36_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_36_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_36_14": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            case "rm_36_15": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_grass;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=36;
                       CrazdScripts.stage(0xffff0000);
                     
                return true;
            }
            // rm_36_16 and rm_36_17 are garden ids. Along with rm_37_16, rm_38_16 and rm_39_16,
            // they extend the garden group to second number 16, which the rm_32 to rm_35 columns
            // do not use.
            case "rm_36_16": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_36_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // rm_36_19 and rm_36_20 are both water ids. In this column second number 20 is water,
            // while in the rm_32 to rm_35 columns 20 is fun.
            case "rm_36_19": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_water;
                      
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_36_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_water;
                      
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_36_21": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            // rm_37_11 repeats the star values once more. Every star case writes the same nine
            // fields plus the stage call, so the group has no per-id variation to keep track of.
            case "rm_37_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_37_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_37_16": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_37_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // rm_37_20 is a water id. rm_37_19 has no case and returns false, so in this column
            // the water run covers only rm_37_20.
            case "rm_37_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_water;
                      
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_37_21": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            case "rm_38_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_38_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_38_16": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // rm_38_19 and rm_38_20 are water ids with ground_color c_water. Like all water ids,
            // they leave fire, bg_col and bg_img at whatever the previous id stored.
            case "rm_38_19": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_water;
                      
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_38_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_water;
                      
                       CrazdGlobals.global.trackSet=47;
                       CrazdScripts.stage(CrazdConstants.c_water);
                     
                return true;
            }
            case "rm_38_21": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            case "rm_39_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            case "rm_39_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_star;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=45;
                       CrazdScripts.stage(CrazdConstants.c_star);
                     
                return true;
            }
            // rm_39_16 to rm_39_18 are garden ids. rm_39_19 has no case, so the column moves
            // directly from garden to the fun ids at rm_39_20 and rm_39_21.
            case "rm_39_16": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_39_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_39_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            case "rm_39_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            case "rm_39_21": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            // First of thirteen fnu ids, rm_40_5 to rm_40_17. All are long shape with ground_color
            // c_fridge, trackSet 41 and stage c_fnu. Only rm_40 ids use c_fnu or 41.
            case "rm_40_10": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_11": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            // rm_40_12 and its fnu neighbours are identical except for the key. Calling any of
            // them in sequence rewrites the same values and repeats the stage call each time.
            case "rm_40_12": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_13": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_14": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_15": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_16": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_17": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            // rm_40_18 breaks the rm_40 run. It has the same long shape but uses trackSet 40 and
            // stage c_garden, so it belongs with the garden ids rather than fnu.
            case "rm_40_18": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=40;
                       CrazdScripts.stage(CrazdConstants.c_garden);
                     
                return true;
            }
            // rm_40_20 is a fun id. rm_40_19 has no case, so that id returns false between the
            // garden and fun ids of this column.
            case "rm_40_20": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=42;
                       CrazdScripts.stage(CrazdConstants.c_fun);
                     
                return true;
            }
            // rm_40_5 to rm_40_9 appear after rm_40_20 because the labels are in text order, where
            // "5" sorts after "2". Position has no effect. The keys carry no leading zero, so
            // "rm_40_05" would not match.
            case "rm_40_5": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_6": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_7": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_8": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
            case "rm_40_9": {
                       CrazdGlobals.global.ground_color=CrazdConstants.c_fridge;
                      
                     
                       CrazdGlobals.global.wind_dir=0;
                       CrazdGlobals.global.rain_speed=0;
                       CrazdGlobals.global.rain_exist=false;
                       CrazdGlobals.global.rain_time=0;
                       CrazdGlobals.global.bg_col=-1;
                       CrazdGlobals.global.bg_img=24;
                       CrazdGlobals.global.fire=true;
                       CrazdGlobals.global.trackSet=41;
                       CrazdScripts.stage(CrazdConstants.c_fnu);
                     
                return true;
            }
        }
        // Reached only when no label equals the id. Nothing has been written and nothing called,
        // so returning false leaves the global state exactly as it was before the call.
        return false;
    }
}
