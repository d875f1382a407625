/*
 * Introduces a Portal with a timed caption. execute creates an Obj_converse at tick 0 and sets set
 * to 1 on every Obj_boss_wall. It then alternates text with fadetyp 0 and fadetyp 1 at ticks 15,
 * 105, 122 and 235. At tick 250 it destroys every Obj_converse and sets the walls to -1.
 */
package owg.lgm.crazd.timelines.tutorial;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_tut_teleport extends Timeline {
	public static final int END_TIME = 250;

	public final Entity self;

	public Tml_tut_teleport(final Entity self) {
		this.self = self;
	}

	@Override
	public int getEndTime() {
		return END_TIME;
	}

	/**
	 * Set at tick 0 and used unchecked by each later tick.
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
				converse.txt = "This is a Portal...";
				break;

			case 105:
				converse.fadetyp = 1;
				break;

			case 122:
				converse.fadetyp = 0;
				converse.txt = "Touching this will take\n"
						+ "you somewhere special.";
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
