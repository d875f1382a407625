/*
 * Runs a boss that teleports between eleven fixed points chosen from the player's position. It
 * alternates fire and ice shots and sends pairs of spin attacks in from both sides. From time to
 * time it drops to a bottom corner where it can be hit. Alarms that re-arm one another drive the
 * timing, and most intervals scale with (add + life) * 3, so they shorten as life falls. While
 * can_hit is 0, alarms 0, 1 and 6 run; alarm 2 opens the hittable window, and alarm 3 closes it
 * and restarts them. At life 0 it clears the spin attacks and hands over to Obj_inspector_die.
 */
package owg.lgm.crazd.bosses.inspector;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_splode;
import owg.lgm.crazd.enemies.Obj_spin_asylum_attack;

public class Obj_inspector extends Entity {

	public Obj_inspector(double x, double y) {
		super(x, y, 0, false, true, false, "spr_inspector", null);
	}

	protected Obj_inspector(double x, double y, int depth, boolean persistent,
			boolean guiEntity, boolean particle, String spriteName,
			String maskName) {
		super(x, y, depth, persistent, guiEntity, particle, spriteName, maskName);
	}
	
	public static final int T = 3;
	
	int add;
	int blendColor;
	public int can_hit;
	int count;
	
	boolean decided;
	int difficulty;
	public int fade;
	Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
	
	public int goTo;
	int img;
	public int life;
	int move;
	
	public boolean revert;
	public int time_hit;
	int targetColor;
	
