/*
 * Drives a tinted beam attack through three phases held in dir: it fades in, then sweeps its angle
 * toward the cha_dir value each step, then fades out and destroys itself. createEvent reads the
 * Obj_jobro_overlook controller's jo3 colour slot, hit points and RNG to set the tint, the sweep
 * speed, the starting offset and the alarm that ends the sweep. Touching Obj_cha deals damage once
 * and starts the fade.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

@SuppressWarnings("serial")
public class Obj_jo3_attack extends Entity implements Collider {

	double dir, alpha, xScale, yScale;
	int colour, col;
	double angle, angleSpeed;
	
	public Obj_jo3_attack(double x, double y) {
		super(x, y, 0, false, true, false, "spr_jo3_na", "spr_jo3_na");
	}

	protected Obj_jo3_attack(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String sprite, String mask) {
		super(x, y, depth, persistent, visible, solid, sprite, mask);
	}


	@Override
	public void createEvent() {
		GMLib.sound_play("snd_laser5");
		alpha = 0;
		dir = 0;
		xScale = 1;
		yScale = 0;

		Obj_jobro_overlook obj = GMLib.instance(Obj_jobro_overlook.class);
		
		col = obj.jo3_col;
	
			// Slots 0 to 2 pick a tint; any other value leaves colour at its default of 0.
			if (col == 0) colour = CrazdConstants.c_run;
			if (col == 1) colour = CrazdConstants.c_life;
			if (col == 2) colour = CrazdConstants.c_jump;
			
		
		double length = CrazdScripts.cha_dir(this);
		double speed = 7;
		// Fewer jo3 hit points give a faster sweep: at jo3_hp 1, speed is 6, rate is 0.24 and
		// extra is 42 * 0.24 * 25 / 3 = 84 degrees.
		speed -= obj.jo3_hp;
		double rate = speed / 25;
		angleSpeed = rate;
		double extra = 42 * rate;
		extra *= 25;
		extra /= 3;

		boolean leftRight = obj.jo3RNG.nextBoolean();
		// The start angle sits extra degrees to one side of the cha_dir value, and jo3RNG picks
		// the side.
		if (leftRight)  angle = length + extra;
		else angle = length - extra;
		image_speed = 0.25;
		double grr = 5;
		grr *= angleSpeed;
		// For any non-zero rate, extra / (5 * angleSpeed) is 70 steps, so the alarm fires just
		// after the sweep could close the offset; at jo3_hp 1, 84.5 / 1.2 rounds to 70 and alarm 0
		// gets 71.
		double time = extra + 0.5;
		time /= grr;
		alarm[0] = GMLib.round(time) + 1;
	}


	@Override
	public void step() {
		// Fade-in: alpha and yScale grow by 0.1 per step, then both are pinned at 1 and the sweep
		// phase begins.
		if (dir == 0) {
			if (yScale < 1) yScale += 0.1;
			if (alpha < 1) alpha += 0.1;
			if (alpha >= 1) {
				yScale = 1;
				dir = 1;
				alpha = 1;
			}
		}
		
		if (dir == 1) {
			double place = CrazdScripts.cha_dir(this);
			// Turns 5 * angleSpeed degrees per step toward the target, so one step can pass it and
			// the next step turns back.
			if (place < angle) angle -= (angleSpeed * 5); 
			if (place > angle) angle += (angleSpeed * 5);
		}
		
		// Fade-out is entered from alarm 0 or from a hit, and the entity is destroyed once alpha
		// reaches 0.
		if (dir == 2) {
			if (alpha > 0) alpha -= 0.1;
			if (alpha <= 0) destroy();
		}
				
		image_angle = angle;
		image_yscale = yScale;
	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, image_index, x, y, xScale, yScale,
				angle, colour, alpha);
		
		// Four faint copies at random offsets of up to 15 pixels on each axis make the beam
		// flicker.
		for (int a = 0; a < 4; a++) {
			int remX = GMLib.floor(GMLib.random(16));
			int remY = GMLib.floor(GMLib.random(16));
			int negX = GMLib.choose(1, -1);
			int negY = GMLib.choose(1, -1);
			
			GMLib.draw_sprite_ext(sprite, 0, x + (remX * negX), y + (remY * negY), xScale,
					yScale, angle, colour, 0.175);
		}
	}

	@Override
	public void alarmTriggered(int id) {
		switch (id) {
		case 0: {
			dir = 2;
			break;
		}
		default:
			super.alarmTriggered(id);
		}
	}

	@Override
	public void handleCollisions() {
		for (Obj_cha hit : getCollisions(Obj_cha.class)) {
			// Switching to dir 2 limits the 80 damage to the first contact.
			if (dir != 2) {
				CrazdScripts.damage(80);
				dir = 2;
			}
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}
}
