/*
 * A hanging spike that waits until the player is directly below with nothing solid in between,
 * then falls faster and faster. It stops on the first block it meets, fades out and removes
 * itself. The go field carries this state through step and handleCollisions: 0 means waiting, 1
 * falling and 2 fading.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_ice_spike extends Entity implements Collider {
    public int go;

    public Obj_ice_spike(double x, double y) {
        super(x, y, 0, false, true, false, "spr_ice_spike", null);
    }

    protected Obj_ice_spike(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        image_single(GMLib.choose(0, 1));
        image_alpha = 0.80;
        go = 0;
    }

    @Override
    public void step() {
        var obj_cha = GMLib.<Obj_cha>instance(Obj_cha.class);
        // Only drop when nothing solid lies between the spike and the player below
        boolean stupid = true;
        if (obj_cha.y > y) {
            // There is one place_free probe per whole 16-pixel step down to the player. A player
            // 50 pixels below gives op 3, which tests y+16, y+32 and y+48.
            int op = GMLib.floor((obj_cha.y - y) / 16);
            int probeOffset = 0;
            while (op > 0) {
                probeOffset += 16;
                if (!place_free(x, y + probeOffset)) {
                    stupid = false;
                }
                op--;
            }
        }
        // The player must be within 4 pixels horizontally. The fall begins with an immediate
        // 4-pixel shift down.
        if (obj_cha.x <= x + 4 && obj_cha.x >= x - 4 && go == 0 && obj_cha.y > y && stupid) {
            y += 4;
            go = 1;
        }
        if (go == 1) {
            int calc_level = CrazdScripts.calc_level();
            // Speed grows by 0.40 per step while it is below 11 plus calc_level's result. A result
            // of 2 lets it climb to just over 13.
            if (vspeed < 11 + calc_level) vspeed += 0.40;
        }
        if (go == 2) {
            // Alpha starts at 0.80 and loses 0.10 each step until the spike is destroyed.
            if (image_alpha > 0) image_alpha -= 0.10;
            if (image_alpha <= 0) destroy();
        }
    }

    @Override
    public void handleCollisions() {
        for (var obj: this.<Obj_block>getCollisions(Obj_block.class)) {
            // Only a falling spike reacts to these block types. Contact while it waits or fades
            // changes nothing.
            if (go == 1) {
                vspeed = 0;
                go = 2;
            }
            if(isDisposed()) return;
        }
        for (var obj: this.<Obj_upblock>getCollisions(Obj_upblock.class)) {
            if (go == 1) {
                vspeed = 0;
                go = 2;
            }
            if(isDisposed()) return;
        }
        for (var obj: this.<Obj_boss_wall>getCollisions(Obj_boss_wall.class)) {
            if (go == 1) {
                vspeed = 0;
                go = 2;
            }
            if(isDisposed()) return;
        }
        super.handleCollisions();
    }
}
