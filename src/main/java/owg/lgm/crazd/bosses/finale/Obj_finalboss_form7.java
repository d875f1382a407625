/*
 * Sets up the last boss phase: it traps the player in a ring of eight ice blocks, starts
 * Obj_the_crazy along a path and spawns the countdown object, then moves toward the screen centre.
 * Breaking any block frees the whole ring and marks the escape. After that, alarm 5 fires a shot
 * at the player every 120 steps for as long as Obj_finalboss_form7_counter exists. createEvent
 * also writes global slots 56 and 57.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.enemies.Obj_enemy1_shot;
import owg.lgm.crazd.scenery.Obj_frozen;

public class Obj_finalboss_form7 extends Entity {

	double ang;

	Sprite spr_inspector_effect = Sprite
			.get("spr_inspector_effect");

	Sprite spr_doctor_glow = Sprite.get("spr_doctor_glow");

	int targetX,
	targetY;

	boolean escaped;

	int type;

	public Obj_finalboss_form7(double xpos, double ypos) {
		super(xpos, ypos, -2, false, true, false,
				"spr_doctor_destroy", null);
	}

	protected Obj_finalboss_form7(double x, double y, int depth, boolean visible, boolean solid,
			boolean persistent, String sprite, String spriteColor) {
		super(x, y, depth, visible, solid, persistent, sprite, spriteColor);
	}

	@Override
	public void createEvent() {
		CrazdGlobals.global.vars[57] = 9;
		CrazdGlobals.global.vars[56] = 1;
		alarm[5] = 120;
		escaped = false;
		Obj_cha player = GMLib.instance(Obj_cha.class);
		// Fills the 3 by 3 grid around the player while skipping the centre, so exactly eight
		// blocks are built, spaced 64 pixels across and 40 down.
		Obj_frozen[] freez = new Obj_frozen[8];
		int index = 0;
		for (int o = -1; o <= 1; o++)
			for (int e = -1; e <= 1; e++)
				if (e != 0 || o != 0) {
					freez[index] = new Obj_frozen(
							player.x + (e * 64), player.y + (o * 40)) {
						// escaped is set before the loop, so the destroy calls it makes on the
						// other blocks do not run the loop again.
						@Override
						public void destroyEvent() {
							super.destroyEvent();
							if (!escaped) {
								escaped = true;
								for (int am = 0; am < 8; am++)
									freez[am].destroy();
							}
						}
					};
					// createEvent is called by hand because the blocks are built with new; their
					// alarm 0 uses the same 1500 steps as the counter's T.
					freez[index].createEvent();
					freez[index].alarm[0] = 1500;
					freez[index].sprite = Sprite.get("spr_ice_6440");
					freez[index].mask = Sprite.get("spr_im6440");
					index++;
				}
		Obj_the_crazy obj = GMLib.instance(Obj_the_crazy.class);
		obj.tx = 96;
		obj.ty = 64;
		GMLib.instance_create(0, 0, Obj_finalboss_form7_counter.class);
		alarm[4] = 30;
		image_speed = 1;
		type = 1;
		targetX = 320;
		targetY = 240;
		ang = 0;
	}

	@Override
	public void step() {
		// type is set to 1 and never changed here, so the form keeps homing on (320,240).
		if (type == 1)
			CrazdScripts.move_to(this, targetX, targetY, 16, 16);
	}

	@Override
	public void render() {

		CrazdScripts.crazify(this);
		for (int i = 0; i < 10; i++) {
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

	}

	@Override
	public void alarmTriggered(int index) {
		switch (index) {
		case 4:
			Obj_the_crazy obj = GMLib.instance(Obj_the_crazy.class);
			obj.path_start(CrazdPaths.pth_leftright, 8, 1, true);
			break;
		case 5:
			// Rearms only while the counter exists, so the shots stop once the countdown ends.
			if (GMLib.instance_exists(Obj_finalboss_form7_counter.class)) {
				if (escaped) {
					Obj_cha player = GMLib.instance(Obj_cha.class);
					GMLib.instance_create(x, y, Obj_enemy1_shot.class)
							.setDirSp(GMLib.point_direction(x, y, player.x, player.y),
									2);
					GMLib.sound_play("snd_shoot1");
				}
				alarm[5] = 120;
			}
			break;
		default:
			super.alarmTriggered(index);
		}
	}
}
