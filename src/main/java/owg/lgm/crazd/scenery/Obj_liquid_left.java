/*
 * Draws and runs a vertical liquid wall tile that sprays Obj_ll_drop instances at each colliding
 * Obj_cha. createEvent and render derive col, maxv, maxh and alp from type and the global
 * vars[36], and step refreshes maxv and maxh every step. When vars[36] is 0, every touch sprays
 * drops and sends the character back. When it is 1, the character passes through, and drops appear
 * only while it moves sideways and no Obj_ll_drop is left.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_liquid_left extends Obj_liquid_commons implements Collider {
	Sprite spr_ll_outline = Sprite.get("spr_ll_outline");

	public Obj_liquid_left(double x, double y) {
		this(x, y, -2, false, true, false, "spr_liquid_left", null);
	}

	protected Obj_liquid_left(double x, double y, int depth, boolean persistent, boolean solid, boolean active,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, solid, active, spriteName, maskName);
	}

	@Override
	public void createEvent() {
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
		// Each instance starts on a random frame below 7, with a rate between .075 and .125, so
		// neighbouring tiles animate out of step.
		image_speed = GMLib.random(.05) + .075;
		image_index = GMLib.random(7);
	}

	@Override
	public void step() {
		// step does not clamp type as render does, but any type other than 1 gets the type 0
		// values here.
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
		GMLib.draw_sprite(spr_ll_outline, image_index, x, y);
		GMLib.draw_sprite_ext(sprite, image_index, x, y, 1, 1, 0, col, alp);
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha pc : getCollisions(Obj_cha.class)) {
			if (CrazdGlobals.global.vars[36] == 0) {
				// Drops start 12 pixels right of the character, with random offsets of up to 8
				// added, subtracted or zeroed.
				for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
					var xoff = GMLib.random(8);
					var yoff = GMLib.random(8);
					var o = GMLib.instance_create(pc.x + 12 + xoff * GMLib.choose(1, -1, 0), pc.y + yoff * GMLib.choose(1, -1, 0),
							Obj_ll_drop.class);
					if (col != null)
						o.image_blend = col;
				}
				// Restoring xprevious undoes this step's horizontal move, and negating hspeed
				// sends the character back the way it came.
				pc.x = pc.xprevious;
				pc.hspeed *= -1;
			}

			// The hspeed test keeps a character that stands still inside from spraying.
			if (CrazdGlobals.global.vars[36] == 1 && !GMLib.instance_exists(Obj_ll_drop.class) && pc.hspeed != 0) {
				for (int i = GMLib.floor(GMLib.random(5)) + 5; i > 0; i--) {
					var xoff = GMLib.random(8);
					var yoff = GMLib.random(8);
					var o = GMLib.instance_create(pc.x + 12 + xoff * GMLib.choose(1, -1, 0), pc.y + yoff * GMLib.choose(1, -1, 0),
							Obj_ll_drop.class);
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
