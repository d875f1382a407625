package owg.lgm.crazd.accessories;
import java.util.Random;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collects.coin.Obj_coinA;
import owg.lgm.crazd.collects.coin.Obj_coinB;
import owg.lgm.crazd.collects.coin.Obj_coinC;
import owg.lgm.crazd.effects.Obj_enemy_jump;
import owg.lgm.crazd.effects.Obj_quotes;
import owg.lgm.crazd.effects.Obj_quotes2;
import owg.lgm.crazd.effects.Obj_quotes3;
import owg.lgm.crazd.enemies.Obj_slick;
import owg.lgm.crazd.etc.Obj_bossname;
import owg.lgm.crazd.etc.Obj_warp;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.scenery.Obj_liquid_all;
import owg.lgm.crazd.scenery.Obj_liquid_commons;
import owg.lgm.crazd.scenery.Obj_liquid_downleft;
import owg.lgm.crazd.scenery.Obj_liquid_downright;
import owg.lgm.crazd.scenery.Obj_liquid_upleft;
import owg.lgm.crazd.scenery.Obj_liquid_upright;
import owg.lgm.room.Room;
import owg.util.observables.Disposable;

public class CrazdScripts {
	/**
	 * Bounces the player off a liquid corner. Above the corner's upper 28 pixels the player is
	 * launched upward, and from the side they are pushed back. Only the upright and upleft
	 * variants react here.
	 */
	public static void liquidCornerBounce(Obj_liquid_commons liquid, Obj_cha player) {
		if (liquid instanceof Obj_liquid_upright || liquid instanceof Obj_liquid_upleft) {
            // Launch: the player is lifted 2 pixels only if that spot is free. The jump is full
            // height when up is held and 75% otherwise.
            if (player.y < liquid.y + 28) {
                if (player.place_free(player.x, player.y - 2.0)) {
                    player.y -= 2.0;
                }
                if (CrazdScripts.c_up()) {
                    player.vspeed = -player.jumph;
                }
                else {
                    player.vspeed = -(player.jumph * 0.75);
                }
                // Resets the jump origin to the bounce point.
                player.starty = player.y;
                GMLib.sound_play("snd_jump");
            }
            // Below the 28 pixel band and more than 12 pixels off the corner's x, the player is
            // returned to the previous x and horizontal speed is reversed.
            if (player.y >= liquid.y + 28 && (player.x > liquid.x + 12 || player.x < liquid.x - 12)) {
                // OW! bouncy
                player.x = player.xprevious;
                player.hspeed *= -1.0;
            }
            if (liquid instanceof Obj_liquid_downright || liquid instanceof Obj_liquid_downleft) {
                // Bouncy bounce bounce bounce. bounce!
                if (player.y > liquid.y + 12) {
                    player.y = player.yprevious;
                    player.vspeed *= -1.0;
                }
                if (player.y <= liquid.y + 12 && (player.x > liquid.x + 12 || player.x < liquid.x - 12)) {
                    player.x = player.xprevious;
                    player.hspeed *= -1.0;
                }
            }
        }
    }
    /**
     * Checks whether the entity counts as being in liquid: either the whole room is liquid
     * or the entity's position touches a liquid object. Always false unless vars[36] is set.
     * @param t the entity
     * @return true if should apply water effects, false otherwise
     */
    public static boolean inWater(Entity t) {
    	boolean b = GMLib.instance_exists(Obj_liquid_all.class) || t.position_meeting(t.x, t.y, Obj_liquid_commons.class);
    	if (CrazdGlobals.global.vars[36] == 0) {
    		return false;
    	} else {
    		return b;
    	}
    }
    
    public static void bossName() {
        GMLib.instance_create(0, 0, Obj_bossname.class);
    }
    
