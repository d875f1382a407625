/*
 * Obj_block variant with no id handling and no spawn roll that deletes itself once the global
 * map_c cell at (19,14) holds 0xFF000000. Both createEvent and step test that cell first, then run
 * the same neighbour probe and frame choice as Obj_block; step also forces the block visible. The
 * check repeats every step, so the block disappears in whatever frame the cell changes, not only
 * when it is created.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_crap_block extends Obj_block {

	public Obj_crap_block(double x, double y) {
		super(x, y, 0, false, true, true, "spr_block", null);
	}

	protected Obj_crap_block(double x, double y, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String mask){
		super(x, y, depth, persistent, solid, visible, sprite, mask);
	}
	
	public void createEvent(){

		// destroy() is not followed by a return, so the probe and frame choice below still run in
		// this call after the block is destroyed.
		if (CrazdGlobals.global.map_c.getInt(19,14) == 0xFF000000){destroy();}

		// Reset, probe offsets and frame table copied from Obj_block; the Cap, Floor and Corridor
		// frame numbers must match that class.
		touchingRight = false;
		touchingLeft = false;
		touchingBelow = false;
		touchingAbove = false;
		image_blend = CrazdGlobals.global.ground_color;

		if (place_meeting(x+16,y,Obj_block.class)){touchingRight = true;}
		if (place_meeting(x-6,y,Obj_block.class)){touchingLeft = true;}
		if (place_meeting(x,y-6,Obj_block.class)){touchingAbove = true;}
		if (place_meeting(x,y+6,Obj_block.class)){touchingBelow = true;}

		if (touchingBelow == false && touchingAbove == false){
			if (touchingRight == true && touchingLeft == true){
				image_single(3);
			}
			else{
				if (touchingRight == true){image_single(1);}
				if (touchingLeft == true){image_single(2);}
				if (touchingRight == false && touchingLeft == false){image_single(0);}
			}
		}
		if (touchingBelow || touchingAbove){
			if (touchingBelow && !touchingAbove){ //Cap
				if (touchingRight == false && touchingLeft == false){image_single(4);}
				if (touchingRight == true && touchingLeft == false){image_single(5);}
				if (touchingRight == false && touchingLeft == true){image_single(6);}				
				if (touchingRight == true && touchingLeft == true){image_single(14);}
			}
			if (!touchingBelow && touchingAbove){ //Floor
				if (touchingRight == false && touchingLeft == false){image_single(9);}
				if (touchingRight == true && touchingLeft == false){image_single(11);}
				if (touchingRight == false && touchingLeft == true){image_single(12);}				
				if (touchingRight == true && touchingLeft == true){image_single(15);}
			}
			if (touchingBelow && touchingAbove){ //Corridor
				if (touchingRight == false && touchingLeft == false){image_single(10);}
				if (touchingRight == false && touchingLeft == true){image_single(7);}
				if (touchingRight == true && touchingLeft == false){image_single(8);}	
				if (touchingRight == true && touchingLeft == true){image_single(13);}
			}
		}

	}

	/**
	 * Same cell test as createEvent, repeated each frame so that a later change to map_c removes
	 * the block.
	 */
	public void step(){

		if (CrazdGlobals.global.map_c.getInt(19,14) == 0xFF000000){destroy();}

		touchingRight = false;
		touchingLeft = false;
		touchingBelow = false;
		touchingAbove = false;
		image_blend = CrazdGlobals.global.ground_color;

		if (place_meeting(x+16,y,Obj_block.class)){touchingRight = true;}
		if (place_meeting(x-6,y,Obj_block.class)){touchingLeft = true;}
		if (place_meeting(x,y-6,Obj_block.class)){touchingAbove = true;}
		if (place_meeting(x,y+6,Obj_block.class)){touchingBelow = true;}

		if (touchingBelow == false && touchingAbove == false){
			if (touchingRight == true && touchingLeft == true){
				image_single(3);
			}
			else{
				if (touchingRight == true){image_single(1);}
				if (touchingLeft == true){image_single(2);}
				if (touchingRight == false && touchingLeft == false){image_single(0);}
			}
		}
		if (touchingBelow || touchingAbove){
			if (touchingBelow && !touchingAbove){ //Cap
				if (touchingRight == false && touchingLeft == false){image_single(4);}
				if (touchingRight == true && touchingLeft == false){image_single(5);}
				if (touchingRight == false && touchingLeft == true){image_single(6);}				
				if (touchingRight == true && touchingLeft == true){image_single(14);}
			}
			if (!touchingBelow && touchingAbove){ //Floor
				if (touchingRight == false && touchingLeft == false){image_single(9);}
				if (touchingRight == true && touchingLeft == false){image_single(11);}
				if (touchingRight == false && touchingLeft == true){image_single(12);}				
				if (touchingRight == true && touchingLeft == true){image_single(15);}
			}
			if (touchingBelow && touchingAbove){ //Corridor
				if (touchingRight == false && touchingLeft == false){image_single(10);}
				if (touchingRight == false && touchingLeft == true){image_single(7);}
				if (touchingRight == true && touchingLeft == false){image_single(8);}	
				if (touchingRight == true && touchingLeft == true){image_single(13);}
			}
		}

		// Sets visible to true on every step.
		visible = true;
	}

}
