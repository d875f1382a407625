/*
 * Runs a finale stage in which the boss moves along the top of the room at y = 80, picking a new
 * random x every 80 steps, while spawning waves of Obj_boulderjunk every 45 steps. The wave size
 * grows as odds climbs each step. After 1000 steps, alarm 9 sets type to 2. From then on, step
 * steers both the boss and Obj_the_crazy back to their start points and, 18 steps later, replaces
 * the boss with Obj_finalboss_kill2.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.gl.BMFontRenderer;

public class Obj_finalboss_form2 extends Entity
{
	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");
	BMFontRenderer fnt_large = Fonts.get("fnt_large");

	 int targetX;
	 double odds;
	 /**
	  * Stays at 1 while the stage runs; from 2 upward it counts the return steps before the
	  * hand-off.
	  */
	 int type;

	public Obj_finalboss_form2(double x, double y)
	{
		super(x, y, -2, false, true, false, "spr_doctor_hurt",  null);
	}
	 
	protected Obj_finalboss_form2(double x, double y, int depth, boolean persistentAcrossRooms, boolean visible, boolean canCreateInstances, String sprName, String mskName)
	{
		super(x, y, depth, persistentAcrossRooms, visible, canCreateInstances, sprName, mskName);
	}


	public void createEvent()
	{

		Obj_the_crazy obj_the_crazy = GMLib.instance(Obj_the_crazy.class);
		obj_the_crazy.tx = 320;
		obj_the_crazy.ty = 400;

		image_speed = 1;

		type = 1;

		targetX = GMLib.floor(GMLib.random(640));
		odds = 0;
		alarm[1] = 80;
		alarm[0] = 45;
		alarm[9] = 1000;
	}

	public void step()
	{
		if (type == 1)
		{
			CrazdScripts.move_to(this, targetX, 80, 16, 16);
		}
		if (type > 1)
		{
			// type starts at 2 and reaches 20 on the 18th step after alarm 9, which gives the boss
			// that long to travel home.
			type++;
			CrazdScripts.move_to(this, xstart, ystart, 16, 16);
			Obj_the_crazy obj_the_crazy = GMLib.instance(Obj_the_crazy.class);
			obj_the_crazy.tx = obj_the_crazy.xstart;
			obj_the_crazy.ty = obj_the_crazy.ystart;
			if (type >= 20)
			{
				GMLib.instance_create(x, y, Obj_finalboss_kill2.class);
				destroy();
			}
		}

		// odds rises by 0.005 per step, so it is 1.0 after 200 steps and 5.0 when alarm 9 fires at
		// 1000.
		odds = odds + 0.005;
	}

	public void render()
	{
		for (int i = 0; i < 8; i++)
		{
			int rx = GMLib.floor(GMLib.random(16));
			int ry = GMLib.floor(GMLib.random(16));
			rx = rx * GMLib.choose(1, -1);
			ry = ry * GMLib.choose(1, -1);
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10)), this.x + rx, this.y + ry, this.image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2), this.image_xscale / GMLib.choose(1, 1.25, 1.5, 1.75, 2), GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
		}
		CrazdScripts.draw_self(this);
		// The glow alpha is rerolled between 0.5 and 1.0 each frame, so the glow flickers.
		double vsi = GMLib.random(0.5) + 0.5;
		for (int i = 0; i < 8; i++)
		{
			GMLib.draw_sprite_ext(spr_doctor_glow, i, this.x, this.y, this.image_xscale, this.image_yscale, GMLib.random(6) * GMLib.choose(1, -1, 0), CrazdScripts.randcol(), vsi * this.image_alpha);
		}
		GMLib.draw_set_color(CrazdScripts.randcol());
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);

		GMLib.draw_set_font(fnt_large);
		GMLib.draw_text(((GMLib.round(GMLib.random(4))) * GMLib.choose(1, -1)) + 320, ((GMLib.round(GMLib.random(4))) * GMLib.choose(1, -1)) + 80, String.valueOf(alarm[9]));
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num)
		{
			case 0:
				// Wave size is 3 plus odds plus a bonus weighted toward 0. For example, odds 1.0
				// with a bonus of 1 rounds to 5 boulders, each created at (0, 0).
				int wave = GMLib.round(3 + odds + GMLib.choose(0, 0, 0, 1, 1, 2));
				for (int i = wave; i > 0; i--)
				{
					GMLib.instance_create(0, 0, Obj_boulderjunk.class);
				}
				alarm[0] = 45;
				break;
	
			case 1:
				targetX = GMLib.floor(GMLib.random(640));
				alarm[1] = 80;
				break;
	
			case 9:
				type = 2;
				break;
				default:
					super.alarmTriggered(num);
		}
	}
}
