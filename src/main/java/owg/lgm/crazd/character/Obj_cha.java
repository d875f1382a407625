/*
 * Runs the player character each game step: reads input through CrazdScripts, spends energy on one
 * of three powers, applies friction, gravity and jumping, picks an animation sprite, and starts
 * the death sequence. intersectBoundary moves the player across a grid of stages. It stores the
 * spawn point in global vars[6]/vars[7] and the carried speed in v_farts and vars[8]; roomStart
 * and alarms 4 and 5 read these back after the room change. handleCollisions walks the touched
 * object kinds one after another and either pushes the player out through CrazdScripts.collision,
 * pogo-bounces off a stomped target, or applies damage. It returns as soon as the entity is
 * disposed. Alarms time the hurt blinking, the end of a speed boost, the heal particles and the
 * end of a bounce.
 */
package owg.lgm.crazd.character;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_blokk;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_down_block;
import owg.lgm.crazd.blocks.Obj_floatblock;
import owg.lgm.crazd.blocks.Obj_garden_block;
import owg.lgm.crazd.blocks.Obj_garden_block2;
import owg.lgm.crazd.blocks.Obj_invis_block_move;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.blocks.Obj_new_starblock;
import owg.lgm.crazd.blocks.Obj_new_starupblock;
import owg.lgm.crazd.blocks.Obj_nsub_53;
import owg.lgm.crazd.blocks.Obj_pea_block;
import owg.lgm.crazd.blocks.Obj_rm_block;
import owg.lgm.crazd.blocks.Obj_slide_cubes;
import owg.lgm.crazd.blocks.Obj_starblock;
import owg.lgm.crazd.blocks.Obj_starblock_up;
import owg.lgm.crazd.blocks.Obj_thewhoa_block;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.blocks.Obj_upblock_s1;
import owg.lgm.crazd.blocks.Obj_upblock_s2;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_boss;
import owg.lgm.crazd.bosses.horst.Obj_horst;
import owg.lgm.crazd.bosses.inspector.Obj_inspector;
import owg.lgm.crazd.bosses.inspector.Obj_inspector_fire;
import owg.lgm.crazd.bosses.inspector.Obj_inspector_ice;
import owg.lgm.crazd.bosses.jhabibi.Obj_vertical_block;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.bosses.mrfridge.Obj_fridge_food;
import owg.lgm.crazd.bosses.mrfridge.Obj_mrfridge;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette;
import owg.lgm.crazd.bosses.secretary.Obj_secretary2;
import owg.lgm.crazd.bosses.shockhorror.Obj_horror;
import owg.lgm.crazd.bosses.shockhorror.Obj_shock;
import owg.lgm.crazd.bosses.shockhorror.Obj_shockhorror_shot;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.bosses.theghost.Obj_theghost;
import owg.lgm.crazd.bosses.tommy.Obj_tommy;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.crazd.collects.endstatue.Obj_endstatue_block;
import owg.lgm.crazd.collisions.Obj_race_end;
import owg.lgm.crazd.effects.Obj_cloud_parts;
import owg.lgm.crazd.effects.Obj_power_bubbles;
import owg.lgm.crazd.effects.Obj_quotes;
import owg.lgm.crazd.effects.Obj_rain;
import owg.lgm.crazd.effects.Obj_sparks;
import owg.lgm.crazd.effects.Obj_splode;
import owg.lgm.crazd.effects.Obj_tele_heal;
import owg.lgm.crazd.effects.Obj_tele_star;
import owg.lgm.crazd.enemies.Obj_apeel;
import owg.lgm.crazd.enemies.Obj_banaan;
import owg.lgm.crazd.enemies.Obj_bonus_coin_e;
import owg.lgm.crazd.enemies.Obj_coin_enemy;
import owg.lgm.crazd.enemies.Obj_cow;
import owg.lgm.crazd.enemies.Obj_enemy2;
import owg.lgm.crazd.enemies.Obj_enemy_ice;
import owg.lgm.crazd.enemies.Obj_ice_spike;
import owg.lgm.crazd.enemies.Obj_limonne;
import owg.lgm.crazd.enemies.Obj_rex_sr;
import owg.lgm.crazd.etc.Obj_balloon;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.etc.Obj_nodown;
import owg.lgm.crazd.etc.Obj_noleft;
import owg.lgm.crazd.etc.Obj_noright;
import owg.lgm.crazd.etc.Obj_noup;
import owg.lgm.crazd.etc.Obj_sec_balloon;
import owg.lgm.crazd.hud.Obj_kill;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.crazd.scenery.Obj_frozen;
import owg.lgm.crazd.scenery.Obj_liquidtop;
import owg.lgm.crazd.scenery.Obj_seal_door;
import owg.lgm.crazd.scenery.Obj_speed_up;
import owg.lgm.crazd.scenery.gamestuph.Obj_fireting;
import owg.lgm.crazd.scenery.gamestuph.Obj_iceting;
import owg.lgm.crazd.scenery.hints.Obj_final_door;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.VK;

/**
 * Collider brings the handleCollisions override below. KeyListener brings keyEvent, which drops F1
 * and F12 presses before the parent sees them.
 */
public class Obj_cha extends Entity implements Collider, KeyListener{
	/**
	 * Counts steps while bnc is set. It returns to 0 each time a splode effect is spawned.
	 */
	int bounceCount;
	/**
	 * step eases blend toward targetBlend by 10% per step, and alarm 11 puts targetBlend back to
	 * -1. render then overwrites blend with its own random tint before drawing.
	 */
	int blend, targetBlend;
	/**
	 * Launch state. While it is true, movement, friction, gravity and jumping are skipped and the
	 * launch sprite plays with splode effects. It is cleared by alarm 10, or by touching an
	 * Obj_block while bounceStart is also set.
	 */
	public boolean bnc;
	/**
	 * Consecutive steps with nonzero hspeed. On Mt. Political, five such steps spent on the ground
	 * spawn a cloud effect and reset it.
	 */
	int slideCount;
	/**
	 * curx/cury hold this step's position and lastx/lasty the previous step's; their equality
	 * drives unmovedSteps.
	 */
	double curx, cury, lastx, lasty;
	/**
	 * Spawn position saved when leaving through a room edge. Alarm 4 copies it into mixxx/miyyy,
	 * and the next step moves the player there; -1 means nothing is pending.
	 */
	public double mixx, miyy;
	double mixxx, miyyy;
	/**
	 * Both are reloaded from globals every step; runm also adds speedBoost, so a pad raises the
	 * run limit only while alarm 6 is counting.
	 */
	public double jumph, runm;
	double last_img;
	/**
	 * Height at which the latest jump or stomp bounce began; every bounce in handleCollisions sets
	 * it to the new y.
	 */
	public double starty;
	/**
	 * Facing: 1 right, -1 left. It only changes while hspeed is nonzero, so the last facing is
	 * kept when standing still, and render uses it to mirror the sprite.
	 */
	public int dir;
	int ydir;
	/**
	 * While false, gravity and jumping are skipped. A room change clears it, and alarm 4 sets it
	 * again two steps later.
	 */
	public boolean dog;
	/**
	 * Makes sure the blink alarm is started only once per hurt episode; alarm 1 clears it when
	 * blinking ends.
	 */
	boolean hurtSet;
	public boolean hurt;
	/**
	 * Number of alarm 1 firings in the current hurt episode. The first firing plays a sound, and
	 * blinking stops once it passes 7 while visible.
	 */
	int hurtBlinks;
	double img;
	boolean jumpPressed, jumpLast;
	boolean dying;
	/**
	 * Steps spent fully still with no Obj_converse present. At 50 the coin, HUD and area displays
	 * are shown and the count restarts.
	 */
	int idleFrames;
	boolean soundOn;
	public double dancing;
	boolean bounceStart;
	/**
	 * Extra run speed: 0.15 from a speed-up pad, cleared by alarm 6 after 35 steps; a new pad is
	 * only picked up while this is 0.
	 */
	double speedBoost;
	int unmovedSteps;
	/**
	 * When set, render spins a rag around the player 15 degrees per frame. After 24 frames the
	 * angle reaches 360 and polish turns itself off.
	 */
	public boolean polish;
	double polishAngle;
	/**
	 * Heal particles spawned in the current alarm 7 run; the run stops after 40 and resets this to
	 * 0.
	 */
	int healCount;
	
