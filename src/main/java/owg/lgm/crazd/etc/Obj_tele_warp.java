/*
 * Places a tinted, animated warp portal whose destination depends on which CC id the instance
 * carries, and sends the character there on contact. createEvent spawns a companion Obj_buthol and
 * sets the target cell (a0, a1), room a2, tint a3 and arrival point (a4, a5) for that id. Some ids
 * destroy the warp when a global progress check fails. step drives the fade-in, rotation and
 * pulsing radius that render reads each frame, and handleCollisions passes the chosen target to
 * CrazdScripts.warp. Alarm 0 fires one step after creation, sets start and deactivates the
 * instance unless dar is true.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;
import owg.util.math.IntDiv;

@CCHandled({
	"rm_15_15#2",
	"rm_15_15#3",
	"rm_12_16#3",
	"rm_24_15#1",
	"rm_26_14#4",
	"rm_28_14#4",
	"rm_29_13#4",
	"rm_28_10#4",
	"rm_31_10#4",
	"rm_16_16#1",
	"rm_18_17#4",
	"rm_34_23#3",
	"rm_34_22#2",
	"rm_26_25#2",
	"rm_6_25#1",
	"rm_32_15#1",
	"rm_12_13#2",
	"rm_14_19#1",
	"rm_36_21#1",
	"rm_38_19#2"
})
public class Obj_tele_warp extends Entity implements Collider{
	
	public Obj_tele_warp(double x, double y){
		super(x, y, -8, false, true, false, "spr_warp_mask", "spr_warp_mask");
	}
	
	protected Obj_tele_warp(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String mask) {
		super(x, y, depth, persistent, visible, solid, sprite, mask);
	}

	/** Tint color of the warp */
	public int a3;
	/** Name of the target room */
	public String a2;
	/** Target x position in the target room */
	public int a4;
	/** Target y position in the target room */
	public int a5;
	// When false, alarm 0 and every later step deactivate the instance, so only warps with dar set
	// stay active after their first alarm.
	public boolean dar = false;
	/** Target room cell x */
	public int a0;
	/** Target room cell y */
	public int a1;
	// Per-orbiter colors from CrazdScripts.randcol and blend amounts from GMLib.random(0.1), both
	// sized avg in createEvent.
	int[] merge;
	double[] meamt;
	// Number of orbiting sprites, floor((a0 + a1) / 2); render also reads merge[1], so it must be
	// at least 2.
	int avg;
	Sprite s_t;
	Sprite s_m;
	double alph;
	double ang;
	public Obj_buthol buts;
	// Orbit radius: it rises 1 per step from 54 to 80 while dir is false, then sinks 0.1 per step
	// back to 54, so one cycle takes 26 + 260 steps.
	double pos;
	boolean dir;
	boolean start;
	public void createEvent(){
		// The companion takes this warp's tint at the end of createEvent or in destroyEvent; some
		// branches destroy it outright.
		buts = GMLib.instance_create(x, y, Obj_buthol.class);
		if(hasCCId("rm_15_15#2")){
			a0 = 12;
			a1 = 13;
			a2 = "rm_12_13";
			a3 = CrazdConstants.c_limbo;
			a4 = 112;
			a5 = 432;
			// An early return leaves the companion alive, and destroyEvent still gives it the tint
			// set just above.
			if(CrazdGlobals.global.vars[10] == 0){
				destroy();			
				return;
			}
			dar = true;
		} else if(hasCCId("rm_15_15#3")){
			destroy();
			buts.destroy();
			return;
		} else if(hasCCId("rm_12_16#3")){
			a0 = 6;
			a1 = 7;
			a2 = "rm_6_7";
			a3 = CrazdConstants.c_sky;
			a4 = 320;
			a5 = 64;
			if(CrazdGlobals.global.orb[3] == 0){
				destroy();			
				return;
			}
			dar = true;
		} else if(hasCCId("rm_24_15#1")){
			a0 = 27;
			a1 = 20;
			a2 = "rm_27_20";
			a3 = CrazdConstants.c_jungle;
			a4 = 224;
			a5 = 160;
			dar = true;
		} else if(hasCCId("rm_26_14#4")){
			a0 = 32;
			a1 = 20;
			a2 = "rm_32_20";
			a3 = CrazdConstants.c_fun;
			a4 = 192;
			a5 = 208;
		} else if(hasCCId("rm_28_14#4")){
			a0 = 23;
			a1 = 17;
			a2 = "rm_23_17";
			a3 = -8388480;
			a4 = 320;
			a5 = 240;
		} else if(hasCCId("rm_29_13#4")){
			a0 = 28;
			a1 = 23;
			a2 = "rm_28_23";
			a3 = CrazdConstants.c_mail;
			a4 = 112;
			a5 = 288;
		} else if(hasCCId("rm_28_10#4")){
			a0 = 17;
			a1 = 19;
			a2 = "rm_17_19";
			a3 = CrazdConstants.c_pea;
			a4 = 528;
			a5 = 96;
		} else if(hasCCId("rm_31_10#4")){
			a0 = 32;
			a1 = 12;
			a2 = "rm_32_12";
			a3 = CrazdConstants.c_star;
			a4 = 288;
			a5 = 128;
		} else if(hasCCId("rm_16_16#1")){
			a0 = 3;
			a1 = 25;
			a2 = "rm_3_25";
			a3 = CrazdConstants.c_tut;
			a4 = 304;
			a5 = 224;
			buts.destroy();
			// Kept only while boss_king is set and s_play is at most 600; the companion is removed
			// either way.
			if(!CrazdGlobals.global.boss_king || CrazdGlobals.global.s_play > 10*60){
				destroy();			
				return;
			}
		} else if(hasCCId("rm_18_17#4")){
			a0 = 15;
			a1 = 23;
			a2 = "rm_15_23";
			a3 = CrazdConstants.c_fridge;
			a4 = 496;
			a5 = 304;
			if(CrazdGlobals.global.vars[10] == 0){
				destroy();			
				return;
			}
			dar = true;
		} else if(hasCCId("rm_34_23#3")){
			// Stays active only after get_choco and before get_micro; once get_micro is set the
			// companion goes, though the warp itself remains.
			dar = CrazdGlobals.global.get_choco && !CrazdGlobals.global.get_micro;
			a0 = 17;
			a1 = 16;
			a2 = "rm_17_16";
			a3 = CrazdConstants.c_grass;
			a4 = 304;
			a5 = 224;
			if(CrazdGlobals.global.get_micro){
				buts.destroy();
			}
		} else if(hasCCId("rm_34_22#2")){
			a0 = 19;
			a1 = 13;
			a2 = "rm_19_13";
			a3 = CrazdConstants.c_asylum;
			a4 = 80;
			a5 = 272;
			// vars[54] == 1 swaps the destination, but vars[0] == 0 still removes the warp
			// whichever destination was chosen.
			if(CrazdGlobals.global.vars[54] == 1){
				a0 = 31;
				a1 = 14;
				a2 = "rm_31_14";
				a3 = CrazdConstants.c_milk;
				a4 = 192;
				a5 = 64;
			}
			if(CrazdGlobals.global.vars[0] == 0){
				destroy();			
				return;
			}
			dar = true;
		} else if(hasCCId("rm_26_25#2")){
			dar = true;
			a0 = 26;
			a1 = 25;
			a2 = "rm_26_25";
			a3 = -16744448;
			a4 = 592;
			a5 = 112;
		} else if(hasCCId("rm_6_25#1")){
			dar = true;
			a0 = 15;
			a1 = 15;
			a2 = "rm_menu";
			a3 = -16777216;
			a4 = 320;
			a5 = 240;
		} else if(hasCCId("rm_32_15#1")){
			dar = true;
			a0 = 32;
			a1 = 19;
			a2 = "rm_32_19";
			a3 = CrazdConstants.c_water;
			a4 = 144;
			a5 = 208;
		} else if(hasCCId("rm_12_13#2")){
			a0 = 32;
			a1 = 14;
			a2 = "rm_32_14";
			a3 = -65536;
			a4 = 320;
			a5 = 64;
			if(CrazdScripts.calc_coins_2() < 350){
				destroy();			
				return;
			}
			dar = true;
		} else if(hasCCId("rm_14_19#1")){
			a0 = 32;
			a1 = 18;
			a2 = "rm_32_18";
			a3 = CrazdConstants.c_garden;
			a4 = 132;
			a5 = 118;
			// This warp and the rm_36_21#1 one share a destination and are gated in opposite ways
			// on vars[54]: this one needs it at 0 and vars[26] nonzero, the other needs it
			// nonzero.
			if(CrazdGlobals.global.vars[54] > 0){
				buts.destroy();
			}
			if(CrazdGlobals.global.vars[26] == 0 || CrazdGlobals.global.vars[54] > 0){
				destroy();			
				return;
			}
			dar = true;
		} else if(hasCCId("rm_36_21#1")){
			a0 = 32;
			a1 = 18;
			a2 = "rm_32_18";
			a3 = CrazdConstants.c_garden;
			a4 = 132;
			a5 = 118;
			if(CrazdGlobals.global.vars[54] == 0){
				destroy();			
				return;
			}
			dar = true;
		} else if(hasCCId("rm_38_19#2")){
			a0 = 22;
			a1 = 22;
			a2 = "rm_22_22";
			a3 = CrazdConstants.c_hippie;
			a4 = 64;
			a5 = 64;
			if(CrazdGlobals.global.vars[54] == 0){
				destroy();			
				return;
			}
			dar = true;
		}
		buts.image_blend = a3;
		start = false;
		alph = 0;
		ang = 0;
		s_m = Sprite.get("spr_tele_warp_circ");
		s_t = Sprite.get("spr_teleport_warp");
		pos = 54;
		dir = false;
		// For example, rm_15_15#2 gives (12 + 13) / 2, which floors to 12 orbiters spaced 30
		// degrees apart in render.
		avg = IntDiv.floorDiv(a0 + a1, 2);
		merge = new int[avg];
		meamt = new double[avg];
		for(int i = 0; i < avg; i++){
			merge[i] = CrazdScripts.randcol();
			meamt[i] = GMLib.random(0.1);
		}
		alarm[0] = 1;
		
		// Records the current stage cell in the global warpszz grid with the value 1.0.
		CrazdGlobals.global.warpszz.set(
			CrazdGlobals.global.stage_x,
			CrazdGlobals.global.stage_y,
			1.0
		);
	}
	// Re-applies the tint so the companion carries a3 even when createEvent returned before its
	// own assignment.
	@Override
	public void destroyEvent(){
		buts.image_blend = a3;
	}
	public void step(){
		if(start && !dar){
			GMLib.instance_deactivate_object(this);
		}
		// Fades in by 0.2 per step and reaches 1 after about five steps; the clamp absorbs
		// floating-point overshoot.
		if(alph < 1){
			alph += 0.2;
		}
		if(alph > 1){
			alph = 1;
		}
		ang += 2;
		if(ang >= 360){
			ang -= 360;
		}
		if(!dir){
			if(pos < 80){
				pos += 1;
			}
			if(pos >= 80){
				pos = 80;
				dir = true;
			}
		}
		if(dir){
			if(pos > 54){
				pos -= 0.1;
			}
			if(pos <= 54){
				pos = 54;
				dir = false;
			}
		}
	}
	public void render(){
		// Scale is (pos + 10) / 80 capped at 1, so pos 54 gives 0.8 and any pos from 70 up gives
		// full size.
		double num = pos;
		num += 10;
		if(num > 80){
			num = 80;
		}
		// Three concentric circles, each 0.2 larger and fainter than the last, alternate rotation
		// direction; the outer two blend a3 toward merge[1].
		GMLib.draw_sprite_ext(s_m, 0, x, y, num/80, num/80, -ang, a3, alph*0.75);
		GMLib.draw_sprite_ext(s_m, 0, x, y, num/80 + 0.2, num/80 + 0.2, ang, GMLib.merge_color(a3, merge[1], meamt[1]), alph*0.15);
		GMLib.draw_sprite_ext(s_m, 0, x, y, num/80 + 0.4, num/80 + 0.4, -ang, GMLib.merge_color(a3, merge[1], meamt[1]+0.2), alph*0.05);
		double beg = 360;
		beg /= avg;
		for(int i = 0; i < avg; i++){
			double sep = i;
			sep *= beg;
			// Orbiter i sits at radius pos and angle ang + i * 360 / avg, tinted from the current
			// stage's rm_col blended toward merge[i] by meamt[i]; two larger, fainter halo copies
			// blend further, by +0.2 and +0.4.
			GMLib.draw_sprite_ext(s_t, 0, x + GMLib.lengthdir_x(pos, ang + sep), y + GMLib.lengthdir_y(pos, ang + sep), 1, 1, 0, GMLib.merge_color(CrazdScripts.rm_col(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y), merge[i], meamt[i]), alph*0.75);
			GMLib.draw_sprite_ext(s_t, 0, x + GMLib.lengthdir_x(pos, ang + sep), y + GMLib.lengthdir_y(pos, ang + sep), 1.2, 1.2, 0, GMLib.merge_color(CrazdScripts.rm_col(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y), merge[i], meamt[i]+0.2), alph*0.15);
			GMLib.draw_sprite_ext(s_t, 0, x + GMLib.lengthdir_x(pos, ang + sep), y + GMLib.lengthdir_y(pos, ang + sep), 1.4, 1.4, 0, GMLib.merge_color(CrazdScripts.rm_col(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y), merge[i], meamt[i]+0.4), alph*0.05);
		}
	}
	public void alarmTriggered(int num){
		if(num == 0){
			if(!dar){
				GMLib.instance_deactivate_object(this);
			}
			start = true;
		} else {
			super.alarmTriggered(num);
		}
	}
	
	@Override
	public void handleCollisions(){
		// Warps once per touching character; the isDisposed check ends the loop once the warp call
		// has disposed this instance, which skips any later characters and the super call.
		for(Obj_cha x: getCollisions(Obj_cha.class)){
			CrazdScripts.warp(a0, a1, a2, a4, a5);
			if(isDisposed()) return;
		}
		super.handleCollisions();
	}
}
