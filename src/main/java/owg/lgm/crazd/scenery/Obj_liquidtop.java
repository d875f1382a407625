/*
 * Runs the surface tile of a liquid pool. On creation it takes a type from its CC id, sets colour,
 * alpha and speed caps from that type, then stacks Obj_liquid body tiles downward and passes those
 * settings to each one. step resets the speed caps every frame, and render recomputes colour and
 * alpha before drawing an outline sprite under the tinted surface. Each touching player goes
 * through collide. There, global vars[36] picks between a jump-style launch out of the liquid and
 * an upward push for players rising from below.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled({ "rm_30_10#1", "rm_32_19#1", "rm_32_19#2", "rm_34_19#2", "rm_34_19#3", "rm_34_19#4", "rm_31_14#2",
		"rm_31_14#3", "rm_31_14#4", "rm_31_14#5", "rm_31_14#6" })
public class Obj_liquidtop extends Obj_liquid_commons implements Collider {

	Sprite spr_lt_outline = Sprite.get("spr_lt_outline");
	public Obj_liquidtop(double x, double y) {
		super(x, y, -2, false, true, false, "spr_liquid_top", "spr_liquid_mask");
	}

	protected Obj_liquidtop(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	public void createEvent() {
		// Each listed CC id maps to a fixed type. An instance with no listed id keeps its existing
		// type, which the clamp below limits to 0 or 1.
		if (hasCCId("rm_30_10#1")) {
			this.type = 1;
		} else if (hasCCId("rm_32_19#1")) {
			this.type = 0;
		} else if (hasCCId("rm_32_19#2")) {
			this.type = 0;
		} else if (hasCCId("rm_34_19#2")) {
			this.type = 0;
		} else if (hasCCId("rm_34_19#3")) {
			this.type = 0;
		} else if (hasCCId("rm_34_19#4")) {
			this.type = 0;
		} else if (hasCCId("rm_31_14#2")) {
			this.type = 1;
		} else if (hasCCId("rm_31_14#3")) {
			this.type = 1;
		} else if (hasCCId("rm_31_14#4")) {
			this.type = 1;
		} else if (hasCCId("rm_31_14#5")) {
			this.type = 1;
		} else if (hasCCId("rm_31_14#6")) {
			this.type = 1;
		}
		if (type > 1) {
			type = 0;
		}
		if (type == 0) {
			this.col = CrazdConstants.c_water;
			this.maxv = 6;
			this.maxh = CrazdGlobals.global.run_max * .75;
		}
		if (type == 1) {
			this.col = -1;
			this.maxv = 5;
			this.maxh = CrazdGlobals.global.run_max * .65;
		}
		if (CrazdGlobals.global.vars[36] == 1) {
			alp = 0.5;
		} else {
			alp = 1;
		}
		// The animation speed is random, from 0.075 up to 0.125 frames per step, and the start
		// frame is random from 0 up to 7, so adjacent surface tiles do not animate in unison.
		image_speed = GMLib.random(0.05) + 0.075;
		image_index = GMLib.random(7);
		// fill the free space below with liquid body tiles
		for (int i = 1; place_free(x, y + (32 * i)) && y + (32 * i) <= GMLib.room_height()
				&& !place_meeting(x, y + (32 * i), Obj_liquid_bottom.class)
				&& !place_meeting(x, y + (32 * i), Obj_small_liquid.class)
				&& !place_meeting(x, y + (32 * i), Obj_liquid.class)
				&& !place_meeting(x, y + (32 * i), Obj_liquidtop.class); i++) {
			Obj_liquid liquid = GMLib.instance_create(x, y + (32 * i), Obj_liquid.class);
			liquid.maxv = maxv;
			liquid.maxh = maxh;
			liquid.col = col;
			liquid.alp = alp;
		}
		// In these two rooms the surface is put at a fixed extreme depth in place of the
		// constructor's -2, which changes its draw order against other instances.
		if (GMLib.room().equals("rm_31_14") || GMLib.room().equals("rm_31_21")) {
			depth = -276447231;
		}
	}

	// Every step resets maxv and maxh to the values of its type.
	@Override
	public void step() {
		// Type 1 gets 5 and 0.65 of run_max. Every other type, including any value above 1 that
		// has not been clamped yet, gets 6 and 0.75.
		this.maxv = type == 1 ? 5 : 6;
		this.maxh = CrazdGlobals.global.run_max * (type == 1 ? .65 : .75);
	}

	// Recomputes col, alp, maxv and maxh per type.
	public void render() {
		if (type > 1) {
			type = 0;
		}
		if (type == 0) {
			this.col = CrazdConstants.c_water;
			this.maxv = 6;
			this.maxh = CrazdGlobals.global.run_max * .75;
		}
		if (type == 1) {
			this.col = -1;
			this.maxv = 5;
			this.maxh = CrazdGlobals.global.run_max * .65;
		}
		if (CrazdGlobals.global.vars[36] == 1) {
			alp = 0.5;
		} else {
			alp = 1;
		}
		// The outline sprite is drawn first at the same frame, so the tinted surface drawn next
		// sits over it.
		GMLib.draw_sprite(spr_lt_outline, image_index, x, y);
		GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
	}

	public void handleCollisions() {
		for (Obj_cha player : getCollisions(Obj_cha.class)) {
			collide(player);
			if (isDisposed()) {
				return;
			}
		}
		super.handleCollisions();
	}

	protected void collide(Obj_cha player) {
		if (CrazdGlobals.global.vars[36] == 0) {
			for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
				double ox = GMLib.random(8);
				double oy = GMLib.random(8);
				Obj_liquid_drop drop = GMLib.instance_create(player.x + (ox * (double) GMLib.choose(1, -1, 0)),
						player.y + 12 + (oy * (double) GMLib.choose(1, -1, 0)), Obj_liquid_drop.class);
				if (col != null) {
					drop.image_blend = col;
				}
			}
			// Lifts the player 2 pixels only if that spot is free, so the launch cannot push them
			// into a solid.
			if (player.place_free(player.x, player.y - 2)) {
				player.y -= 2;
			}
			// Holding up gives a full jump of -jumph. Otherwise the launch is three quarters of
			// that; for example, jumph 8 gives vspeed -6.
			if (CrazdScripts.c_up()) {
				player.vspeed = -player.jumph;
			} else {
				player.vspeed = -(player.jumph * 0.75);
			}
			// starty is reset to the launch height, which starts the player's jump tracking from
			// the surface.
			player.starty = player.y;
			GMLib.sound_play("snd_jump");

		}
		if (CrazdGlobals.global.vars[36] == 1) {
			// Splash drops appear only when no Obj_liquid_drop exists, so a player staying in the
			// liquid does not spawn a burst every step.
			if (!GMLib.instance_exists(Obj_liquid_drop.class)) {
				for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
					double ox = GMLib.random(8);
					double oy = GMLib.random(8);
					Obj_liquid_drop drop = GMLib.instance_create(player.x + (ox * (double) GMLib.choose(1, -1, 0)),
							player.y - 12 + (oy * (double) GMLib.choose(1, -1, 0)), Obj_liquid_drop.class);
					if (col != null) {
						drop.image_blend = col;
					}
				}
			}
			// Applies only to a player already rising and below the surface line. A slow climb
			// gets an extra -6; for example, vspeed -3 becomes -9. Rises already at -5 or faster
			// are left as they are.
			if (player.vspeed < 0 && player.y > y) {
				if (player.vspeed > -5) {
					player.vspeed -= 6;
					player.starty = player.y;
				}
			}
		}
	}
}
