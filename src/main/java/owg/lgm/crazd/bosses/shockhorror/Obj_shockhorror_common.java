/*
 * Shared logic for Shock and Horror, which fight as a pair; each instance checks its own class to
 * choose sprites, teleport spots and which remains to spawn. Alarm 0 starts a fade-out, and when
 * alpha reaches zero step moves the boss to a fixed spot or near the player. Alarm 1 fires shots,
 * alarm 2 opens a vulnerable window and alarm 3 restarts all three timers. Timer lengths are
 * multiples of add (10 minus the level) plus turdlife, the combined time_hit of both bosses
 * divided by 1.5, so either boss's time_hit lengthens both cycles. At zero life the boss plays a
 * sound, spawns its remains and destroys itself.
 */
package owg.lgm.crazd.bosses.shockhorror;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_converse;

public class Obj_shockhorror_common extends Entity {
    // Built-in sprites.
    Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
    Sprite spr_shock = Sprite.get("spr_shock");
    Sprite spr_horror = Sprite.get("spr_horror");
    // ==========================
    int img;
    public int life;
    public int time_hit;
    int add;
    int dif;
    public int can_hit;
    int start;
    double turdlife;
    int fade;
    boolean tits;
    int blendColor;
    int count;
    public boolean revert;
    
    // Constructors
    public Obj_shockhorror_common(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        img = 0;
        // Integer division: level 4 gives 4/2+1 = 3 life, level 1 gives 1.
        life =  CrazdScripts.calc_level()/2+1;
        time_hit = 0;
        path_start(CrazdPaths.pth_float, 0.25, 1, false);
        // dif keeps the level and add becomes 10 minus it. At level 4 add is 6, so alarm 0 repeats
        // every 60 steps while turdlife is 0.
        add = 10-(dif = CrazdScripts.calc_level());
        can_hit = 0;
        // start 1 makes the first teleport use the fixed entry spots in step rather than the
        // player's position.
        start = 1;
        fade = 0;
        tits = true;
        // The boss starts invisible, and the tits flag raises alpha by 0.1 per step until it
        // reaches 1.
        image_alpha = 0.0;
        blendColor =  -1;
        count = 0;
        revert = false;
    }

