/*
 * Draws one floating boss figure that fades in, follows the float path and shows two
 * counter-rotating glow overlays. The glow is tinted toward a colour chosen each step from the
 * Obj_jobro_overlook instance's jo2_col. Step picks that target colour and eases the glow toward
 * it, render advances the spin angle and draws the body plus both overlays, and alarm 0 puts the
 * main sprite back.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdPaths;

public class Obj_jo2 extends Entity {
	
	
	int col_in;
	int glowColor, targetColor;
	Sprite mainSprite;
	Sprite hitSprite;
	double ang;
	Sprite spr_joshine = Sprite.get("spr_joshine");
	
	
	public Obj_jo2(double x, double y) {
		super(x, y, -1, false, true, false, "spr_jobro2", "spr_jo_mask");
	}

	protected Obj_jo2(double x, double y, int depth, boolean visible, boolean persistent, boolean global,
			String sprite, String maskSprite) {
		super(x, y, depth, visible, persistent, global, sprite, maskSprite);
	}

	@Override
	public void createEvent() {
		this.image_alpha = 0;
		this.image_speed = .3;
		this.path_start(CrazdPaths.pth_float, .2, 1, false);
		col_in = 0;
		glowColor = CrazdConstants.c_run;
		targetColor = CrazdConstants.c_run;
		this.mainSprite = Sprite.get("spr_jobro2");
		this.hitSprite = Sprite.get("spr_jobro2_hit");
		ang = 0;
	}

	@Override
	public void step() {
		// Alpha climbs 0.1 per step from the 0 set on create, so the fade-in takes about ten
		// steps.
		if (this.image_alpha < 1) {this.image_alpha += .1;}
		col_in = GMLib.instance(Obj_jobro_overlook.class).jo2_col;
		// Only indices 0, 1 and 2 change the target; any other value keeps the previous one.
		if (col_in == 0) {targetColor = CrazdConstants.c_run;}
		if (col_in == 1) {targetColor = CrazdConstants.c_life;}
		if (col_in == 2) {targetColor = CrazdConstants.c_jump;}
		// Moving 10% of the remaining gap each step blends the glow gradually instead of jumping
		// when the index changes.
		glowColor = GMLib.merge_color(glowColor, targetColor, .1);
		
	}
	@Override
	public void render() {
		// The angle grows per draw rather than per step and wraps at 360, so it runs 0, 2, ...
		// 358, 0.
		ang += 2;
		if (ang >= 360) {ang -= 360;}
		GMLib.draw_sprite_ext(this.sprite, image_index, x, y, 1, 1, 0, -1, image_alpha);
		// The two shine frames turn in opposite directions at 35% of the body's alpha, so they
		// fade in with it.
		GMLib.draw_sprite_ext(spr_joshine, 0, x, y, 1, 1, ang, glowColor, image_alpha * .35);
		GMLib.draw_sprite_ext(spr_joshine, 1, x, y, 1, 1, -ang, glowColor, image_alpha * .35);
	}
	
	@Override
	public void alarmTriggered(int number) {
		switch (number) {
		default:
			super.alarmTriggered(number);
			break;
		case 0:
			this.sprite = mainSprite;
			break;
		}
	}
	

}
