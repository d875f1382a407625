/*
 * Invisible beam hitbox, placed on the boss once at creation and turned each step to match the
 * boss's beam angle.
 */
package owg.lgm.crazd.bosses.secretary;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_secretary_las extends Entity implements Collider {

	
	public Obj_secretary_las(double x, double y) {
		super(x, y, -3, false, false, false, "spr_sec_laser_new", null);
	}

	protected Obj_secretary_las(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// This matches the doubled beam length that the boss draws.
		image_xscale = 2;
		Obj_secretary2 parent = GMLib.instance( Obj_secretary2.class );
		this.x = parent.x;
		this.y = parent.y;
		
	}

	@Override
	public void step() {
		image_angle = GMLib.instance( Obj_secretary2.class ).angle;
		
	}
	@Override
	public void handleCollisions() {
		for(Obj_cha j : getCollisions(Obj_cha.class)){
			// Contact hurts only while the boss is in mode 1, dealing 60 plus 5, 10 or 15, that is
			// 65 to 75 damage.
			if( GMLib.instance( Obj_secretary2.class ).mode == 1 ){ CrazdScripts.damage(GMLib.choose(5,10,15)+60); } if( isDisposed() ) return;
		} super.handleCollisions();
	}
	
	
}
