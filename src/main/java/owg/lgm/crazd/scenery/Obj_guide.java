/*
 * Runs a wandering guide character that hands out hints. The hints come from a fixed table of Hint
 * constants, and each constant's precondition and completion tests read shared progress values in
 * global. On creation each instance picks a nickname and price from which of its four placement
 * ids it carries, and it removes itself once every hint reports completion. While alive it walks
 * left, right or stands still, re-rolled by alarm 0 and reversed by turner objects. When the
 * player overlaps it and presses the action input, it opens a dialog that offers at most one
 * pending hint per slot (loot or quest), charging coins unless the hint is free or already bought.
 */
package owg.lgm.crazd.scenery;

import static owg.lgm.crazd.accessories.CrazdGlobals.global;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;
import owg.lgm.room.CCHandled;

/**
 * Lists the four placement ids that createEvent tests to pick nickname and price; an instance
 * carrying none of them keeps a null nickname and a price of zero.
 */
@CCHandled(value={"rm_13_15#2", "rm_38_26#2", "rm_1_6#1", "rm_36_14#1"})
public class Obj_guide extends Entity implements Collider, Actionable {
	// Full constructor that passes every entity setting through unchanged; the public constructor
	// below calls the base with fixed defaults.
	protected Obj_guide(double x, double y, int depth, boolean solid,
			boolean visible, boolean persistent, String sprite, String cc) {
		super(x, y, depth, solid, visible, persistent, sprite, cc);
	}

