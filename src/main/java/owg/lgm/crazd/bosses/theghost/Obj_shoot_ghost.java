/*
 * Runs a ghost the boss fires during its flying passes. It rises at first, then after 55 steps
 * aims at the player, flies at them and re-aims at fixed intervals. It bursts into stars when its
 * lifetime alarm runs out or when it touches the player. Its speed and timings scale with the
 * boss's time_hit and the global moad and level values. It shares the turning, trail and two-layer
 * drawing code of the bounce ghost.
 */
package owg.lgm.crazd.bosses.theghost;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.character.Obj_cf_parts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.enemies.Obj_up_ghost;

public class Obj_shoot_ghost extends Obj_up_ghost implements Collider {

    boolean dir;
    Sprite spr_bounce_ghosts = Sprite.get("spr_bounce_ghosts");

    public Obj_shoot_ghost(double x, double y) {
        super(x, y, -276447232, false, true, false, "spr_bounce_ghosts", "spr_bounce_ghosts_mask");
    }

    protected Obj_shoot_ghost(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
            String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    double ywant;

    @Override
    public void createEvent() {
        // random(5) below 1 picks the first shot sound about one time in five.
        if (GMLib.random(5) < 1) {
            GMLib.sound_play("snd_shoot1");
        } else {
            GMLib.sound_play("snd_shoot2");
        }
        this.img = GMLib.choose(0,1);
        // Nothing in this class eases vspeed toward vwant, so the ghost rises at 2 pixels per step
        // until alarm 0 stops it.
        this.vspeed = -2;
        this.vwant = -8;
        this.ywant = GMLib.choose(this.y,this.y + 32, this.y - 32);
        this.dir = false;
        // After 55 steps alarm 0 turns the rise into an aimed shot.
        this.alarm[0] = 55;
        this.alarm[1] = 5;
        // This is the lifetime in steps before alarm 3 pops the ghost: 200, minus a random 0 to
        // 150, minus 10 per time_hit, plus 20 per point of moad and level. For example, a pick of
        // 60 with time_hit 2, moad off and level 1 gives 200 − 60 − 20 + 20 = 140.
        this.alarm[3] = ((((200-(GMLib.choose(0,10,30,60,100,150,120)))-(GMLib.instance(Obj_theghost.class).time_hit*10))+((CrazdGlobals.global.moad?1:0)+CrazdGlobals.global.level)*20)+0);
        this.flipPhase = 0;
    }

    @Override
    public void step() {
        double direction = this.getDirection();
        int turnStep = 0;
        // As in the bounce ghost, up to 80 passes of 0.0125 turn image_angle about one degree per
        // step toward the travel direction.
        if(this.image_angle < direction){
            while(true){
                turnStep += 1;
                if(this.image_angle != direction){
                    this.image_angle += 0.0125;
                }
                if(turnStep < 80){continue;}
                break;
            }
        }
        turnStep = 0;
        if(this.image_angle > direction){
            while(true){
                turnStep += 1;
                if(this.image_angle != direction){
                    this.image_angle -= 0.0125;
                }
                if(turnStep < 80){continue;}
                break;
            }
        }
        
        // toggle between 0 and 1 each step
        int oldPhase = this.flipPhase;
        if(oldPhase == 0){
            this.flipPhase = 1;
        }
        if(oldPhase == 1){
            this.flipPhase = 0;
        }
        // A trail particle appears every second step, one depth above the ghost.
        if(this.flipPhase == 0){
            Obj_cf_parts PART;
            PART = GMLib.instance_create(this.x, this.y + GMLib.lengthdir_y(this.getSpeed() * 1.25, this.image_angle), Obj_cf_parts.class);
            PART.depth = -276447231;
        }
    }

    @Override
    public void render() {
        GMLib.draw_sprite_ext( spr_bounce_ghosts, this.img, this.x, this.y, 1,1, this.image_angle, -1, 0.7);
        GMLib.draw_sprite_ext( spr_bounce_ghosts, this.img+2, this.x, this.y, 1,1, this.image_angle, -1, 1.0);
    }

    @Override
    public void alarmTriggered(int alarmIndex) {
        switch (alarmIndex) {
            case 0:
            {
                this.vwant = 0;
                this.vspeed = 0;
                this.dir = true;
                Obj_cha obj_cha = GMLib.instance(Obj_cha.class);
                // The ghost aims at the player's floored position. Its speed is 5, plus time_hit/4
                // in integer division, plus 1 with moad, plus level/3. For example, time_hit 3
                // with moad off and level 0 gives 5.
                this.setDirSp(GMLib.point_direction(this.x, this.y, GMLib.floor(obj_cha.x), GMLib.floor(obj_cha.y)), (5 + GMLib.instance(Obj_theghost.class).time_hit / 4) + (CrazdGlobals.global.moad?1:0) + CrazdGlobals.global.level / 3);
                // The re-aim interval is 45 steps, 10 fewer with moad, then reduced by level/10.
                this.alarm[2] = 45 - ((CrazdGlobals.global.moad?1:0) * 10) - CrazdGlobals.global.level / 10;
                break;
            }
            case 1:
            {
                boolean did = false;
                if(this.img == 0){
                    this.img = 1;
                    did = true;
                }
                if(this.img == 1&&!did){
                    this.img = 0;
                }
                this.alarm[1] = 5;
                break;
            }
            case 2:
            {
                Obj_cha obj_cha = GMLib.instance(Obj_cha.class);
                // Re-aiming changes only the direction and keeps the speed set by alarm 0; the
                // alarm re-arms, so the ghost homes in until its lifetime ends.
                this.setDirection(GMLib.point_direction(this.x, this.y, GMLib.floor(obj_cha.x), GMLib.floor(obj_cha.y)));
                this.alarm[2] = 45 - ((CrazdGlobals.global.moad?1:0) * 10) - CrazdGlobals.global.level / 10;
                break;
            }
            case 3:
                // When the lifetime ends, 8 stars scatter within 4 pixels of the centre, all with
                // the same blend value, and the ghost is removed.
                for(int i = 0;i < 8; i+=1){
                    int offsetX = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                    int offsetY = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                    Obj_magic_star star = GMLib.instance_create(this.x + offsetX, this.y + offsetY, Obj_magic_star.class);
                    star.depth = -276447231;
                    star.image_blend = -4144960;
                }
                this.destroy();
                break;
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha test : this.getCollisions(Obj_cha.class)) {
            // Any touch costs 32 damage and pops the ghost; unlike the bounce ghost, it cannot be
            // stomped.
            CrazdScripts.damage(32);
            for(int i = 0;i < 8; i+=1){
                int offsetX = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                int offsetY = GMLib.choose(-4, -3, -2, -1, 0, 1, 2, 3, 4);
                Obj_magic_star star = GMLib.instance_create(this.x + offsetX, this.y + offsetY, Obj_magic_star.class);
                star.depth = -276447231;
                star.image_blend = -4144960;
            }
            this.destroy();
            // The ghost is already disposed, so the method returns after the first player hit and
            // skips the inherited handling.
            if(this.isDisposed()){return;}
        }
        super.handleCollisions();
    }
}
