/*
 * Drives the cheese boss fight with a cycle of alarms. Alarm 0 starts a chase phase, setting speed
 * and scheduling alarm 1 (repeating volleys) and alarm 2 (stop, fire a larger volley, restart
 * alarm 0 after 200 ticks). A returned bomb's hit starts alarm 3, which blinks and then restarts
 * alarm 0. Each step picks a frame from life, steers toward the player, turns back to the room
 * centre near the edges, and blends colour. Global level and time_hit scale speed, timing and
 * volley arguments.
 */
package owg.lgm.crazd.bosses.cheeseboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Trig;

public class Obj_cheese_boss extends Entity
{
   double mult, mult2;
   int count, mycol;
   /**
    * can_hit 0 marks the chase phase and 1 the stopped phase after alarm 2; life starts at 6.
    */
   public int life, time_hit, can_hit;
   /**
    * can_move allows steering; can_check allows edge detection and is re-armed by alarm 4 or by
    * nearing the centre.
    */
   boolean can_move, can_check;
   public boolean can;
   public Obj_cheese_boss(double xx, double yy)
   {
      super(xx, yy, 1, false, true, false, "spr_cheese_boss", null);
   }
   protected Obj_cheese_boss(double xx, double yy, int depth, boolean perm, boolean vis, boolean stay, String sprite, String name) {
      super (xx,yy,depth,perm,vis,stay, sprite, name);
  }
   @Override
   public void createEvent()
   {
      CrazdScripts.bossName();
      GMLib.sound_play("snd_boss_start");
      CrazdGlobals.global.trackSet = 17;
      life = 6;
      time_hit = 0;
      can_hit = 0;
      mult = 1;
      mult2 = 1;
      count = 0;
      can_move = true;
      can_check = true;
      can = true;
      image_alpha = 0;
      alarm[0] = 15;
      mycol = CrazdConstants.c_cheese;
      image_blend = CrazdConstants.c_cheese;
   }
   
   @Override
   public void alarmTriggered(int alarmId)
   {
      switch (alarmId)
      {
         case 0:
            can_hit = 0;
            can = true;
            // time_hit / 2 is integer division, so level 2 with time_hit 3 gives 2/1.5 + 1 + 3 ≈
            // 5.33.
            setSpeed (CrazdGlobals.global.level / 1.5 + (time_hit / 2) + 3);
            if (CrazdGlobals.global.level == 2)
               mult = 0.8 - (time_hit / 125.0);
            if (CrazdGlobals.global.level == 1)
               mult = 0.9 - (time_hit / 145.0);
            if (CrazdGlobals.global.level == 0)
               mult = 1;
            alarm[1] = GMLib.round(mult * 65);
            if (CrazdGlobals.global.level == 2)
               mult2 = 1 + (time_hit / 125.0);
            if (CrazdGlobals.global.level == 1)
               mult2 = 0.9 + (time_hit / 145.0);
            if (CrazdGlobals.global.level == 0)
               mult2 = 0.8;
            // Level 2, time_hit 5 gives mult2 1.04 and a chase lasting 364 ticks.
            alarm[2] = GMLib.round(mult2 * 350);
            break;
         case 1:
            if (CrazdGlobals.global.level == 2)
               mult2 = 1 + (time_hit / 125.0);
            if (CrazdGlobals.global.level == 1)
               mult2 = 0.9 + (time_hit / 145.0);
            if (CrazdGlobals.global.level == 0)
               mult2 = 0.8;
            // Alarm 1 keeps re-arming itself, but it fires only during the chase phase.
            if (can_hit == 0)
            {
               GMLib.sound_play("snd_shoot3");
               // On level 0, mult2 0.8 gives floor(6.4) = 6 as the third argument; the fourth adds
               // one per three hits.
               CrazdScripts.o_cheese(x,y,GMLib.floor(mult2 * 8), CrazdGlobals.global.level + 2 +(time_hit / 3),0);
            }
            alarm[1] = GMLib.round(mult2 * 95);
            break;
         case 2:
            hspeed = 0;
            vspeed = 0;
            can_hit = 1;
            if (CrazdGlobals.global.level == 2)
               mult2 = 1 + (time_hit / 125.0);
            if (CrazdGlobals.global.level == 1)
               mult2 = 0.9 + (time_hit / 145.0);
            if (CrazdGlobals.global.level == 0)
               mult2 = 0.8;
            GMLib.sound_play("snd_shoot3");
            // Last argument 1 marks this volley apart from the mode 0 shots of alarm 1.
            CrazdScripts.o_cheese(x,y,GMLib.floor(mult2 * 9), CrazdGlobals.global.level + 3 +(time_hit / 4),1);
            
               
            alarm[0] = 200;
            break;
         case 3:
            count ++;
            // blink: toggle visibility each tick
            boolean wasVisible = false;
            if (visible == true)
            {
               visible = false;
               // wasVisible keeps the next test from making it visible again in the same tick.
               wasVisible = true;
            }
            if (visible == false && !wasVisible)
            {
               visible = true;
            }
            // Fifteen toggles three ticks apart blink for about 45 ticks before the chase resumes.
            if (count < 15)
               alarm[3] = 3;
            else
            {
               visible = true;
               count = 0;
               alarm[0] = 15;
            }
            break;
         case 4:
            can_check = true;
            break;
         default:
            super.alarmTriggered(alarmId);
            break;
      }
   }