	// Each constant pairs dialog lines with a precondition, which makes the hint eligible, and a
	// completion test, which retires it. Declaration order matters: the dialog takes the first
	// eligible, unfinished constant for each slot, and createEvent scans all of them to decide
	// whether the guide stays.
	public static enum Hint {
		/**
		 * A bits value of 0 puts a hint in the loot slot and makes it paid; a precondition of true
		 * makes it eligible from the start until the matching upgrade flag in global is set.
		 */
		JUMP1(0, "Not many people know this, but if you descend from the FloatLands you will arrive at the GreenLands.", "Going right from the very bottom of the GreenLands will lead you to the Tree.",
				"If you pass through the Tree, you will find a Jump Upgrade on the other side!!") { public boolean completion() { return global.jump1; } public boolean precondition() { return true; } },
		RUN1(0, "I can't believe you're paying me to say this, but there's a Run Upgrade right below the starting area in the FloatLands.", "You can't miss it!") 
			{ public boolean completion() { return global.run1; } public boolean precondition() { return true; } },
		/**
		 * Built with the int-only constructor, so staticText is null and text() is overridden; the
		 * wording depends on whether the current room is rm_13_15.
		 */
		LIFE1(0) { public boolean precondition() { return global.get_choco; } public boolean completion() { return global.life1; }
			public String[] text()  { return GMLib.room().equals("rm_13_15") ? LF10 : LF11; } },
		JUMP2(0, "Hold to the right while falling into PaperLand from the Dark and you will find a Jump Upgrade!", "It's very impressive.") 
			{ public boolean completion() { return global.jump2; } public boolean precondition() { return true; } },
		RUN2(0, "Ok so, if you jump up the steps where you started in the FloatLands, there's an easy Run Upgrade.")
			{ public boolean completion() { return global.run2; } public boolean precondition() { return true; } },
		LIFE2(0, "Remember back when you found a Jump Upgrade in the secret area behind KlydeTown?", "Good times.",
				"But here's a twist for you: There's a secret area in the left wall of the secret area...", "... and then there's another secret area in the left wall of that secret area!!", 
				"And there you will find a Life Upgrade!!!")
			{ public boolean completion() { return global.life2; } public boolean precondition() { return global.jump4; } },
		JUMP3(0, "The elites don't want you to know this, but there's a free Jump Upgrade just sitting at the bottom of PaperLand!")
			{ public boolean completion() { return global.jump3; } public boolean precondition() { return true; } },
		RUN3(0, "So you know the Save Stone in Paperland? You can actually jump up into a room above it.", "Go left, fall down the stairs, and BAM! Run Upgrade!")
			{ public boolean completion() { return global.run3; } public boolean precondition() { return true; } },
		LIFE3(0, "You know the long long corridor in the Asylum, right?", "Some nutjob told me there's actually a Life Upgrade hidden on a secret shelf there.",
				"I don't know, but maybe you should jump around and check.")
			{ public boolean completion() { return global.life3; } public boolean precondition() { return global.vars[30] == 1; } },
		JUMP4(0, "Alright, get this:", "There was a secret tunnel in the rightmost wall in KlydeTown all along, and if you go all the way in there's a Jump Upgrade!")
			{ public boolean completion() { return global.jump4; } public boolean precondition() { return global.boss_klyde; } },
		RUN4(0, "You might not believe me, but you can actually run through the left wall at the bottom of PaperLand and find a Run Upgrade!")
			{ public boolean completion() { return global.run4; } public boolean precondition() { return true; } },
		LIFE4(0, "If you've been to CheeseLand above KlydeTown, you may have seen that one Life Upgrade, but how do you get it?!", 
				"Put your straitjacket on, because this is going to absolutely flabbergast you:", "In the room to the right of it, go under the step on the right side, through the wall...",
				"... then run to the left, ignoring any walls in your way, and the fact that you're not even walking on anything!!!", "Absolutely heinous!")
			{ public boolean completion() { return global.vars[5] == 1; } public boolean precondition() { return global.z_press3; } },
		JUMP5(0, "If you take the upper route in Jhabibi's Jungle and go all the way to the right...", "... there's a Jump Upgrade just sitting there for the taking!")
			{ public boolean completion() { return global.jump5; } public boolean precondition() { return global.down_pressed; } },
		RUN5(0, "Going to the right in the upper part of GreenLands takes you to the Alley.", "There's a Run Upgrade right in the middle of the road, amazing.")
			{ public boolean completion() { return global.run5; } public boolean precondition() { return true; } },
		LIFE5(0, "Pretty sure you've seen it, but there's a Life Upgrade in ChequerLand.", "There's not much of a trick, you just gotta go fast to get it.",
				"Though if you're having trouble, remember you have some abilities that may help with the enemies.")
			{ public boolean completion() { return global.vars[20] == 1; } public boolean precondition() { return global.vars[22] == 1; } },
		RUN6(0, "I promised not to tell anyone, but there's a Run Upgrade on the far right of the Alley!") 
			{ public boolean completion() { return global.run6; } public boolean precondition() { return true; } },
		LIFE6(0, "Remember when you defeated that sentient tomato? I'm sure you saw the Life Upgrade on the way out.",
				"The trick to unboxing it is to go through the Garden again, but avoid pressing the last button this time.")
			{ public boolean completion() { return global.vars[35] == 1; } public boolean precondition() { return global.vars[34] == 1; } },
		JHABIBI(0, "It's hard to find stuff, right? Well there's a high tech item that can help you, called the Cornea of Truth.",
				"Only problem is that wannabe monarch Jhabibi has it. He's hiding in his castle at the bottom of Jhabibi's Jungle.",
				"It's not a very good name if you ask me. I mean, is it even a Jungle?")
			{ public boolean completion() { return global.boss_king; } public boolean precondition() { return global.down_pressed; } },
		/**
		 * FREE without IMPORTANT means loot slot with no charge. Both tests compare map_c cells
		 * with 0xFF000000: eligible when cell (32, 12) differs, done when cell (32, 13) differs.
		 */
		CARNIVAL(FREE, "If you ever need some extra cash you can try going to the Carnival. You can find it in a hole in the first room of the Stars.") 
			{ public boolean completion() { return global.map_c.getInt(32, 13) != 0xFF000000; } 
				public boolean precondition() { return global.map_c.getInt(32, 12) != 0xFF000000; } },
		LIFE7(0, "I see you bought that water droplet from the shady guy in Content Cave.", 
				"Kind of a scam really, but people are saying it does allow you to get to the Life Upgrade at the deepest point in the cave.")
			{ public boolean completion() { return global.vars[44] == 1; } public boolean precondition() { return global.vars[36] == 1; } },
		/**
		 * Bit 0 of vars[4] picks the three-line or two-line text; vars[1] set makes it eligible
		 * and vars[11] set retires it, which in turn makes CHQ1 eligible.
		 */
		CHQ0(0) { public boolean completion() { return global.vars[11] == 1; } public boolean precondition() { return global.vars[1] == 1; }
			public String[] text() { return (global.vars[4] & 1) == 1 ? CHQ00 : CHQ01; } },
		/**
		 * CHQ1 and CHQ2 form a chain where each precondition is the previous completion value:
		 * vars[11], then vars[21], then vars[22].
		 */
		CHQ1(FREE, "Um, did you forget? You haven't explored ChequerLand properly. Just remember to light the torches on fire!") 
			{ public boolean completion() { return global.vars[21] == 1; } public boolean precondition() { return global.vars[11] == 1; } },
		CHQ2(FREE, "You really got stuck in ChequerLand, huh?", "It's okay, it took me years to figure out...", 
				"You have to find a subtle picture of an arrow etched into the ground, stand above it, and press down on it!!") 
			{ public boolean completion() { return global.vars[22] == 1; } public boolean precondition() { return global.vars[21] == 1; } },
		JOURNAL(FREE, "Apparently some guy tried to break into the Asylum, but died right at the entrance??", "The journal he left behind is a good read though, you should flip through the pages some time.") 
			{ public boolean completion() { return global.vars[24] == 1; } public boolean precondition() { return global.race_man == 4; } },
		/**
		 * Picks MP0 or MP1 by the same map cell (32, 14) that the WATER precondition tests.
		 */
		Z_PRESS5(0) { public boolean completion() { return global.z_press5; } public boolean precondition() { return global.vars[10] > 0; }
			public String[] text() { return global.map_c.getInt(32, 14) == 0xFF000000 ? MP0 : MP1; } },
		GARDEN(0) { public boolean completion() { return global.vars[33] > 0; } public boolean precondition() { return global.vars[26] > 0; }
			public String[] text() { return global.vars[54] == 0 ? GRD0 : GRD1; } },
		JOBROS(FREE, "I can hardly believe this myself, but it turns out there are even worse singers than the one that assaulted me the other day.", 
				"I believe the secret to their monstrous potency lies in their use of a certain forbidden potion.", 
				"You can find them in the JoLands, past the right side of ChequerLand.")
			{ public boolean completion() { return global.vars[9] == 1; } public boolean precondition() { return global.vars[22] == 1; } },
		TOMMY(0, "Ok, maybe you're not into gardening, but I just can't believe you'd pass up the chance to fight Tommy the Tomato.", 
				"He's still in the Garden, I don't know what else to tell you.")
			{ public boolean completion() { return global.vars[34] == 1; } public boolean precondition() { return global.vars[33] > 0; } },
		/**
		 * A free loot hint. Because the dialog captures text() when it is built, the quoted price
		 * reflects calc_level at that moment; a level of 3 gives 20 * 3 + 220 = 280 coins.
		 */
		WATER(FREE) { public boolean completion() { return global.vars[44] == 1; } public boolean precondition() { return global.map_c.getInt(32, 14) != 0xFF000000; }
			// The price depends on the current level, so the text is built on each request
			public String[] text() { return new String[] { "There's a portal to a grotto in Mt. Political. It's a popular tourist destination, but it's a bit too mainstream for me.",
				"I mean you're practically assaulted by peddlers.",
				"I heard they try to sell the stupidest things, like a singular Water Droplet for " + (20 * CrazdScripts.calc_level() + 220) + " coins." }; } }, 
		ICE_TORCH(FREE, "At the very end of the fridge, there was a torch.", "It was incredibly rude of you to not light it using ice, and you should go fix this right now, to be honest.") 
			{ public boolean completion() { return global.vars[32] == 1; } public boolean precondition() { return global.vars[2] == 1; } },
		/**
		 * Done only when all seven counters vars[85] through vars[91] exceed 1; eligible once
		 * vars[39] reaches 2.
		 */
		EGGS(FREE, "Listen, Jan called and she told me some of her eggs are still missing.", "She really has her knickers in a twist and I just can't deal with her when she's like this.",
				"Could you just go to the Nest and take care of this? I'll make sure you get an extra percentage point.")
			{ public boolean completion() { return global.vars[85] > 1 && global.vars[86] > 1 && global.vars[87] > 1 && global.vars[88] > 1 && global.vars[89] > 1
					&& global.vars[90] > 1 && global.vars[91] > 1; } public boolean precondition() { return global.vars[39] >= 2; } },
		LIFE8(FREE, "I visited the Asylum once, and I liked the room with the Pea Statue.",
				"However, a couple of rooms to the right of it, there was a block of water stuck in the corner. I didn't like that.",
				"To make matters worse, there was a guy inside of it trying to sell me a Life Upgrade.",
				"As if I'd buy that from a someone who doesn't even breathe air.",
				"Maybe your sensibilities are different though.") 
			{ public boolean completion() { return global.vars[48] == 1; } public boolean precondition() { return global.vars[36] == 1 && global.vars[41] > 2; } },
		HORST(0, "My guy told me that there was a time when he went on a journey to a secret area beyond the Garden.",
				"He wasn't the same when he returned. I don't really know what happened.") 
			{ public boolean completion() { return global.vars[37] == 1; } public boolean precondition() { return global.vars[34] == 1; } },
		/**
		 * FREE | IMPORTANT (3) means quest slot with no charge. With a precondition of true and no
		 * earlier quest constant, it holds the quest slot until get_choco is set.
		 */
		KLYDE(FREE | IMPORTANT, "Let's face it: You're not going to get very far without any Chocolate.",
				"Unfortunately, the powerful magician known as Klyde is hoarding all of it!",
				"I have nothing against the guy personally, but you're going to have to go beat him up to get it. It's just how it is.",
				"You'll find his hideout eventually if you take the right path at the bottom of Greenlands.") 
			{ public boolean completion() { return global.get_choco; } public boolean precondition() { return true; } },
		DOWN_PRESS(FREE | IMPORTANT, "In the upper right part of the GreenLands there's a strange object called a spring. You can bounce on it, and hold up to bounce higher!",
				"If you manage to bounce over the chasm you will get to the Alley. There's some kind of mysterious puzzle there.",
				"It was too difficult for me though.")
			{ public boolean completion() { return global.down_pressed; } public boolean precondition() { return global.get_choco; } },
		/**
		 * IMPORTANT alone (1) means quest slot, charged unless this hint was already bought.
		 */
		HANNAH(IMPORTANT, "Alright so, recently I encountered an awful singer, and I almost died! Those infernal shrieks will never leave my soul.",
				"I have since learned her power is amplified by The Microphone, an ancient magical artifact.",
				"Please, go and stop her before she claims more victims!",
				"She lives atop a tower at the far end of the lower path in Jhabibi's Jungle. I'm sure you'll make the climb if you try.")
			{ public boolean completion() { return global.get_micro; } public boolean precondition() { return global.down_pressed; } },
		Z_PRESS1(IMPORTANT, "There is a strange statue at the very top of the FloatLands. I wonder what happens if you sing to it?")
			{ public boolean completion() { return global.z_press; } public boolean precondition() { return global.get_micro; } },
		ASYLUM(IMPORTANT, "If you go right over the bridge at the top of the FloatLands, there's a secret entrance to some kind of ominous institution.", 
				"There's a complicated lock on the door to the inner chambers... I'm not sure how it works, but you should investigate!")
			{ public boolean completion() { return global.map_c.getInt(19, 14) != 0xFF000000; } public boolean precondition() { return global.z_press; } },
		Z_PRESS2(IMPORTANT, "There's another one of those song statues atop some platforms on the upper path in Jhabibi's Jungle. What mysteries lie within?")
			{ public boolean completion() { return global.z_press2; } public boolean precondition() { return global.get_micro; } },
		WHOABOSS(IMPORTANT, "You should check out the area atop the ladder in the upper right of Jhabibi's Jungle, there's definitely something going on there.")
			{ public boolean completion() { return global.orb[0] > 0; } public boolean precondition() { return global.z_press2; } },
		Z_PRESS4(IMPORTANT, "Someone left a song statue in TacoSauceLand too, but it's stuck on a high ledge so you can only get to it from the top.")
			{ public boolean completion() { return global.z_press4; } public boolean precondition() { return global.get_micro; } },
		/**
		 * A bits value of 1 equals IMPORTANT, so this is a paid quest hint; like CHQ0 its text is
		 * chosen by bit 0 of vars[4].
		 */
		GHOST(1) { public boolean completion() { return global.vars[1] == 1; } public boolean precondition() { return global.z_press4; }
			public String[] text() { return (global.vars[4] & 1) == 1 ? G0 : G1; } },
		FRIDGE(IMPORTANT, "My contacts are informing me that there is a new portal in the Tree.")
			{ public boolean completion() { return global.vars[2] == 1; } public boolean precondition() { return global.vars[10] == 1; } }, 
		Z_PRESS3(IMPORTANT, "It seems Klyde was also hiding a song statue. You should go check it out.")
			{ public boolean completion() { return global.z_press3; } public boolean precondition() { return global.get_micro; } },
		CHEESE(IMPORTANT, "If you climb the steps over KlydeTown and jump to the left, there's something that doesn't smell right.", 
				"I heard there's an Orb there, but to earn it you have to eat a giant wheel of cheese or something.")
			{ public boolean completion() { return global.orb[1] > 0; } public boolean precondition() { return global.z_press3; } },
		RACEMAN(IMPORTANT, "I met a peculiar fellow in PaperLand. Kind of looked like you, but seemed to be some kind of fitness freak.", 
				"He would go on and on about foot races. Really annoying to be honest.",
				"But he did say he had an Orb for anyone who could beat him at his stupid game.",
				"I'm sure you can do it if you get enough Run Upgrades. If that doesn't work, maybe try singing a really annoying song too.")
			{ public boolean completion() { return global.orb[2] > 0; } public boolean precondition() { return global.map_c.getInt(19, 14) != 0xFF000000; } },
		SPINCITY(IMPORTANT, "Hey, remember CheeseLand? People are saying they installed a new portal to Spin City.", 
				"I've been thinking about moving there, it's a cool place.",
				"You can't get in without lighting the torches though. Seems like a strange requirement, but such is life.")
			{ public boolean completion() { return global.orb[3] > 0; } public boolean precondition() { return global.vars[0] == 1 && global.vars[1] == 1; } },
		ROKKETTE(IMPORTANT, "A new portal literally just opened in the left part of FloatLands. They're advertising it like crazy!", 
				"I guess they're really proud to finally have this technology in the neighborhood.",
				"They say there's an Orb in there, but apparently it's guarded by a bunch of cows and some kind of sentient firework.")
			{ public boolean completion() { return global.orb[4] > 0; } public boolean precondition() { return global.orb[3] > 0; } },
		/**
		 * Eligible once every orb counter is above 0, but done only when all five equal exactly 2.
		 */
		ORB_DOOR(FREE | IMPORTANT, "Go to the Asylum and place all the orbs into the thing you absolute dingus!!")
			{ public boolean completion() { return global.orb[0] == 2 && global.orb[1] == 2 && global.orb[2] == 2 && global.orb[3] == 2 && global.orb[4] == 2; } 
				public boolean precondition() { return global.orb[0] > 0 && global.orb[1] > 0 && global.orb[2] > 0 && global.orb[3] > 0 && global.orb[4] > 0; } },
		ASYLUM_PZL(IMPORTANT, "It's finally time to break into the Asylum, but you'll have to use everything you've learned so far!",
				"You're going to have to light some of the torches using fire...", "... and light some of the torches using ice.",
				"The pattern is written on the wall: Fire, ice, fire, ice, fire ice.", "And another thing: You can change the color of a lit torch by shooting at it with the opposite ability.") 
			{ public boolean completion() { return global.vars[30] == 1; } 
				// Requires all five orbs at 2 plus vars[1] and vars[2] set, the completion values
				// of ORB_DOOR, GHOST and FRIDGE.
				public boolean precondition() { return global.orb[0] == 2 && global.orb[1] == 2 && global.orb[2] == 2 && global.orb[3] == 2 && global.orb[4] == 2
						&& global.vars[1] == 1 && global.vars[2] == 1; } },
		INSPECTOR(IMPORTANT, "Despite appearances, it's time for you to venture deeper into the Asylum.", 
				"You'll have to get on top of the corridor to get past that wall of spikes, though.",
				"The least painful way to do this is to climb the hidden ladder around the middle of the corridor.")
			{ public boolean completion() { return global.vars[26] == 1; } public boolean precondition() { return global.vars[30] == 1; } }, 
		HEART0(FREE | IMPORTANT, "So you know how humans drove the Dodo to extinction in 17th century?", 
				"People are saying they actually escaped to a secret hideout, and that they're now accepting visitors via a portal in the Asylum.",
				"Also, tourists are apparently required to complete a quiz in order to get any souvenirs. I'm not sure where they even got this idea.")
			{ public boolean completion() { return global.vars[38] > 1; } public boolean precondition() { return global.vars[26] == 1; } },
		/**
		 * Eligible only while vars[26] is exactly 2, whereas HEART0 needs it exactly 1.
		 */
		HEART1(FREE | IMPORTANT, "Did you hit your head or something? Take the Heart key back to the Asylum and open the door.")
			{ public boolean completion() { return global.vars[38] > 2; } public boolean precondition() { return global.vars[26] == 2; } }, 
		EGG(FREE | IMPORTANT, "You must proceed to the next door in the Asylum. It will require you to get the Egg key.", 
				"Jan has it in the Nest, but she's freaking out over losing her eggs again, so watch out.")
			{ public boolean completion() { return global.vars[39] > 1; } public boolean precondition() { return global.vars[38] > 1; } }, 
		MAIL(FREE | IMPORTANT, "You must proceed through the next door in the Asylum. It will require you to get the Mail key.", 
				"It's not hard to get or anything, but the Post Office workers can be a little intense.")
			{ public boolean completion() { return global.vars[40] > 1; } public boolean precondition() { return global.vars[39] > 1; } }, 
		ASYLUM_PZL2(IMPORTANT, "You must proceed further into the Asylum. That said, I wish to impart a cool trick upon you:",
				"If you freeze enemies, you can step on them!!",
				"Oh, but you're also going to face another torch puzzle. The pattern is written on the wall in the preceding room (again):",
				"Fire, fire, ice, ice, fire, ice.")
			{ public boolean completion() { return global.vars[51] == 1; } public boolean precondition() { return global.vars[40] > 1; } }, 
		PEA(FREE | IMPORTANT, "You need to go to the next door in the Asylum. It will require you to get the Pea key.", 
				"You should know the drill by now. Take the portal to the Pea Plate and do the thing!!")
			{ public boolean completion() { return global.vars[41] > 1; } public boolean precondition() { return global.vars[51] == 1; } },
		MOON(FREE | IMPORTANT, "Alright, next up is the final door in the Asylum.", 
				"Take the portal to the Stars and get the Star key! You can do it!!")
			{ public boolean completion() { return global.vars[42] > 1; } public boolean precondition() { return global.vars[41] > 1; } }, 
		DOCTOR(FREE | IMPORTANT, "Keep going deeper into the Asylum! You'll soon reach the core.")
			{ public boolean completion() { return global.vars[50] == 2; } public boolean precondition() { return global.vars[42] > 1; } },
		/**
		 * Eligible while vars[55] is above 0 and done at exactly 9; the text switches on
		 * get_cornea.
		 */
		HIDEANDSEEK(1) { public boolean completion() { return global.vars[55] == 9; } public boolean precondition() { return global.vars[55] > 0; }
			public String[] text() { return global.get_cornea ? HNS0 : HNS1; } },
		/**
		 * Becomes eligible exactly when HIDEANDSEEK completes (vars[55] == 9).
		 */
		FINAL(FREE | IMPORTANT, "The Doctor has returned to the Asylum! You must go and fulfill your destiny.") 
			{ public boolean completion() { return global.vars[54] > 0; } public boolean precondition() { return global.vars[55] == 9; } };
		
