/*
 * A launcher placed in rooms by id. createEvent picks a launch angle, a speed and a per-step turn
 * rate from whichever listed id the instance carries, and it may remove the instance at higher
 * levels. When an Obj_cha overlaps the arrow while it is idle, handleCollisions snaps the
 * character to the arrow, sends it along ang at spd and starts a pulse. step then runs that pulse
 * through the shared grow and scale fields, and turns the arrow by rot only while idle. render
 * draws the arrow at the current scale and angle, with a gold outline and random coloured
 * flickers.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

/**
 * createEvent tests the ids in this list. An instance that matches none of its branches keeps ang,
 * spd and rot at their default 0.
 */
@CCHandled({
	 "rm_31_13#1",
	 "rm_28_12#1",
	 "rm_28_11#1",
	 "rm_28_11#2",
	 "rm_28_11#3",
	 "rm_28_11#4",
	 "rm_28_11#5",
	 "rm_28_11#6",
	 "rm_32_9#1",
	 "rm_32_9#2",
	 "rm_32_7#2",
	 "rm_4_6#1",
	 "rm_5_6#1",
	 "rm_5_6#2",
	 "rm_5_6#3",
	 "rm_6_6#1",
	 "rm_6_6#2",
	 "rm_6_6#3",
	 "rm_6_6#4",
	 "rm_6_6#5",
	 "rm_6_6#6",
	 "rm_6_6#7",
	 "rm_6_6#8",
	 "rm_5_5#1",
	 "rm_5_5#2",
	 "rm_4_5#1",
	 "rm_4_5#2",
	 "rm_4_5#3",
	 "rm_4_5#4",
	 "rm_4_5#5",
	 "rm_4_5#6",
	 "rm_3_5#1",
	 "rm_3_5#2",
	 "rm_3_5#3",
	 "rm_3_5#4",
	 "rm_3_5#5",
	 "rm_3_5#6",
	 "rm_3_5#7",
	 "rm_3_5#8",
	 "rm_3_5#9",
	 "rm_3_5#10",
	 "rm_3_5#11",
	 "rm_3_5#12",
	 "rm_34_15#1",
	 "rm_15_19#2",
	 "rm_15_19#3",
	 "rm_15_20#2",
	 "rm_15_20#3",
	 "rm_15_20#4",
	 "rm_15_20#5",
	 "rm_15_20#6",
	 "rm_15_21#1",
	 "rm_15_21#2",
	 "rm_40_18#11",
	 "rm_40_17#15",
	 "rm_40_16#1",
	 "rm_40_16#2",
	 "rm_40_16#3",
	 "rm_40_16#4",
	 "rm_40_16#5",
	 "rm_40_16#6",
	 "rm_40_16#7",
	 "rm_40_16#8",
	 "rm_40_15#1",
	 "rm_40_15#2",
	 "rm_40_15#3",
	 "rm_40_15#4",
	 "rm_40_15#5",
	 "rm_40_15#6",
	 "rm_40_15#7",
	 "rm_40_15#8",
	 "rm_40_14#1",
	 "rm_40_13#1",
	 "rm_40_13#2",
	 "rm_40_13#3",
	 "rm_40_13#4",
	 "rm_40_13#5",
	 "rm_40_12#1",
	 "rm_40_11#1",
	 "rm_40_11#2",
	 "rm_40_10#1",
	 "rm_40_9#1",
	 "rm_40_9#2",
	 "rm_40_9#3",
	 "rm_40_8#1",
	 "rm_40_8#2",
	 "rm_40_8#3",
	 "rm_40_8#4",
	 "rm_40_7#1",
	 "rm_40_6#1",
	 "rm_40_6#2",
	 "rm_40_6#3",
	 "rm_39_21#1",
	 "rm_29_23#1",
	 "rm_29_22#1",
	 "rm_39_12#1",
	 "rm_39_11#2",
	 "rm_35_24#2",
})
public class Obj_bounce_arrow extends Entity implements Collider {
	// Default placement is depth 0, not solid, visible and not persistent, using sprite
	// spr_arrow_dude and no separate mask.
	public Obj_bounce_arrow(double x0, double y0) {
		super(x0, y0, 0, false, true, false, "spr_arrow_dude", null);
	}
	
