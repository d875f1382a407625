/*
 * Places a one-time jump pickup that destroys itself when a character touches it. The first
 * destruction heals the player, adds 0.5 to global.jump_height, sets global.jump5, and plays a
 * spark burst and a sound. step spins two angles that render uses for the shine layers.
 */
package owg.lgm.crazd.collects.jumps;

import owg.lgm.Collider;
import owg.lgm.Entity;
import static owg.lgm.GMLib.*;
import owg.lgm.Sprite;
import static owg.lgm.crazd.accessories.CrazdConstants.*;
import static owg.lgm.crazd.accessories.CrazdGlobals.*;
import static owg.lgm.crazd.accessories.CrazdScripts.*;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_jump_upgrade5 extends Entity implements Collider {

	double rot, rot2;
	Sprite spr_shine = Sprite.get("spr_shine");
	Sprite spr_jump_up = Sprite.get("spr_jump_up");

	public Obj_jump_upgrade5(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, false, "spr_jump_up", null);
	}

	protected Obj_jump_upgrade5(double xPos, double yPos, int depth, boolean isPersistent, boolean isVisible, boolean isCollidable, String spriteName, String maskName) {
		super(xPos, yPos, depth, isPersistent, isVisible, isCollidable, spriteName, maskName);
	}

	public void createEvent() {
		rot = 0;
		rot2 = 180;
		// If it was collected earlier, it is removed at once, and destroyEvent's flag check grants
		// nothing.
		if (global.jump5) this.destroy();
	}
	
	public void destroyEvent() {
		if (!global.jump5){
			heal_player();
			global.jump_height += 0.5;
			global.jump5 = true;
			spark(x,y,25,c_jump);
			sound_play("snd_get_jump");			
		}
	}

	public void step() {
		// The angle wraps from 360 back to 6, so rot turns once every 60 steps; rot2 below wraps
		// to 3 and turns once every 120 steps.
		if (rot < 360) rot+=6;
		else rot+=-360+6;
		if (rot2 < 360) rot2+=3;
		else rot2+=-360+3;
	}

	public void render() {
		draw_sprite_ext(spr_shine,3,x,y,0.8,0.8,-rot2,c_jump,0.6);
		draw_sprite_ext(spr_shine,2,x,y,0.9,0.9,rot2,c_jump,0.7);
		draw_sprite_ext(spr_shine,1,x,y,1,1,-rot,c_jump,0.8);
		draw_sprite_ext(spr_shine,0,x,y,1.1,1.1,rot,c_jump,0.9);
		draw_sprite(spr_jump_up,0,x,y);
	}

	public void handleCollisions() {
		// Returning once disposed stops further hits and skips the base collision handling.
		for (Obj_cha obj : getCollisions(Obj_cha.class)) {
			this.destroy();
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}
}