	/**
	 * Hands the position and the sprite and mask names to Entity; all per-instance state is set in
	 * createEvent instead.
	 */
	public Obj_cha(double x, double y) {
		super(x, y, 0, true, true, false, "spr_cha_stand", "spr_cha_mask");
	}

	/**
	 * Resets all per-instance state. The spark alarm starts at 32 minus a rounded random 0..30, so
	 * 2 to 32 steps; random 12.4 gives 32 - 12 = 20.
	 */
	public void createEvent() {
		dying = false;
		last_img = 0.0;
		soundOn = true;
		blend = -1;
		targetBlend = blend;
		image_speed = 0.5;
		img = 0.0;
		dir = 1;
		ydir = 0;
		hurt = false;
		hurtSet = false;
		hurtBlinks = 0;
		jumpPressed = false;
		jumpLast = true;
		jumph = CrazdGlobals.global.jump_height;
		runm = CrazdGlobals.global.run_max;
		starty = 0.0;
		speedBoost = 0.0;
		bnc = false;
		bounceCount = 0;
		slideCount = 0;
		idleFrames = 0;
		mixx = -1.0;
		miyy = -1.0;
		mixxx = -1.0;
		miyyy = -1.0;
		unmovedSteps = 0;
		// Publishes the current vertical speed to the global that alarm 5 later reads back as
		// carried speed.
		CrazdGlobals.global.v_farts = vspeed;
		dog = true;
		alarm[0] = 32-GMLib.round(GMLib.random(30.0));
		lastx = x;
		lasty = y;
		curx = x;
		cury = y;
		bounceStart = false;
		polish = false;
		polishAngle = 0.0;
		healCount = 0;
	}

	/**
	 * The twelve notes of the latest music cast; every cast refills all slots with new instances.
	 */
	public Obj_cha_music[] my_mus = new Obj_cha_music[12];
	
	/**
	 * Sprites are fetched once per instance. step compares this.sprite against these by reference
	 * to swap between live and dead variants.
	 */
	Sprite spr_cha_stand_dead = Sprite.get("spr_cha_stand_dead");
	Sprite spr_cha_stand = Sprite.get("spr_cha_stand");
	Sprite spr_cha_walk_dead = Sprite.get("spr_cha_walk_dead");
	Sprite spr_cha_walk = Sprite.get("spr_cha_walk");
	Sprite spr_cha_jump_dead = Sprite.get("spr_cha_jump_dead");
	Sprite spr_cha_jump = Sprite.get("spr_cha_jump");
	Sprite spr_cha_launch_dead = Sprite.get("spr_cha_launch_dead");
	Sprite spr_cha_launch = Sprite.get("spr_cha_launch");
	Sprite spr_cha_swim = Sprite.get("spr_cha_swim");
	Sprite spr_polish_rag = Sprite.get("spr_polish_rag");
	
