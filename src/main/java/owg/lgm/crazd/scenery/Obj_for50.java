/*
 * Fades a sprite in at (320,112) over 40 steps, drawn with a black outline, unless the coin total
 * from calc_coins_2 is already 350 or more.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_for50 extends Entity {

	double fadeAlpha;
	
	public Obj_for50(double X, double Y) {
		super(X, Y, 0, false, true, false, "spr_limbo_excess", null);
	}

	protected Obj_for50(double X, double Y, int depth_, boolean is_solid, boolean is_visible,
			boolean is_persistent, String sprite, String coll) {
		super(X, Y, depth_, is_solid, is_visible, is_persistent, sprite, coll);
	}

	public void createEvent() {
		if(CrazdScripts.calc_coins_2()>=350) destroy();
		fadeAlpha=0;
		
		x=320;
		y=112;
	}

	public void step() {
		if(fadeAlpha<1) fadeAlpha+=0.025;
	}

	public void render() {
		// Four black copies offset 2 px left, up, down and right form the outline; the white copy
		// drawn last sits on top.
		GMLib.draw_sprite_ext(sprite, 0, x-2, y,   1, 1, 0, 0xFF000000, fadeAlpha);
		GMLib.draw_sprite_ext(sprite, 0, x,   y-2, 1, 1, 0, 0xFF000000, fadeAlpha);
		GMLib.draw_sprite_ext(sprite, 0, x,   y+2, 1, 1, 0, 0xFF000000, fadeAlpha);
		GMLib.draw_sprite_ext(sprite, 0, x+2, y,   1, 1, 0, 0xFF000000, fadeAlpha);
		GMLib.draw_sprite_ext(sprite, 0, x,   y,   1, 1, 0, 0xFFFFFFFF,   fadeAlpha);
	}

}
