/*
 * Spawns one randomly chosen piece of menu scenery, which scrolls left at a fixed speed and
 * removes itself once it is fully past the left edge. createEvent picks an index into a
 * twelve-entry sprite table. Outside the credits room the index range stops one short, so the last
 * entry can't be picked there. Only two of the sprites get extra setup: the friend gets a random
 * tint and an animation, and the bush is frozen on a random frame.
 */
package owg.lgm.crazd.mergemenu;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_objectM extends Entity
{
    int Xi;
    int yit;
    Sprite[] img = new Sprite[12];

    public Obj_objectM(double x_arg, double y_arg)
    {
        this(x_arg, y_arg, -2,  false,  true,  false, null, null);
    }

    protected Obj_objectM(double x_arg, double y_arg, int depth_arg, boolean persistent_arg, boolean solid_arg, boolean visible_arg, String sprite, String mask)
    {
        super(x_arg, y_arg, depth_arg, persistent_arg, solid_arg, visible_arg, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        // yit is the exclusive upper bound for the table index. Its value of 11 outside rm_credits
        // is what keeps index 11 out of reach.
        if (!GMLib.room().equals("rm_credits"))
            yit = 11;
        else
            yit = 12;
        // Xi must stay between 0 and 11 because it indexes img. For example, random(11) giving 7.9
        // floors to 7, which selects spr_pineM.
        Xi = GMLib.floor(GMLib.random(yit));
        img[0] = Sprite.get("spr_treeM");
        img[1] = Sprite.get("spr_bushM");
        img[2] = Sprite.get("spr_stumpM");
        img[3] = Sprite.get("spr_dominoM");
        img[4] = Sprite.get("spr_graveM");
        img[5] = Sprite.get("spr_pineM");
        img[6] = Sprite.get("spr_crossM");
        img[7] = Sprite.get("spr_pineM");
        img[8] = Sprite.get("spr_treeM");
        img[9] = Sprite.get("spr_bushM");
        img[10] = Sprite.get("spr_stumpM");
        img[11] = Sprite.get("spr_friendM"); //Only reachable in the credits room

        this.sprite = img[Xi];
        this.hspeed = -4.00; //Moves left at 4 pixels per step

        // Only the friend sprite is tinted and animated. Every other choice keeps the blend and
        // animation speed from Entity.
        if (this.sprite.name.equals("spr_friendM"))
        {
            this.image_blend = CrazdScripts.randcol();
            this.image_speed = 0.085;
        }

        if (this.sprite.name.equals("spr_bushM")) //Randomly get one frame of this.
            this.image_single(GMLib.choose(0, 1, 2, 3));
    }

    @Override
    public void step()
    {
        // The sprite's right edge is at x + (width - xoffset). For width 32 and xoffset 16, the
        // object is destroyed once x drops below -16, which means it is fully off screen.
        if (this.x < -(this.sprite.width - this.sprite.get_xoffset()))
            this.destroy();
    }
}
