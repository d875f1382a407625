/*
 * A spinning hazard whose damage d, blend colour c and rim frame i are set by its creator. step
 * rotates it by its speed and fades it in. render draws a blank base, four rim copies 90 degrees
 * apart and a centre, all tinted with c. handleCollisions applies d to each Obj_cha overlapped and
 * destroys the hazard when it touches Obj_spin_attack_destroy.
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
public class Obj_spin_attack extends Entity implements Collider {
    /**
     * Blend colour copied into image_blend at each render.
     */
    public int c;
    /**
     * Damage amount passed to CrazdScripts.damage.
     */
    public int d;
    /**
     * Frame index for the rim sprite; the blank and centre always use frame 0.
     */
    public int i;

    Sprite spriteRim = Sprite.get("spr_spin_attack_rim");
    Sprite spriteCenter = Sprite.get("spr_spin_attack_center");
    Sprite spriteBlank = Sprite.get("spr_spin_attack_blank");

    public Obj_spin_attack(double xPos, double yPos) {
        // Drawn at depth 0, with only a mask and no sprite, so render draws everything.
        super(xPos, yPos, 0, false, true, false, null, "spr_spin_attack_mask");
    }

    protected Obj_spin_attack(double xPos, double yPos, int depth,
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
        // Spin
        if (hspeed != 0 && vspeed != 0) {
            // A diagonal mover turns by the mean of its two speeds. Example: hspeed 6 and vspeed
            // -2 give 2 degrees per step.
            image_angle = image_angle + ((vspeed + hspeed) / 2);
        }
        if (hspeed != 0 && vspeed == 0) {
            // A horizontal mover turns by hspeed, so a spin moving right at 6 turns 6 degrees per
            // step and a left-moving one turns backwards.
            image_angle = image_angle + hspeed;
        }
        if (hspeed == 0 && vspeed != 0) {
            image_angle = image_angle + vspeed;
        }
        // Fade In
        if (image_alpha < 1) {
            // Reaches full alpha after about ten steps.
            image_alpha = image_alpha + .1;
        }
    }

    @Override
    public void render() {
        // Draw Spin
        double image_angle = this.image_angle;
        image_blend = c;
        GMLib.draw_sprite_ext(spriteBlank, 0, x, y, 1, 1, image_angle,
                image_blend, image_alpha);
        GMLib.draw_sprite_ext(spriteRim, i, x, y, 1, 1, image_angle,
                image_blend, image_alpha);
        // The rim is repeated at +90, +180 and +270 degrees.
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
            // Stops if the damage call led to this entity's disposal.
            if (isDisposed()) {
                return;
            }
        }
        // if colliding with obj_spin_attack_destroy
        for (Obj_spin_attack_destroy obj_spin_attack_destroy : getCollisions(Obj_spin_attack_destroy.class)) {
            destroy();
            // Returning here skips the base collision handling for a destroyed spin.
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }
}