	public void step() {
		
		// Undoes the dead-variant swap made at the end of the previous step when vars[50] was 1.
		// This lets the animation code below see only live sprites; the swap is redone later if
		// vars[50] is still 1.
		if (this.sprite == spr_cha_stand_dead) {this.sprite = spr_cha_stand;}
		if (this.sprite == spr_cha_walk_dead) {this.sprite = spr_cha_walk;}
		if (this.sprite == spr_cha_jump_dead) {this.sprite = spr_cha_jump;}
		if (this.sprite == spr_cha_launch_dead) {this.sprite = spr_cha_launch;}
		
		// When music is not allowed, any notes still alive are removed so they cannot outlast the
		// restriction.
		if (CrazdScripts.cantMusic() && GMLib.instance_exists(Obj_cha_music.class)) {
			GMLib.instance_destroy_all(Obj_cha_music.class);
		}
		
		soundOn = true;
		
		// 2 when a fire or ice ting exists, else 1. It divides the fire and ice costs, so a ting
		// halves them.
		int powers = 0;
		
		boolean checkKill = GMLib.instance_exists(Obj_kill.class);
		
		if (
			GMLib.instance_exists(Obj_fireting.class) ||
			GMLib.instance_exists(Obj_iceting.class)
				) {powers = 2;}else {powers = 1;}
		
		// A power is used only when s_power() is true, no Obj_kill exists and get_micro is set.
		// vars[3] then picks music notes (0), a fire shot (1) or an ice shot (2).
		if (CrazdScripts.s_power()) {
			
			if (!checkKill) {
				if (CrazdGlobals.global.get_micro) {
					if (CrazdGlobals.global.vars[3] == 0) {
						
						double energyCost;
						
						// Notes cost 10 energy when vars[9] is 0 and 5 for any other value.
						if (CrazdGlobals.global.vars[9] == 0) {
							energyCost = 10.0;
						} else {
							energyCost = 5.0;
						}
						
						// When music is blocked, the error sound plays and the cast below is
						// skipped even if energy would cover it.
						boolean cantMusic = CrazdScripts.cantMusic();
						if (cantMusic) { 
							GMLib.sound_play("snd_error"); 
						}
						
						// A cast needs enough energy and no notes already alive, so only one ring
						// of notes exists at a time.
						if (CrazdGlobals.global.energy >= energyCost && GMLib.instance_number(Obj_cha_music.class) == 0) {
							if (!cantMusic) {
								GMLib.sound_play("snd_sing");
								CrazdScripts.showHUD();
								CrazdGlobals.global.energy -= energyCost;
								// Creates twelve notes 30 degrees apart, 0 through 330, to form a
								// full ring. Their alarms are staggered: vars[9] 0 gives 150, 180
								// ... 480, and vars[9] 1 gives 300, 345 ... 795. Any other vars[9]
								// value leaves the alarms unset.
								for (int i = 0; i < 12; i++) {
									my_mus[i] = GMLib.instance_create(x, y, Obj_cha_music.class);
									my_mus[i].direct = 30*i;
									if (CrazdGlobals.global.vars[9] == 0) {
										my_mus[i].alarm[0] = 150+30*i;
									}
									if (CrazdGlobals.global.vars[9] == 1) {
										my_mus[i].alarm[0] = 300+45*i;
									}
								}
							}
						}
						
					}
					
					if (CrazdGlobals.global.vars[3] == 1) {
						
						// fireChecks[0] means no shot of this kind exists yet and fireChecks[1] means energy
						// covers the cost. Both must hold.
						boolean[] fireChecks = new boolean[2];
						fireChecks[0] = true;
						fireChecks[1] = true;
						
						// A shot already alive blocks a new one, so at most one fire shot exists
						// at a time.
						if (GMLib.instance_exists(Obj_cha_fire.class)) {
							fireChecks[0] = false;
						}
						
						double energyCost;
						
						// Base cost 2.5, or 1.25 when vars[9] is nonzero, then divided by powers.
						// With a ting present the costs become 1.25 and 0.625.
						double l = 2.5;
						if (CrazdGlobals.global.vars[9] != 0) {
							l = 1.25;
						}
						
						energyCost = l/powers;
						
						if (CrazdGlobals.global.energy >= energyCost) {
							fireChecks[1] = true;
						}else {
							fireChecks[1] = false;
						}
						
						// Energy is taken and the burp sound and shot created only when both
						// checks pass; otherwise nothing happens this step.
						if (fireChecks[0] && fireChecks[1]) {
							
							CrazdScripts.showHUD();
							CrazdGlobals.global.energy -= energyCost;
							
							GMLib.sound_play("snd_burp_fire");
							GMLib.instance_create(x, y, Obj_cha_fire.class);
						}
						
					}
					
					// Same rules as the fire branch, applied to Obj_cha_ice with its own sound.
					if (CrazdGlobals.global.vars[3] == 2) {
						
						boolean[] fireChecks = new boolean[2];
						fireChecks[0] = true;
						fireChecks[1] = true;
						
						if (GMLib.instance_exists(Obj_cha_ice.class)) {
							fireChecks[0] = false;
						}
						
						double energyCost;
						
						double l = 2.5;
						if (CrazdGlobals.global.vars[9] != 0) {
							l = 1.25;
						}
						
						energyCost = l/powers;
						
						if (CrazdGlobals.global.energy >= energyCost) {
							fireChecks[1] = true;
						}else {
							fireChecks[1] = false;
						}
						
						if (fireChecks[0] && fireChecks[1]) {
							
							CrazdScripts.showHUD();
							CrazdGlobals.global.energy -= energyCost;
							
							GMLib.sound_play("snd_burp_ice");
							GMLib.instance_create(x, y, Obj_cha_ice.class);
						}
						
					}
					
				}
			}
		}

		if(blend != targetBlend) {
			// Moves 10% of the remaining way toward targetBlend each step, so the colour
			// approaches it gradually.
			blend = GMLib.merge_color(blend, targetBlend, 0.1);
		}
		
		// Any horizontal motion counts up slideCount and a stop resets it, so it measures an
		// unbroken slide.
		if (hspeed != 0) {
			slideCount++;
		}
		
		if (hspeed == 0) {
			slideCount = 0;
		}
		
		if (CrazdGlobals.global.area_name.equals(
				"Mt. Political"
				)) {
			
			// Only on the ground (vspeed exactly 0) does a long slide spawn the cloud effect; it
			// then restarts the count.
			if (slideCount >= 5 && vspeed == 0.0) {
				GMLib.instance_create(0,0,Obj_cloud_parts.class);
				slideCount = 0;
			}
			
		}
		
		// While bouncing, a splode is spawned once bounceCount reaches a threshold drawn anew each
		// step from 2, 3 or 4, which makes the spacing irregular.
		if (bnc) {
			bounceCount++;
			// This local x is only the threshold and hides the field, so the position is read
			// through this.x just below.
			int x = GMLib.choose(2,3,4);
			if (bounceCount >= x) {
				GMLib.instance_create(
						this.x, 
						this.y, 
				Obj_splode.class
				);
				bounceCount = 0;
			}
		}
		
		// When vars[29] is 1, every rain, quote, power bubble, teleport heal/star and spark effect
		// is removed each step.
		if (CrazdGlobals.global.vars[29] == 1){
			if (GMLib.instance_exists(Obj_rain.class)) {
				GMLib.instance_destroy_all(Obj_rain.class);
			}
			if (GMLib.instance_exists(Obj_quotes.class)) {
				GMLib.instance_destroy_all(Obj_quotes.class);
			}
			if (GMLib.instance_exists(Obj_power_bubbles.class)) {
				GMLib.instance_destroy_all(Obj_power_bubbles.class);
			}
			if (GMLib.instance_exists(Obj_tele_heal.class)) {
				GMLib.instance_destroy_all(Obj_tele_heal.class);
			}
			if (GMLib.instance_exists(Obj_tele_star.class)) {
				GMLib.instance_destroy_all(Obj_tele_star.class);
			}
			if (GMLib.instance_exists(Obj_sparks.class)) {
				GMLib.instance_destroy_all(Obj_sparks.class);
			}
		}
		
		// An axis with no speed is snapped to a whole pixel, so collision and grid checks see
		// integer coordinates when at rest.
		if (hspeed == 0) {x = GMLib.round(x);};
		if (vspeed == 0) {y = GMLib.round(y);};
		
		// The nearest pad counts only if it is within 32 px horizontally and lies 0 to 18 px
		// below. With y = 100, a pad at y = 110 passes, since 100 > 92; one at y = 120 fails,
		// since 100 > 102 is false.
		if (GMLib.instance_exists(Obj_speed_up.class) && speedBoost == 0.0) {
			Obj_speed_up up = instance_nearest(x,y,Obj_speed_up.class);
			if (
					up.x < x+32 &&
					up.x > x-32 &&
					up.y > y &&
					y > up.y-18
					) {
				this.speedBoost = 0.15;
				alarm[6] = 35;
			}
		}
		
		// Publishes the floored position before any pending room-change position is applied below.
		CrazdGlobals.global.ax = GMLib.floor(x);
		CrazdGlobals.global.ay = GMLib.floor(y);
		
		// Applies the spawn point scheduled by alarm 4 exactly once, then marks it consumed with
		// -1.
		if (mixxx != -1.0) {
			this.x = mixxx;
			mixxx = -1.0;
		}
		if (miyyy != -1.0) {
			this.y = miyyy;
			miyyy = -1.0;
		}
		
		// A second player standing exactly at 320,224 removes itself, so only one player survives.
		if (x == 320.0 && y == 224.0 && GMLib.instance_number(Obj_cha.class) > 1) {
			destroy();
		}
		
		// Marks the current stage as visited, indexing the array by stage_x and stage_y; rm_end is
		// excluded.
		if (!GMLib.room().equals("rm_end")) {
			CrazdGlobals.global.visit[
			                CrazdGlobals.global.stage_x
			                          ][
			              CrazdGlobals.global.stage_y
			                                   ] = true;
		}
		
		boolean inWater = CrazdScripts.inWater(this);
		
		//animation
		if (!bnc) {
			// The idle animation speed is re-rolled every step to 0.45 to 0.70, so standing frames
			// tick unevenly.
			if (this.sprite == spr_cha_stand) {
				image_speed = 
						GMLib.choose(0.35,0.40,0.45,0.50,0.55,0.60)+0.10;
			}
			
			// Walk frame speed is 5% of the absolute hspeed; hspeed -4 gives 0.2.
			if (this.sprite == spr_cha_walk) {
				double a = hspeed;
				if (a < 0) {a *= -1;}
				image_speed = a*0.05;
			}
			
			if (hspeed > 0) {dir = 1; }
			if (hspeed < 0) {dir = -1; }
			
			if (vspeed > 0) {ydir = 1;}
			if (vspeed < 0) {ydir = -1;}
			
			// Sprite choice runs in order: stand when still, walk when moving on flat ground, then
			// jump when airborne out of water. The jump uses frame 0 while rising and frame 1
			// while falling, and later steps override earlier ones.
			if (hspeed == 0.0 && vspeed == 0.0) {
				this.sprite = spr_cha_stand;
			}
			
			if (hspeed != 0.0 && vspeed == 0.0) {
				this.sprite = spr_cha_walk;
			}
			
			if (
					vspeed != 0.0 &&
					!inWater) {
				if (vspeed < 0) {
					this.sprite = spr_cha_jump;
					this.image_single(0);
				}else {
					this.sprite = spr_cha_jump;
					this.image_single(1);
				}
			}
		}
		
		// Launch overrides the normal choice, and swimming overrides both whenever the player
		// moves vertically in water.
		if (bnc) {
			this.sprite = spr_cha_launch;
			this.image_speed = 1;
		}
		
		if (inWater && vspeed != 0) {
			this.sprite = spr_cha_swim;
			this.image_speed = 0.5;
		}
		
		jumph = CrazdGlobals.global.jump_height;
		runm = CrazdGlobals.global.run_max+this.speedBoost;
		
		//movement
		if (!bnc) {
			
		// Horizontal input is handed to CrazdScripts.moveL and moveR before friction is applied.
		CrazdScripts.moveL(this); CrazdScripts.moveR(this);
		
		double aa = 0.6;
		// Friction step per frame: 0.6 normally, 0.325 in The Fridge, so stopping there takes
		// about twice as long.
		if (CrazdGlobals.global.area_name.equals("The Fridge")) {
			aa = 0.325;
		}
		
		// Friction only applies when neither direction is held. hspeed 1.0 drops to 0.4 and then
		// clamps to 0, because 0.4 is below the 0.6 step (0.325 in The Fridge).
		if (!CrazdScripts.c_left() && !CrazdScripts.c_right() ) {
			if (hspeed > 0) {
				if (hspeed > aa) {
					hspeed -= aa;
				}else {
					hspeed = 0;
				}
			}
			if (hspeed < 0) {
				if (hspeed < -aa) {
					hspeed += aa;
				}else {
					hspeed = 0;
				}
			}
		}
		
		//gravity
		double xx = 8;
		if (CrazdScripts.inWater(this)) {
			Obj_liquidtop top = GMLib.instance(Obj_liquidtop.class);
			xx = top.maxv;
		}
		// Gravity adds a tenth of terminal speed per step (0.8 when xx is 8) while the spot
		// reached this step is free, and it never exceeds xx. Standing on something 1 px below
		// zeroes it.
		if (dog) {
		if (vspeed > xx) {vspeed = (Double)xx;}
		if (vspeed < xx && place_free(x, y+vspeed)) {vspeed += (xx/10);}
		if (!place_free(x, y+1)) {vspeed = 0;}
		
		// If the nearest Obj_block is within 16 px sideways, below the player, and would be passed
		// this step, vspeed is cut to land exactly on it. From y 100 with vspeed 8 and a block at
		// 104, vspeed becomes 4.
		if (GMLib.instance_exists(Obj_block.class)) {
			
			Obj_block b = instance_nearest(x,y,Obj_block.class);
			
			if (b.y < y+vspeed &&
					b.x < x+16 &&
					b.x > x-16 &&
					b.y > y) {
				
				vspeed = b.y-y;
				
			}
			
		}
		
		}
		
		//jumping
		if (dog) {
			// Jumps are skipped while the action input is held; s_jump passes false to
			// CrazdScripts.jump and d_jump passes true.
			if (!CrazdScripts.c_action()) {
				if (CrazdScripts.s_jump()) {
					CrazdScripts.jump(this, false);
				}
				if (CrazdScripts.d_jump()) {
					CrazdScripts.jump(this, true);
				}
			}
		}
		
		}
		
		//blinking w/ sound
		if (hurt && !hurtSet) {
			alarm[1] = 3;
			hurtSet = true;
		}
		
		//idle stuff
		if (hspeed == 0 && vspeed == 0 && !GMLib.instance_exists(Obj_converse.class)) {idleFrames++;} else {idleFrames=0;}
		
		if (idleFrames >= 50) {
			idleFrames = 0;
			CrazdScripts.showCOINS();
			CrazdScripts.showHUD();
			CrazdScripts.showAREA();
		}
		
		// unmovedSteps grows while the position is identical to the previous step and drops to 0
		// on any movement.
		lastx = curx; lasty = cury;
		curx = x; cury = y;
		if (lastx == curx && lasty == y) {unmovedSteps++;}
		if (lastx != curx || lasty != y) {unmovedSteps=0;}
		
		last_img = (GMLib.floor(image_index));
		
		// With vars[50] at 1, health is forced to 0, live sprites swap to dead variants until the
		// next step undoes them, and the HUD, coins and area displays are hidden.
		if (CrazdGlobals.global.vars[50] == 1) {
			CrazdGlobals.global.helt_perc = 0;
			if (this.sprite == spr_cha_stand) {this.sprite = spr_cha_stand_dead;}
			if (this.sprite == spr_cha_walk) {this.sprite = spr_cha_walk_dead;}
			if (this.sprite == spr_cha_jump) {this.sprite = spr_cha_jump_dead;}
			if (this.sprite == spr_cha_launch) {this.sprite = spr_cha_launch_dead;}
			CrazdScripts.hideHUD();
			CrazdScripts.hideCOINS();
			CrazdScripts.hideAREA();
		}
		
		//death
		if (CrazdGlobals.global.helt_perc >= 1) {
		if (!dying) {
			
			// Counts deaths in vars[16], resets the race man and spawns the dying effect at the
			// player.
			CrazdGlobals.global.vars[16] += 1;
			// setup death
			dying = true;
			CrazdScripts.reset_raceman();
			
			GMLib.instance_create(x, y, Obj_cha_die.class);
		}
		}
		
		// In the closing rooms the player is frozen, hidden and parked at 320,240 every step.
		if (GMLib.room().equals("rm_endscores") ||
				GMLib.room().equals("rm_credits") ||
				GMLib.room().equals("rm_finalexplain") ||
				GMLib.room().equals("rm_veryend") ||
				GMLib.room().equals("rm_totalcomplete")) {
			
			hspeed = 0;
			vspeed = 0;
			this.visible = false;
			this.x = 320.0;
			this.y = 240.0;
		}
		
		// Entering the menu removes the player entirely.
		if (GMLib.room().equals("rm_menu")) {
			this.destroy();
		}
		
	}
	
