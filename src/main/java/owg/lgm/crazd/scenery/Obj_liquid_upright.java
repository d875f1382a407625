/*
 * Runs an upright liquid corner piece that picks its tint and speed caps from its type, flips
 * between two animation frames, and reacts to touching players. createEvent and render both set
 * col, maxv, maxh and alp from type and global flag vars[36], so a type change takes effect at the
 * next draw. When a player touches it with vars[36] at 0, drops burst at the player's feet and
 * CrazdScripts.liquidCornerBounce handles the bounce. With vars[36] at 1 it sprays sideways drops
 * instead, and there is no bounce call. Alarm 0 re-arms itself every 15 steps to keep the frames
 * alternating.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_30_10#3"})
public class Obj_liquid_upright extends Obj_liquid_commons implements Collider {

	public Obj_liquid_upright(double x, double y) {
		super(x, y, -2, false, true, false, "spr_ur_corner", null);
	}

	protected Obj_liquid_upright(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	public void createEvent() {
		// The instance tagged rm_30_10#3 is forced to type 1; other instances keep whatever type
		// they already hold.
		if (hasCCId("rm_30_10#3")) {
			this.type = 1;
		}
		// Any type above 1 falls back to type 0, so only the two branches below ever apply.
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
		// Starts on a random frame, 0 or 1, so neighbouring pieces do not animate in step; alarm 0
		// then swaps the frame every 15 steps.
		image_single(GMLib.choose(0, 1));
		alarm[0] = 15;
	}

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
		// Draws an untinted layer first, at frame 2 or 3 (2 plus the current frame), then draws
		// the current frame on top with the type colour and alpha.
		GMLib.draw_sprite(sprite, 2 + image_index, x, y);
		GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
	}

	public void alarmTriggered(int alarmIndex) {
		switch (alarmIndex) {
		case 0:
			// toggle between frames 0 and 1
			double oldIndex = image_index;
			// Only the exact values 0 and 1 are swapped, so the frame stays within 0 and 1 as set
			// by createEvent.
			if (oldIndex == 0) {
				image_index = 1;
			}
			if (oldIndex == 1) {
				image_index = 0;
			}
			alarm[0] = 15;
			break;
		default:
			super.alarmTriggered(alarmIndex);
			break;
		}
	}

	public void handleCollisions() {
		for (Obj_cha player : getCollisions(Obj_cha.class)) {
			if (CrazdGlobals.global.vars[36] == 0) {
				// Drop count is floor(random(5)) + 5. For example, random returning 2.7 gives 2 +
				// 5 = 7 drops. Each drop's offset is a random 0 to 8 pixels times 1, -1 or 0, so
				// it lands on, left of or right of the point below the player.
				for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
					double ox = GMLib.random(8);
					double oy = GMLib.random(8);
					Obj_liquid_drop drop = GMLib.instance_create(player.x + (ox * (double) GMLib.choose(1, -1, 0)),
							player.y + 12 + (oy * (double) GMLib.choose(1, -1, 0)), Obj_liquid_drop.class);
					if (col != null) {
						drop.image_blend = col;
					}
				}
				// The bounce is applied once per touching player, after that player's drops are
				// made.
				CrazdScripts.liquidCornerBounce(this, player);
			}
			if (CrazdGlobals.global.vars[36] == 1) {
				// A new spray starts only when no Obj_lr_drop is left, which limits it to one
				// burst at a time. Each burst makes 2 to 4 Obj_lr_drop and 2 to 4 Obj_liquid_drop,
				// placed 12 pixels right of the player.
				if (!GMLib.instance_exists(Obj_lr_drop.class)) {
					for (int i = GMLib.floor(GMLib.random(3)) + 2; i > 0; i--) {
						double ox = GMLib.random(8);
						double oy = GMLib.random(8);
						Obj_lr_drop drop = GMLib.instance_create(player.x + 12 + (ox * (double) GMLib.choose(1, -1, 0)),
								player.y + (oy * (double) GMLib.choose(1, -1, 0)), Obj_lr_drop.class);
						if (col != null) {
							drop.image_blend = col;
						}
					}
					for (int i = GMLib.floor(GMLib.random(3)) + 2; i > 0; i--) {
						double ox = GMLib.random(8);
						double oy = GMLib.random(8);
						Obj_liquid_drop drop = GMLib.instance_create(player.x + 12 + (ox * (double) GMLib.choose(1, -1, 0)),
								player.y + (oy * (double) GMLib.choose(1, -1, 0)), Obj_liquid_drop.class);
						if (col != null) {
							drop.image_blend = col;
						}
					}
				}
			}
			// Stops once this instance has been disposed during a collision, so the remaining
			// players and the inherited handling are skipped for it.
			if (isDisposed()) {
				return;
			}
		}
		super.handleCollisions();
	}
}
