/*
 * A cheese projectile that fades in, spins at its own speed and resolves collisions. Touching the
 * player while kind is false deals damage and bursts. While kind is true, the first touch instead
 * sends it toward the boss at speed 20 and sets hit. A bomb with hit set that meets the boss takes
 * one life, cancels the boss's pending alarm 0, starts its blink alarm 3 and raises time_hit,
 * which also makes later bombs hurt more.
 */
package owg.lgm.crazd.bosses.cheeseboss;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_cheese_bomb extends Entity implements Collider
{
   /**
    * Set once the bomb is sent back, so later player contacts cannot redirect it again.
    */
   boolean hit;
   public boolean kind;
   public Obj_cheese_bomb(double xx, double yy)
   {
      super(xx, yy, 2, false, true, false, "spr_cheese_bombs", null);
   }
   protected Obj_cheese_bomb(double xx, double yy, int depth, boolean perm, boolean vis, boolean stay, String sprite, String name) {
      super (xx,yy,depth,perm,vis,stay, sprite, name);
  }
   @Override
   public void createEvent()
   {
      kind = false;
      image_alpha = 0;
      hit = false;
      // Random starting orientation in right-angle steps.
      image_angle = GMLib.choose(0,90,180,270,360);
   }
   
   @Override
   public void step()
   {
      // kind is cleared on every step, so a true value set elsewhere lasts only until the next
      // step runs.
      kind = false;
      if (image_alpha < 1)
         image_alpha += 0.2;
      // Clamp, since adding 0.2 per step in floating point can pass 1; full opacity takes five
      // steps.
      if (image_alpha > 1)
         image_alpha = 1;
      image_angle += getSpeed();
      if (image_angle > 360)
         image_angle -= 360;
   }
   @Override
   public void handleCollisions()
   {
      for (Obj_cha c : getCollisions(Obj_cha.class))
      {
         Obj_cheese_boss boss = GMLib.instance(Obj_cheese_boss.class);
         if (kind == false)
         {
            // Damage grows 5 per boss hit taken, e.g. time_hit 2 gives 45; with no boss present it
            // is 35.
            CrazdScripts.damage(35 + ((boss == null ? 0 : boss.time_hit) * 5));
            for (int i = 0; i < 5; i ++)
               GMLib.instance_create( x + GMLib.choose(-4,-3,-2,-1,0,1,2,3,4), y + GMLib.choose(-4,-3,-2,-1,0,1,2,3,4), Obj_magic_star.class).image_blend = CrazdConstants.c_cheese;
            destroy();
         }
         if (kind == true && hit == false && boss != null)
         {
            hit = true;
            for (int i = 0; i < 10; i ++)
               GMLib.instance_create( x + GMLib.choose(-4,-3,-2,-1,0,1,2,3,4), y + GMLib.choose(-4,-3,-2,-1,0,1,2,3,4), Obj_magic_star.class).image_blend = CrazdConstants.c_cheese;
            setDirSp (GMLib.point_direction (x, y, boss.x, boss.y), 20);
         }
         // Stops iterating once the bomb has destroyed itself in this loop.
         if (isDisposed())
            return;
      }
      for (Obj_cheese_boss c : getCollisions(Obj_cheese_boss.class))
      {
         if (hit)
         {
            c.life --;
            // Pushes the pending alarm 0 out of reach; the blink sequence re-arms it when it ends.
            c.alarm[0] = Integer.MAX_VALUE;
            c.alarm[3] = 3;
            c.time_hit ++;
            for (int i = 0; i < 15; i ++)
               GMLib.instance_create( x + GMLib.choose(-4,-3,-2,-1,0,1,2,3,4), y + GMLib.choose(-4,-3,-2,-1,0,1,2,3,4), Obj_magic_star.class).image_blend = CrazdConstants.c_cheese;
            GMLib.sound_play("snd_boss_hit");
            destroy();
         }
         if (isDisposed())
            return;
      }
      super.handleCollisions();
   }
}
