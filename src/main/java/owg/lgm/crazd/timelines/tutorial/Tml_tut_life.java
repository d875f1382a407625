/*
 * Shows a timed two-line tutorial caption about a Life Upgrade. execute acts only on the exact
 * ticks in its switch: tick 0 creates the Obj_converse and sets set to 1 on every Obj_boss_wall,
 * ticks 15 to 235 swap the text and fadetyp, and tick 250 destroys every Obj_converse and sets the
 * walls to -1.
 */
package owg.lgm.crazd.timelines.tutorial;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_tut_life extends Timeline {
	public static final int END_TIME = 250;

	public final Entity self;

	public Tml_tut_life(final Entity self) {
		this.self = self;
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}

	/**
	 * Assigned only at tick 0, so every later tick relies on tick 0 having run first or it
	 * dereferences null.
	 */
	Obj_converse converse;

	@Override
	public void execute(final int time) {
		switch (time) {
			case 0:
				converse = GMLib.instance_create(
						0, 0,
						Obj_converse.class);
				converse.whoabrah = false;

				for (final Obj_boss_wall obj_boss_wall : GMLib
						.instances(Obj_boss_wall.class))
					obj_boss_wall.set = 1;
				break;

			case 15:
				converse.fadetyp = 0;
				converse.txt = "This is an ultra-rare Life Upgrade.";
				break;

			case 105:
				converse.fadetyp = 1;
				break;

			case 122:
				converse.fadetyp = 0;
				converse.txt = "Grabbing this will allow you to\n"
						+ "survive longer in this harsh world.";
				break;

			case 235:
				converse.fadetyp = 1;
				break;

			case 250:
				for (final Obj_converse curr : GMLib
						.instances(Obj_converse.class))
					curr.destroy();

				for (final Obj_boss_wall obj_boss_wall : GMLib
						.instances(Obj_boss_wall.class))
					obj_boss_wall.set = -1;
				break;
		}
	}

}
