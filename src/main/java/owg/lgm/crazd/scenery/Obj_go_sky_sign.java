/*
 * A pulsing direction sign: an arrow rotated according to the room ID, with an unrotated sign
 * drawn over it, both sharing one fading alpha. The sign exists only while orb[3] is nonzero and
 * orb[4] is not positive. step drives image_alpha up to 1 and back to 0 in a loop, and render
 * draws both sprites with that alpha and the shared image_index.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_16_14#1","rm_14_15#1","rm_12_16#1","rm_12_15#1","rm_19_14#2",})
public class Obj_go_sky_sign extends Entity{
	// 1 while alpha climbs toward 1, and 2 while it falls toward 0.
	int dir;
	Sprite spr_go_arrow = Sprite.get("spr_go_arrow");
	Sprite spr_go_sign = Sprite.get("spr_go_sign");
	
	public Obj_go_sky_sign(
			double x,
			double y
			) {
		super(x, y, 0, false, true, false, "spr_go_sign", null);
	}
	protected Obj_go_sky_sign(
			double x,
			double y,
			int depth,
			boolean visible,
			boolean active,
			boolean persistent,
			String sprite,
			String mask
			) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		if(hasCCId("rm_16_14#1")) this.image_angle = 180;
		else if(hasCCId("rm_14_15#1")) this.image_angle = 180;
		else if(hasCCId("rm_12_16#1")) this.image_angle = 270;
		else if(hasCCId("rm_12_15#1")) this.image_angle = 270;
		else if(hasCCId("rm_19_14#2")) this.image_angle = 180;


		if(CrazdGlobals.global.orb[3] == 0 || CrazdGlobals.global.orb[4] > 0) this.destroy();

		image_alpha = 0;
		dir = 1;
		image_speed = .245;
	}

	@Override
	public void step() {
		if(dir == 1){
			image_alpha = CrazdScripts.aprch(image_alpha, .1, 1);
			if(image_alpha >= 1){
				image_alpha = 1;
				dir = 2;
			} 
		}

		// This is not an else, so on the step where dir flips to 2 this block runs too and alpha
		// starts falling at once. A flip back to 1 here waits until the next step.
		if(dir == 2){
			image_alpha = CrazdScripts.aprch(image_alpha, .1, 0);
			if(image_alpha <= 0){
				image_alpha = 0;
				dir = 1;
			} 
		}
	}

	@Override
	public void render() {
		// Only the arrow uses image_angle; the sign drawn after it stays at angle 0, so its face
		// is upright and it covers the arrow.
		GMLib.draw_sprite_ext(spr_go_arrow, image_index, x, y, 1, 1, image_angle, -1, image_alpha);
		GMLib.draw_sprite_ext(spr_go_sign, image_index, x, y, 1, 1, 0, -1, image_alpha);

	}

	

	
}
