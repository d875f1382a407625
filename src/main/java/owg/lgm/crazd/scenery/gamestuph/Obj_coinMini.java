/*
 * Small falling coin for the catch minigame. It spawns at a random x above the screen and
 * accelerates downward. It is worth one coin when caught unless it is fading out after the round
 * ended.
 */
package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_coinMini extends Entity implements Collider {

	public Obj_coinMini(double x, double y) { super(x, y,-276447232,false,true,false,"spr_coins",null); }
	protected Obj_coinMini(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}


	public boolean kill;

	public void createEvent() {
		// Floor of random(512) plus 64 places x between 64 and 575.
		x = GMLib.floor(GMLib.random(512)) + 64;
		y = -32 - GMLib.round(GMLib.random(64));
		image_speed = 0.395;
		kill = false;
	}

	public void step() {
		if (vspeed < 8) {
			// Gravity of 0.4 per step until vspeed reaches about 8.
			vspeed += 0.4;
		}
		// Coins that fall past y 656 are removed uncaught.
		if (y > 656) {
			destroy();
		}
		if(kill){
			if(image_alpha>0)
				image_alpha-=0.1;
		}
		if(image_alpha <= 0)
			destroy();
	}

	public void handleCollisions() {
		for(Obj_cha c:getCollisions(Obj_cha.class)){
			// Fading coins can't be collected, so the round's leftovers pay nothing.
			if (!kill) {
				CrazdScripts.showCOINS();
				GMLib.sound_play("snd_get_coin");
				CrazdScripts.spark(x, y, 5, 0xFF00FFFF);
				// Adds one coin directly to the global balance, then removes this coin so it pays
				// only once.
				CrazdGlobals.global.b_coins++;
				destroy();
			}
			if(isDisposed())
				return;
		}

		super.handleCollisions();
	}
}
