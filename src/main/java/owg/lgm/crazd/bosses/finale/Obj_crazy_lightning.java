/*
 * Short lightning flash: createEvent plays two sounds, pins the bolt to x 320 at a random height
 * from 128 to 448 with random mirroring, and sets a 7 to 17 step lifetime. Each step it flickers,
 * keeps its 5x mirrored size and changes tint until alarm 0 destroys it.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_crazy_lightning extends Entity {
	int xi, yi;
	
	public Obj_crazy_lightning(double x, double y) {
		super(x, y, 0, false, true, false, "spr_crazy_lightning", null);
	}

	protected Obj_crazy_lightning(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String maskName) {
		super(x, y, depth, persistent, visible, solid, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		GMLib.sound_play("snd_launch");
		GMLib.sound_play("snd_explode");
		this.image_index = GMLib.random(6);
		this.image_speed = GMLib.random(0.35)+0.45;
		this.visible = true;
		// xi and yi are each 1 or -1. step multiplies the scale by them, so the bolt is flipped at
		// random on either axis.
		this.yi = GMLib.choose(1,-1);
		this.xi = GMLib.choose(1,-1);
		this.y = GMLib.random(320)+128;
		this.x = 320;
		this.alarm[0] = GMLib.round(GMLib.random(10))+7;
	}

	@Override
	public void step() {
		// Visible on about half the steps, chosen anew each step.
		this.visible = GMLib.random()<0.50;
		this.image_xscale = this.xi*5;
		this.image_yscale = this.yi*5;
		this.image_blend = CrazdScripts.randcol();
	}

	@Override
	public void alarmTriggered(int num) {
		switch (num) {
			case 0: {
				destroy();
			} break;
			default:
				super.alarmTriggered(num);
		}
	}
}
