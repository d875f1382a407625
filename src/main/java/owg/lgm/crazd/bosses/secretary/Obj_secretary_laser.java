/*
 * A second beam hitbox. Each step it copies the boss's position and angle, scales its height with
 * the boss's beam width, and collapses to zero height outside mode 1.
 */
package owg.lgm.crazd.bosses.secretary;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_secretary_laser extends Entity implements Collider {

	
	public Obj_secretary_laser(double x, double y) {
		super(x, y, -3, false, false, false, "spr_sec_laser_new", null);
	}

	protected Obj_secretary_laser(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		destroy();
		
	}

	@Override
	public void step() {
		Obj_secretary2 parent = GMLib.instance( Obj_secretary2.class );
		image_angle = parent.angle;
		image_xscale = 2;
		// At full beam width xscal is 1, so the height matches the doubled width the boss draws.
		image_yscale = 2*parent.xscal;
		x = parent.x;
		y = parent.y;
		if( parent.mode != 1 ){ image_yscale = 0;}
		
	}
	@Override
	public void handleCollisions() {
		for(Obj_cha j : getCollisions(Obj_cha.class)){
			// Same damage rule as the other beam: 65, 70 or 75, and only in mode 1.
			if( GMLib.instance( Obj_secretary2.class ).mode == 1 ){ CrazdScripts.damage(GMLib.choose(5,10,15)+60); } if( isDisposed() ) return;
		} super.handleCollisions();
	}
}
