/*
 * Button that sets bit 0 of global vars[4] when the player lands on it from above, which makes the
 * whoa blocks swap.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_whoabutton extends Entity implements Collider {

	public Obj_whoabutton(double x, double y) {
		super(x, y, 1, false, true, false, "spr_whoa_button", null);
	}

	protected Obj_whoabutton(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		// A button in a room where it was already pressed starts on its pressed frame.
		image_single(CrazdGlobals.global.vars[4]&1);
	}

	public void handleCollisions() {
		for(Obj_cha p:getCollisions(Obj_cha.class)){
			if(p.vspeed > 0){
				// A collision counts only while the player is falling (vspeed > 0) with the
				// player's y more than 6 pixels above the button's, i.e. landing on top.
				if(p.y < y-6){
					if((CrazdGlobals.global.vars[4]&1)==0){
						GMLib.sound_play("snd_secret");
						image_single(1);

						// Assigning 3 sets bits 0 and 1 and replaces the whole value; 3&1 is 1, so
						// the check above and the whoa blocks see the button as pressed.
						CrazdGlobals.global.vars[4] = 3;
					}
				}
			}
			if(this.isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
