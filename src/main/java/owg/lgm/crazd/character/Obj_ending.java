/*
 * Shows the good-ending foreground image loaded from a file and runs the Tml_ending timeline on
 * this entity.
 */
package owg.lgm.crazd.character;

import static owg.lgm.GMLib.*;

import owg.lgm.Entity;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.thisisagroup.Tml_ending;
import owg.lgm.plaf.Engine;

public class Obj_ending extends Entity {
	Sprite img; /*  sprite  */
	
	public Obj_ending(final double x, final double y) {
		super(x, y, -3, false, true, false, null, null);
	}

	protected Obj_ending(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// The loaded sprite is handed to bindDisposal so it is released along with the entity.
		bindDisposal(img = Sprite.add(Engine.EN.gl,file("files/CRAZ'D BGs/fgGoodEnd.PNG",false),1,false,false,0,0));
		timeline = new Tml_ending(this);
	}

	@Override
	public void render() {
		sprite = img;
		// Every frame, the position is pinned to the origin, so the image always covers the view
		// from its top-left corner.
		x = 0;
		y = 0;
		CrazdScripts.draw_self(this);
	}
}
