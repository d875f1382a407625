/*
 * Large falling coin for the catch minigame, drawn at double scale. It falls faster than the small
 * coin and pays five coins when caught, unless it is fading out after the round ended.
 */
package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_coinMiniLarge extends Entity implements Collider {
	public Obj_coinMiniLarge(double x, double y) { super(x, y,-276447232,false,true,false,"spr_coins",null); }
	protected Obj_coinMiniLarge(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}


	public boolean kill;

	public void createEvent() {
		// x lands between 64 and 575 and y between -96 and -32, the same as the small coin.
		x = GMLib.floor(GMLib.random(512)) + 64;
		y = -32 - GMLib.round(GMLib.random(64));
		image_speed = 0.395;
		kill = false;
	}

	public void step() {
		if (vspeed < 10) {
			// Gravity of 0.5 per step until vspeed reaches about 10.
			vspeed += 0.5;
		}
		// Removed uncaught once it falls past y 672.
		if (y > 672) {
			destroy();
		}
		if(kill){
			if(image_alpha>0)
				image_alpha-=0.1;
		}
		if(image_alpha <= 0)
			destroy();

		// The scale is reassigned every step, keeping the coin at twice normal size.
		image_xscale = 2;
		image_yscale = 2;
	}

	public void handleCollisions() {
		for(Obj_cha c:getCollisions(Obj_cha.class)){
			// A fading coin is skipped, so only a live coin pays.
			if (!kill) {
				CrazdScripts.showCOINS();
				GMLib.sound_play("snd_get_coin");
				// Throws 25 sparks instead of the small coin's 5 and adds 5 coins before
				// destroying itself.
				CrazdScripts.spark(x, y, 25, 0xFF00FFFF);
				CrazdGlobals.global.b_coins+=5;
				destroy();
			}
			if(isDisposed())
				return;
		}

		super.handleCollisions();
	}
}
