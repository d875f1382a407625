/*
 * Draws and runs a vertical liquid wall tile facing the other way from Obj_liquid_left, spraying
 * Obj_lr_drop instances at each colliding Obj_cha. createEvent first lets the @CCHandled ids
 * override type, then derives col, maxv, maxh and alp as render does each frame. When vars[36] is
 * 0, a touch sprays drops and sends the character back. When it is 1, drops appear only for a
 * sideways-moving character and only when none remain.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled({ "rm_30_10#2", "rm_34_19#5", "rm_34_19#6" })
public class Obj_liquid_right extends Obj_liquid_commons implements Collider {
	Sprite spr_lr_outline = Sprite.get("spr_lr_outline");

	public Obj_liquid_right(double x, double y) {
		this(x, y, -2, false, true, false, "spr_liquid_right", null);
	}

	protected Obj_liquid_right(double x, double y, int depth, boolean persistent, boolean solid, boolean active,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, solid, active, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// The three ids listed in @CCHandled override the placed type: rm_30_10#2 gets type 1, and
		// both rm_34_19 ids get type 0.
		if (hasCCId("rm_30_10#2")) {
			type = 1;
		} else if (hasCCId("rm_34_19#5")) {
			type = 0;
		} else if (hasCCId("rm_34_19#6")) {
			type = 0;
		}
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
		image_speed = GMLib.random(.05) + .075;
		image_index = GMLib.random(7);
	}

	@Override
	public void step() {
		// Any type other than 1, clamped or not, gets the type 0 limits here.
		maxv = type == 1 ? 5 : 6;
		maxh = CrazdGlobals.global.run_max * (type == 1 ? .65 : .75);
	}

	@Override
	public void render() {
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
		// The outline is drawn one pixel left of x, beneath the tinted liquid.
		GMLib.draw_sprite(spr_lr_outline, image_index, x - 1, y);
		GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha pc : getCollisions(Obj_cha.class)) {
			if (CrazdGlobals.global.vars[36] == 0) {
				for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
					var xoff = GMLib.random(8);
					var yoff = GMLib.random(8);
					// Drops start 12 pixels left of the character, the mirror of the +12 used by
					// Obj_liquid_left.
					var o = GMLib.instance_create(pc.x - 12 + xoff * GMLib.choose(1, -1, 0), pc.y + yoff * GMLib.choose(1, -1, 0),
							Obj_lr_drop.class);
					if (col != null)
						o.image_blend = col;
				}
				// Restoring xprevious undoes this step's move, and negating hspeed sends the
				// character back.
				pc.x = pc.xprevious;
				pc.hspeed *= -1;
			}

			// A burst needs a moving character and no Obj_lr_drop left, so standing inside sprays
			// nothing.
			if (CrazdGlobals.global.vars[36] == 1 && !GMLib.instance_exists(Obj_lr_drop.class) && pc.hspeed != 0) {
				for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
					var xoff = GMLib.random(8);
					var yoff = GMLib.random(8);
					var o = GMLib.instance_create(pc.x - 12 + xoff * GMLib.choose(1, -1, 0), pc.y + yoff * GMLib.choose(1, -1, 0),
							Obj_lr_drop.class);
					if (col != null)
						o.image_blend = col;
				}
			}
			// A disposed tile stops here, skipping the remaining characters and
			// super.handleCollisions.
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
