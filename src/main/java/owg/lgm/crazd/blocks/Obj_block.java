/*
 * Solid ground tile that picks its sprite frame from which sides have neighbouring blocks and
 * tints itself with the global ground colour. Some placed instances, selected by CC id, are
 * removed or shifted sideways in createEvent. createEvent runs once: first the id-specific
 * adjustment, then the neighbour probe and frame choice, then a random roll that can spawn a bonus
 * coin enemy between two turners above the block. step repeats the probe and frame choice every
 * frame, so the frame follows neighbours that appear or vanish. The four touching flags are
 * package-visible so that subclasses can run the same probe.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.bosses.gull.Obj_gull;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;
import owg.lgm.crazd.collisions.Obj_solid;
import owg.lgm.crazd.enemies.Obj_bonus_coin_e;
import owg.lgm.crazd.enemies.Obj_coin_enemy;
import owg.lgm.crazd.enemies.Obj_enemy2;
import owg.lgm.crazd.enemies.Obj_enemy_ice;
import owg.lgm.crazd.scenery.Obj_guide;
import owg.lgm.crazd.scenery.statues.Obj_tele;
import owg.lgm.room.CCHandled;

/**
 * Every id tested in createEvent is listed here and every listed id is tested there, so keep the
 * two in step when adding a branch.
 */
@CCHandled({"rm_16_15#2","rm_16_15#3","rm_16_15#4","rm_16_15#5"
,"rm_27_25#1","rm_27_25#3","rm_27_25#4","rm_27_25#8","rm_28_25#1"
,"rm_27_25#2","rm_27_25#5","rm_27_25#6","rm_27_25#7"
,"rm_33_26#2","rm_33_26#3"
,"rm_40_18#1","rm_40_18#2","rm_40_18#3","rm_40_18#4","rm_40_18#5","rm_40_18#6","rm_40_18#7","rm_40_18#8","rm_40_18#9","rm_40_18#10"
,"rm_40_17#1","rm_40_17#2","rm_40_17#3","rm_40_17#4","rm_40_17#5","rm_40_17#6","rm_40_17#7","rm_40_17#8","rm_40_17#9","rm_40_17#10","rm_40_17#11","rm_40_17#12","rm_40_17#13","rm_40_17#14"
,"rm_32_20#1","rm_33_20#1","rm_34_20#1","rm_35_20#1","rm_35_21#1"

})
public class Obj_block extends Obj_solid{

	// Neighbour flags; each probe clears all four before testing, so no result carries over from
	// an earlier call.
	boolean touchingRight;
	boolean touchingLeft;
	boolean touchingBelow;
	boolean touchingAbove;

	public Obj_block(double x, double y) {
		super(x, y, 0, false, true, true, "spr_block", null);
	}

	protected Obj_block(double x, double y, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String mask){
		super(x, y, depth, persistent, solid, visible, sprite, mask);
	}

