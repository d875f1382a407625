/*
 * Runs a stationary turret whose three alarms form a firing cycle. Alarm 0 shows the wind-up
 * frame, aims at the player character and picks a shot speed. Alarm 1 fires an Obj_enemy1_shot
 * five steps later, and alarm 2 restores the idle frame after 15 more steps and schedules the next
 * alarm 0.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_enemy1 extends Entity {

    double dir;
    int img;
    int strength;

    public Obj_enemy1(double x, double y) {
        super(x, y, 0, false, true, false, "spr_enemy1", null);

    }

    protected Obj_enemy1(double x, double y, int depth, boolean visible, boolean debug, boolean solid, String sprite, String mask) {
        super(x, y, depth, visible, debug, solid, sprite, mask);
    }

    @Override
    public void createEvent() {
        // The first wind-up begins 90 to 135 steps after creation.
        alarm[0] = 90 + GMLib.round(GMLib.random(45));

        img = 0;
        dir = 0;

    }

    @Override
    public void render() {
        // Frame 2 is drawn dark grey as a base, with the current frame drawn in mid grey over it.
        GMLib.draw_sprite_ext(sprite, 2, x, y, 1, 1, 0, 0xFF404040, 1);
        GMLib.draw_sprite_ext(sprite, img, x, y, 1, 1, 0, 0xFF808080, 1);
    }

    @Override
    public void alarmTriggered(int num) {

        if (num == 0) {
            img = 1;
            Obj_cha c = GMLib.instance(Obj_cha.class);
            // The aim is fixed at wind-up, so the shot heads where the character stood five steps
            // before firing.
            dir = GMLib.point_direction(x, y, c.x, c.y);
            strength = GMLib.choose(8, 9, 10);
            alarm[1] = 5;

        } else if (num == 1) {
            GMLib.<Obj_enemy1_shot>instance_create(x, y, Obj_enemy1_shot.class).setDirSp(dir, strength);
            alarm[2] = 15;
        } else if (num == 2) {
            img = 0;
            // Later cycles wait 90 to 145 steps, slightly longer than the first.
            alarm[0] = 90 + GMLib.round(GMLib.random(55));

        } else {
            super.alarmTriggered(num);
        }
    }

}
