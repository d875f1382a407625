/*
 * Boss controller. It enters until it reaches (584, 48) and then starts the Tml_klyde timeline.
 * Every step it spins its sprite, moves Obj_wand onto its hand and leaves Obj_magician_fade
 * afterimages. dir is the phase (0 entering, 1 after the intro, 7 dying), and helt is the
 * remaining health, which also sets how fast background 1 scrolls. Only reflected Obj_magic_shot2
 * instances hurt it. Each hit raises timehit, which speeds up Obj_magic_shot, and the first hit
 * starts alarm 1's repeating big shots. Once isDead holds, it glides to (320, 144) and alarm 2
 * runs the death sequence.
 */
package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.klyde.Tml_klyde;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;

/**
 * Klyde Obj_magician.
 */
public class Obj_magician extends Entity implements Collider
{

    /**
     * Public fields / params
     */
    public double hand_x, hand_y;
    /**
     * Second hand point, which is where alarm 1 creates each Obj_magic_shot.
     */
    public double hand_x2, hand_y2;
    /**
     * Number of hits taken. Obj_magic_shot adds timehit/100 to its growth and acceleration and
     * adds timehit to its launch speed.
     */
    public int timehit;
    public int mycount, sincehit;
    public boolean can;
    /* Fields */
    int count, dir, helt;
    /**
     * Length and direction of the hand offsets for frames 0 and 1. They are computed once in
     * createEvent and rotated by image_angle every step.
     */
    double mang, length_hand, direction_hand, length_hand2, direction_hand2, length_hand1_2, direction_hand1_2, length_hand2_2, direction_hand2_2;
    /**
     * Wand angle relative to the body; the wand is drawn at mang + wang.
     */
    int wang;
    /**
     * Set when the dying glide arrives, so that alarm 2 is armed only once.
     */
    boolean det;

