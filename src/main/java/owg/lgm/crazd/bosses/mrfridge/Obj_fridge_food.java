/*
 * Debris thrown from the fridge: it starts with a random angle, mirror and launch velocity, then
 * each step gains 0.45 downward speed up to 8, turns by its vertical speed and is destroyed below
 * y 496.
 */
package owg.lgm.crazd.bosses.mrfridge;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_fridge_food extends Entity {
	public Obj_fridge_food(double x, double y){
		super(x,y,0,false,true,false,"spr_fridge_food",null);
	}
	protected Obj_fridge_food(double x, double y, int D, boolean p, boolean s, boolean a, String sp, String ma){
		super(x, y,D,p,s,a,sp,ma);
	}
	
	@Override
	public void createEvent(){
		image_angle = GMLib.random(360);
		image_xscale = GMLib.choose(1,-1);
		
		hspeed = GMLib.random(3);
		vspeed = GMLib.random(3)+3;
		
		hspeed*= GMLib.choose(-1,1);
		vspeed*= GMLib.choose(-1,1);
		
		vspeed-=2;
		
		
		image_single(GMLib.floor(GMLib.random(7)));
	}
	
	@Override
	public void step(){
		if(vspeed < 8)vspeed+=0.45;
		
		image_angle+=vspeed;
		
		if(y > 512-16)
			destroy();
		
	}
}
