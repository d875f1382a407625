/*
 * Fires a horizontal projectile from the character that leaves a trail, dies after a set travel
 * distance or on leaving the room, and resolves at most one hit per step against blocks, enemies
 * and targets. createEvent fixes the speed from the current Obj_cha's dir and the run_max global.
 * step spawns the trail and counts the distance travelled. handleCollisions checks one type after
 * another and returns as soon as a destroy has disposed the projectile, so types checked earlier
 * win when several overlap.
 */
package owg.lgm.crazd.character;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_blokk;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_crap_block;
import owg.lgm.crazd.blocks.Obj_down_block;
import owg.lgm.crazd.blocks.Obj_fake_block;
import owg.lgm.crazd.blocks.Obj_invis_block_move;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.blocks.Obj_rm_block;
import owg.lgm.crazd.blocks.Obj_thewhoa_block;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_bomb;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.enemies.Obj_cheese_fly;
import owg.lgm.crazd.enemies.Obj_crush_ghost;
import owg.lgm.crazd.enemies.Obj_enemy1;
import owg.lgm.crazd.enemies.Obj_enemy2;
import owg.lgm.crazd.enemies.Obj_enemy4;
import owg.lgm.crazd.enemies.Obj_enemy5;
import owg.lgm.crazd.enemies.Obj_enemy6;
import owg.lgm.crazd.enemies.Obj_enemy7;
import owg.lgm.crazd.enemies.Obj_enemy8;
import owg.lgm.crazd.enemies.Obj_enemy9;
import owg.lgm.crazd.enemies.Obj_enemy_ice;
import owg.lgm.crazd.enemies.Obj_floatghost;
import owg.lgm.crazd.enemies.Obj_pyimp;
import owg.lgm.crazd.enemies.Obj_slick;
import owg.lgm.crazd.enemies.Obj_up_ghost;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_crush;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_crush_ghost;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy1;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy2;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy4;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy5;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_enemy6;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_pyimp;
import owg.lgm.crazd.enemies.dead_enemies.Obj_d_slick;
import owg.lgm.crazd.scenery.Obj_freeze_break;
import owg.lgm.crazd.scenery.Obj_frozen;
import owg.lgm.crazd.scenery.gamestuph.Obj_fireting;
import owg.lgm.crazd.scenery.gamestuph.Obj_gametarget;
import owg.lgm.crazd.scenery.gamestuph.Obj_iceting;

