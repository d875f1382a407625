/*
 * Spawns a one-off bonus setup and then removes itself. It picks a random whole-number point in a
 * 640 by 480 area, finds the block nearest to it, and places a bonus coin enemy 16 pixels right of
 * and 16 above that block, with two turners beside the coin.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;
import owg.lgm.crazd.enemies.Obj_bonus_coin_e;

public class Obj_bonus_coin_maker extends Entity
{

public Obj_bonus_coin_maker( double posX, double posY )
{
    super( posX, posY, 0, false, false, false, "spr_coins", null );
}
protected Obj_bonus_coin_maker(double posX, double posY, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(posX, posY, depth, persistent, visible, solid, spriteName, maskName);
    }
    
@Override
public void createEvent()
{
    x = GMLib.floor(GMLib.random(640.0));
    y = GMLib.floor(GMLib.random(480.0));
    
    if (GMLib.instance_exists(Obj_block.class))
    {
        Obj_block bc = instance_nearest(x,y,Obj_block.class);
        Obj_bonus_coin_e c = GMLib.instance_create(bc.x+16.0,bc.y-16.0,Obj_bonus_coin_e.class);
        // The turners sit 48 pixels to either side of the coin and 16 above it, which puts them 32
        // above the block.
        GMLib.instance_create(c.x+48.0,c.y-16.0,Obj_enemy2_turner.class);
        GMLib.instance_create(c.x-48.0,c.y-16.0,Obj_enemy2_turner.class);
    }
    // Destruction happens whether or not a block existed, so with no blocks nothing is spawned at
    // all.
    destroy();
}
}
