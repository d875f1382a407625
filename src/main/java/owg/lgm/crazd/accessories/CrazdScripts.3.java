package owg.lgm.crazd.accessories;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_tele_common;

public class CrazdScripts {

	/**
	 * Draws the map grid with its exits, teleporters and warps, then the player's
	 * current room and the "show where" marker.
	 * 
	 * @param th
	 */
	public static void dr_tut_map(Obj_tele_common th) {
		// Set first so the roundrect and rectangles, which take no alpha argument, fade with th.al
		// like the sprites.
		GMLib.draw_set_alpha(th.al);

		for (int ui = 1; ui < 40; ui++) {
			for (int uo = 1; uo < 27; uo++) {
				int c01 = CrazdGlobals.global.map_c.getInt(ui, uo);
				// Cells whose colour is -16777216 get no box, no exits and no symbols. Index 0 is
				// never visited on either axis.
				if (c01 != -16777216) {
					// each cell is 13 pixels wide and 11 pixels high
					int ex1 = 161 + (ui * 13);
					int wai1 = 17 + (uo * 11);
					GMLib.draw_set_color(c01);

					GMLib.draw_roundrect(ex1, wai1, ex1 + 13, wai1 + 11, false);

					if (CrazdGlobals.global.map_er.getInt(ui, uo) != 0) {
						// Right exit: a thin strip just past the cell's right edge.
						GMLib.draw_rectangle(ex1 + 13, wai1 + 4, ex1 + 15, wai1 + 7, false);
					}

					if (CrazdGlobals.global.map_ed.getInt(ui, uo) != 0) {
						// Down exit: a thin strip just below the cell's bottom edge.
						GMLib.draw_rectangle(ex1 + 5, wai1 + 11, ex1 + 8, wai1 + 13, false);
					}

					// Moves the point inward from the corner for the sprites drawn next. Both
					// sprites come after the box, so they draw over it.
					ex1 += 6;
					wai1 += 6;

					if (th.grid_e.getInt(ui, uo) != 0) {
						GMLib.draw_sprite_ext(Sprite.get("spr_tele_map"), 0, ex1, wai1, 1, 1, 0, -1, th.al);
					}

					if (CrazdGlobals.global.warpszz.getInt(ui, uo) != 0) {
						GMLib.draw_sprite_ext(Sprite.get("spr_map_symbols"), 6, ex1, wai1, 1, 1, 0, -1, th.al);
					}
				}
			}
		}

		final int mapLeft=161;
		// Same 161/17 origin and 13x11 step as the grid loop, so the marker sits on the room's
		// cell.
		int ex1 = mapLeft+ (CrazdGlobals.global.stage_x * 13);
		final int mapTop=17;
		int wai1 = mapTop+ (CrazdGlobals.global.stage_y * 11);
		GMLib.draw_sprite_ext(Sprite.get("spr_loon_small"), 0, ex1 + 6, wai1 + 7, 1, 1, 0, -1, th.al);

		Obj_show_where showWhere = GMLib.instance(Obj_show_where.class);
		// The marker's scale comes from the Obj_show_where instance, and its alpha is the product
		// of that instance's alph and th.al.
		GMLib.draw_sprite_ext(Sprite.get("spr_show_where"), 0, ex1 + 6, wai1 + 7, showWhere.imgx, showWhere.imgy, 0.0, -1, showWhere.alph * th.al);
	}

