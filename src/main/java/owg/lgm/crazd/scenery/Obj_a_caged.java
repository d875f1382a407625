/*
 * Draws a caged character whose animation lifts it 8 pixels while frame 1 shows, with the cage
 * sprite drawn on top at the same position.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_a_caged extends Entity
{
    Sprite spr_chafriends_cage = Sprite.get("spr_chafriends_cage");

    public Obj_a_caged(double x_arg, double y_arg)
    {
        this(x_arg, y_arg, 1,  false,  true,  false, "spr_apeel", null);
    }

    protected Obj_a_caged(double x_arg, double y_arg, int depth_arg, boolean persistent_arg, boolean solid_arg, boolean visible_arg, String sprite, String mask)
    {
        super(x_arg, y_arg, depth_arg, persistent_arg, solid_arg, visible_arg, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        // At 0.08125 frames per step, each animation frame lasts about 12.3 steps.
        this.image_speed = 0.08125;
    }

    @Override
    public void render()
    {
        // y is reset from ystart on every draw, so the lift lasts only as long as frame 1 shows.
        // The cage, drawn at this.y, moves along with the character.
        if (GMLib.floor(this.image_index) == 1) //Shake time, shake the cage y'know...
            this.y = this.ystart - 8; //This means shaking.
        else
            this.y = this.ystart; //This means no shake.

        CrazdScripts.draw_self(this);
        GMLib.draw_sprite(this.spr_chafriends_cage,0,this.x,this.y);
    }
}
