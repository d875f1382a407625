/*
 * Animates one raindrop made of three sprite frames drawn at jittering offsets, each spinning at
 * its own rate with its own colour and alpha. createEvent rolls these values and records the
 * global wind and rain speed. step reads the shared CrazdGlobals weather every frame to set
 * velocity, starts a fade once either value differs from the recorded one, and wraps or destroys
 * the drop at the room edges. Obj_rain_burster creates the drops.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_rain extends Entity {
    
    Sprite spr_rain = Sprite.get("spr_rain");
    
    int dir, times, pos1x, pos1y, pos2x, pos2y, pos3x, pos3y, ang1, ang2, ang3;
    double col1, col2, col3, alph1, alph2, alph3;
    boolean fade;
    double orig_wind, orig_sped;
    
    protected Obj_rain(double x, double y, int depth, boolean isVisible, boolean isActive, boolean hasEvents, String spriteName, String groupName) {
        super(x, y, depth, isVisible, isActive, hasEvents, spriteName, groupName);
    }
    
    public Obj_rain (double x, double y) {
        super(x, y, -276447231, true, true, false, "spr_rain", null);
    }
    
    @Override
    public void createEvent() {
        ang1 = GMLib.choose(0, 90, 180);
        ang2 = GMLib.choose(90, 180, 270);
        ang3 = GMLib.choose(180, 270, 360);
        fade = false;
        dir = 0;
        times = 0;
        
        int col = CrazdGlobals.global.map_c.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y);
        // Two particular map colours at the current stage coordinates give all three parts the
        // fixed colour -1 instead of random ones.
        boolean dark = (col == -8355712 || col == -12566464) ? true : false;
        
        if (!dark) {
            col1 = CrazdScripts.randcol() & 0xffffffff;
            col2 = CrazdScripts.randcol() & 0xffffffff;
            col3 = CrazdScripts.randcol() & 0xffffffff;
        }
        else {
            col1 = -1;
            col2 = -1;
            col3 = -1;
        }
        
        alph1 = GMLib.choose(0.65, 0.7, 0.8);
        alph2 = GMLib.choose(0.7, 0.8, 0.85);
        alph3 = GMLib.choose(0.8, 0.85, 0.90);
        
        pos1x = GMLib.choose(0, -1, -2, -4, 1, 3, 4);
        pos2x = GMLib.choose(3, -3, -5, 4, 5);
        pos3x = GMLib.choose(6, 7, 8, -10, -6, -3, 10);
        
        pos1y = GMLib.choose(0, -1, 3, -3, 1);
        pos2y = GMLib.choose(3, -4, -3, -5, 4, 6, 5);
        pos3y = GMLib.choose(6, -10, 7, 8, -9, 10);
        
        orig_wind = CrazdGlobals.global.wind_dir;
        orig_sped = CrazdGlobals.global.rain_speed;
        
        // Zero wind leaves hspeed untouched; otherwise up to 2 is added away from zero, so wind -3
        // gives a value between -5 and -3.
        if (CrazdGlobals.global.wind_dir < 0) {
            hspeed = CrazdGlobals.global.wind_dir - GMLib.random(2);
        }
        
        if (CrazdGlobals.global.wind_dir > 0) {
            hspeed = CrazdGlobals.global.wind_dir + GMLib.random(2);
        }        
        
        vspeed = CrazdGlobals.global.rain_speed;
    }
    
    @Override
    public void step() {
        
        
        // In rm_18_17 drops fall straight down at 20, whatever the weather.
        if (!GMLib.room().equals("rm_18_17")) {
            if (CrazdGlobals.global.wind_dir < 0) {
                hspeed = CrazdGlobals.global.wind_dir - GMLib.random(2);
            }
            if (CrazdGlobals.global.wind_dir > 0) {
                hspeed = CrazdGlobals.global.wind_dir + GMLib.random(2);
            }
            vspeed = CrazdGlobals.global.rain_speed;
                
        }
        else {
            vspeed = 20;
            hspeed = 0;
        }
        
        // Weather changed since this drop was made: fade it out
        if (orig_wind != CrazdGlobals.global.wind_dir || orig_sped != CrazdGlobals.global.rain_speed) {
            fade = true;
        }
        
        if (!CrazdGlobals.global.rain_exist) {
            destroy();
        }
        
        ang1 = ang1 + 6;
        ang2 = ang2 + 9;
        ang3 = ang3 + 12;
        
        // The angles gain 6, 9 or 12 per step, so one subtraction brings each back into the 0 to
        // 360 range.
        if (ang1 > 360) ang1 = ang1 - 360;
        if (ang2 > 360) ang2 = ang2 - 360;
        if (ang3 > 360) ang3 = ang3 - 360;
        
        col1 = col1 - 0.0000000001;
        col2 = col2 + 0.0000000002;
        col3 = col3 - 0.0000000003;
        
        if (!fade) {
            alph1 = alph1 + 0.000000001;
            alph2 = alph2 + 0.000000002;
            alph3 = alph3 + 0.000000003;
        }
        
        if (CrazdGlobals.global.rain_speed < 0) {
            if (y < 0) destroy();
        }
        else {
            // Each exit past the bottom increments times, and the drop returns to y -48 while
            // times stays below floor(rain_speed / 8). At speed 24 it wraps twice and is destroyed
            // on its third exit; below speed 8 it is destroyed on its first.
            if (y > GMLib.room_height()+16) {
                times++;
                if (times < GMLib.floor(CrazdGlobals.global.rain_speed / 8)) {
                    y = -48;
                }
                else {
                    destroy();
                }
            }
        }
        
        if (x < -16) x=GMLib.room_width();        
        if (x > GMLib.room_width()+16) x = 0;        
        
        if (fade) {
            alph1 -= 0.1;
            alph2 -= 0.075;
            alph3 -= 0.05;
            
            // The alphas fall at different rates so the parts vanish in turn; the drop is
            // destroyed only once all three are below zero.
            if (alph1 < 0 && alph2 < 0 && alph3 < 0) destroy();
        }
        
        // A jitter cycle lasts nine steps. The steps at dir 0 to 3 move only the y offsets, the
        // step at dir 4 runs both blocks and jumps dir to 6, and the step at dir 9 reaches 10 and
        // resets to 0.
        if (dir < 5) {
            dir++;
            pos1y += GMLib.random(1);
            pos2y -= GMLib.random(2);
            pos3y += GMLib.random(3);
        }
        
        if (dir > 4 && dir < 10) {
            dir++;
            pos1x -= GMLib.random(1);
            pos2x += GMLib.random(3);
            pos3x += GMLib.random(2);
        }
        
        if (dir > 9) dir = 0;
        
    }
    
    @Override
    public void render() {
        GMLib.draw_sprite_ext(spr_rain, 0, x + pos1x, y + pos1y, 1, 1, ang1, (int)col1, alph1);
        GMLib.draw_sprite_ext(spr_rain, 1, x + pos2x, y + pos2y, 1, 1, ang2, (int)Math.floor(col2), alph2);
        GMLib.draw_sprite_ext(spr_rain, 2, x + pos3x, y + pos3y, 1, 1, ang3, (int)col3, alph3);
    }
    
    @Override
    public void roomStart() {
        // Drops carried into rm_18_17 are removed; there the burster's alarm adds one drop at a
        // time.
        if (GMLib.room().equals("rm_18_17")) {
            destroy();
        }
    }
    
}
