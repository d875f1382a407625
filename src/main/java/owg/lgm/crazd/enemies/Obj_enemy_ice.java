/*
 * Walking enemy that jumps when the player is close horizontally, above it and moving toward it,
 * flips round at turner objects and falls off ledges. jc is 0 walking, 1 rising and -1 falling;
 * alarm 0 ends the rise, and landing restores the speed saved in hlast.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;
import owg.lgm.room.CCHandled;

@CCHandled("rm_15_22#1")
public class Obj_enemy_ice extends Entity implements Collider {

	Sprite wlk = Sprite.get("spr_ice_enemy");
	Sprite jum = Sprite.get("spr_ice_enemy_jump");
	int jc;
	double hlast;
	public double size;
	int turn; // 1 or -1 while turning around, 0 otherwise
	public boolean fade;

	public Obj_enemy_ice(double x, double y) {
		super(x, y, 2, false, true, false, "spr_ice_enemy", "spr_ice_enemy_mask");
	}

	protected Obj_enemy_ice(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		if (hasCCId("rm_15_22#1")) {
			if (CrazdGlobals.global.vars[54] > 0) {
				destroy();
				return;
			}
		}
		jc = 0;
		hspeed = 2.5D;
		hlast = hspeed;
		
		size = 1.0;
		image_xscale = size;
		image_alpha = 0.8;
		image_speed = 0.115;
		turn = 0;
		fade = false;
	}

	@Override
	public void step() {
		{
			boolean good = true;
			if ((GMLib.instance_exists(Obj_cha.class))) {
				Obj_cha cha = GMLib.instance(Obj_cha.class);
				// good ends up true only when the player moves toward this enemy; a player speed
				// of zero counts as not moving toward it.
				if ((cha.x >= this.x))
					if (cha.hspeed >= 0)
						good = false;
					else
						good = true;
				if ((cha.x < this.x))
					if (cha.hspeed <= 0)
						good = false;
					else
						good = true;
				// Requiring the player above also guarantees thisdis below is positive, so one of
				// the three alarm delays is always set.
				if (cha.y >= this.y)
					good = false;
				if (GMLib.point_distance(x, y, cha.x, y) < 54.0D) {
					if ((good) && (jc == 0)) {
						if (hspeed >= 0)
							image_xscale = size;
						else
							image_xscale = -size;
						jc = 1;
						sprite = jum;
						// The jump goes straight up with speed parked in hlast, and while jc is 1
						// the net pull is +0.15 per step (-0.25 here, +0.4 further down).
						hlast = hspeed;
						hspeed = 0;
						vspeed = -10.0D;
						CrazdScripts.e_jump(this, 5);
						GMLib.sound_play("snd_jump");
						double thisdis = GMLib.point_distance(x, y, x, cha.y);
						// A higher player means a longer rise: about 10 to 22 steps beyond 100
						// pixels, 7 to 12 between 75 and 100, and 5 to 7 below that.
						if (thisdis > 100)
							alarm[0] = (GMLib.ceil(GMLib.random(13)) + 9);
						if ((thisdis > 75) && (thisdis <= 100))
							alarm[0] = (GMLib.ceil(GMLib.random(6)) + 6);
						if ((thisdis > 0) && (thisdis <= 75))
							alarm[0] = (GMLib.ceil(GMLib.random(3)) + 4);
					}
				}
			}
		}
		/* Falling */
		if ((place_free(x, y + 1) == Boolean.TRUE) && (jc == 0)) {
			jc = -1;
			hlast = hspeed;
		}
		// going up
		if (jc == 1)
			vspeed -= 0.25;
		// landing
		if (place_free(x, y + 1) == Boolean.FALSE && jc == -1) {
			// Snaps 16 above an Obj_block found just below; other ground leaves y unchanged.
			Obj_block block = instance_place(x, y + 1, Obj_block.class);
			if ((block != null))
				y = block.y - 16;
			vspeed = 0;
			hspeed = hlast;
			jc = 0;
			sprite = wlk;
			image_speed = 0.115;
		}
		// Gravity of 0.4 while airborne, stopping once the speed reaches 8.
		if (vspeed < 8)
			if (jc != 0)
				vspeed += 0.4;
		image_yscale = size;
		if (turn == 0) {
			if (hspeed > 0)
				image_xscale = size;
			else
				image_xscale = -size;
		}
		if (turn != 0) {
			// Turning steps the scale by a fifth of size, so the sprite flips through zero over
			// five steps, and the facing code above is skipped meanwhile.
			if (turn == 1) {
				if (image_xscale < size)
					image_xscale += (size / 5);
				if (image_xscale >= size) {
					turn = 0;
					image_xscale = size;
				}
			}
			if (turn == -1) {
				if (image_xscale > -size)
					image_xscale -= (size / 5);
				if (image_xscale <= -size) {
					turn = 0;
					image_xscale = -size;
				}
			}
		}
		if (sprite == jum) {
			if (vspeed < 0)
				image_single(0);
			else
				image_single(1);
		}
		// From alpha 0.8 the fade takes about four steps.
		if (fade) {
			if (image_alpha > 0)
				image_alpha -= 0.2;
			if (image_alpha <= 0)
				destroy();
		}
	}
	
	@Override
	public void outsideRoom() {
		destroy();
	}

	@Override
	public void alarmTriggered(int number) {
		if (number == 0)
			jc = -1;
		else
			super.alarmTriggered(number);
	}

	@Override
	public void handleCollisions() {
		for (Obj_enemy2_turner turnor : getCollisions(Obj_enemy2_turner.class)) {
			// Stepping back by hspeed undoes the move into the turner; a zero hspeed leaves both
			// position and turn unchanged.
			if (hspeed > 0) {
				x -= hspeed;
				turn = -1;
			}
			if (hspeed < 0) {
				x -= hspeed;
				turn = 1;
			}
			hspeed = -hspeed;
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
