/*
 * A foreground overlay that fades out while the character is inside one quadrant of the room and
 * fades back in when it leaves. createEvent picks an image file and thresholds from the room ID
 * and loads the file as a sprite if it exists. step moves image_alpha by .1 per step based on the
 * character's position, and render draws the loaded sprite at that alpha.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.plaf.Engine;
import owg.lgm.room.CCHandled;

@SuppressWarnings("unchecked")
@CCHandled({"rm_24_24#5","rm_40_18#13",})
public class Obj_largefade extends Entity{

	// xchk and ychk choose the comparison: 0 means the coordinate must be below xval or yval, and
	// 1 means it must be above.
	int xchk;
	int xval;
	int ychk;
	int yval;
	String file = null;
	
	public Obj_largefade(
			double x,
			double y
			) {
		super(x, y, -276447231, false, true, false, null, null);
	}
	protected Obj_largefade(
			double x,
			double y,
			int depth,
			boolean visible,
			boolean active,
			boolean persistent,
			String sprite,
			String mask
			) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		if(hasCCId("rm_24_24#5")){
			file = "files/CRAZ'D BGs/fg24_24_over.PNG";
			
			ychk = 1;
			xchk = 0;
			
			yval = 208;
			xval = 204;
			
		}else if(hasCCId("rm_40_18#13")){
			file = "files/CRAZ'D BGs/fg40_18_over.PNG";
			
			ychk = 0;
			xchk = 1;
			
			yval = 304;
			xval = 288;
			
		}
		
			
		if(file != null && GMLib.file_exists(file, false)){
			sprite = Sprite.add(Engine.EN.gl, GMLib.file(file, false), 1, false, false, 0, 0);
			bindDisposal(sprite);
		}
		
			
		image_alpha = 1;
	}

	@Override
	public void step() {
		if(file != null){
			Obj_cha cha = GMLib.instance(Obj_cha.class);
			// For rm_24_24#5 (ychk 1, xchk 0), the overlay fades out only while cha.y > 208 and
			// cha.x < 204.
			boolean yMet = ychk == 0 && cha.y < yval;
			if(ychk == 1){
				yMet = cha.y > yval;
			}
			boolean xMet = xchk == 0 && cha.x < xval;
			if(xchk == 1){
				xMet = cha.x > xval;
			}
			 
			if(yMet && xMet){
				// Alpha is not clamped; ten steps of .1 take it from 1 to about 0, and ten more
				// bring it back.
				if(image_alpha > 0){
					image_alpha -= .1;
				}
			}else{
				if(image_alpha < 1){
					image_alpha += .1;
				}
			}
		}
	}

	@Override
	public void render() {
		if(sprite != null)
			GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, 0, -1, image_alpha);
		
	}
}
