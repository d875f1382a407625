/*
 * Keeps a room supplied with raindrops from the shared CrazdGlobals weather settings while staying
 * invisible itself. On room start it scatters an initial batch over the whole room and arms alarm
 * 0. Each time alarm 0 fires it spawns another batch just outside the edge the rain enters from
 * and rearms itself, so batches keep coming every rain_time + 2 steps.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_rain_burster extends Entity {
    
    protected Obj_rain_burster(double x, double y, int depth, boolean isVisible, boolean isActive, boolean hasEvents, String spriteName, String groupName) {
        super(x, y, depth, isVisible, isActive, hasEvents, spriteName, groupName);
    }
    
    public Obj_rain_burster (double x, double y) {
        super(x, y, 0, false, true, false, null, null);
    }
    
    @Override
    public void roomStart() {
        int loop_clicks, loop;
        
        // The batch size is floor((|rain_speed| / 2 + rain_time / 2) / 1.5), so speed 12 and time
        // 30 give (6 + 15) / 1.5 = 14 drops. A result of zero or less spawns nothing.
        loop_clicks = GMLib.floor(((Math.abs(CrazdGlobals.global.rain_speed) / 2) + (CrazdGlobals.global.rain_time / 2)) / 1.5);
        
        for (loop = loop_clicks; loop > 0; loop--) {
            GMLib.instance_create(GMLib.random(GMLib.room_width()), GMLib.random(GMLib.room_height()), Obj_rain.class);
        }
        
        alarm[0] = CrazdGlobals.global.rain_time;
        
    }
    
    @Override
    public void alarmTriggered(int n) {
        switch (n) {
            case 0:
                
                int loop_clicks, loop;
                if (!GMLib.room().equals("rm_18_17")) {
                    
                    loop_clicks = GMLib.floor(((Math.abs(CrazdGlobals.global.rain_speed) / 2) + (CrazdGlobals.global.rain_time / 2.0)) / 1.5);
                    
                    for (loop = loop_clicks; loop > 0; loop--) {
                        // Rain falling upwards starts below the room
                        if (CrazdGlobals.global.rain_speed < 0) {
                            // Subtracting the negative offsets places these drops 20 to 64 pixels
                            // below the bottom; for downward rain the same offsets place them
                            // above the top.
                            GMLib.instance_create(GMLib.random(GMLib.room_width()), GMLib.room_height() - GMLib.choose(-20, -25, -40, -50, -55, -64), Obj_rain.class);
                        }
                        else {
                            GMLib.instance_create(GMLib.random(GMLib.room_width()), GMLib.choose(-20, -25, -40, -50, -55, -64), Obj_rain.class);
                        }
                        
                    }
                }
                else {
                    // In rm_18_17 each firing makes a single drop and plays snd_drip instead of a
                    // batch.
                    GMLib.instance_create(GMLib.random(GMLib.room_width()), GMLib.choose(-20, -25, -40, -50, -55, -64), Obj_rain.class);
                    GMLib.sound_play("snd_drip");
                }
                alarm[0] = CrazdGlobals.global.rain_time + 2;
                break;
            default: super.alarmTriggered(n);
        }
    }
   
}
