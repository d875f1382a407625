/*
 * Draws a caged character that is lifted 8 pixels whenever its animation is past frame 1, with the
 * cage sprite drawn over it at the same position.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_b_caged extends Entity
{
    Sprite spr_chafriends_cage = Sprite.get("spr_chafriends_cage");

    public Obj_b_caged(double x_arg, double y_arg)
    {
        this(x_arg, y_arg, 1,  false,  true,  false, "spr_banaan", null);
    }

    protected Obj_b_caged(double x_arg, double y_arg, int depth_arg, boolean persistent_arg, boolean solid_arg, boolean visible_arg, String sprite, String mask)
    {
        super(x_arg, y_arg, depth_arg, persistent_arg, solid_arg, visible_arg, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        // At 0.15 frames per step, each animation frame lasts about 6.7 steps.
        this.image_speed = 0.15;
    }

    @Override
    public void render()
    {
        // Here the lift covers frames 2 and higher rather than a single frame. Because the check
        // runs in render, the offset follows the current frame with no extra state.
        if (GMLib.floor(this.image_index) > 1) //Shake time, shake the cage y'know...
            this.y = this.ystart - 8; //This means shaking.
        else
            this.y = this.ystart; //This means no shake.

        CrazdScripts.draw_self(this);
        GMLib.draw_sprite(this.spr_chafriends_cage,0,this.x,this.y);
    }
}
