/*
 * Keeps a one-time life pickup keyed on global.life3. A touching character destroys it, and unless
 * the flag was already set, destruction heals the player, sets the flag, cuts global.multiply by
 * 0.1, and shows 35 sparks with a sound. The rotation angles updated in step drive the shine in
 * render.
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

public class Obj_life_upgrade3 extends Entity implements Collider {
    
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_life_up = Sprite.get("spr_life_up");
    
    double rot,rot2;

    public Obj_life_upgrade3(double xPos, double yPos) {
        super(xPos, yPos, 0, false, true, false, "spr_life_up", null);
    }

    protected Obj_life_upgrade3(double xPos, double yPos, int depth, boolean isPersistent, boolean isVisible, boolean isCollidable, String spriteName, String maskName) {
        super(xPos, yPos, depth, isPersistent, isVisible, isCollidable, spriteName, maskName);
    }

    public void createEvent() {
        rot = 0;
        rot2 = 180;
        // A set flag means it was taken earlier, so it is removed on creation and destroyEvent's
        // early return grants nothing.
        if (global.life3) this.destroy();
    }

    public void destroyEvent() {
        if (global.life3) return;
        
       heal_player();
       global.life3 = true;
       global.multiply -= 0.1;
       spark(x,y,35,c_life);
       sound_play("snd_get_life");
    }

    public void step() {
        // For example, rot at 354 becomes 360, and the next step takes it to 6, keeping it within
        // 0 to 360.
        if (rot < 360) rot+=6;
        else rot+=-360+6;
        if (rot2 < 360) rot2+=3;
        else rot2+=-360+3;
    }

    public void render() {
        // The layers go from the smallest, faintest frame to the largest, most opaque one, with
        // alternate layers spinning the opposite way.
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
