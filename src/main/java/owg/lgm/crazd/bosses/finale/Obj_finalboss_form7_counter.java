/*
 * Counts down the final phase, showing the steps left on alarm 9 as shaking text in random colours
 * and spawning an Obj_the_crazy_explode at a random point every 70 steps. When T steps have
 * passed, it creates Obj_clear_worlds and removes itself. Removing itself also stops the shooting
 * alarm in Obj_finalboss_form7.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.gl.BMFontRenderer;

public class Obj_finalboss_form7_counter extends Entity {

	/**
	 * Length of the countdown in steps; Obj_finalboss_form7 gives its ice blocks the same timer.
	 */
	public static final int T=1500;

	BMFontRenderer fnt_large = Fonts.get("fnt_large");

	public Obj_finalboss_form7_counter(double xpos, double ypos) {
		super(xpos, ypos, -276447233, true, true,
				false, null, null);
	}

	protected Obj_finalboss_form7_counter(double x, double y, int depth, boolean visible, boolean solid,
			boolean persistent, String sprite, String spriteColor) {
		super(x, y, depth, visible, solid, persistent, sprite, spriteColor);
	}

	@Override
	public void createEvent () {
		alarm[9] = T;
		alarm[0] = 70;
	}

	@Override
	public void render() {
		GMLib.draw_set_alpha(1);
		GMLib.draw_set_color(CrazdScripts.randcol());
		// centered text
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		GMLib.draw_set_font(fnt_large);
		GMLib.draw_text(320 + (GMLib.round(GMLib.random(4)) * GMLib.choose(1, -1)),
				80 + (GMLib.round(GMLib.random(4)) * GMLib.choose(1, -1)), String.valueOf(alarm[9]));
	}

	@Override
	public void alarmTriggered(int index) {
		switch (index) {
		case 0:
			// The random point lies within 0 to 640 horizontally and 0 to 480 vertically.
			GMLib.instance_create(GMLib.round(GMLib.random(640)),GMLib.round(GMLib.random(480)),Obj_the_crazy_explode.class);
			alarm[0] = 70;
			break;
		case 9:
			GMLib.instance_create(0,0,Obj_clear_worlds.class);
			destroy();
			break;
		default:
			super.alarmTriggered(index);
		}
	}
}
