/*
 * Runs the first stage of the finale boss. The boss chases the player, sets target points on the
 * Obj_the_crazy instance, and fires its attacks from numbered alarms armed in createEvent. Each
 * frame, step handles movement, flicker and sprite choice, while alarmTriggered runs the timed
 * attacks and handleCollisions damages the player on contact. Alarm 9 counts down from 1000 and
 * its value is drawn on screen. When it fires, goback is set, and the next step spawns
 * Obj_finalboss_kill1 at the start point and destroys this entity.
 */
package owg.lgm.crazd.bosses.finale;

import java.util.Random;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.gl.BMFontRenderer;

public class Obj_finalboss_form1 extends Entity implements Collider
{
	Sprite spr_doctor_stand = Sprite.get("spr_doctor_stand");
	Sprite spr_doctor_throw = Sprite.get("spr_doctor_throw");
	Sprite spr_doctor_hurt = Sprite.get("spr_doctor_hurt");
	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");
	Sprite spr_magician = Sprite.get("spr_magician");
	BMFontRenderer fnt_large = Fonts.get("fnt_large");
	
	double glowAlpha;
	
	/**
	 * Seeded with 7 in createEvent, so the o_jo1 calls in alarms 2 and 3 get the same random
	 * sequence on every run, as long as they fire in the same order.
	 */
	Random rng;

	boolean cant;
	boolean chase;

	int goback;
	boolean hurt;
	int life;
	boolean powered;
	boolean shoot;
	int time_hit;
	double glowTarget;
	
	public Obj_finalboss_form1(double x, double y)
	{
		super(x, y, 0, false, true, false, "spr_doctor_stand",  null);
	}
	 
	protected Obj_finalboss_form1(double x, double y, int depth, boolean persistentAcrossRooms, boolean visible, boolean canCreateInstances, String sprName, String mskName)
	{
		super(x, y, depth, persistentAcrossRooms, visible, canCreateInstances, sprName, mskName);
	}

	public void createEvent()
	{
		rng = new Random(7);
		cant = false;

		if (!CrazdGlobals.global.moad || CrazdGlobals.global.level == 0)
		{
			cant = true;
		}
		Obj_the_crazy obj_the_crazy = GMLib.instance(Obj_the_crazy.class);
		obj_the_crazy.tx = 320;
		obj_the_crazy.ty = 160;
		life = 2;

		time_hit = 0;

		hurt = false;
		shoot = false;

		image_speed = 0.7;
		image_alpha = 1;

		glowAlpha = 0.1;
		glowTarget = 0.6;
		// Alarm 0 fires once after 15 steps to flip glowTarget and arm alarm 1. Alarms 2 and 3
		// rearm themselves, while alarm 4 is rearmed only through alarm 10.
		alarm[0] = 15;
		powered = true;
		chase = true;
		alarm[2] = 200;
		alarm[3] = 350;
		alarm[4] = 300;
		goback = 0;
		// Alarm 9 is the stage timer: render prints its remaining count, and at zero it ends the
		// stage through goback.
		alarm[9] = 1000;
	}

	public void step()
	{
		Obj_the_crazy obj_the_crazy = GMLib.instance(Obj_the_crazy.class);

		// Once goback is set, the boss sends Obj_the_crazy back to its start, moves toward its own
		// start, and hands over to the kill object in the same step.
		if (goback > 0)
		{
			goback++;
			obj_the_crazy.tx = obj_the_crazy.xstart;
			obj_the_crazy.ty = obj_the_crazy.ystart;
			CrazdScripts.move_to(this, xstart, ystart, 16, 16);
			GMLib.instance_create(xstart, ystart, Obj_finalboss_kill1.class);
			destroy();
		}

		// While hurt, visibility toggles every step, giving a one-frame-on, one-frame-off flicker
		// until alarm 5 clears hurt.
		if (!hurt)
		{
			visible = true;
		}
		else
		{
			visible = !visible;
		}
		if (image_alpha < 1)
		{
			image_alpha = image_alpha + 0.1;
		}
		// glowAlpha moves toward glowTarget by 0.05 per step, so going from 0.1 to 0.6 takes about
		// ten steps.
		if (glowAlpha < glowTarget)
		{
			glowAlpha = glowAlpha + 0.05;
		}
		if (glowAlpha > glowTarget)
		{
			glowAlpha = glowAlpha - 0.05;
		}

		// Chase speed grows with level and hits taken. With time_hit at 0 and calc_level()
		// returning 2, spd is 1 + 0.25 = 1.25, which rounds to 1, so move_to is called with 2.
		double spd = CrazdScripts.calc_level() / 2.0 + (time_hit + 1) / 4.0;
		spd = GMLib.round(spd);

		if (chase)
		{
			Obj_cha obj_cha = GMLib.instance(Obj_cha.class);
			CrazdScripts.move_to(this, obj_cha.x, obj_cha.y, spd + 1, spd + 1);
		}

		// Keeps the boss from following the player below y = 368.
		if (y > 368)
		{
			y = 368;
		}

		// The checks run in order, so hurt overrides throw and throw overrides stand; image_speed
		// below follows the same priority.
		if (!shoot)
		{
			sprite = spr_doctor_stand;
		}
		if (shoot)
		{
			sprite = spr_doctor_throw;
		}
		if (hurt)
		{
			sprite = spr_doctor_hurt;
		}

		if (!shoot)
		{
			image_speed = 0.7;
		}
		if (shoot)
		{
			image_speed = 0.8;
		}
		if (hurt)
		{
			image_speed = 0.9;
		}
	}

