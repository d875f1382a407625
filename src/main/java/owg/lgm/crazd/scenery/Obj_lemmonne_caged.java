/*
 * A caged character decoration: render shifts the character 8 pixels down on animation frame 1 and
 * draws the cage sprite over it at the same position.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

@SuppressWarnings("unchecked")
public class Obj_lemmonne_caged extends Entity{

	Sprite spr_chafriends_cage = Sprite.get("spr_chafriends_cage");
	
	public Obj_lemmonne_caged(double x, double y) { 
		super(x, y, 1, false, true, false, "spr_limonne", null);
	}
	protected Obj_lemmonne_caged(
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
		// A slow animation of about 16 steps per frame.
		image_speed = .06125;
	}
	
	@Override
	public void render() {
		if(GMLib.floor(image_index) == 1){
			// Set in render so the offset follows the current floored frame; on any other frame y
			// goes back to ystart.
			y = ystart + 8;
		}
		else y = ystart;
		
		CrazdScripts.draw_self(this);
		
			// Drawn after the character, so the cage covers it.
			GMLib.draw_sprite(spr_chafriends_cage,0, x, y);
		
	}
}
