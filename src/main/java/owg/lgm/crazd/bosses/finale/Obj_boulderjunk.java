/*
 * Falling debris: createEvent scatters each piece above the top edge at a random x with random
 * frame, angle, size and speed, and step spins it by its fall speed and removes it once it drops
 * below y 540. render draws three faint jittered effect copies under a randomly tinted body each
 * frame, and touching the player deals damage scaled by the piece's size.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_boulderjunk extends Entity implements Collider {
	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");

	public Obj_boulderjunk(double x, double y) {
		super(x, y, -1, false, true, false, "spr_boulderjunk", null);
	}

	protected Obj_boulderjunk(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		image_single(GMLib.choose(0, 1, 2));
		image_angle = GMLib.random(360.0);
		// floor(random(4)) yields 0 to 3, so the starting fall speed is 6 to 9.
		vspeed = GMLib.floor(GMLib.random(4)) + 6;
		image_xscale = GMLib.random(1.0) + 0.5;
		image_yscale = image_xscale;
		// Starts 64 to 192 pixels above the top edge so the piece falls into view.
		this.y = -64 - GMLib.round(GMLib.random(128.0));
		this.x = GMLib.round(GMLib.random(640.0));
	}

	@Override
	public void step() {
		// Spin in degrees per step equals the current fall speed, so faster pieces also rotate
		// faster.
		image_angle += vspeed;
		vspeed += 0.0025;
		if (this.y > 540)
			destroy();
	}

	@Override
	public void render() {
		// Three copies offset by up to 15 pixels each way, shrunk by a factor of 1 to 2, at alpha
		// 0.175.
		for (int a = 0; a < 3; a++) {
			int xrand = GMLib.floor(GMLib.random(16.0));
			int yrand = GMLib.floor(GMLib.random(16.0));
			xrand = xrand * GMLib.choose(1, -1);
			yrand = yrand * GMLib.choose(1, -1);
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10.0)), this.x + xrand, this.y + yrand,
					this.image_xscale / GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0),
					this.image_xscale / GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0), GMLib.floor(GMLib.random(360.0)),
					CrazdScripts.randcol(), 0.175);
		}
		image_blend = CrazdScripts.randcol();
		CrazdScripts.draw_self(this);
	}

	@Override
	public void handleCollisions() {
		for (final Obj_cha ch : getCollisions(Obj_cha.class)) {
			// Damage is the size times 100, e.g. scale 1.2 gives 120.
			CrazdScripts.damage(GMLib.round(this.image_xscale * 100.0));
			// Leaves early without the base handling once this instance is disposed.
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
