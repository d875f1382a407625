/*
 * Ceiling crusher that hangs at rest and drops when the player comes close horizontally. It
 * bounces up off the block it lands on and rises until it hits a block above, where it stops
 * again. It changes frame as the player nears, hurts the player on contact and draws a fading
 * trail while falling.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_enemy7 extends Entity implements Collider {
	int img;
	
	Runnable dest;
	
	public Obj_enemy7(double x, double y) {
		super(x, y, 0, false, true, false, "spr_enemy5", null);
	}
	protected Obj_enemy7(double x, double y,int depth, boolean active,boolean visible, boolean persistent, String sprite, String mask) {
		super(x, y, depth, active, visible,persistent, sprite, mask);
	}
	@Override
	public void createEvent() {
		img = 0;
		dest = null;
	}
	@Override
	public void destroyEvent() {
		if(dest != null) dest.run();
	}
	@Override
	public void step() {
		Obj_cha c = GMLib.instance(Obj_cha.class);
		//Check if player is close
		if(distance_to_point(c.x, y) < 16 && vspeed == 0) {
			//Ground pound
			img = 2;
			vspeed = 15;
		}
		if(distance_to_point(c.x, y) < 44 && vspeed == 0 && img != 2) img = 1;
		if(distance_to_point(c.x, y) > 43 && vspeed == 0 && img != 2) img = 0;
		if(vspeed < 0) img = 0;
		//Accelerate while falling or rising
		if(vspeed < 20 && vspeed > 0)
			vspeed += .4;
		// Falling speed grows by 0.4 per step from 15 until it reaches 20; the rise starts at -4
		// and speeds up to about -8.
		if(vspeed<0&&vspeed>-8)vspeed-=.4;
	}
	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, img, x, y, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color, 1);
		if(vspeed>0) {
			//Motion trail while falling
			GMLib.draw_sprite_ext(sprite, img, x, y - 24, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color, .1);
			GMLib.draw_sprite_ext(sprite, img, x, y - 16, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color, .2);
			GMLib.draw_sprite_ext(sprite, img, x, y - 8, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color, .3);
			GMLib.draw_sprite_ext(sprite, img, x, y + 8, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color, .3);
			GMLib.draw_sprite_ext(sprite, img, x, y + 16, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color, .2);
			GMLib.draw_sprite_ext(sprite, img, x, y + 24, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color, .1);
		}
	}
	@Override
	public void handleCollisions() {
		for(Obj_cha c:getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(25);
			if(isDisposed()) return;
		}
		Obj_block a;
		boolean done;
		for(Obj_block c:getCollisions(Obj_block.class)) {
			done = false;
			a = c;
			if(vspeed>0) {
				//Landed: bounce back up
				img = 0;
				y = a.y - 28;
				vspeed = -4;
				done = true;
				GMLib.sound_play("snd_crash");
			}
			// The done flag stops the bounce just set (speed -4) from also counting as a hit from
			// below in the same pass; a real hit from below puts it 27 below the block's y with
			// zero speed, the resting state that step waits for.
			if(vspeed<0&&!done) {
				img = 0;
				y = a.y + 27;
				vspeed = 0;
			}
			if(isDisposed()) return;
		}
		for(Obj_invisi_block c:getCollisions(Obj_invisi_block.class)) {
			done = false;
			if(vspeed>0) {
				//Landed: bounce back up
				img = 0;
				y = c.y - 28;
				vspeed = -4;
				done = true;
				GMLib.sound_play("snd_crash");
			}
			if(vspeed<0&&!done) {
				img = 0;
				y = c.y + 27;
				vspeed = 0;
			}
			if(isDisposed()) return;
		}
		super.handleCollisions();
	}
}
