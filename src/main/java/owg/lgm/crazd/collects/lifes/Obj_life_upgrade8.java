/*
 * A pickup like the slot 44 upgrade, but tied to global slot 48 and hidden until slot 49 reads 1.
 * While slot 49 stays 0, al remains 0, so render draws nothing visible and contact is ignored.
 * Once slot 49 becomes 1, step fades al in, and contact destroys the pickup so that destroyEvent
 * grants the reward and sets slot 48 to 1.
 */
package owg.lgm.crazd.collects.lifes;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_life_upgrade8 extends Entity implements Collider {

	Sprite spr_shine;
	Sprite spr_life_up;

	boolean DONT;
	int time;
	double rot;
	double rot2;
	double al;

	public Obj_life_upgrade8(double _x, double _y) {
		super(_x, _y, 0, false, true, false, "spr_life_up", null);
		spr_shine = Sprite.get("spr_shine");
		spr_life_up = Sprite.get("spr_life_up");
	}

	protected Obj_life_upgrade8(double _x, double _y, int _depth, boolean _solid, boolean _visible, boolean _persistent,
			String _defaultSpriteName, String _objectName) {
		super(_x, _y, _depth, _solid, _visible, _persistent, _defaultSpriteName, _objectName);
		spr_shine = Sprite.get("spr_shine");
		spr_life_up = Sprite.get("spr_life_up");
	}

	@Override
	public void createEvent() {
		rot = 0;
		rot2 = 180;
		DONT = false;
		time = 210;
		// With slot 48 at 1, destroyEvent grants nothing for this early removal.
		if (CrazdGlobals.global.vars[48] == 1) {
			destroy();
		}
		// al starts at 0 unless slot 49 is already 1, in which case the pickup appears at full
		// strength at once.
		al = 0;
		if (CrazdGlobals.global.vars[49] == 1) {
			al = 1;
		}
	}

	@Override
	public void destroyEvent() {
		// The reward is given only while slot 48 is 0. Setting it to 1 makes later instances
		// remove themselves in createEvent.
		if (CrazdGlobals.global.vars[48] == 0) {
			if (DONT == false) {
				CrazdScripts.heal_player();
				CrazdGlobals.global.vars[48] = 1;
				CrazdGlobals.global.multiply -= 0.1;
				CrazdScripts.spark(x, y, 50, CrazdConstants.c_life);
				GMLib.sound_play("snd_get_life");
			}
		}
	}

	@Override
	public void step() {
		if (rot < 360) {
			rot += 6;
		} else {
			rot -= 360;
			rot += 6;
		}
		if (rot2 < 360) {
			rot2 += 3;
		} else {
			rot2 -= 360;
			rot2 += 3;
		}
		// After slot 49 turns on, al rises by 0.1 per step, taking about ten steps to go from 0 to
		// full.
		if (CrazdGlobals.global.vars[49] == 1) {
			if (al < 1) {
				al += 0.1;
			}
		}
	}

	@Override
	public void render() {
		// Every layer's alpha is multiplied by al, so at al 0 the whole pickup is invisible.
		GMLib.draw_sprite_ext(spr_shine, 3, x, y, 0.8, 0.8, -(rot2), CrazdConstants.c_life, 0.6 * al);
		GMLib.draw_sprite_ext(spr_shine, 2, x, y, 0.9, 0.9, rot2, CrazdConstants.c_life, 0.7 * al);
		GMLib.draw_sprite_ext(spr_shine, 1, x, y, 1, 1, -(rot), CrazdConstants.c_life, 0.8 * al);
		GMLib.draw_sprite_ext(spr_shine, 0, x, y, 1.1, 1.1, rot, CrazdConstants.c_life, 0.9 * al);
		GMLib.draw_sprite_ext(spr_life_up, 0, x, y, 1, 1, 0, -1, al);
	}

	/**
	 * Handle collisions from Collider interface.
	 */
	@Override
	public void handleCollisions() {
		Iterable<Obj_cha> colStream = getCollisions(Obj_cha.class);
		for (Obj_cha cha : colStream) {
			// A character touching the pickup while al is still 0 does not collect it.
			if (al > 0) {
				destroy();
			}
			if (this.isDisposed()) {
				return;
			}
		}
		super.handleCollisions();
	}

}
