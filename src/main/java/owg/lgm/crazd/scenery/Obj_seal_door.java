/*
 * A door that opens once the right number of torches in its room are lit with fire. createEvent
 * picks, by room id, a shared global slot and a litCheck routine; step runs litCheck, and when the
 * count matches it writes the slot, bursts stars, turns non-solid and fades until it plays the
 * secret sound and destroys itself. Because the slot persists, a door whose slot is already 1
 * removes itself at creation, and the torches that read the same slot start lit.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.room.CCHandled;

/**
 * The ids choose the exact lit target: rm_20_14 and rm_30_13 need 6 among Obj_torch and
 * Obj_ice_torch, rm_24_25 needs 2 Obj_torch, rm_25_25 needs 2 Obj_side_torch, and rm_18_13 needs 4
 * Obj_torch.
 */
@CCHandled({ "rm_20_14#7", "rm_20_14#8", "rm_20_14#9", "rm_20_14#10", "rm_20_14#11", "rm_30_13#7", "rm_24_25#3",
		"rm_25_25#4", "rm_18_13#8", "rm_18_13#9", "rm_18_13#10" })
public class Obj_seal_door extends Entity {

	public Obj_seal_door(double x, double y) {
		super(x, y, 0, false, true, true, "spr_unlock_door", "spr_ud_mask");
	}

	protected Obj_seal_door(double x, double y, int depth, boolean visible, boolean solid, boolean physics,
			String sprite, String mask) {
		super(x, y, depth, visible, solid, physics, sprite, mask);
	}

	// Recomputed by litCheck every step. It is true only while the lit count equals the target,
	// or once an Obj_sd_cont has opened the door.
	public boolean DO;
	// Rebuilt from zero on every litCheck call, so a torch that goes out or turns to ice lowers it
	// again.
	int litCount;
	// Set when the door opens and never cleared, so the fade in step keeps going to the end.
	boolean kill;
	// Index into CrazdGlobals.global.vars, shared with the torches of the same room (for example
	// 30 in rm_20_14), so the door and its torches keep their state together.
	int varSlot;

	// Assigned only in the createEvent branches below and run at the start of every step, so step
	// relies on createEvent having matched one of the listed ids.
	Runnable litCheck;

	@Override
	public void createEvent() {
		if (hasCCId("rm_20_14#7")) {
			varSlot = 30;

			litCount = 0;
			// Counts torches of both kinds whose DO is 1; ice-lit torches (-1) and unlit ones (0)
			// are not counted. The match is exact, so with 7 lit DO stays false.
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				Obj_ice_torch[] obj_ice_torchs = GMLib.instances(Obj_ice_torch.class);
				for (Obj_ice_torch obj_ice_torch : obj_ice_torchs) {
					if (obj_ice_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 6 ? true : litboolean;
			};
		} else if (hasCCId("rm_20_14#8")) {
			varSlot = 30;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				Obj_ice_torch[] obj_ice_torchs = GMLib.instances(Obj_ice_torch.class);
				for (Obj_ice_torch obj_ice_torch : obj_ice_torchs) {
					if (obj_ice_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 6 ? true : litboolean;
			};
		} else if (hasCCId("rm_20_14#9")) {
			varSlot = 30;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				Obj_ice_torch[] obj_ice_torchs = GMLib.instances(Obj_ice_torch.class);
				for (Obj_ice_torch obj_ice_torch : obj_ice_torchs) {
					if (obj_ice_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 6 ? true : litboolean;
			};
		} else if (hasCCId("rm_20_14#10")) {
			varSlot = 30;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				Obj_ice_torch[] obj_ice_torchs = GMLib.instances(Obj_ice_torch.class);
				for (Obj_ice_torch obj_ice_torch : obj_ice_torchs) {
					if (obj_ice_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 6 ? true : litboolean;
			};
		} else if (hasCCId("rm_20_14#11")) {
			varSlot = 30;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				Obj_ice_torch[] obj_ice_torchs = GMLib.instances(Obj_ice_torch.class);
				for (Obj_ice_torch obj_ice_torch : obj_ice_torchs) {
					if (obj_ice_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 6 ? true : litboolean;
			};
		} else if (hasCCId("rm_30_13#7")) {
			varSlot = 51;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				Obj_ice_torch[] obj_ice_torchs = GMLib.instances(Obj_ice_torch.class);
				for (Obj_ice_torch obj_ice_torch : obj_ice_torchs) {
					if (obj_ice_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 6 ? true : litboolean;
			};
		} else if (hasCCId("rm_24_25#3")) {
			// Moves the door up 3 pixels in this room only (rm_25_25 moves it down 12); the star
			// burst in step follows, since it is placed from y.
			y -= 3;
			varSlot = 11;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 2 ? true : litboolean;
			};
		} else if (hasCCId("rm_25_25#4")) {
			y += 12;
			varSlot = 21;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_side_torch[] obj_side_torchs = GMLib.instances(Obj_side_torch.class);
				for (Obj_side_torch obj_side_torch : obj_side_torchs) {
					if (obj_side_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 2 ? true : litboolean;
			};
		} else if (hasCCId("rm_18_13#8")) {
			varSlot = 27;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 4 ? true : litboolean;
			};
		} else if (hasCCId("rm_18_13#9")) {
			varSlot = 27;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 4 ? true : litboolean;
			};
		} else if (hasCCId("rm_18_13#10")) {
			varSlot = 27;

			litCount = 0;
			litCheck = () -> {
				boolean litboolean = false;
				litCount = 0;

				Obj_torch[] obj_torchs = GMLib.instances(Obj_torch.class);
				for (Obj_torch obj_torch : obj_torchs) {
					if (obj_torch.DO == 1)
						litCount++;
				}
				DO = litCount == 4 ? true : litboolean;
			};
		}

		// A slot already set means the door was opened before, so it is removed at creation rather
		// than shown again.
		if (CrazdGlobals.global.vars[varSlot] == 1)
			destroy();

		kill = false;
	}

	@Override
	public void step() {
		// Runs first so the opening check below sees this step's torch states.
		litCheck.run();

		int i;
		// While litCheck keeps finding the target, this block runs again on every step of the
		// fade, adding 15 more stars each time.
		if (DO && true) {

			// Persists the opening: the next createEvent for this door destroys it, and torches
			// reading this slot start lit.
			CrazdGlobals.global.vars[varSlot] = 1;

			// Stars sit around (x+16, y+24). Each offset is picked from -6 to 6 in steps of 2 and
			// is then doubled or left as it is, giving -12 to 12; for example -6 doubled places a
			// star at x+4. Each star takes the door's blend colour.
			for (i = 0; i < 15; i++) {
				int a = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
				int b = GMLib.choose(-4, -2, 0, 2, 4, 6, -6);
				a *= GMLib.choose(1, 2);
				b *= GMLib.choose(1, 2);
				GMLib.instance_create(x + 16 + a, y + 24 + b, Obj_magic_star.class).image_blend = image_blend;
			}

			// Clearing solid lets the player pass while the door is still fading.
			solid = false;
			kill = true;
		}

		if (kill) {
			// Fades by 0.1 per step; from an alpha of 1 this takes about ten steps before the
			// secret sound plays.
			if (image_alpha > 0)
				image_alpha -= 0.1;

			if (image_alpha <= 0) {
				CrazdScripts.play_secret();
				destroy();
			}
		}

	}

}
