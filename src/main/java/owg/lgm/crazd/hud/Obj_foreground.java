/*
 * Loads and shows a foreground picture over the stage, once per room. The object is persistent,
 * and roomStart clears hasload so that the next step picks a file. The order of choice is: fixed
 * variants for rm_27_24 and rm_21_21 chosen by game state, then an _easy picture when easify()
 * holds and the file exists, then the plain per-stage picture, then a shared good-end picture for
 * one row of stages. Each load hides every Obj_block and Obj_upblock. It is destroyed in rm_menu
 * and rm_warn, and duplicates remove themselves.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.plaf.Engine;

public class Obj_foreground extends Entity
{
    /**
     * True once the foreground has been chosen for the current room; roomStart clears it.
     */
    boolean hasload;
    Sprite spr_foreground = Sprite.get("spr_foreground");

    public Obj_foreground(final double x, final double y)
    {
        super(x, y, -276447230, true, true, false, "spr_foreground", null);
    }
    protected Obj_foreground(final double x, final double y, final int depth, final boolean persistent, final boolean visible, final boolean solid, final String sprite, final String type)
    {
        super(x, y, depth, persistent, visible, solid, sprite, type);
    }
    public void createEvent()
    {
        // Starts hidden so nothing is drawn before step has loaded a picture.
        this.visible = false;
    }
    public void step()
    {
        if (GMLib.room().equals("rm_menu"))
        {
            this.destroy();
        }
        if (GMLib.instance_number(Obj_foreground.class) > 1)
        {
            this.destroy();
        }
        if (!this.hasload)
        {
            this.hasload = true;
            boolean hide = false;
            if (GMLib.room().equals("rm_27_24"))
            {
                // The z_press4 flag picks the _Y picture when set and the _N picture when not.
                if (!CrazdGlobals.global.z_press4)
                {
                    this.spr_foreground.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/fg27_24_N.PNG", false), 1, false, false, 0, 0);
                }
                else
                {
                    this.spr_foreground.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/fg27_24_Y.PNG", false), 1, false, false, 0, 0);
                }
            }
            else if (GMLib.room().equals("rm_21_21"))
            {
                // The map color at cell (19, 14) decides the picture: -16777216 there gives
                // fg21_21_N, and anything else gives fg21_21_Y.
                if (CrazdGlobals.global.map_c.getInt(19, 14) == -16777216)
                {
                    this.spr_foreground.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/fg21_21_N.PNG", false), 1, false, false, 0, 0);
                }
                else
                {
                    this.spr_foreground.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/fg21_21_Y.PNG", false), 1, false, false, 0, 0);
                }
            }
            else if (CrazdScripts.easify() && GMLib.file_exists("files/CRAZ'D BGs/fg" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + "_easy.PNG", false))
            {
                this.spr_foreground.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/fg" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + "_easy.PNG", false), 1, false, false, 0, 0);
            }
            else if (GMLib.file_exists("files/CRAZ'D BGs/fg" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".PNG", false))
            {
                this.spr_foreground.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/fg" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".PNG", false), 1, false, false, 0, 0);
            }
            else if (CrazdGlobals.global.stage_x > 6 && CrazdGlobals.global.stage_x < 32 && CrazdGlobals.global.stage_y == 6)
            {
                this.spr_foreground.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/fgGoodEnd.PNG", false), 1, false, false, 0, 0);
            }
            else
            {
                hide = true;
            }
            // Blocks and upblocks are hidden in both branches; only the foreground's own
            // visibility depends on whether a picture was found.
            if (!hide)
            {
                for (final Obj_block blk : GMLib.instances(Obj_block.class))
                {
                    blk.visible = false;
                }
                for (final Obj_upblock ublk : GMLib.instances(Obj_upblock.class))
                {
                    ublk.visible = false;
                }
                this.visible = true;
            }
            else
            {
                for (final Obj_block blk : GMLib.instances(Obj_block.class))
                {
                    blk.visible = false;
                }
                for (final Obj_upblock ublk : GMLib.instances(Obj_upblock.class))
                {
                    ublk.visible = false;
                }
                this.visible = false;
            }
        }
        if (GMLib.room().equals("rm_warn"))
        {
            this.destroy();
        }
        // Hidden on the ending and credit rooms. Unlike Obj_background, nothing here makes it
        // visible again outside a load, so it stays hidden until a later room's load shows it.
        if (GMLib.room().equals("rm_endscores") || GMLib.room().equals("rm_credits") || GMLib.room().equals("rm_finalexplain") || GMLib.room().equals("rm_veryend") || GMLib.room().equals("rm_totalcomplete"))
        {
            this.visible = false;
        }
    }
    public void roomStart()
    {
        // Makes the next step choose a picture for the room just entered.
        this.hasload = false;
    }
}
