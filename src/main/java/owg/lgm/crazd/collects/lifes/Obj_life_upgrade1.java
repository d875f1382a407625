/*
 * A one-time life pickup tracked by global.life1. Touching a character destroys it, and that
 * destruction heals the player, sets the flag, lowers global.multiply by 0.1, and plays a spark
 * burst and a sound. Creation removes it at once when the flag is already set, and step turns the
 * two angles that render uses to spin the shine layers.
 */
package owg.lgm.crazd.collects.lifes;

import owg.lgm.Collider;
import owg.lgm.Entity;
import static owg.lgm.GMLib.*;
import owg.lgm.Sprite;
import static owg.lgm.crazd.accessories.CrazdConstants.*;
import static owg.lgm.crazd.accessories.CrazdGlobals.*;
import static owg.lgm.crazd.accessories.CrazdScripts.*;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_crazy;

public class Obj_life_upgrade1 extends Entity implements Collider {
    
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_life_up = Sprite.get("spr_life_up");
    
    double rot,rot2;

    public Obj_life_upgrade1(double xPos, double yPos) {
        super(xPos, yPos, 0, false, true, false, "spr_life_up", null);
    }

    protected Obj_life_upgrade1(double xPos, double yPos, int depth, boolean isPersistent, boolean isVisible, boolean isCollidable, String spriteName, String maskName) {
        super(xPos, yPos, depth, isPersistent, isVisible, isCollidable, spriteName, maskName);
    }

    public void createEvent() {
        rot = 0;
        rot2 = 180;
        // The flag check at the top of destroyEvent stops this removal from rewarding a second
        // time.
        if (global.life1) this.destroy();
    }

    public void destroyEvent() {
        if (global.life1) return;
        // With no Obj_crazy instance, the item still disappears but gives no reward and leaves
        // global.life1 unset, so a later creation keeps it.
        if (!instance_exists(Obj_crazy.class)) return;
        
        heal_player();
        global.life1 = true;
        global.multiply -= 0.1;
        spark(x,y,25,c_life);
        sound_play("snd_get_life");
    }

    public void step() {
        // The angles wrap at 360: rot goes 0, 6, …, 354, 360, then 6.
        if (rot < 360) rot+=6;
        else rot+=-360+6;
        if (rot2 < 360) rot2+=3;
        else rot2+=-360+3;
    }

    public void render() {
        draw_sprite_ext(spr_shine,3,x,y,0.8,0.8,-rot2,c_life,0.6);
        draw_sprite_ext(spr_shine,2,x,y,0.9,0.9,rot2,c_life,0.7);
        draw_sprite_ext(spr_shine,1,x,y,1,1,-rot,c_life,0.8);
        draw_sprite_ext(spr_shine,0,x,y,1.1,1.1,rot,c_life,0.9);
        draw_sprite(spr_life_up,0,x,y);
    }

    public void handleCollisions() {
        for (Obj_cha obj : getCollisions(Obj_cha.class)) {
            this.destroy();
            if (isDisposed()) return;
        }
        super.handleCollisions();
    }
}
