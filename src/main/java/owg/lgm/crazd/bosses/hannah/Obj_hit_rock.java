/*
 * The one rock per volley that can hurt the boss: it falls from above the screen on the side
 * opposite the player. Once the player touches it, it turns cold and homes in on Hannah each step,
 * and her collision code then fades it. Hitting a boss wall first makes it fade with a music note
 * instead, and a fading rock no longer counts as a hit.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Clamp;

public class Obj_hit_rock extends Entity implements Collider {
	Sprite spr_rock_flame = Sprite.get("spr_rock_flame");
	Sprite spr_rocks = Sprite.get("spr_rocks");
	double rot, img_a, img;
	boolean cold, fade, change;
	int col, img2, img_b;
	public Obj_hit_rock(double x, double y) {
		super(x, y, 0, false, true, false, "spr_rocks", null);
	}
	protected Obj_hit_rock(double x, double y, int depth, boolean z, boolean z1, boolean z2, String spriteName, String maskName) {
		super(x, y, depth, z, z1, z2, spriteName, maskName);
	}
	@Override public void createEvent() {
		rot = GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330);
		img = GMLib.choose(0, 1, 2, 3);
		vspeed = GMLib.choose(8, 10, 12, 14, 16);
		hspeed = GMLib.choose(0.1, -0.1, 0.5, -0.5, 1, -1);
		cold = false;
		img_b = -1;
		change = false;
		// After this delay the rock's blend colour starts shifting each step.
		alarm[0] = 5+GMLib.instance(Obj_hannah.class).time_hit*5;
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha.x >= 320) {
			// Mirrors the player's offset from x 320 at half size; e.g. a player at 500 gives 230,
			// and a player at 100 gives 430.
			x = 320-(cha.x-320)/2;
		}
		if (cha.x < 320) {
			x = 320+(320-cha.x)/2;
		}
		y = -160;
		if (GMLib.instance_exists(Obj_hannah.class)) {
			// Pan scales the offset from the centre; e.g. x 230 gives -0.225.
			GMLib.sound_pan("snd_shoot3", Clamp.clamp((x-320)/400.0, -1, 1));
		}
		GMLib.sound_play("snd_shoot3");
		fade = false;
		img_a = 1;
		img2 = 0;
	}
	@Override public void step() {
		img += 0.2+GMLib.random(0.075);
		vspeed += GMLib.choose(0.1, 0.075, 0.05);
		if (cold) {
			Obj_hannah hannah = GMLib.instance(Obj_hannah.class);
			if (hannah != null) {
				this.setDirSp(GMLib.point_direction(x, y, hannah.x, hannah.y), GMLib.choose(12, 14));
			}
		}
		if (change) img_b = GMLib.merge_color(img_b, 0xff0000ff, 0.25);
		if (hspeed > 0) hspeed += GMLib.choose(0.05, 0.1, 0.125);
		if (hspeed < 0) hspeed -= GMLib.choose(0.05, 0.1, 0.125);
		// Spin grows with speed; e.g. vspeed 12 and hspeed 1 add 3+(2+0)/2 = 4 degrees.
		rot += 3+(GMLib.floor(vspeed/6)+GMLib.floor(hspeed/2))/2.0;
		if (fade) {
			// Fading takes about 14 steps at 0.075 per step.
			if (img_a > 0) img_a -= 0.075;
			if (img_a <= 0) {
				this.destroy();
			}
		}
	}
	@Override public void render() {
		GMLib.draw_sprite_ext(spr_rock_flame, img, x, y, 1.25, 1, getDirection(), -1, img_a);
		GMLib.draw_sprite_ext(spr_rocks, img2, x, y, 1, 1, rot, img_b, img_a);
	}
	@Override public void alarmTriggered(int alarmIndex) {
		switch(alarmIndex) {
		case 0:
			change = true;
			break;
		default:
			super.alarmTriggered(alarmIndex);
		}
	}
	@Override public void handleCollisions() {
		for (Obj_cha a : getCollisions(Obj_cha.class)) {
			cold = true;
			if (this.isDisposed()) return;
		}
		for (Obj_boss_wall a : getCollisions(Obj_boss_wall.class)) {
			if (img2 == 0 && !fade) {
				fade = true;
				Obj_hannah hannah = GMLib.instance(Obj_hannah.class);
				if (hannah != null) CrazdScripts.o_music(x, y, 15+hannah.time_hit, 4.75+hannah.time_hit);
			}
			if (this.isDisposed()) return;
		}
		super.handleCollisions();
	}
}