	public void render()
	{
		// Eight translucent effect sprites are scattered up to 15 pixels off the centre on each
		// axis. Each gets a random frame, a shrink factor between 1 and 2, an angle and a colour.
		for (int i = 0; i < 8; i++)
		{
			int rx = GMLib.floor(GMLib.random(16));
			int ry = GMLib.floor(GMLib.random(16));
			rx = rx * GMLib.choose(1, -1);
			ry = ry * GMLib.choose(1, -1);
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10)), this.x + rx, this.y + ry, this.image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2), this.image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2), GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
		}

		CrazdScripts.draw_self(this);

		if (powered)
		{
			// Each of the eight glow frames is drawn with a small random tilt and colour, faded by
			// both glowAlpha and the boss's own alpha.
			for (int i = 0; i < 8; i++)
			{
				GMLib.draw_sprite_ext(spr_doctor_glow, i, this.x, this.y, this.image_xscale, this.image_yscale, GMLib.random(6) * GMLib.choose(1, -1, 0), CrazdScripts.randcol(), glowAlpha * this.image_alpha);
			}
		}
		GMLib.draw_sprite_ext(spr_magician, GMLib.choose(0, 1), this.x, this.y, this.image_xscale, this.image_yscale, this.image_angle, 0xFFFFFFFF, 0.1); // white
		GMLib.draw_set_color(CrazdScripts.randcol());
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_font(fnt_large);
		// Prints the alarm 9 countdown centred near the top at (320, 80), jittered by up to 4
		// pixels each frame.
		GMLib.draw_text(((GMLib.round(GMLib.random(4))) * GMLib.choose(1, -1)) + 320, ((GMLib.round(GMLib.random(4))) * GMLib.choose(1, -1)) + 80, String.valueOf(alarm[9]));

	}

	@Override
	public void alarmTriggered(int num) {
		switch (num)
		{
			case 0:
				// both checks test the value from before the toggle
				double oldTarget = glowTarget;
				if (oldTarget == 0.1)
				{
					glowTarget = 0.6;
				}
				if (oldTarget == 0.6)
				{
					glowTarget = 0.1;
				}
				alarm[1] = 15;
				break;
	
			case 1:
				Obj_the_crazy obj_the_crazy = GMLib.instance(Obj_the_crazy.class);
				obj_the_crazy.vspeed = 0;
				obj_the_crazy.alarm[11] = 5;
				break;
	
			case 2:
				if (!hurt)
				{
					// Each Obj_the_crazy instance gets its own o_jo1 burst of 10 at its position.
					// The burst is skipped while hurt, but the alarm is rearmed either way.
					Obj_the_crazy[] instances = GMLib.instances(Obj_the_crazy.class);
					for(Obj_the_crazy crazy : instances) {
						CrazdScripts.o_jo1(10, crazy.x, crazy.y, rng);
					}
				}
				alarm[2] = 200;
				break;
	
			case 3:
				if (!hurt)
				{
					CrazdScripts.o_jo1(6, x, y, rng);
				}
				// Later bursts come every 357 steps, after a first one at 350.
				alarm[3] = 357;
				break;
	
			case 4:
				// Switches to the throw sprite and spawns a ball up and to the left of the boss.
				// Nothing here rearms alarm 4, so the next throw waits for alarm 10.
				shoot = true;
				GMLib.instance_create(x - 6, y - 25, Obj_finalboss1_ball.class);
				break;
	
			case 5:
				hurt = false;
				break;
	
			case 9:
				goback = 1;
				break;
	
			case 10:
				chase = true;
				alarm[4] = 300;
				break;
				
			default:
				super.alarmTriggered(num);
		}
	}

	@Override
	public void handleCollisions()
	{
		// Each colliding Obj_cha instance triggers damage(130), and handling stops once this
		// entity has been disposed.
		for (Obj_cha thing : getCollisions(Obj_cha.class))
		{
			CrazdScripts.damage(130);
			if(isDisposed()) return;
		}
		for (Obj_finalboss1_ball thing : getCollisions(Obj_finalboss1_ball.class))
		{
			if(isDisposed()) return;
		}
		super.handleCollisions();
	}
}