public class Obj_cha_fire extends Entity
        implements Collider
{

    // Internal
    double maxi;
    /**
     * Travel so far, raised by maxi (run_max + 1) each step and compared against the range limit
     * in step.
     */
    double distance;

    /**
     * There is no sprite, only a collision mask; the visible effect comes from the Obj_cf_parts
     * spawned each step.
     */
    public Obj_cha_fire(double x, double y)
    {
        super(
            x, y,           // position x and y
            6,              // the depth
            false,          // whether it is solid
            true,           // whether it is visible
            false,          // whether it is persistent
            null,           // the sprite name (null for no sprite)
            "spr_cha_fire_mask");   // the mask name (null for no mask)
    }

    @Override
    public void createEvent()
    {
        // Per-step travel amount; for example, a run_max of 4 gives 5 units per step.
        maxi = (CrazdGlobals.global.run_max + 1);
        // Needs an Obj_cha instance to exist at creation; its dir sets the sign of the speed, and
        // vars[9] is added after scaling, so it is not multiplied by dir.
        hspeed = GMLib.instance(Obj_cha.class).dir * maxi + CrazdGlobals.global.vars[9];
        distance = 0;
    }

    @Override
    public void step()
    {
        // Leaves one trail particle at the current position every step.
        GMLib.instance_create(x, y, Obj_cf_parts.class);
        // Counts maxi, not hspeed, so the vars[9] added to the speed does not change how many
        // steps the range lasts.
        distance += maxi;
        // The range is 320 when vars[9] is 0 and 480 when it is 1; with maxi 5 that is 64 or 96
        // steps.
        if (CrazdGlobals.global.vars[9] == 0
                && distance >= 320)
            destroy();
        if (CrazdGlobals.global.vars[9] == 1
                && distance >= 480)
            destroy();
    }

    @Override
    public void outsideRoom()
    {
        // Removes projectiles that leave the room so they do not keep spawning trail particles.
        destroy();
    }

    @Override
    public void handleCollisions()
    {
        // Each loop destroys the projectile on a hit and returns once it is disposed, so only the
        // first matching type in this order is handled. A single shot therefore removes at most
        // one enemy per step.
        for (Obj_block block : getCollisions(Obj_block.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy1 ene1 : getCollisions(Obj_enemy1.class))
        {
            // The dead-enemy object is spawned at the enemy's position before the enemy is
            // removed, so it appears where the enemy was.
            GMLib.instance_create(ene1.x, ene1.y, Obj_d_enemy1.class);
            ene1.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy2 enemy : getCollisions(Obj_enemy2.class))
        {
            GMLib.instance_create(enemy.x, enemy.y, Obj_d_enemy2.class);
            enemy.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy4 enemy : getCollisions(Obj_enemy4.class))
        {
            GMLib.instance_create(enemy.x, enemy.y, Obj_d_enemy4.class);
            enemy.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_invisi_block invisi_block : getCollisions(Obj_invisi_block.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_fake_block fake_block : getCollisions(Obj_fake_block.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy5 enemy : getCollisions(Obj_enemy5.class))
        {
            GMLib.instance_create(enemy.x, enemy.y, Obj_d_enemy5.class);
            enemy.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy6 enemy : getCollisions(Obj_enemy6.class))
        {
            GMLib.instance_create(enemy.x, enemy.y, Obj_d_enemy6.class);
            enemy.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy7 enemy : getCollisions(Obj_enemy7.class))
        {
            GMLib.instance_create(enemy.x, enemy.y, Obj_d_crush.class);
            enemy.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_invis_block_move invis_move : getCollisions(Obj_invis_block_move.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy8 enemy : getCollisions(Obj_enemy8.class))
        {
            GMLib.instance_create(enemy.x, enemy.y, Obj_d_crush.class);
            enemy.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy9 enemy : getCollisions(Obj_enemy9.class))
        {
            GMLib.instance_create(enemy.x, enemy.y, Obj_d_crush.class);
            enemy.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_down_block down_block : getCollisions(Obj_down_block.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_boss_wall wall : getCollisions(Obj_boss_wall.class))
        {
            // Boss walls stop the shot only when their set field is 1; otherwise the shot passes
            // through.
            if (wall.set == 1)
                destroy();
            if (isDisposed()) return;
        }

        for (Obj_blokk block : getCollisions(Obj_blokk.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        // A cheese bomb bursts into 5 cheese-tinted stars, each offset by -4 to 4 on both axes,
        // and both the bomb and the shot are removed.
        for (Obj_cheese_bomb bomb : getCollisions(Obj_cheese_bomb.class)) {
            for (int i = 0; i < 5; i++) {
                int up = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                int left = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);

                Obj_magic_star star = GMLib.instance_create(bomb.x + up, bomb.y + left, Obj_magic_star.class);
                star.image_blend = CrazdConstants.c_cheese;
            }

            bomb.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_rm_block rm : getCollisions(Obj_rm_block.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_crap_block crap : getCollisions(Obj_crap_block.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_cheese_fly fly : getCollisions(Obj_cheese_fly.class))
        {
            for (int i=0;i<5;i++)
            {
                int up = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                int left = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                Obj_magic_star swarm = GMLib.instance_create(fly.x+up,fly.y+left,Obj_magic_star.class);
                swarm.image_blend = CrazdConstants.c_cheese;
            }
            fly.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_thewhoa_block whoa : getCollisions(Obj_thewhoa_block.class))
        {
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_frozen frozen : getCollisions(Obj_frozen.class))
        {
            frozen.destroy();
            destroy();
            if (isDisposed()) return;
        }

        // Ghosts burst into 8 stars with a fixed blend value instead of spawning a dead-enemy
        // object.
        for (Obj_up_ghost ghost : getCollisions(Obj_up_ghost.class))
        {
            for (int i=0;i<8;i++)
            {
                int up = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                int left = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                Obj_magic_star swarm = GMLib.instance_create(ghost.x+up,ghost.y+left,Obj_magic_star.class);
                swarm.image_blend = -4144960;
            }
            ghost.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_floatghost float_g : getCollisions(Obj_floatghost.class))
        {
            for (int i=0;i<8;i++)
            {
                int up = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                int left = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
                Obj_magic_star swarm = GMLib.instance_create(float_g.x+up,float_g.y+left,Obj_magic_star.class);
                swarm.image_blend = -4144960;
            }
            float_g.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_crush_ghost crush : getCollisions(Obj_crush_ghost.class))
        {
            GMLib.instance_create(crush.x,crush.y,Obj_d_crush_ghost.class);
            crush.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_pyimp imp : getCollisions(Obj_pyimp.class))
        {
            GMLib.instance_create(imp.x, imp.y, Obj_d_pyimp.class);
            imp.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_slick slicks : getCollisions(Obj_slick.class))
        {
            GMLib.instance_create(slicks.x,slicks.y, Obj_d_slick.class);
            slicks.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_enemy_ice ice : getCollisions(Obj_enemy_ice.class)) {
            // Ice enemies reuse the Obj_d_enemy2 death object.
            GMLib.instance_create(ice.x, ice.y, Obj_d_enemy2.class);
            ice.destroy();
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_fireting ring : getCollisions(Obj_fireting.class))
        {
            // Each hit adds 0.25 to the fire target's strength, and the shot is always spent.
            ring.str +=0.25;
            destroy();
            if (isDisposed()) return;
        }

        for (Obj_iceting ice : getCollisions(Obj_iceting.class)) {
            // Each hit takes 1 from the ice target's strength. At 0 or below it breaks with a
            // sound and 10 shards, and the shot is spent whether or not it broke.
            ice.str -= 1;
            if (ice.str <= 0) {
                GMLib.sound_play("snd_break");
                for (int i = 0; i < 10; i++) {
                    // floor(random(16)) gives 0 to 15, and the coin-flip sign makes each shard
                    // offset range from -15 to 15.
                    int i_up = GMLib.floor(GMLib.random(16d));
                    if (GMLib.choose(0, 1) == 1)
                        i_up *= -1;
                    int i_left = GMLib.floor(GMLib.random(16d));
                    if (GMLib.choose(0, 1) == 1)
                        i_left *= -1;

                    GMLib.instance_create(ice.x + i_up, ice.y + i_left, Obj_freeze_break.class);
                }
                ice.destroy();
            }
            destroy();
            if (isDisposed()) return;
        }

        // Game targets react only while fad is 1. Otherwise the shot passes through without being
        // destroyed.
        for (Obj_gametarget tar : getCollisions(Obj_gametarget.class)) {
            if (tar.typ == 0) {
                if (tar.fad == 1) {
                    // Setting fad to -1 and rearming alarm[0] from alrm stops the same target from
                    // paying out again until its alarms reset it.
                    tar.fad = -1;
                    tar.alarm[0] = tar.alrm;
                    GMLib.sound_play("snd_break");
                    for (int i=10;i>0;i--)
                        GMLib.instance_create(tar.x,tar.y, Obj_coinC.class);
                    tar.alarm[2] = 10;
                    destroy();
                }
            }
            if (tar.typ == 1) {
                if (tar.fad == 1) {
                    tar.fad = -1;
                    tar.alarm[0] = tar.alrm;
                    GMLib.sound_play("snd_coin_enemy_die");
                    // The penalty is calc_level() + 5 coins; for example, level 3 costs 8 coins.
                    int loser = CrazdScripts.calc_level() - 1;
                    Obj_cha hero =  GMLib.instance(Obj_cha.class);
                    CrazdScripts.loseCoins(hero, loser + 6);
                    tar.alarm[2] = 10;
                    destroy();
                }
            }
            if (isDisposed()) return;
        }

        // Only reached when no collision above disposed the shot.
        super.handleCollisions();
    }
}