		/**
		 * Holds the lines given to the varargs constructor; it is null for constants built with
		 * the int-only constructor, and every such constant overrides text().
		 */
		protected final String[] staticText;
		/** Bit 0 selects the dialog slot (set: quest, clear: loot), bit 1 makes the hint free of charge. */
		public final int bits;
		/**
		 * Once this returns true the hint is never offered again, and createEvent destroys the
		 * guide when every constant returns true.
		 */
		public abstract boolean completion();
		/**
		 * Must hold before the hint can be offered; most constants test an earlier step's
		 * completion value here.
		 */
		public abstract boolean precondition();
		/**
		 * Returns the fixed lines by default; constants whose wording depends on room or progress
		 * override it.
		 */
		public String[] text() { return staticText; }
		/**
		 * A call with bits and no strings, such as LIFE1(0), resolves to the int-only constructor
		 * below, because Java prefers a non-varargs match.
		 */
		private Hint(int bits, String... text) { staticText = text; this.bits = bits; }
		private Hint(int handling) { bits = handling; staticText = null; }
		/**
		 * Caches values(), which builds a new array on every call. Its indices follow declaration
		 * order, matching the ordinal() used to index global.givenHint.
		 */
		public static Hint[] VALUES = values();
	}

	// Flag bits for Hint.bits: IMPORTANT (bit 0) routes a hint to the quest slot and FREE (bit 1)
	// removes the charge. For example, 3 is a free quest hint and 0 is a paid loot hint.
	public static final int FREE = 2, IMPORTANT = 1;

