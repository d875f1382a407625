/*
 * Boss-arena barrier that starts invisible and non-solid with a random frame from 0 to 3 and a
 * colour chosen by area. Other code drives it through set.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_boss_wall extends Entity{

	/**
	 * 1 makes the wall solid and fades it in by 0.1 per step; −1 makes it non-solid and fades it
	 * out; 0 leaves it as it is.
	 */
	public int set;
	
	public Obj_boss_wall(double x, double y) {
		super(x, y, 0, false, true, true, "spr_boss_block", "spr_boss_block_mask");
	}

	public void createEvent(){
	
		// The blend colour depends only on whether the area is The Fridge.
		if (CrazdGlobals.global.area_name.equals("The Fridge") == false){
			image_blend = 0xFF0000FF;
		}
		else{
			image_blend = 0xFFFFFF00;
		}
		
		image_alpha = 0;
		set = 0;
		solid = false;
		image_speed = 0;
		image_index = GMLib.choose(0,1,2,3);
	}
	
	public void step(){
		if (set==1){
			solid = true;
			if (image_alpha < 1){image_alpha+=0.1;}
		}
		if (set==-1){
			solid = false;
			if (image_alpha > 0){image_alpha-=0.1;}
		}
	}
	
}
