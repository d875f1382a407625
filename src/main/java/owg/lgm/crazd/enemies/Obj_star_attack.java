/*
 * A falling star projectile. When created, it discards its given position, appears at a random x
 * along the top edge, and aims at where the player is heading horizontally. Each step it spins.
 * Every third step it advances a colour index and spawns an Obj_star_fade, which copies that
 * colour one step later. The star is destroyed once it passes y 512, and it damages Obj_cha on
 * contact.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_star_attack extends Entity implements Collider {
    public Obj_star_attack(double x, double y) {
        super(x, y, -2, false, true, false, "spr_attack_star", null);
    }

    protected Obj_star_attack(double x, double y, int depth, boolean ps, boolean ce, boolean cp, String sName, String mName) {
        super(x, y, depth, ps, ce, cp, sName, mName);
    }

    public int cur;
    int stepCounter;
    public int[] col = new int[6];

    @Override
    public void createEvent() {
        image_single(GMLib.choose(0, 1));
        image_blend = GMLib.choose(0xFF00FFFF, 0xFFFFFFFF);
        image_angle = GMLib.random(360.0);
        x = GMLib.random(640.0);
        y = -32;

        // The speed is 14, 15 or 16.
        double spd = GMLib.choose(8, 9, 10) + 6;
        Obj_cha player;
        {
            player = GMLib.instance(Obj_cha.class);
        }
        ;
        // Aim at where the player will be when the star arrives
        double moveTime = GMLib.round(GMLib.point_distance(x, y, player.x, player.y) / spd);
        setDirSp(GMLib.point_direction(x, y, player.x + player.hspeed * moveTime, player.y), spd);

        stepCounter = 0;
        cur = 0;
        // Obj_star_fade reads col[cur]. Six entries keep every cur value from 0 to 5 in range.
        col[5] = 0xFF0000FF;
        col[4] = 0xFF40A0FF;
        col[3] = 0xFF00FFFF;
        col[2] = 0xFF008000;
        col[1] = 0xFFFF0000;
        col[0] = 0xFF800080;
    }

    @Override
    public void step() {
        image_angle += 2;
        if (y > 512) {
            destroy();
        }

        stepCounter += 1;
        // Every third step, cur wraps from 5 back to 0, and one trail fade is spawned at the
        // star's position.
        if (stepCounter >= 3) {
            cur += 1;
            if (cur > 5) {
                cur = 0;
            }
            stepCounter = 0;
            Obj_star_fade fade;
            fade = GMLib.instance_create(x, y, Obj_star_fade.class);
            fade.sourceStar = this;
        }
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha o : getCollisions(Obj_cha.class)) {
            CrazdScripts.damage(120.0);
            // This stops iterating, and skips the base handling, once this star has been disposed.
            if (isDisposed()) {
                return;
            }
        }

        super.handleCollisions();
    }
}
