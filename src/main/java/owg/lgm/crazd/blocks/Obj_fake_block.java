/*
 * Ground-tile look-alike built on a plain Entity, at depth -40 with the fake block sprite. It
 * tints itself with the global ground colour and picks one of 16 frames from which sides touch an
 * Obj_block, using the same offsets and frame table as Obj_down_block. The create event runs the
 * tint-and-frame selection twice in a row with fresh probes, and every neighbour combination sets
 * a frame. So the second pass always decides the frame that is kept. Each step refreshes only the
 * tint, so the colour follows later changes while the frame stays as chosen at creation.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_fake_block extends Entity {

	public Obj_fake_block(double x,double y){
		super(x,y,-40,false,true,false,"spr_fake_block",null);
	}
	
	protected Obj_fake_block(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}

	
    @Override
    public void createEvent() {
        image_blend = CrazdGlobals.global.ground_color;
        // The probe is 16 pixels to the right and 6 on the other three sides, as in
        // Obj_down_block, so both tile kinds choose the same frame for the same neighbours.
        boolean rig = place_meeting(x + 16, y, Obj_block.class);
        boolean lef = place_meeting(x - 6, y, Obj_block.class);
        boolean up = place_meeting(x, y - 6, Obj_block.class);
        boolean down = place_meeting(x, y + 6, Obj_block.class);
        // With no neighbour above or below, the frame is 3 when flanked on both sides, 1 with only
        // a right neighbour, 2 with only a left one, and 0 when isolated. The both-sides case is
        // tested first, so the separate rig and lef tests can each fire only alone.
        if (!down && !up){
            if (rig && lef){
                image_single((double) (3));
            }
            else{
                if (rig){
                    image_single((double) (1));
                }
                if (lef){
                    image_single((double) (2));
                }
                if (!rig && !lef){
                    image_single((double) (0));
                }
            }
        }
        // With any vertical neighbour, the frame comes from three rows, each ordered as none,
        // right, left, both. Below only gives 4, 5, 6, 14; above only gives 9, 11, 12, 15; both
        // gives 10, 8, 7, 13. For example, neighbours below and to the right give 5, and adding
        // one above turns it into 8.
        if (down || up){
            if (down && !up){
                if (!rig && !lef){
                    image_single((double) (4));
                }
                if (rig && !lef){
                    image_single((double) (5));
                }
                if (!rig && lef){
                    image_single((double) (6));
                }
                if (rig && lef){
                    image_single((double) (14));
                }
            }
            if (!down && up){
                if (!rig && !lef){
                    image_single((double) (9));
                }
                if (rig && !lef){
                    image_single((double) (11));
                }
                if (!rig && lef){
                    image_single((double) (12));
                }
                if (rig && lef){
                    image_single((double) (15));
                }
            }
            if (down && up){
                if (!rig && !lef){
                    image_single((double) (10));
                }
                if (!rig && lef){
                    image_single((double) (7));
                }
                if (rig && !lef){
                    image_single((double) (8));
                }
                if (rig && lef){
                    image_single((double) (13));
                }
            }
        }
        // This second pass repeats the tint and probes under new names and always overwrites the
        // frame chosen above. Editing only the first pass therefore changes nothing visible.
        image_blend = CrazdGlobals.global.ground_color;
        boolean rig2 = place_meeting(x + 16, y, Obj_block.class);
        boolean lef2 = place_meeting(x - 6, y, Obj_block.class);
        boolean up2 = place_meeting(x, y - 6, Obj_block.class);
        boolean down2 = place_meeting(x, y + 6, Obj_block.class);
        if (!down2 && !up2){
            if (rig2 && lef2){
                image_single((double) (3));
            }
            else{
                if (rig2){
                    image_single((double) (1));
                }
                if (lef2){
                    image_single((double) (2));
                }
                if (!rig2 && !lef2){
                    image_single((double) (0));
                }
            }
        }
        if (down2 || up2){
            if (down2 && !up2){
                if (!rig2 && !lef2){
                    image_single((double) (4));
                }
                if (rig2 && !lef2){
                    image_single((double) (5));
                }
                if (!rig2 && lef2){
                    image_single((double) (6));
                }
                if (rig2 && lef2){
                    image_single((double) (14));
                }
            }
            if (!down2 && up2){
                if (!rig2 && !lef2){
                    image_single((double) (9));
                }
                if (rig2 && !lef2){
                    image_single((double) (11));
                }
                if (!rig2 && lef2){
                    image_single((double) (12));
                }
                if (rig2 && lef2){
                    image_single((double) (15));
                }
            }
            if (down2 && up2){
                if (!rig2 && !lef2){
                    image_single((double) (10));
                }
                if (!rig2 && lef2){
                    image_single((double) (7));
                }
                if (rig2 && !lef2){
                    image_single((double) (8));
                }
                if (rig2 && lef2){
                    image_single((double) (13));
                }
            }
        }
    }
    @Override
    public void step() {
        // Only the tint is refreshed here. The frame stays as chosen at creation even if
        // neighbouring blocks later appear or vanish.
        image_blend = CrazdGlobals.global.ground_color;
    }
}
