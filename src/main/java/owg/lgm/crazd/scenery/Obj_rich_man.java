/*
 * Runs a character who, across stages stored in global vars[68], offers a quest to find ten coin
 * bags and pays 100 coins once all are found. beginStep reads the stage at each action press and
 * starts the dialog for that stage, which may move the stage forward. render draws one bag for
 * each found-bag flag in vars[58] through vars[67]. talked and alarm 2 limit how often a dialog
 * can start, and createEvent removes the character while vars[54] is 0.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_rich_man extends Entity implements Actionable
{

	/**
	 * talked is true while a new dialog may start; alarm 2 sets it again 90 steps after a press.
	 */
	boolean can, talked;
	Sprite spr_coin_bag = Sprite.get("spr_coin_bag");
	Sprite spr_action = Sprite.get("spr_action");

	public Obj_rich_man(double $x, double $y)
	{
		// Collides through the dodo mask rather than its own sprite.
		super($x, $y, 0, false, true, false, "spr_rich_stand", "spr_dodo_mask");
	}

	protected Obj_rich_man(double $x, double $y, int $depth, boolean $persistent, boolean $visible, boolean $solid, String $spriteName, String $maskName)
	{
		super($x, $y, $depth, $persistent, $visible, $solid, $spriteName, $maskName);
	}

	@Override
	public void createEvent()
	{
		can = true;
		talked = true;
		image_single(0);
		// The character exists only once vars[54] is nonzero.
		if (CrazdGlobals.global.vars[54] == 0){
			destroy();
			return;
		}
	}

	@Override
	public void beginStep()
	{
		if (place_meeting(x, y, Obj_cha.class) && CrazdScripts.s_action())
		{
			// The stage is copied once per press, so only one of the four stage blocks below runs
			// even if its dialog changes vars[68]; stage 0 moved to 2 waits for the next press to
			// show progress.
			final int $stage = CrazdGlobals.global.vars[68];
			if (talked)
			{
				talked = false;
				alarm[2] = 90;
				// Coin bags found so far, one flag per bag
				final int $coin_got = CrazdGlobals.global.vars[58]
					+ CrazdGlobals.global.vars[59]
					+ CrazdGlobals.global.vars[60]
					+ CrazdGlobals.global.vars[61]
					+ CrazdGlobals.global.vars[62]
					+ CrazdGlobals.global.vars[63]
					+ CrazdGlobals.global.vars[64]
					+ CrazdGlobals.global.vars[65]
					+ CrazdGlobals.global.vars[66]
					+ CrazdGlobals.global.vars[67];
				// Stage 0 is the first meeting: accepting the favor sets stage 2, and declining
				// either question sets stage 1.
				if ($stage == 0){
					new CrazdDialog() {
						@Override
						public void dialog() throws ConverseException {
							converse("Hello there.");
							int $result;
							if (($result = question("I probably don't need to explain who I am, as you have obviously heard of me.", "Eh, who are you?", "I know you...")) == 0){
								converse("What?! How could you have not heard of me?");
								converse("I am the great and excellent Rich Daniels.");
								if (($result = question("You must not have recognized me.", "Haven't heard of you.", "Huge fan!")) == 0){
									converse("Never heard of me? I was the richest man on the planet!");
									converse("Unfortunately, my love of money eventually got to me...");
									converse("Long ago, I met a wizard. Not a wizard, more of a prankster really.");
									converse("One day, he noticed that I loved money more than anything else, and he turned me into a solid block of gold.");
									converse("I could not move. He took every last penny I had.");
								} else {
									converse("Oh really?");
								}
							} else if (($result = question("Good then. You probably know why I am like this then.", "Yeah I heard.", "No, actually.")) == 1){
								converse("Well, long ago, I met a wizard. Not a wizard, more of a prankster really.");
								converse("One day, he noticed that I loved money more than anything else, and he turned me into a solid block of gold.");
								converse("I could not move. He took every last penny I had.");
							}
							if (($result = question("I have a favor to ask of you...", "I'm listening.", "Let me stop you there.")) == 0){
								converse("I would like to see my money again...");
								converse("Although I cannot spend it, just seeing it would make me a happy block of gold.");
								if (($result = question("Will you reunite me with my money?", "Sure.", "I'm a little busy.")) == 0){
									converse("Thank you! Thank you!");
									converse("Try looking all over for bags of money. Some may be hidden in portals or in complex hidden puzzles.");
									converse("When you find one, it will automatically ship to me. When you've found all ten, return here for your prize.");
									CrazdGlobals.global.vars[68] = 2;
								} else {
									converse("Okay. When you're ready, come talk to me.");
									CrazdGlobals.global.vars[68] = 1;
								}
							} else {
								converse("Alright then. I'll be waiting.");
								CrazdGlobals.global.vars[68] = 1;
							}
						}
					}.start();
				}
				// Stage 1 repeats the offer; only accepting changes the stage, to 2, and refusing
				// leaves it at 1 for another try.
				if ($stage == 1){
					new CrazdDialog() {
						@Override
						public void dialog() throws ConverseException {
							int $result;
							if (($result = question("Would you like to take on my task for you now?", "Alright.", "Nah.")) == 0){
								converse("I would like to see my money again...");
								converse("Although I cannot spend it, just seeing it would make me a happy block of gold.");
								if (($result = question("Will you reuninte me with my money?", "Sure.", "I'm a little busy.")) == 0){
									converse("Thank you! Thank you!");
									converse("Try looking all over for bags of money. Some may be hidden in portals or in complex hidden puzzles.");
									converse("When you find one, it will automatically ship to me. When you've found all ten, return here for your prize.");
									CrazdGlobals.global.vars[68] = 2;
								} else {
									converse("Okay. But when you're ready, come talk to me.");
								}
							} else {
								converse("Ugh, fine.");
							}
						}
					}.start();
				}
				// Each bag count picks one line, e.g. 5 falls in the 4 to 6 range; only a count of
				// exactly 10 pays 100 coins into b_coins and moves to stage 3, so the reward is
				// paid once.
				if ($stage == 2){
					new CrazdDialog() {
						@Override
						public void dialog() throws ConverseException {
							// $coin_got is the count captured at the press, not when this line is
							// shown.
							if ($coin_got == 0){
								converse("Have you started searching?");
							}
							if ($coin_got == 1){
								converse("Oooh good. You found one.");
							}
							if ($coin_got == 2 || $coin_got == 3){
								converse("Nice.");
							}
							if ($coin_got > 3 && $coin_got < 7){
								converse("Ah, you've found quite a bit of my money.");
							}
							if ($coin_got > 6 && $coin_got < 10){
								converse("Just a few more to go!");
							}
							if ($coin_got == 10){
								converse("Thank you! You found them all!");
								converse("Take your 100 coins!");
								CrazdGlobals.global.b_coins += 100;
								CrazdGlobals.global.vars[68] = 3;
							}
						}
					}.start();
				}
				// Stage 3 only thanks the player; stage values outside 0 to 3 start no dialog.
				if ($stage == 3){
					new CrazdDialog() {
						@Override
						public void dialog() throws ConverseException {
							converse("Thanks again!");
						}
					}.start();
				}
			}
		}
	}

	@Override
	public void render(){
		Entity $h;
		// Faces the player: flipped horizontally while the character is to its left, and left as
		// it was when no character exists.
		if (GMLib.instance_exists(Obj_cha.class)){
			$h = GMLib.instance(Obj_cha.class);
			if ($h.x < x)
				image_xscale = -1;
			else
				image_xscale = 1;
		}
		CrazdScripts.draw_self(this);
		// Recounted every frame, so a bag appears as soon as its flag is set.
		final int $coin_got = CrazdGlobals.global.vars[58]
			+ CrazdGlobals.global.vars[59]
			+ CrazdGlobals.global.vars[60]
			+ CrazdGlobals.global.vars[61]
			+ CrazdGlobals.global.vars[62]
			+ CrazdGlobals.global.vars[63]
			+ CrazdGlobals.global.vars[64]
			+ CrazdGlobals.global.vars[65]
			+ CrazdGlobals.global.vars[66]
			+ CrazdGlobals.global.vars[67];
		// Offsets of the stacked coin bags, one per bag found
		final int[] $xx = new int[]{-48, -16, 16, 48, -32, 0, 32, -16, 16, 0},
					$yy = new int[]{0, 0, 0, 0, -32, -32, -32, -64, -64, -96};
		// The offsets stack bags in a pyramid of four, three, two and one, each row 32 pixels
		// higher, filled bottom row first; the ten entries match the ten flags.
		for (int $i = 0; $i < $coin_got; $i ++)
		{
			GMLib.draw_sprite_ext(spr_coin_bag, 0, x + $xx[$i], y + $yy[$i], 1, 1, 0, 0xFF00FFFF, 1);
		}
		if (canAction())
		{
			// The marker sits 58 pixels above the character's origin.
			GMLib.draw_sprite(spr_action, 0, x, y - 58);
		}
	}

	@Override
	public void alarmTriggered(int $id)
	{
		// Alarm 1 sets can, alarm 2 lets the player talk again, and other alarms go to the base
		// class.
		switch ($id)
        {
            case 1:
                can = true;
                break;
            case 2:
                talked = true;
                break;
            default:
                super.alarmTriggered($id);
                break;
		}
	}


	@Override
	public boolean canAction() {
		// Same rule as the sign: overlap with the player while talked is set.
		return place_meeting(x, y, Obj_cha.class) && talked;
	}

}
