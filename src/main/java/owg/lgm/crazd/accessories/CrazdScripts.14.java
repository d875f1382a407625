package owg.lgm.crazd.accessories;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.roomfading.Obj_room_fader;
import owg.lgm.crazd.tp.Obj_menutitle;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;

public class CrazdScripts {
    
    /**
     * Held-state check that reads false while any room fader exists, so input is ignored during a
     * room transition; c_pause and d_jump follow the same rule.
     */
    public static boolean c_power() {
        var res = GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_power);
        if(GMLib.instance_exists(Obj_room_fader.class)) {
            res = false;
        }
        return res;
    }
    
    /**
     * Unlike c_power, this is not blocked while a fader exists.
     */
    public static boolean c_action() {
        var res = GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_action);
        return res;
    }
    
    public static boolean c_pause() {
        var res = GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_pause);
        if(GMLib.instance_exists(Obj_room_fader.class)) {
            res = false;
        }
        return res;
    }

    public static boolean d_jump() {
        var res = GMLib.keyboard_check_direct(GMLib.instance(Obj_keyboard.class).k_jump);
        if(GMLib.instance_exists(Obj_room_fader.class)) {
            res = false;
        }
        return res;
    }

    public static boolean s_up() {
        return GMLib.instance(Obj_keyboard.class).p_up;
    }

    public static boolean s_left() {
        return GMLib.instance(Obj_keyboard.class).p_left;
    }

    public static boolean s_right() {
        return GMLib.instance(Obj_keyboard.class).p_right;
    }

    public static boolean s_down() {
        return GMLib.instance(Obj_keyboard.class).p_down;
    }

    /**
     * Asks the keyboard directly for the press, where the other s_ checks read the p_ flags kept
     * on the keyboard instance.
     */
    public static boolean s_action() {
        return GMLib.keyboard_check_pressed(GMLib.instance(Obj_keyboard.class).k_action);
    }

    public static boolean s_power() {
        return GMLib.instance(Obj_keyboard.class).p_power;
    }

    public static boolean s_pause() {
        return GMLib.instance(Obj_keyboard.class).p_pause;
    }

    public static boolean s_jump() {
        return GMLib.instance(Obj_keyboard.class).p_jump;
    }

    public static String key_str(VK keycode) {
        return Engine.EN.toString(keycode);
    }

    /**
     * The fader's presence is what blocks c_power, c_pause and d_jump.
     */
    public static void fade_to_room(int fo, int fi, String rm, int col) {
        Obj_room_fader fader = GMLib.instance_create(0, 0, Obj_room_fader.class);
        fader.fo = fo;
        fader.fi = fi;
        fader.rm = rm;
        fader.col = col;
    }

    /**
     * In rm_seizure the shake goes to the menu title instance instead of the Obj_crazy instance.
     */
    public static void shake(int aim) {
        if (!GMLib.room().equals("rm_seizure")) {
            GMLib.instance(Obj_crazy.class).shak += aim;
        }
        else {
            GMLib.instance(Obj_menutitle.class).shak += aim;
        }
    }

    /**
     * Steps var toward zet by increase, e.g. var 2, increase 1, zet 5 gives 3; when var already
     * equals zet it is returned unchanged.
     */
    public static double aprch(double var, double increase, double zet) {
        if (var < zet) {
            var += increase;
        }
        
        if (var > zet) {
            var -= increase;
        }
        return var;
    }

    public static int digit(boolean pre) {
        int res = 0;
        if (pre) {
            res = 1;
        }
        return res;
    }
    
    public static boolean o_freeze_check(Entity self, Entity freeze_obj) {
        boolean res = false;
        return(res);
    }

    // Throws any Throwable without declaring it (unchecked cast trick).
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
