/*
 * Platform tile that is solid only while the character is more than 15 px above it, so the
 * character can pass up through it and then stand on it. It also deletes itself once the global
 * map_c cell at (19,14) holds 0xFF000000, and it picks its frame only from upblocks to its left
 * and right. createEvent and step run the same sequence; roomStart makes it solid.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_crap_upblock extends Obj_upblock {

	public Obj_crap_upblock(double x, double y) {
		// Created invisible, with the same sprite as its collision mask.
		super(x, y, 0, false, true, false, "spr_upblock", "spr_upblock");
	}

	protected Obj_crap_upblock(double x, double y, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String mask){
		super(x, y, depth, persistent, solid, visible, sprite, mask);
	}

	public void createEvent(){
		if (CrazdGlobals.global.map_c.getInt(19,14) == 0xFF000000){destroy();}

		// Smaller y is higher up, so solid becomes true only when the character's y is below y−15;
		// if there is no character, solid keeps its previous value.
		Obj_cha characterx = GMLib.instance(Obj_cha.class);
		if (characterx  != null){if (characterx.y < y-15){solid = true;}else{solid=false;}}


		// meetUp and meetDown are cleared here but never probed, so only the first branch below
		// applies and the frame is 0, 1, 2 or 3 depending on the side neighbours.
		meetRight = false;
		meetLeft = false;
		meetUp = false;
		meetDown = false;
		image_blend = CrazdGlobals.global.ground_color; 

		// This probe tests for Obj_upblock rather than Obj_block, so ground blocks never count as
		// neighbours; the offsets are the same 16 and 6 px.
		if (place_meeting(x+16,y,Obj_upblock.class)){meetRight = true;}
		if (place_meeting(x-6,y,Obj_upblock.class)){meetLeft = true;}

		if (meetUp == false && meetDown == false){
			if (meetRight == true && meetLeft == true){
				image_single(3);
			}
			else{
				if (meetRight == true){image_single(1);}
				if (meetLeft == true){image_single(2);}
				if (meetRight == false && meetLeft == false){image_single(0);}
			}
		}
		if (meetUp || meetDown){
			if (meetUp && !meetDown){ //Cap
				if (meetRight == false && meetLeft == false){image_single(4);}
				if (meetRight == true && meetLeft == false){image_single(5);}
				if (meetRight == false && meetLeft == true){image_single(6);}				
				if (meetRight == true && meetLeft == true){image_single(14);}
			}
			if (!meetUp && meetDown){ //Floor
				if (meetRight == false && meetLeft == false){image_single(9);}
				if (meetRight == true && meetLeft == false){image_single(11);}
				if (meetRight == false && meetLeft == true){image_single(12);}				
				if (meetRight == true && meetLeft == true){image_single(15);}
			}
			if (meetUp && meetDown){ //Corridor
				if (meetRight == false && meetLeft == false){image_single(10);}
				if (meetRight == false && meetLeft == true){image_single(7);}
				if (meetRight == true && meetLeft == false){image_single(8);}	
				if (meetRight == true && meetLeft == true){image_single(13);}
			}
		}

	}

	/**
	 * Repeats the map check and the solidity test every frame, so solidity follows the character
	 * as it moves above or below y−15.
	 */
	public void step(){

		if (CrazdGlobals.global.map_c.getInt(19,14) == 0xFF000000){destroy();}

		Obj_cha character = GMLib.instance(Obj_cha.class);
		if (character != null){if (character.y < y-15){solid = true;}else{solid=false;}}

		meetRight = false;
		meetLeft = false;
		meetUp = false;
		meetDown = false;
		image_blend = CrazdGlobals.global.ground_color; 

		if (place_meeting(x+16,y,Obj_upblock.class)){meetRight = true;}
		if (place_meeting(x-6,y,Obj_upblock.class)){meetLeft = true;}

		if (meetUp == false && meetDown == false){
			if (meetRight == true && meetLeft == true){
				image_single(3);
			}
			else{
				if (meetRight == true){image_single(1);}
				if (meetLeft == true){image_single(2);}
				if (meetRight == false && meetLeft == false){image_single(0);}
			}
		}
		if (meetUp || meetDown){
			if (meetUp && !meetDown){ //Cap
				if (meetRight == false && meetLeft == false){image_single(4);}
				if (meetRight == true && meetLeft == false){image_single(5);}
				if (meetRight == false && meetLeft == true){image_single(6);}				
				if (meetRight == true && meetLeft == true){image_single(14);}
			}
			if (!meetUp && meetDown){ //Floor
				if (meetRight == false && meetLeft == false){image_single(9);}
				if (meetRight == true && meetLeft == false){image_single(11);}
				if (meetRight == false && meetLeft == true){image_single(12);}				
				if (meetRight == true && meetLeft == true){image_single(15);}
			}
			if (meetUp && meetDown){ //Corridor
				if (meetRight == false && meetLeft == false){image_single(10);}
				if (meetRight == false && meetLeft == true){image_single(7);}
				if (meetRight == true && meetLeft == false){image_single(8);}	
				if (meetRight == true && meetLeft == true){image_single(13);}
			}
		}
	}
	
	/**
	 * Makes the block solid on room start; the next step that finds a character recomputes solid
	 * from its height.
	 */
	public void roomStart(){
		solid = true;
	}
	
}
