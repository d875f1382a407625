/*
 * Runs a boss that enters from outside the room, aims at the character, and after a number of
 * passes makes a horizontal run during which it can be hit. Each step handles homing, the trail,
 * the squash animation, fade-in, tint, and the speed cap. When CrazdScripts.rokkette_out reports
 * true, the step stops the boss and schedules alarm 0, which picks the next pass. Alarm 1 then
 * re-arms that detection, alarm 2 plays a sound and alarm 3 fires attack projectiles. When life
 * reaches zero, the step creates the death object at the boss's position.
 */
package owg.lgm.crazd.bosses.rokkette;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.IntDiv;

public class Obj_rokkette extends Entity {
	public int can_hit;
	public boolean failed_hit;
	boolean fly;
	int gone;
	public boolean hurt;
	int img;
	boolean fadingIn;
	public int life;
	int level;
	double distanceTravelled;
	boolean set;
	double chaseSpeed;
	double totalDistance;
	public int time_hit;
	int blendColor;
	public boolean yd;

	public Obj_rokkette(double xx, double yy) {
		super(xx, yy, -2, false, true, false, "spr_rokkette", "spr_rokkette_mask");
	}

	protected Obj_rokkette(double xx, double yy, int d, boolean p, boolean v, boolean s, String sprName,
			String maskName) {
		super(xx, yy, d, p, v, s, sprName, maskName);
	}

	@Override
	public void createEvent() {
		CrazdScripts.bossName();
		distanceTravelled = 0;
		totalDistance = 0;
		life = 4;

		time_hit = 0;
		level = CrazdScripts.calc_level();
		can_hit = 0;
		hurt = false;
		failed_hit = false;

		// Example: level 2, time_hit 0 gives ceil(3.5) + 3 = 7. It is recomputed every step so
		// that a changed time_hit takes effect, and step caps it.
		chaseSpeed = GMLib.ceil((level + time_hit) * 1.75) + 3;
		fadingIn = true;
		image_alpha = 0;
		img = 0;
		image_single(img);
		image_angle = 90;
		setDirSp(90, 10);

		GMLib.sound_play("snd_boss_start");

		CrazdGlobals.global.trackSet = 33;
		set = false;
		fly = true;
		yd = true;
		gone = 0;

		image_blend = 0xFFFFFFFF;
		blendColor = 0xFFFFFFFF;

		// Alarm 3 first fires 50 to 249 steps after creation and then reschedules itself.
		alarm[3] = GMLib.floor(GMLib.random(200)) + 50;
	}

