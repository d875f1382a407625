/*
 * A walking gull whose temper is fixed at creation from seven global vars: if all are at least 2
 * it starts happy and emits hearts; if none is 0 but some is 1 it starts hostile and turns happy
 * after a delay; otherwise it stays hostile. Each step it advances its animation, faces its
 * walking direction and drops onto the ground. Touching the player hurts only while it is not
 * harmless, and touching a turner reverses it. Alarms 2, 3 and 1 chain the surprise, the switch to
 * happy and the stream of hearts.
 */
package owg.lgm.crazd.bosses.gull;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

public class Obj_gull extends Entity implements Collider {
	int dood, ix, spr;
	double img;
	boolean harmless;
	public Obj_gull(double x, double y) {
		super(x, y, 1, false, true, false, "spr_gull_walk", "spr_gull_walk_mask");
	}
	protected Obj_gull(double x, double y, int depth, boolean z, boolean z1, boolean z2, String spriteName, String maskName) {
		super(x, y, depth, z, z1, z2, spriteName, maskName);
	}
	@Override public void createEvent() {
		dood = 0;
		ix = -1;
		spr = 0;
		img = 0;
		hspeed = CrazdGlobals.global.run_max - 1.5;
		harmless = true;
		// true while none of the checked vars is still 0
		boolean noneZero = true;
		// Index of the last var equal to 1, which sets the surprise delay; e.g. lastNice 3 gives
		// 15+4*10 = 55 steps.
		int lastNice = 0;
		for (int i=0; i<7; i++) {
			if (CrazdGlobals.global.vars[i+85] < 2) harmless = false;
			if (CrazdGlobals.global.vars[i+85] == 0) noneZero = false;
			if (CrazdGlobals.global.vars[i+85] == 1) lastNice = i;
		}
		if (harmless) {
			sprite = Sprite.get("spr_gull_happy");
			hspeed /= 2;
			alarm[1] = 11;
		} else if (noneZero) {
			alarm[2] = 15 + (lastNice+1)*10;
		}
	}
	@Override public void step() {
		img += hspeed*0.05;
		if (hspeed > 0) ix = 1;
		if (hspeed < 0) ix = -1;
		image_xscale = ix;
		for (int i=0; i<8; i++) {
			if (place_free(x, y+1)) {
				y += 1;
			}
		}
	}
	@Override public void render() {
		GMLib.draw_sprite_ext(sprite, img, x, y, ix, 1, 0, -1, 1);
	}
	@Override public void alarmTriggered(int alarmIndex) {
		switch(alarmIndex) {
		case 0:
			dood = 0;
			break;
		case 1:
			GMLib.instance_create(x, y-64, Obj_gull_love.class);
			alarm[1] = 30;
			break;
		case 2:
			harmless = true;
			GMLib.sound_play("snd_seagull");
			sprite = Sprite.get("spr_gull_surprised");
			hspeed = 0;
			alarm[3] = 30;
			break;
		case 3:
			sprite = Sprite.get("spr_gull_happy");
			hspeed = CrazdGlobals.global.run_max - 1.5;
			hspeed /= 2;
			alarm[1] = 11;
			break;
		default:
			super.alarmTriggered(alarmIndex);
			break;
		}
	}
	@Override public void handleCollisions() {
		for (Obj_cha l : getCollisions(Obj_cha.class)) {
			if (!harmless) {
				CrazdScripts.damage(100);
			}
			if (this.isDisposed()) return;
		}
		for (Obj_enemy2_turner l : getCollisions(Obj_enemy2_turner.class)) {
			// dood stays set for five steps until alarm 0 clears it, so overlapping a turner over
			// several steps reverses the gull only once.
			if (dood == 0) {
				dood = 1;
				alarm[0] = 5;
				hspeed *= -1;
			}
			if (this.isDisposed()) return;
		}
		super.handleCollisions();
	}
}
