/*
 * An orb pickup for index 0 of the global orb array. It floats along pth_float, and on first
 * contact with an Obj_cha it sets that index to 1, hides itself and attaches a Tml_get_orb
 * timeline. Obj_orb1 through Obj_orb4 follow the same pattern for their own indices.
 */
package owg.lgm.crazd.collects.orbs;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.timelines.get.Tml_get_orb;

public class Obj_orb0 extends Obj_orb_common implements Collider {
	public Obj_orb0(double _x, double _y) {
		super(_x, _y, 0, false, true, false, "spr_orbs", null);
	}

	protected Obj_orb0(double _x, double _y, int _depth, boolean _solid, boolean _visible, boolean _persistent,
			String _defaultSpriteName, String _objectName) {
		super(_x, _y, _depth, _solid, _visible, _persistent, _defaultSpriteName, _objectName);
	}

	@Override
	public void createEvent() {
		path_start(CrazdPaths.pth_float, 0.25, 1, false);
		mine = 0;
		image_single(0);
		// A value of 1 or 2 at index 0 means the orb is not placed again.
		if (CrazdGlobals.global.orb[0] == 1 || CrazdGlobals.global.orb[0] == 2) {
			destroy();
		}
	}

	@Override
	public void handleCollisions() {
		Iterable<Obj_cha> colStream = getCollisions(Obj_cha.class);
		for (Obj_cha cha : colStream) {
			// The guard fires once: after the index is set to 1, further contacts do nothing. The
			// entity stays alive but hidden, and the timeline is attached to it.
			if (CrazdGlobals.global.orb[0] == 0) {
				this.visible = false;
				CrazdGlobals.global.orb[0] = 1;
				this.timeline = new Tml_get_orb(this);
				CrazdScripts.spark(x, y, 20, -1);
				GMLib.sound_play("snd_get_orb");
			}
			if (this.isDisposed()) {
				return;
			}
		}
		super.handleCollisions();
	}

}
