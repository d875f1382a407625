/*
 * Upside-down hanging enemy that, each time its idle animation ends, drops at speed 8 under an
 * upward gravity of 0.4, slows, returns to its start height and resets to idle with a new
 * animation speed. It calls damage on contact with the player.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_garden_enemy_d extends Entity implements Collider {

	Sprite spr_garden_enemy_jump = Sprite.get("spr_garden_enemy_jump");
	Sprite spr_garden_enemy = Sprite.get("spr_garden_enemy");

	public Obj_garden_enemy_d(double x, double y) {
		super(x, y, 0, false, true, false, "spr_garden_enemy", "spr_garden_enemy_mask");
	}

	protected Obj_garden_enemy_d(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		gravity_direction = 90;
		gravity = 0;
		image_single(GMLib.random(3));
		image_speed = (GMLib.random(0.125) + 0.095);
		image_yscale = -1;
	}

	@Override
	public void animationEnd() {
		if (sprite == spr_garden_enemy) {
			sprite = spr_garden_enemy_jump;
			image_single(0);
			// Starting one pixel below ystart keeps the return check in step from ending the drop
			// at once.
			y += 1;
			// With 0.4 pulling back, the drop turns around after about 20 steps.
			vspeed = 8;
			gravity = 0.4;
			CrazdScripts.e_jump(this, 5);
			GMLib.sound_play("snd_jump");
		}
	}

	@Override
	public void step() {
		if (sprite == spr_garden_enemy_jump) {
			if (vspeed >= 0)
				image_single(0);
			else
				image_single(1);
		}
		// A nonzero gravity marks the drop as in progress.
		if ((y <= ystart) && (gravity != 0)) {
			gravity = 0;
			vspeed = 0;
			y = ystart;
			sprite = spr_garden_enemy;
			image_speed = (GMLib.random(0.125) + 0.095);
		}
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha cha : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(80.0D);
			if (isDisposed())
				return;
		}
		for (Obj_block block : getCollisions(Obj_block.class)) {
			if (vspeed > 0) {
				// Blocks below the start cancel the downward speed, so gravity carries it straight
				// back up.
				if (block.y > ystart) {
					vspeed = 0;
				}
			}
			if (isDisposed())
				return;
		}

		super.handleCollisions();
	}
}
