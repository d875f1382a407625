/*
 * Projectile that faces its direction of travel and sweeps its vertical scale back and forth; it
 * damages the player and spawns Obj_splode on contact, and it is destroyed by blocks or when it
 * leaves the room.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_splode;

public class Obj_enemy6_shot extends Entity implements Collider {
	public Obj_enemy6_shot(double x, double y) {
		super(x, y, 3, false, true, false, "spr_enemy4_shot", null);
	}
	protected Obj_enemy6_shot(double x, double y,int depth, boolean active,boolean visible, boolean persistent, String sprite, String mask) {
		super(x, y, depth, active, visible,persistent, sprite, mask);
	}

	/**
	 * Added to the base damage of 55, so 15 gives 70 and -15 gives 40.
	 */
	public double boobs;
	/**
	 * Direction of the scale sweep: false shrinks toward -1, true grows back toward 1.
	 */
	boolean dont;
	@Override
	public void createEvent() {
		image_angle = 0;
		boobs = 0;
		dont = false;
	}
	@Override
	public void step() {
		image_angle = getDirection();
		if(!dont) {
			if(image_yscale > -1) image_yscale -= .2;
			else {
				dont = true;
				image_yscale = -1;
			}
		}
		// On the step the flag turns true this block also runs, so the scale goes from -1 straight
		// to -0.8.
		if(dont) {
			if(image_yscale < 1) image_yscale += .2;
			else {
				dont = false;
				image_yscale = 1;
			}
		}
	}
	@Override
	public void outsideRoom() {
		destroy();
	}
	@Override
	public void handleCollisions() {
		for(Obj_cha c : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(55 + boobs);
			GMLib.instance_create(x, y, Obj_splode.class);
			destroy();
			if(isDisposed()) return;
		}
		for(Obj_block c : getCollisions(Obj_block.class)) {
			GMLib.instance_create(x, y, Obj_splode.class);
			destroy();
			if(isDisposed()) return;
		}
		super.handleCollisions();
	}
}