	// GHOST texts: G0 when bit 0 of vars[4] is set, G1, with the extra switch line, when it is
	// clear.
	protected static String[] G0 = { "I know what you need!!", "JALAPENO PEPPERS.", "Unfortunately they've been seized by the ghost mafia. Their headquarters are to the left of TacoSauceLand." };
	protected static String[] G1 = { "I know what you need!!", "JALAPENO PEPPERS.", "Unfortunately they've been seized by the ghost mafia. Their headquarters are to the left of TacoSauceLand.",
		"But you might not able to reach the boss ghost without flipping the switch in the Whoa first." };
	// Z_PRESS5 texts: MP0 when map cell (32, 14) equals 0xFF000000, otherwise MP1.
	protected static String[] MP0 = { "There's a song statue in Mt. Political of all places.", "Oh, but to get there you have to get the 350 coins for the portal at the starting location in FloatLands." };
	protected static String[] MP1 = { "There's a song statue in Mt. Political of all places.", "I'm not convinced it actually does anything, but it says in the script I'm supposed to tell you anyway." };
	// CHQ0 texts: CHQ00, with the extra switch line, when bit 0 of vars[4] is set, otherwise
	// CHQ01.
	protected static String[] CHQ00 = { 
		"I heard there's some pretty cool stuff under the Graveyard, and that grave robbery is definitely the profession of the future.",
		"I have it on good authority that there's a hidden tunnel that goes down there. But you gotta remember to light the torches.",
		"It's currently sealed off, but you should be able to open it using the switch in the upper right corner of Jhabibi's Jungle." };
	protected static String[] CHQ01 = { 
		"I heard there's some pretty cool stuff under the Graveyard, and that grave robbery is definitely the profession of the future.",
		"I have it on good authority that there's a hidden tunnel that goes down there. But you gotta remember to light the torches." };
	// GARDEN texts: GRD0 while vars[54] is 0, GRD1 otherwise.
	protected static String[] GRD0 = {
		"Did you know vegetables are grown in dirt??", "If you want to see for yourself, there's a new portal that just opened back in the Fridge. For a limited time only!" };
	protected static String[] GRD1 = {
		"Did you know vegetables are grown in dirt??", "If you want to see for yourself, there's a new portal that just opened back in DodoLand.",
		"Apparently the entrance was somewhere else before, but it was moved due to some kind of legal technicality." };
	// HIDEANDSEEK texts: HNS0 when get_cornea is set, otherwise HNS1.
	protected static String[] HNS0 = { "So the Doctor ran away and you're trying to find him?", "Well don't worry, the Cornea of Truth allows you to tell where he is. Just look for exclamation points on your map!" };
	protected static String[] HNS1 = { "So the Doctor ran away and you're trying to find him?", "Don't tell anyone, but I think your best option is to cheat...", 
		"You should go look for the Cornea of Truth below Jhabibi's Jungle." };
	// LIFE1 texts: LF10 is shown in rm_13_15, and LF11 everywhere else.
	protected static String[] LF10 = { "One time I was having a gamer moment, so I jumped off this cliff right here.", "On the way down I saw a Life Upgrade!",
		"There's no way to get there normally, but since you have the Chocolate, you should be able to teleport there once you've seen it." };
	protected static String[] LF11 = { "One time I was having a gamer moment, so I jumped off a cliff on the left side of the FloatLands.", "On the way down I saw a Life Upgrade!",
		"There's no way to get there normally, but since you have the Chocolate, you should be able to teleport there once you've seen it." };
	
