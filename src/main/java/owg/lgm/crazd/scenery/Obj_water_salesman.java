/*
 * A wandering salesman who offers a one-time item through a dialog, at a price that scales with
 * level. Alarm 0 picks a new random walking direction every 100 to 199 frames. Touching an
 * Obj_enemy2_turner reverses him, and alarm 1 blocks another reversal for 15 frames. Talking is
 * gated by tlk, which alarm 2 re-enables. Once a purchase sets global vars[43] to 1, every later
 * instance destroys itself on creation.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

public class Obj_water_salesman extends Entity implements Collider, Actionable {
	int amt;

	// Are we able to talk?
	boolean tlk;

	// can change direction? :)
	boolean can;

	public Obj_water_salesman(double x, double y) {
		super(x, y, 0, false, true, false, "spr_salesman", null);
	}

	protected Obj_water_salesman(double x, double y, int depth, boolean persistent, boolean act, boolean alld,
			String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		frameCounter = 0;
		image_single(0);
		hspeed = GMLib.choose(1, -1, 0);
		can = true;
		tlk = true;
		amt = 0;
		// Flooring random(100) and adding 100 gives the next direction change; for example, a roll
		// of 37.6 schedules it in 137 frames.
		alarm[0] = GMLib.floor(GMLib.random(100)) + 100;

		// vars[43] is the purchase flag set inside the dialog, so a salesman who has already sold
		// his item never appears again.
		if (CrazdGlobals.global.vars[43] == 1)
			destroy();
	}

	public void beginStep() {
		if (place_meeting(x, y, Obj_cha.class)) {
			if (CrazdScripts.s_action()) {
				if (tlk) {
					tlk = false;
					// Clearing tlk and re-arming it after 90 frames stops a held action key from
					// reopening the dialog every step.
					alarm[2] = 90;

					// With calc_level() returning 3, the price is 3*20+220 = 280 coins.
					final int price = CrazdScripts.calc_level() * 20 + 220;

					final CrazdDialog conv = new CrazdDialog() {
						public void dialog() throws ConverseException {
							if (amt == 0)
								converse("Hello there.");
							else
								converse("Hello again.");

							// If the item was bought while this dialog instance was alive, only
							// the greeting is shown.
							if (CrazdGlobals.global.vars[43] == 0) {
								if (question(amt == 0
												? "I am a travelling salesman. I have a very rare item that can assist you in your travels. Only "
														+ price + " coins."
												: "The offer still stands! Only " + price + " coins.", "I'll buy!",
										"Ain't buying.") == 0) {
										// Coins are deducted and the flag is set only after
										// canAfford passes, so a refused sale leaves the state
										// unchanged.
										if (CrazdScripts.canAfford(price)) {
											converse("Okay, you're all set to go. Enjoy!");
											CrazdGlobals.global.b_coins -= price;
											CrazdGlobals.global.vars[43] = 1;
										} else {
											converse("Nice try, but you gotta have the cash before I can tell you anything.");
										}
								} else {
									converse("Alright, come back later.");
								}
							}
							// amt counts every finished conversation, including declined ones, so
							// the next greeting and offer use the "again" wording.
							amt++;
						}
					};

					conv.start();
				}
			}
		}
	}

	public void step() {
		// frameCounter cycles 0..15; frames 0–7 show image 0 and frames 8–15 show image 1, giving
		// a 16-frame walk cycle.
		frameCounter++;
		if (frameCounter > 15)
			frameCounter = 0;
		if (hspeed > 0)
			image_xscale = 1;
		if (hspeed < 0)
			image_xscale = -1;
		// mspd is the absolute speed, so a salesman walking either way animates while a stopped
		// one holds frame 0.
		double mspd = hspeed;
		if (mspd < 0)
			mspd *= -1;
		if (mspd == 0) {
			image_single(0);
		}

		if (mspd != 0) {
			if (frameCounter < 8)
				image_single(0);
			else
				image_single(1);
		}
	}

	public void render() {
		image_blend = CrazdScripts.randcol();
		CrazdScripts.draw_self(this);

		// for convos!
		if (canAction()) {
			// The action prompt is drawn 34 pixels above the salesman while canAction() holds.
			GMLib.draw_sprite(spr_action, 0, x, y - 34);
		}
	}

	public void alarmTriggered(int alm) {
		switch (alm) {
		case 0:
			hspeed = GMLib.choose(1, -1, 0);
			alarm[0] = GMLib.floor(GMLib.random(100)) + 100;
			break;
		case 1:
			can = true;
			break;
		case 2:
			tlk = true;
			break;
		default:
			super.alarmTriggered(alm);
		}
	}

	int frameCounter;

	/*
	 * ======================================== Actionable
	 * ========================================
	 */
	Sprite spr_action = Sprite.get("spr_action");

	public boolean canAction() {
		// Uses the same overlap and tlk test as beginStep, without the key press, so the prompt
		// disappears during the 90-frame cooldown.
		return (place_meeting(x, y, Obj_cha.class) && tlk);
	}

	/*
	 * ======================================== Collisions
	 * ========================================
	 */

	public void handleCollisions() {
		for (Entity y : getCollisions(Obj_enemy2_turner.class)) {
			// A standing salesman ignores turners; can stops repeated flips while he stays
			// overlapped for the 15 frames before alarm 1.
			if (hspeed != 0) {
				if (can) {
					can = false;
					hspeed *= -1;
					alarm[1] = 15;
				}
			}
			// Stops iterating if this entity was disposed during the loop.
			if (isDisposed())
				return;
		}

		super.handleCollisions();
	}
}
