/*
 * A bullet takes its colour and speed from the Obj_jobro_overlook instance when one exists. It
 * flies until alarm 0 or a hit marks it to die, then fades out and is destroyed. Collision
 * handling damages the character once when the bullet's line of flight passes through the
 * character's box, and reflects the bullet off four kinds of solid. The die flag is set by the
 * alarm, the hit test and bounce, and only step removes the bullet.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.ObjectTransform;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_new_starupblock;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Clamp;
import owg.util.math.Trig;

public class Obj_jo1_attack extends Entity implements Collider {
	double fadeAlpha;
	public double ang;
	int bulletColor, bounces;
	boolean die;
	
	public Obj_jo1_attack(double x, double y) {
		super(x, y, 0, false, true, false, "spr_jo1_attack", "spr_jo1_attack_mask");
	}

	protected Obj_jo1_attack(double x, double y, int depth, boolean visible, boolean persistent, boolean global,
			String sprite, String maskSprite) {
		super(x, y, depth, visible, persistent, global, sprite, maskSprite);
	}

	
	
	
	@Override
	public void createEvent() {
		fadeAlpha = 1;
		die = false;
		bounces = 0;
		
		Obj_jobro_overlook jbo = GMLib.instance(Obj_jobro_overlook.class);
		// With no overlook instance the index is -1, which picks a random colour; an index outside
		// -1..2 leaves bulletColor at its default.
		int jo1c = jbo == null ? -1 : jbo.jo1_col;
		if (jo1c == -1) {bulletColor = CrazdScripts.randcol();}
		if (jo1c == 0) {bulletColor = CrazdConstants.c_run;}
		if (jo1c == 1) {bulletColor = CrazdConstants.c_life;}
		if (jo1c == 2) {bulletColor = CrazdConstants.c_jump;}
		// Speed falls as jo1_hp rises: hp 4 gives 6 - 2 = 4, and with no overlook it is 5.
		vspeed = jbo != null ? 6 - (double)jbo.jo1_hp / 2 : 5;
		
		// Lifetime grows with speed, e.g. speed 4 gives round(116) = 116 steps before alarm 0 sets
		// die.
		this.alarm[0] = GMLib.round(vspeed * 29);
	}

	
	@Override
	public void step() {
		if (die) {
			// Fading at 0.1 per step removes the bullet about ten steps after die is set.
			if (fadeAlpha > 0) {fadeAlpha -= .1;}
			if (fadeAlpha <= 0) {this.destroy();}
		}
		// Keeping ang equal to the current direction lets the drawing and the hit test follow each
		// bounce.
		ang = this.getDirection();
	}
	
	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, ang, bulletColor, fadeAlpha);
		// Four copies 4, 7, 9 and 10 pixels behind along ang, each fainter than the last, form a
		// tail.
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-4, ang), y + GMLib.lengthdir_y(-4, ang), 1, 1, ang, bulletColor, fadeAlpha * .4);
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-7, ang), y + GMLib.lengthdir_y(-7, ang), 1, 1, ang, bulletColor, fadeAlpha * .3);
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-9, ang), y + GMLib.lengthdir_y(-9, ang), 1, 1, ang, bulletColor, fadeAlpha * .2);
		GMLib.draw_sprite_ext(sprite, 0, x + GMLib.lengthdir_x(-10,ang), y + GMLib.lengthdir_y(-10,ang), 1, 1, ang, bulletColor, fadeAlpha * .1);
	}

	
	
	
	@Override
	public void alarmTriggered(int number) {
		switch (number) {
		default:
			super.alarmTriggered(number);
			break;
		case 0: 
			die = true;
			break;
		}
	}




	@Override
	public void handleCollisions() {
		for (Obj_cha o: this.getCollisions(Obj_cha.class)) {
			ObjectTransform tr = o.validateTransform();
			
			// Clamping the bullet centre into the character's box gives the box point nearest to
			// it; when the centre is inside the box that point is the centre itself, dist is 0 and
			// the hit counts.
			double p_x = Clamp.clamp(x,tr.x0,tr.x1), p_y = Clamp.clamp(y,tr.y0,tr.y1);
			double c = Trig.cos(ang), s = Trig.sin(ang);
			// dist is the clamped offset projected across the heading, so a hit needs that nearest
			// point within 0.1 of the bullet's line of flight.
			double dist = Math.abs((p_x -x)*s + (p_y -y)*c);
			// The !die check lets each bullet deal damage at most once.
			if (dist < 0.1 && !die) {
				CrazdScripts.damage(40);
				die = true;
			}
			if (this.isDisposed()) {return;}
		}
		
		// Each overlapping solid of each kind calls bounce, so several overlaps in one step can
		// use up more than one bounce.
		for (@SuppressWarnings("unused") Obj_block c: this.getCollisions(Obj_block.class)) {
			this.bounce();
			if (this.isDisposed()) {return;}
		}
		for (@SuppressWarnings("unused") Obj_upblock c: this.getCollisions(Obj_upblock.class)) {
			this.bounce();
			if (this.isDisposed()) {return;}
		}
		for (@SuppressWarnings("unused") Obj_boss_wall c: this.getCollisions(Obj_boss_wall.class)) {
			this.bounce();
			if (this.isDisposed()) {return;}
		}
		for (@SuppressWarnings("unused") Obj_new_starupblock c: this.getCollisions(Obj_new_starupblock.class)) {
			this.bounce();
			if (this.isDisposed()) {return;}
		}
		
		
		super.handleCollisions();
	}
	
	protected void bounce() {
		// Two reflections are allowed; the third contact only sets die, and the bullet keeps
		// moving while it fades.
		if (bounces >= 2) {die = true;}
		else {
			move_contact_solid(getDirection(), this.getSpeed());
			move_bounce_solid(false);
			bounces++;
		}
	}
}
