/*
 * Booths of the carnival minigames, told apart by the room placement id that sets typ. Type 0
 * sells tickets, counted in global vars[45] up to nine. The other types offer a minigame through
 * CrazdScripts.minigame_start. A dialog opens only when the player presses action on the booth,
 * tlk is set, and no minigame controller or Obj_converse exists. Alarm 0 restores tlk after 5
 * frames.
 */
package owg.lgm.crazd.scenery.gamestuph;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.room.CCHandled;

@CCHandled(value = {"rm_32_13#1","rm_33_13#1","rm_34_13#1","rm_35_13#1"})
public class Obj_carnival_desk extends Entity implements Actionable {
	boolean tlk;
	int typ;

	public Obj_carnival_desk(double x, double y) {
		super(x, y, 0, false, true, false, "spr_tickets_stand", null);
	}

	protected Obj_carnival_desk(double x, double y, int depth, boolean persistent, boolean act, boolean alld, String spr_idle, String spr_walk) {
		super(x, y, depth, persistent, act, alld, spr_idle, spr_walk);
	}

	public void createEvent() {
		// Each listed placement id maps to a type; an instance matching none of them keeps typ at
		// its default of 0.
		if(hasCCId("rm_32_13#1"))typ = 0;
		else if(hasCCId("rm_33_13#1"))typ = 1;
		else if(hasCCId("rm_34_13#1"))typ = 2;
		else if(hasCCId("rm_35_13#1"))typ = 4;
		tlk = true;
	}

	public void beginStep() {
		// tryGames is true while any of the three game controllers exists, which blocks opening a
		// new dialog mid-game.
		boolean tryGames = GMLib.instance_exists(Obj_match_game_controller.class)
						|| GMLib.instance_exists(Obj_catch_game_controller.class)
						|| GMLib.instance_exists(Obj_gems_game_controller.class);

		if (place_meeting(x, y, Obj_cha.class)) {

			if (CrazdScripts.s_action()) {
				if (tlk && (!tryGames && !GMLib.instance_exists(Obj_converse.class))) {
					tlk = false;
					// The 5-frame cooldown, together with the Obj_converse check, keeps one key
					// press from stacking dialogs.
					alarm[0] = 5;
					new CrazdDialog() {
						public void dialog() {

							if(typ == 0) {
								// vars[45] holds tickets owned: 0 means none, 1 uses the singular
								// line, and 2–9 are spelled out.
								if(CrazdGlobals.global.vars[45] == 0)converse("Hello sir, you have not yet purchased any tickets to play our lovely games.");
								else if(CrazdGlobals.global.vars[45] != 1){
									int bt = CrazdGlobals.global.vars[45];
									if(bt == 2)converse("Hello sir, you have already purchased two tickets.");
									if(bt == 3)converse("Hello sir, you have already purchased three tickets.");
									if(bt == 4)converse("Hello sir, you have already purchased four tickets.");
									if(bt == 5)converse("Hello sir, you have already purchased five tickets.");
									if(bt == 6)converse("Hello sir, you have already purchased six tickets.");
									if(bt == 7)converse("Hello sir, you have already purchased seven tickets.");
									if(bt == 8)converse("Hello sir, you have already purchased eight tickets.");
									if(bt == 9)converse("Hello sir, you have already purchased nine tickets.");
								}
								else converse("Hello sir, you have already purchased one ticket.");

								// Nine tickets is the cap; at 9 the clerk refuses to sell more.
								if(CrazdGlobals.global.vars[45] != 9) {
									// At calc_level() 2 a ticket costs 2*5+40 = 50 coins.
									int price = (CrazdScripts.calc_level() * 5) + 40;
									if (question("Would you be interested in purchasing " + (CrazdGlobals.global.vars[45] == 0 ? "a ticket" : "more tickets") + " for " + price + " coins?", "Yes.", "Naaah.") == 0) {
										if (CrazdScripts.canAfford(price)) {
											converse("There is your ticket sir. Please continue to the right to try our games.");
											CrazdGlobals.global.b_coins -= price;
											// The ticket count rises only after the coins are
											// checked and deducted.
											CrazdGlobals.global.vars[45]++;
										} else {
											converse("Sorry sir, you don't have enough dough for a ticket.");
										}
									}
								}
								else converse("Why don't you play some games before you buy any more tickets?");
							}

							else if(typ == 1){
									if(question("Hello sir, would you like to play my game of Catch the Coins? Only one ticket.", "Alright.", "Get away you smelly carny.") == 0){
										// The last argument matches the booth's typ in every
										// minigame branch.
										CrazdScripts.minigame_start(1,45,1);
									}
									else converse("Smelly, huh?");
							}

							else if(typ == 2){
								if(question("Hey hey hey, would you like to play my little game called Match? Just one ticket.", "Sure.", "Naaah.") == 0){
									CrazdScripts.minigame_start(1,39,2);
								}
								else converse("Right, then.");
							}
							else if(typ == 3){
								if(question("'Sup, want to try my little game, Keep It Up? Just one pimpin' ticket.", "Ok.", "Nope.") == 0){
									CrazdScripts.minigame_start(1,36,3);
								}
								else converse("Brain what?");
							}
							else if(typ == 4){
								if(question("Hey kid, want to play my game famously known as Polish? Just one ticket.", "Surely.", "No thanks.") == 0){
									CrazdScripts.minigame_start(1,39,4);
								}
								else converse("What?");
							}
						}
					}.start();
				}
			}
		}
	}

	public void render() {
		// Draws the booth frame selected by typ, then frame typ+5 over it with a random colour
		// each render.
		GMLib.draw_sprite(sprite, typ, x, y);

		GMLib.draw_sprite_ext(sprite, typ + 5, x, y, 1, 1, 0, CrazdScripts.randcol(), 1);


		if(canAction())
			GMLib.draw_sprite(spr_action, 0, x + 24, y - 15);
	}

	public void alarmTriggered(int alm) {
		switch (alm) {
			case 0:
				tlk = true;
				break;
			default:
				super.alarmTriggered(alm);
		}
	}

	/*======================================== Actionable ========================================*/
	Sprite spr_action = Sprite.get("spr_action");
	public boolean canAction() {
		// Mirrors the beginStep gate without the key press, so the prompt shows only when a dialog
		// could actually open.
		return (place_meeting(x, y, Obj_cha.class) && tlk && !GMLib.instance_exists(Obj_match_game_controller.class)
						&& !GMLib.instance_exists(Obj_catch_game_controller.class)
						&& !GMLib.instance_exists(Obj_gems_game_controller.class)
						&& !GMLib.instance_exists(Obj_converse.class));
	}

}
