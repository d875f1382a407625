/*
 * A short-lived liquid drop with a random frame, tilt and launch speed. Each step it lowers its
 * vertical speed by .4 and turns the sprite to face its motion. Once alarm 0 fires, it fades out
 * and destroys itself.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

@SuppressWarnings("unchecked") 
public class Obj_lb_drop extends Entity{
	
	boolean kill;

	public Obj_lb_drop(double x, double y) {
		super(x, y, -1, false, true, false, "spr_liquid_drop", null);
	}
	protected Obj_lb_drop(double x, double y, int depth, boolean visible, boolean active, boolean persistent, String sprite, String mask) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		image_single(GMLib.floor(GMLib.random(3)));
		
		// Within 20 degrees either side of 270.
		image_angle = 270 + (GMLib.random(20) * GMLib.choose(1,-1));
		
		setDirSp( image_angle, GMLib.random(2) + 5);
		

		// Lifetime before fading is 8 to 14 alarm ticks, from the floored random part plus 8.
		alarm[0] = GMLib.floor(GMLib.random(7)) + 8;
		
		kill = false;

		// Drops start half transparent when vars[36] is 1, so they fade out in about five steps
		// instead of ten.
		if(CrazdGlobals.global.vars[36] == 1){
			image_alpha = .5;
		}else{
			image_alpha = 1;
		}
		
	}

	@Override
	public void step(){
		
		// Lowers vspeed until it is no longer above -8; from -7.9, one more step reaches -8.3.
		if(vspeed > -8){
			vspeed -= .4;
		}
		
		if(kill){
			if(image_alpha > 0)
				image_alpha -= .1;
			
			if(image_alpha <= 0)
				this.destroy();
		}
		
		// Re-aims the sprite along the current motion after the speed change.
		image_angle = getDirection();
	}
	
	@Override
	public void alarmTriggered(int n) {
		switch(n){
		default:super.alarmTriggered(n);break;
		case 0:kill = true;break;
			
		}
		

	}

	


}
