/*
 * Runs a pause overlay. A pause key, Escape or a tap on the bottom strip sets resume, and step
 * then either opens or closes the menu. Opening captures the 640x480 screen into scr and
 * deactivates every other instance except a handful of helpers; closing reactivates everything and
 * disposes the capture. Each step eases the five page alphas toward the selected page m_p by
 * adding signed rates, clamped to 0..1, while ab fades the dark backdrop and tlp cross-fades the
 * hint and page name. render draws the capture, the backdrop and each page still showing through
 * CrazdScripts helpers. The selected page is kept in global vars[12], so a new instance starts on
 * it.
 */
package owg.lgm.crazd.hud;

import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_converse;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.etc.Obj_persist_thing;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;
import owg.util.math.Modulo;
import owg.util.math.Trig;

/**
 * The pause menu with its map, status, discoveries, options and quit pages.
 */
public class Obj_pants
extends Obj_tele_common
implements KeyListener, MouseListener{
  /** The max number of achievements */
  public static final int MAX_ACHIEVEMENTS = 72;

  /** true if the menu was visible at the end of the last step. */
  public boolean visr;
  /** true while pausing and resuming are locked until alarm 0 fires. */
  public boolean did;
  /**
   * Set by the pause key, Escape or a tap on the bottom strip, and cleared in the same step
   * whether or not the toggle was allowed.
   */
  public boolean resume;
  /** The buttons for this hud */
  public Sprite s_b;
  /** The discovery icons for this hud */
  public Sprite s_d;
  /** The captured screen, or null when not paused. */
  public Sprite scr;
  /**
   * The page alpha changes (map, status, discoveries, options, quit), the page alphas and the backdrop alpha.
   */
  public double chrg,a2,a3,a4,a5,ab,c2,c3,c4,c5;
  /** The index of the next color to change. */
  int co;
  /**
   * m_t selects the menu set in title, s_til, m_x, m_y and m_a, each of which holds only index 0,
   * so m_t has to stay 0.
   */
  int m_i,m_t;
  /** The selected page: map, status, discoveries, options or quit. */
  public int m_p;
  /** The selection indexes for the discoveries, options and quit pages. */
  public int dp,op,qp;
  public int dc1,dc2;
  public int[] mt = new int[2];
  public int[] ct = new int[2];
  /** The hint line for each menu at index 0. */
  public String[] title = new String[1];
  /** The page names for each menu at index 0. */
  String[][] s_til = new String[1][5];  
  /** The current and target color value at each array index. */
  public int[] m_c = new int[8];
  /**
   * The target colors that m_c eases toward; alarm 1 replaces one entry at a time at index co.
   */
  int[] m_w = new int[9];
  /** The next hint line and page name, shown once the current ones have faded out. */
  String nts,nss;
  /** The fade of the hint line and page name. */
  public double tlp;
  /** The bobbing offset. */
  public double dy;
  /** The bobbing direction. */
  int dyd;
  /** The shown hint line. */
  public String tst;
  /** The shown page name. */
  public String sst;
  /** The page name fade state: 0 idle, 1 fading out, 2 fading in. */
  int chg;
  /** The number of discoveries to scroll through. */
  public int maa;
  /** The scale of each menu button at index 0. */
  public double[][] m_x;
  /** The horizontal position of each menu button at index 0. */
  public double[][] m_y;
  /** The menu fade alpha at index 0. */
  public double[] m_a;
  /** The up and down arrow flash amounts. */
  public double cux,cdx;
  /** The phases of the arrow flashes. */
  public int cua,cda;
  public interface Achievement{boolean get();}
  /** The discovery data, filled in by unlock_array. */
  public String[] a_h = new String[MAX_ACHIEVEMENTS];
  public String[] a_n = new String[MAX_ACHIEVEMENTS];
  public int[] a_c = new int[MAX_ACHIEVEMENTS];
  /**
   * Each slot holds a callback rather than a stored flag, so a discovery's unlocked state is read
   * from the game state at the time of the call.
   */
  public Achievement[] a_v = new Achievement[MAX_ACHIEVEMENTS];
  public int[] a_i = new int[MAX_ACHIEVEMENTS];
  /** The hold counters of the touch scroll arrows. */
  int touchDown,touchUp;
  
  public Obj_pants(final double x,final double y){
    super(x,y,-776447237,true,true,false,null,null);
    // The per-menu arrays are sized here rather than at declaration; createEvent fills them.
    m_x = new double[1][5];
    m_y = new double[1][5];
    m_a = new double[1];
  }
  /**
   * @param x the initial x position
   * @param y the initial y position
   */
  protected Obj_pants(final double x,final double y,final int depth,final boolean active,final boolean persistent,final boolean solid,final String sprite,final String name){
    super(x,y,depth,active,persistent,solid,sprite,name);
    m_x = new double[1][5];
    m_y = new double[1][5];
    m_a = new double[1];
  }
  @Override
  public void createEvent(){
    CrazdScripts.gatherTeles(this);
    // Alarm 2 increments the global s_play counter every 30 steps and rearms itself.
    alarm[2] = 30;
    co = 0;
    for(int i = 0;i < 2;i++){
      mt[i] = 15;
      ct[i] = 0;
    }
    s_b = Sprite.get("spr_pause_buttons");
    s_d = Sprite.get("spr_unlocks_icons");
    m_i = 0;
    m_t = 0;
    m_p = 0;
    dp = 30;
    op = 0;
    qp = 0;
    dc1 = 0;
    dc2 = 0;
    dy = 0;
    dyd = 0;
    cua = 0;
    cda = 0;
    cux = 0;
    cdx = 0;
    // The hint names the bound pause key, or says "here" in touch mode, where the tap target is
    // the bottom strip; step rebuilds this text each step.
    title[0] = "You may press "+(Engine.EN.isTouchMode()?"here":CrazdScripts.key_str(GMLib.instance(Obj_keyboard.class).k_pause))+" to resume play.";
    String[][] s_til = this.s_til;
    s_til[0][0] = "MAP";
    s_til[0][1] = "STATUS";
    s_til[0][2] = "DISCOVERIES";
    s_til[0][3] = "OPTIONS";
    s_til[0][4] = "QUIT?";
    for(int i = 0;i < 8;i++){
      // OR-ing with 0x80808080 sets the top bit of every byte, so no channel of a starting color
      // is below 128.
      m_c[i] = CrazdScripts.randcol()|0x80808080;
      m_w[i] = CrazdScripts.randcol()|0x80808080;
    }
    // The delay is floor(random 55) + 55 + a multiple of 5 up to 55 - floor(random 55), giving 6
    // to 164 steps; e.g. 30+55+20-10 = 95.
    alarm[1] = GMLib.floor(GMLib.random(55))+55+GMLib.choose(5,10,15,20,25,30,35,40,45,50,55)-GMLib.floor(GMLib.random(55));
    visible = false;
    visr = false;
    did = false;
    scr = null;
    chrg = al = a2 = a3 = a4 = a5 = ab = c2 = c3 = c4 = c5 = 0.0;
    // Restores the page that was open last time.
    m_p = CrazdGlobals.global.vars[12];
    CrazdScripts.unlock_array(this);
    // t2 holds the button count per menu set. With 5 buttons the centers are 80 + i*120, giving
    // 80, 200, 320, 440, 560.
    int[] t2 = {5};
    for(int i = 0;i < t2[m_t];i++){
      m_x[m_t][i] = 0.5;
      m_a[m_t] = 0;
      m_y[m_t][i] = 80+i*480.0/(t2[m_t]-1);
    }
    tst = "You may press ????? to resume play.";
    tlp = 0.0;
    if(m_p == 0)sst = "MAP";
    if(m_p == 1)sst = "STATUS";
    if(m_p == 2)sst = "DISCOVERIES";
    if(m_p == 3)sst = "OPTIONS";
    if(m_p == 4)sst = "QUIT?";
    chg = 0;
    nts = nss = "";
    touchDown = touchUp = 0;
    resume = false;
  }
  @Override
  public void step(){
    // Together with the checks at the end of step, this removes the menu in rm_menu or rm_warn and
    // whenever a second instance exists.
    if(GMLib.room().equals("rm_menu"))destroy();
    // Page changes need the menu to have been open last step. The wrap keeps m_p in 0..4, and chg
    // = 1 fades out the current text before nss and nts are swapped in.
    if(CrazdScripts.s_left()&&visr){
      GMLib.sound_play("snd_cursor");
      m_p--;
      if(m_p < 0)m_p = 4;
      if(m_p > 4)m_p = 0;
      chg = 1;
      nss = s_til[m_t][m_p];
      nts = title[m_t];
    }
    if(CrazdScripts.s_right()&&visr){
      GMLib.sound_play("snd_cursor");
      m_p++;
      if(m_p > 4)m_p = 0;
      if(m_p < 0)m_p = 4;
      chg = 1;
      nss = s_til[m_t][m_p];
      nts = title[m_t];
    }
    // Each arrow flash rises by 0.1 to 0.5, then falls back to 0, five steps each way; setting cua
    // or cda to 1 starts it.
    if(cua == 1){
      cux += 0.1;
      if(cux >= 0.5){
        cux = 0.5;
        cua = 2;
      }
    }
    if(cua == 2){
      cux -= 0.1;
      if(cux <= 0){
        cux = 0;
        cua = 0;
      }
    }
    if(cda == 1){
      cdx += 0.1;
      if(cdx >= 0.5){
        cdx = 0.5;
        cda = 2;
      }
    }
    if(cda == 2){
      cdx -= 0.1;
      if(cdx <= 0){
        cdx = 0;
        cda = 0;
      }
    }
    // The bob drops 0.5 per step to -8 (16 steps), then climbs 1 per step back to 0 (8 steps), a
    // 24-step cycle.
    if(dyd == 0){
      dy -= 0.5;
      if(dy <= -8){
        dy = -8;
        dyd = 1;
      }
    }
    if(dyd == 1){
      dy++;
      if(dy >= 0){
        dy = 0;
        dyd = 0;
      }
    }
    // Selections reset once the backdrop is gone. Each page's selection also resets when that page
    // is neither selected nor above 0.1 alpha, so returning to it starts at the first entry.
    if(ab == 0){
      if(dp != 0)dp = 0;
      if(op != 0)op = 0;
      if(qp != 0)qp = 0;
    }
    if(m_p != 2&&a3 < 0.1)dp = 0;
    if(m_p != 3&&a4 < 0.1)op = 0;
    if(m_p != 4&&a5 < 0.1)qp = 0;
    // Up/down input is applied only while the backdrop shows, and each page wraps its own range.
    // On the status page, vars[3] wraps modulo vars[1]+1+vars[2]; e.g. vars[2] = 3 gives 5
    // entries.
    if(ab > 0){
      if(m_p == 1&&CrazdGlobals.global.get_micro&&CrazdGlobals.global.vars[1] == 1){
        final int count = CrazdGlobals.global.vars[1]+1+CrazdGlobals.global.vars[2];
        final int move = CrazdScripts.pause_move(this);
        CrazdGlobals.global.vars[3] = Modulo.mod(CrazdGlobals.global.vars[3]+move,count);
      }
      if(m_p == 2){
        dp += CrazdScripts.pause_move(this);
        if(dp < 0)dp = maa-1;
        if(dp > maa-1)dp = 0;
      }
      if(m_p == 3){
        op += CrazdScripts.pause_move(this);
        if(op < 0)op = 3;
        if(op > 3)op = 0;
      }
      if(m_p == 4){
        // A third quit entry exists when global vars[18] is 0; the mouse handler counts rows by
        // the same rule.
        final int dmax = CrazdGlobals.global.vars[18] == 0?1:0;
        qp += CrazdScripts.pause_move(this);
        if(qp < 0)qp = 1+dmax;
        if(qp > 1+dmax)qp = 0;
      }
    }
    // Restores the real open state, because the end of step sets visible to true; until then in
    // this step, visible means the menu is open.
    visible = visr;
    // Title swap: tlp drops by 0.1 to 0, tst and sst take the pending text, then tlp climbs back
    // to 1.
    if(chg == 1){
      if(tlp > 0.0)tlp -= 0.1;
      if(tlp <= 0.0){
        tst = nts;
        sst = nss;
        chg = 2;
      }
    }
    if(chg == 2){
      tlp += 0.1;
      if(tlp >= 1.0){
        tlp = 1.0;
        chg = 0;
      }
    }
    CrazdGlobals.global.vars[12] = m_p;
    if(!visible){
      if(m_a[m_t] > 0)m_a[m_t] -= 0.1;
      if(tlp > 0&&chg == 0)tlp -= 0.1;
      if(ab > 0)ab -= 0.1;
    }
    if(visible){
      if(m_a[m_t] < 1)m_a[m_t] += 0.1;
      if(tlp < 1.0&&chg == 0)tlp += 0.1;
      if(ab < 1)ab += 0.1;
    }
    boolean k_pause = CrazdScripts.s_pause();
    resume |= k_pause;
    boolean esckey = GMLib.keyboard_check_pressed(VK.ESCAPE);
    resume |= esckey;
    if(resume){
      // Toggling is refused during a conversation, in the ending and credit rooms, and for 15
      // steps after the last toggle (did, cleared by alarm 0).
      if(!GMLib.instance_exists(Obj_converse.class)&&!GMLib.room().equals("rm_endscores")&&!GMLib.room().equals("rm_credits")&&!GMLib.room().equals("rm_finalexplain")&&!GMLib.room().equals("rm_totalcomplete")&&!did){
        boolean tweened = false;
        // Opening captures the last drawn frame for render to show behind the menu, freezes the
        // game by deactivation, resets the view to the origin and starts every page fade rising.
        // tweened keeps the close branch below from undoing an open made in this same step.
        if(!visible){
          CrazdScripts.gatherTeles(this);
          scr = Sprite.create_from_screen(Engine.EN.fbm, 0, 0, 640, 480, true, false, 0, 0);
          bindDisposal(scr);
          GMLib.instance_deactivate_all(this);
          GMLib.instance_activate_object(Obj_show_where.class);
          GMLib.instance_activate_object(Obj_music_player.class);
          GMLib.instance_activate_object(Obj_keyboard.class);
          GMLib.instance_activate_object(Obj_persist_thing.class);
          GMLib.instance_activate_object(Obj_border.class);
          Room.CURRENT.views[0].xview = 0;
          Room.CURRENT.views[0].yview = 0;
          chrg = 0.1;
          c2 = c3 = c4 = c5 = 0.1;
          visible = true;
          tweened = true;
        }
        // Closing reactivates all instances and starts every fade falling; the capture is freed at
        // once, since render only draws it while visr is set.
        if(visible&&!tweened){
          GMLib.instance_activate_all();
          visible = false;
          chrg = -0.1;
          c2 = c3 = c4 = c5 = -0.1;
          if(scr!=null)scr.dispose();
          scr = null;
        }
        did = true;
        alarm[0] = 15;
      }
      resume = false;
    }
    // The action key goes to menuX whether or not the menu is open.
    if(CrazdScripts.s_action())CrazdScripts.menuX(this);
    if(GMLib.instance_number(Obj_pants.class) > 1)destroy();
    // While open, only the selected page's rate is positive; the others fade out.
    if(visible){
      if(m_p == 0)chrg = 0.1;
      if(m_p != 0)chrg = -0.1;
      if(m_p == 1)c2 = 0.1;
      if(m_p != 1)c2 = -0.1;
      if(m_p == 2){
        c3 = 0.1;
      }
      if(m_p != 2)c3 = -0.1;
      if(m_p == 3){
        c4 = 0.1;
      }
      if(m_p != 3)c4 = -0.1;
      if(m_p == 4)c5 = 0.1;
      if(m_p != 4)c5 = -0.1;
    }
    // Each alpha moves 0.1 per step and is clamped, so a switch from map to status takes al from 1
    // to 0 while a2 goes from 0 to 1 over ten steps.
    al += chrg;
    if(al > 1)al = 1.0;
    if(al < 0.0)al = 0.0;
    a2 += c2;
    if(a2 > 1)a2 = 1.0;
    if(a2 < 0.0)a2 = 0.0;
    a3 += c3;
    if(a3 > 1)a3 = 1.0;
    if(a3 < 0.0)a3 = 0.0;
    a4 += c4;
    if(a4 > 1)a4 = 1.0;
    if(a4 < 0.0)a4 = 0.0;
    a5 += c5;
    if(a5 > 1)a5 = 1.0;
    if(a5 < 0.0)a5 = 0.0;
    // visr carries the open state into the next step and into render; visible itself is left true
    // from here on.
    visr = visible;
    visible = true;
    // The selected button grows by 0.1 per step up to scale 1; the others shrink back to 0.5.
    for(int i = 0;i < 5;i++){
      if(m_t == 0&&i == m_p&&m_x[m_t][i] < 1)m_x[m_t][i] += 0.1;
      if(m_t != 0||i != m_p)if(m_x[m_t][i] > 0.5)m_x[m_t][i] -= 0.1;
    }
    // Each color moves a tenth of the way to its target per step, so changes in m_w blend in
    // gradually.
    for(int i = 0;i < 8;i++)if(m_c[i] != m_w[i])m_c[i] = GMLib.merge_color(m_c[i],m_w[i],0.1);
    // Fullscreen follows global vars[17] every step.
    if(CrazdGlobals.global.vars[17] == 1)GMLib.window_set_fullscreen(true);
    else GMLib.window_set_fullscreen(false);
    if(GMLib.room().equals("rm_warn"))destroy();
    if(GMLib.instance(Obj_keyboard.class) != null){
      VK controlIndex = GMLib.instance(Obj_keyboard.class).k_pause;
      title[0] = (Engine.EN.isTouchMode()?"You may press ":"You may press ")+(Engine.EN.isTouchMode()?"here":CrazdScripts.key_str(controlIndex))+" to resume play.";
    }
  }
  @Override
  public void alarmTriggered(final int a){
    switch(a){
    case 0:
      did = false;
      return;
    case 1:
      // Alarm 1 picks a new target for one color slot, advances co and rearms with the same 6 to
      // 164 step delay.
      m_w[co] = CrazdScripts.randcol();
      co++;
      if(co > 8)co = 0;
      alarm[1] = GMLib.floor(GMLib.random(55))+55+GMLib.choose(5,10,15,20,25,30,35,40,45,50,55)-GMLib.floor(GMLib.random(55));
      return;
    case 2:
      CrazdGlobals.global.s_play++;
      alarm[2] = 30;
      return;

    case 5:
      // Alarm 5 sends the character toward 270 degrees at speed 16.
      GMLib.instance(Obj_cha.class).setDirSp(270,16);
      return;

    default:
      // Other alarm indexes go to the superclass.
      super.alarmTriggered(a);
    }
  }
  @Override
  public void render(){
    GMLib.draw_set_valign(0);
    if(visr)GMLib.draw_sprite(scr,0,0,0);
    if(ab != 0){
      // The backdrop peaks at alpha 0.8, ab 1 divided by 1.25.
      GMLib.draw_set_alpha(ab/1.25);
      GMLib.draw_set_color(0xFF000000);
      GMLib.draw_rectangle(0,0,640,480,false);
    }
    if(al > 0)CrazdScripts.dr_map(this,40,26);
    if(a2 > 0)CrazdScripts.dr_status(this);
    if(a3 > 0)CrazdScripts.dr_discoveries(this);
    if(a4 > 0)CrazdScripts.dr_options(this);
    if(a5 > 0)CrazdScripts.dr_quit(this);
    CrazdScripts.dr_menu(this);
  }
  @Override
  public void keyEvent(final KeyEventType type, final VK vk) {
    switch(type){
    case PRESS:
      switch(vk){
      case F12:
        if(visible){
          int i = 0;
          while(GMLib.file_exists("Screenshots/crazd"+i+".png",true))i++;
          GMLib.screen_save("Screenshots/crazd"+i+".png");
        }
        return;
      default:
      }

    // The PRESS case falls through here, so every key other than F12 reaches the superclass
    // handler.
    default:
    }
    super.keyEvent(type, vk);    
  }
  @Override
  public void mouseEvent(final MouseEventType type, final MB mb) {
    if(mb != MB.LEFT||!visr){
      return;
    }
    if(type == MouseEventType.PRESS){
      double px = GMLib.mouse_x();
      double py = GMLib.mouse_y();
      // The bottom strip is 400 wide and 56 tall, centered on x 320; it is the "here" of the touch
      // hint.
      if(Math.abs(px-320) < 200&&py >= 424/*480-56*/){
        resume = true;
        return;
      }

      for(int i = 0;i < 5;i++){
        // A page button counts as hit within 56 pixels of its center, which uses m_y as x and
        // y+388 as the vertical position.
        if(m_p != i&&Trig.dist(px,py,m_y[0][i],y+220+168)<56){
          GMLib.sound_play("snd_cursor");
          m_p = i;
          chg = 1;
          nss = s_til[m_t][i];
          nts = title[m_t];
          return;
        }
      }
      if(m_p == 1&&CrazdGlobals.global.get_micro){
        // Status entries sit in a column at x 560 from y 160, 64 apart, and the nearest one within
        // 48 is picked; e.g. vars[1] = 1 and vars[2] = 2 give 4 rows at 160..352.
        int ofs = CrazdGlobals.global.vars[1]+1,len = CrazdGlobals.global.vars[2]+ofs;
        Double best = 48d;
        int bestIndex = -1;
        int yy = 160;
        for(int i = 0;i < len;i++){
          double dist = Trig.dist(560,yy,px,py);
          if(dist<best){
            bestIndex = i;
            best = dist;
          }
          yy += 64;
        }
        if(bestIndex != -1){
          if(CrazdGlobals.global.vars[3] != bestIndex){
            CrazdGlobals.global.vars[3] = bestIndex;
            GMLib.sound_play("snd_cursor");
          }
        }
      }
      if(m_p == 3){
        // Option rows are 360 wide, 52 tall and 52 apart from y 150. Tapping the selected row
        // activates it through menuX; tapping another row only selects it.
        for(int i = 0,yi = 150;i < 4;i++,yi+=52)if(Math.abs(px-320) < 180&&Math.abs(py-yi) < 26){
          if(op == i)CrazdScripts.menuX(this);
          else{
            GMLib.sound_play("snd_cursor");
            op = i;
          }
        }
      }
      
      if(m_p == 4){
        // Quit rows use the same layout, with 3 rows when vars[18] is 0 and 2 otherwise.
        for(int i = 0,yi = 150,max = (CrazdGlobals.global.vars[18] == 0)?3:2;i < max;i++,yi+=52)if(Math.abs(px-320) < 180&&Math.abs(py-yi) < 26){
          if(qp == i)CrazdScripts.menuX(this);
          else{
            GMLib.sound_play("snd_cursor");
            qp = i;
          }
        }
      }
    }
    else if(type == MouseEventType.DOWN){
      double px = GMLib.mouse_x();
      double py = GMLib.mouse_y();
      if(m_p == 2){
        // Holding an arrow repeats the scroll, faster the longer it is held.
        if(Trig.dist(px,py,640-48,176)<48){
          // The counter fires when it is 1 modulo 15, then jumps ahead by twice min(6,
          // count/15+1). That gives fires at 1, 16, 31, 46, 61, 76, 91, 106: gaps of 13, 11, 9, 7,
          // 5, then 3. dp is left unwrapped here because step wraps it.
          if(++touchUp % 15 == 1){
            touchUp += Math.min(6,touchUp / 15 + 1) * 2;
            GMLib.sound_play("snd_cursor");
            dp--;
            cua = 1;
          }
        }
        else touchUp = 0;
        if(Trig.dist(px,py,640-48,304)<48){
          if(++touchDown % 15 == 1){
            touchDown += Math.min(6,touchDown / 15 + 1) * 2;
            GMLib.sound_play("snd_cursor");
            dp++;
            cda = 1;
          }
        }
        else touchDown = 0;
      }
    }
    else if(type == MouseEventType.RELEASE){
      // Releasing resets both counters, so the next hold starts with an immediate scroll.
      touchDown = touchUp = 0;
    }
  }
}
