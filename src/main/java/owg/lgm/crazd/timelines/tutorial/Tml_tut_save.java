/*
 * Explains a Save Statue with a timed caption. Tick 0 creates an Obj_converse and sets set to 1 on
 * every Obj_boss_wall. Ticks 15 to 235 change its text and fadetyp, and tick 250 destroys every
 * Obj_converse and sets the walls back to -1.
 */
package owg.lgm.crazd.timelines.tutorial;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;

public class Tml_tut_save extends Timeline {
	public static final int END_TIME = 250;

	public final Entity self;

	public Tml_tut_save(final Entity self) {
		this.self = self;
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}

	/**
	 * Only tick 0 assigns this, and the text ticks that follow depend on it.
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
				converse.txt = "This is a Save Statue.";
				break;

			case 105:
				converse.fadetyp = 1;
				break;

			case 122:
				converse.fadetyp = 0;
				// The key name comes from k_down of the Obj_keyboard that GMLib.instance returns,
				// read when tick 122 runs, so the caption names whatever that binding is at that
				// moment.
				converse.txt = "Touching this will heal you and\n"
						+ "pressing " + CrazdScripts.key_str(GMLib.instance(
								Obj_keyboard.class).k_down)
						+ " near it will save.";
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
