/*
 * Runs the entrance of a boss form that fades in, drops and then walks off to the right.
 * createEvent starts it invisible at double scale on the spin sprite. Each step raises alpha, and
 * once alpha reaches 1 it removes every Obj_finalboss_kill4 and starts both the fall and the
 * shrink. Landing plays a crash and sets alarm 0, which switches to the plain sprite and walks
 * right. Leaving the room past x 700 writes global slots 55 and 57 and removes the instance.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_noright;

public class Obj_finalboss_form5 extends Entity {

	double alpha;

	boolean done;

	boolean falling;

	Sprite baseSprite;

	Sprite spinSprite;

	double scaleX;

	double scaleY;
	
	boolean shrinking;
	
	public Obj_finalboss_form5(double xpos, double ypos) {
		super(xpos, ypos, 0, false, true, false, "spr_fb2", null);
	}

	protected Obj_finalboss_form5(double x, double y, int depth, boolean visible,
			boolean solid, boolean persistent, String sprite, String spriteColor) {
		super(x, y, depth, visible, solid, persistent, sprite, spriteColor);
	}
	
	@Override
	   public void createEvent() {
		alpha = 0;
		baseSprite = Sprite.get("spr_fb2");
		sprite = spinSprite = Sprite.get("spr_fb2_spin");
		scaleX = 2;
		scaleY = 2;
		falling = false;
		done=false;
		shrinking = false;
	}
	
	@Override
	public void step()
	{
		CrazdScripts.crazify(this);
		if (alpha<1)
			alpha+=0.1;
		// The done flag makes this block run only once, and the clamp absorbs the overshoot left
		// by adding 0.1 repeatedly.
		if (alpha>=1&&done==false)
		{	
			alpha=1;
			done=true;
			GMLib.instance_destroy_all(Obj_finalboss_kill4.class);
			vspeed=4;
			falling=true;
			shrinking = true;
		}
		if (falling)
		{
			vspeed+=0.4;
			if (vspeed>=8)
				vspeed=8;
			// Lands when the pixel below is blocked; clearing falling and vspeed here means the
			// crash plays once.
			if (!place_free(x,y+1)&&vspeed!=0)
			{
				falling=false;
				vspeed=0;
				GMLib.sound_play("snd_crash");
				alarm[0]=15;
			}
		}
		if (shrinking)
		{
			if (scaleX > 1)
				scaleX -= 0.2;
			if (scaleY > 1)
				scaleY -= 0.2;
			// Both scales drop by 0.2 from 2, and clamping to exactly 1 absorbs float rounding so
			// the sprite ends at normal size.
			if (scaleX <= 1)
			{
				scaleX = 1;
				scaleY = 1;
				shrinking = false;
			}
		}
		image_alpha=alpha;
		image_speed=0.8;
		image_xscale = scaleX;
		image_yscale = scaleY;
	} 
	
	@Override
	public void outsideRoom() {
		if (x>700)
		{
			CrazdGlobals.global.vars[55]=1;
			CrazdGlobals.global.vars[57]=6;
			CrazdScripts.kill_crazy();
			GMLib.instance_destroy_all(Obj_noright.class);
			destroy();
		}
	}
	
	@Override
	public void alarmTriggered(int index) {
		switch (index) {
		case 0:
			sprite=baseSprite;
			hspeed=4;
			scaleX = 1;
			break;
		default:
			super.alarmTriggered(index);
		}
	}
}
