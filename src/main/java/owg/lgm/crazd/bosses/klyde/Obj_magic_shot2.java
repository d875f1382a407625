/*
 * Deflectable shot. At creation it picks an aim point offset from Obj_cha, with a wider offset the
 * farther the player is from Obj_magician, clamps that point into the room and marks it with an
 * Obj_shot2_target. Like Obj_magic_shot it grows in phase dir 0 and flies straight in dir 1. When
 * Obj_cha touches it, it switches to dir 2 and homes on Obj_magician, which takes damage only from
 * shots in that phase. Obj_shot2_target removes itself once dir reaches 1.
 */
package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

/**
 * Klyde Obj_magic_shot2.
 */
public class Obj_magic_shot2 extends Entity implements Collider
{

    /* Fields */
    int count;
    /**
     * Launch direction toward the aim point, computed once in createEvent and used when the growth
     * phase ends.
     */
    double dir49;
    int dir, dood;

    /**
     * Constructor from file.
     *
     * @param x     The x position
     * @param y     The y position
     */
    public Obj_magic_shot2(double x, double y)
    {
        super(x, y, -43, false, true, false, "spr_magic_shot", null);
    }

    /**
     * Constructor with params.
     *
     * @param x             The x position
     * @param y             The y position
     * @param depth         Depth (usually 0, can be overridden)
     * @param persist       Persistence (usually false, can be overridden)
     * @param visible       Visibility (usually true, can be overridden)
     * @param solid         is a solid object?
     * @param sprite        Sprite (has to be overridden)
     * @param name_override Used internally and externally for class identification
     */
    protected Obj_magic_shot2(double x, double y, int depth, boolean persist, boolean visible, boolean solid,
                              String sprite, String name_override)
    {
        super(x, y, depth, persist, visible, solid, sprite, name_override);
    }

    @Override
    public void createEvent()
    {
        GMLib.sound_play("snd_shoot1");
        image_xscale = 0.1;
        image_yscale = 0.1;
        dood = GMLib.choose(0, 1, 2, 3);
        image_blend = CrazdConstants.c_klyde;
        dir = 0;
        count = 0;
        image_speed = 0.35;
        int chax, chay;
        Obj_cha obj_cha = GMLib.instance(Obj_cha.class);
        chax = 0;
        chay = 0;
        Obj_magician obj_magician = GMLib.instance(Obj_magician.class);
        double ph_dist;
        ph_dist = GMLib.point_distance(obj_cha.x, obj_cha.y, obj_magician.x, obj_magician.y);

        // Offset ranges grow with distance: under 150 px up to 64, from 150 to 349 up to 72, and
        // 350 and over up to 80. Each axis is picked on its own and can take either sign. For a
        // distance between 149 and 150 both of the first two tests match, and the second one wins.
        if (ph_dist < 150)
        {
            chax = GMLib.choose(-40, 40, 48, -56, 64, -64);
            chay = GMLib.choose(-40, 40, 48, -56, 64, -64);
        }
        if (ph_dist < 350 && ph_dist > 149)
        {
            chax = GMLib.choose(-48, 48, 56, -64, 72, -72);
            chay = GMLib.choose(-48, 48, 56, -64, 72, -72);
        }
        if (ph_dist > 349)
        {
            chax = GMLib.choose(-56, 56, 64, 72, 80, -80);
            chay = GMLib.choose(-56, 56, 64, 72, 80, -80);
        }
        // This pulls the aim point back into the room. E.g. Obj_cha at y 460 with chay 40 gives
        // 500, so chay becomes -12 and the target lands at y 448. At y 20 with chay -40 the target
        // moves to y 32. The int casts truncate fractional coordinates.
        if (obj_cha.y + chay >= 480)
        {
            chay = (int) (448 - obj_cha.y);
        }
        if (obj_cha.y + chay <= 0)
        {
            chay = (int) (32 - obj_cha.y);
        }
        if (obj_cha.x + chax >= 576)
        {
            chax = (int) (576 - obj_cha.x);
        }
        if (obj_cha.x + chax <= 0)
        {
            chax = (int) (32 - obj_cha.x);
        }
        dir49 = GMLib.point_direction(x, y, obj_cha.x + chax, obj_cha.y + chay);
        GMLib.instance_create(obj_cha.x + chax, obj_cha.y + chay, Obj_shot2_target.class);

    }