	// Runs the id branches first, so the shifted x is the position the probe and the spawn offsets
	// below use.
	public void createEvent(){

		if (hasCCId("rm_16_15#2") || hasCCId("rm_16_15#3") || hasCCId("rm_16_15#4") || hasCCId("rm_16_15#5")){
			// While global vars[54] is positive these instances are removed; the return stops a
			// destroyed block from probing or rolling a spawn.
			if (CrazdGlobals.global.vars[54]>0){destroy();return;}
		}
		else if (hasCCId("rm_27_25#1") || hasCCId("rm_27_25#3") || hasCCId("rm_27_25#4") || hasCCId("rm_27_25#8") || hasCCId("rm_28_25#1")){
			// Each instance in this group sits 4 px further right than placed, and the next group
			// 4 px further left.
			x+=4;
		}
		else if (hasCCId("rm_27_25#2") || hasCCId("rm_27_25#5") || hasCCId("rm_27_25#6") || hasCCId("rm_27_25#7")){
			x-=4;
		}
		else if (hasCCId("rm_33_26#2") || hasCCId("rm_33_26#3")){

			if (CrazdGlobals.global.vars[54]>0){destroy();return;}

		}
		else if (hasCCId("rm_40_18#1") || hasCCId("rm_40_18#2") || hasCCId("rm_40_18#3") || hasCCId("rm_40_18#4")
				|| hasCCId("rm_40_18#5") || hasCCId("rm_40_18#6") || hasCCId("rm_40_18#7") || hasCCId("rm_40_18#8")
				|| hasCCId("rm_40_18#9") || hasCCId("rm_40_18#10")){
			// These three groups each move 15 px right, the same nudge Obj_block3 applies.
			x+=15;
		}
		else if (hasCCId("rm_40_17#1") || hasCCId("rm_40_17#2") || hasCCId("rm_40_17#3") || hasCCId("rm_40_17#4")
				|| hasCCId("rm_40_17#5") || hasCCId("rm_40_17#6") || hasCCId("rm_40_17#7") || hasCCId("rm_40_17#8")
				|| hasCCId("rm_40_17#9") || hasCCId("rm_40_17#10") || hasCCId("rm_40_17#11") || hasCCId("rm_40_17#12")
				|| hasCCId("rm_40_17#13") || hasCCId("rm_40_17#14")){
			x+=15;
		}
		else if (hasCCId("rm_32_20#1") || hasCCId("rm_33_20#1") || hasCCId("rm_34_20#1")
				|| hasCCId("rm_35_20#1") || hasCCId("rm_35_21#1") ){
			x+=15;
		}


		// Clear the flags and reapply the ground colour before probing.
		touchingRight = false;
		touchingLeft = false;
		touchingBelow = false;
		touchingAbove = false;
		image_blend = CrazdGlobals.global.ground_color;

		// The right probe looks 16 px over while the other three look 6 px; subclasses copy these
		// exact offsets, so change them together.
		if (place_meeting(x+16,y,Obj_block.class)){touchingRight = true;}
		if (place_meeting(x-6,y,Obj_block.class)){touchingLeft = true;}
		if (place_meeting(x,y-6,Obj_block.class)){touchingAbove = true;}
		if (place_meeting(x,y+6,Obj_block.class)){touchingBelow = true;}

		// Frame table: with no vertical neighbour it is 0 alone, 1 right only, 2 left only, 3
		// both; cap (below only) 4, 5, 6, 14; floor (above only) 9, 11, 12, 15; corridor 10, 7
		// left only, 8 right only, 13. Only one condition holds in each case, so exactly one frame
		// is set; for example, a block with blocks to its right and below gets 5.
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


		// Floor of random(75); only the value 7 passes the test below, so a spawn needs this roll
		// on top of the other checks.
		int secret_spawn = GMLib.floor(GMLib.random(75));
		boolean enemies = true;
		// Any instance of these types anywhere in the room cancels the spawn.
		if (GMLib.instance_exists(Obj_coin_enemy.class)){enemies = false;}
		if (GMLib.instance_exists(Obj_enemy2.class)){enemies = false;}
		if (GMLib.instance_exists(Obj_enemy_ice.class)){enemies = false;}
		if (GMLib.instance_exists(Obj_guide.class)){enemies = false;}
		if (GMLib.instance_exists(Obj_tele.class)){enemies = false;}
		if (GMLib.instance_exists(Obj_dodo_block.class)){enemies = false;}
		if (GMLib.instance_exists(Obj_gull.class)){enemies = false;}
		boolean allowed_area = true;
		// The spawn is also barred in the area named The Garden, when vars[50] is 1, and in rooms
		// with stage_y 6 and stage_x from 17 to 31.
		if (CrazdGlobals.global.area_name.equals("The Garden")){allowed_area = false;}
		if (CrazdGlobals.global.vars[50]==1){allowed_area = false;}
		boolean in_allowed_room = true;
		if (CrazdGlobals.global.stage_x < 32 && CrazdGlobals.global.stage_y == 6 && CrazdGlobals.global.stage_x > 16){in_allowed_room = false;}

		// Frames 0–6 and 14 are the ones chosen when no block was found above, so a spawn only
		// lands on a top surface: coin at x+16 and turners at x−32 and x+64, all 16 px up.
		if (image_index < 7 || image_index==14){
			if (secret_spawn == 7 && enemies && allowed_area && in_allowed_room){
				GMLib.instance_create(x+16,y-16,Obj_bonus_coin_e.class);
				GMLib.instance_create(x+64,y-16,Obj_enemy2_turner.class);
				GMLib.instance_create(x-32,y-16,Obj_enemy2_turner.class);
			}
		}
	}

	// Repeats the probe and frame choice from createEvent every frame, without the id handling or
	// the spawn roll.
	public void step(){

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
}