	// greeted turns 1 after this instance's first dialog and selects the repeat greeting;
	// animFrame counts 0 to 15 for the walk cycle.
	int greeted, animFrame;
	// Cleared after a turner reversal and restored by alarm 1, so the guide turns at most once per
	// 15 steps.
	boolean can;
	// nickname and price are set per placement in createEvent; price is the coin charge for a paid
	// hint at this guide.
	public String nickname;
	public int price;
	// Cleared when a dialog opens and restored by alarm 2 after 90 steps, so one press can't
	// reopen the dialog right away; while clear it also hides the action marker.
	boolean canTalk;
	
	// Default placement: depth 0, not solid, visible, not persistent, sprite spr_guide and no
	// placement id.
	public Obj_guide(double x, double y) {
		super(x, y, 0, false, true, false, "spr_guide", null);
	}
	
	@Override
	public void createEvent() {
		// Per-placement identity: the rm_13_15#2 guide charges 40 coins, rm_38_26#2 charges 30,
		// rm_1_6#1 charges 20 and rm_36_14#1 charges 10.
		if(hasCCId("rm_13_15#2")) { nickname = "traveler"; price = 40; }
		else if(hasCCId("rm_38_26#2")) { nickname = "brah"; price = 30; }
		else if(hasCCId("rm_1_6#1")) { nickname = "astronaut"; price = 20; }
		else if(hasCCId("rm_36_14#1")) { nickname = "dude"; price = 10; }
		boolean needed = false;
		animFrame = 0;
		image_single(0);
		// Starts walking right, left or standing still, and schedules the first re-roll
		// floor(random(100)) + 100 steps later.
		hspeed = GMLib.choose(1, -1, 0);
		can = canTalk = true;
		greeted = 0;
		alarm[0] = GMLib.floor(GMLib.random(100)) + 100;
		// Looks for any unfinished hint. Preconditions are ignored here, so the guide stays while
		// some hint is unfinished, even one that is not yet eligible.
		for(int h = 0; h < Hint.VALUES.length; ++h) {
			if(Hint.VALUES[h].completion()) continue;
			needed = true;
			break;
		}
		if(!needed) {
			// Every hint is completed: the guide leaves, the first one leaves a journal behind
			if(hasCCId("rm_13_15#2")) {
				GMLib.instance_create(x, y, Obj_guide_journal.class);
			}
			destroy();
		}
	}

