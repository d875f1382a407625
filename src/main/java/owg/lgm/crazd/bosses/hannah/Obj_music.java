/*
 * A swaying music note: it drifts at a speed that decays slightly each step, rocks its rotation
 * between -30 and 30 degrees at one degree per step, and draws a tinted frame under a black
 * overlay frame. Alarm 0 destroys it, and its destroy event scatters five stars in its colour.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_music extends Entity implements Collider {
	int dir, col, img;
	double rot;
	public Obj_music(double x, double y) {
		super(x, y, 0, false, true, false, "spr_music", null);
	}
	protected Obj_music(double x, double y, int depth, boolean z, boolean z1, boolean z2, String spriteName, String maskName) {
		super(x, y, depth, z, z1, z2, spriteName, maskName);
	}
	@Override public void createEvent() {
		col = CrazdScripts.randcol();
		img = GMLib.choose(0, 1);
		rot = GMLib.choose(-20, -15, -10, -5, 0, 5, 10, 15, 20);
		dir = GMLib.choose(1, 2);
	}
	@Override public void destroyEvent() {
		for(int i=0; i<5; i++) {
			int a = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
			// Vertical offsets reach further down than horizontal ones, up to 15 pixels.
			int b = GMLib.choose(-4, -2, 0, 2, 4, 6, -6, 10, -1, 11, 14, 15);
			GMLib.instance_create(x+a, y+b, Obj_magic_star.class).image_blend = col;
		}
	}
	@Override public void step() {
		// Each step keeps about 99.925% of the speed, so the slowdown is gradual.
		hspeed /= 1.00075;
		vspeed /= 1.00075;
		if (dir == 1) {
			if (rot < 30) rot ++;
			if (rot >= 30) {
				rot = 30;
				dir = 2;
			}
		}
		if (dir == 2) {
			if (rot > -30) rot --;
			if (rot <= -30) {
				rot = -30;
				dir = 1;
			}
		}
	}
	@Override public void render() {
		GMLib.draw_sprite_ext(sprite, img, x, y, 1, 1, rot, col, 1);
		// img+2 picks the overlay frame that matches the chosen frame 0 or 1.
		GMLib.draw_sprite_ext(sprite, img+2, x, y, 1, 1, rot, 0xff000000, 1);
	}
	@Override public void alarmTriggered(int alarmIndex) {
		switch(alarmIndex) {
		case 0:
			destroy();
			break;
		default:
			super.alarmTriggered(alarmIndex);
		}
	}
	@Override public void handleCollisions() {
		for (Obj_cha a : getCollisions(Obj_cha.class)) {
			if (this.isDisposed()) return;
		}
		super.handleCollisions();
	}
}
