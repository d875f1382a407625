/*
 * Twinkling star drawn over a block: createEvent seeds a random angle, opacity, pale tint, scale
 * and frame speed, step advances a cycle held in dir, and render draws spr_space_star from those
 * fields. dir 1 fades in while shrinking, 2 fades out while growing, and 0 waits for alarm 0 to
 * restart at 1.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_starblock extends Entity {
	double alp;
	double ang;
	double ax;
	int col;
	int dir;
	double img;
	double ims;
	Sprite spr_space_star = Sprite.get("spr_space_star");
	double xsc;
	double ysc;

	public Obj_starblock(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, true, "spr_cblock", null);
	}

	protected Obj_starblock(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent,
			String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent() {
		// In room rm_5_6, blocks left of x 320 and at or below y = calc_level()*16+272 are
		// removed; a level of 2 puts that row at 304.
		if (GMLib.room().equals("rm_5_6") && this.x < 320 && this.y >= (CrazdScripts.calc_level()*16)+272) {
			this.destroy();
		}
		else {
			this.ax = this.x + 16;
			if (this.x == 0) 
				this.ax = this.x;
			
			this.ang = GMLib.floor(GMLib.random(360));
			this.alp = GMLib.random(1);
			this.col = GMLib.make_color_rgb(GMLib.round(200.0 + GMLib.random(55.0)), GMLib.round(200.0 + GMLib.random(55.0)),
					GMLib.round(200.0 + GMLib.random(55.0)));
			this.ysc = this.xsc = 1.35 + GMLib.random(0.65);
			this.dir = GMLib.choose(1, 2);
			this.img = 0;
			this.ims = 0.25 + GMLib.random(0.35);
		}
	}

	@Override
	public void step() {
			
			img += ims;
			ang += dir;

			if (dir == 1) {
				xsc -= ((CrazdScripts.calc_level()) * 0.0250);
				// Alpha moves 0.125 per step, so a full fade from 0 to 1 takes 8 steps.
				alp += 0.125;
				if (alp >= 1) {
					alp = 1;
					dir = 2;
				}
			}
			if (dir == 2) {
				xsc += ((CrazdScripts.calc_level()) * 0.0250);
				alp -= 0.125;
				if (alp <= 0) {
					alp = 0;
					dir = 0;
					// The pause lasts 10 plus a random whole number of steps.
					alarm[0] = GMLib.floor(GMLib.random(250)) + 10;
				}
			}
			ysc = xsc;
		

	}

	@Override
	public void render() {
		GMLib.draw_sprite_ext(spr_space_star, img, ax, y, xsc, ysc, ang, col, alp);

	}

	@Override
	public void alarmTriggered(int alarm) {
		switch (alarm) {
			case 0: {
				dir = 1;
				break;
			}
			default:
				super.alarmTriggered(alarm);
		}
	}
}
