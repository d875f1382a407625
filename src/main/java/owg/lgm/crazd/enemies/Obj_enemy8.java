/*
 * Ceiling crusher that rests until the player is within 14 units horizontally, drops starting at
 * speed 18 and speeding up to 24, and bounces up off blocks, invisible blocks and boss walls. It
 * comes to rest again under the first of these it rises into. It deals 45 damage on contact and is
 * drawn with ground_color minus one, plus a fading trail while falling.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_enemy8 extends Entity implements Collider {
	int img;
	
	Runnable dest;
	
	public Obj_enemy8(double x, double y) {
		super(x, y, 0, false, true, false, "spr_enemy5", null);
	}
	protected Obj_enemy8(double x, double y,int depth, boolean active,boolean visible, boolean persistent, String sprite, String mask) {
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
		if(distance_to_point(c.x, y) < 14 && vspeed == 0) {
			//Ground pound
			img = 2;
			vspeed = 18;
		}
		// Frame 1 shows while the player is closer than 36 and the crusher has not dropped; frame
		// 2 stays for the whole fall because these checks need img != 2 and zero speed.
		if(distance_to_point(c.x, y) < 36 && vspeed == 0 && img != 2) img = 1;
		if(distance_to_point(c.x, y) > 35 && vspeed == 0 && img != 2) img = 0;
		if(vspeed < 0) img = 0;
		//Accelerate while falling or rising
		if(vspeed < 24 && vspeed > 0)
			vspeed += .4;
		if(vspeed<0&&vspeed>-8)vspeed-=.4;
	}
	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, img, x, y, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color-1, 1);
		if(vspeed>0) {
			//Motion trail while falling
			GMLib.draw_sprite_ext(sprite, img, x, y - 24, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color-1, .1);
			GMLib.draw_sprite_ext(sprite, img, x, y - 16, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color-1, .2);
			GMLib.draw_sprite_ext(sprite, img, x, y - 8, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color-1, .3);
			GMLib.draw_sprite_ext(sprite, img, x, y + 8, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color-1, .3);
			GMLib.draw_sprite_ext(sprite, img, x, y + 16, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color-1, .2);
			GMLib.draw_sprite_ext(sprite, img, x, y + 24, image_xscale, 1,image_angle, CrazdGlobals.global.ground_color-1, .1);
		}
	}
	@Override
	public void handleCollisions() {
		for(Obj_cha c:getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(45);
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
			// done keeps the upward speed just set by a landing from also triggering the ceiling
			// case in the same pass; a real upward hit places it 27 below the block with zero
			// speed.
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
		// Boss walls act like the other blocks, but a landing on one plays no crash sound.
		for(Obj_boss_wall c:getCollisions(Obj_boss_wall.class)) {
			done = false;
			if(vspeed>0) {
				//Landed: bounce back up
				img = 0;
				y = c.y - 28;
				vspeed = -4;
				done = true;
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
