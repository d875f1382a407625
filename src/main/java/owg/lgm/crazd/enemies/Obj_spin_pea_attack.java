/*
 * Implements a rotating hazard, line for line like Obj_spin_ice_attack. It starts transparent and
 * fades in, turns each step according to hspeed and vspeed, and draws a blank base, four rotated
 * rims and a centre, all tinted by c with rim frame i. On overlap it calls CrazdScripts.damage
 * with d for each Obj_cha, and it destroys itself on touching an Obj_spin_attack_destroy marker.
 * c, d and i are public and remain 0 until code outside this class sets them.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_spin_pea_attack extends Entity implements Collider {
    Sprite spriteRim = Sprite.get("spr_spin_attack_rim");
	Sprite spriteCenter = Sprite.get("spr_spin_attack_center");
    Sprite spriteBlank = Sprite.get("spr_spin_attack_blank");

	public int c;

	public int d;

	public int i;

	/**
	 * Solid, invisible and non-persistent at depth 1, with no display sprite and
	 * spr_spin_attack_mask as its mask.
	 */
	public Obj_spin_pea_attack(double xPos, double yPos) {
		super(xPos, yPos, 1, false, true, false, null, "spr_spin_attack_mask");
	}

	protected Obj_spin_pea_attack(double xPos, double yPos, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String maskSprite) {
		super(xPos, yPos, depth, persistent, solid, visible, sprite, maskSprite);
	}

	@Override
	public void createEvent() {
		image_alpha = 0;
	}

	@Override
	public void step() {
		// Rotation per step is the average of both speeds when both are nonzero, otherwise the
		// single nonzero speed; opposite speeds such as 3 and -3 cancel to no spin.
		if (this.hspeed != 0 && this.vspeed != 0) {
			super.image_angle += (this.vspeed + this.hspeed) / 2;
		}

		if (this.hspeed != 0 && this.vspeed == 0) {
			super.image_angle += this.hspeed;
		}
        
		if (this.hspeed == 0 && this.vspeed != 0) {
			super.image_angle += this.vspeed;
		}

		// Fades in by 0.1 per step from 0; because the test precedes the add, the final value may
		// slightly exceed 1.
		if (image_alpha < 1) {
			image_alpha += 0.1;
		}
	}

	@Override
	public void render() {
		double    brad = super.image_angle;
		// The tint is re-read from c on every render, so a colour changed after creation shows on
		// the next frame.
		image_blend = this.c;
		
        
        GMLib.draw_sprite_ext(spriteBlank, 0, x, y, 1, 1, brad, image_blend, image_alpha);

		GMLib.draw_sprite_ext(spriteRim, this.i, x, y, 1, 1, brad, image_blend, image_alpha);
		GMLib.draw_sprite_ext(spriteRim, this.i, x, y, 1, 1, brad + 90, image_blend, image_alpha);
		GMLib.draw_sprite_ext(spriteRim, this.i, x, y, 1, 1, brad + 180, image_blend, image_alpha);
		GMLib.draw_sprite_ext(spriteRim, this.i, x, y, 1, 1, brad + 270, image_blend, image_alpha);
        
		GMLib.draw_sprite_ext(spriteCenter, 0, x, y, 1, 1, brad, image_blend, image_alpha);
	}

	@Override
	public void handleCollisions() {
		// Each overlapping Obj_cha triggers one damage call per pass; the loop exits early if the
		// instance has already been disposed.
		for (Obj_cha obj_cha : this.getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(this.d);
			if (this.isDisposed()) {
                return;
			}
		}
        
        for (Obj_spin_attack_destroy obj_spin_attack_destroy : this.getCollisions(Obj_spin_attack_destroy.class)) {
			// Touching a destroy marker removes the instance; the early return skips the base
			// collision handling once disposed.
			destroy();
			if (this.isDisposed()) {
                return;
			}
		}
		
		super.handleCollisions();
	}
}
