/*
 * Turret that aims at the player on alarm 0, fires one Obj_enemy1_shot three steps later on alarm
 * 1 with boobs 30, and on alarm 2 resets its frame and rearms alarm 0.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_enemy5 extends Entity{
	double dir;
	int strength;
	int img;
	Runnable dest;
	
	public Obj_enemy5(double x, double y) {
		super(x, y, 2, false, true, false, "spr_enemy1", null);
	}
	protected Obj_enemy5(double x, double y,int depth, boolean active,boolean visible, boolean persistent, String sprite, String mask) {
		super(x, y, depth, active, visible,persistent, sprite, mask);
	}
	@Override
	public void createEvent() {
		alarm[0] = (GMLib.round(GMLib.random(15))) + 70;
		img = 0;
		dir = 0;
		dest = null;
	}
	@Override
	public void destroyEvent() {
		if(dest != null) dest.run();
	}
	@Override
	public void render() {
		// Frame 2 is drawn first as a base layer, then the current frame (0 when idle, 1 while
		// aiming and firing) goes on top with the other blend.
		GMLib.draw_sprite_ext(sprite, 2, x, y, 1, 1, 0, 0xFF000000, 1);
		GMLib.draw_sprite_ext(sprite, img, x, y, 1, 1, 0, 0xFFFFFFFF, 1);
	}
	@Override
	public void alarmTriggered(int index) {
		switch(index) {
		case 0: {
			img = 1;
			Obj_cha c = GMLib.instance(Obj_cha.class);
			dir = GMLib.point_direction(x, y, c.x, c.y);
			strength = GMLib.choose(10, 11, 12);
			alarm[1] = 3;
			break;
		}
		case 1: {
			//Shoot
			Obj_enemy1_shot c = GMLib.instance_create(x, y, Obj_enemy1_shot.class);
			c.setDirSp(dir, strength);
			c.boobs = 30;
			alarm[2] = 15;
			break;
		}
		case 2: {
			img = 0;
			// The next aim comes 70 to 100 steps later.
			alarm[0] = (GMLib.round(GMLib.random(30))) + 70;
			break;
		}
		default:
			super.alarmTriggered(index);
		}
	}
}
