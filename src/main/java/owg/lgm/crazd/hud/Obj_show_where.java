package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.GMLib;

/**
 * A pulsing marker that grows while fading in and out.
 */
public class Obj_show_where
extends Entity{
  /** the scale and alpha of the marker. */
  public double imgx,imgy,alph;
  /** The pulse phase: 1 growing in, 2 fading out. */
  public int dir;
  /**
   * Not persistent, so it disappears on room change.
   */
  public Obj_show_where(final double x,final double y){
    super(x,y,-4,true,false,false,"spr_show_where",null);
  }
  protected Obj_show_where(final double x,final double y,final int depth,final boolean active,final boolean persistent,final boolean solid,final String sprite,final String name){
    super(x,y,depth,active,persistent,solid,sprite,name);
  }
  @Override
  public void createEvent(){
    imgx = imgy = 0.25;
    alph = 1.0;
    dir = 1;
  }
  @Override
  public void step(){
    // The marker grows from 0.25 to 1.25 in about 20 steps, then fades over 40 steps while it
    // keeps growing.
    if(dir == 1){
      imgy += 0.05;
      imgx += 0.05;
      alph += 0.05;
      if(imgx >= 1.25){
        imgx = imgy = 1.25;
        alph = 1.0;
        dir = 2;
      }
    }
    if(dir == 2){
      imgx += 0.05;
      imgy += 0.05;
      alph -= 0.025;
      if(alph <= 0.0){
        imgx = imgy = 0.25;
        alph = 0.0;
        dir = 1;
      }
    }
    // Only one marker may exist.
    if(GMLib.instance_number(Obj_show_where.class)>1)destroy();
    if(GMLib.room().equals("rm_warn"))destroy();
  }
}