	@Override
	public void step() {
		double dir = getDirection();
		double s = getSpeed();

		// Alarm 0 resets this at the start of every pass, so it measures distance within the
		// current pass and limits homing to the first 240 units.
		totalDistance += s;

		if (life <= 0) {
			GMLib.instance_create(x, y, Obj_rokkette_dead.class);
			destroy();
		}

		if (s > 0 && image_alpha > 0.9) {
			// Homing needs at least one recorded hit and a pass where the boss can't be hit, and
			// it skips frame 2, which the run phase uses.
			if (time_hit > 0 && can_hit == 0 && image_index < 2 && totalDistance < 240) {
				Obj_cha h = GMLib.instance(Obj_cha.class);
				// Turns up to 2 * time_hit degrees per step, one degree at a time, stopping at the
				// character's bearing; time_hit 2 allows 4 degrees.
				for (int i = time_hit * 2; i > 0; i--) {
					if (dir < GMLib.point_direction(x, y, h.x, h.y))
						dir += 1;
					if (dir > GMLib.point_direction(x, y, h.x, h.y))
						dir -= 1;
				}
				setDirection(dir);
			}
			distanceTravelled += s;
			// A fading afterimage is left every 32 units travelled.
			if (distanceTravelled >= 32) {
				distanceTravelled = 0;
				GMLib.instance_create(x, y, Obj_rokkette_fade.class);
			}
		}

		chaseSpeed = GMLib.ceil((level + time_hit) * 1.75) + 3;

		// Only one direction of the squash animation runs per step
		boolean wasSquashing = yd;
		// The snapshot keeps a flip of yd in one branch from starting the other branch in the same
		// step, so image_yscale swings between about 1 and -1 in steps of 0.2.
		if (!wasSquashing) {
			if (image_yscale < 1)
				image_yscale += 0.2;
			if (image_yscale >= 1)
				yd = true;
		}
		if (wasSquashing) {
			if (image_yscale > -1)
				image_yscale -= 0.2;
			if (image_yscale <= -1)
				yd = false;
		}

		if (fadingIn && image_alpha < 1)
			image_alpha += 0.1;

		image_angle = dir;

		// set stops this block from repeating until alarm 1 clears it. Motion is zeroed, and gone
		// counts the finished passes. Example delay: level 2, time_hit 1 gives 40 - 5 - 3 = 32
		// steps.
		if (CrazdScripts.rokkette_out(this) && !set && fly) {
			set = true;
			fly = true;
			hspeed = 0;
			vspeed = 0;
			gone++;

			alarm[0] = 40 - GMLib.ceil(level * 2.5) - GMLib.ceil(time_hit * 2.5);
		}

		// While the boss can be hit, the tint moves 10% of the way toward the red-tinted colour
		// each step, and back to white otherwise.
		if (can_hit == 0)
			blendColor = 0xFFFFFFFF;
		if (can_hit == 1)
			blendColor = 0xFF0000FF;
		if (image_blend != blendColor)
			image_blend = GMLib.merge_color(image_blend, blendColor, 0.1);

		if (chaseSpeed > CrazdGlobals.global.run_max * 2 + 4)
			chaseSpeed = CrazdGlobals.global.run_max * 2 + 4;
	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, image_index, x, y, image_xscale, image_yscale, image_angle, image_blend,
				image_alpha);
	}

	@Override
	public void alarmTriggered(int num) {
		// Alarm 0 picks the next pass: another aimed entry, or the run phase once gone reaches g.
		switch (num) {
		case 0:
			totalDistance = 0;
			int rand;
			double speed;
			alarm[2] = 5;
			image_single(GMLib.choose(0, 1));

			// A run-phase pass that ends with can_hit still 1 counts as a miss and sets
			// failed_hit.
			if (can_hit == 1)
				failed_hit = true;

			can_hit = 0;
			hurt = false;

			// g is the number of aimed passes before a run. After a miss it is 2; otherwise, with
			// time_hit 1 and level 4, it is 1 + 2 + 2 = 5.
			int g = failed_hit ? 2 : time_hit + 2 + IntDiv.roundDiv(level, 2);

			if (gone < g) {
				// 0 enters from the left (x -100), 1 from the right (x 740), 2 from the top (y
				// -100), 3 from the bottom (y 580). The other coordinate is random within 640 by
				// 480.
				rand = GMLib.choose(0, 1, 2, 3);
				if (rand == 0 || rand == 1) {
					if (rand == 0)
						x = -100;
					if (rand == 1)
						x = 740;
					y = GMLib.floor(GMLib.random(480));
				}

				if (rand == 2 || rand == 3) {
					if (rand == 2)
						y = -100;
					if (rand == 3)
						y = 580;

					x = GMLib.floor(GMLib.random(640));
				}

				Obj_cha target = GMLib.instance(Obj_cha.class);
				speed = chaseSpeed;
				double angle = GMLib.point_direction(x, y, target.x, target.y);
				setDirSp(angle, speed);
			} else {
				// The run phase spawns 10 - (level + time_hit) shocks, none once that sum reaches
				// 10. The boss can now be hit and enters from one side at y 285 to 384, moving
				// horizontally at run_max.
				gone = 0;
				image_single(2);

				for (int i = 10 - (level + time_hit); i > 0; i--)
					GMLib.instance_create(0, 0, Obj_rokkette_shock.class);
				can_hit = 1;
				rand = GMLib.choose(0, 1);
				y = 384 - GMLib.floor(GMLib.random(100));
				if (rand == 0) {
					x = -100;
					hspeed = CrazdGlobals.global.run_max;
				}
				if (rand == 1) {
					x = 740;
					hspeed = -CrazdGlobals.global.run_max;
				}
				// Speed is read back from the horizontal motion that was just set.
				speed = getSpeed();
			}
			// set stays true until the boss could reach the room centre, so the boss isn't
			// detected as out while it is still entering. For example, 400 units at speed 8 gives
			// 50 steps.
			alarm[1] = GMLib.floor(GMLib.point_distance(x, y, 320, 240) / speed);
			break;
		case 1:
			set = false;
			break;
		case 2:
			GMLib.sound_play("snd_explode");
			break;
		case 3:
			// Fires only after the first hit and not while hurt: ceil((level + time_hit) / 2)
			// projectiles, so level 3 with time_hit 2 gives 3.
			if (time_hit != 0 && !hurt) {
				GMLib.sound_play("snd_shoot1");
				for (int j = GMLib.ceil((level + time_hit) / 2.); j > 0; j--)
					GMLib.instance_create(x, y, Obj_rokkette_attack.class);
			}
			alarm[3] = GMLib.floor(GMLib.random(200)) + 50;
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}
}