    @Override
    public void step() {
        // type is 1 for Obj_shock and 2 for any other subclass.
        int type =  (this instanceof Obj_shock)? 1 : 2;
        
        if(tits) {
            if(image_alpha < 1.0) image_alpha += 0.1;
            if(image_alpha >= 1.0)
                tits = false;
        }
        
        // fade 1 shrinks the scale back toward 1 and raises alpha until it is opaque, then returns
        // fade to 0.
        if(fade == 1)
        {
            if(image_xscale > 1.0)
                image_xscale -= 0.05;
            if(image_alpha < 1.0)
                image_alpha += 0.1;
            if(image_alpha >= 1.0)
                fade = 0;
        }
        // fade -1 grows the scale toward 1.5 and lowers alpha; the move happens only once alpha
        // reaches zero.
        if(fade == -1)
        {
            if(image_xscale < 1.5)
                image_xscale += 0.05;
            if(image_alpha > 0.0)
                image_alpha -= 0.1;
            if(image_alpha <= 0.0)
            {
                // Switching to fade 1 right after the move makes the boss fade back in at its new
                // spot.
                fade = 1;
                // start 0 puts Shock 80–160 pixels straight above the player, and Horror 80–160
                // pixels to a random side at the player's height. This needs an Obj_cha instance,
                // whose position is read directly.
                if(start == 0)
                {
                    Obj_cha cha = GMLib.instance(Obj_cha.class);
                    if(type == 1)
                    {
                        x = cha.x;
                        y = cha.y-80.0-GMLib.random(80.0);
                    } else {
                        x = cha.x+(80.0+GMLib.random(80.0))*((double)GMLib.choose(1,-1));
                        y = cha.y;
                    }
                }
                // The first appearance uses fixed spots 80 pixels apart at y 240, and start then
                // falls back to 0 for later moves.
                if(start == 1)
                {
                    if(type == 1) x = 360.0;
                    if(type == 2) x = 280.0;
                    y = 240.0;
                    start = 0;
                }
                // start 2 comes from sh_alarm2, so each vulnerable window moves the pair to fixed
                // spots 280 pixels apart at y 320.
                if(start == 2)
                {
                    if(type == 1) x = 460.0;
                    else x = 180.0;
                    y = 320.0;
                    start = 0;
                }
            }
        }
        
        // The target tint is one colour while can_hit is 1, and otherwise a half mix that differs
        // by type. blendColor eases 10% of the way toward it each step, so the colour changes
        // gradually.
        int centiDelta =  (can_hit == 1)? -16776961 : (type == 1)? GMLib.merge_color(-16711936, -16711681, 0.5) : GMLib.merge_color(-16711936, -65536, 0.5);
        if (blendColor != centiDelta)
            blendColor = GMLib.merge_color(blendColor, centiDelta, 0.1);
        image_blend = blendColor;
        // The fade code changes only image_xscale, so this keeps the scaling uniform.
        image_yscale = image_xscale;
        
        // Recomputed every step as in the alarms: time_hit 3 on one boss and 0 on the other gives
        // turdlife 2.0.
        turdlife = 0;
        Obj_horror horr = GMLib.instance(Obj_horror.class);
        if(horr != null) turdlife += horr.time_hit;
        Obj_shock shock = GMLib.instance(Obj_shock.class);
        if(shock != null) turdlife += shock.time_hit;
        turdlife /= 1.5;
        
        if(life <= 0)
        {
            GMLib.sound_play("snd_boss_kill");
            if(type == 1)
                GMLib.instance_create(x, y, Obj_shock_dead.class);
            else
                GMLib.instance_create(x, y, Obj_horror_dead.class);
            destroy();
        }
    }

