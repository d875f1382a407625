/*
 * A one-time life pickup keyed on global.vars[35]. Touching a character destroys it, and if the
 * slot is still 0, destruction heals the player, writes 1, lowers global.multiply by 0.1, and
 * shows 50 sparks with a sound. step only turns the two shine angles, and render multiplies every
 * layer's alpha by al, which createEvent sets to 1.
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

public class Obj_life_upgrade6 extends Entity implements Collider {
    
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_life_up = Sprite.get("spr_life_up");
    
    double rot,rot2;
    
    int time;
    boolean DONT;
    double al;

    public Obj_life_upgrade6(double xPos, double yPos) {
        super(xPos, yPos, 0, false, true, false, "spr_life_up", null);
    }

    protected Obj_life_upgrade6(double xPos, double yPos, int depth, boolean isPersistent, boolean isVisible, boolean isCollidable, String spriteName, String maskName) {
        super(xPos, yPos, depth, isPersistent, isVisible, isCollidable, spriteName, maskName);
    }

    public void createEvent() {
        rot = 0;
        rot2 = 180;
        DONT = false;
        time = 3*10*7;
        // Only a stored 1 removes it here; destroyEvent rewards only on 0.
        if (global.vars[35] == 1) this.destroy();
        al = 1;
    }

    public void destroyEvent() {
        if (global.vars[35] == 0) {
            // DONT starts false in createEvent; when it is true, destruction gives no reward.
            if (DONT) return;
            heal_player();
            global.vars[35] = 1;
            global.multiply -= 0.1;
            spark(x,y,50,c_life);
            sound_play("snd_get_life");
        }
    }

    public void step() {
        // rot steps by 6 and wraps from 360 to 6; rot2 steps by 3 and wraps from 360 to 3.
        if (rot < 360) rot+=6;
        else rot+=-360+6;
        if (rot2 < 360) rot2+=3;
        else rot2+=-360+3;
    }

    public void render() {
        draw_sprite_ext(spr_shine,3,x,y,0.8,0.8,-rot2,c_life,al*0.6);
        draw_sprite_ext(spr_shine,2,x,y,0.9,0.9,rot2,c_life,al*0.7);
        draw_sprite_ext(spr_shine,1,x,y,1,1,-rot,c_life,al*0.8);
        draw_sprite_ext(spr_shine,0,x,y,1.1,1.1,rot,c_life,al*0.9);
        draw_sprite_ext(spr_life_up,0,x,y,1,1,0,-1,al);
    }

    public void handleCollisions() {
        // The disposed check after destroy() leaves the loop and skips the base collision
        // handling.
        for (Obj_cha obj : getCollisions(Obj_cha.class)) {
            this.destroy();
            if (isDisposed()) return;
        }
        super.handleCollisions();
    }
}
