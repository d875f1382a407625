/*
 * A solid block showing frame 3 of spr_endstatue_items, passed to crazify at short random
 * intervals. Each step it copies the image properties into the saved fields, then resets scale and
 * angle. render draws only that saved copy.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_pea_block extends Entity {
	int frameCounter;
	int frameInterval;
	Sprite savedSprite;
	int savedBlend;
	double savedAlpha;
	double savedImageIndex;
	double savedXscale;
	double savedYscale;
	double savedAngle;

	public Obj_pea_block(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, true, "spr_endstatue_items", "spr_pea_mask");
	}

	protected Obj_pea_block(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent, String sprite, String mask) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		image_single(3);
		frameCounter = 0;
		// The interval is 2 to 5 steps; with 2, crazify runs on every second step.
		frameInterval = GMLib.floor(GMLib.random(4)) + 2;
		// Filled here so render has values before the first step.
		savedXscale = image_xscale;
		savedYscale = image_yscale;
		savedAngle = image_angle;
		savedBlend = image_blend;
		savedAlpha = image_alpha;
		savedSprite = sprite;
		savedImageIndex = image_index;

	}

	@Override
	public void step() {
		// Pre-increment: with the counter at 0 and an interval of 3, the call happens on the third
		// step.
		if (++frameCounter >= frameInterval) {
			frameCounter = 0;
			frameInterval = GMLib.floor(GMLib.random(4)) + 2;
			CrazdScripts.crazify(this);
		}
		savedXscale = image_xscale;
		savedYscale = image_yscale;
		savedAngle = image_angle;
		savedBlend = image_blend;
		savedAlpha = image_alpha;
		savedSprite = sprite;
		savedImageIndex = image_index;
		// The reset comes after the copy, so scale and angle changes show in drawing, while each
		// step starts the instance from scale 1 and angle 0.
		image_xscale = 1;
		image_yscale = 1;
		image_angle = 0;
	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(savedSprite, savedImageIndex, x, y, savedXscale, savedYscale, savedAngle, savedBlend, savedAlpha);
	}

}
