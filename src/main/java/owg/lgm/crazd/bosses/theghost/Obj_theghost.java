/*
 * Runs the ghost boss as a cycle of modes driven by step, endOfPath and the alarms. In mode 0 it
 * floats on a looping path until alarm 0 starts a flying pass (mode 1 or mode 2), during which it
 * spawns shooting ghosts. After enough passes, endOfPath switches to mode 3 and the boss sinks to
 * y 336. Mode 4 starts the wind, opens the hit window through alarm 3 and fires bounce ghosts
 * through alarm 1. Mode 5 then lifts it back to y 208 and restarts the float. Its size follows
 * life, and at zero life it hands over to the death object.
 */
package owg.lgm.crazd.bosses.theghost;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_theghost extends Entity {

    Sprite spr_theghost = Sprite.get("spr_theghost");

    public Obj_theghost(double x, double y) {
        super(x, y, -276447233, false, true, false, "spr_theghost","spr_the_ghost_mask");
    }

    protected Obj_theghost(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
            String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    public int img;
    /**
     * count builds up toward the next shooting-ghost spawn during a pass.
     */
    double count;
    /**
     * maxfart is the current overall scale, eased toward (4 + life) / 8.
     */
    double maxfart;
    /**
     * i_x and i_y are ±1 mirroring factors; i_b is the blend colour, faded toward the target i_w.
     */
    double i_x;
    double i_y;
    int i_b;
    int i_w;
    public int life;
    /**
     * Both ghost types read time_hit, which also speeds up the paths, the spawns and the wind.
     * can_hit becomes 1 only when alarm 3 fires and is cleared when a burst or flicker ends.
     */
    public int time_hit;
    public int can_hit;
    /**
     * big_c counts flying passes since the last wind phase; fco counts alarm-1 firings in a burst;
     * flc counts flicker toggles.
     */
    int big_c;
    double ang;
    /**
     * did guards the one-time mode-4 setup in step; alarm 2 also reuses it.
     */
    boolean did;
    /**
     * alp fades the boss in from 0 to 1 over 10 steps.
     */
    double alp;
    int mode;
    int fco;
    int flc;

    @Override
    public void createEvent() {
        CrazdScripts.bossName();
        GMLib.sound_play("snd_boss_start");
        CrazdGlobals.global.trackSet = 17;
        this.img = 0;
        this.i_x = 1;
        this.i_y = 1;
        // The boss always starts at 544, 208, whatever spawn point it is given.
        this.x = 544;
        this.y = 208;
        this.life = 4;
        this.time_hit = 0;
        this.i_b = -1;
        this.i_w = -1;
        this.count = 0;
        this.big_c = 0;
        this.ang = 0;
        this.did = false;
        this.fco = 0;
        this.can_hit = 0;
        this.flc = 0;
        this.maxfart = 1;
        this.alp = 0;
        this.mode = 0;
        // The float path runs at speed 1 relative to the current position, with end action 1 so it
        // restarts from its start; alarm 0 fires after 45 − 5·time_hit steps, which is 45 at
        // first.
        this.path_start(CrazdPaths.pth_ghost_float,1,1,false);
        this.alarm[0] = 45 - (this.time_hit * 5);
    }

    @Override
    public void step() {
        if(this.alp < 1){
            this.alp += 0.1;
        }
        // At zero life the death object takes over at the boss's position.
        if(this.life <= 0){
            GMLib.instance_create(this.x, this.y, Obj_theghost_dead.class);
            this.destroy();
        }

        // Mode 5 rises 2 pixels per step back to y 208, then resumes floating and re-arms the pass
        // timer.
        if(this.mode==5){
            this.img = 0;
            if(this.y > 208){
                this.y -= 2;
            } else {
                this.mode=0;
                this.img = 0;
                this.path_start(CrazdPaths.pth_ghost_float,1,1,false);
                this.alarm[0] = 45 - (this.time_hit * 5);
            }
        }

        // The sprite rotates to the travel direction only while flying (img 1).
        if(this.img == 1){
            this.ang = this.getDirection();
        } else {
            this.ang = 0;
        }

        // Outside a flight the boss faces the room centre; at exactly x 320 it keeps its last
        // facing.
        if(this.img != 1){
            this.i_y = 1;
            if(this.x < 320){
                this.i_x = 1;
            }
            if(this.x > 320){
                this.i_x = -1;
            }
        }
        // In flight, mode 1 is drawn mirrored vertically and mode 2 upright.
        if(this.img == 1){
            if(this.mode==1){
                this.i_y = -1;
                this.i_x = 1;
            }
            if(this.mode==2){
                this.i_y = 1;
                this.i_x = 1;
            }
        }
        // The blend colour moves 10% of the way to i_w each step, so a colour change fades in
        // rather than snapping.
        if(this.i_b != this.i_w){
            this.i_b = GMLib.merge_color(this.i_b, this.i_w, 0.1);
        }
        // Mode 3 sinks 2 pixels per step to y 336, then clears fco and did so that the mode-4
        // setup runs exactly once.
        if(this.mode==3){
            this.img = 0;
            if(this.y < 336){
                this.y += 2;
            } else {
                this.fco = 0;
                this.did = false;
                this.mode = 4;
            }
        }
        if(this.mode==1||this.mode==2){
            // Each step of a pass adds 0.25 + time_hit/5.15, and a shooting ghost spawns each time
            // count reaches 10. That is every 40 steps at time_hit 0 and about every 23 steps at
            // time_hit 1.
            this.count += 0.25 + (this.time_hit / 5.15);
            if(this.count >= 10){
                this.count = 0;
                GMLib.instance_create(this.x,this.y,Obj_shoot_ghost.class);
            }
        }
        // The mode-4 setup sets the tint target and the firing frame, starts wind on the boss's
        // side, opens the hit window after 10 steps and fires the first bounce ghost after 45 +
        // 3·time_hit steps.
        if(!this.did){
            if(this.mode==4){
                this.i_w = -16776961;
                this.img = 2;
                this.did = true;
                // windBonus is (moad + level) / 5. With all values at zero, the left-side call
                // gets 6, life, 3, 13, 80, and the right side gets the negated strengths at 592.
                double windBonus = (1*(((CrazdGlobals.global.moad)?1:0)+CrazdGlobals.global.level)) / 5.0;
                if(this.x < 320){
                    CrazdScripts.o_wind((6+(((this.time_hit / 2)))),this.life,(windBonus)+3+(this.time_hit/1.2),13,80);
                } else {
                    CrazdScripts.o_wind(-6-(this.time_hit / 2),this.life,-3-(windBonus)-(this.time_hit/1.2),13,592);
                }
                this.alarm[3] = 10;
                this.alarm[1] = (1*(45 + (3*this.time_hit)));
            }
        }
        // The target scale is 1.0 at life 4 and 0.875 at life 3; moving 0.0125 per step, the
        // shrink between them takes 10 steps.
        double fg = (1*(4 + this.life)) / 8.0;
        if(this.maxfart < fg){
            this.maxfart += 0.0125;
        }
        if(this.maxfart > fg){
            this.maxfart -= 0.0125;
        }
        // render draws with its own values; these lines put the same scale, angle and frame onto
        // the instance's image fields.
        this.image_xscale = this.i_x * this.maxfart;
        this.image_yscale = this.i_y * this.maxfart;
        this.image_angle = this.ang;
        this.image_single(this.img);
    }

    @Override
    public void render() {
        // Frame img is drawn tinted by i_b at 0.7 of the fade-in alpha, then frame img+4 untinted
        // on top; scale and mirroring come from maxfart, i_x and i_y.
        GMLib.draw_sprite_ext(spr_theghost, this.img, this.x,this.y,this.i_x * this.maxfart,this.maxfart*this.i_y,this.ang,this.i_b,0.7*this.alp);
        GMLib.draw_sprite_ext(spr_theghost, this.img+4, this.x,this.y,this.i_x * this.maxfart,this.i_y*this.maxfart,this.ang,-1,this.alp);
    }

    @Override
    public void endOfPath() {
        // This is the number of passes before the wind phase: floor(level + moad + time_hit + 3),
        // which is 3 with all at zero.
        int floid = GMLib.floor(CrazdGlobals.global.level+(CrazdGlobals.global.moad?1:0)+this.time_hit+3);
        // big_c was already raised when the pass began, so with a limit of 3 the third pass ends
        // in mode 3 instead of another float.
        if(this.mode==1||this.mode==2){
            this.mode = 0;
            if(this.big_c < floid){
                this.img = 0;
                // The float speeds up by 1 for each time_hit.
                this.path_start(CrazdPaths.pth_ghost_float,1 + this.time_hit,1,false);
                this.alarm[0] = 45 - (this.time_hit * 5);
            } else {
                this.mode = 3;
            }
        }
    }

    @Override
    public void alarmTriggered(int alarmIndex) {
        switch (alarmIndex) {
            case 0:
                this.count = 0;
                this.img = 1;
                // From the right half the boss takes the left path in mode 1 at speed 7 +
                // 2.5·time_hit; otherwise it takes the right path in mode 2 at 7 + time_hit. Both
                // paths stop at their end, so endOfPath runs.
                if(this.x > 320){
                    this.mode=1;
                    this.path_start(CrazdPaths.pth_ghost_fly_left, ((7) + (this.time_hit * 2.5)),0,true);
                } else {
                    this.mode=2;
                    this.path_start(CrazdPaths.pth_ghost_fly_right, this.time_hit + 7,0,true);
                }
                this.big_c += 1;
                break;
            case 1:
            {
                this.img = 2;
                // The firing tint is set only on the first firing of a burst.
                if(this.fco == 0){
                    this.i_w = -16776961;
                }
                this.fco += 1;
                // burstBase is 2·moad + 2·level + 2·time_hit + 5. With all at 0 the limit is floor(6.0)
                // = 6. fco counts up before the test, so 5 ghosts come out and the sixth firing
                // ends the phase.
                double burstBase = 1*((((((((1*(((CrazdGlobals.global.moad)?1:0)))*2)+(1*(CrazdGlobals.global.level))*2)+(1*(this.time_hit))*2))+2)+3));
                // With time_hit 1 and the rest at zero, burstBase is 7 and the limit is floor(8.4)
                // = 8.
                int burstLimit = GMLib.floor(burstBase*1.2);
                // Below the limit one bounce ghost is fired; at the limit the boss resets its
                // counters, closes the hit window and rises in mode 5.
                if(this.fco < burstLimit){
                    GMLib.sound_play("snd_burp_fire");
                    GMLib.instance_create(this.x,this.y,Obj_bounce_ghost.class);
                } else {
                    this.can_hit = 0;
                    this.img = 0;
                    this.i_w = -1;
                    this.count = 0;
                    this.big_c = 0;
                    this.did = false;
                    this.fco = 0;
                    this.mode = 5;
                }
                if(this.fco < fco){
                    this.alarm[1] = 35-(this.time_hit*5);
                } else {
                    this.alarm[1] = 0;
                    this.alarm[3] = 0;
                }
                break;
            }
            case 2:
                // Each alarm-2 firing removes the wind, cancels the burst and hit-window alarms
                // and resets fco before the toggle.
                GMLib.instance_destroy_all(Obj_wind_control.class);
                this.alarm[1] = 0;
                this.alarm[3] = 0;
                this.fco = 0;
                if(this.flc < 16){
                    this.can_hit = 0;
                    // did briefly holds the visibility before this toggle, so visible flips on each
                    // firing, and is then set true so the mode-4 entry in step does not rerun.
                    // Sixteen firings 3 steps apart make 48 steps and an even number of
                    // flips, so a boss that starts visible ends visible.
                    this.did = this.visible;
                    this.img = 3;
                    if(this.did){
                        this.visible = false;
                    }
                    if(!this.did){
                        this.visible = true;
                    }
                    this.did = true;
                    this.flc+=1;
                    this.alarm[1] = 0;
                    this.alarm[3] = 0;
                    this.alarm[2] = 3;
                } else {
                    // After 16 toggles the flicker ends with the same reset as a finished burst,
                    // plus flc, and the boss rises in mode 5.
                    this.alarm[1] = 0;
                    this.alarm[3] = 0;
                    this.can_hit = 0;
                    this.img = 0;
                    this.i_w = -1;
                    this.count = 0;
                    this.big_c = 0;
                    this.did = false;
                    this.fco = 0;
                    this.flc = 0;
                    this.mode = 5;
                }
                break;
            case 3:
                // This opens the hit window 10 steps after the wind starts.
                this.can_hit = 1;
                break;
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }
}
