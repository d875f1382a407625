/*
 * A timed one-time life pickup keyed on global.vars[20]. A 210-step countdown is drawn beside it,
 * and a touching character collects it only while the count is positive; after that it fades out
 * and destroys itself. DONT marks removals that must not reward and is set by the fade and by
 * roomStart. When it is set, destroyEvent skips the heal, the flag write, the global.multiply cut,
 * the sparks and the sound.
 */
package owg.lgm.crazd.collects.lifes;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Fonts;
import static owg.lgm.GMLib.*;
import owg.lgm.Sprite;
import static owg.lgm.crazd.accessories.CrazdConstants.*;
import static owg.lgm.crazd.accessories.CrazdGlobals.*;
import static owg.lgm.crazd.accessories.CrazdScripts.*;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.gl.BMFontRenderer;

public class Obj_life_upgrade5 extends Entity implements Collider {
    
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_life_up = Sprite.get("spr_life_up");
    
    BMFontRenderer fnt_old = Fonts.get("fnt_old");
    
    double rot,rot2;
    
    int time;
    boolean DONT;
    double al;

    public Obj_life_upgrade5(double xPos, double yPos) {
        super(xPos, yPos, 0, false, true, false, "spr_life_up", null);
    }

    protected Obj_life_upgrade5(double xPos, double yPos, int depth, boolean isPersistent, boolean isVisible, boolean isCollidable, String spriteName, String maskName) {
        super(xPos, yPos, depth, isPersistent, isVisible, isCollidable, spriteName, maskName);
    }

    public void createEvent() {
        rot = 0;
        rot2 = 180;
        DONT = false;
        time = 3*10*7;
        if (global.vars[20] == 1) this.destroy();
        al = 1;
    }

    public void destroyEvent() {
        if (global.vars[20] == 0) {
            if (DONT) return;
            // A removal with no Obj_cha instance gives no reward.
            if (!instance_exists(Obj_cha.class)) return;
            heal_player();
            global.vars[20] = 1;
            global.multiply -= 0.1;
            spark(x,y,50,c_life);
            sound_play("snd_get_life");
        }
    }

    public void step() {
        if (rot < 360) rot+=6;
        else rot+=-360+6;
        if (rot2 < 360) rot2+=3;
        else rot2+=-360+3;
        time--;
        if (time <= 0){
            // al drops 0.1 per step from 1, so the fade lasts about ten steps; the countdown text
            // stays hidden from here on because time is no longer positive.
            if (al > 0) al+=-0.1;
            if (al <= 0){
                this.DONT = true;
                this.destroy();
            }
        }
    }

    public void render() {
        draw_set_font(fnt_old);
        draw_set_halign(1);
        draw_set_valign(0);
        draw_set_alpha(al);
        if (time > 0) {
            // Four copies in this color, offset one pixel left, right, down and up, form an
            // outline behind the c_life text, which is drawn 64 pixels right of the item.
            draw_set_color(-16777216);
            draw_text(x+33+32,y,""+time);
            draw_text(x+31+32,y,""+time);
            draw_text(x+32+32,y+1,""+time);
            draw_text(x+32+32,y-1,""+time);
            draw_set_color(c_life);
            draw_text(x+32+32,y,""+time);
        }
        draw_sprite_ext(spr_shine,3,x,y,0.8,0.8,-rot2,c_life,al*0.6);
        draw_sprite_ext(spr_shine,2,x,y,0.9,0.9,rot2,c_life,al*0.7);
        draw_sprite_ext(spr_shine,1,x,y,1,1,-rot,c_life,al*0.8);
        draw_sprite_ext(spr_shine,0,x,y,1.1,1.1,rot,c_life,al*0.9);
        draw_sprite_ext(spr_life_up,0,x,y,1,1,0,-1,al);
    }

    public void handleCollisions() {
        for (Obj_cha obj : getCollisions(Obj_cha.class)) {
            // After the countdown ends, a touch no longer collects it.
            if (time > 0) this.destroy();
            if (isDisposed()) return;
        }
        super.handleCollisions();
    }

    @Override
    public void roomStart() {
        // On room start, if the character is already past x 320, the item is removed without a
        // reward.
        if (instance(Obj_cha.class).x > 320) {
            DONT = true;
            destroy();
        }
    }
}