    @Override
    public void render() {
        for(int unlucky = 0; unlucky < 6; unlucky++) {
            int xx =  GMLib.floor(GMLib.random(16.0));
            int yy =  GMLib.floor(GMLib.random(16.0));
            xx *=  GMLib.choose(1, -1);
            yy *=  GMLib.choose(1, -1);
            GMLib.draw_sprite_ext(spr_inspector_effect,  GMLib.floor(GMLib.random(10)), x+xx, y+yy, image_xscale/ GMLib.choose(1.0, 1.25, 1.5, 1.75, 2), image_xscale/ GMLib.choose(1, 1.25, 1.5, 1.75, 2),  GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
        }
        // Shock draws frame img untinted with frame img+3 tinted over it; Horror draws one tinted
        // frame.
        if(this instanceof Obj_shock)
        {
            GMLib.draw_sprite_ext(spr_shock, img, x, y, image_xscale, image_yscale, image_angle, -1, image_alpha);
            GMLib.draw_sprite_ext(spr_shock, img+3, x, y, image_xscale, image_yscale, image_angle, image_blend, image_alpha);
        } else GMLib.draw_sprite_ext(spr_horror, img, x, y, image_xscale, image_yscale, image_angle, image_blend, image_alpha);
    }

    @Override
    public void alarmTriggered(int id) {
        // Ids 0–4 go to the sh_alarm methods; any other id falls through to Entity's handler.
        switch(id) {
            case 0:
                {sh_alarm0();return;}
            case 1:
                {sh_alarm1();return;}
            case 2:
                {sh_alarm2();return;}
            case 3:
                {sh_alarm3();return;}
            case 4:
                {sh_alarm4();return;}
        }
        super.alarmTriggered(id);
    }
    public void sh_alarm0() { // Fade out and reappear elsewhere.
        turdlife = 0;
        Obj_horror horr = GMLib.instance(Obj_horror.class);
        if(horr != null) turdlife += horr.time_hit;
        Obj_shock shock = GMLib.instance(Obj_shock.class);
        if(shock != null) turdlife += shock.time_hit;
        turdlife /= 1.5;
        
        // Nothing happens while vulnerable, and alarm 0 is not rearmed then; sh_alarm3 restarts
        // it.
        if(can_hit == 0)
        {
            if(fade == 0)
            {
                // When both bosses are alive only Shock plays the sound, so a joint fade is heard
                // once.
                if(this instanceof Obj_shock) GMLib.sound_play("snd_shoot3");
                else
                    if(shock == null) GMLib.sound_play("snd_shoot3");
                fade = -1;
                // A new fade-out waits 10*(add+turdlife) steps. If a fade is still in progress,
                // the check retries after half that.
                alarm[0] = GMLib.round(10*(add+turdlife));
            } else alarm[0] = GMLib.round(5*(add+turdlife));
        }
    }
    public void sh_alarm1() { // Shoot.
        turdlife = 0;
        Obj_horror horr = GMLib.instance(Obj_horror.class);
        if(horr != null) turdlife += horr.time_hit;
        Obj_shock shock = GMLib.instance(Obj_shock.class);
        if(shock != null) turdlife += shock.time_hit;
        turdlife /= 1.5;
        
        revert = false;
        // Shots are skipped while vulnerable or during a conversation, but the timer below still
        // rearms.
        if(can_hit == 0 &&  !GMLib.instance_exists(Obj_converse.class))
        {
            GMLib.instance_create(x, y, Obj_shockhorror_shot.class);
            GMLib.sound_play("snd_shoot1");
        }
        // Rearms only for a positive total, so at level 10 with no time_hit, add and turdlife are
        // 0 and the shooting stops.
        if((add+turdlife)*5.0 > 0.0)
            alarm[1] = GMLib.round(20*(add+turdlife));
    }
    public void sh_alarm2() { // Become vulnerable.
        // Opens the vulnerable window: fade -1 with start 2 sends the boss to the fixed spots, and
        // alarm 3 closes the window 100 steps later.
        can_hit = 1;
        start = 2;
        fade = -1;
        alarm[3] = 100;
    }
    public void sh_alarm3() { // Restart the attack timers.
        can_hit = 0;
        revert = false;
        // Uses whatever turdlife was last computed by step or alarms 0 and 1.
        alarm[0] = GMLib.round(10*(add+turdlife));
        alarm[1] = GMLib.round(20*(add+turdlife));
        alarm[2] = GMLib.round(100*(add+turdlife));
    }
    public void sh_alarm4() { // Blink, then restart both via alarm 3.
        // Pushes both bosses' alarm 3 far into the future, so neither restarts its timers or
        // becomes hittable while blinking.
        alarm[3] = 1000000;
        boolean type = (this instanceof Obj_shock);
        if(type) {
            Obj_horror horr = GMLib.instance(Obj_horror.class);
            if(horr != null) {
                horr.alarm[3] = 1000000;
                horr.can_hit = 0;
                horr.revert = true;
            }
        }
        boolean isHorror = (this instanceof Obj_horror);
        if(isHorror) {
            Obj_shock shock = GMLib.instance(Obj_shock.class);
            if(shock != null) {
                shock.alarm[3] = 1000000;
                shock.can_hit = 0;
                shock.revert = true;
            }
        }
        revert = true;
        can_hit = 0;
        // Visibility flips on each call and alarm 4 rearms for the next step. After 16 calls the
        // boss is shown again, and alarm 3 on this boss and its partner fires one step later.
        count++;
        boolean wasVisible = visible;
        if(wasVisible)
            visible = false;
        if(!wasVisible)
            visible = true;
        if(count >= 16){
            count = 0;
            visible = true;
            alarm[3] = 1;
            Obj_horror horr = GMLib.instance(Obj_horror.class);
            if(horr != null && type) horr.alarm[3] = 1;
            Obj_shock shock = GMLib.instance(Obj_shock.class);
            if(shock != null && isHorror) shock.alarm[3] = 1;
        }
        else
            alarm[4] = 1;
    }
}
