/*
 * Spawns cows at a fixed x on a repeating timer, tuned for each room placement by its CCHandled
 * id. createEvent shifts the spawner up, sets how many steps pass between spawns from the current
 * level, and may pre-place cows below it with dn set to 1. Two placements remove themselves when
 * the global level is too low. Alarm 0 then creates a cow at the top of the room and rearms itself
 * with the spawn interval.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_5_7#1","rm_5_7#2","rm_3_7#1","rm_3_7#2","rm_2_6#1","rm_2_6#2","rm_2_6#3"})
public class Obj_cow_drop extends Entity {

    // Number of steps between spawns; it shrinks as calc_level rises.
    int spawnInterval;

    public Obj_cow_drop(double x, double y) {
        super(x, y, -1, false, true, false, "spr_cow_light", null);
    }

    protected Obj_cow_drop(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        // For example, at calc_level 2 this placement spawns every 510 − 100 = 410 steps; the
        // pre-placed cow sits 240 below the already raised y.
        if (hasCCId("rm_5_7#1")) {
            y -= 80;
            spawnInterval = 510 - (CrazdScripts.calc_level() * 50);
            // dn = 1 makes the cow's first step move it back to its creation position, undoing the
            // y = -1 from its createEvent.
            GMLib.<Obj_cow>instance_create(x, y + 240, Obj_cow.class).dn = 1;
        } else if (hasCCId("rm_5_7#2")) {
            y -= 240;
            spawnInterval = 700 - (CrazdScripts.calc_level() * 60);
        } else if (hasCCId("rm_3_7#1")) {
            y -= 80;
            spawnInterval = 500 - (CrazdScripts.calc_level() * 50);
            GMLib.<Obj_cow>instance_create(x, y + 360, Obj_cow.class).dn = 1;
        } else if (hasCCId("rm_3_7#2")) {
            y -= 80;
            spawnInterval = 500 - (CrazdScripts.calc_level() * 50);
        } else if (hasCCId("rm_2_6#1")) {
            y -= 144;
            spawnInterval = 500 - (CrazdScripts.calc_level() * 50);
            // Below level 1 this placement removes itself, and the early return keeps the alarm
            // from ever being armed.
            if (CrazdGlobals.global.level < 1) {
                destroy();
                return;
            }
            GMLib.<Obj_cow>instance_create(x, y + 240, Obj_cow.class).dn = 1;

        } else if (hasCCId("rm_2_6#2")) {

            spawnInterval = 500 - (CrazdScripts.calc_level() * 40);

            GMLib.<Obj_cow>instance_create(x, y + 40, Obj_cow.class).dn = 1;
            GMLib.<Obj_cow>instance_create(x, y + 360, Obj_cow.class).dn = 1;
        } else if (hasCCId("rm_2_6#3")) {

            spawnInterval = 500 - (CrazdScripts.calc_level() * 60);
            if (CrazdGlobals.global.level < 2) {

                destroy();
                return;
            }

            GMLib.<Obj_cow>instance_create(x, y + 120, Obj_cow.class).dn = 1;
            GMLib.<Obj_cow>instance_create(x, y + 400, Obj_cow.class).dn = 1;
        }

        image_alpha = .8;
        image_single(GMLib.floor(GMLib.random(4)));
        image_speed = .25 + GMLib.random(.2);

        // The first cow arrives 5 to 64 steps after creation, so several spawners do not fire in
        // lockstep.
        alarm[0] = 5 + GMLib.floor(GMLib.random(60));

    }

    @Override
    public void alarmTriggered(int num) {
        if (num == 0) {
            // The y of -1 matches the value Obj_cow.createEvent sets anyway, so new cows always
            // enter at the top edge.
            GMLib.<Obj_cow>instance_create(x, -1, Obj_cow.class);
            alarm[0] = spawnInterval;

        } else {
            super.alarmTriggered(num);
        }
    }

}