	@Override
	public void beginStep() {
		// Opens a talk only when the player overlaps, the action input is active and canTalk is
		// set; this is canAction plus the input test.
		if(place_meeting(x, y, Obj_cha.class) && CrazdScripts.s_action() && canTalk) {
			canTalk = false;
			// Talking is blocked for 90 steps until alarm 2 sets canTalk again.
			alarm[2] = 90;
			// The instance initializer runs before start(), so the hints offered reflect progress
			// at the moment of the key press.
			new CrazdDialog() {
				// Index 0 holds the loot hint and index 1 the quest hint, chosen by bit 0 of each
				// hint's bits.
				Hint[] current = new Hint[2];
				String[][] currentText = new String[2][];
				{
					for(int k = 0; k < Hint.VALUES.length; ++k) {
						Hint hint = Hint.VALUES[k];
						// The null check keeps only the first match per slot. With nothing done
						// yet, JUMP1 fills slot 0 and KLYDE fills slot 1, since no IMPORTANT
						// constant comes before KLYDE.
						if(hint.precondition() && !hint.completion() && current[hint.bits & 1] == null) {
							current[hint.bits & 1] = hint;
							// Captured here, so each text() override runs once per dialog, at
							// creation.
							currentText[hint.bits & 1] = hint.text();
						}
					}
				}
				@Override
				public void dialog() {
					// greeted belongs to this guide, so meeting a second guide still starts with
					// the first-time greeting.
					if(greeted == 0)
						converse("Why hello " + nickname + ".");
					else
						converse("Hello again " + nickname + ".");
					// Both slots empty means nothing eligible remains; the guide may still exist
					// because some ineligible hint is unfinished.
					if(current[0] == null && current[1] == null) {
						converse("It seems there is nothing more I can help you with, " + nickname + ".");
					} else {
						// Maps the answer to a slot through idx = 1 - question: answer 0 (lost)
						// selects slot 1 (quest) and answer 1 (cool stuff) selects slot 0 (loot).
						// Answer 2 ends the talk.
						int question = question("Are you lost, " + nickname + "?", "I don't know where to go.", "I'm looking for cool stuff.", "I'm fine.");
						if(question < 2) {
							int idx = 1 - question;
							// An empty chosen slot gives a slot-specific message instead of
							// falling back to the other slot.
							if(current[idx] == null) {
								if(idx == 0) converse("It seems there's no more loot for you to find until you advance your quest, " + nickname + ".");
								else converse("It seems there's nowhere you need to go because you've already completed your quest, " + nickname + ".");
							} else if((current[idx].bits & FREE) != 0 || global.givenHint[current[idx].ordinal()]) {
								// Reached for FREE hints or hints whose ordinal is already marked
								// in givenHint; the lines play without any charge.
								for(int k = 0; k < currentText[idx].length; ++k) {
									converse(currentText[idx][k]);
								}
							} else {
								// Only answer 0 (Yes please) goes on to the purchase.
								if(question("I believe I can help you, but it's going to cost you " + price 
										+ " coins.", "Yes please.", "No thanks.") == 0)
								{	if(CrazdScripts.canAfford(price)) {
										// Reached only when canAfford(price) passes; the lines are
										// shown first, then the purchase is recorded.
										for(int k = 0; k < currentText[idx].length; ++k) {
											converse(currentText[idx][k]);
										}
										// givenHint is shared global state indexed by ordinal, so
										// once bought, this hint is free at every guide, whatever
										// that guide's price.
										global.givenHint[current[idx].ordinal()] = true;
										// Charges this guide's own price; the same hint costs 40
										// coins at the rm_13_15#2 guide but 10 at rm_36_14#1.
										global.b_coins -= price;
									} else converse("Nice try, " + nickname + ". You gotta have the cash before I can tell you anything.");
								
								} else converse("Okay, see ya later, " + nickname + ".");
							}
						} else converse("Alright, " + nickname + ", I'll be here if you need me.");
					}
					// Set on every path through the dialog, including the empty, declined and
					// unaffordable ones.
					greeted = 1;
				}
			}.start();
		}
	}

