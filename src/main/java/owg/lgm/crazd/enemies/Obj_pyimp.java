/*
 * Walker that moves horizontally at 2.5 per step, faces its direction, damages the player by 55 on
 * contact and is destroyed when it leaves the room.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

public class Obj_pyimp extends Entity implements Collider {

	public Obj_pyimp(double x, double y) {super(x, y, 0, false, true, false, "spr_pyimp", null);}
	protected Obj_pyimp(double x, double y, int depth, boolean enableAlarms, boolean enableCollisions, boolean enableSteps, String sprite, String mask) {
		super(x, y, depth, enableAlarms, enableCollisions, enableSteps, sprite, mask);
	}
	
	int turn;
	
	public void createEvent() {
		hspeed = 2.5;
		
		image_xscale = 1;
		image_speed = 0.125;
	}
	
	public void step() {
		if (hspeed > 0) image_xscale = 1;
		if (hspeed < 0) image_xscale = -1;
	}
	
	public void outsideRoom() {destroy();}
	
	public void handleCollisions() {
		for (Obj_cha player: getCollisions(Obj_cha.class)) {
			CrazdScripts.damage(55);
			if (isDisposed()) return;
		}
		for (Obj_enemy2_turner turner: getCollisions(Obj_enemy2_turner.class)) {
			// x -= hspeed undoes the last move before hspeed flips, so the next step starts out of
			// the turner; turn stores the new direction sign.
			if (hspeed > 0) {
				x -= hspeed;
				turn = -1;
			}
			if (hspeed < 0) {
				x -= hspeed;
				turn = 1;
			}
			hspeed = -hspeed;
			if (isDisposed()) return;
		}
		
		super.handleCollisions();
	}
	
}
