/*
 * Runs a finale form in which the boss moves to random points more than 80 pixels from the player.
 * Every 70 steps it calls o_doctor_shock with a count that starts at 8 and grows as odds rises.
 * Obj_the_crazy is parked at (320, 80). New targets come from rejection sampling, both in
 * createEvent and in alarm 1. Like the other forms, alarm 9 at 1000 steps starts an 18-step return
 * to the start point, after which the boss is replaced by Obj_finalboss_kill4.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.gl.BMFontRenderer;

public class Obj_finalboss_form4 extends Entity
{
	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");
	BMFontRenderer fnt_large = Fonts.get("fnt_large");
	
	int targetX;
	int targetY;
	double odds;
	int type;

	public Obj_finalboss_form4(double x, double y)
	{
		super(x, y, -2, false, true, false, "spr_doctor_hurt",  null);
	}
	 
	protected Obj_finalboss_form4(double x, double y, int depth, boolean persistentAcrossRooms, boolean visible, boolean canCreateInstances, String sprName, String mskName)
	{
		super(x, y, depth, persistentAcrossRooms, visible, canCreateInstances, sprName, mskName);
	}

	public void createEvent()
	{
		Obj_the_crazy obj_the_crazy = GMLib.instance(Obj_the_crazy.class);
		obj_the_crazy.tx = 320;
		obj_the_crazy.ty = 80;
		image_speed = 1;
		type = 1;

		Obj_cha obj_cha = GMLib.instance(Obj_cha.class);

		// Points are redrawn until one lies more than 80 pixels from the player's current
		// position; this first pick takes y from 0 to 379.
		do
		{
			targetX = GMLib.floor(GMLib.random(580));
			targetY = GMLib.floor(GMLib.random(380));
		}
		while(!(GMLib.point_distance(targetX, targetY, obj_cha.x, obj_cha.y) > 80));
		odds = 0;
		alarm[1] = 80;
		alarm[0] = 70;
		alarm[9] = 1000;
	}

	public void step()
	{

		if (type == 1)
		{
			CrazdScripts.move_to(this, targetX, targetY, 16, 16);
		}
		if (type > 1)
		{
			type++;
			CrazdScripts.move_to(this, xstart, ystart, 16, 16);
			Obj_the_crazy obj_the_crazy = GMLib.instance(Obj_the_crazy.class);
			obj_the_crazy.tx = obj_the_crazy.xstart;
			obj_the_crazy.ty = obj_the_crazy.ystart;
			// type reaches 20 on the 18th step after alarm 9 sets it to 2.
			if (type >= 20)
			{
				GMLib.instance_create(x, y, Obj_finalboss_kill4.class);
				destroy();
			}
		}

		// odds grows by 0.0025 per step, half form2's rate, so after 400 steps it is 1.0 and each
		// shock call passes 9.
		odds = odds + 0.0025;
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
		// A random blend each frame makes the boss sprite flicker through colours.
		image_blend = CrazdScripts.randcol();
		CrazdScripts.draw_self(this);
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
				// The count passed is 8 plus odds rounded, so it goes up by one about every 400
				// steps.
				CrazdScripts.o_doctor_shock(this, GMLib.round(odds) + 8);
				alarm[0] = 70;
				break;
	
			case 1:
				Obj_cha obj_cha = GMLib.instance(Obj_cha.class);

				do
				{
					targetX = GMLib.floor(GMLib.random(580));
					// Later picks take y from 0 to 479 and rearm after 70 steps, while the first
					// pick used 380 and 80.
					targetY = GMLib.floor(GMLib.random(480));
				}
				while(!(GMLib.point_distance(targetX, targetY, obj_cha.x, obj_cha.y) > 80));
				alarm[1] = 70;
				break;
	
			case 9:
				type = 2;
				break;
				default:
					super.alarmTriggered(num);
		}
	}
}