	/**
	 * Draws the item and event symbols on the map.
	 * @param th
	 * @param ghug
	 * @param wai
	 */
	public static void map_items(Obj_tele_common th, int ghug, int wai) {
		GMLib.draw_set_alpha(th.al);
		Sprite spr = Sprite.get("spr_map_symbols");
		if(CrazdGlobals.global.get_cornea) {
			// Each symbol is drawn only when its cell's map_c value is not -16777216, the same
			// test that hides a cell in dr_tut_map; positions follow 39 + col*13, 72 + row*11, so
			// (12,15) gives (195,237).
			if(CrazdGlobals.global.map_c.getInt(12, 15)!=-16777216 && !CrazdGlobals.global.life1){
				GMLib.draw_sprite_ext(spr,2,195,237,1,1,0,-1,th.al);
			}if(CrazdGlobals.global.map_c.getInt(34, 25)!=-16777216 && !CrazdGlobals.global.life2){
				GMLib.draw_sprite_ext(spr,2,481,347,1,1,0,-1,th.al);
			}if(CrazdGlobals.global.map_c.getInt(22, 14)!=-16777216 && !CrazdGlobals.global.life3){
				GMLib.draw_sprite_ext(spr,2,325,226,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(31, 22)!=-16777216 && CrazdGlobals.global.vars[5]==0){
				GMLib.draw_sprite_ext(spr,2,442,314,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(27, 25)!=-16777216 && CrazdGlobals.global.vars[20]==0){
				GMLib.draw_sprite_ext(spr,2,390,347,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(40, 18)!=-16777216 && CrazdGlobals.global.vars[35]==0){
				GMLib.draw_sprite_ext(spr,2,559,270,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(34, 23)!=-16777216){
				// Frame 5 when the flag is true, frame 3 when false; the two tests are exclusive,
				// so exactly one is drawn.
				if(CrazdGlobals.global.boss_klyde){GMLib.draw_sprite_ext(spr,5,481,325,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_klyde){GMLib.draw_sprite_ext(spr,3,481,325,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(28, 20)!=-16777216){
				if(CrazdGlobals.global.boss_king){GMLib.draw_sprite_ext(spr,5,403,292,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_king){GMLib.draw_sprite_ext(spr,3,403,292,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(30, 14)!=-16777216){
				if(CrazdGlobals.global.boss_hannah){GMLib.draw_sprite_ext(spr,5,429,226,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_hannah){GMLib.draw_sprite_ext(spr,3,429,226,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(30, 22)!=-16777216){
				if(CrazdGlobals.global.boss_cheese){GMLib.draw_sprite_ext(spr,5,429,314,1,1,0,-1,th.al);}
				if(!CrazdGlobals.global.boss_cheese){GMLib.draw_sprite_ext(spr,3,429,314,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(29, 15)!=-16777216){
				// Only 1 and 2 draw anything; other values of boss_whoa leave the cell empty.
				if(CrazdGlobals.global.boss_whoa==2){GMLib.draw_sprite_ext(spr,5,416,237,1,1,0,-1,th.al);}
				if(CrazdGlobals.global.boss_whoa==1){GMLib.draw_sprite_ext(spr,3,416,237,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(30, 21)!=-16777216){
				if(CrazdGlobals.global.race_man==4){GMLib.draw_sprite_ext(spr,5,429,303,1,1,0,-1,th.al);}
				if(CrazdGlobals.global.race_man!=4){GMLib.draw_sprite_ext(spr,3,429,303,1,1,0,-1,th.al);}
			}
			if(CrazdGlobals.global.map_c.getInt(18, 14)!=-16777216){
				// Only 0 and 1 draw a symbol here and in the blocks below; any other value draws
				// nothing.
				if(CrazdGlobals.global.vars[0]==1){
					GMLib.draw_sprite_ext(spr,5,273,226,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[0]==0){
					GMLib.draw_sprite_ext(spr,3,273,226,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(26, 23)!=-16777216){
				if(CrazdGlobals.global.vars[10]==1){
					GMLib.draw_sprite_ext(spr,5,377,325,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[10]==0){
					GMLib.draw_sprite_ext(spr,3,377,325,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(39, 25)!=-16777216){
				if(CrazdGlobals.global.vars[19]==1){
					GMLib.draw_sprite_ext(spr,5,546,347,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[19]==0){
					GMLib.draw_sprite_ext(spr,3,546,347,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(25, 14)!=-16777216){
				if(CrazdGlobals.global.vars[26]==1){
					GMLib.draw_sprite_ext(spr,5,364,226,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[26]==0){
					GMLib.draw_sprite_ext(spr,3,364,226,1,1,0,-1,th.al);
				}
			}
			// Leading-zero literals like 07, 02, 05 and 06 are octal in Java; they equal their
			// decimal value only because every digit is below 8, so writing 08 or 09 would not
			// compile.
			if(CrazdGlobals.global.map_c.getInt(18, 07)!=-16777216){
				if(CrazdGlobals.global.vars[25]==1){
					GMLib.draw_sprite_ext(spr,5,273,149,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[25]==0){
					GMLib.draw_sprite_ext(spr,3,273,149,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(02, 05)!=-16777216){
				if(CrazdGlobals.global.vars[28]==1){
					GMLib.draw_sprite_ext(spr,5,65,127,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[28]==0){
					GMLib.draw_sprite_ext(spr,3,65,127,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(14, 19)!=-16777216){
				if(CrazdGlobals.global.vars[31]==1){
					GMLib.draw_sprite_ext(spr,5,221,281,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[31]==0){
					GMLib.draw_sprite_ext(spr,3,221,281,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(39, 18)!=-16777216){
				if(CrazdGlobals.global.vars[34]==1){
					GMLib.draw_sprite_ext(spr,5,546,270,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[34]==0){
					GMLib.draw_sprite_ext(spr,3,546,270,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(40, 05)!=-16777216){
				if(CrazdGlobals.global.vars[37]==1){
					GMLib.draw_sprite_ext(spr,5,559,127,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[37]==0){
					GMLib.draw_sprite_ext(spr,3,559,127,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(35, 8)!=-16777216){
				if(CrazdGlobals.global.vars[53]==1){
					GMLib.draw_sprite_ext(spr,5,494,160,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[53]==0){
					GMLib.draw_sprite_ext(spr,3,494,160,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(32, 06)!=-16777216){
				// Any positive value shows frame 5; a negative value draws nothing.
				if(CrazdGlobals.global.vars[54]>0){
					GMLib.draw_sprite_ext(spr,5,455,138,1,1,0,-1,th.al);
				}
				if(CrazdGlobals.global.vars[54]==0){
					GMLib.draw_sprite_ext(spr,3,455,138,1,1,0,-1,th.al);
				}
			}
			if(CrazdGlobals.global.map_c.getInt(19, 14)!=-16777216 && CrazdGlobals.global.race_man==0){
				GMLib.draw_sprite_ext(spr,4,312,303,1,1,0,-1,th.al);
			}
			if(check_final()){
				// Drawn after the vars[54] symbol at the same spot, so it appears on top of it.
				GMLib.draw_sprite_ext(spr,4,455,138,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.vars[57]==6 && CrazdGlobals.global.vars[55]>0){
				// map cell for each value of vars[55]
				int[] cellX = new int[10];
				int[] cellY = new int[10];
				cellX[1]=02;cellY[1]=05;
				cellX[2]=17;cellY[2]=19;
				cellX[3]=27;cellY[3]=19;
				cellX[4]=31;cellY[4]=23;
				cellX[5]=39;cellY[5]=11;
				cellX[6]=22;cellY[6]=24;
				cellX[7]=24;cellY[7]=22;
				cellX[8]=18;cellY[8]=07;
				cellX[9]=32;cellY[9]=06;
				// vars[55] must be 1 to 9 here: the guard excludes 0 and below, and a value above
				// 9 throws ArrayIndexOutOfBoundsException.
				int iz3 = cellX[CrazdGlobals.global.vars[55]];
				int xx2 = cellY[CrazdGlobals.global.vars[55]];
				// Uses the same cell-to-pixel rule as every hard-coded symbol position in this
				// method, x = 39 + col*13 and y = 72 + row*11, e.g. cell (2,5) gives (65,127).
				int wgs = 39+(iz3*13);
				int wts = 72+(xx2*11);
				if(CrazdGlobals.global.map_c.getInt(19, 14)!=-16777216){
					GMLib.draw_sprite_ext(spr,4,wgs,wts,1,1,0,-1,th.al);
				}
			}
			int it5=0;
			// Counts only entries equal to 1 among the first five; a single one is enough to show
			// the symbol.
			for(int q = 0;q<5;q++){
				if(CrazdGlobals.global.orb[q]==1){
					it5++;
				}
			}
			if(CrazdGlobals.global.map_c.getInt(19, 14)!=-16777216 && it5!=0){
				GMLib.draw_sprite_ext(spr,4,286,226,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(15, 16)!=-16777216 && !CrazdGlobals.global.run1){
				GMLib.draw_sprite_ext(spr,1,234,248,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(15, 14)!=-16777216 && !CrazdGlobals.global.run2){
				GMLib.draw_sprite_ext(spr,1,234,226,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(20, 20)!=-16777216 && !CrazdGlobals.global.run3){
				GMLib.draw_sprite_ext(spr,1,299,292,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(20, 24)!=-16777216 && !CrazdGlobals.global.run4){
				GMLib.draw_sprite_ext(spr,1,299,336,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(17, 16)!=-16777216 && !CrazdGlobals.global.run5){
				GMLib.draw_sprite_ext(spr,1,260,248,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(19, 16)!=-16777216 && !CrazdGlobals.global.run6){
				GMLib.draw_sprite_ext(spr,1,286,248,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(19, 17)!=-16777216 && !CrazdGlobals.global.jump1){
				GMLib.draw_sprite_ext(spr,0,286,259,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(22, 19)!=-16777216 && !CrazdGlobals.global.jump2){
				GMLib.draw_sprite_ext(spr,0,325,281,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(21, 24)!=-16777216 && !CrazdGlobals.global.jump3){
				GMLib.draw_sprite_ext(spr,0,312,336,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(39, 24)!=-16777216 && !CrazdGlobals.global.jump4){
				GMLib.draw_sprite_ext(spr,0,546,336,1,1,0,-1,th.al);
			}
			if(CrazdGlobals.global.map_c.getInt(28, 18)!=-16777216 && !CrazdGlobals.global.jump5){
				GMLib.draw_sprite_ext(spr,0,403,270,1,1,0,-1,th.al);
			}
		}
		// Outside the get_cornea block, so this symbol can appear even when get_cornea is false.
		if(CrazdGlobals.global.get_choco && !CrazdGlobals.global.down_pressed && CrazdGlobals.global.map_c.getInt(19, 16)!=-16777216){
			GMLib.draw_sprite_ext(spr,4,286,248,1,1,0,-1,th.al);
		}
	}
}
