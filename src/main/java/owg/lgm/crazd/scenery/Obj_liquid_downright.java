/*
 * Draws and runs a two-frame liquid corner tile that sprays drops around each colliding Obj_cha.
 * createEvent and render both derive col, maxv, maxh and alp from type and the global vars[36].
 * Alarm 0 flips image_index between 0 and 1 every 15 steps. When vars[36] is 0, each touch sprays
 * drops and hands the character to CrazdScripts.liquidCornerBounce. When it is 1, only drops are
 * spawned.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_liquid_downright extends Obj_liquid_commons implements Collider {
	public Obj_liquid_downright(double x, double y) {
		this(x, y, -2, false, true, false, "spr_dr_corner", null);
	}

	protected Obj_liquid_downright(double x, double y, int depth, boolean persistent, boolean solid, boolean active,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, solid, active, spriteName, maskName);
	}

	@Override
	public void alarmTriggered(int num) {
		if (num == 0) {
			// Toggle between the two animation frames
			double frame = image_index;
			if (frame == 0)
				image_index = 1;
			if (frame == 1)
				image_index = 0;
			alarm[0] = 15;
		} else
			super.alarmTriggered(num);
	}

	@Override
	public void createEvent() {
		// A type above 1 is forced to 0; a negative type matches neither branch and leaves col,
		// maxv and maxh as they were.
		if (type > 1)
			type = 0;
		if (type == 0) {
			col = CrazdConstants.c_water;
			maxv = 6;
			maxh = CrazdGlobals.global.run_max * .75;
		}
		if (type == 1) {
			col = -1;
			maxv = 5;
			maxh = CrazdGlobals.global.run_max * .65;
		}
		if (CrazdGlobals.global.vars[36] == 1)
			alp = .5;
		else
			alp = 1;
		image_single(GMLib.choose(0, 1));
		alarm[0] = 15;
	}

	@Override
	public void render() {
		// The createEvent setup is redone every frame, so a later change to type or vars[36] shows
		// on the next draw.
		if (type > 1)
			type = 0;
		if (type == 0) {
			col = CrazdConstants.c_water;
			maxv = 6;
			maxh = CrazdGlobals.global.run_max * .75;
		}
		if (type == 1) {
			col = -1;
			maxv = 5;
			maxh = CrazdGlobals.global.run_max * .65;
		}
		if (CrazdGlobals.global.vars[36] == 1)
			alp = .5;
		else
			alp = 1;
		// The underlay frame is image_index plus 2, so frame 0 sits over 2 and frame 1 over 3;
		// only the top copy takes the col tint and alp alpha.
		GMLib.draw_sprite(sprite, 2 + image_index, x, y);
		GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha pc : getCollisions(Obj_cha.class)) {
			if (CrazdGlobals.global.vars[36] == 0) {
				// floor(random(5)) + 5 drops per character, e.g. random 2.6 gives 7; each offset
				// of up to 8 is added, subtracted or zeroed by choose(1, -1, 0).
				for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
					var xoff = GMLib.random(8);
					var yoff = GMLib.random(8);
					var o = GMLib.instance_create(pc.x + xoff * GMLib.choose(1, -1, 0), pc.y - 12 + yoff * GMLib.choose(1, -1, 0),
							Obj_lb_drop.class);
					if (col != null)
						o.image_blend = col;
				}
				CrazdScripts.liquidCornerBounce(this, pc);
			}

			// A new burst waits until no Obj_lb_drop exists, so bursts cannot pile up while the
			// character stays inside.
			if (CrazdGlobals.global.vars[36] == 1 && !GMLib.instance_exists(Obj_lb_drop.class)) {
				for (int i = GMLib.floor(GMLib.random(3)) + 2; i > 0; i--) {
					var xoff = GMLib.random(8);
					var yoff = GMLib.random(8);
					var o = GMLib.instance_create(pc.x + 12 + xoff * GMLib.choose(1, -1, 0), pc.y + yoff * GMLib.choose(1, -1, 0),
							Obj_lb_drop.class);
					if (col != null)
						o.image_blend = col;
				}
				for (int i = GMLib.floor(GMLib.random(3)) + 2; i > 0; i--) {
					var xoff = GMLib.random(8);
					var yoff = GMLib.random(8);
					var o = GMLib.instance_create(pc.x + 12 + xoff * GMLib.choose(1, -1, 0), pc.y + yoff * GMLib.choose(1, -1, 0),
							Obj_lr_drop.class);
					if (col != null)
						o.image_blend = col;
				}
			}
			// If this tile was disposed during handling, the remaining characters and
			// super.handleCollisions are skipped.
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
