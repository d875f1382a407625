/*
 * Serves as an invisible marker whose only behaviour is shifting its own position once at creation
 * by an offset chosen from its room-placement id via hasCCId, for the ids listed in CCHandled.
 * Obj_spin_ice_attack and Obj_spin_pea_attack destroy themselves when they overlap an instance of
 * this class, so these offsets decide where those projectiles disappear.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_18_9#7",
            "rm_18_9#8",
            "rm_18_9#9",
            "rm_18_9#10",
            
            "rm_14_22#5",
            "rm_14_22#6",
            "rm_14_22#7",
            "rm_14_22#8",
            
            "rm_17_18#7",
            "rm_17_18#8",
            "rm_17_18#9",
            "rm_17_18#10",
            "rm_17_18#11",
            "rm_17_18#12",
            
            "rm_20_18#7",
            "rm_20_18#8",
            "rm_20_18#9",
            "rm_20_18#10",
            
            "rm_27_14#10",
            "rm_27_14#11",
            
            "rm_18_13#7",
            
            "rm_17_13#4",
            
            "rm_17_12#2",
            
            "rm_17_11#1",
            "rm_17_11#2",
            "rm_17_11#3",
            "rm_17_11#4",
            
            "rm_18_11#3",

            "rm_18_10#2",
            "rm_18_10#7",
            "rm_18_10#8",
            "rm_18_10#9",
            "rm_18_10#10",
            
            "rm_18_9#2"})
public class Obj_spin_attack_destroy extends Entity {
	// Non-persistent, non-solid and invisible at depth 0, using spr_cheese_bombs with no separate
	// mask.
	public Obj_spin_attack_destroy(double xPos, double yPos) {
		super(xPos, yPos, 0, false, false, false, "spr_cheese_bombs", null);
	}

	protected Obj_spin_attack_destroy(double xPos, double yPos, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String maskSprite) {
		super(xPos, yPos, depth, persistent, solid, visible, sprite, maskSprite);
	}

	@Override
	public void createEvent() {
		// Only the first matching id applies, and an unlisted id leaves the position unchanged;
		// each 48 + 7 offset adds 55.
		if (this.hasCCId("rm_18_9#7")) {
			this.x += 48 + 7;
		} else if (this.hasCCId("rm_18_9#8")) {
			this.y += 48;
			this.x += 48 + 7;
		} else if (this.hasCCId("rm_18_9#9")) {
			this.x += 48 + 7;
		} else if (this.hasCCId("rm_18_9#10")) {
			// Moves on both axes: 55 along y and 96 + 16 = 112 along x.
			this.y += 48 + 7;
			this.x += 96 + 16;
		} else if (this.hasCCId("rm_14_22#5")) {
			// The only rm_14_22 entry shifted toward lower x, by 32 instead of the others' +48.
			this.x -= 32; 
		} else if (this.hasCCId("rm_14_22#6")) {
			this.x += 48;
		} else if (this.hasCCId("rm_14_22#7")) {
			this.x += 48;
		} else if (this.hasCCId("rm_14_22#8")) {
			this.x += 48;
		} else if (this.hasCCId("rm_17_18#7")) {
			this.y += 80;
		} else if (this.hasCCId("rm_17_18#8")) {
			this.y += 80;
		} else if (this.hasCCId("rm_17_18#9")) {
			this.y += 80;
		} else if (this.hasCCId("rm_17_18#10")) {
			this.x += 80;
		} else if (this.hasCCId("rm_17_18#11")) {
			this.x += 80;
		} else if (this.hasCCId("rm_17_18#12")) {
			this.x += 80;
		} else if (this.hasCCId("rm_20_18#7")) {
			this.y += 80;
		} else if (this.hasCCId("rm_20_18#8")) {
			// Unlike the other rm_20_18 markers, this one moves 80 toward lower x.
			this.x -= 80;
		} else if (this.hasCCId("rm_20_18#9")) {
			this.x += 80;
		} else if (this.hasCCId("rm_20_18#10")) {
			this.x += 80;
		} else if (this.hasCCId("rm_27_14#10")) {
			this.y -= 48;
		} else if (this.hasCCId("rm_27_14#11")) {
			this.y -= 48;
		} else if (this.hasCCId("rm_18_13#7")) {
			this.y += 32;
		} else if (this.hasCCId("rm_17_13#4")) {
			this.x += 16;
		} else if (this.hasCCId("rm_17_12#2")) {
			// Shifts 32 along x and 16 along y.
			this.x += 32;
			this.y += 16;
        } else if (this.hasCCId("rm_17_11#1")) {
			this.x -= 64;
        } else if (this.hasCCId("rm_17_11#2")) {
			this.x -= 64;
        } else if (this.hasCCId("rm_17_11#3")) {
			this.x -= 64;
        } else if (this.hasCCId("rm_17_11#4")) {
			this.x -= 64;
        } else if (this.hasCCId("rm_18_11#3")) {
			this.x += 64;
        } else if (this.hasCCId("rm_18_10#2")) {
			this.x += 48 + 7;
        } else if (this.hasCCId("rm_18_10#7")) {
			this.x += 48 + 7;
        } else if (this.hasCCId("rm_18_10#8")) {
			this.x += 48 + 7;
        } else if (this.hasCCId("rm_18_10#9")) {
			this.x += 48 + 7;
        } else if (this.hasCCId("rm_18_10#10")) {
			// Shifts 55 along y only, whereas the other rm_18_10 markers shift along x.
			this.y += 48 + 7;
		} else if (this.hasCCId("rm_18_9#2")) {
			this.x += 48 + 7;
		}
	}
}
