/*
 * Shows the full-room stage background and keeps one copy of it alive across rooms. createEvent
 * starts it from the global image index and tint at the origin, scaled 20 times. roomStart clears
 * hasload, so the next step reloads the sprite for the current stage, using either a per-stage
 * picture file or the shared sheet of 26 frames. When a per-stage picture exists, roomStart also
 * swaps every Obj_block for an Obj_invisi_block and hides every Obj_upblock. Certain rooms destroy
 * or hide it.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_invisi_block;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.plaf.Engine;

public class Obj_background extends Entity
{
    /**
     * Set once the sprite has been reloaded for the current room; roomStart clears it.
     */
    boolean hasload;
    Sprite spr_background = Sprite.get("spr_background");

    public Obj_background(final double x, final double y)
    {
        super(x, y, 1215752192, true, true, false, "spr_background", null);
    }
    protected Obj_background(final double x, final double y, final int depth, final boolean persistent, final boolean visible, final boolean solid, final String sprite, final String type)
    {
        super(x, y, depth, persistent, visible, solid, sprite, type);
    }
    public void createEvent()
    {
        this.image_single(CrazdGlobals.global.bg_img);
        this.image_blend = CrazdGlobals.global.bg_col;
        this.x = 0.0;
        this.y = 0.0;
        this.image_xscale = 20.0;
        this.image_yscale = 20.0;
    }
    public void step()
    {
        if (GMLib.room().equals("rm_menu"))
        {
            this.destroy();
        }
        // Any instance that counts more than one Obj_background destroys itself, so copies don't
        // pile up.
        if (GMLib.instance_number(Obj_background.class) > 1)
        {
            this.destroy();
        }
        // The frame is re-taken from the global index every step, so a change to bg_img shows
        // without recreating the object.
        this.image_single(CrazdGlobals.global.bg_img);
        if (!this.hasload)
        {
            this.hasload = true;
            // The file name is built from the stage coordinates; stage_x 3 and stage_y 7 give
            // bg3_7.PNG.
            if (GMLib.file_exists("files/CRAZ'D BGs/bg" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".PNG", false))
            {
                // A per-stage picture is drawn at full size with blend -1, instead of the tinted
                // tile enlarged 20 times that is used otherwise.
                this.image_xscale = 1.0;
                this.image_yscale = 1.0;
                this.image_blend = -1;
                this.spr_background.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/bg" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".PNG", false), 1, false, false, 0, 0);
            }
            else
            {
                this.image_blend = CrazdGlobals.global.bg_col;
                this.image_xscale = 20.0;
                this.image_yscale = 20.0;
                // Fallback: the shared sheet is loaded as 26 frames, and image_single above picks
                // one of them by bg_img.
                this.spr_background.replace(Engine.EN.gl, GMLib.file("files/CRAZ'D BGs/backgrounds.PNG", false), 26, false, false, 0, 0);
            }
        }
        if (GMLib.room().equals("rm_warn"))
        {
            this.destroy();
        }
        // Not drawn on the ending and credit rooms; every other room makes it visible again.
        if (GMLib.room().equals("rm_endscores") || GMLib.room().equals("rm_credits") || GMLib.room().equals("rm_finalexplain") || GMLib.room().equals("rm_veryend") || GMLib.room().equals("rm_totalcomplete"))
        {
            this.visible = false;
        }
        else
        {
            this.visible = true;
        }
    }
    public void roomStart()
    {
        // Forces step to reload the sprite for the stage just entered.
        this.hasload = false;
        if (GMLib.file_exists("files/CRAZ'D BGs/bg" + CrazdGlobals.global.stage_x + "_" + CrazdGlobals.global.stage_y + ".PNG", false))
        {
            Obj_block[] blocks;
            // Each block is replaced by an Obj_invisi_block at the same position and then
            // destroyed, so a block stays at every spot while the picture is what gets drawn.
            final int count = (blocks = GMLib.instances(Obj_block.class)).length;
            for (int index = 0; index < count; ++index)
            {
                final Obj_block blk = blocks[index];
                GMLib.instance_create(blk.x, blk.y, Obj_invisi_block.class);
                blk.destroy();
            }
            Obj_upblock[] upblocks;
            for (int upCount = (upblocks = GMLib.instances(Obj_upblock.class)).length, upIndex = 0; upIndex < upCount; ++upIndex)
            {
                final Obj_upblock blk2 = upblocks[upIndex];
                blk2.visible = false;
            }
        }
    }
}
