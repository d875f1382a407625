/*
 * Boss projectile: it grows from scale 0.05 in place, then launches toward the player's side once.
 * It switches to vertical motion after passing the player's x, or bounces upward on first touching
 * an Obj_new_starupblock. On creation it clears chase on the Obj_finalboss_form1 instance, and at
 * launch it clears shoot and sets that boss's alarm 10. Both calls need that boss instance to
 * exist. Each frame it draws with random frame, angle and tint plus effect and glow layers, and
 * touching the player deals 120 damage.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_new_starupblock;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_finalboss1_ball extends Entity implements Collider {
	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect"),
			spr_doctor_ball_glow = Sprite.get("spr_doctor_ball_glow");

	boolean shot, hit;

	public Obj_finalboss1_ball(double x, double y) {
		super(x, y, -1, false, true, false, "spr_doctor_ball", null);
	}

	protected Obj_finalboss1_ball(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		GMLib.instance(Obj_finalboss_form1.class).chase = false;
		image_xscale = 0.05;
		image_yscale = 0.05;
		GMLib.sound_play("snd_shoot1");
		shot = false;
		hit = false;
	}

	@Override
	public void step() {
		Obj_cha ch = GMLib.instance(Obj_cha.class);
		// Growing by 0.075 from 0.05 reaches 1 after 13 steps (1.025), then it is clamped to 1.
		if (image_xscale < 1)
			image_xscale += 0.075;
		// shot makes the launch happen once, even though the scale stays at 1.
		if ((image_xscale >= 1) && (shot == false)) {
			image_xscale = 1;
			shot = true;
			GMLib.sound_play("snd_shoot4");
			// The speed grows with calc_level. At level 2 it is 5 or 6, with its sign set toward
			// the player.
			hspeed = CrazdScripts.calc_level() + 3 + GMLib.floor(GMLib.random(2));
			if (ch.x < x)
				hspeed = -hspeed;
			Obj_finalboss_form1 dr = GMLib.instance(Obj_finalboss_form1.class);
			dr.shoot = false;
			dr.alarm[10] = 65;
		}
		image_yscale = image_xscale;
		// Passing is measured against the direction of travel. Before launch hspeed is 0, so
		// nothing happens.
		boolean right = hspeed > 0 && x >= ch.x, left = hspeed < 0 && x <= ch.x;
		if (hspeed != 0 && (left || right)) {
			// With hspeed now 0, this branch is skipped from then on, so the vertical direction is
			// chosen once. Up is chosen when the player is higher, that is at a smaller y.
			hspeed = 0;
			if (ch.y < y)
				vspeed = -3;
			else
				vspeed = 3;
		}
	}

	@Override
	public void render() {
		image_single(GMLib.floor(GMLib.random(5.0)));
		image_angle = GMLib.random(360.0);
		image_blend = CrazdScripts.randcol();
		for (int a = 0; a < 3; a++) {
			int xrand = GMLib.floor(GMLib.random(16.0));
			int yrand = GMLib.floor(GMLib.random(16.0));
			xrand = xrand * GMLib.choose(1, -1);
			yrand = yrand * GMLib.choose(1, -1);
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10.0)), this.x + xrand, this.y + yrand,
					image_xscale / GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0),
					image_xscale / GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0), GMLib.floor(GMLib.random(360.0)),
					CrazdScripts.randcol(), 0.175);
		}
		CrazdScripts.draw_self(this);
		// Nine glow frames at a random alpha of 0.5 to 1 times the ball's alpha, each tilted up to
		// 6 degrees or not at all.
		for (int a = 0; a < 9; a++) {
			double al = GMLib.random(0.5) + 0.5;
			GMLib.draw_sprite_ext(spr_doctor_ball_glow, a, x, y, image_xscale, image_yscale,
					GMLib.random(6.0) * GMLib.choose(1, -1, 0), CrazdScripts.randcol(), al * image_alpha);
		}
	}

	@Override
	public void handleCollisions() {
		for (final Obj_cha ch : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(120);
			if (isDisposed())
				return;
		}
		for (final Obj_new_starupblock bl : getCollisions(Obj_new_starupblock.class)) {
			// hit limits the stop-and-bounce to the first block touched, e.g. vspeed becomes -4
			// once and is not reset on later contacts.
			if (!hit) {
				hspeed = 0;
				hit = true;
				GMLib.sound_play("snd_crash");
				vspeed = -4;
			}
			if (isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
