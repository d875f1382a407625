/*
 * Drives a timed boss phase in which the form darts between random points while spawning boulders,
 * flames and shocks. createEvent points Obj_the_crazy at (48,48), picks a first target and arms
 * four alarms. Alarms 0, 1 and 2 rearm themselves, while alarm 9 fires after 2000 steps and sets
 * type to 2. From then on, step brings both this form and Obj_the_crazy back to their start
 * points, and once type reaches 20 it replaces this form with Obj_finalboss_kill6. odds rises each
 * step and scales the attacks.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.gl.BMFontRenderer;

public class Obj_finalboss_form6 extends Entity {

	double ang;

	Sprite spr_inspector_effect = Sprite
			.get("spr_inspector_effect");

	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");

	int targetX,
	targetY;

	double odds;

	int type;

	BMFontRenderer fnt_large = Fonts.get("fnt_large");

	public Obj_finalboss_form6(double xpos, double ypos) {
		super(xpos, ypos, -2, false, true, false,
				"spr_doctor_laststand", null);
	}

	protected Obj_finalboss_form6(double x, double y, int depth, boolean visible, boolean solid,
			boolean persistent, String sprite, String spriteColor) {
		super(x, y, depth, visible, solid, persistent, sprite, spriteColor);
	}

	@Override
	public void createEvent() {
		Obj_the_crazy obj = GMLib.instance(Obj_the_crazy.class);
		obj.tx = 48;
		obj.ty = 48;
		image_speed = 1;
		type = 1;
		Obj_cha player = GMLib.instance(Obj_cha.class);
		// Rejection loop that redraws until the target is more than 60 pixels from the player.
		do {
			targetX = GMLib.floor(GMLib.random(580));
			targetY = GMLib.floor(GMLib.random(380));
		} while (GMLib.point_distance(targetX, targetY, player.x, player.y) <= 60);
		odds = 0;
		alarm[1] = 80;
		alarm[0] = 45;
		alarm[2] = 70;
		alarm[9] = 2000;
		ang = GMLib.random(360);
	}

	@Override
	public void step() {
		ang += 4;
		// Past x 620 the form is pulled back and given a target in the leftmost 180 pixels.
		if (x > 620) {
			x = 619;
			Obj_cha player = GMLib.instance(Obj_cha.class);
			do {
				targetX = GMLib.floor(GMLib.random(180));
				targetY = GMLib.floor(GMLib.random(380));
			} while (GMLib.point_distance(targetX, targetY, player.x, player.y) <= 60);
		}
		if (ang > 360)
			ang -= 360;
		if (type == 1)
			CrazdScripts.move_to(this, targetX, targetY, 16, 16);
		// type starts at 2 and gains 1 per step, so the return lasts 18 steps before the kill
		// object appears.
		if (type > 1) {
			type++;
			CrazdScripts.move_to(this, xstart, ystart, 16, 16);
			Obj_the_crazy obj = GMLib.instance(Obj_the_crazy.class);
			obj.tx = obj.xstart;
			obj.ty = obj.ystart;
			if (type >= 20) {
				GMLib.instance_create(x, y, Obj_finalboss_kill6.class);
				destroy();
			}
		}
		// At 0.00125 per step, odds reaches 1 after 800 steps and about 2.5 by the time alarm 9
		// fires.
		odds += 0.00125;
	}

	@Override
	public void render() {

		image_angle = ang;

		// Draws eight translucent copies of the effect sprite, each shifted up to 15 pixels on
		// each axis, with a random frame, shrink factor, angle and colour.
		for (int i = 0; i < 8; i++) {
			int sdx = GMLib.floor(GMLib.random(16)),
			sdy = GMLib.floor(GMLib.random(16));
			sdx = sdx * GMLib.choose(1, -1);
			sdy = sdy * GMLib.choose(1, -1);
			GMLib.draw_sprite_ext(
					spr_inspector_effect,
					GMLib.floor(GMLib.random(10)), x + sdx,
					y + sdy,
					image_xscale
							/ GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0),
					image_xscale
							/ GMLib.choose(1.0, 1.25, 1.5, 1.75, 2.0),
					GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
		}
		CrazdScripts.draw_self(this);
		double xscale = GMLib.random(0.5) + 0.5;
		for (int i = 0; i < 8; i++)
			GMLib.draw_sprite_ext(spr_doctor_glow, i, x, y, image_xscale, image_yscale, ang,
					CrazdScripts.randcol(), xscale * image_alpha);

		GMLib.draw_set_color(CrazdScripts.randcol());
		// centered text
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_font(fnt_large);
		// Shows the steps left on alarm 9, shaking the text by up to 4 pixels.
		GMLib.draw_text(320 + (GMLib.round(GMLib.random(4)) * GMLib.choose(1, -1)),
				80 + (GMLib.round(GMLib.random(4)) * GMLib.choose(1, -1)), String.valueOf(alarm[9]));
	}

	@Override
	public void alarmTriggered(int index) {
		switch (index) {
		case 0:
			// The count is odds plus 1 plus a weighted choice of 0, 1 or 2; for example, odds 1
			// with choice 2 sums to 4.
			int amt = GMLib.round(odds + 1 + GMLib.choose(0, 0, 0, 1, 1, 2));
			for (int arg1 = amt; arg1 > 0; arg1--)
				GMLib.instance_create(0, 0, Obj_boulderjunk.class);
			amt = GMLib.round(odds + 1 + GMLib.choose(0, 0, 0, 1, 1, 2));
			for (int arg1 = amt; arg1 > 0; arg1--)
				GMLib.instance_create(0, 0, Obj_doctor_flame.class);
			alarm[0] = 45;
			break;
		case 1:
			Obj_cha player = GMLib.instance(Obj_cha.class);
			do {
				targetX = GMLib.floor(GMLib.random(580));
				targetY = GMLib.floor(GMLib.random(380));
			} while (GMLib.point_distance(targetX, targetY, player.x, player.y) <= 60);
			alarm[1] = 80;
			break;
		case 2:
			// The shock strength grows with odds, starting from 3.
			CrazdScripts.o_doctor_shock(this, GMLib.round(odds) + 3);
			alarm[2] = 70;
			break;
		case 9:
			type = 2;
			break;
		default:
			super.alarmTriggered(index);
		}
	}
}