	/**
	 * Draws the polish rag and the player; render also advances the polish spin, so the spin runs
	 * at frame rate.
	 */
	public void render() {
		
		if (polish) {
			
			polishAngle += 15.0;
			
			if (polishAngle >= 360.0) {
				polishAngle = 0;
				polish = false;
			}
			
		}
		
		// Keeps the angle at 0 whenever polishing is off, so the next polish starts from the same
		// point.
		if (!polish) {polishAngle=0;}
		
		blend = -1;
		
		// These locals place the rag 16 px ahead of the facing side and 16 px up. It circles there
		// at radius 3 using the polish angle.
		double x = this.x;
		double y = this.y;
		
		if (dir == -1) {x -= 16;} else {x += 16;}
		y -= 16;
		
		if (polish) {
			
			double l = GMLib.lengthdir_x(3, polishAngle);
			double l2 = GMLib.lengthdir_y(3, polishAngle);
			GMLib.draw_sprite(spr_polish_rag, 0, x+l, y+l2);
		}
		
		// A fresh tint is drawn every frame: white (-1) merged 10% to 30% toward a random colour,
		// so the player flickers slightly.
		blend = GMLib.merge_color(-1, CrazdScripts.randcol(), (GMLib.random(0.20)+0.10)
				);
		// Facing left mirrors the sprite with an x scale of -1; only dir values of 1 and -1 draw
		// anything.
		if (dir == 1) {GMLib.draw_sprite_ext(this.sprite, this.image_index, this.x, this.y, 1.0, 1.0, 0.0, blend, 1.0);}
		if (dir == -1) {GMLib.draw_sprite_ext(this.sprite, this.image_index, this.x, this.y, -1.0, 1.0, 0.0, blend, 1.0);}
		
	}
	