    @Override
    public void step()
    {
        Obj_magician obj_magician = GMLib.instance(Obj_magician.class);
        count++;
        if (dir == 0)
        {

            if (count == 2)
            {
                count = 0;
                for (int i = 0; i < 2; i++)
                {
                    GMLib.instance_create(x, y, Obj_magic_star.class).image_blend = CrazdConstants.c_klyde;
                }
            }
            image_xscale += (0.05 - GMLib.choose(0.0, 0.01, 0.02)) + obj_magician.timehit / 100.0;
            image_yscale += (0.05 - GMLib.choose(0.0, 0.01, 0.02)) + obj_magician.timehit / 100.0;
            if (image_xscale >= 1)
            {
                GMLib.sound_play("snd_shoot3");
                image_xscale = 1.0;
                image_yscale = 1.0;
                dir = 1;
                // Launch speed is one of 14 to 17 scaled by (level + 1) / 3: at level 2 the factor
                // is 1, while at level 0 a pick of 15 becomes 5.
                setDirSp(dir49, GMLib.choose(14.0, 14.5, 15.0, 16.0, 17.0) * ((CrazdGlobals.global.level + 1) / 3.0));
            }
        }

        if (dir == 1)
        {

            // Unlike Obj_magic_shot, the acceleration here does not depend on timehit.
            accelerate(0.025);
            GMLib.instance_create(x, y, Obj_magic_shot_fade.class).image_blend = CrazdConstants.c_klyde;
            if (count == 4)
            {
                count = 0;
                for (int i = 0; i < 2; i++)
                {
                    GMLib.instance_create(x, y, Obj_magic_star.class).image_blend = CrazdConstants.c_klyde;
                }
            }
        }

        // Deflected phase: the shot re-aims at Obj_magician every step and adds 0.125 to its
        // speed. It homes in and keeps speeding up until Obj_magician's collision handling
        // destroys it or it leaves the room.
        if (dir == 2)
        {
            {
                double ph_dir;
                ph_dir = GMLib.point_direction(x, y, obj_magician.x, obj_magician.y);
                setDirSp(ph_dir, getSpeed() + 0.125);
            }

            GMLib.instance_create(x, y, Obj_magic_shot_fade.class).image_blend = CrazdConstants.c_klyde;
            if (count == 2)
            {
                count = 0;
                GMLib.instance_create(x, y, Obj_magic_star.class).image_blend = CrazdConstants.c_klyde;
            }
        }

    }

    @Override
    public void outsideRoom() /* Outside Room Event */
    {
        destroy();
    }

    @Override
    public void handleCollisions()
    {
        // Every touch by Obj_cha sends the shot back at Obj_magician at speed 18 to 20 and sets
        // dir 2, which Obj_magician checks before taking damage. The break sound plays only on the
        // first deflection; later touches just re-aim and reset the speed.
        for (Obj_cha other : getCollisions(Obj_cha.class))
        {
            Obj_magician obj_magician = GMLib.instance(Obj_magician.class);
            /* Cha shoot back */
            double ph_dir;
            ph_dir = GMLib.point_direction(x, y, obj_magician.x, obj_magician.y);
            if (dir != 2)
            {
                GMLib.sound_play("snd_break");
            }
            dir = 2;
            setDirSp(ph_dir, GMLib.choose(18, 19, 20));

            if (isDisposed())
            {
                return;
            }
        }
        super.handleCollisions();
    }

}
