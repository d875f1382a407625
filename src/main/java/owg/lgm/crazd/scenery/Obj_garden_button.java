/*
 * Handles a button that the character presses by landing on it; bit 0 of global vars[33] records
 * whether it is pressed and selects its frame.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_garden_button extends Entity implements Collider {
	
	public Obj_garden_button(double X, double Y) {
		super(X, Y, 1, false, true, false, "spr_garden_button", null);
	}

	protected Obj_garden_button(double X, double Y, int depth_, boolean is_solid, boolean is_visible, boolean is_persistent, String sprite, String coll) {
		super(X, Y, depth_, is_solid, is_visible, is_persistent, sprite, coll);
	}

	public void createEvent() {
		image_single(CrazdGlobals.global.vars[33]&1);
	}

	public void handleCollisions() {
		for(Object o : getCollisions(Obj_cha.class)) {
			Obj_cha o_ch=(Obj_cha)o;
			// Counts only a falling character whose y is more than 6 above the button, that is,
			// one landing on top. The press writes 3, which sets bits 0 and 1.
			if(o_ch.vspeed>0&&o_ch.y<(y-6))
				if((CrazdGlobals.global.vars[33]&1)==0) {
					GMLib.sound_play("snd_secret");
					image_single(1);
					CrazdGlobals.global.vars[33]=3;
				}
			
			if(isDisposed()) return;
		}
		super.handleCollisions();
	}
}
