/*
 * Draws a full-screen background that cross-fades between ten loaded images and spawns drifting
 * menu decorations on a timer. Alarm 0 starts a flash: fl_a fades in while fl_x slides left. Once
 * fl_x passes -80, the step advances myimg and sets alarm 1, which ends the flash and rearms alarm
 * 0. Each image has its own alpha in alp, which the step moves 0.1 toward 1 for myimg and toward 0
 * for the others, so render overlaps the outgoing and incoming images. Obj_bg_menu_change reads
 * fl_x and fl_a to draw the sweeping band.
 */
package owg.lgm.crazd.menus.shin;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.plaf.Engine;

public class Obj_bg_menu extends Entity {
	Sprite[] img = new Sprite[10];
	/**
	 * Latches the image advance so it happens only once per flash; alarm 1 clears it.
	 */
	boolean set;
	double fl_a;
	int myimg;
	double fl_x;
	boolean flash;
	double[] alp = new double[10];

	public Obj_bg_menu(double x, double y) {
		super(x, y, 727379968, false, true, false, null, null);
	}

	protected Obj_bg_menu(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		this.img[0] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg1_5.PNG", false), 1, false, false, 0, 0);
		this.img[1] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg1_6.PNG", false), 1, false, false, 0, 0);
		this.img[2] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg14_14.PNG", false), 1, false, false, 0, 0);
		this.img[3] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg15_17.PNG", false), 1, false, false, 0, 0);
		this.img[4] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg20_20.PNG", false), 1, false, false, 0, 0);
		this.img[5] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg24_22.PNG", false), 1, false, false, 0, 0);
		this.img[6] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg28_15.PNG", false), 1, false, false, 0, 0);
		this.img[7] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg27_21.PNG", false), 1, false, false, 0, 0);
		this.img[8] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg25_23.PNG", false), 1, false, false, 0, 0);
		this.img[9] = Sprite.add(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg21_14.PNG", false), 1, false, false, 0, 0);

		for (int i = 0; i < 10; ++i) {
			this.alp[i] = 0.0D;
		}

		// The starting image is one of the first eight, but the flash cycle later steps through
		// all ten, wrapping from 9 back to 0.
		this.myimg = GMLib.choose(0, 1, 2, 3, 4, 5, 6, 7);
		this.alp[this.myimg] = 1.0D;
		this.set = false;
		this.flash = false;
		this.fl_x = 640.0D;
		this.fl_a = 0.0D;
		// The first flash waits 160 steps plus two random amounts, each drawn from random(160).
		this.alarm[0] = 160 + GMLib.floor(GMLib.random(160.0D)) + GMLib.ceil(GMLib.random(160.0D));
		this.alarm[2] = 80 + GMLib.floor(GMLib.random(160.0D)) + GMLib.ceil(GMLib.random(160.0D));
	}

	@Override
	public void step() {
		// fl_x falls 4.25 per step from 640, so it passes -80 after 170 flashing steps. set stops
		// this block from firing again on later steps while alarm 1 counts down.
		if (this.fl_x <= -80.0D && this.fl_a > 0.0D && this.flash && !this.set) {
			this.set = true;
			++this.myimg;
			if (this.myimg > 9) {
				this.myimg = 0;
			}

			this.alarm[1] = 200;
		}

		if (this.flash) {
			if (this.fl_a < 1.0D) {
				this.fl_a += 0.1D;
			}

			this.fl_x -= 4.25D;
		}

		if (!this.flash) {
			if (this.fl_a > 0.0D) {
				this.fl_a -= 0.1D;
			}

			// The band is moved back to 640 only after it has fully faded, so it never jumps while
			// still visible.
			if (this.fl_a <= 0.0D) {
				this.fl_x = 640.0D;
			}
		}

		for (int i = 0; i < 10; ++i) {
			if (i == this.myimg && this.alp[i] < 1.0D) {
				this.alp[i] += 0.1D;
			}

			if (i != this.myimg && this.alp[i] > 0.0D) {
				this.alp[i] -= 0.1D;
			}
		}

	}

	@Override
	public void render() {
		// Images are drawn at the origin in index order, so during a cross-fade the higher index
		// is layered over the lower one.
		for (int i = 0; i < 10; ++i) {
			if (this.alp[i] > 0.0D) {
				GMLib.draw_sprite_ext(this.img[i], 0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.0D, -1, this.alp[i]);
			}
		}

	}

	@Override
	public void roomEnd() {
		this.img[0].dispose();
		this.img[1].dispose();
		this.img[2].dispose();
		this.img[3].dispose();
		this.img[4].dispose();
		this.img[5].dispose();
		this.img[6].dispose();
		this.img[7].dispose();
		this.img[8].dispose();
		this.img[9].dispose();
	}

	@Override
	public void alarmTriggered(int num) {
		switch(num) {
			case 0:
				this.flash = true;
				break;
			case 1:
				this.flash = false;
				this.set = false;
				this.alarm[0] = 160 + GMLib.floor(GMLib.random(160.0D)) + GMLib.ceil(GMLib.random(160.0D));
				break;
			case 2:
				// Each of the three decoration types gets 0 to 4 new instances. The (0,0) position
				// does not matter, because their createEvent picks the real start point.
				int num1 = GMLib.choose(0, 1, 2, 3, 4);
				int num2 = GMLib.choose(0, 1, 2, 3, 4);
				int num3 = GMLib.choose(0, 1, 2, 3, 4);
				if (num1 != 0) {
					for (int i = 0; i < num1; ++i) {
						GMLib.instance_create(0.0D, 0.0D, Obj_banaan_menu.class);
					}
				}

				if (num2 != 0) {
					for (int i = 0; i < num2; ++i) {
						GMLib.instance_create(0.0D, 0.0D, Obj_apeel_menu.class);
					}
				}

				if (num3 != 0) {
					for (int i = 0; i < num3; ++i) {
						GMLib.instance_create(0.0D, 0.0D, Obj_limonne_menu.class);
					}
				}

				this.alarm[2] = 80 + GMLib.floor(GMLib.random(160.0D)) + GMLib.ceil(GMLib.random(160.0D));
				break;
			default:
				super.alarmTriggered(num);
		}

	}
}
