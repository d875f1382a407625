/*
 * A short-lived tinted sparkle that plays its animation once at a random speed and then destroys
 * itself.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_cb_sparkle extends Entity
{

public Obj_cb_sparkle( double posX, double posY )
{
    super( posX, posY, 1, false, true, false, "spr_cb_sparkle", null );
}
protected Obj_cb_sparkle(double posX, double posY, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(posX, posY, depth, persistent, visible, solid, spriteName, maskName);
    }
    
@Override
public void createEvent()
{
    // The speed falls between 0.2 and 0.4 frames per step, so the sparkle's lifetime varies with
    // it.
    image_speed = GMLib.random(0.2) + 0.2;
    image_blend = GMLib.merge_color(-16711681, CrazdScripts.randcol(), 0.1);
}

@Override
public void step()
{
    // Each step re-tints with a fresh random colour at weight 0.45, so the sparkle flickers.
    image_blend = GMLib.merge_color(-16711681, CrazdScripts.randcol(), 0.45);
}

@Override
public void animationEnd()
{
    destroy();
}

}