	/**
	 * Sets the player up on entering a room. The five closing rooms skip all of it, since step
	 * already parks the player there.
	 */
	public void roomStart() {
		
		if (GMLib.room().equals("rm_finalexplain") ||
				GMLib.room().equals("rm_credits") ||
				GMLib.room().equals("rm_endscores") ||
				GMLib.room().equals("rm_veryend") ||
				GMLib.room().equals("rm_totalcomplete")) {
		} else {
		
		// Alarm 9 calls room_pic three steps after entry.
		alarm[9] = 3;
		
		if (!hurt) {this.visible = true;}
		
		if (!place_free(x, y)) {x+=1;}
		
		// The spawn point left by intersectBoundary is applied and then zeroed, so each value is
		// used for one room start only.
		this.x = CrazdGlobals.global.vars[6];
		this.y = CrazdGlobals.global.vars[7];
		
		CrazdGlobals.global.vars[6] = 0;
		CrazdGlobals.global.vars[7] = 0;
		
		// Speed is cleared here; alarm 5 restores the carried speed on the next step from v_farts
		// and vars[8].
		vspeed = 0.0;
		hspeed = 0.0;
		
		alarm[5] = 1;
		
		// Defaults to 11, which none of the spawn checks match, so a digit total outside 1..9
		// spawns no fruit enemies.
		int chose = 11;
		
		CrazdGlobals.global.rooms_visited += 1;
		
		// The total digit count of nine jump/run globals narrows each roll: more digits mean fewer
		// choices and a higher spawn chance. A total of 1 gives 1 in 12 and a total of 9 gives 1
		// in 4.
		int digits = CrazdScripts.digit(CrazdGlobals.global.jump1)+
				CrazdScripts.digit(CrazdGlobals.global.jump2)+
				CrazdScripts.digit(CrazdGlobals.global.jump3)+
				CrazdScripts.digit(CrazdGlobals.global.run1)+
				CrazdScripts.digit(CrazdGlobals.global.run2)+
				CrazdScripts.digit(CrazdGlobals.global.run3)+
				CrazdScripts.digit(CrazdGlobals.global.run4)+
				CrazdScripts.digit(CrazdGlobals.global.run5)+
				CrazdScripts.digit(CrazdGlobals.global.run6)
				;
		
		// Each enemy kind gets its own independent roll, so several kinds can appear in the same
		// room.
		if (digits == 1){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9,10,11);}
		if (digits == 2){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9,10);}
		if (digits == 3){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9);}
		if (digits == 4){chose=GMLib.choose(0,1,2,3,4,5,6,7,8);}
		if (digits == 5){chose=GMLib.choose(0,1,2,3,4,5,6,7);}
		if (digits == 6){chose=GMLib.choose(0,1,2,3,4,5,6);}
		if (digits == 7){chose=GMLib.choose(0,1,2,3,4,5);}
		if (digits == 8){chose=GMLib.choose(0,1,2,3,4);}
		if (digits == 9){chose=GMLib.choose(0,1,2,3);}
		
		// BANANA
		if (chose == 0) {
			// A hit spawns 1 to 3 bananas, each placed by the instance itself from 0,0.
			int chance2 = GMLib.choose(1,2,3);
			while(chance2 > 0) {
				GMLib.instance_create(0.0,0.0,Obj_banaan.class);
				chance2--;
			}
		}
		
		if (digits == 1){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9,10,11);}
		if (digits == 2){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9,10);}
		if (digits == 3){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9);}
		if (digits == 4){chose=GMLib.choose(0,1,2,3,4,5,6,7,8);}
		if (digits == 5){chose=GMLib.choose(0,1,2,3,4,5,6,7);}
		if (digits == 6){chose=GMLib.choose(0,1,2,3,4,5,6);}
		if (digits == 7){chose=GMLib.choose(0,1,2,3,4,5);}
		if (digits == 8){chose=GMLib.choose(0,1,2,3,4);}
		if (digits == 9){chose=GMLib.choose(0,1,2,3);}
		
		// APEEL
		if (chose == 1) {
			int chance2 = GMLib.choose(1,2,3);
			while(chance2 > 0) {
				GMLib.instance_create(0.0,0.0,Obj_apeel.class);
				chance2--;
			}
		}
		
		if (digits == 1){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9,10,11);}
		if (digits == 2){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9,10);}
		if (digits == 3){chose=GMLib.choose(0,1,2,3,4,5,6,7,8,9);}
		if (digits == 4){chose=GMLib.choose(0,1,2,3,4,5,6,7,8);}
		if (digits == 5){chose=GMLib.choose(0,1,2,3,4,5,6,7);}
		if (digits == 6){chose=GMLib.choose(0,1,2,3,4,5,6);}
		if (digits == 7){chose=GMLib.choose(0,1,2,3,4,5);}
		if (digits == 8){chose=GMLib.choose(0,1,2,3,4);}
		if (digits == 9){chose=GMLib.choose(0,1,2,3);}
		
		// LIMONNE
		if (chose == 2) {
			// Limonne spawns in smaller groups of 1 or 2.
			int chance2 = GMLib.choose(1,2);
			while(chance2 > 0) {
				GMLib.instance_create(0.0,0.0,Obj_limonne.class);
				chance2--;
			}
		}
		
		// Floor of random(50) equals 7 about once in 50 room entries, which spawns a rex.
		int rexRoll = GMLib.floor(GMLib.random(50));
		
		if (rexRoll == 7) {
			
			GMLib.instance_create(
					0.0,0.0,
					Obj_rex_sr.class
					);
			
		}
		
		// Quotes are added, with a count of 3 to 7, only when none exist, so they do not pile up
		// across rooms.
		if (
			!GMLib.instance_exists(Obj_quotes.class)
			) {
			
			CrazdScripts.add_quotes(
					this,
					GMLib.choose(3,4,5,6,7)
					);
			
		}
		
		// Any conversation left from the previous room is removed on entry.
		GMLib.instance_destroy_all(Obj_converse.class);
		
		// In rm_19_16 a player spawned inside something is moved 16 px down.
		if (GMLib.room().equals("rm_19_16")) {
			if (!place_free(x,y)) {
				y+=16;
			}
		}
		
		}
		
	}
	
	/**
	 * Handles crossing the 640x480 room edges. Each side is blocked by a no-direction marker
	 * object, by the grid border (columns 1 and 40, rows 1 and 26), or by a zero cell in
	 * hubolgordon next door. Blocked sides bounce the player; an open side starts a room change.
	 */
	public void intersectBoundary() {
		
		boolean left, right, up, down;
		left = true; right = true; up = true; down = true;
		
		if (GMLib.instance_exists(Obj_noright.class)) {right = false;}
		if (GMLib.instance_exists(Obj_noleft.class)) {left = false;}
		if (GMLib.instance_exists(Obj_nodown.class)) {down = false;}
		if (GMLib.instance_exists(Obj_noup.class)) {up = false;}
		
		if (CrazdGlobals.global.stage_x == 1 || CrazdGlobals.global.hubolgordon.getInt(CrazdGlobals.global.stage_x-1, CrazdGlobals.global.stage_y) == 0) {
			left = false;
		}
		if (CrazdGlobals.global.stage_x == 40 || CrazdGlobals.global.hubolgordon.getInt(CrazdGlobals.global.stage_x+1, CrazdGlobals.global.stage_y) == 0) {
			right = false;
		}
		if (CrazdGlobals.global.stage_y == 1 || CrazdGlobals.global.hubolgordon.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y-1) == 0) {
			up = false;
		}
		if (CrazdGlobals.global.stage_y == 26 || CrazdGlobals.global.hubolgordon.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y+1) == 0) {
			down = false;
		}
		
		// Rounding first keeps the stored spawn coordinates whole numbers.
		x = GMLib.round(x);
		y = GMLib.round(y);
		
		// DIR  0, 180, 90, 270
		boolean check_room = false;
		int dir = 0; boolean old_room = false;
		
		// A blocked right edge bounces the player back; an open one puts them at x = 10 for the
		// next room. vars[6]/vars[7] are the spawn point roomStart reads after a room change.
		if (x >= 640.0) {
			if (right) {
				check_room = true;
			} else {
				hspeed *= -1;
			}
			dir = 0;
			x = xprevious;
			y = yprevious;
			
			if (right) {
				x = 10;
			}
			
			// The spawn point is written even when the edge is blocked; roomStart only reads it
			// after an actual room change.
			CrazdGlobals.global.vars[6] = 10;
			CrazdGlobals.global.vars[7] = GMLib.round(y);
			
		}
		
		// Each later edge is checked only if no change is pending yet, so a corner crossing takes
		// the first open edge in the order right, left, up, down.
		if (x <= 0 && !check_room) {
			if (left) {
				check_room = true;
			} else {
				hspeed *= -1;
			}
			dir = 180;
			x = xprevious;
			y = yprevious;
			
			// An open left edge puts the player at x = 630 on the far side of the next room.
			if (left) {
				x = 630;
			}
			
			CrazdGlobals.global.vars[6] = GMLib.round(x);
			CrazdGlobals.global.vars[7] = GMLib.round(y);
			
		}
		
		// The top edge reverses vspeed when blocked; when open, the player enters the room above
		// at y = 470.
		if (y <= 0 && !check_room) {
			if (up) {
				check_room = true;
			} else {
				vspeed *= -1;
			}
			dir = 90;
			x = xprevious;
			y = yprevious;
			
			if (up) {
				y = 470;
			}
			
			CrazdGlobals.global.vars[6] = GMLib.round(x);
			CrazdGlobals.global.vars[7] = GMLib.round(y);
			
		}
		
		// A blocked bottom edge throws the player up at 1.25 times the jump height and costs 100
		// damage; an open one puts them at y = 10 for the next room.
		if (y >= 480.0 && !check_room) {
			if (down) {
				check_room = true;
			} else {
				vspeed = -(jumph*1.25);
				// Resets the jump start to the current height for the forced throw.
				starty = y;
				CrazdScripts.damage(100);
			}
			dir = 270;
			x = xprevious;
			y = yprevious;
			
			if (down) {
				y = 10;
			}
			
			CrazdGlobals.global.vars[6] = GMLib.round(x);
			CrazdGlobals.global.vars[7] = GMLib.round(y);
			
		}
		
		// A negative stage column cancels the pending change and clamps the column to 0, with the
		// player at x = 15.
		if (CrazdGlobals.global.stage_x < 0) {
			old_room = true;
			x = 15;
			CrazdGlobals.global.stage_x = 0;
			check_room = false;
		}
		
		// The stage being left is recorded in visit_grid before stage_x/stage_y move one cell in
		// the exit direction.
		if (check_room && !old_room) {
			
			CrazdGlobals.global.visit_grid.set(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y, 1);
			
			if (dir == 0) {
				CrazdGlobals.global.stage_x += 1;
			}
			if (dir == 180) {
				CrazdGlobals.global.stage_x -= 1;
			}
			// Leaving through the top while vars[50] is 1 sends the player to stage 32,6 instead
			// and moves vars[50] on to 2.
			if (dir == 90) {
				if (CrazdGlobals.global.vars[50] != 1) {
					CrazdGlobals.global.stage_y -= 1;
				} else {
					CrazdGlobals.global.stage_x = 32;
					CrazdGlobals.global.stage_y = 6;
					CrazdGlobals.global.vars[50] = 2;
				}
			}
			if (dir == 270) {
				CrazdGlobals.global.stage_y += 1;
			}
			
			// Speed is carried across the room change. vspeed goes into v_farts and hspeed is
			// rounded into vars[8] (3.6 becomes 4), and both are cleared so roomStart starts at
			// rest.
			CrazdGlobals.global.v_farts = vspeed;
			vspeed = 0.0;
			CrazdGlobals.global.vars[8] = GMLib.round(hspeed);
			hspeed = 0.0;
			
			this.mixx = x;
			this.miyy = y;
			
			// Gravity and jumping stay off until alarm 4 fires two steps later and re-enables them
			// with the saved position.
			dog = false;
			
			alarm[4] = 2;
			
			// Builds the room name from the grid cell, so stage 12,5 becomes rm_12_5. Row 6
			// columns 17 to 31 go to rm_badend instead.
			String r = "rm_" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y;
			
			if (CrazdGlobals.global.stage_x < 32 && CrazdGlobals.global.stage_y == 6 && CrazdGlobals.global.stage_x > 16) {
				r = "rm_badend";
			}
			
			GMLib.room_goto(r);
			
		}
		
	}
	
	/**
	 * Alarm handlers; numbers without a case here go to Entity.
	 */
	public void alarmTriggered(int num) {
		
		String a;
		switch(num) {
		
		// Spawns a spark and re-arms itself for 40 minus a rounded random 0..29, that is 11 to 40
		// steps.
		case 0:
			GMLib.instance_create(this.x,this.y,Obj_spark.class);
			alarm[0] = 40-GMLib.round(GMLib.random(29));
			break;
			
		// Hurt blinking toggles visibility every 3 steps. Starting visible, firings 1, 3, 5 and 7
		// hide the player and 2, 4, 6 and 8 show it. At the 8th firing hurtBlinks is 8 and the
		// player is visible, so hurt ends after 24 steps.
		case 1:
			
			int hurtSound;
			
			if (hurtBlinks == 0) {
			hurtSound = GMLib.choose(1,2,3);
			if (hurtSound == 1) {GMLib.sound_play("snd_hurt1");} 
			if (hurtSound == 2) {GMLib.sound_play("snd_hurt2");} 
			if (hurtSound == 3) {GMLib.sound_play("snd_hurt3");}
			}
			
			hurtBlinks++;
			
			boolean visi = false;
			
			if (!this.visible) {
				this.visible = true;
				visi = true;
			}
			
			if (this.visible && !visi) {
				this.visible = false;
			}
			
			if (hurtBlinks > 7 && this.visible) {
				
				hurt = false;
				hurtBlinks = 0;
				hurtSet = false;
				
			} else {
				alarm[1] = 3;
			}
			
			break;
			
		case 2:
			break;
			
		// Reloads the current stage's room and clears the teleporter's did flag, pausing gravity
		// until alarm 4.
		case 3:

			a = "rm_" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y;
			
			this.dog = false;
			alarm[4] = 1;
			
			Obj_teleport tele = GMLib.instance(Obj_teleport.class);
			tele.did = false;
			GMLib.room_goto(a);
			break;
			
		// Ends the room-change pause and schedules the saved spawn point for the next step.
		case 4:
			this.dog = true;
			this.mixxx = this.mixx;
			this.miyyy = this.miyy;
			break;
			
		// Restores the speed carried from the previous room, then clears the globals so it is
		// applied once.
		case 5:
			vspeed = CrazdGlobals.global.v_farts;
			hspeed = CrazdGlobals.global.vars[8];
			CrazdGlobals.global.v_farts = 0.0;
			CrazdGlobals.global.vars[8] = 0;
			break;
			
		case 6:
			speedBoost = 0.0;
			break;
			
		// Spawns a heal particle every 3 steps; after 40 it stops and resets the count.
		case 7:
			healCount++;
			GMLib.instance_create(x, y, Obj_cha_heal.class);
			if (healCount < 40) {
				alarm[7] = 3;
			} else {
				healCount = 0;
			}
			break;
			
		case 9:
			CrazdScripts.room_pic();
			break;
			
		// Ends a launch bounce.
		case 10:
			bnc = false;
			bounceStart = false;
			break;
		case 11:
			targetBlend = -1;
			break;
			
		default:
			super.alarmTriggered(num);
			break;
			
		}
		
	}
	
	@Override
	public void handleCollisions() {
		
		// A cow is stomped only when the player is falling and above it. The player is placed on
		// top at e.y - image_yscale*52 - 17, never above 16; e.y 300 with scale 1 gives 231. Any
		// other contact with a live cow deals 60 damage.
		for (Obj_cow e : getCollisions(Obj_cow.class)) {
			if (e.life > 0) {
				if (vspeed > 0 && y < e.y) {
					y = Math.max(16,e.y-(e.image_yscale*52) - 17);
					
					// Holding the d_jump input gives a full-height bounce; otherwise it is half
					// height.
					if (CrazdScripts.d_jump()) {
						vspeed = -this.jumph;
					} else {
						vspeed = -(this.jumph/2);
					}
					
					starty = y;
					
					CrazdScripts.jump_part(5);
					
					GMLib.sound_play("snd_jump");
					GMLib.sound_play("snd_hit_enemy");
					
					e.life--;
					
					Obj_magic_star star;
					// Three magic stars appear within 4 px of the player, each with blend -1.
					for (int i = 0; i < 3; i++) {
						int x_off = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
						int y_off = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
						
						star = GMLib.instance_create(
								x+x_off,
								y+y_off,
								Obj_magic_star.class
								);
						
						star.image_blend = -1;
					
					}
					
					
				} else {
					
					CrazdScripts.damage(60.0);
					
				}
				
			}
			
			// Damage or other calls may dispose the player, so every loop stops processing at once
			// when that happens.
			if (isDisposed()) return;
		}
		
		for (Obj_block i : getCollisions(Obj_block.class)) {
			
			// Touching a block ends a launch only after bounceStart has been set, so a bounce
			// cannot end on the block it starts from.
			if (this.bounceStart && this.bnc) {
				this.bnc = false;
				this.bounceStart = false;
			}
			
			CrazdScripts.collision(this);
		
			if (isDisposed()) return;
		}
		
		for (Obj_upblock i : getCollisions(Obj_upblock.class)) {
			// These blocks push the player out only while solid, so they can be switched off.
			if (i.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		// An enemy2 is bounced on at 0.75 jump height when the player is above, and deals 45
		// damage otherwise. Marking it fade makes it affect the player only once; the hit sound
		// and splode play on first contact only.
		for (Obj_enemy2 e : getCollisions(Obj_enemy2.class)) {
			if (y < e.y && !e.fade) {
				y -= 2.0;
				if (CrazdScripts.d_jump()) {
					vspeed = -jumph;
				} else {
					vspeed = -(jumph*0.75);
				}
				starty = y;
				GMLib.sound_play("snd_jump");
				CrazdScripts.jump_part(5);
			}
			if (y >= e.y && !e.fade) {
				CrazdScripts.damage(45);
			}
			if (!e.fade) {
			GMLib.sound_play("snd_hit_enemy");
			GMLib.instance_create(e.x,e.y,Obj_splode.class);
			}
			e.fade = true;
			if (isDisposed()) return;
		}
		
		for (Obj_invisi_block i : getCollisions(Obj_invisi_block.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_boss_wall i : getCollisions(Obj_boss_wall.class)) {
			if (i.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		// Stomping needs the player above and falling; the 2 px lift happens only if that space is
		// free. Contact from at or below deals 45 damage, while rising contact from above does
		// nothing.
		for (Obj_coin_enemy e : getCollisions(Obj_coin_enemy.class)) {
			if (y < e.y && vspeed > 0) {
				if (place_free(x, y-2.0)) {
					y -= 2.0;
				}
				
				if (CrazdScripts.d_jump()) {
					vspeed = -jumph;
				} else {
					vspeed = -(jumph*0.75);
				}
				
				starty = y;
				
				GMLib.sound_play("snd_jump");
				CrazdScripts.jump_part(5);
				
				e.destroy();
				
			}
			
			if (y >= e.y) {
				CrazdScripts.damage(45);
			}
			
			if (isDisposed()) return;
		}
		
		for (Obj_bonus_coin_e e : getCollisions(Obj_bonus_coin_e.class)) { 
			if (y < e.y && vspeed > 0) {
				
				// Sets d on the coin enemy before destroying it; otherwise this branch works like
				// the coin enemy above.
				e.d = 1;
				
				if (place_free(x, y-2.0)) {
					y -= 2.0;
				}
				
				if (CrazdScripts.d_jump()) {
					vspeed = -jumph;
				} else {
					vspeed = -(jumph*0.75);
				}
				
				starty = y;
				
				GMLib.sound_play("snd_jump");
				CrazdScripts.jump_part(5);
				
				e.destroy();
				
			}
			
			if (y >= e.y) {
				CrazdScripts.damage(45);
			}
			
			if (isDisposed()) return;
		}
		
		for (Obj_enemy_ice e : getCollisions(Obj_enemy_ice.class)) {
			// Ice enemies hurt only from at or below and cannot be stomped.
			if (y >= e.y) {
				CrazdScripts.damage(80);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_race_end i : getCollisions(Obj_race_end.class)) {
			
			// Reaching the race end at stage 30,21 while race_man is 1 finishes the race (race_man
			// 3). The race man is pulled into stage 30 at x 0 if he is elsewhere.
			if (
					CrazdGlobals.global.stage_x == 30 &&
					CrazdGlobals.global.stage_y == 21 &&
					CrazdGlobals.global.race_man == 1
					) {
				
				CrazdGlobals.global.race_man = 3;
				Obj_raceman raceman = GMLib.instance(Obj_raceman.class);
				
				if (raceman.stg_x != 30) {
					
					raceman.x = 0;
					raceman.stg_x = 30;
					
				}
				
			}
			
			if (isDisposed()) return;
		}
		
		for (Obj_balloon i : getCollisions(Obj_balloon.class)) {
			
			// A balloon pops on any contact and gives a half-height bounce, or a full one with
			// d_jump.
			i.destroy();
			
			if (place_free(x, y-2.0)) {
				y -= 2.0;
			}
			
			if (CrazdScripts.d_jump()) {
				vspeed = -jumph;
			} else {
				vspeed = -(jumph/2);
			}
			
			starty = y;
			
			GMLib.sound_play("snd_jump");
			CrazdScripts.jump_part(5);
			
			if (isDisposed()) return;
		}
		
		for (Obj_invis_block_move i : getCollisions(Obj_invis_block_move.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_down_block i : getCollisions(Obj_down_block.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_vertical_block i : getCollisions(Obj_vertical_block.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_upblock_s1 i : getCollisions(Obj_upblock_s1.class)) {
			if (i.solid) {
				// These only block while solid and at least partly visible.
				if (i.image_alpha > 0.0) {
					CrazdScripts.collision(this);
				}
			}
			
			if (isDisposed()) return;
		}
		
		for (Obj_final_door i : getCollisions(Obj_final_door.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_upblock_s2 i : getCollisions(Obj_upblock_s2.class)) {
			
			if (i.solid) {
				if (i.image_alpha > 0.0) {
					CrazdScripts.collision(this);
				}
			}
			
			if (isDisposed()) return;
		}
		
		for (Obj_blokk i : getCollisions(Obj_blokk.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_cheese_boss i : getCollisions(Obj_cheese_boss.class)) {
			// The cheese boss can be stomped only when can_hit is 1, the player is above, and can
			// is true. Clearing can stops repeat hits until the boss resets it. Alarm 0 is set to
			// Integer.MAX_VALUE, alarm 3 fires in 3 steps, and fifteen cheese-coloured stars spawn
			// with a screen shake.
			if (i.can_hit == 1 && y < i.y && i.can) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph/2);
				}
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
				
				// pogo
				
				i.can = false;
				i.life--;
				i.alarm[0] = Integer.MAX_VALUE;
				i.alarm[3] = 3;
				i.time_hit++;
				
				Obj_magic_star star;
				int x, y;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = CrazdConstants.c_cheese;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			
			// Contact while can_hit is 0 costs 50; other can_hit values are harmless.
			if (i.can_hit == 0) {
				CrazdScripts.damage(50);
			}
			
			if (isDisposed()) return;
			
		}
		
		for (Obj_whoaboss i : getCollisions(Obj_whoaboss.class)) { 
			
			// The whoa boss is stomped from above when can_hit is 1, putting the player at i.y -
			// 60 but never above 16. can_hit 2 blocks repeats, and every other contact costs 30.
			if (i.can_hit == 1 && y < i.y) {
				
				y = Math.max(16,i.y-60);
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph/2);
				}
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
				
				i.life--;
				i.can_hit = 2;
				i.alarm[1] = Integer.MAX_VALUE;
				i.alarm[0] = 3;
				i.time_hit += 1;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			} else {
				CrazdScripts.damage(30);
			}

			if (isDisposed()) return;
			
		}
		
		for (Obj_rm_block i : getCollisions(Obj_rm_block.class)) { 
			if (i.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_secretary2 e : getCollisions(Obj_secretary2.class)) {
			
			// A stomp needs can_hit 1, the player above and a count of 0. can_hit 3 blocks
			// repeats; alarm 3 fires next step and alarm 2 in 50 steps.
			if (e.can_hit == 1 && y < e.y && e.count == 0) {
				
				e.can_hit = 3;
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph/2);
				}
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
				
				e.helt -= 1;
				e.alarm[3] = 1;
				e.alarm[2] = 50;
				e.time_hit++;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -4144960;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
			}
			
			// The secretary hurts only while can_hit is 0.
			if (e.can_hit == 0) {
				CrazdScripts.damage(35);
			}
			
			if (isDisposed()) return;
			
		}
		
		for (Obj_sec_balloon i : getCollisions(Obj_sec_balloon.class)) {
			
			// Same bounce as the plain balloon, with the particle burst before the lift.
			i.destroy();
			
			CrazdScripts.jump_part(5);
			
			if (place_free(x, y-2.0)) {
				y -= 2.0;
			}
			
			if (CrazdScripts.d_jump()) {
				vspeed = -jumph;
			} else {
				vspeed = -(jumph/2);
			}
			
			starty = y;
			
			GMLib.sound_play("snd_jump");
			
			if (isDisposed()) return;
		}
		
		for (Obj_thewhoa_block i : getCollisions(Obj_thewhoa_block.class)) { 
			if (i.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_frozen i : getCollisions(Obj_frozen.class)) { 
			if (i.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_theghost i : getCollisions(Obj_theghost.class)) { 
			// The ghost can be stomped only when the player is not rising. The player is placed at
			// i.y - 64, no higher than 16, the boss shows image 3, and alarm 1 is set to 0.
			if (i.can_hit == 1 && y < i.y && vspeed >= 0) {
				y = Math.max(16,i.y-64);
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph/2);
				}
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
				
				i.life--;
				i.can_hit = 2;
				i.alarm[2] = 3;
				i.time_hit++;
				i.img = 3;
				i.alarm[1] = 0;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
				
			if (i.can_hit == 0) {
				CrazdScripts.damage(70);
			}
			
			if (isDisposed()) return;
		}
		
		for (Obj_seal_door i : getCollisions(Obj_seal_door.class)) { 
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_spinner i : getCollisions(Obj_spinner.class)) { 
			// The spinner is stomped from above when can_hit is 1. Afterwards hurt keeps it
			// harmless, alarm 3 runs 60 steps, and alarm 2 is set to -1.
			if (i.can_hit == 1 && y < i.y) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph/2);
				}
				starty = y;
				
				GMLib.sound_play("snd_jump");
				
				i.life--;
				i.can_hit = 0;
				i.failed_hit = false;
				i.hurt = true;
				i.alarm[3] = 60;
				i.alarm[2] = -1;
				i.alarm[1] = 1;
				i.time_hit++;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			} else {if (i.can_hit != 1 && !i.hurt) {
				CrazdScripts.damage(75);
			}}
			
			if (isDisposed()) return;
			
		}
		
		for (Obj_inspector i : getCollisions(Obj_inspector.class)) {
			// A stomp sets goTo 6, fade -1 and can_hit 3, zeroes alarms 0 to 3 and 6, and fires
			// alarm 4 next step.
			if (i.can_hit == 1 && y < i.y) {
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -jumph;
				} else {
					vspeed = -(jumph/2);
				}
				
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
				
				// pogo
				
				i.life--;
				
				i.goTo = 6;
				i.fade = -1;
				i.can_hit = 3;
				i.alarm[0] = 0;
				i.alarm[1] = 0;
				i.alarm[2] = 0;
				i.alarm[3] = 0;
				i.alarm[4] = 1;
				i.alarm[6] = 0;
				i.time_hit++;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			// Contact costs 80 only while can_hit is 0 and the inspector is not reverting.
			if (i.can_hit == 0 && !i.revert) {
				CrazdScripts.damage(80.0);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_inspector_fire e : getCollisions(Obj_inspector_fire.class)) {
			// Projectiles deal damage on every step of contact and are not removed here.
			CrazdScripts.damage(75);
			if (isDisposed()) return;
		}
		
		for (Obj_inspector_ice e : getCollisions(Obj_inspector_ice.class)) {
			CrazdScripts.damage(65);
			if (isDisposed()) return;
		}
		
		for (Obj_slide_cubes e : getCollisions(Obj_slide_cubes.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_starblock e : getCollisions(Obj_starblock.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_starblock_up e : getCollisions(Obj_starblock_up.class)) {
			if (e.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_rokkette e : getCollisions(Obj_rokkette.class)) {
			// yup marks a stomp this step so the same contact cannot also deal damage. A non-stomp
			// hit costs 90 and needs can_hit 0 and a moving rokkette (vspeed nonzero).
			boolean yup = false;
			if (e.can_hit == 1 && y < e.y && vspeed > 0.0) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -jumph;
				} else {
					vspeed = -(jumph*0.8);
				}
				
				starty = y;
				
				CrazdScripts.jump_part(5);
					
				GMLib.sound_play("snd_jump");
					
					// pogo
					
				e.life--;
				e.can_hit = 0;
				e.hurt = true;
				e.failed_hit = false;
					
				e.time_hit++;
				e.image_single(3.0);
				
				yup = true;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			if (e.can_hit == 0 && !yup && e.vspeed != 0) {
				CrazdScripts.damage(90.0);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_floatblock e : getCollisions(Obj_floatblock.class)) {
			if (e.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_ice_spike e : getCollisions(Obj_ice_spike.class)) {
			// Spikes hurt only while go is 0 or 1.
			if (e.go == 0 || e.go == 1) {
			CrazdScripts.damage(75);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_mrfridge e : getCollisions(Obj_mrfridge.class)) {
			boolean yup = false;
			// Mr. Fridge can be stomped only in mode 4; the stomp moves him to mode 2. Modes 4 and
			// 2 never hurt, and any other mode costs 100.
			if (e.mode == 4 && y < e.y && vspeed > 0.0) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph*0.8);
				}
				
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
					
					// POGO
					
				e.life--;
				e.mode = 2;
				
				e.time_hit++;
				e.alarm[1] = 3;
				e.image_single(3.0);
				
				yup = true;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			if (e.mode != 4 && e.mode != 2 && !yup) {
				CrazdScripts.damage(100.0);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_fridge_food e : getCollisions(Obj_fridge_food.class)) {
			CrazdScripts.damage(50.0);
			if (isDisposed()) return;
		}
		
		for (Obj_tommy e : getCollisions(Obj_tommy.class)) {
			boolean yup = false;
			// Tommy is stompable in mode 0 with can_hit 1 and harmless in modes 0, 5 and 2; in any
			// other mode he deals 110.
			if (e.mode == 0 && y < e.y && vspeed > 0.0 && e.can_hit == 1) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph*0.8);
				}
				
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
					
					// POGO
					
				e.life--;
				e.mode = 2;
				
				e.time_hit++;
				e.alarm[1] = 3;
				e.img = 2;
				
				yup = true;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			if (e.mode != 0 && e.mode != 5 && e.mode != 2 && !yup) {
				CrazdScripts.damage(110);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_garden_block e : getCollisions(Obj_garden_block.class)) {
			if (e.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_garden_block2 e : getCollisions(Obj_garden_block2.class)) {
			if (e.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_horst e : getCollisions(Obj_horst.class)) {
			boolean yup = false;
			// Horst can be stomped while alive, unhurt and can_hit 1, from above while falling. He
			// is harmless while dead or hurt and otherwise costs 120.
			if (!e.dead && y < e.y && vspeed > 0.0 && e.can_hit == 1 && !e.hurt) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph*0.8);
				}
				
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
					
					// POGO
					
				e.life--;
				
				e.hurt = true;
				
				e.time_hit++;
				e.alarm[4] = 3;
				
				
				yup = true;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			if (!e.dead && !e.hurt && !yup) {
				CrazdScripts.damage(120);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_endstatue_block e : getCollisions(Obj_endstatue_block.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_pea_block e : getCollisions(Obj_pea_block.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_new_starblock e : getCollisions(Obj_new_starblock.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		
		for (Obj_new_starupblock s : getCollisions(Obj_new_starupblock.class)) {
			if (s.solid) {CrazdScripts.collision(this);}
			if (isDisposed()) return;
		}
		
		for (Obj_fireting e : getCollisions(Obj_fireting.class)) {
			// Touching a ting flags it for removal and drops calc_level() + 3 coins; at level 2
			// that is 5.
			e.kill = true;
			CrazdScripts.loseCoins(this,CrazdScripts.calc_level()+3);
			if (isDisposed()) return;
		}
		
		for (Obj_iceting e : getCollisions(Obj_iceting.class)) {
			e.kill = true;
			CrazdScripts.loseCoins(this,CrazdScripts.calc_level()+3);
			if (isDisposed()) return;
		}
		
		for (Obj_shock e : getCollisions(Obj_shock.class)) {
			// Shock can be stomped when can_hit is 1 and the player is above. Damage of 120 needs
			// can_hit 0, no revert and no conversation running.
			if (e.can_hit == 1 && y < e.y) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -this.jumph;
				} else {
					vspeed = -(this.jumph/2);
				}
				
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
				
				// pogo
				
				e.life--;
				
				e.can_hit = 3;
				e.alarm[4] = 1;
				e.time_hit++;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			
			if (e.can_hit == 0 && !e.revert && !GMLib.instance_exists(Obj_converse.class)) {
				CrazdScripts.damage(120.0);
			}
			
			if (isDisposed()) return;
		}
		
		for (Obj_nsub_53 s : getCollisions(Obj_nsub_53.class)) {
			if (s.solid) {
				CrazdScripts.collision(this);
			}
			if (isDisposed()) return;
		}
		
		for (Obj_shockhorror_shot e : getCollisions(Obj_shockhorror_shot.class)) {
			CrazdScripts.damage(80);
			if (isDisposed()) return;
		}
		
		// Same stomp and damage rules as Shock, applied to Horror.
		for (Obj_horror h : getCollisions(Obj_horror.class)) {
			if (h.can_hit == 1 && y < h.y) {
				
				y -= 2.0;
				
				if (CrazdScripts.d_jump()) {
					vspeed = -jumph;
				} else {
					vspeed = -(jumph/2);
				}
				
				starty = y;
				
				CrazdScripts.jump_part(5);
				
				GMLib.sound_play("snd_jump");
				
				// POGO
				
				h.life--;
				h.can_hit = 3;
				h.alarm[4] = 1;
				h.time_hit++;
				
				int x, y;
				Obj_magic_star star;
				for (int i2 = 0; i2 < 15; i2++) {
					
					x = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					y = GMLib.choose(-4,-3,-2,-1,0,1,2,3,4);
					
					star = GMLib.instance_create(
							this.x+x,this.y+y,
							Obj_magic_star.class
							);
					
					star.image_blend = -16776961;
					
				}
				
				CrazdScripts.shake(15);
				
				GMLib.sound_play("snd_boss_hit");
				
			}
			
			if (h.can_hit == 0 && !h.revert && !GMLib.instance_exists(Obj_converse.class)) {
				CrazdScripts.damage(120.0);
			}
			
			if (isDisposed()) return;
		}
		
		// The parent's collision handling runs only after every check above, and only if the
		// player was not disposed.
		super.handleCollisions();
		
	}
	
	@Override
	public void keyEvent(KeyEventType type, VK vk) {
		// Presses of F1 or F12 return before the parent sees them; every other press and every
		// release is passed on.
		switch(type) {
		case PRESS:
			switch(vk) {
			case F1:
			case F12:
				return;
			}
		}
		super.keyEvent(type, vk);
	}
	
}
