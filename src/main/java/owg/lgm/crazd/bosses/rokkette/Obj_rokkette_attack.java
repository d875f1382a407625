/*
 * Runs a projectile fired by the boss in a random direction from 180 to 359 degrees, at a speed
 * that rises as the boss loses life. It deals damage once on contact with the character and
 * bounces off six solid block types. It fades out after a timed life or after a hit. Render draws
 * an outline plus four fainter copies trailing behind along the heading.
 */
package owg.lgm.crazd.bosses.rokkette;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.ObjectTransform;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_blokk;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_starblock;
import owg.lgm.crazd.blocks.Obj_starblock_up;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Clamp;
import owg.util.math.Trig;

public class Obj_rokkette_attack extends Entity implements Collider {
	double alpha;
	double angle;
	int col;
	boolean dying;
	Sprite outline = Sprite.get("spr_jo1_attack_outline");

	public Obj_rokkette_attack(double xx, double yy) {
		super(xx, yy, 0, false, true, false, "spr_jo1_attack", "spr_jo1_attack_mask");
	}

	protected Obj_rokkette_attack(double xx, double yy, int d, boolean p, boolean v, boolean s, String sprName,
			String maskName) {
		super(xx, yy, d, p, v, s, sprName, maskName);
	}

	@Override
	public void createEvent() {
		alpha = 1;
		dying = false;

		col = CrazdScripts.randcol();

		double dir = 180 + GMLib.floor(GMLib.random(180));
		// Requires a live boss. With life 4 the speed is 4, and with life 1 it is 7.
		double spd = (8 - GMLib.instance(Obj_rokkette.class).life);
		setDirSp(dir, spd);
		angle = dir;

		// Lifetime scales with speed: speed 4 gives 116 steps before fading starts.
		alarm[0] = GMLib.round(spd * 29);
	}

	@Override
	public void step() {
		if (dying) {
			if (alpha > 0)
				alpha -= 0.1;
			if (alpha <= 0)
				destroy();
		}

		// The angle follows the current direction, so the sprite turns with each bounce.
		angle = getDirection();
	}

	@Override
	public void render() {
		int col2 = col;
		GMLib.draw_sprite_ext(outline, 0, x, y, 1, 1, angle, 0xFFFFFFFF, alpha);
		GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, angle, col2, alpha);
		// The trail copies sit 4, 7, 9 and 10 units behind, at 40%, 30%, 20% and 10% of the
		// current alpha.
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-4, angle), y + GMLib.lengthdir_y(-4, angle), 1, 1, angle,
				col2, alpha * 0.4);
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-7, angle), y + GMLib.lengthdir_y(-7, angle), 1, 1, angle,
				col2, alpha * 0.3);
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-9, angle), y + GMLib.lengthdir_y(-9, angle), 1, 1, angle,
				col2, alpha * 0.2);
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-10, angle), y + GMLib.lengthdir_y(-10, angle), 1, 1,
				angle, col2, alpha * 0.1);
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
		case 0:
			dying = true;
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha h : getCollisions(Obj_cha.class)) {
			ObjectTransform t = h.validateTransform();

			// Finds the point of the character's box nearest the projectile centre; if the centre
			// is inside the box, the offset is zero.
			double px = Clamp.clamp(x, t.x0, t.x1);
			double py = Clamp.clamp(y, t.y0, t.y1);
			double ca = Trig.cos(angle);
			double sa = Trig.sin(angle);
			// d projects the offset onto (sin, cos) of the angle. A zero offset gives d = 0, so a
			// projectile centred inside the box always passes the test.
			double d = (px - x) * sa + (py - y) * ca;

			// dying blocks repeat damage while the projectile fades.
			if (Math.abs(d) < 0.1 && !dying) {
				CrazdScripts.damage(60);
				dying = true;
			}
			if (isDisposed())
				return;
		}

		// Each solid type is handled the same way: move to the point of contact, then bounce.
		// Every loop returns early once the projectile is disposed.
		for (Obj_block p : getCollisions(Obj_block.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed())
				return;
		}
		for (Obj_upblock p : getCollisions(Obj_upblock.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed())
				return;
		}
		for (Obj_boss_wall p : getCollisions(Obj_boss_wall.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed())
				return;
		}
		for (Obj_blokk p : getCollisions(Obj_blokk.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed())
				return;
		}
		for (Obj_starblock p : getCollisions(Obj_starblock.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed())
				return;
		}
		for (Obj_starblock_up p : getCollisions(Obj_starblock_up.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