    public static boolean cantMusic() {
        boolean fridge = CrazdGlobals.global.area_name.equals("The Fridge");
        boolean funRoom = CrazdGlobals.global.area_name.equals("FunRoom");
        boolean garden = CrazdGlobals.global.area_name.equals("TheGarden");
        boolean starrySky = CrazdGlobals.global.area_name.equals("Starry Sky");
        boolean spinCity = CrazdGlobals.global.area_name.equals("SpinCity");
        boolean asylum = CrazdGlobals.global.area_name.equals("The Asylum");
        boolean dodoLands = CrazdGlobals.global.area_name.equals("DodoLands");
        boolean nest = CrazdGlobals.global.area_name.equals("The Nest");
        boolean postOffice = CrazdGlobals.global.area_name.equals("Post Office");
        boolean peaPlate = CrazdGlobals.global.area_name.equals("Pea Plate");
        boolean stars = CrazdGlobals.global.area_name.equals("The Stars");
        boolean contentCave = CrazdGlobals.global.area_name.equals("Content Cave");
        boolean chequerLand = CrazdGlobals.global.area_name.equals("ChequerLand");
        
        if (nest || postOffice || peaPlate || stars || contentCave || chequerLand) {
            return true;
        }
        return fridge || funRoom || garden || starrySky || spinCity || asylum || dodoLands;
    }
    
