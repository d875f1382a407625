/*
 * Runs a bouncing boss that tumbles around the arena, becomes hittable in timed windows and fires
 * aimed shots on its own alarm cycle. Each step applies its own gravity, steers hspeed toward
 * approach and nudges the boss out of spots where it has stopped moving. handleCollisions bounces
 * it off floors, ceilings and side walls and settles contact with the player. A hit inside a
 * window lowers life, raises time_hit and starts a flicker on alarm 4, and most timers and speeds
 * scale with time_hit. When life reaches zero, the end of that flicker pays out rewards and
 * destroys the boss.
 */
package owg.lgm.crazd.bosses.jhabibi;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.enemies.Obj_kingsley_shot;

public class Obj_kingsley extends Entity implements Collider {

    Sprite spr_king = Sprite.get("spr_king");

    /**
     * Hits taken so far. This scales window length, shot delay, contact damage, bounce height,
     * launch speed and horizontal acceleration.
     */
    public int time_hit;

    /**
     * Hits still needed. It starts at 4, and the boss dies at the end of the flicker that follows
     * the hit bringing it to 0.
     */
    public int life;

    /**
     * True only between alarm 0 and the next alarm 1 or hit. While true, touching the player
     * damages the boss instead of the player.
     */
    public boolean can_hit;

    /**
     * Frame drawn by step: 0 idle, 1 during a hit window, 2 after a hit until alarm 3, 3 while a
     * shot winds up. The window alarms leave frames 2 and 3 alone.
     */
    public int img;

    /**
     * Number of alarm 4 calls in the current flicker.
     */
    public int count;

    /**
     * lastx/lasty and curx/cury hold the previous and current positions. Step compares them to
     * count how long the boss has not moved.
     */
    double lasty;

    double lastx;

    double curx;

    double cury;

    /**
     * Target hspeed. Its sign gives the drift direction, and step holds its size at no less than 7
     * + time_hit.
     */
    double approach;

    /**
     * Cleared on a side-wall bounce and set again by alarm 2 one step later, so touching several
     * walls in one step bounces only once.
     */
    boolean can;

    int stuckCount;

    /**
     * Colour that image_blend eases toward by a quarter each step.
     */
    int mycol;

    /**
     * Consecutive steps with both speeds at zero.
     */
    int extra;

    /**
     * Rotation used by render, kept apart from image_angle.
     */
    double ang;

    public Obj_kingsley(double posX, double posY) {
        super(posX, posY, 0, false, true, false,"spr_king", "spr_king_mask");
    }

    protected Obj_kingsley(double posX, double posY, int objectID, boolean visible, boolean paused, boolean persistent, String sprite, String mask) {
        super(posX, posY, objectID, visible, paused, persistent, sprite, mask);
    }

    @Override
    public void createEvent() {

        CrazdScripts.bossName();

        GMLib.sound_play("snd_boss_start");

        image_alpha = 0;

        CrazdGlobals.global.trackSet = 11;

        hspeed = GMLib.choose(-1,0,1);
        vspeed = 5;

        time_hit = 0;
        life = 4;
        can_hit = false;
        img = 0;
        can = true;
        approach = GMLib.choose(7,-7);

        count = 0;
        extra = 0;
        mycol = -1;

        image_blend = -1;
        ang = 0;

        // The first window opens after 300 steps. The first shot wind-up starts after 100 steps,
        // since time_hit is still 0 here.
        alarm[0] = 300;
        alarm[5] = 100 - (time_hit * 7);

        curx = x;
        cury = y;
        lastx = x;
        lasty = y;
        stuckCount = 0;

    }

