/*
 * One-way twinkling block: like the star block, it animates spr_space_star through dir states 1, 2
 * and 0, with alarm 0 restarting the cycle. It is also solid only while the character is above it.
 * Solidity is decided in createEvent and again in every step from the Obj_cha instance.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_starblock_up extends Entity {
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

	public Obj_starblock_up(double xPos, double yPos) {
		super(xPos, yPos, 0, false, true, false, "spr_new_upblock", "spr_upblock");
	}

	protected Obj_starblock_up(double xPos, double yPos, int depth, boolean visible, boolean solid, boolean persistent,
			String sprite_name, String mask_name) {
		super(xPos, yPos, depth, visible, solid, persistent, sprite_name, mask_name);
	}

	@Override
	public void createEvent() {

		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha != null) {
			// Solid only when the character's y is more than 15 above this block: with the block
			// at y 200, a character at 184 makes it solid and one at 185 does not. With no
			// character, solid stays as it was.
			if (cha.y < (this.y - 15))
				this.solid = true;
			else
				this.solid = false;
		}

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

	@Override
	public void step() {
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		if (cha != null) {
			if (cha.y < (this.y - 15))
				this.solid = true;
			else
				this.solid = false;
		}

		img += ims;
				// Adding dir to the angle stops the spin while paused and doubles it while fading
				// out.
				ang += dir;

				if (dir == 1) {
					xsc -= ((CrazdScripts.calc_level()) * 0.0250);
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
