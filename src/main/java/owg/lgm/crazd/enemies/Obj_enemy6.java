/*
 * Turret that turns to face the player every step and, on an alarm cycle, fires a spread of three
 * Obj_enemy6_shot projectiles toward where the player was one step earlier. When placed with its
 * listed id, it runs CrazdScripts.coinA(this, 8) on destruction.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled("rm_30_16#1")
public class Obj_enemy6 extends Entity{
	double dir;
	int strength;
	int img;
	Runnable dest;
	
	public Obj_enemy6(double x, double y) {
		super(x, y, 2, false, true, false, "spr_enemy4", null);
	}
	protected Obj_enemy6(double x, double y,int depth, boolean active,boolean visible, boolean persistent, String sprite, String mask) {
		super(x, y, depth, active, visible,persistent, sprite, mask);
	}
	@Override
	public void createEvent() {
		dest = null;
		// Only the instance placed with this id gets a destroy action, and other instances start
		// with dest null, so destroyEvent does nothing for them.
		if(hasCCId("rm_30_16#1")) dest = () -> CrazdScripts.coinA(this, 8);
		alarm[0] = GMLib.round(GMLib.random(10)) + 55;
		img = 0;
		dir = 0;
	}
	@Override
	public void destroyEvent() {
		if(dest != null) dest.run();
	}
	@Override
	public void step() {
		Obj_cha c = GMLib.instance(Obj_cha.class);
		// Mirrors the sprite horizontally when the player is to the left or at the same x.
		if(c.x>x)image_xscale = 1;
		else image_xscale = -1;
		image_angle = GMLib.point_direction(x, y, c.x, c.y);
	}
	@Override
	public void render() {
		GMLib.draw_sprite_ext(sprite, 2, x, y, image_xscale, 1, image_angle, 0xFF000000, 1);
		GMLib.draw_sprite_ext(sprite, img, x, y, image_xscale, 1,image_angle, 0xFFFFFFFF, 1);
	}
	@Override
	public void alarmTriggered(int index) {
		switch(index) {
		case 0: {
			img = 1;
			Obj_cha c = GMLib.instance(Obj_cha.class);
			dir = GMLib.point_direction(x, y, c.x, c.y);
			strength = GMLib.choose(12, 13, 14);
			alarm[1] = 1;
			break;
		}
		case 1: {
			//Shoot
			Obj_enemy6_shot c = GMLib.instance_create(x, y, Obj_enemy6_shot.class);
			c.setDirSp(dir, strength);
			c.boobs = 0;
			c = GMLib.instance_create(x, y, Obj_enemy6_shot.class);
			// The side shots leave at right angles to the aim with adjusted speeds, e.g. strength
			// 13 gives speeds 13, 12 and 15 with boobs 0, -15 and 15.
			c.setDirSp(dir - 90, strength - 1);
			c.boobs = -15;
			c = GMLib.instance_create(x, y, Obj_enemy6_shot.class);
			c.setDirSp(dir + 90, strength + 2);
			c.boobs = 15;
			alarm[2] = 15;
			break;
		}
		case 2: {
			img = 0;
			alarm[0] = GMLib.round(GMLib.random(10)) + 55;
			break;
		}
		default:
			super.alarmTriggered(index);
		}
	}
}