   @Override
   public void step()
   {
      // Frame follows remaining life.
      image_single(life);
      if (image_alpha < 1)
         image_alpha += 0.1;
      if (life < 1)
      {
         GMLib.instance_create(x,y, Obj_cb_die.class);
         CrazdGlobals.global.trackSet = 16;
         destroy();
      }
      image_angle = getDirection();
      Obj_cha ch = GMLib.instance(Obj_cha.class);
      double dirr, dirr2;
      // With the player to the left, the steering angles are taken in a mirror image across the
      // vertical axis, then converted back by negating cosine and sine.
      if (ch.x > x)
      {
         dirr = image_angle;
         dirr2 = GMLib.point_direction (x,y,ch.x,ch.y);
      }
      else
      {
         dirr = GMLib.point_direction(0,0,-hspeed,vspeed);
         dirr2 = GMLib.point_direction(-x,y,-ch.x,ch.y);
      }
      if (can_hit == 0 && can_move)
      {
         // Turns by level + 4 + time_hit degrees per step, e.g. 7 on level 1 after two hits.
         if (dirr < dirr2) dirr += CrazdGlobals.global.level + 4 + time_hit;
         if (dirr > dirr2) dirr -= CrazdGlobals.global.level + 4 + time_hit;
      }
      if (ch.x > x)
         setDirection (dirr);
      else
      {
         hspeed = -getSpeed() * Trig.cos(dirr);
         vspeed = -getSpeed() * Trig.sin(dirr);
      }
      if (can_check == false && GMLib.point_distance(x,y,320,240) < 65)
      {
         can_check = true;
      }
      boolean crit = false;
      // Edge zone is outside x 48 to 592 or y 48 to 432.
      if ((can_check) && (x < 48 || y < 48 || y > 432 || x > 592))
         crit = true;
      if (can_move && (crit))
      {
         can_check = false;
         // Heads for 320,240 with steering off; speed 5.33 gives round(68.3) = 68 ticks before
         // alarm 4 re-enables checks.
         alarm[4] = GMLib.round(95 - (getSpeed() *5));
         can_move = false;
         setDirection( GMLib.point_direction(x,y,320,240));
      }
      // Steering returns only once checks are on again and the boss is clear of the edge zone.
      if ((can_check) && !(crit))
         if (can_move == false)
            can_move = true;
      if (can_hit == 0)
         mycol = CrazdConstants.c_cheese;
      else
         mycol = -16776961;
         
      // Blends 10 percent toward the target colour each step.
      if (image_blend != mycol)
         image_blend = GMLib.merge_color(image_blend,mycol,0.1);
   }

}
