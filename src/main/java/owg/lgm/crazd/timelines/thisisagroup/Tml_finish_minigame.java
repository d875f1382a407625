/*
 * Shows a single coin result line. Tick 0 creates an Obj_converse, tick 15 picks the text from the
 * sign of amount, tick 105 sets fadetyp to 1, and tick 122 destroys every Obj_converse and calls
 * hide_boss_wall.
 */
package owg.lgm.crazd.timelines.thisisagroup;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Timeline;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_converse;

public class Tml_finish_minigame extends Timeline {

    public static final int END_TIME = 122;
    public final Entity self;
    /**
     * Coin change supplied by the caller; it may be positive, zero or negative.
     */
    public int amount;

    public Tml_finish_minigame(Entity self, int amount) {
        this.self = self;
        this.amount = amount;
    }

    Obj_converse converse;

    @Override
    public void execute(int time) {
        switch (time) {
            case 0:
                converse = GMLib.instance_create(0, 0, Obj_converse.class);
                converse.whoabrah = false;
                break;
            case 15:
                converse.fadetyp = 0;
                if (amount > 0) converse.txt = "You got " + amount + " coins!";
                if (amount == 0) converse.txt = "You didn't get any coins...";
                // The negative case negates amount in place, so the field stays positive
                // afterwards. For example, -30 becomes 30 and the text reads "You lost 30 coins."
                // The positive check above has already been evaluated, so only one message is set.
                if (amount < 0) {
                    amount *= -1;
                    converse.txt = "You lost " + amount + " coins.";
                }
                break;
            case 105:
                converse.fadetyp = 1;
                break;
            case 122:
                GMLib.instance_destroy_all(Obj_converse.class);
                CrazdScripts.hide_boss_wall();
                break;
        }
    }

    @Override
    public int getEndTime() {
        return END_TIME;
    }
}
