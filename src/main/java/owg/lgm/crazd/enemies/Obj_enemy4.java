/*
 * Turret that fires single Obj_enemy1_shot projectiles at the player on a repeating three-alarm
 * cycle: alarm 0 aims, alarm 1 fires, and alarm 2 resets the frame and rearms alarm 0.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_enemy4 extends Entity {
	double dir;
	int strength;
	int img;
	Runnable dest;
	
	public Obj_enemy4(double x, double y) {
		super(x, y, 2, false, true, false, "spr_enemy1", null);
	}
	protected Obj_enemy4(double x, double y,int depth, boolean active,boolean visible, boolean persistent, String sprite, String mask) {
		super(x, y, depth, active, visible,persistent, sprite, mask);
	}
	@Override
	public void createEvent() {
		// The first aim comes 80 to 115 steps after creation.
		alarm[0] = (GMLib.round(GMLib.random(35))) + 80;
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
		GMLib.draw_sprite_ext(sprite, 2, x, y, 1, 1, 0, 0xFFFFFFFF, 1);
		GMLib.draw_sprite_ext(sprite, img, x, y, 1, 1, 0, 0xFF000000, 1);
	}
	@Override
	public void alarmTriggered(int index) {
		switch(index) {
		case 0: {
			img = 1;
			Obj_cha c = GMLib.instance(Obj_cha.class);
			// Direction and strength are stored now and used by alarm 1 four steps later, so the
			// shot goes where the player was when it aimed.
			dir = GMLib.point_direction(x, y, c.x, c.y);
			strength = GMLib.choose(9, 10, 11);
			alarm[1] = 4;
			break;
		}
		case 1: {
			//Shoot
			Obj_enemy1_shot c = GMLib.instance_create(x, y, Obj_enemy1_shot.class);
			c.setDirSp(dir, strength);
			c.boobs = 20;
			alarm[2] = 15;
			break;
		}
		case 2: {
			img = 0;
			alarm[0] = (GMLib.round(GMLib.random(45))) + 80;
			break;
		}
		default:
			super.alarmTriggered(index);
		}
	}
}