	@Override
	public void step() {
		// animFrame wraps from 16 back to 0, giving a 16-step cycle.
		if(++animFrame > 15) animFrame = 0;
		// Facing follows the sign of hspeed; at zero the previous facing is kept.
		if(hspeed > 0) image_xscale = 1;
		if(hspeed < 0) image_xscale = -1;
		// $ is the absolute speed. Standing shows frame 0, and walking shows frame 0 for animFrame
		// 0 to 7 and frame 1 for 8 to 15.
		double $ = hspeed; if($ < 0) $ *= -1;
		if($ == 0) image_single(0);
		if($ != 0) {
			if(animFrame < 8) image_single(0);
			else image_single(1);
		}
	}

	@Override
	public void render() {
		// The blend color is re-randomized on every render, so the tint changes each frame.
		image_blend = CrazdScripts.randcol();
		CrazdScripts.draw_self(this);
		// The action marker is drawn 34 pixels above the guide while a talk could start.
		if(canAction())
			GMLib.draw_sprite(Sprite.get("spr_action"), 0, x, y - 34);
	}

	@Override
	public void alarmTriggered(int index) {
		// Alarm 0 re-rolls the walk and reschedules itself, alarm 1 re-arms turning and alarm 2
		// re-arms talking; other indices go to the base handler.
		switch(index) {
		case 0:
			hspeed = GMLib.choose(1, -1, 0);
			alarm[0] = GMLib.floor(GMLib.random(100)) + 100;
			return;
		case 1: can = true; return;
		case 2: canTalk = true; return;
		}
		super.alarmTriggered(index);
	}

	@Override
	public void handleCollisions() {
		// Each overlapping turner reverses a moving guide once; the can flag and its 15-step alarm
		// stop it from flipping back on the next step while it still overlaps.
		for(Obj_enemy2_turner turner : getCollisions(Obj_enemy2_turner.class)) {
			if(hspeed != 0 && can) {
				can = false; hspeed *= -1; alarm[1] = 15;
			}
			// Stops looping if the guide was disposed during the loop, which also skips the base
			// handler.
			if(isDisposed()) return;
		}
		super.handleCollisions();
	}

	@Override
	public boolean canAction() {
		// Same test as in beginStep minus the input check; render uses it to show the action
		// marker.
		return place_meeting(x, y, Obj_cha.class) && canTalk;
	}

	
}