    /**
     * cleans up all deactivated objects
     */
    public static void kill_deactivated() {
    	// Iterates over a copied array so destroy() can change the inactive collection without
    	// disturbing the loop.
    	Disposable[] inactive = Room.CURRENT.inactive.toArray(new Disposable[Room.CURRENT.inactive.size()]);
    	for (int i = 0 ; i < inactive.length ; i++) {
    		inactive[i].destroy();
    	}
    }
    public static void draw_self(Entity t) {
    	GMLib.draw_sprite_ext(t.sprite, t.image_index, t.x, t.y, t.image_xscale, t.image_yscale, t.image_angle, t.image_blend, t.image_alpha);
    }
    public static void e_jump(Entity t, int count) {
    	for (int i = 0 ; i < count ; i++) {
    		GMLib.instance_create(t.x, t.y + 16, Obj_enemy_jump.class);
    	}
    }
    public static void play_secret() {
    	if (!GMLib.sound_isplaying("snd_secret")) {
    		GMLib.sound_play("snd_secret");
    	}
    }
    public static void coinA(Entity t, int mynum) {
    	// Collected coins are not spawned again. Type A coins always start invisible.
    	if (!gotCoin(mynum)) {
    		Obj_coinA coin = GMLib.instance_create(t.x, t.y, Obj_coinA.class);
    		coin.mynum = mynum;
    		coin.image_alpha = 0;
    	}
    }
    public static void coinB(Entity t, int mynum, boolean hid) {
    	if (!gotCoin(mynum)) {
    		Obj_coinB coin = GMLib.instance_create(t.x, t.y, Obj_coinB.class);
    		coin.mynum = mynum;
    		if (hid) {
    			coin.image_alpha = 0;
    		}
    	}
    }
    public static void coinC(Entity t, int count) {
    	for (int i = 0 ; i < count ; i++) {
    		GMLib.instance_create(t.x, t.y, Obj_coinC.class);
    	}
    }
    public static boolean rokkette_out(Entity t) {
    	// Out when more than 100 pixels past the left or top edge, or beyond x 740 or y 580.
    	return t.y < -100 || t.y > 580 || t.x > 740 || t.x < -100;
    }
    public static void set_spinner_alarm(Obj_spinner t) {
    	// The alarm shortens with each hit. For i == 2 and time_hit 4 it is 180 - 20 = 160. Any
    	// other i leaves alarm[0] unchanged.
    	if (t.i == 2) t.alarm[0] = 180 - (t.time_hit*5);
    	if (t.i == 3) t.alarm[0] = 160 - (t.time_hit*6);
    	if (t.i == 4) t.alarm[0] = 140 - (t.time_hit*7);
    }
    public static void reset_wpn() {
    	for (Obj_crazy t : GMLib.instances(Obj_crazy.class)) {
    		// Exactly one of i1a, i2a and i3a is set, matching vars[3] being 0, 1 or 2. Other
    		// values leave the flags as they were.
    		if (CrazdGlobals.global.vars[3] == 0) {
    			t.i1a = 1;
    			t.i2a = 0;
    			t.i3a = 0;
    		}
    		if (CrazdGlobals.global.vars[3] == 1) {
    			t.i1a = 0;
    			t.i2a = 1;
    			t.i3a = 0;
    		}
    		if (CrazdGlobals.global.vars[3] == 2) {
    			t.i1a = 0;
    			t.i2a = 0;
    			t.i3a = 1;
    		}
    	}
    }
    public static void room_pic() {
    	// Saves a screenshot for a stage coordinate only once, and only while vars[23] is 1. An
    	// existing file is never overwritten.
    	boolean exists = GMLib.file_exists("screens\\rm_sc" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".png", true);
    	if (!exists && CrazdGlobals.global.vars[23] == 1) {
    		GMLib.screen_save("screens\\rm_sc" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".png");
    	}
    }
    public static int calc_level() {
    	// The value is one more than level, plus one if moad is set. Level 0 without moad gives 1.
    	return (CrazdGlobals.global.moad ? 1 : 0) + CrazdGlobals.global.level + 1;
    }
    /**
     * @return whether the difficulty level is below 2
     */
    public static boolean easify() {
    	return CrazdGlobals.global.level < 2;
    }
    public static void o_slick(double hspeed, double x, double y) {
    	Obj_slick slick = GMLib.instance_create(x, y, Obj_slick.class);
    	slick.hspeed = hspeed;
    	if (hspeed < 0) {
    		slick.image_xscale = -1.0;
    	} else {
    		slick.image_xscale = 1.0;
    	}
    }
    /**
     * An index other than 0, 1 or 2 falls back to c_run.
     */
    public static int jo_color(int i) {
    	int c = CrazdConstants.c_run;
    	if (i == 0) c = CrazdConstants.c_run;
    	if (i == 1) c = CrazdConstants.c_life;
    	if (i == 2) c = CrazdConstants.c_jump;
    	return c;
    }
    public static double cha_dir(Entity t) {
    	Obj_cha cha = GMLib.instance(Obj_cha.class);
    	return GMLib.point_direction(t.x, t.y, cha.x, cha.y);
    }
    public static double plyr_dir(Entity t) {
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		// Returns 0 when there is no player, which cha_dir does not check.
		if (cha == null) return 0;
		return GMLib.point_direction(t.x, t.y, cha.x, cha.y);
	}
    public static void add_quotes(Entity t, int amount) {
		// Runs only when no quote of any of the three kinds exists.
		if (!GMLib.instance_exists(Obj_quotes.class) && !GMLib.instance_exists(Obj_quotes2.class) && !GMLib.instance_exists(Obj_quotes3.class)) {
			for (int i = 0 ; i < amount ; i++) {
				// Snaps to a 32 pixel grid: x is 0..480 and y is 0..320 in steps of 32. Every
				// shift below is a multiple of 32, so the grid is kept.
				int q2x = GMLib.floor(GMLib.random(512) / 32.) * 32;
				int q2y = GMLib.floor(GMLib.random(352) / 32.) * 32;
				double q2a = (double)q2x;
				double q2b = (double)q2y;
				if (t.place_free(q2a, q2b)) {
					int n = 0;
					if (GMLib.instance_exists(Obj_quotes.class)) {
						Obj_quotes quote = Entity.instance_nearest(q2a, q2b, Obj_quotes.class);
						if (GMLib.point_distance(q2a, q2b, quote.x, quote.y) < 128) {
							// shift the spot until it is at least 128 away from the nearest quote, giving up after a few tries
							Obj_quotes near;
							do {
								int rand1 = GMLib.choose(1, 2, 3, 4, 5);
								int rand2 = GMLib.choose(1, -1) * 1;
								int rand3 = GMLib.choose(1, -1) * 1;
								int plus1 = 64;
								int plus2 = 96;
								if (rand1 == 1) {
									plus1 = 128;
									plus2 = 0;
								} else if (rand1 == 2) {
									plus1 = 96;
									plus2 = 32;
								} else if (rand1 == 3) {
									plus2 = 64;
								} else if (rand1 == 4) {
									plus1 = 32;
								} else {
									plus1 = 0;
									plus2 = 128;
								}
								q2x = (int) (q2x + (plus1 * rand2));
								q2y = (int) (q2y + (plus2 * rand3));
								q2a = (double)q2x;
								q2b = (double)q2y;
								near = Entity.instance_nearest(q2a, q2b, Obj_quotes.class);
								n++;
							} while (GMLib.point_distance(q2a, q2b, near.x, near.y) >= 128 && n <= 5);
						}
					}
					// A spot that used up all tries (n reaching 6) is dropped, so fewer than
					// amount quotes may appear.
					if (n <= 5) {
						GMLib.instance_create(q2x, q2y, Obj_quotes.class);
					}
				}
			}
		}
	}
    public static int rm_col(int x, int y) {
    	return CrazdGlobals.global.map_c.getInt(x, y);
    }
    public static void warp(int stage_x, int stage_y, String rm, int ax, int ay) {
    	CrazdGlobals.global.stage_x = stage_x;
    	CrazdGlobals.global.stage_y = stage_y;
		GMLib.instance_create(0, 0, Obj_warp.class).rm = rm;
		CrazdGlobals.global.ax = ax;
		CrazdGlobals.global.ay = ay;
		// vars[6] and vars[7] receive the arrival point as well. The player is moved there at
		// once, before the warp object acts.
		CrazdGlobals.global.vars[6] = ax;
		CrazdGlobals.global.vars[7] = ay;
		Obj_cha player = GMLib.instance(Obj_cha.class);
		player.x = ax;
		player.y = ay;
	}
    
