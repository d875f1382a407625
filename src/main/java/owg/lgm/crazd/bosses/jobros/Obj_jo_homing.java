/*
 * Runs a projectile through three phases held in dir: in phase 0 it grows in place, in phase 1 it
 * flies at the player and speeds up toward a cruise speed, and in phase 2, after striking a block
 * at y 384, it rises. Growth rate and speeds come from the Obj_jobro_overlook controller read in
 * createEvent. A rising shot can hurt a boss only when its i equals that boss's current colour
 * slot on the controller; otherwise it just bursts.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.ObjectTransform;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Clamp;
import owg.util.math.Trig;

@SuppressWarnings("serial")
public class Obj_jo_homing extends Entity implements Collider {

	double scale, angle, inc, cruiseSpeed, minVspeed;
	Obj_jobro_overlook controller;
	int dir, bounceSpeed, shotSpeed, decel;
	public int c;
	public int i;

	public Obj_jo_homing(double x, double y) {
		super(x, y, -43, false, true, false, "spr_joshoot", "spr_joshoot_mask");
	}

	protected Obj_jo_homing(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, visible, solid, sprite, mask);
	}


	@Override
	public void createEvent() {
		angle = 0;
		scale = 0;
		dir = 0;
		Obj_jobro_overlook overlook = GMLib.instance(Obj_jobro_overlook.class);
		// inc ends up as difficulty / 120, so reaching scale 2 takes 2 / inc steps: 120 steps at
		// difficulty 2.
		inc = overlook.difficulty;
		inc /= 20;
		inc /= 6;

		decel = overlook.difficulty;
		// overlook.inc is 5 - difficulty, and shotSpeed is 11 minus the controller's ttl, so
		// bosses with more hit points left give a slower cruise.
		bounceSpeed = overlook.inc;
		shotSpeed = 11 - overlook.ttl;
		cruiseSpeed = 0;
		i = 0;
		c = CrazdConstants.c_run;
		minVspeed = 0;
		controller = overlook;
		GMLib.sound_play("snd_shoot4");
	}

	@Override
	public void step() {
		// Rising phase: vspeed drops by decel each step down to minVspeed. At difficulty 2,
		// bounceSpeed 3 gives a minVspeed of -5, and vspeed goes -1, -3, -5 and then holds.
		if (dir == 2) {
			vspeed -= decel;

			if (vspeed < minVspeed) vspeed = minVspeed;
		}	
		if (dir == 0) {
			CrazdScripts.o_stars(2, c, x, y);
			scale += inc;
			// Launches toward the player at 3 + decel. Phase 1 then adds 0.1 per step only while
			// speed is under cruiseSpeed, so a launch that is already faster than cruise keeps its
			// speed.
			if (scale > 2) {
				dir = 1;
				scale = 2;
				int goto_speed = 3 + decel;

				Obj_cha cha = GMLib.instance(Obj_cha.class);
				double goto_dir = GMLib.point_direction(x, y, cha.x, cha.y);

				setDirSp(goto_dir, goto_speed);
				GMLib.sound_play("snd_shoot5");
				cruiseSpeed = shotSpeed;
			}
		}
		
		if (dir == 1) {
			CrazdScripts.o_stars(3, c, x, y);
			double speed = getSpeed();
			if (speed < cruiseSpeed) {
				accelerate(0.1);
			}
		}
		
		angle += 2;
		if (angle >= 360) angle -= 360;
				
		image_xscale = scale;
		image_yscale = scale;
	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, 0, x, y, scale, scale,
				angle, c, 0.75);
		
		for (int a = 0; a < 4; a++) {
			int remX = GMLib.floor(GMLib.random(16));
			int remY = GMLib.floor(GMLib.random(16));
			int negX = GMLib.choose(1, -1);
			int negY = GMLib.choose(1, -1);
			
			GMLib.draw_sprite_ext(sprite, 0, x + (remX * negX), y + (remY * negY), scale,
					scale, angle, c, 0.175);
		}
	}
	
	@Override
	public void outsideRoom() {
		destroy();
	}
	
	@Override
	public void handleCollisions() {
		for (Obj_cha hit : getCollisions(Obj_cha.class)) {
			// Player hit test: the point of the player's box nearest the centre, with its offset
			// divided by the current scale, must lie within 12 units, so the hit radius grows with
			// scale. damage is called on every step of contact.
			final ObjectTransform t = hit.validateTransform();
			final double closestX = Clamp.clamp(x, t.x0, t.x1);
			final double closestY = Clamp.clamp(y, t.y0, t.y1);
			if (Trig.sqDist(1.0 * (closestX - x) / image_xscale, 1.0 * (closestY - y) / image_yscale) < Trig.sq(12)) {
				CrazdScripts.damage(60);
			}
			if (isDisposed()) return;
		}
		for (Obj_block hit : getCollisions(Obj_block.class)) {
			// A block at y 384 turns a growing or flying shot into the rising phase; a rising shot
			// passes such a block, and a block at any other height destroys the shot. The two
			// loops below apply the same rule to Obj_upblock and Obj_boss_wall.
			if (hit.y == 384 && dir < 2) {
				CrazdScripts.o_stars(16, c, x, y);
				dir = 2;
				hspeed = 0;
				vspeed = -1;
				minVspeed = -bounceSpeed - 2;
			}
			if (hit.y != 384) {
				CrazdScripts.o_stars(30, c, x, y);
				destroy();
			}
			if (isDisposed()) return;
		}		
		for (Obj_upblock hit : getCollisions(Obj_upblock.class)) {
			if (hit.y == 384 && dir < 2) {
				CrazdScripts.o_stars(16, c, x, y);
				dir = 2;
				hspeed = 0;
				vspeed = -1;
				minVspeed = -bounceSpeed - 2;
			}
			if (hit.y != 384) {
				CrazdScripts.o_stars(30, c, x, y);
				destroy();
			}
			if (isDisposed()) return;
		}		
		for (Obj_boss_wall hit : getCollisions(Obj_boss_wall.class)) {
			if (hit.y == 384 && dir < 2) {
				CrazdScripts.o_stars(16, c, x, y);
				dir = 2;
				hspeed = 0;
				vspeed = -1;
				minVspeed = -bounceSpeed - 2;
			}
			if (hit.y != 384) {
				CrazdScripts.o_stars(30, c, x, y);
				destroy();
			}
			if (isDisposed()) return;
		}
		for (Obj_jo1 hit : getCollisions(Obj_jo1.class)) {
			// A matching i takes one hit point from the controller's count for this boss and sets
			// the boss to hitSprite with its alarm 0 at 20; a mismatch only bursts the shot.
			if (dir == 2) {
				if (i == controller.jo1_col) {
					CrazdScripts.shake(15);
					GMLib.sound_play("snd_boss_hit");
					CrazdScripts.o_stars(30, c, x, y);
					destroy();
					controller.jo1_hp--;
					hit.sprite = hit.hitSprite;
					hit.alarm[0] = 20;
				}
				else {
					CrazdScripts.o_stars(30, c, x, y);
					destroy();
				}
			}
		
			if (isDisposed()) return;
		}
		for (Obj_jo2 hit : getCollisions(Obj_jo2.class)) {
			if (dir == 2) {
				if (i == controller.jo2_col) {
					CrazdScripts.shake(15);
					GMLib.sound_play("snd_boss_hit");
					CrazdScripts.o_stars(30, c, x, y);
					destroy();
					controller.jo2_hp--;
					hit.sprite = hit.hitSprite;
					hit.alarm[0] = 20;
				}
				else {
					CrazdScripts.o_stars(30, c, x, y);
					destroy();
				}
			}
		
			if (isDisposed()) return;
		}
		for (Obj_jo3 hit : getCollisions(Obj_jo3.class)) {
			if (dir == 2) {
				if (i == controller.jo3_col) {
					CrazdScripts.shake(15);
					GMLib.sound_play("snd_boss_hit");
					CrazdScripts.o_stars(30, c, x, y);
					destroy();
					controller.jo3_hp--;
					hit.sprite = hit.hitSprite;
					hit.alarm[0] = 20;
				}
				else {
					CrazdScripts.o_stars(30, c, x, y);
					destroy();
				}
			}
		
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}
}
