/*
 * Draws three nested outlined squares centred on the instance position, with half-sizes of 49, 48
 * and 47 pixels, at full alpha. Obj_dodo_block's create event spawns it.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_do_line extends Entity {
	
	public Obj_do_line(double x,double y){
		super(x,y,-3,false,true,false,null,null);
	}
	
	protected Obj_do_line(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}	
    @Override
	public void render() {
    	GMLib.draw_set_color(-16777216);
    	GMLib.draw_set_alpha(1);
    	// Each outline is one pixel smaller per side than the last, so together they stack into a
    	// frame three outlines thick.
    	GMLib.draw_rectangle(x-49, y-49, x+49, y+49, true);
    	GMLib.draw_rectangle(x-48, y-48, x+48, y+48, true);
    	GMLib.draw_rectangle(x-47, y-47, x+47, y+47, true);
	}

	
}