	// Passes every setting through unchanged, so a subclass can choose its own depth, flags,
	// sprite and mask.
	protected Obj_bounce_arrow(double x0, double y0, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x0, y0, depth, solid, visible, persistent, spriteName, maskName);
	}
	
	// ang is the launch and drawing angle in degrees, spd is the speed handed to the character,
	// and rot is the number of degrees added to ang on each idle step. createEvent sets all three
	// once.
	double ang, spd, rot;
	@Override
	public void createEvent() {
		// Only the first branch whose id the instance has runs. Most branches give a fixed angle
		// of 0, 90, 180 or 270 and a speed from 16 to 22.
		if (hasCCId("rm_31_13#1")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_28_12#1")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_28_11#1")) {
			ang = 0;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_28_11#2")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_28_11#3")) {
			ang = 180;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_28_11#4")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_28_11#5")) {
			ang = 0;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_28_11#6")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_32_9#1")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_32_9#2")) {
			ang = 180;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_32_7#2")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_4_6#1")) {
			ang = 15;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_5_6#1")) {
			ang = 0;
			spd = 16;
			rot = 0;
			// Shifts the spawn y by 24 for this id only. The shift is applied once, before any
			// step runs.
			y += 24;
		}else if (hasCCId("rm_5_6#2")) {
			ang = 270;
			spd = 22;
			rot = 0;
			y += 24;
		}else if (hasCCId("rm_5_6#3")) {
			ang = 0;
			spd = 20;
			rot = 0;
			y += 16;
		}else if (hasCCId("rm_6_6#1")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_6_6#2")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_6_6#3")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_6_6#4")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_6_6#5")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_6_6#6")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_6_6#7")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_6_6#8")) {
			ang = 90;
			spd = 22;
			rot = 0;
		}else if (hasCCId("rm_5_5#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_5_5#2")) {
			ang = 270;
			spd = 16;
			// A nonzero rot makes this arrow spin 3 degrees per idle step, which is a full turn
			// every 120 steps.
			rot = 3;
		}else if (hasCCId("rm_4_5#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_4_5#2")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_4_5#3")) {
			ang = 270;
			spd = 16;
			rot = 0;
			// These arrows exist only while the global level is 0. At any higher level the
			// instance is removed right away, and grow and scale are never set.
			if (CrazdGlobals.global.level > 0) {
				destroy();
				return;
			}
		}else if (hasCCId("rm_4_5#4")) {
			ang = 270;
			spd = 16;
			rot = 0;
			if (CrazdGlobals.global.level > 0) {
				destroy();
				return;
			}
		}else if (hasCCId("rm_4_5#5")) {
			ang = 0;
			spd = 16;
			rot = 0;
			if (CrazdGlobals.global.level > 0) {
				destroy();
				return;
			}
		}else if (hasCCId("rm_4_5#6")) {
			ang = 180;
			spd = 16;
			rot = 0;
			if (CrazdGlobals.global.level > 0) {
				destroy();
				return;
			}
		}else if (hasCCId("rm_3_5#1")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#2")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#3")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#4")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#5")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#6")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#7")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#8")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#9")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#10")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#11")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_3_5#12")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_34_15#1")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}else if (hasCCId("rm_15_19#2")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_15_19#3")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_15_20#2")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_15_20#3")) {
			// Aims at a fixed room point from the arrow's spawn position, as do the other
			// point_direction branches. The angle is computed once here and does not follow later
			// moves.
			ang = GMLib.point_direction(x, y, 288, 208);
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_15_20#4")) {
			ang = 0;
			spd = 16;
			rot = 3;
		}else if (hasCCId("rm_15_20#5")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_15_20#6")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_15_21#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_15_21#2")) {
			ang = 0;
			spd = 16;
			rot = 3;
		}else if (hasCCId("rm_40_18#11")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_17#15")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#2")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#3")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#4")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#5")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#6")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#7")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_16#8")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#2")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#3")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#4")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#5")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#6")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#7")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_15#8")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_14#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_13#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_13#2")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_13#3")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_13#4")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_13#5")) {
			ang = 90;
			spd = 19;
			rot = 0;
		}else if (hasCCId("rm_40_12#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_11#1")) {
			ang = 180;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_11#2")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_10#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_9#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_9#2")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_9#3")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_8#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_8#2")) {
			ang = GMLib.point_direction(x, y, 272, 352);
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_8#3")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_8#4")) {
			ang = GMLib.point_direction(x, y, 240, 112);
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_7#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_6#1")) {
			ang = 0;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_6#2")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_40_6#3")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_39_21#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_29_23#1")) {
			ang = 90;
			spd = 20;
			rot = 0;
		}else if (hasCCId("rm_29_22#1")) {
			ang = GMLib.point_direction(x, y, 32, 416);
			spd = 20;
			rot = 0;
		}else if (hasCCId("rm_39_12#1")) {
			ang = 90;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_39_11#2")) {
			ang = 270;
			spd = 16;
			rot = 0;
		}else if (hasCCId("rm_35_24#2")) {
			ang = 90;
			spd = 18;
			rot = 0;
		}
		
		// Starts idle at normal size. Both step and handleCollisions need grow to be 0 before the
		// arrow will turn or accept a character.
		grow = 0;
		scale = 1;
	}
	
	// grow is a three-state pulse: 0 is idle, 1 is swelling and 2 is shrinking back. scale is the
	// size factor that render applies to the halo.
	int grow;
	double scale;
	@Override
	public void step() {
		// Rotation runs first and only when idle, so the step that returns grow to 0 does not turn
		// the arrow yet.
		if (grow == 0) {
			ang += rot;
			// Keeps ang within 0 to 360 after each turn. With rot 3, an angle of 359 becomes 362
			// and then 2.
			if (ang > 360) ang -= 360;
			if (ang < 0) ang += 360;
		}
		// Swells by 0.25 per step: 1.25, 1.5, 1.75, then 2.0, which is clamped to 1.8. grow
		// switches to 2 in that same step.
		if (grow == 1) {
			if (scale < 1.8) {
				scale += 0.25;
			}
			if (scale >= 1.8) {
				scale = 1.8;
				grow = 2;
			}
		}
		// This is not an else branch, so shrinking starts in the step that reached 1.8 and gives
		// 1.675. scale then drops 0.125 per step until 0.925 is clamped to 1, ten steps after
		// launch in all.
		if (grow == 2) {
			if (scale > 1) {
				scale -= 0.125;
			}
			if (scale <= 1) {
				scale = 1;
				grow = 0;
			}
		}
	}
	
	@Override
	public void render() {
		// -256 is opaque yellow (ARGB)
		int c = -256;
		// c is c_sky merged with yellow at weight 0.1, and it seeds the drifting flicker colour
		// below. c2 uses weight 0.25 and tints the halo.
		c = GMLib.merge_color(CrazdConstants.c_sky, c, 0.1);
		int c2 = GMLib.merge_color(CrazdConstants.c_sky, -256, 0.25);
		// The halo is the arrow at 1.2 times the pulse scale, so 1.2 when idle and up to 2.16 at
		// the peak, drawn at alpha 0.8.
		GMLib.draw_sprite_ext(sprite, 0, x, y, scale*1.2, scale*1.2, ang, c2, 0.8);
		
		// These four gold copies form an outline. Each copy is shifted on one axis only, by the x
		// or y part of a length-4 step along ang.
		GMLib.draw_sprite_ext(sprite, 0, x+GMLib.lengthdir_x(-4, ang), y, 1, 1, ang, CrazdConstants.c_gold, 1);
		GMLib.draw_sprite_ext(sprite, 0, x+GMLib.lengthdir_x(4, ang), y, 1, 1, ang, CrazdConstants.c_gold, 1);
		GMLib.draw_sprite_ext(sprite, 0, x, y+GMLib.lengthdir_y(4, ang), 1, 1, ang, CrazdConstants.c_gold, 1);
		GMLib.draw_sprite_ext(sprite, 0, x, y+GMLib.lengthdir_y(-4, ang), 1, 1, ang, CrazdConstants.c_gold, 1);
		// -16777216 is opaque black (ARGB)
		GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, ang, -16777216, 1);
		
		// Four flicker copies are drawn per frame, and each one nudges c 10 percent toward a
		// random colour. The tint carries over between iterations but restarts from the seed on
		// every render. Offsets run from -15 to 15 on each axis, angle jitter from -9 to 9
		// degrees, and the image frame from 1 to 5, all at alpha 0.15.
		for (int i = 0; i < 4; i++) {
			c = GMLib.merge_color(c, CrazdScripts.randcol(), 0.1);
			int xx = GMLib.floor(GMLib.random(16));
			int yy = GMLib.floor(GMLib.random(16));
			xx *= GMLib.choose(-1, 1);
			yy *= GMLib.choose(-1, 1);
			int aa = GMLib.floor(GMLib.random(10))*GMLib.choose(-1, 1);
			GMLib.draw_sprite_ext(sprite, GMLib.floor(GMLib.random(5))+1, x+xx, y+yy, 1, 1, ang+aa, c, 0.15);
		}
		
	}
	
	@Override
	public void handleCollisions() {
		// Every overlapping character is checked, but only the first one met while idle is
		// launched, because grow becomes 1 at once. Further contacts are ignored until the pulse
		// ends ten steps later.
		for (Obj_cha cha : getCollisions(Obj_cha.class)) {
			if (grow == 0) {
				grow = 1;
				GMLib.sound_play("snd_launch");
				// Snapping the character to the arrow's position makes every launch start from the
				// same point, whatever the contact offset.
				cha.x = x;
				cha.y = y;
				// The character takes the arrow's current angle, so a spinning arrow launches it
				// in whichever direction the arrow points at the moment of contact.
				cha.setDirSp(ang, spd);
				cha.bnc = true;
				cha.alarm[10] = 30;
			}
			
			// Stops the loop if this arrow was disposed during it, which also skips the base
			// collision handling.
			if (isDisposed()) return;
		}
		
		super.handleCollisions();
	}
}
