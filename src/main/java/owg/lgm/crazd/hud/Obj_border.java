/*
 * Draws a frame two pixels thick around the 640x480 view and picks its color each step from the
 * room. In rm_seizure the color follows the form and current frame of the Obj_menutitle, switching
 * to -1 on listed frames. A few named rooms always use -1, and all other rooms use -16777216.
 * roomStart sets view 0 to 640 by 480 at the origin unless an Obj_crazy exists.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.tp.Obj_menutitle;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;

public class Obj_border extends Entity
{
    int color;

    public Obj_border(final double x, final double y)
    {
        super(x, y, -276447245, true, true, false, null, null);
    }
    public void createEvent()
    {
        this.color = -16777216;
    }
    public void step()
    {
        if (GMLib.room().equals("rm_seizure"))
        {
            // Needs an Obj_menutitle in this room, since its form field is read right away.
            final Obj_menutitle menu = GMLib.instance(Obj_menutitle.class);
            // Each form has its own list of frames that use -1; for form 2, frame 7 gives -1 and
            // frame 8 gives -16777216. A form other than 1, 2 or 3 keeps the previous color.
            if (menu.form == 1)
            {
                final int i = GMLib.floor(menu.image_index);
                if (i == 2 || i == 3 || i == 4 || i == 18 || i == 21)
                {
                    this.color = -1;
                }
                else
                {
                    this.color = -16777216;
                }
            }
            if (menu.form == 2)
            {
                final int i = GMLib.floor(menu.image_index);
                if (i == 3 || i == 7 || i == 11 || i == 15)
                {
                    this.color = -1;
                }
                else
                {
                    this.color = -16777216;
                }
            }
            if (menu.form == 3)
            {
                final int i = GMLib.floor(menu.image_index);
                if (i == 1)
                {
                    this.color = -1;
                }
                else
                {
                    this.color = -16777216;
                }
            }
        }
        else if (GMLib.room().equals("rm_death") || GMLib.room().equals("rm_31_24") || GMLib.room().equals("rm_32_24") || GMLib.room().equals("rm_33_24") || GMLib.room().equals("rm_34_24") || GMLib.room().equals("rm_35_24"))
        {
            this.color = -1;
        }
        else
        {
            this.color = -16777216;
        }
        this.visible = true;
        this.x = Room.CURRENT.views[0].xview;
        this.y = Room.CURRENT.views[0].yview;
    }
    public void render()
    {
        GMLib.draw_set_color(this.color);
        GMLib.draw_set_alpha(1.0);
        // The position is read again here so the frame follows a view that moved after step ran.
        this.x = Room.CURRENT.views[0].xview;
        this.y = Room.CURRENT.views[0].yview;
        // Two outlined rectangles one pixel apart; x to x+639 spans 640 pixels, so with the view
        // at (640, 0) they run from (640, 0) to (1279, 479) and from (641, 1) to (1278, 478).
        GMLib.draw_rectangle(this.x, this.y, this.x + 639.0, this.y + 479.0, true);
        GMLib.draw_rectangle(this.x + 1.0, this.y + 1.0, this.x + 638.0, this.y + 478.0, true);
    }
    public void roomStart()
    {
        // Skipped when an Obj_crazy exists, which leaves the room's own view settings in place.
        if (!GMLib.instance_exists(Obj_crazy.class))
        {
            Room.CURRENT.info.viewsEnabled = true;
            final RoomData.ViewInfo view = Room.CURRENT.views[0];
            view.visible = true;
            view.wview = 640;
            view.wport = 640;
            view.hview = 480;
            view.hport = 480;
            view.xview = 0;
            view.yview = 0;
        }
    }
}
