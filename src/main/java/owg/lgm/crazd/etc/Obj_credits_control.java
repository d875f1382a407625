/*
 * Runs the credits roll by storing entries in parallel arrays of 34 slots and releasing one at a
 * time. Create fills the arrays through CrazdScripts.addCredit. Alarm 0, first fired 15 steps
 * later, spawns an Obj_credits_text for the entry at current, copies that entry's type, icon frame
 * and text into it, and re-arms itself from the entry's time. The text object holding "THE END"
 * ends the credits on its own.
 */
package owg.lgm.crazd.etc;

import java.util.Arrays;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_credits_control extends Entity {

    int amount;
    public int current;
    /**
     * These arrays are all indexed by current: imag is the icon frame, type selects which icons
     * are drawn, text is the line and time is the delay unit.
     */
    public int[] imag;
    public String[] text;
    public int[] time;
    public int[] type;

    public Obj_credits_control(double x, double y) {
        super(x, y, 0, false, true, false, (String) null, (String) null);
    }

    protected Obj_credits_control(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
//Event: Create
        amount = 34;
        time = new int[amount];
        text = new String[amount];
        // Any slot that no addCredit call fills keeps these defaults: an empty string, type 0,
        // icon 0 and time 0.
        Arrays.fill(text, "");
        type = new int[amount];
        imag = new int[amount];
        current = 0;
        // Each call passes this object and a slot number, followed by that slot's values.
        CrazdScripts.addCredit(this, 0, 50, "CREDITS", 1, 1);
        CrazdScripts.addCredit(this, 1, 25, "PROGRAMMING:", 1, 1);
        CrazdScripts.addCredit(this, 2, 50, "ALEX MARLOWE", 0, 3);
        CrazdScripts.addCredit(this, 3, 25, "COMPOSING:", 1, 1);
        CrazdScripts.addCredit(this, 4, 50, "ALEX MARLOWE", 0, 3);
        CrazdScripts.addCredit(this, 5, 25, "DRAWING:", 1, 1);
        CrazdScripts.addCredit(this, 6, 50, "ALEX MARLOWE", 0, 3);
        CrazdScripts.addCredit(this, 7, 25, "TESTING:", 1, 1);
        CrazdScripts.addCredit(this, 8, 25, "QUILLFERN", 0, 4);
        CrazdScripts.addCredit(this, 9, 25, "JAMIE MARLOWE", 0, 3);
        CrazdScripts.addCredit(this, 10, 25, "DANA PIKE", 0, 3);
        CrazdScripts.addCredit(this, 10000, 25, "REDKESTREL", 0, 3);
        CrazdScripts.addCredit(this, 11, 50, "MATT MAKES GAMES BETA TESTING CREW", 0, 6);
        CrazdScripts.addCredit(this, 11, 25, "CONTRIBUTORS:", 1, 1);
        CrazdScripts.addCredit(this, 12, 25, "QUILLFERN", 0, 4);
        CrazdScripts.addCredit(this, 13, 25, "TINCOGWORKS", 0, 8);
        CrazdScripts.addCredit(this, 14, 25, "MIRABELO", 0, 10);
        CrazdScripts.addCredit(this, 15, 50, "BRAMBLEDOT", 0, 6);
        CrazdScripts.addCredit(this, 16, 25, "INSPIRED BY:", 1, 1);
        CrazdScripts.addCredit(this, 17, 25, "AN UNTITLED STORY BY BRAMBLEDOT", 0, 6);
        CrazdScripts.addCredit(this, 18, 25, "THE LA LA LAND SERIES BY PALEHARBOR", 0, 13);
        CrazdScripts.addCredit(this, 18, 25, "THE SMOORF GAEMS! BY VORNIX", 0, 7);
        CrazdScripts.addCredit(this, 19, 25, "KNUXHAEMA BY KESTONRAY", 0, 5);
        CrazdScripts.addCredit(this, 20, 25, "QUILLFERN ANIMAL RPG BY QUILLFERN", 0, 4);
        CrazdScripts.addCredit(this, 21, 25, "SURPHASM! BY QUILLFERN", 0, 4);
        CrazdScripts.addCredit(this, 22, 50, "SUPER SAWMAN! BY QUILLFERN", 0, 4);
        CrazdScripts.addCredit(this, 23, 25, "SPECIAL THANKS TO:", 1, 1);
        CrazdScripts.addCredit(this, 24, 25, "THE HELIX COMMUNITY", 0, 9);
        CrazdScripts.addCredit(this, 25, 25, "MATT MAKES GAMES FORUM", 0, 6);
        CrazdScripts.addCredit(this, 26, 25, "GAME MAKER GAMES FORUM", 0, 11);
        CrazdScripts.addCredit(this, 27, 50, "THE GAME MAKER COMMUNITY", 0, 12);
        CrazdScripts.addCredit(this, 28, 25, "IN LOVING MEMORY OF:", 1, 2);
        CrazdScripts.addCredit(this, 29, 160, "MORGAN ELLIS", 0, 0);
        // When the alarm is re-armed from this slot, Integer.MAX_VALUE * 2 wraps to -2 in int
        // arithmetic.
        CrazdScripts.addCredit(this, 30, Integer.MAX_VALUE, "THE END", 0, 0);
        current = 0;
        // The first credit appears 15 steps after creation.
        alarm[0] = 15;
    }

    @Override
    public void alarmTriggered(int number) {
//Event: Alarm
        switch (number) {
            case 0: {
                Obj_credits_text id = GMLib.instance_create(0, 0, Obj_credits_text.class);
                id.type = type[current];
                id.imag = imag[current];
                id.text = text[current];
                // The alarm re-arms for every slot except the last. A time of 25 gives 50 steps
                // before the next line, and 50 gives 100.
                if (current < amount - 1) {
                    alarm[0] = time[current] * 2;
                }
                current++;
                break;
            }
            default:
                super.alarmTriggered(number);
                break;
        }
    }
}
