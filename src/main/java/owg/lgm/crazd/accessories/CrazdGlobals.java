/*
 * Mutable game state shared through the single static instance global: progress and boss flags,
 * input flags, counters, music track tables and map grids. Other classes read and write its public
 * fields directly; for example Obj_shitty_hint reads down_pressed and get_choco on each step.
 */
package owg.lgm.crazd.accessories;

import owg.lgm.crazd.scenery.Obj_guide;
import owg.lgm.util.DSGrid;

public class CrazdGlobals {

/**
 * Not final, so assigning a new instance replaces all shared state at once; any code that keeps
 * the old reference keeps the old state.
 */
public static CrazdGlobals global = new CrazdGlobals();

public int pix, b_coins;
public int coinage, coinload;
public String coin_amt;

public boolean is_play, to_play;
public int s_play;
public boolean win, run1, run2, run3, run4, run5, run6, z_press, z_press2,z_press3,z_press4,z_press5;
public boolean down_pressed;
public boolean fire;
public boolean lood, the_secret, get_micro, get_choco,  get_cornea, moad, final_open, final_area, boss_hannah;
public boolean paper_town, fb_open;
public boolean boss_king, boss_cheese, boss_klyde, jhabibi;

// jumps
public boolean jump1, jump2, jump3, jump4, jump5;

public boolean life1, life2, life3;

public int rooms_visited, bg_img, bg_col;
public double jump_height=0, run_max=0;
public boolean neverplayed;
public int lastplayed;
public double multiply;
public double volume[]=new double[57];

public String track[]=new String[57];

public int trackSet;
public int trackAmount; //the number of tracks
public int music3;

public boolean[] coins = new boolean[51];

/**
 * Sized once from the hint count when this object is built, giving one flag per Obj_guide.Hint
 * value.
 */
public boolean[] givenHint = new boolean[Obj_guide.Hint.VALUES.length];

public int crazy;
public double crazy_sm = 0;

public boolean pxPlay;
public double helt_perc;

public double v_farts, wind_dir, energy, rain_speed;
public int ax, ay, stage_x, stage_y, rain_time;
public boolean rain_exist;
public int[] vars = new int[100];
public int[] orb = new int[5];
public boolean[] borb = new boolean[4];
public String area_name;
public int ground_color;

public int boss_whoa=0;

public int race_man;

public int level;

/**
 * The grid fields start null until they are assigned.
 */
public DSGrid map_c;
public DSGrid map_ed;
public DSGrid map_er;
public DSGrid map_tele;
public DSGrid visit_grid;
public DSGrid warpszz;

public boolean[][] visit = new boolean[41][27];

public int savefileno;
public double myversion;

public int crazy_num=0;

public DSGrid tel_x, tel_y, hubolgordon;

public Object px_load,px_setloop,px_init,px_volume,px_play,px_stop,px_shutdown,px_release,px_fadeout;

}
