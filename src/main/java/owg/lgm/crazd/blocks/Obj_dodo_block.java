/*
 * Animated block that picks a random starting frame and animation speed when created, and spawns
 * an Obj_do_line frame at its own position. It then hands itself to CrazdScripts.crazify once
 * every 2 + floor(random(4)) steps, drawing a new limit after each call. Drawing is delegated to
 * CrazdScripts.draw_self.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_dodo_block extends Entity {
	
	public Obj_dodo_block(double x,double y){
		super(x,y,3,false,true,false,"spr_dodo_block",null);
	}
	
	protected Obj_dodo_block(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
	
	/**
	 * Steps counted since the last crazify call; reset to 0 whenever stepLimit is reached.
	 */
	int stepCounter;
	int stepLimit;
	
	@Override
	public void createEvent(){
		image_single(GMLib.floor(GMLib.random(5)));
		image_speed = 0.125 + GMLib.random(0.125);
		stepCounter = 0;
		stepLimit = 2 + GMLib.floor(GMLib.random(4));
		GMLib.instance_create(x,y,Obj_do_line.class);
	}
    @Override
	public void step() {
    	// Because of the pre-increment, crazify runs on the stepLimit-th step. With a limit of 3,
    	// steps 1 and 2 only count and step 3 makes the call.
    	if(++stepCounter>=stepLimit){
    		stepCounter=0;
    		stepLimit = 2 + GMLib.floor(GMLib.random(4));
    		CrazdScripts.crazify(this);
    	}
	}
    @Override
    public void render() {
    	CrazdScripts.draw_self(this);
    }
	
}
