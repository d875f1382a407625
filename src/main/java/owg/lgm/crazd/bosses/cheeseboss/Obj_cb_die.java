/*
 * Runs the cheese boss's defeat sequence. Creation pays coins through a new Obj_test at 320,240
 * (20 if global vars[54] is 0, else 15), heals the player and picks a random spin and upward pop.
 * Alarm 0 then turns the pop into a fall until the object leaves the room. Its destroy event marks
 * the boss beaten and either spawns an orb or hides the boss wall, again by vars[54].
 */
package owg.lgm.crazd.bosses.cheeseboss;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.collects.orbs.Obj_orb1;

public class Obj_cb_die extends Entity
{
   int hSpeedTarget, vSpeedTarget;
   
   public Obj_cb_die(double xx, double yy)
   {
      super(xx, yy, 1, false, true, false, "spr_cheese_boss", null);
   }
   protected Obj_cb_die(double xx, double yy, int depth, boolean perm, boolean vis, boolean stay, String sprite, String name) {
      super (xx,yy,depth,perm,vis,stay, sprite, name);
  }
   @Override
   public void createEvent()
   {
      Obj_test tess = GMLib.instance_create( 320, 240, Obj_test.class);
      if (CrazdGlobals.global.vars[54] == 0)
         CrazdScripts.coinC(tess,20);
      else
         CrazdScripts.coinC(tess,15);
      CrazdScripts.heal_player();
      hspeed = GMLib.choose(0.1,-0.1,0.5,-0.5);
      hSpeedTarget = GMLib.choose(6,-6);
      vspeed = 0;
      // Speeds start near zero and step eases them toward these targets, e.g. vspeed reaches -4
      // after 16 ticks at 0.25 per tick.
      vSpeedTarget = GMLib.choose(-3,-4,-5);
      alarm[0] = 50;
      image_single(1);
      image_blend = -16776961;
   }

   @Override
   public void destroyEvent()
   {
      GMLib.sound_play("snd_boss_kill");
      CrazdGlobals.global.boss_cheese = true;
      if (CrazdGlobals.global.vars[54] == 0)
      {
         GMLib.instance_create( 312, 352, Obj_orb1.class);
      }
      else
      {
         CrazdScripts.hide_boss_wall();
      }
   }

   @Override
   public void alarmTriggered(int alarmId)
   {
      switch (alarmId)
      {
         case 0:
            // From -4 the fall speed climbs to 6 after 40 more ticks.
            vSpeedTarget = 6;
            break;
         default:
            super.alarmTriggered(alarmId);
            break;
      }
   }

   @Override
   public void step()
   {
      if (hspeed < hSpeedTarget) hspeed += 0.1;
      if (hspeed > hSpeedTarget) hspeed -= 0.1;
      if (vspeed < vSpeedTarget) vspeed += 0.25;
      if (vspeed > vSpeedTarget) vspeed -= 0.25;
      // Spin in degrees per tick follows horizontal speed, so a leftward drift turns it the other
      // way.
      image_angle += hspeed;
   }
   @Override
   public void outsideRoom()
   {
      destroy();
   }

}
