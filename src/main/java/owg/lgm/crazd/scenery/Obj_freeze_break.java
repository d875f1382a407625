/*
 * Drives one ice shard: it spins with its speed, eases upward, then falls and fades out before
 * destroying itself; leaving the room also destroys it.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_freeze_break extends Entity {
	
	boolean kill;
	int wanth, wantv;

	public Obj_freeze_break(double X, double Y) {
		super(X, Y, 0, false, true, false, "spr_freeze_shatter", null);
	}

	protected Obj_freeze_break(double X, double Y, int depth_, boolean is_solid, boolean is_visible,
			boolean is_persistent, String sprite, String coll) {
		super(X, Y, depth_, is_solid, is_visible, is_persistent, sprite, coll);
	}

	public void createEvent() {
		image_single(GMLib.choose(0,1,2,3));
		image_angle=Math.floor(GMLib.random(360));
		vspeed=GMLib.choose(0,-1,-2);
		wantv=GMLib.choose(-6,-7,-8);
		hspeed=GMLib.choose(-2,-1,0,1,2);
		wanth=GMLib.choose(-4,-5,-3,3,5,4);
		kill=false;
		
		// The fade begins after 15 to 30 steps, and the fall target is set after 11 to 16 steps.
		alarm[0]=15+GMLib.round(GMLib.random(15));
		alarm[1]=10+GMLib.choose(1,2,3)+GMLib.round(GMLib.random(3));
	}

	public void step() {
		// Speeds move 0.25 per step toward wantv and wanth, so a shard starting at vspeed 0 would
		// reach -6 after 24 steps, unless alarm 1 changes the target first.
		if(vspeed<wantv) vspeed+=0.25;
		if(vspeed>wantv) vspeed-=0.25;
		
		if(hspeed<wanth) hspeed+=0.25;
		if(hspeed>wanth) hspeed-=0.25;
		
		image_angle+=((vspeed+hspeed)/2.0);
		if(image_angle>360) image_angle-=360;
		if(image_angle<0) image_angle+=360;
		
		if(kill) {
			if(image_alpha>0) image_alpha-=(0.1+GMLib.choose(0,0.05,0.1,0.2));
			if(image_alpha<=0) destroy();
		}
	}

	public void outsideRoom() {
		destroy();
	}

	public void alarmTriggered(int number) {
		if(number==0) {
			kill=true;
		} else
		if(number==1) {
			wantv=GMLib.choose(7,8,9);
		} else
			super.alarmTriggered(number);
	}

}