	int[] toX = new int[11];
	int[] toY = new int[11];
	@Override
	public void createEvent() {
		CrazdScripts.bossName();

		image_single(0);
		blendColor = -1;
		targetColor = -1;
		img = 0;
		move = 0;
		
		fade = 0;
		goTo = 0;
		decided = false;
		
		time_hit = 0;
		can_hit = 0;
		
		// add + life works out to 14 - difficulty, e.g. difficulty 3 gives add 8, life 3 and a
		// unit of 11 * 3 = 33 steps; each life point lost shortens the unit by 3.
		difficulty = CrazdScripts.calc_level(); 
		add = 14 - difficulty*2;
		life = difficulty;
		// Teleport destinations, selected by goTo
		toX[0] = 152; toY[0] = 128;
		toX[1] = 488; toY[1] = 128;
		
		toX[2] = 96; toY[2] = 240;
		toX[3] = 544; toY[3] = 240;
		
		toX[4] = 208; toY[4] = 320;
		toX[5] = 432; toY[5] = 320;
		
		toX[6] = 296; toY[6] = 208;
		toX[7] = 344; toY[7] = 208;
		
		toX[8] = 128; toY[8] = 352;
		toX[9] = 512; toY[9] = 352;
		
		toX[10] = 320; toY[10] = 104;
		
		// Alarm 6 fires 18 steps before alarm 0, so the destination is chosen and shown by render
		// before the teleport starts, e.g. 48 and 66 steps at difficulty 3.
		alarm[0] = ((add + life)*3*2);
		alarm[6] = Math.max(1, alarm[0] - (3*6));
		
		alarm[1] = ((add + life)*3*2) / 3;
		// The first hittable window comes after (add + life) * 45 steps, e.g. 495 at difficulty 3.
		alarm[2] = ((add + life)*3*5)*3;
		alarm[5] = 135;
		count = 0;
		revert = false;
	}
	@Override
	public void step() { 
		image_single(img);
		// fade 1 restores scale and alpha. fade -1 moves xscale toward 1.5 and alpha toward 0;
		// once alpha is 0 or less it jumps to toX/toY[goTo] and switches to fade 1, so the move
		// happens while unseen.
		if (fade == 1) { 
			image_xscale = CrazdScripts.aprch(image_xscale, 1/20d, 1.0);
			image_alpha = CrazdScripts.aprch(image_alpha, 1/10d, 1.0);
			if (image_alpha >= 1) {
				fade = 0;
			}
		} if (fade == -1) {
			image_xscale = CrazdScripts.aprch(image_xscale, 1/20d, 1.5);
			image_alpha = CrazdScripts.aprch(image_alpha, 1/10d, 0);
			if (image_alpha <= 0) {
				fade = 1;
				x = toX[goTo];
				y = toY[goTo];
			}
		}
		// The tint eases a tenth of the way per step toward one value while hittable and toward
		// 0xFFFFFFFF otherwise.
		if (can_hit == 1) {
			targetColor = 0xFF0000FF;
		} else {
			targetColor = 0xFFFFFFFF;
		}
		if (blendColor != targetColor) {
			blendColor = GMLib.merge_color(blendColor, targetColor, 1/10d);
		}
		image_blend = blendColor;
		
		// Scale is kept uniform by copying xscale into yscale.
		image_yscale = image_xscale;
		
		// At life 0 or below, each Obj_spin_asylum_attack is replaced by an explosion before this
		// boss swaps itself for the dying object.
		if (life <= 0) {
			Obj_spin_asylum_attack[] thespins = GMLib.instances(Obj_spin_asylum_attack.class);
			for (Obj_spin_asylum_attack thespin : thespins) {
				GMLib.instance_create(thespin.x, thespin.y, Obj_splode.class);
				thespin.destroy();
			}
			GMLib.instance_create(x, y, Obj_inspector_die.class);
			destroy();
		}
	}
	@Override
	public void render() {
		double drawx;
		double drawy;
		// While a destination is decided, the effect sparks are drawn there instead of at the
		// boss, marking where it will appear.
		if (decided) {
			drawx = toX[goTo];
			drawy = toY[goTo];
		} else {
			drawx = x;
			drawy = y;
		}
		
		// Four sparks per frame, each offset by up to 15 pixels on each axis and scaled down by a
		// random factor of 1 to 2.
		for (int i = 0; i < 4; ++i) {
			int xp = GMLib.floor(GMLib.random(16));
			int yp = GMLib.floor(GMLib.random(16));
			
			xp *= GMLib.choose(1, -1);
			yp *= GMLib.choose(1, -1);
			
			GMLib.draw_sprite_ext(spr_inspector_effect, GMLib.floor(GMLib.random(10)), drawx + xp, drawy + yp, image_xscale/GMLib.choose(1d, 1.25d, 1.5d, 1.75d, 2d), image_xscale/GMLib.choose(1d, 1.25d, 1.5d, 1.75d, 2d), GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 1/8d * 1.4d);
		}
		
		GMLib.draw_sprite_ext(sprite, img, x, y, image_xscale, image_xscale, 0, blendColor, image_alpha);
	}
	@Override
	public void alarmTriggered(int i) {
		switch (i) { 
		case 0: 
			// Teleports only when not hittable. A fade in progress retries on the next step; while
			// hittable the alarm stays unarmed until alarm 3 restarts it.
			if (can_hit == 0) {
				if (fade == 0) {
					if (decided) {
						GMLib.sound_play("snd_shoot3");
						fade = -1;
					}
					alarm[0] = ((add + life)*3*2);
					alarm[6] = Math.max(1, alarm[0] - (3*6));
					break;
				}
				alarm[0] = 1;
			}
			break;
		case 1:
			// Fire and ice shots alternate through move, one every (add + life) * 3 steps; the
			// chain stops while hittable until alarm 3 restarts it.
			if (can_hit == 0) {
				if (move == 0) {
					GMLib.instance_create(x, y, Obj_inspector_fire.class);
					GMLib.sound_play("snd_burp_fire");
					move = 1;
				} else if (move == 1) {
					GMLib.instance_create(x, y, Obj_inspector_ice.class);
					GMLib.sound_play("snd_burp_ice");
					move = 0;
				}
				alarm[1] = ((add + life)*3);
			}
			break;
		case 2:
			// Opens the hittable window: it fades out toward bottom corner 8 or 9, shows frame 1
			// and closes the window in 120 steps unless alarm 4 runs first.
			can_hit = 1;
			decided = false;
			fade = -1;
			goTo = GMLib.choose(8, 9);
			img = 1;
			alarm[3] = 3*40;
			break;
		case 3:
			// If can_hit is still 1, the window closed without alarm 4, and the next window comes
			// after (add + life) * 15 steps; after alarm 4 it comes after (add + life) * 45.
			if (can_hit == 1) {
				alarm[2] = ((add + life)*3*5);
			} else {
				alarm[2] = ((add + life)*3*15);
			}
			img = 0;
			can_hit = 0;
			revert = false;
			
			alarm[0] = ((add + life)*3*2);
			alarm[6] = Math.max(1, alarm[0] - (3*6));
			alarm[1] = ((add + life)*3*2)/3;
			break;
		case 4:
			// Cancels the pending close, makes the boss unhittable and blinks it every step; after
			// 16 toggles it ends visible and closes the window through alarm 3 on the next step.
			alarm[3] = -1;
			can_hit = 0;
			revert = true;
			
			++count;
			if (visible) {
				visible = false;
			} else {
				visible = true;
			}
			if (count >= 16) {
				count = 0;
				visible = true;
				alarm[3] = 1;
			} else {
				alarm[4] = 1;
			}
			break;
		case 5:
			// Every 30 steps a pair of spin attacks starts at y 400, at x -24 and x 664, moving
			// inward at 3 pixels per step.
			alarm[5] = 30;
			Obj_spin_asylum_attack leftSpin = GMLib.instance_create(-24, 400, Obj_spin_asylum_attack.class);
			leftSpin.hspeed = 3;
			leftSpin.i = 1;
			leftSpin.d = 80;
			leftSpin.c = CrazdConstants.c_asylum;
			Obj_spin_asylum_attack rightSpin = GMLib.instance_create(664, 400, Obj_spin_asylum_attack.class);
			rightSpin.hspeed = -3;
			rightSpin.i = 1;
			rightSpin.d = 80;
			rightSpin.c = CrazdConstants.c_asylum;
			break;
		case 6:
			if (can_hit == 0) {
				int lastGoTo = goTo;
				Obj_cha player = GMLib.instance(Obj_cha.class);
				// whatToDo picks a centre point: 7 (344, 208) when the player is below y 256 in
				// the right half, or at or above it in the left half; otherwise 6 (296, 208).
				int whatToDo = 6;
				if (player.y > 256) {
					if (player.x >= 320) {
						whatToDo = 7;
					}
				} else {
					if (player.x <= 320) {
						whatToDo = 7;
					}
				}
				// The player's band picks the target: the top band (y < 160) gives 0 or 1, the
				// bottom band (y > 272) gives 4 or 5, and the middle band gives 2 or 3 at the
				// sides and whatToDo between x 264 and 376.
				if (player.y < 160) {
					if (player.x < 320) {
						goTo = 0;
					} else {
						goTo = 1;
					}
				} else if (player.y > 272) {
					if (player.x < 320) {
						goTo = 4;
					} else {
						goTo = 5;
					}
				} else {
					if (player.x < 264) {
						goTo = 2;
					} else if (player.x > 376){
						goTo = 3;
					} else {
						goTo = whatToDo;
					}
				}
				// Points form pairs (0-1, 2-3, 4-5, 6-7, 8-9, 10). A target in the current pair
				// becomes 10 for a top-band player and whatToDo otherwise, e.g. at 2 with the
				// player at (600, 200), goTo 3 is in the same pair and becomes 6.
				if (lastGoTo/2 == goTo/2) {
					goTo = player.y < 160? 10: whatToDo;
				}
				// When the target equals the current point, decided stays false and alarm 0 skips
				// the teleport.
				decided = (goTo != lastGoTo);
			}
			break;
		default: 
			super.alarmTriggered(i);
			break;
		}
	}
}
