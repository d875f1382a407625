/*
 * Draws a sprite whose alpha drops 0.1 per step while down is held, but only if down was not
 * already held when the instance was created; if it was, the sprite is drawn at alpha 0.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_fake_19_16 extends Entity {

	boolean start;
	double alphtot;
	
	public Obj_fake_19_16(double X, double Y) {
		super(X, Y, -276447231, false, true, false, "spr_fake_19_16", null);
	}

	protected Obj_fake_19_16(double X, double Y, int depth_, boolean is_solid, boolean is_visible,
			boolean is_persistent, String sprite, String coll) {
		super(X, Y, depth_, is_solid, is_visible, is_persistent, sprite, coll);
	}

	public void createEvent() {
		alphtot=1.0;
		if(CrazdGlobals.global.down_pressed) {
			alphtot=0.0;
			visible=true;
		}
		// start keeps the down state from creation, so releasing and pressing again never
		// re-enables the fade.
		start=CrazdGlobals.global.down_pressed;
	}

	public void render() {
		GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, 0, -1, alphtot);
	}

	public void step() {
		if(!start&&CrazdGlobals.global.down_pressed) {
			if(alphtot>0) alphtot-=0.1;
		}
	}

}