    @Override
    public void step() {

        if (image_alpha < 1) {

            image_alpha = image_alpha + .1;

        }

        // Keeps the boss at or left of x = 508 by snapping it back to 503.
        if (x > 508) {
            x = 503;
        }

        // After 15 motionless steps the boss jumps 10 px toward x = 320, and it repeats every 15
        // steps while it stays still.
        if (hspeed == 0 && vspeed == 0) {

            extra = extra + 1;

            if (extra >= 15) {
                extra = 0;

                if (x > 320) {
                    x = x - 10;
                }

                else {
                    x = x + 10;
                }
            }
        }

        else {
            extra = 0;
        }

        // While rising, 14 steps in 15 add an extra upward push of .35 to .6, so rises vary in
        // height.
        if (vspeed < 0) {
            if (((int)GMLib.random(15)) != 0) {
                vspeed += GMLib.choose(-.35,-.4,-.45,-.5,-.55,-.6);
            }
        }

        if (image_blend != mycol) {

            image_blend = GMLib.merge_color(image_blend,mycol,.25);

        }

        // The three gravity cases test the already updated value, so one step can chain them. For
        // example, vspeed -0.3 with no push becomes 0.4 at the second test, then 1.2 at the third.
        if (vspeed <= -2) {
            vspeed +=.6;
        }

        if (vspeed < 0 && vspeed > -2) {
            vspeed +=.7;
        }

        if (vspeed >= 0) {
            vspeed +=.8;
        }

        // hspeed moves toward approach by .1 + time_hit/20 per step. With time_hit 2 that is .2
        // per step toward a target of at least 9.
        if (approach > 0) {

            if (hspeed < approach) {
                hspeed +=.1 + (time_hit/20.0);
            }

            if (approach < 7 + time_hit) {
                approach = 7 + time_hit;
            }

        }

        if (approach < 0) {

            if (hspeed > approach) {
                hspeed -= .1 + (time_hit/20.0);
            }

            if (approach > -7 - time_hit) {
                approach = -7 - time_hit;
            }

        }

        // Spin follows the combined speed, but its sign is forced against hspeed. For example,
        // hspeed 3 and vspeed 1 give su 8, which is flipped to -8. With hspeed 0 the sign is left
        // as computed.
        double su = (hspeed + vspeed) * 2;

        if (hspeed < 0 && su < 0) {
            su *= -1;
        }

        if (hspeed > 0 && su > 0) {
            su = -1 * su;
        }

        ang += su;

        image_single(img);

        // curx still holds last step's position here, so comparing it with x tells whether the
        // boss moved.
        lastx = curx;
        lasty = cury;

        curx = x;
        cury = y;

        if (lastx == curx && lasty == cury) {
            stuckCount = stuckCount + 1;
        }

        if (lastx != curx || lasty != cury) {
            stuckCount = 0;
        }

        // After five unmoved steps, each axis is tried up to 4 px one pixel at a time: right then
        // left, and down then up. The second direction runs only if the first never found free
        // space.
        if (stuckCount >= 5) {

            stuckCount = 0;

            boolean easy = false;

            for (int i = 0; i < 4; i++) {

                if (place_free(x + 1,y)) {

                    x = x + 1;
                    easy = true;

                }

            }

            if (easy == false) {

                for (int i = 0; i < 4; i++) {

                    if (place_free(x - 1,y)) {

                        x = x - 1;

                    }

                }

            }

            easy = false;

            for (int i = 0; i < 4; i++) {

                if (place_free(x,y + 1)) {

                    y = y + 1;
                    easy = true;

                }

            }

            if (easy == false) {

                for (int i = 0; i < 4; i++) {

                    if (place_free(x,y - 1)) {

                        y = y - 1;

                    }

                }

            }

        }
    }

    @Override
    public void render() {
        // Drawn with ang rather than image_angle, at a fixed scale of 1.
        GMLib.draw_sprite_ext(spr_king,image_index,x,y,1,1, ang,image_blend,image_alpha);
    }

