/*
 * Remains left when Shock's life runs out. On creation it takes one life point from a living
 * Obj_horror, never below 1, and restarts that boss's alarm 0–2 cycle. Each step it spins by
 * hspeed and fades, it draws two layered frames, and it destroys itself outside the room.
 */
package owg.lgm.crazd.bosses.shockhorror;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

/**
 * Remains of Shock after it has been killed.
 */
public class Obj_shock_dead extends Entity {
    // Built-in sprites.
    Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
    Sprite spr_shock = Sprite.get("spr_shock");
    
    public Obj_shock_dead(double x, double y) {
        super(x, y, 0, false, true, false, "spr_shock", null);
    }

    protected Obj_shock_dead(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // step adds hspeed to image_angle, so this spins one degree per step the other way from
        // Horror's remains.
        hspeed = 1.0;
        // Weaken the partner and restart its attack timers.
        Obj_horror horror = GMLib.instance(Obj_horror.class);
        if(horror != null) {
            // Life drops only while above 1, so the surviving Horror keeps at least one point.
            if(horror.life > 1) {
                horror.life--;
            }
            // Clearing can_hit ends any vulnerable window, and the alarms restart from zero. With
            // add 6 and turdlife 0 they fire after 60, 120 and 600 steps.
            horror.can_hit = 0;
            horror.alarm[0] = GMLib.round(10 * (horror.add + horror.turdlife));
            horror.alarm[1] = GMLib.round(20 * (horror.add + horror.turdlife));
            horror.alarm[2] = GMLib.round(100 * (horror.add + horror.turdlife));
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
        // Two effect sprites at random offsets of up to 15 pixels each way, with random frame,
        // angle, colour and scale, drawn at alpha 0.175.
        for(int unlucky = 0; unlucky < 2; unlucky++) {
            int xx =  GMLib.floor(GMLib.random(16.0));
            int yy =  GMLib.floor(GMLib.random(16.0));
            xx *=  GMLib.choose(1, -1);
            yy *=  GMLib.choose(1, -1);
            GMLib.draw_sprite_ext(spr_inspector_effect,  GMLib.floor(GMLib.random(10)), x+xx, y+yy, image_xscale/ GMLib.choose(1.0, 1.25, 1.5, 1.75, 2), image_xscale/ GMLib.choose(1, 1.25, 1.5, 1.75, 2),  GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
        }
        // Matches the live Shock's two layers, which are frame img untinted and frame img+3
        // tinted: here frames 2 and 5.
        GMLib.draw_sprite_ext(spr_shock, 2, x, y, image_xscale, image_yscale, image_angle, -1, image_alpha);
        GMLib.draw_sprite_ext(spr_shock, 5, x, y, image_xscale, image_yscale, image_angle, -16776961, image_alpha);
    }

    @Override
    public void outsideRoom() { destroy(); }
}
