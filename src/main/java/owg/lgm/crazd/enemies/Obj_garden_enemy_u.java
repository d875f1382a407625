/*
 * A ground hazard that idles through its animation, then jumps straight up from its start height
 * and falls back under gravity. It hurts the player on contact. animationEnd starts each jump,
 * step swaps the jump frames and lands the enemy back on ystart, and handleCollisions deals damage
 * and cuts a rise short under a block. Gravity stays zero while it rests, and step's landing test
 * depends on that.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_garden_enemy_u extends Entity implements Collider {
    Sprite spr_garden_enemy_jump = Sprite.get("spr_garden_enemy_jump");
    Sprite spr_garden_enemy = Sprite.get("spr_garden_enemy");

    public Obj_garden_enemy_u(double x, double y) {
        super(x, y, 0, false, true, false, "spr_garden_enemy", "spr_garden_enemy_mask");
    }

    protected Obj_garden_enemy_u(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        gravity_direction = 270;
        gravity = 0;
        // The random frame and animation speed give each instance its own delay before the first
        // jump, so instances placed together do not jump in unison.
        image_single(GMLib.random(3));
        image_speed = GMLib.random(0.225) + 0.125;
    }

    @Override
    public void step() {
        if(sprite == spr_garden_enemy_jump) {
            // Frame 0 shows while it rises or hangs at the peak, and frame 1 shows while it falls.
            if(vspeed <= 0)
                image_single(0);
            else
                image_single(1);
        }
        if (y >= ystart && gravity != 0) {
            gravity = 0;
            vspeed = 0;
            y = ystart;
            sprite = spr_garden_enemy;
            image_speed = GMLib.random(0.225) + 0.125;
        }
    }

    @Override
    public void animationEnd() {
        if (sprite == spr_garden_enemy) {
            sprite = spr_garden_enemy_jump;
            image_single(0);
            // Starting one pixel above ystart keeps the landing test (y >= ystart) from ending the
            // jump at once. At -8 speed and 0.40 gravity it rises roughly 80 pixels.
            y -= 1;
            vspeed = -8;
            gravity = 0.40;
            CrazdScripts.e_jump(this, 5);
            GMLib.sound_play("snd_jump");
        }
    }

    @Override
    public void handleCollisions() {
        for (var obj: this.<Obj_cha>getCollisions(Obj_cha.class)) {
            CrazdScripts.damage(80);
            if(isDisposed()) return;
        }
        for (var obj: this.<Obj_block>getCollisions(Obj_block.class)) {
            // A block above the start height zeroes the upward speed, and gravity then pulls the
            // enemy back down.
            if(vspeed < 0 && obj.y < ystart)
                vspeed = 0;
            if(isDisposed()) return;
        }
        super.handleCollisions();
    }
}