    /**
     * Menu auto-repeat. Holding a direction counts frames in ct. The first step fires at 15
     * frames, and each later step comes 2 frames sooner: 15, 13, 11, 9, 7, 5, 3, then it stays at
     * 3.
     */
    public static int pause_move(Obj_pants t) {
		boolean c_down = CrazdScripts.c_down();
		boolean c_up = CrazdScripts.c_up();
		int chk = 0;
		
		if (c_down && !c_up) {
			t.ct[0]++;
		}
		if (c_up && !c_down) {
			t.ct[1]++;
		}
		if (!c_down) {
			t.ct[0] = 0;
			t.mt[0] = 15;
		}
		if (!c_up) {
			t.ct[1] = 0;
			t.mt[1] = 15;
		}
		// Holding both directions cancels both repeats.
		if (c_down && c_up) {
			t.ct[0] = 0;
			t.ct[1] = 0;
			t.mt[0] = 15;
			t.mt[1] = 15;
		}
		// s_down() fires a step regardless of the counter.
		if (t.ct[0] >= t.mt[0] || s_down()) {
			GMLib.sound_play("snd_cursor");
			t.ct[0] = 0;
			if (t.mt[0] >= 5) {
				t.mt[0] = t.mt[0] - 2;
			}
			t.cda = 1;
			chk = 1;
		}
		// When both fire in one call, -1 (up) wins because it is assigned last.
		if (t.ct[1] >= t.mt[1] || s_up()) {
			GMLib.sound_play("snd_cursor");
			t.ct[1] = 0;
			if (t.mt[1] >= 5) {
				t.mt[1] = t.mt[1] - 2;
			}
			chk = -1;
			t.cua = 1;
		}
		return chk;
	}

    public static String format_time() {
    	return format_time4(CrazdGlobals.global.s_play);
    }
    /**
     * Takes a count of seconds. For example 3725 gives "1 Hour, 2 Minutes, and 5 Seconds." Zero
     * units are left out, except seconds, which always appear.
     */
    public static String format_time4(int i) {
		int s = i,m=0,h=0,d=0;
    	while (s >= 60) {
    		s -= 60;
    		m++;
    	}
    	while (m >= 60) {
    		m -= 60;
    		h++;
    	}
    	while (h >= 24) {
    		h -= 24;
    		d++;
    	}
    	StringBuilder sb = new StringBuilder(48);
    	if (d > 0) {
    		sb.append(d);
			if (d == 1) {
				sb.append(" Day, ");
			} else {
				sb.append(" Days, ");
			}
    	}
    	if (h > 0) {
    		sb.append(h);
			if (h == 1) {
				sb.append(" Hour, ");
			} else {
				sb.append(" Hours, ");
			}
    	}
    	if (m > 0) {
    		sb.append(m);
			if (m == 1) {
				sb.append(" Minute, and ");
			} else {
				sb.append(" Minutes, and ");
			}
    	}
    	sb.append(s);
		if (s == 1) {
			sb.append(" Second.");
		} else {
			sb.append(" Seconds.");
		}
    	return sb.toString();
    }
    /**
     * Same split as format_time4, shown as zero-padded DD:HH:MM:SS. For example 90061 gives
     * "01:01:01:01". Days past 99 take more digits.
     */
    public static String format_time2() {
		int s = CrazdGlobals.global.s_play,m=0,h=0,d=0;
    	while (s >= 60) {
    		s -= 60;
    		m++;
    	}
    	while (m >= 60) {
    		m -= 60;
    		h++;
    	}
    	while (h >= 24) {
    		h -= 24;
    		d++;
    	}
    	StringBuilder sb = new StringBuilder(12);
    	if (d < 10) sb.append('0');
    	sb.append(d);
    	sb.append(':');
    	if (h < 10) sb.append('0');
    	sb.append(h);
    	sb.append(':');
    	if (m < 10) sb.append('0');
    	sb.append(m);
    	sb.append(':');
    	if (s < 10) sb.append('0');
    	sb.append(s);
    	return sb.toString();
    }

