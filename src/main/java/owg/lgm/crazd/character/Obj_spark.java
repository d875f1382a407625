package owg.lgm.crazd.character;

import static owg.lgm.GMLib.*;

import owg.lgm.Entity;

/**
 * Fades in over 4 steps (0.295*4 = 1.18, clamped to 1), holds for 15 steps, then fades out over 4
 * steps (1-0.305*4 < 0) and is destroyed.
 */
public class Obj_spark extends Entity {
	int dor; /*  pattern of reduction and increase, 0 for increase, 1 for full viz, 2 for reduction  */
	int tim; /*  for timing the full first graphic  */
	
	public Obj_spark(final double x, final double y) {
		super(x, y, 0, false, true, false, "spr_shiggery", null);
	}

	protected Obj_spark(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		image_single(choose(0,1,2,3,4));
		image_alpha = 0;
		image_angle = random(360);
		dor = 0;
		tim = 0;
	}

	@Override
	public void step() {
		/*  follow main character  */
		
		var character = instance(Obj_cha.class);
		x = character.x;
		y = character.y;
		// Copies the player's visibility, so the spark shows and hides with it.
		visible = character.visible;
		
		/*  case where the alpha is increasing  */
		
		if (dor==0&&image_alpha<1)
			image_alpha = image_alpha+0.295;
		if (dor==0&&image_alpha>=1.0) {
			/*  full viz case  */
			
			image_alpha = 1;
			dor = 1;
		}
		
		if (dor==1)
			tim++;
		if (dor==1&&tim>=15) {
			/*  toggle alpha-decreasing  */
			
			tim = 0;
			dor = 2;
		}
		if (dor==2&&image_alpha>0) image_alpha -= 0.305;
		
		if (image_alpha<=0&&dor==2)
			destroy();
	}
}
