/*
 * Drops onto the player from above: once the player's x is nearly under it, it falls fast with a
 * fading trail, bounces up off a block with a crash sound, then rises until it meets a block from
 * below and rests there, ready to fall again. Touching the player calls CrazdScripts.damage.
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

public class Obj_enemy9 extends Entity implements Collider {
	/**
	 * Frame drawn by render: 0 idle or rising, 1 warning, 2 falling.
	 */
	int img;
	/**
	 * Optional callback run from destroyEvent; createEvent resets it to null.
	 */
	Runnable dest;

	public Obj_enemy9(double x, double y) {
		super(x, y, 0, false, true, false, "spr_enemy5", null);
	}

	protected Obj_enemy9(double x, double y, int depth, boolean solid, boolean visible, boolean persistent,
			String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void destroyEvent() {
		if (dest != null)
			dest.run();
	}

	@Override
	public void createEvent() {
		img = 0;
		dest = null;
	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, img, x, y, image_xscale, 1.0, image_angle,
				CrazdGlobals.global.ground_color - 3, 1.0D);
		// Only while falling, six faded copies 8 to 24 pixels above and below form a trail.
		if (vspeed > 0.0D) {
			GMLib.draw_sprite_ext(sprite, img, x, y - 24.0D, image_xscale, 1.0D,
					image_angle, CrazdGlobals.global.ground_color - 3, 0.1D);
			GMLib.draw_sprite_ext(sprite, img, x, y - 16.0D, image_xscale, 1.0D,
					image_angle, CrazdGlobals.global.ground_color - 3, 0.2D);
			GMLib.draw_sprite_ext(sprite, img, x, y - 8.0D, image_xscale, 1.0D,
					image_angle, CrazdGlobals.global.ground_color - 3, 0.3D);
			GMLib.draw_sprite_ext(sprite, img, x, y + 8.0D, image_xscale, 1.0D,
					image_angle, CrazdGlobals.global.ground_color - 3, 0.3D);
			GMLib.draw_sprite_ext(sprite, img, x, y + 16.0D, image_xscale, 1.0D,
					image_angle, CrazdGlobals.global.ground_color - 3, 0.2D);
			GMLib.draw_sprite_ext(sprite, img, x, y + 24.0D, image_xscale, 1.0D,
					image_angle, CrazdGlobals.global.ground_color - 3, 0.1D);
		}
	}

	@Override
	public void step() {
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		// Using its own y with the player's x makes only horizontal separation count; once falling
		// starts, vspeed is nonzero, so the frame checks below are skipped.
		if ((distance_to_point(cha.x, y) < 18.0D) && (vspeed == 0.0D)) {
			img = 2;
			vspeed = 20.0D;
		}
		if ((distance_to_point(cha.x, y) < 30.0D) && (vspeed == 0.0D) && (img != 2))
			img = 1;
		// Between 29 and 30 this overrides the warning frame set just above.
		if ((distance_to_point(cha.x, y) > 29.0D) && (vspeed == 0.0D) && (img != 2))
			img = 0;
		if (vspeed < 0.0D)
			img = 0;
		// Falling gains 0.4 per step up to 28, e.g. 20 steps from the initial 20.
		if ((vspeed < 28.0D) && (vspeed > 0.0D))
			vspeed += 0.4D;
		if ((vspeed < 0.0D) && (vspeed > -8.0D))
			vspeed -= 0.4D;
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha cha : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(60.0D);
			if (isDisposed())
				return;
		}
		for (Obj_block block : getCollisions(Obj_block.class)) {
			// The flag stops the rising branch from acting on the -4 just set, which would
			// otherwise snap the entity beneath the block and halt it.
			boolean crashed = false;
			if (vspeed > 0.0D) {
				img = 0;
				y = block.y - 28.0D;
				vspeed = -4.0D;
				GMLib.sound_play("snd_crash");
				crashed = true;
			}
			if ((vspeed < 0.0D) && (!crashed)) {
				img = 0;
				y = block.y + 27.0D;
				vspeed = 0.0D;
			}
			if (isDisposed())
				return;
		}
		for (Obj_invisi_block iblock : getCollisions(Obj_invisi_block.class)) {
			boolean crashed = false;
			if (vspeed > 0.0D) {
				img = 0;
				y = iblock.y - 28.0D;
				vspeed = -4.0D;
				GMLib.sound_play("snd_crash");
				crashed = true;
			}
			if ((vspeed < 0.0D) && (!crashed)) {
				img = 0;
				y = iblock.y + 27.0D;
				vspeed = 0.0D;
			}
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
