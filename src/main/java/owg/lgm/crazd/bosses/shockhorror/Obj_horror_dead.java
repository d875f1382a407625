/*
 * Remains left when Horror's life runs out. On creation it takes one life point from a living
 * Obj_shock, never below 1, and restarts that boss's alarm 0–2 cycle. Each step it turns and loses
 * a little alpha, and it destroys itself on leaving the room.
 */
package owg.lgm.crazd.bosses.shockhorror;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

/**
 * Remains of Horror after it has been killed.
 */
public class Obj_horror_dead extends Entity {
    // Built-in sprites.
    Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
    Sprite spr_horror = Sprite.get("spr_horror");
    
    public Obj_horror_dead(double x, double y) {
        super(x, y, 0, false, true, false, "spr_horror", null);
    }

    protected Obj_horror_dead(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // step reads hspeed as the degrees of spin per step, so -1.0 turns one degree each step.
        hspeed = -1.0;
        // Weaken the partner and restart its attack timers.
        Obj_shock shock = GMLib.instance(Obj_shock.class);
        if(shock != null) {
            // Life only drops while above 1, so this cannot kill the partner: 3 becomes 2, and 1
            // stays 1.
            if(shock.life > 1) {
                shock.life--;
            }
            // The alarms use sh_alarm3's multipliers. With add 5 and turdlife 2 they fire after
            // 70, 140 and 700 steps.
            shock.can_hit = 0;
            shock.alarm[0] = GMLib.round(10 * (shock.add + shock.turdlife));
            shock.alarm[1] = GMLib.round(20 * (shock.add + shock.turdlife));
            shock.alarm[2] = GMLib.round(100 * (shock.add + shock.turdlife));
        }
    }

    @Override
    public void step() {
        // Spin.
        image_angle += hspeed;
        
        // Over time, fade away.
        image_alpha -= 0.0001;
    }

    @Override
    public void render() {
        // Two effect sprites per frame, each offset 0–15 pixels on x and y with a random sign.
        // Each also gets a random frame 0–9, angle, colour and scale divisor, and is drawn at
        // alpha 0.175.
        for(int unlucky = 0; unlucky < 2; unlucky++) {
            int xx =  GMLib.floor(GMLib.random(16.0));
            int yy =  GMLib.floor(GMLib.random(16.0));
            xx *=  GMLib.choose(1, -1);
            yy *=  GMLib.choose(1, -1);
            GMLib.draw_sprite_ext(spr_inspector_effect,  GMLib.floor(GMLib.random(10)), x+xx, y+yy, image_xscale/ GMLib.choose(1.0, 1.25, 1.5, 1.75, 2), image_xscale/ GMLib.choose(1, 1.25, 1.5, 1.75, 2),  GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
        }
        // Frame 2 uses the instance's own angle and alpha, so the spin and fade from step show
        // here.
        GMLib.draw_sprite_ext(spr_horror, 2, x, y, image_xscale, image_yscale, image_angle, -16776961, image_alpha);
    }

    @Override
    public void outsideRoom() {
        destroy();
    }
}