    public Obj_magician(double x, double y)
    {
        super(x, y, 0, false, true, false, "spr_magician", null);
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
    protected Obj_magician(double x, double y, int depth, boolean persist, boolean visible, boolean solid,
                           String sprite, String name_override)
    {
        super(x, y, depth, persist, visible, solid, sprite, name_override);
    }

    @Override
    public void createEvent()
    {
        det = false;
        mang = 0;
        wang = -45;
        can = false;
        mycount = 0;
        timehit = 0;
        // Health starts at 4 and drops by 1 per hit; isDead compares it against 2 - level.
        helt = 4;
        // The frame 0 hand offsets (16, 22) and (16, 10) are turned into length and direction so
        // they can be rotated with lengthdir.
        length_hand = GMLib.point_distance(0, 0, 16, 22);
        direction_hand = GMLib.point_direction(0, 0, 16, 22);
        image_angle = 0;
        GMLib.instance_create(x, y, Obj_wand.class);

        length_hand2 = GMLib.point_distance(0, 0, 16, 10);
        direction_hand2 = GMLib.point_direction(0, 0, 16, 10);

        length_hand1_2 = GMLib.point_distance(0, 0, 20, 3);
        direction_hand1_2 = GMLib.point_direction(0, 0, 20, 3);

        length_hand2_2 = GMLib.point_distance(0, 0, 20, -9);
        direction_hand2_2 = GMLib.point_direction(0, 0, 20, -9);

        hand_x2 = x + GMLib.lengthdir_x(length_hand2, direction_hand2 + image_angle);
        hand_y2 = y + GMLib.lengthdir_y(length_hand2, direction_hand2 + image_angle);

        count = 0;
        dir = 0;
        image_single(0);
        sincehit = 0;
    }

    @Override
    public void step()
    {
        RoomData.BackgroundInfo backgroundInfo = Room.CURRENT.backgrounds[1];

        // Background 1 scrolls faster as health drops: -20 at 4 down to -26 at 1, then -3 at 0.
        // Any other value leaves vspeed as it was.
        if (helt == 4)
        {
            backgroundInfo.vspeed = -20;
        }
        if (helt == 3)
        {
            backgroundInfo.vspeed = -22;
        }
        if (helt == 2)
        {
            backgroundInfo.vspeed = -24;
        }
        if (helt == 1)
        {
            backgroundInfo.vspeed = -26;
        }
        if (helt == 0)
        {
            backgroundInfo.vspeed = -3;
        }
        // Clamp both speed components to the range -4 to 4 before the spin logic below reads them.
        if (hspeed > 4)
        {
            hspeed = 4;
        }
        if (hspeed < -4)
        {
            hspeed = -4;
        }
        if (vspeed > 4)
        {
            vspeed = 4;
        }
        if (vspeed < -4)
        {
            vspeed = -4;
        }

        if (dir == 0)
        {
            // A tiny positive hspeed keeps hspeed + vspeed above zero when vspeed is 0, so mang
            // keeps increasing during the entrance.
            hspeed = 2.5e-23;
            // Entrance: move 1 px at a time, up to 4 px per step on each axis, toward x 584 and y
            // 48.
            if (x < 584)
            {
                for (int i = 0; i < 4; i++)
                {
                    if (x < 584)
                    {
                        x += 1;
                    }
                }
            }
            for (int i = 0; i < 4; i++)
            {
                if (y > 48)
                {
                    y -= 1;
                }
                if (y < 48)
                {
                    y += 1;
                }
            }
            // The exact equality test relies on the 1 px steps landing precisely on 584 and 48.
            // Setting dir 1 ends the entrance code, and Tml_klyde is started with this boss.
            if (y == 48 && x == 584)
            {
                CrazdScripts.bossName();
                GMLib.sound_play("snd_boss_start");
                CrazdGlobals.global.trackSet = 10;
                dir = 1;
                timeline = new Tml_klyde(this);
            }
        }

        // An Obj_magician_fade afterimage, copying the current angle and frame, appears every 2
        // steps.
        count++;
        if (count == 2)
        {
            GMLib.instance_create(x, y, Obj_magician_fade.class);
            count = 0;
        }

        double ph_speed;
        ph_speed = vspeed + hspeed;

        // The spin follows the sign of hspeed + vspeed, turning by random(4) + 4 degrees per step,
        // and stops when the sum is exactly 0. Only the upward wrap is handled: e.g. 358 plus 5
        // gives 363, which becomes 3, while negative values are left as they are.
        if (mang < 360)
        {
            if (ph_speed > 0)
            {
                mang += GMLib.random(4) + 4;
            }
            if (ph_speed < 0)
            {
                mang -= GMLib.random(4) + 4;
            }
        }

        if (mang >= 360)
        {
            mang -= 360;
        }
        image_angle = mang;

        Obj_wand obj_wand = GMLib.instance(Obj_wand.class);

        obj_wand.image_angle = wang + mang;

        // Frame 0 uses the hand offsets from createEvent, and frame 1 (set on a hit) uses (20, 3)
        // and (20, -9). Each offset is rotated by image_angle and added to the position.
        if (image_index == 0)
        {
            hand_x2 = x + GMLib.lengthdir_x(length_hand2, direction_hand2 + image_angle);
            hand_y2 = y + GMLib.lengthdir_y(length_hand2, direction_hand2 + image_angle);

            hand_x = x + GMLib.lengthdir_x(length_hand, direction_hand + image_angle);
            hand_y = y + GMLib.lengthdir_y(length_hand, direction_hand + image_angle);
        }

        if (image_index == 1)
        {

            hand_x2 = x + GMLib.lengthdir_x(length_hand2_2, direction_hand2_2 + image_angle);
            hand_y2 = y + GMLib.lengthdir_y(length_hand2_2, direction_hand2_2 + image_angle);

            hand_x = x + GMLib.lengthdir_x(length_hand1_2, direction_hand1_2 + image_angle);
            hand_y = y + GMLib.lengthdir_y(length_hand1_2, direction_hand1_2 + image_angle);
        }

        // The wand is moved onto the first hand point every step.
        obj_wand.x = hand_x;
        obj_wand.y = hand_y;

        // Dying glide: timeline_speed 0 pauses the timeline, and each axis moves 4 px per step
        // toward (320, 144). A move that would overshoot snaps to the exact value, so the equality
        // check can succeed; e.g. x 326 goes to 322 and then to 320.
        if (dir == 7)
        {
            // det makes sure alarm 2 is set to 35 only once, on the first step spent at the
            // destination.
            if (!det && y == 144 && x == 320)
            {
                det = true;
                alarm[2] = 35;
            }

            // As in the entrance, the tiny hspeed with vspeed 0 keeps mang increasing while the
            // boss glides.
            hspeed = 2.5e-19;
            vspeed = 0;
            timeline_speed = 0;
            if (x > 320)
            {
                x -= 4;
                if (x < 320)
                {
                    x = 320;
                }
            }
            else
            {
                if (x < 320)
                {
                    x += 4;
                    if (x > 320)
                    {
                        x = 320;
                    }
                }
            }
            if (y > 144)
            {
                y -= 4;
                if (y < 144)
                {
                    y = 144;
                }
            }
            else
            {
                if (y < 144)
                {
                    y += 4;
                    if (y > 144)
                    {
                        y = 144;
                    }
                }
            }
        }

    }

    @Override
    public void alarmTriggered(int alarm)
    {
        /* Alarm */
        if (alarm == 0)
        {
            image_single(0); /* Reset */
        }
        else if (alarm == 1) /* Shoot the big shot alarm */
        {
            // Once the boss is dead, alarm 1 is parked at Integer.MAX_VALUE instead of firing
            // another shot.
            if (isDead())
            {
                this.alarm[1] = Integer.MAX_VALUE;
            }
            else
            {

                GMLib.instance_create(hand_x2, hand_y2, Obj_magic_shot.class);
                // The rearm delay depends on health: 150 at 3, 120 at 2, 90 at 1. At any other
                // value alarm 1 is not rearmed.
                if (helt == 3)
                {
                    this.alarm[1] = 150;
                }
                if (helt == 2)
                {
                    this.alarm[1] = 120;
                }
                if (helt == 1)
                {
                    this.alarm[1] = 90;
                }
            }

        }
        else if (alarm == 2) /* Death */
        {
            // Death: drop coins, burst 30 stars around (x + 16, y + 16), remove every wand and the
            // boss itself, then heal the player, record boss_klyde and set trackSet to 6. The
            // calls after destroy() still run in this method.
            CrazdScripts.coinC(this, 5);
            for (int i = 0; i < 30; i ++)
            {
                int c = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
                int d = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
                GMLib.instance_create(x + 16 + c, y + 16 + d, Obj_magic_star.class).image_blend = CrazdConstants.c_klyde;
            }
            GMLib.instance_destroy_all(Obj_wand.class);
            destroy();
            GMLib.sound_play("snd_boss_kill");
            CrazdScripts.heal_player();
            CrazdGlobals.global.boss_klyde = true;
            CrazdGlobals.global.trackSet = 6;
            if (CrazdGlobals.global.vars[54] > 0)
            {
                CrazdScripts.hide_boss_wall();
            }
        }
        else
        {
            super.alarmTriggered(alarm);
        }
    }

    @Override
    public void handleCollisions()
    {
        // Only Obj_magic_shot2 instances in phase dir 2, i.e. sent back by Obj_cha, deal a hit;
        // shots in other phases pass through.
        for (Obj_magic_shot2 other : getCollisions(Obj_magic_shot2.class))
        {
            /* Damage him */
            if (other.dir == 2)
            {
                CrazdScripts.shake(15);
                GMLib.sound_play("snd_boss_hit");
                can = false;

                /* Blast! */
                for (int i = 0; i < 20; i++)
                {
                    GMLib.instance_create(other.x, other.y, Obj_magic_star.class).image_blend = CrazdConstants.c_klyde;
                }

                // The hit consumes the shot and shows frame 1, which moves the hand points until
                // alarm 0 restores frame 0.
                other.destroy();
                image_single(1);
                timehit++;
                sincehit = 0;
                helt -= 1;

                // The first hit starts the big-shot cycle: alarm 1 fires after 100 and then rearms
                // itself based on health.
                if (timehit == 1)
                {
                    alarm[1] = 100;
                }

                // When the boss is dead, dir 7 starts the glide to (320, 144); otherwise alarm 0
                // is set to 35 to restore frame 0.
                boolean dead = isDead();
                if (dead)
                {
                    dir = 7;
                }
                if (!dead)
                {
                    alarm[0] = 35;
                }
            }
            if (isDisposed())
            {
                return;
            }
        }
        super.handleCollisions();
    }

    /**
     * @return whether this entity is currently dead (we've finished dying)
     */
    protected boolean isDead()
    {
        // helt starts at 4 and drops by 1 per hit, so at level 0 the boss dies after 2 hits, at
        // level 1 after 3 and at level 2 after 4.
        return helt <= (2 - CrazdGlobals.global.level);
    }
}