    /**
     * @return a random opaque color
     */
    public static int randcol() {
    	// The RGB part ranges over 0..0xFFFFFE, and the top byte is forced to 0xFF.
    	return (((int)((Math.random() * 16777215))) | 0xFF000000);
    }
    public static int randamt() {
    	int r = 0;
    	r += GMLib.choose(5, 10, 15, 20, 25, 30);
    	r += digit(CrazdGlobals.global.moad) + CrazdGlobals.global.level + digit(CrazdGlobals.global.jump1) + digit(CrazdGlobals.global.jump2) + digit(CrazdGlobals.global.jump3) + digit(CrazdGlobals.global.jump4) + digit(CrazdGlobals.global.life1) + digit(CrazdGlobals.global.life2) + digit(CrazdGlobals.global.life3);
    	int roll = GMLib.floor(GMLib.random(100));
    	int percent = calc_percent();
    	r += roll;
    	r += percent + ((roll + percent) / 2);
    	r += GMLib.choose(30, 35, 40, 45, 50);
    	r += GMLib.ceil(GMLib.random(50));
    	r += GMLib.round(GMLib.random(25));
    	return r;
    }
    /**
     * Gives the same ranges as randamt() but draws from the given Random, so one seed and one
     * global state give one result.
     */
    public static int randamt(Random rand) {
    	int r = 0;
    	// Gives 5..30 in steps of 5, as with the choose() in randamt().
    	r += (rand.nextInt(6) + 1) * 5;
    	r += digit(CrazdGlobals.global.moad) + CrazdGlobals.global.level + digit(CrazdGlobals.global.jump1) + digit(CrazdGlobals.global.jump2) + digit(CrazdGlobals.global.jump3) + digit(CrazdGlobals.global.jump4) + digit(CrazdGlobals.global.life1) + digit(CrazdGlobals.global.life2) + digit(CrazdGlobals.global.life3);
    	int roll = rand.nextInt(100);
    	int percent = calc_percent();
    	r += roll;
    	r += percent + ((roll + percent) / 2);
    	// Gives 30..50 in steps of 5.
    	r += (rand.nextInt(5) * 5) + 30;
    	// Gives 1..50.
    	r += rand.nextInt(50) + 1;
    	// Gives 0..25.
    	r += rand.nextInt(26);
    	return r;
    }
    public static int randamt2() {
    	int r = 0;
    	r += GMLib.choose(5, 10, 15, 20, 25, 30);
    	r += (GMLib.floor(GMLib.random(25)));
    	r += (GMLib.floor(GMLib.random(50)));
    	r += (GMLib.floor(GMLib.random(75)));
    	r += (GMLib.floor(GMLib.random(100)));
    	r += GMLib.choose(30, 35, 40, 45, 50);
    	r += GMLib.ceil(GMLib.random(50));
    	r += GMLib.round(GMLib.random(25));
    	return r;
    }
    public static void move_to(Entity t, double x2, double y2, double spdx, double spdy) {
		if(t.x != x2){
			for(int i = 0; i < spdx; i++){
			if(t.x < x2) t.x+=1;
			if(t.x > x2) t.x-=1;}
		}
		if(t.y != y2){
			for(int q = 0; q < spdy; q++){
			if(t.y < y2) t.y+=1;
			if(t.y > y2) t.y-=1;}
		}
	}
    
}
