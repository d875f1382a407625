/*
 * A sing-here floor marker bound to the z_press4 flag. It destroys itself at creation if that flag
 * is already set or get_micro is false. Each step it refreshes col from a box below it. When col
 * is set and Obj_cha_music exists, it sets the flag and spawns 50 stars. It then fades by 0.1 per
 * step, calls play_secret() and destroys itself.
 */
package owg.lgm.crazd.scenery.statues;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_cha_music;
import owg.lgm.crazd.effects.Obj_tele_star;

public class Obj_sing4 extends Entity {
	public Obj_sing4(double x, double y) {
		super(x, y, 0, false, true, false, "spr_sing_here", null);
	}


	protected Obj_sing4(double x, double y, int depth, boolean isPersist, boolean isMoveable, boolean solid,
			String spriteRsc, String maskRsc) {
		super(x, y, depth, isPersist, isMoveable, solid, spriteRsc, maskRsc);
	}

	// VAR
	double alph;
	boolean col;

	// Extras
	Sprite spr_press_mus = Sprite.get("spr_press_mus");


	@Override
	public void createEvent() {
		// If You Already Sung Or Have No Microphone, Destroy Yourself
		if (CrazdGlobals.global.z_press4 || !CrazdGlobals.global.get_micro)
			destroy();
		col = false;
		alph = 1;
	}


	@Override
	public void step() {
		// Get Player Object
		Obj_cha obj_cha = GMLib.instance(Obj_cha.class);

		// Get Touching Player
		if (obj_cha != null) {
			// The test area is 32 pixels wide, centred on x, and extends 64 pixels below y.
			if (collision_rectangle(x - 16, y, x + 16, y + 64, Obj_cha.class, false, true) != null)
				col = true; else col = false;
		}

		// If Its Done
		if (col == true && GMLib.instance_exists(Obj_cha_music.class) && CrazdGlobals.global.z_press4 == false) {
			// Marking the flag first stops this block from running again, so there is one burst
			// per marker.
			CrazdGlobals.global.z_press4 = true;
			for (int i = 0; i < 50; i++) {
				int rx = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
				// Vertical offsets go from -6 to 15, while horizontal ones stay within -6 to 6.
				int ry = GMLib.choose(-4, -2, 0, 2, 4, 6, -6, 10, -1, 11, 14, 15);

				GMLib.instance_create(x + rx, y + ry, Obj_tele_star.class).image_blend = CrazdScripts.randcol();
			}
		}

		// About ten steps of 0.1 take alph from 1 to 0.
		if (CrazdGlobals.global.z_press4 == true && alph > 0)
			alph -= 0.1;
		// play_secret() runs on the step alph reaches 0, just before the marker is removed.
		if (alph <= 0) {
			CrazdScripts.play_secret();
			destroy();
		}
	}


	/**
	 * Render Event
	 */
	@Override
	public void render() {
		// Draw Floor
		GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, 0, -1, alph);

		// Draw Press Key
		if (col == true && alph == 1)
			GMLib.draw_sprite(spr_press_mus, 0, x, y - 11);
	}
}
