/*
 * Draws the flash band over the menu background: a sprite scaled tenfold, placed at the
 * background's fl_x and faded by its fl_a, so it shows and sweeps only while a flash runs. It
 * needs an Obj_bg_menu instance to exist at render time, and its depth is one below that object's.
 */
package owg.lgm.crazd.menus.shin;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;

public class Obj_bg_menu_change extends Entity {
	Sprite spr_change_bg = Sprite.get("spr_change_bg");

	public Obj_bg_menu_change(double x, double y) {
		super(x, y, 727379967, false, true, false, null, null);
	}

	protected Obj_bg_menu_change(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void render() {
		Obj_bg_menu obj_bg_menu = GMLib.instance(Obj_bg_menu.class);
		GMLib.draw_sprite_ext(this.spr_change_bg, 0.0D, obj_bg_menu.fl_x, 0.0D, 10.0D, 10.0D, 0.0D, -1, obj_bg_menu.fl_a);
	}
}
