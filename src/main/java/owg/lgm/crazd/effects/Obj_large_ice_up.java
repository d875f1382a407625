/*
 * Rising circle particle: it starts at radius 24 with an upward speed and a small random sideways
 * drift. Each step shrinks it and blends its colour toward targetColor until it destroys itself,
 * and render draws the circle from those same fields.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import static owg.lgm.GMLib.*;

public class Obj_large_ice_up extends Entity{
	double size;
	int color, targetColor;
	
	public Obj_large_ice_up(double x, double y){
		super(x,y,5,false,true,false,null,null);
	}
    
    protected Obj_large_ice_up(double x, double y, int sprite, boolean persistent, boolean visible, boolean active, String drawEvent, String collisionEvent) {
        super(x, y, sprite, persistent, visible, active, drawEvent, collisionEvent);
    }


	@Override
	public void createEvent(){
		size = 24;
		color = 0xFFFFFF00;
		targetColor = 0xFF800000;
		image_alpha = 1.;		
		hspeed = choose(0.1,0.2,-0.1,-0.2);
		vspeed = -3;
	}


	@Override
	public void step(){
		if(color != targetColor) color = GMLib.merge_color(color,targetColor,0.025);
		// The radius starts at 24 and drops 0.75 per step, so it hits 0 on step 32 and the entity
		// is destroyed.
		if((size -= 0.75) <= 0.) destroy();
		// Fading starts at step 27 (radius 3.75), so alpha drops only over the last few steps.
		if(size < 4.) image_alpha -= 0.025;
	}

	@Override
	public void render(){

		draw_set_alpha(image_alpha);
		draw_set_color(color);
		draw_circle(x,y,size,false);
	}


}
