/*
 * Turns a room-placed marker into a coin. The marker's CC id, one of those listed in the
 * annotation, picks a slot index in the global coin record. It also picks which CrazdScripts
 * helper, coinB or coinA, receives this marker and that index. The marker itself is invisible.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_15_15#1", "rm_13_15#1", "rm_15_17#2", "rm_20_16#1", "rm_28_15#2", "rm_29_20#1", "rm_30_16#2",
    "rm_18_17#2", "rm_22_20#1", "rm_27_23#1", "rm_33_23#1", "rm_35_23#1", "rm_26_25#1", "rm_29_25#3", "rm_17_12#6",
    "rm_18_9#11", "rm_18_8#1", "rm_6_7#1", "rm_4_6#2", "rm_5_5#3", "rm_24_24#6"})
public class Obj_coinMaker extends Entity {
    // The slot passed to the spawn helper; it stays 0 if no id matches.
    int coinIndex;
    // Chooses coinB over coinA; it is false by default, so an unmatched marker goes to coinA with
    // slot 0.
    boolean useCoinB;
    
    public Obj_coinMaker(double posX, double posY) {
        super(posX, posY, 0, false, false, false, "spr_coins", null);
    }

    protected Obj_coinMaker(double posX, double posY, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(posX, posY, depth, persistent, visible, solid, spriteName, maskName);
    }
    
    @Override
    public void createEvent() {
        // The ids are tested in order and the first match wins; every branch but the last maps to
        // coinB with its own slot.
        if (this.hasCCId("rm_15_15#1")) {
            coinIndex = 29;
            useCoinB = true;
        } else if (this.hasCCId("rm_13_15#1")) {
            coinIndex = 30;
            useCoinB = true;
        } else if (this.hasCCId("rm_15_17#2")) {
            coinIndex = 0;
            useCoinB = true;
        } else if (this.hasCCId("rm_20_16#1")) {
            coinIndex = 1;
            useCoinB = true;
        } else if (this.hasCCId("rm_28_15#2")) {
            coinIndex = 2;
            useCoinB = true;
        } else if (this.hasCCId("rm_29_20#1")) {
            coinIndex = 3;
            useCoinB = true;
        } else if (this.hasCCId("rm_30_16#2")) {
            coinIndex = 4;
            useCoinB = true;
        } else if (this.hasCCId("rm_18_17#2")) {
            coinIndex = 5;
            useCoinB = true;
        } else if (this.hasCCId("rm_22_20#1")) {
            coinIndex = 6;
            useCoinB = true;
        } else if (this.hasCCId("rm_27_23#1")) {
            coinIndex = 13;
            useCoinB = true;
        } else if (this.hasCCId("rm_33_23#1")) {
            coinIndex = 16;
            useCoinB = true;
        } else if (this.hasCCId("rm_35_23#1")) {
            coinIndex = 17;
            useCoinB = true;
        } else if (this.hasCCId("rm_26_25#1")) {
            coinIndex = 20;
            useCoinB = true;
        } else if (this.hasCCId("rm_29_25#3")) {
            coinIndex = 21;
            useCoinB = true;
            // This marker alone is raised 8 pixels before it is handed to the spawn helper.
            this.y -= 8;
        } else if (this.hasCCId("rm_17_12#6")) {
            coinIndex = 23;
            useCoinB = true;
        } else if (this.hasCCId("rm_18_9#11")) {
            coinIndex = 24;
            useCoinB = true;
        } else if (this.hasCCId("rm_18_8#1")) {
            coinIndex = 25;
            useCoinB = true;
        } else if (this.hasCCId("rm_6_7#1")) {
            coinIndex = 28;
            useCoinB = true;
        } else if (this.hasCCId("rm_4_6#2")) {
            coinIndex = 27;
            useCoinB = true;
        } else if (this.hasCCId("rm_5_5#3")) {
            coinIndex = 26;
            useCoinB = true;
        } else if (this.hasCCId("rm_24_24#6")) {
            // Slot 50 is the only one routed to coinA.
            coinIndex = 50;
            useCoinB = false;
        }
        // The two checks are complementary, so exactly one helper runs; coinB also receives false
        // as a third argument.
        if (!useCoinB) {
            CrazdScripts.coinA(this, coinIndex);
        }
        if (useCoinB) {
            CrazdScripts.coinB(this, coinIndex, false);
        }
    }
}
