/*
 * Solid ground tile that stays only while the global down_pressed flag is false, destroying itself
 * at creation or on any later step once the flag is set. At creation it takes the global ground
 * colour as its tint. It then picks one of 16 frames from which sides touch an Obj_block: right,
 * left, above and below. Each step it re-reads the ground colour, so tint changes show at once,
 * while the frame stays fixed.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.collisions.Obj_solid;

public class Obj_down_block extends Obj_solid {
	
	public Obj_down_block(double x,double y){
		super(x,y,0,false,true,true,"spr_block",null);
	}
	
	protected Obj_down_block(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
	
	@Override
	public void createEvent() {
        if(CrazdGlobals.global.down_pressed){
            destroy();
        }
        image_blend = CrazdGlobals.global.ground_color;
        // The probe is offset 16 pixels to the right but only 6 pixels to the left, up and down;
        // the four results form the key for the frame choice.
        boolean rig = place_meeting(x + 16, y, Obj_block.class);
        boolean lef = place_meeting(x - 6, y, Obj_block.class);
        boolean up = place_meeting(x, y - 6, Obj_block.class);
        boolean down = place_meeting(x, y + 6, Obj_block.class);
        // With nothing above or below, the frame is 3 when flanked on both sides, 1 with only a
        // right neighbour, 2 with only a left one, and 0 when isolated. The both-sides case is
        // taken first, so only one of the separate rig and lef tests can fire.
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
        // With a vertical neighbour, the frame comes from a table ordered as none, right, left,
        // both. Below only gives 4, 5, 6, 14; above only gives 9, 11, 12, 15; above and below
        // gives 10, 8, 7, 13. For example, neighbours above and to the left select 12.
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
    }
    @Override
	public void step() {
        // This check runs every step, so the tile vanishes on the first step after the flag
        // becomes true.
        if(CrazdGlobals.global.down_pressed){
            destroy();
        }
        image_blend = CrazdGlobals.global.ground_color;
    }
}