    @Override
    public void alarmTriggered(int num) {
        switch(num) {

            // Opens the hit window and eases the colour toward the hit colour. The window lasts
            // 105 - 5 * time_hit steps, for example 95 after two hits.
            case 0: {

                can_hit = true;
                mycol = -16776961;

                if (img != 2 && img != 3) {
                    img = 1;
                }

                alarm[1] = 105 - (5 * time_hit);

                break;

            }

            case 1: {

                // can_hit is already false here only when a hit closed the window early.
                boolean windowOpen = can_hit;
                can_hit = false;
                mycol = -1;

                if (img != 2 && img != 3) {
                    img = 0;
                }

                // The gap between windows shrinks by 20 steps per hit. A hit has already scheduled
                // the next window, so it is only set here when the window closed without a hit.
                if (windowOpen) {
                    alarm[0] = 300 - (20 * time_hit);
                }

                break;

            }

            case 2: {

                // Re-arms side-wall bouncing one step after a bounce.
                can = true;

                break;

            }

            case 3: {

                // Returns frame and colour to idle one step after a flicker ends.
                img = 0;

                mycol = -1;

                break;

            }

            case 4: {

                // Runs every 3 steps and toggles visibility. vis stops the second test from
                // undoing a hide made in the same call, and the 16th call ends the flicker.
                double vis = 0;

                count += 1;

                if (visible == true) {
                    visible = false;
                    vis = 1;
                }

                if (visible == false && vis == 0) {

                    visible = true;

                }

                if (count <= 15) {

                    alarm[4] = 3;

                }

                if (count > 15) {

                    // Only the flicker after the fourth hit gets here, since life starts at 4 and
                    // drops by one per hit.
                    if (life == 0) {

                        if (CrazdGlobals.global.vars[54] == 0) {
                            CrazdScripts.coinC(this,10);
                        }

                        else {
                            CrazdScripts.coinC(this,5);
                        }

                        CrazdScripts.heal_player();

                        GMLib.sound_play("snd_boss_kill");

                        CrazdGlobals.global.trackSet = 9;

                        CrazdGlobals.global.boss_king = true;

                        if (CrazdGlobals.global.vars[54] > 0) {

                            CrazdScripts.hide_boss_wall();

                        }

                        for (int i = 0; i < 25; i++) {

                            int variable1 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                            int variable2 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);

                            GMLib.instance_create(x + variable1,y + variable2, Obj_magic_star.class).image_blend = image_blend;

                        }

                        destroy();

                    }

                    // Restores visibility and resets the counter. Alarm 3 then clears the hit
                    // frame next step.
                    visible = true;

                    count = 0;

                    alarm[3] = 1;

                }

                break;

            }

            case 5: {

                // Shot cycle: the frame 3 wind-up happens here, the shot 35 steps later in alarm
                // 6, and frame 0 returns 45 steps after that in alarm 7. The next wind-up comes
                // 100 - 7 * time_hit steps later, for example 79 after three hits.
                img = 3;

                alarm[6] = 35;

                break;

            }

            case 6: {

                // The shot starts 10 units off the boss along image_angle's vertical component and
                // aims at the player's current position with speed 14 to 16.
                int su = GMLib.choose(14,15,16);

                double variable1 = y + GMLib.lengthdir_y(10,image_angle);

                double variable2 = GMLib.point_direction(x,variable1,GMLib.instance(Obj_cha.class).x,GMLib.instance(Obj_cha.class).y);

                GMLib.sound_play("snd_drip");

                Obj_kingsley_shot shot = GMLib.instance_create(x,variable1, Obj_kingsley_shot.class);
                shot.setDirSp(variable2,su);

                alarm[7] = 45;

                break;

            }

            case 7: {

                img = 0;

                alarm[5] = 100 - time_hit * 7;

                break;

            }

            default: {
                super.alarmTriggered(num);
                break;
            }

        }
    }

    public void handleCollisions(){

        // Outside a window, contact hurts the player for 10 + 5 * time_hit. The exception is while
        // frame 2 shows, which keeps contact harmless through the flicker.
        for (Obj_cha player: getCollisions(Obj_cha.class)) {

            if (can_hit == false && img != 2) {

                CrazdScripts.damage(10 + time_hit * 5);

            }

            // A hit schedules alarm 0 using time_hit before it rises, so the first hit reopens the
            // window after 300 steps. time_hit then rises, and the boss is launched at -6 -
            // time_hit.
            if (can_hit) {

                CrazdScripts.shake(15);

                GMLib.sound_play("snd_boss_hit");

                can_hit = false;

                img = 2;

                count = 0;

                alarm[4] = 3;

                alarm[0] = 300 + (time_hit * 20);

                life -= 1;

                time_hit += 1;
                vspeed = - 6 - time_hit;

                // The star burst grows with hits: 20 stars on the first hit, 25 on the second.
                for (int i = 15 + (time_hit * 5); i > 0; i--) {

                    int variable1 = GMLib.choose(-4,-2,0,2,4,6,-6);

                    double variable2 = (y + player.y) / 2;

                    GMLib.instance_create(x + 16 + variable1, variable2, Obj_magic_star.class).image_blend = -16776961;

                }

            }

            // Stops as soon as this instance is disposed, so nothing further acts on it.
            if (isDisposed()) {
                return;
            }

        }

        for (Obj_block block: getCollisions(Obj_block.class)) {


            // Blocks below y = 240 count as floor and bounce the boss up at -8 - time_hit/2.
            // Higher blocks act only while the boss rises: they push it 2 px down and send it down
            // at speed 2. Falling onto a higher block does nothing here.
            if (block.y > 240) {

                for (int i = 0; i < 15; i++) {

                    int variable1 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                    int variable2 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);

                    GMLib.instance_create(block.x + 16 + variable1, block.y + 16 + variable2, Obj_magic_star.class).image_blend = CrazdGlobals.global.ground_color;

                }

                GMLib.sound_play("snd_boink2");

                vspeed = -8 - (double)time_hit/2;

            }

            else if (vspeed < 0) {

                y += 2;

                for (int i = 0; i < 15; i++) {

                    int variable1 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                    int variable2 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);

                    GMLib.instance_create(block.x + 16 + variable1, block.y + 16 + variable2, Obj_magic_star.class).image_blend = CrazdGlobals.global.ground_color;

                }

                GMLib.sound_play("snd_boink2");

                vspeed = 2;

            }

            if (isDisposed()) {
                return;
            }
        }

        // Invisible blocks follow the same floor and ceiling rules as ordinary blocks.
        for (Obj_invisi_block block: getCollisions(Obj_invisi_block.class)) {

            if (block.y > 240) {

                for (int i = 0; i < 15; i++) {

                    int variable1 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                    int variable2 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);

                    GMLib.instance_create(block.x + 16 + variable1, block.y + 16 + variable2, Obj_magic_star.class).image_blend = CrazdGlobals.global.ground_color;

                }

                GMLib.sound_play("snd_boink2");

                vspeed = -8 - (double)time_hit/2;

            }

            else if (vspeed < 0) {

                y += 2;

                for (int i = 0; i < 15; i++) {

                    int variable1 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                    int variable2 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);

                    GMLib.instance_create(block.x + 16 + variable1, block.y + 16 + variable2, Obj_magic_star.class).image_blend = CrazdGlobals.global.ground_color;

                }

                GMLib.sound_play("snd_boink2");

                vspeed = 2;

            }

            if (isDisposed()) {
                return;
            }
        }

        for (Obj_vertical_block block: getCollisions(Obj_vertical_block.class)) {

            // Restores the previous position and reverses with hspeed ±1 and a new approach of 4
            // to 8 in the opposite sign. Step then raises that approach to at least 7 + time_hit.
            // With hspeed 0 the boss is only put back.
            if (can) {

                can = false;

                alarm[2] = 1;

                for (int i = 0; i < 15; i++) {

                    int variable1 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                    int variable2 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);

                    GMLib.instance_create(block.x + 16 + variable1, block.y + 16 + variable2, Obj_magic_star.class).image_blend = CrazdGlobals.global.ground_color;

                }

                x = xprevious;
                y = yprevious;

                // direction before bouncing, so only one of the two branches runs
                double oldHspeed = hspeed;

                if (oldHspeed > 0) {

                    GMLib.sound_play("snd_boink2");

                    hspeed = -1;

                    approach = -(GMLib.random(4) + 4);

                }

                if (oldHspeed < 0) {

                    GMLib.sound_play("snd_boink2");

                    hspeed = 1;

                    approach = GMLib.random(4) + 4;

                }

            }

            if (isDisposed()) {
                return;
            }

        }

        // Boss walls bounce the boss the same way as vertical blocks and share the can gate.
        for (Obj_boss_wall wall: getCollisions(Obj_boss_wall.class)) {

            if (can) {

                can = false;

                alarm[2] = 1;

                for (int i = 0; i < 15; i++) {

                    int variable1 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                    int variable2 = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);

                    GMLib.instance_create(wall.x + 16 + variable1, wall.y + 16 + variable2, Obj_magic_star.class).image_blend = CrazdGlobals.global.ground_color;

                }

                x = xprevious;
                y = yprevious;

                // direction before bouncing, so only one of the two branches runs
                double oldHspeed = hspeed;

                if (oldHspeed > 0) {

                    GMLib.sound_play("snd_boink2");

                    hspeed = -1;

                    approach = -(GMLib.random(4) + 4);

                }

                if (oldHspeed < 0) {

                    GMLib.sound_play("snd_boink2");

                    hspeed = 1;

                    approach = GMLib.random(4) + 4;

                }

            }

            if (isDisposed()) {
                return;
            }

        }

        super.handleCollisions();
    }

}
