/*
 * Handles a projectile the spinner boss fires in bursts. createEvent aims it at a random angle,
 * with a speed that rises as the boss loses life and a lifetime that grows with that speed. When
 * alarm 0 fires, die is set, and step() then fades it out by 0.1 per step and destroys it. Contact
 * with the player deals 60 damage once, and solid blocks make it bounce.
 */
package owg.lgm.crazd.bosses.spinner;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.ObjectTransform;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_blokk;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Clamp;
import owg.util.math.Trig;

public class Obj_spinner_attack extends Entity implements Collider {
	Sprite outline = Sprite.get("spr_jo1_attack_outline");
	boolean die;
	double angle, alpha;
	int col;
	public int b;
	public Obj_spinner_attack(double X, double Y) {
		super(X, Y, 0, false, true, false, "spr_jo1_attack", "spr_jo1_attack_mask");
	}

	protected Obj_spinner_attack(double X, double Y, int DEPTH, boolean VISIBLE, boolean SOLID, boolean PERSISTENT, String NAME, String MaSK) {
		super(X,Y, DEPTH, VISIBLE, SOLID, PERSISTENT, NAME, MaSK);
	}

	@Override
	public void createEvent() {
		//Create
		alpha = 1d;
		die = false;
		col = CrazdScripts.randcol();
		// The random color is blended a quarter of the way toward -16777216.
		col = GMLib.merge_color(col, -16777216, 0.25);
		// random(180) floored gives 0 to 179, so the direction is 180 to 359 degrees.
		int dir = GMLib.floor(GMLib.random(180))+180;
		// This reads the boss's life, so an Obj_spinner must exist. Example: life 4 gives speed 4
		// and a lifetime of 116 steps; life 1 gives speed 7 and 203 steps.
		double spd = 8-GMLib.instance(Obj_spinner.class).life;
		this.setDirSp(dir,spd);
		angle = dir;
		this.alarm[0] = (GMLib.round(29*spd));
	}

	@Override
	public void step() {
		if (die) {
			if (alpha > 0) alpha-=0.1;
			if (alpha <= 0) destroy();
		}
		// The drawn angle follows the current direction, so a bounce turns the sprite.
		angle = this.getDirection();
	}
	@Override
	public void render() {
		b = col;
		GMLib.draw_sprite_ext(outline, 0, x, y, 1, 1, angle, 0, alpha);
		GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, angle, b, alpha);
		// Four fainter copies trail behind at 4, 7, 9 and 10 pixels, with alpha dropping from 0.4
		// to 0.1.
		GMLib.draw_sprite_ext(sprite, 0, x+GMLib.lengthdir_x(-4, angle), y+GMLib.lengthdir_y(-4, angle), 1, 1, angle, b, alpha*0.4);
		GMLib.draw_sprite_ext(sprite, 0, x+GMLib.lengthdir_x(-7, angle), y+GMLib.lengthdir_y(-7, angle), 1, 1, angle, b, alpha*0.3);
		GMLib.draw_sprite_ext(sprite, 0, x+GMLib.lengthdir_x(-9, angle), y+GMLib.lengthdir_y(-9, angle), 1, 1, angle, b, alpha*0.2);
		GMLib.draw_sprite_ext(sprite, 0, x+GMLib.lengthdir_x(-10, angle), y+GMLib.lengthdir_y(-10, angle), 1, 1, angle, b, alpha*0.1);
	}

	@Override
	public void alarmTriggered(int whichAlarm) {
		switch (whichAlarm) {
		case 0:
			die = true;
			break;
		default:
			super.alarmTriggered(whichAlarm);
			break;
		}
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha i : getCollisions(Obj_cha.class)) {
			ObjectTransform transform = i.validateTransform();
			// hitX and hitY are the point of the player's box closest to the projectile.
			double hitX = Clamp.clamp(x, transform.x0, transform.x1);
			double hitY = Clamp.clamp(y, transform.y0, transform.y1);
			double ca =  Trig.cos(angle);
			double sa =  Trig.sin(angle);
			double ux = (hitX-x) * sa;
			double uy = (hitY-y) * ca;
			// Damage applies only when that point lies within 0.1 of the line through the
			// projectile along sa and ca. If the projectile's center is inside the box, both
			// differences are 0, so the test passes. The die check limits damage to one hit, and a
			// fading projectile cannot hurt.
			if (Math.abs(ux + uy) < 0.1) {
				if (!die) {
					CrazdScripts.damage(60);
					die = true;
				}
			}
			if (isDisposed()) return;
		}
		// All four solid types make it move into contact and then bounce.
		for (Obj_block i : getCollisions(Obj_block.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed()) return;
		}
		for (Obj_upblock i : getCollisions(Obj_upblock.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed()) return;
		}
		for (Obj_boss_wall i : getCollisions(Obj_boss_wall.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed()) return;
		}
		for (Obj_blokk i : getCollisions(Obj_blokk.class)) {
			move_contact_solid(getDirection(), getSpeed());
			move_bounce_solid(false);
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}

}
