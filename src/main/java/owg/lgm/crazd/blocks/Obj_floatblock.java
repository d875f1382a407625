/*
 * Platform that sinks under the player character and rises back when left alone. It is solid only
 * while the Obj_cha instance's y is more than 24 pixels above its own, and that test is made at
 * creation and every step. In the begin step, if the character touches its top and vspeed is not
 * negative, the block and the character both move down by spd, provided the space below is free.
 * Otherwise the block climbs 1 pixel per step until it is back at ystart. Rendering draws four
 * offset copies as an outline around a centre tinted with a random colour.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.IntDiv;

public class Obj_floatblock extends Entity {

	public Obj_floatblock(double x,double y){
		super(x,y,0,false,true,false,"spr_floatblock",null);
	}
	
	protected Obj_floatblock(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
	
	int spd;
	double alpha;
	
    @Override
	public void createEvent() {
        image_index = GMLib.random(4);
        image_speed = 0.2 + GMLib.random(0.4);
        Obj_cha ins = GMLib.instance(Obj_cha.class);
        // With no Obj_cha instance, solid keeps whatever value it already had.
        if (ins != null){
            if (ins.y < y - 24){
                solid = true;
            }
            else{
                solid = false;
            }
        }
        alpha = 1;
        // The sink speed comes from calc_level(), and any value above 2 is passed through
        // IntDiv.ceilDiv with 2. Levels 1 and 2 are used unchanged.
        spd = CrazdScripts.calc_level();
        if (spd > 2){
            spd = IntDiv.ceilDiv(spd, 2);
        }
    }
    @Override
	public void beginStep() {
        Obj_cha ins = GMLib.instance(Obj_cha.class);
        if (ins != null && place_meeting(x, y - 1, ins) && ins.vspeed >= 0){
            // Both move by spd, so the character stays resting on the block instead of the block
            // dropping away beneath it.
            if (place_free(x, y + spd)){
                y += spd;
                ins.y += spd;
            }
        }
        else{
            // Rising stops once y is no longer greater than ystart, so the block never climbs
            // above its starting position.
            if (y > ystart){
                y -= 1;
            }
        }
    }
    @Override
	public void step() {
        Obj_cha ins = GMLib.instance(Obj_cha.class);
        if (ins != null){
            if (ins.y < y - 24){
                solid = true;
            }
            else{
                solid = false;
            }
        }
    }
    @Override
    public void render() {
        double img = image_index;
        // Four copies shifted one pixel left, up, down and right each get a random frame offset of
        // 0 to 4 and the same fixed blend, forming an outline. The last copy, drawn on top, uses a
        // fresh randcol() tint every frame.
        GMLib.draw_sprite_ext(sprite, img + GMLib.floor(GMLib.random(5)), x - 1, y, image_xscale, image_yscale, 0, -16777216, alpha);
        GMLib.draw_sprite_ext(sprite, img + GMLib.floor(GMLib.random(5)), x, y - 1, image_xscale, image_yscale, 0, -16777216, alpha);
        GMLib.draw_sprite_ext(sprite, img + GMLib.floor(GMLib.random(5)), x, y + 1, image_xscale, image_yscale, 0, -16777216, alpha);
        GMLib.draw_sprite_ext(sprite, img + GMLib.floor(GMLib.random(5)), x + 1, y, image_xscale, image_yscale, 0, -16777216, alpha);
        GMLib.draw_sprite_ext(sprite, img, x, y, image_xscale, image_yscale, 0, CrazdScripts.randcol(), alpha);
    }
}
