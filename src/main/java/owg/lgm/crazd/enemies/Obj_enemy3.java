/*
 * Spinning hazard that hurts the player on contact: at creation it may remove itself, then picks
 * its blend from the colour of the current map cell and a random start angle, and afterwards it
 * turns a few degrees every step.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_37_26#2", "rm_37_26#1"})
public class Obj_enemy3 extends Entity implements Collider {
	public Obj_enemy3(double xx, double yy) {
		super(xx, yy, 4, false,true, false, "spr_enemy3", "spr_enemy3mask");
	}
	protected Obj_enemy3(double xx, double yy,int depth, boolean active,boolean visible, boolean persistent, String sprite, String mask) {
		super(xx, yy, depth, active, visible, persistent, sprite, mask);
	}
	@Override
	public void createEvent() {
		// Instances placed with either listed id are removed at once when easify() is true, and
		// the return skips the rest of setup.
		if((hasCCId("rm_37_26#1") || hasCCId("rm_37_26#2")) && CrazdScripts.easify()) {
			destroy();
			return;
		}
		int c = CrazdGlobals.global.map_c.getInt(CrazdGlobals.global.stage_x,CrazdGlobals.global.stage_y);
		boolean conchingon = c == 0xFF808080 || c == 0xFF404040;
		if(!conchingon) 
			image_blend = 0xFF000000;
		else
			image_blend = 0xFFFFFFFF;
		image_alpha = 0.85;
		image_angle = (GMLib.random(360));
	}
	public void step() {
		image_angle += (GMLib.random(2)) + 4;
		// Keeps the angle in range, e.g. 358 plus 4.5 gives 362.5, which wraps to 2.5.
		if(image_angle > 360) image_angle -= 360;
	}
	@Override
	public void handleCollisions() {
		for(Obj_cha c : getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(50);
			if(isDisposed()) return;
		}
		super.handleCollisions();
	}
}
