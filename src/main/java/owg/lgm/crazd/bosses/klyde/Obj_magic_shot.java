/*
 * Aimed fireball fired by Obj_magician's alarm 1. It appears small and grows each step while
 * shedding Obj_magic_star sparks, then launches at the Obj_cha instance and keeps accelerating,
 * leaving Obj_magic_shot_fade trail particles. dir holds the phase (0 growing, 1 flying) and count
 * times the spark bursts. Obj_magician.timehit, the boss's hit count, makes later shots grow,
 * launch and accelerate faster. Touching Obj_cha deals damage, and leaving the room destroys the
 * shot.
 */
package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_magic_shot extends Entity implements Collider
{

    // Fields
    int count, dir;

    public Obj_magic_shot(double x, double y)
    {
        super(x, y, -43, false, true, false, "spr_magic_shot", null);
    }

    protected Obj_magic_shot(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String name_override)
    {
        super(x, y, depth, persistent, visible, solid, sprite, name_override);
    }

    public void createEvent()
    {
        GMLib.sound_play("snd_shoot1");
        image_xscale = 0.1;
        image_yscale = 0.1;
        dir = 0;
        count = 0;
        image_blend = -16776961;
        image_speed = 0.35;
    }

    public void step()
    {
        Obj_magician obj_magician = GMLib.instance(Obj_magician.class);
        count++;
        // Growth phase: the scale rises by 0.03 to 0.05 plus timehit/100 per step, so with timehit
        // 0 it takes 18 to 30 steps to go from 0.1 to 1.0.
        if (dir == 0)
        {

            if (count == 2)
            {
                count = 0;
                for (int i = 0; i < 2; i++)
                {
                    GMLib.instance_create(x, y, Obj_magic_star.class).image_blend = -16776961;
                }
            }
            image_xscale += (0.05 - GMLib.choose(0.0, 0.01, 0.02)) + obj_magician.timehit / 100.0;
            image_yscale += (0.05 - GMLib.choose(0.0, 0.01, 0.02)) + obj_magician.timehit / 100.0;
            if (image_xscale >= 1.0)
            {
                GMLib.sound_play("snd_shoot3");
                image_xscale = 1.0;
                image_yscale = 1.0;
                dir = 1;

                /* Shoot him! */
                Obj_cha obj_cha = GMLib.instance(Obj_cha.class);
                // Speed is one of 13 to 16, plus timehit, minus 6, plus calc_level(); e.g. a pick
                // of 14 with timehit 1 gives 9 plus the level term. The aim is taken once here and
                // not updated in flight.
                setDirSp(GMLib.point_direction(x, y, obj_cha.x, obj_cha.y),
                        GMLib.choose(13.0, 13.5, 14.0, 15.0, 16.0) + obj_magician.timehit
                                - 6 + CrazdScripts.calc_level());
            }
        }

        // This is a separate if rather than an else, so the launch step already runs the flight
        // code. count is 0 or 1 at launch, so the spark burst below comes every 4 steps.
        if (dir == 1)
        {

            accelerate(obj_magician.timehit / 100.0 + 0.025);
            GMLib.instance_create(x, y, Obj_magic_shot_fade.class).image_blend = -16776961;
            if (count == 4)
            {
                count = 0;
                for (int i = 0; i < 2; i++)
                {
                    GMLib.instance_create(x, y, Obj_magic_star.class).image_blend = -16776961;
                }
            }
        }

    }

    public void outsideRoom() /* Outside Room Event */
    {
        destroy();
    }

    public void handleCollisions()
    {
        // Each overlapping Obj_cha takes 45, 50 or 55 damage per collision pass, and nothing here
        // destroys the shot. The isDisposed check leaves before super runs if the shot was
        // disposed meanwhile.
        for (Obj_cha other : getCollisions(Obj_cha.class))
        {
            CrazdScripts.damage(GMLib.choose(5, 10, 15) + 40);
            if (isDisposed())
            {
                return;
            }
        }
        super.handleCollisions();
    }

}
