/*
 * Game-wide constants: feature flags, a version number, seven integer codes prefixed m_ and a
 * table of named colors. The colors are computed once, when the class is initialized, by passing
 * RGB components to GMLib.make_color_rgb, so each holds whatever encoding that method returns
 * rather than a plain literal.
 */
package owg.lgm.crazd.accessories;

import owg.lgm.GMLib;

public class CrazdConstants {
  /**
   * As static final primitive literals these flags are compile-time constants that Java inlines at
   * each use, so changing one needs every class that uses it recompiled.
   */
  public static final boolean border = true;
  public static final boolean dumbtest = false;

  // holiday
  public static final boolean show_holidays = false;

  // version
  public static final double version = 1.1;

  /**
   * The seven m_ codes are distinct and together cover 41 through 47 with no gaps, though they are
   * not declared in numeric order.
   */
  public static final int m_fnu = 41;
  public static final int m_fun = 42;
  public static final int m_hatch = 44;
  public static final int m_mail = 46;
  public static final int m_pea = 43;
  public static final int m_star = 45;
  public static final int m_water = 47;

  /**
   * Unlike the flags above, the colors are not compile-time constants. They are evaluated in
   * declaration order during static initialization, so make_color_rgb must be able to run whenever
   * CrazdConstants is first initialized.
   */
  public static final int c_milk = GMLib.make_color_rgb(245, 245, 245);
  public static final int c_newlands = GMLib.make_color_rgb(255, 126, 28);
  public static final int c_museum = GMLib.make_color_rgb(109, 225, 163);
  public static final int c_hippie = GMLib.make_color_rgb(0, 183, 239);
  public static final int c_died = GMLib.make_color_rgb(0x01, 0x01, 0);
  public static final int c_carny = GMLib.make_color_rgb(112, 255, 188);
  public static final int c_water = GMLib.make_color_rgb(50, 199, 255);
  public static final int c_star = GMLib.make_color_rgb(0, 0, 64);
  public static final int c_mail = GMLib.make_color_rgb(234, 234, 234);
  public static final int c_pea = GMLib.make_color_rgb(0, 64, 0);
  public static final int c_endstatue = GMLib.make_color_rgb(0, 64, 128);
  public static final int c_fun = GMLib.make_color_rgb(0, 136, 97);
  public static final int c_fnu = GMLib.make_color_rgb(255, 119, 158);

  public static final int c_garden = GMLib.make_color_rgb(112, 93, 0);
  public static final int c_fridge = GMLib.make_color_rgb(189, 234, 239);
  public static final int c_limbo = GMLib.make_color_rgb(53, 33, 11);
  public static final int c_sky = GMLib.make_color_rgb(0, 0, 170);
  public static final int c_ice = GMLib.make_color_rgb(145, 244, 255);
  public static final int c_spinner = GMLib.make_color_rgb(191, 127, 255);
  public static final int c_tut = GMLib.make_color_rgb(0, 222, 193);
  public static final int c_graveyard = GMLib.make_color_rgb(0, 70, 35);
  public static final int c_cheese = GMLib.make_color_rgb(247, 228, 9);
  public static final int c_climb = GMLib.make_color_rgb(247, 162, 0);
  public static final int c_asylum = GMLib.make_color_rgb(222, 254, 255);
  public static final int c_castle = GMLib.make_color_rgb(22, 188, 0);
  public static final int c_final = GMLib.make_color_rgb(100, 3, 188);
  public static final int c_tree = GMLib.make_color_rgb(160, 124, 67);
  public static final int c_alley = GMLib.make_color_rgb(31, 190, 123);
  public static final int c_jungle = GMLib.make_color_rgb(48, 151, 97);
  public static final int c_life = GMLib.make_color_rgb(9, 223, 46);

  public static final int c_gold = GMLib.make_color_rgb(255, 206, 72);
  public static final int c_run = GMLib.make_color_rgb(192, 0, 0);
  public static final int c_race = GMLib.make_color_rgb(50, 255, 204);
  public static final int c_jump = GMLib.make_color_rgb(0, 0, 192);
  public static final int c_stone = GMLib.make_color_rgb(115, 79, 13);
  public static final int c_grass = GMLib.make_color_rgb(5, 200, 90);

  public static final int c_klyde = GMLib.make_color_rgb(0, 67, 128);
  public static final int c_ability = GMLib.make_color_rgb(0, 0, 232);

  /**
   * The five bloo shades step from (161, 216, 255) to (205, 195, 235). Red rises by 10 to 14 at
   * each step while green and blue fall, giving a gradual shift away from light blue.
   */
  public static final int c_bloo = GMLib.make_color_rgb(161, 216, 255);
  public static final int c_bloo2 = GMLib.make_color_rgb(175, 210, 250);
  public static final int c_bloo3 = GMLib.make_color_rgb(185, 205, 245);
  public static final int c_bloo4 = GMLib.make_color_rgb(195, 200, 240);
  public static final int c_bloo5 = GMLib.make_color_rgb(205, 195, 235);

}
