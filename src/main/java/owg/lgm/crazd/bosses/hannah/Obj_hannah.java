/*
 * The Hannah boss floats on a path and, on each alarm 1, counts rounds up to targetRC, throwing a
 * rock every round plus firecrackers and a music note on randomly chosen rounds. When the count is
 * reached she drops one hittable rock and waits with can_hit 1. If that rock, once touched by the
 * player, strikes her, she takes a hit, flashes via alarm 0 and resumes; if alarm 2 runs out
 * first, the next volley is shorter. time_hit rises with each hit and speeds up the volleys, and
 * at zero life Obj_hannah_splode takes over.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.gl.BMFontRenderer;

public class Obj_hannah extends Entity implements Collider {
	Sprite spr_hannah = Sprite.get("spr_hannah");
	Sprite spr_hannah_wait = Sprite.get("spr_hannah_wait");
	Sprite spr_hannah_hurt = Sprite.get("spr_hannah_hurt");
	BMFontRenderer fnt_menu_big = Fonts.get("fnt_menu_big");
	/**
	 * Read by Obj_hit_rock and Obj_firecracker to scale their timing and notes.
	 */
	public int time_hit;
	int life, count, can_hit, dir, rc, space1, space2, space3, space4, ax, ay, count17;
	double make;
	boolean failed_hit;
	public Obj_hannah(double x, double y) {
		super(x, y, 0, false, true, false, "spr_hannah", null);
	}
	protected Obj_hannah(double x, double y, int depth, boolean z, boolean z1, boolean z2, String spriteName, String maskName) {
		super(x, y, depth, z, z1, z2, spriteName, maskName);
	}
	@Override public void createEvent() {
		CrazdScripts.bossName();
		GMLib.sound_play("snd_boss_start");
		if (!CrazdGlobals.global.moad) {
			if (CrazdGlobals.global.level == 2) {
				life = 3;
				time_hit = 1;
			}
			if (CrazdGlobals.global.level == 1) {
				life = 2;
				time_hit = 2;
			}
			if (CrazdGlobals.global.level == 0) {
				life = 2;
				time_hit = 1;
			}
		}
		if (CrazdGlobals.global.moad) {
			if (CrazdGlobals.global.level == 2) {
				life = 3;
				time_hit = 0;
			}
			if (CrazdGlobals.global.level == 1) {
				life = 2;
				time_hit = 1;
			}
			if (CrazdGlobals.global.level == 0) {
				life = 2;
				time_hit = 0;
			}
		}
		make = ystart;
		dir = 1;
		count = 0;
		count17 = 0;
		rc = 0;
		space1 = 0;
		space2 = 0;
		space3 = 0;
		image_alpha = 0;
		image_speed = 0.385;
		CrazdGlobals.global.trackSet = 13;
		can_hit = 0;
		failed_hit = false;
		path_start(CrazdPaths.pth_float, 0.25, 1, false);
		alarm[1] = 45;
	}
	@Override public void dispose() {
		super.dispose();
		// Recentres the panning that Obj_hit_rock sets on the shared shoot sound.
		GMLib.sound_pan("snd_shoot3", 0);
		GMLib.sound_pan("snd_explode", 0);
	}
	@Override public void step() {
		if (can_hit == 0) {
			sprite = spr_hannah;
			image_speed = GMLib.choose(0.385, 0.399, 0.35);
		}
		if (can_hit == 1) {
			sprite = spr_hannah_wait;
			image_speed = 0.125;
		}
		if (can_hit == 2) {
			sprite = spr_hannah_hurt;
			image_speed = 0;
		}
		if (image_alpha < 1) image_alpha += 0.1;
		Obj_cha t = GMLib.instance(Obj_cha.class);
		// Turns toward the player by 0.25 scale per step, so a full flip from 1 to -1 takes 8
		// steps.
		if (t.x >= x) {
			if (image_xscale < 1) image_xscale += 0.25;
		}
		if (t.x < x) {
			if (image_xscale > -1) image_xscale -= 0.25;
		}
	}
	@Override public void render() {
		GMLib.draw_sprite_ext(sprite, image_index, x, y, image_xscale, image_yscale, image_angle, image_blend, image_alpha);
		GMLib.draw_set_font(fnt_menu_big);
		GMLib.draw_set_alpha(0.25+GMLib.random(0.5));
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_color(0xff000000);
		// The counter of remaining rounds jumps to a random spot in a 640x480 area every 16
		// frames.
		if (count17 == 0 || count17 == 16) {
			count17 = 0;
			ax = GMLib.floor(GMLib.random(640));
			ay = GMLib.floor(GMLib.random(480));
		}
		count17 ++;
		GMLib.draw_text(ax, ay, String.valueOf(targetRC()-rc));
	}
	protected int targetRC() {
		// Volley length: with time_hit 1 a normal volley is 16 rounds, but after a missed chance
		// it is only 3.
		return failed_hit ? time_hit+2 : time_hit*2+14;
	}
	@Override public void alarmTriggered(int alarmIndex) {
		switch(alarmIndex) {
		case 0:
			count ++;
			boolean b = false;
			if (visible) {
				visible = false;
				b = true;
			}
			// b keeps the hide above from being undone in the same call, so visibility toggles
			// once per call; 16 calls three steps apart make the flash.
			if (!visible && !b) visible = true;
			if (count <= 15) {
				alarm[0] = 3;
			} else {
				visible = true;
				count = 0;
				if (can_hit == 1) failed_hit = true;
				can_hit = 0;
				path_start(CrazdPaths.pth_float, 0.25, 1, false);
				alarm[1] = 30;
			}
			break;
		case 1:
			rc ++;
			if (rc == 1) {
				// Chosen once per volley in [0, targetRC); a pick of 0 never fires, since rc is at
				// least 1 when compared.
				space1 = GMLib.floor(GMLib.random(targetRC()));
				space2 = GMLib.floor(GMLib.random(targetRC()));
				space3 = GMLib.floor(GMLib.random(targetRC()));
				space4 = GMLib.floor(GMLib.random(targetRC()));
			}
			if (rc < targetRC()) {
				if (rc == space1 || rc == space2 || rc == space3) {
					GMLib.instance_create(x, y, Obj_firecracker.class); // create firecracker
				}
				if (rc == space4) CrazdScripts.o_music(x, y, 25+time_hit, 8.75); // music note
				GMLib.instance_create(x, y, Obj_rock.class);
				if (life != 4) {
					// The gap between rounds shrinks with hits; e.g. time_hit 2 gives 57 steps.
					alarm[1] = 65-time_hit*4;
				} else {
					alarm[1] = 70;
				}
			} else {
				rc = 0;
				if (can_hit == 1) failed_hit = true;
				can_hit = 1;
				GMLib.instance_create(x, y, Obj_hit_rock.class);
				// The window for landing the hit; e.g. time_hit 1 gives 160 steps before alarm 2
				// counts it as missed.
				alarm[2] = 180-time_hit*20;
			}
			if (life == 3) {
				if (!GMLib.instance_exists(Obj_pillar_beam.class)) GMLib.instance_create(0, 0, Obj_pillar_beam.class);
			}
			if (life == 1) {
				if (GMLib.instance_number(Obj_pillar_beam.class) == 1) GMLib.instance_create(0, 0, Obj_pillar_beam.class);
			}
			break;
		case 2:
			if (can_hit == 1) {
				if (can_hit == 1) failed_hit = true;
				can_hit = 0;
				rc = 0;
				alarm[1] = 15;
			}
			break;
		default:
			super.alarmTriggered(alarmIndex);
		}
	}
	@Override public void handleCollisions() {
		for (Obj_hit_rock h : getCollisions(Obj_hit_rock.class)) {
			if (h.cold && !h.fade) {
				CrazdScripts.shake(15);
				GMLib.sound_play("snd_boss_hit");
				h.fade = true;
				this.path_end();
				time_hit++;
				life--;
				can_hit = 2;
				failed_hit = false;
				dir = 1;
				count = 0;
				if (life != 0) {
					alarm[0] = 3;
				} else {
					GMLib.instance_create(x, y, Obj_hannah_splode.class);
				}
			}
			if (this.isDisposed()) return;
		}
		super.handleCollisions();
	}
}
