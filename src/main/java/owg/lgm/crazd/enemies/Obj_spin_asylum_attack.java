/*
 * A spinning hazard drawn from three sprites. Its damage d, blend colour c and rim frame i are
 * assigned by whoever creates it. step turns the angle by the travel speed and fades alpha up.
 * render layers a blank, four rim copies at 90-degree offsets and a centre. handleCollisions
 * damages Obj_cha by d and destroys the hazard on touching Obj_spin_attack_destroy. It matches
 * Obj_spin_attack except for its depth of 1.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

/**
 * A spinning attack that fades in, damages {@code Obj_cha} on contact and is
 * destroyed by {@code Obj_spin_attack_destroy}.
 */
public class Obj_spin_asylum_attack extends Entity implements Collider {
    /**
     * Blend colour applied to every layer in render.
     */
    public int c;
    /**
     * Damage passed to CrazdScripts.damage for each Obj_cha overlapped.
     */
    public int d;
    /**
     * Frame index used for the four rim layers.
     */
    public int i;

    Sprite spriteRim = Sprite.get("spr_spin_attack_rim");
    Sprite spriteCenter = Sprite.get("spr_spin_attack_center");
    Sprite spriteBlank = Sprite.get("spr_spin_attack_blank");

    public Obj_spin_asylum_attack(double xPos, double yPos) {
        // No sprite is assigned, only a collision mask, so its appearance comes entirely from
        // render.
        super(xPos, yPos, 1, false, true, false, null, "spr_spin_attack_mask");
    }

    protected Obj_spin_asylum_attack(double xPos, double yPos, int depth,
            boolean persistent, boolean solid, boolean visible,
            String spriteName, String maskName) {
        super(xPos, yPos, depth, persistent, solid, visible, spriteName,
                maskName);
    }

    @Override
    public void createEvent() {
        // Starts with no alpha in order to fade in
        image_alpha = 0;
    }

    @Override
    public void step() {
        if (hspeed != 0 && vspeed != 0) {
            // With both speeds nonzero, the angle turns by their mean. Example: hspeed 3 and
            // vspeed 3 give 3 degrees per step. Negative speeds turn it the other way.
            image_angle = image_angle + ((vspeed + hspeed) / 2);
        }
        if (hspeed != 0 && vspeed == 0) {
            image_angle = image_angle + hspeed;
        }
        if (hspeed == 0 && vspeed != 0) {
            image_angle = image_angle + vspeed;
        }
        // increase the alpha until its fully visible
        if (image_alpha < 1) {
            image_alpha = image_alpha + 0.1;
        }
    }

    @Override
    public void render() {
        // draw spin
        double image_angle = this.image_angle;
        image_blend = c;
        // Layers are drawn back to front: blank first, then rims, then the centre on top.
        // Reordering them changes which layer covers which.
        GMLib.draw_sprite_ext(spriteBlank, 0, x, y, 1, 1, image_angle,
                image_blend, image_alpha);
        GMLib.draw_sprite_ext(spriteRim, i, x, y, 1, 1, image_angle,
                image_blend, image_alpha);
        // The same rim frame is repeated at +90, +180 and +270 degrees to form a four-fold ring.
        GMLib.draw_sprite_ext(spriteRim, i, x, y, 1, 1,
                image_angle + 90, image_blend, image_alpha);
        GMLib.draw_sprite_ext(spriteRim, i, x, y, 1, 1,
                image_angle + 180, image_blend, image_alpha);
        GMLib.draw_sprite_ext(spriteRim, i, x, y, 1, 1,
                image_angle + 270, image_blend, image_alpha);
        GMLib.draw_sprite_ext(spriteCenter, 0, x, y, 1, 1, image_angle,
                image_blend, image_alpha);
    }

    @Override
    public void handleCollisions() {
        // if colliding with Obj_cha
        for (Obj_cha obj_cha : getCollisions(Obj_cha.class)) {
            CrazdScripts.damage(d);
            if (isDisposed()) {
                return;
            }
        }
        // if colliding with obj_spin_attack_destroy
        for (Obj_spin_attack_destroy obj_spin_attack_destroy : getCollisions(Obj_spin_attack_destroy.class)) {
            // After destroy, the disposal check below returns so the base handler never runs on a
            // destroyed entity.
            destroy();
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
