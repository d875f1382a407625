/*
 * Plays an error sound once every torch present at creation has been set, if any of them is
 * frozen.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;

public class Obj_torch_errnoise extends Entity {
	public Obj_torch_errnoise(double x, double y) {
		super(x, y, 0, false, false, false, null, null);
	}

	Obj_torch_common[] torches;
	boolean completed;

	@Override
	public void createEvent() {
		// The array is captured once, so torches created later are never checked.
		torches = GMLib.instances(Obj_torch_common.class);
		completed = false;
	}

	@Override
	public void step() {
		if (!completed) {
			boolean errSound = false;
			for (int i = 0; i < torches.length; i++) {
				// Any unset torch ends this step's check early, so the verdict waits until all are
				// lit or frozen. With no torches, the first step completes silently.
				if (torches[i].DO == 0)
					return;
				else if (torches[i].DO < 0)
					errSound = true;
			}
			if (errSound)
				GMLib.sound_play("snd_error");
			completed = true;
		}
	}
}
