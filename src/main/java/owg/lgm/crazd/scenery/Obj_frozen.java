/*
 * Shows an ice block that lasts 240 steps, then flashes 16 times, 3 steps apart, and shatters into
 * 40, 45 or 50 Obj_freeze_break shards with a sound.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_frozen extends Entity {

	int count;
	/**
	 * Optional sprite drawn under the translucent block and set from outside; when null, nothing
	 * extra is drawn.
	 */
	public Sprite spr_e;

	public Obj_frozen(double X, double Y) {
		super(X, Y, 0, false, true, true, null, null);
	}

	protected Obj_frozen(double X, double Y, int depth_, boolean is_solid, boolean is_visible,
			boolean is_persistent, String sprite, String coll) {
		super(X, Y, depth_, is_solid, is_visible, is_persistent, sprite, coll);
	}

	public void createEvent() {
		x=GMLib.round(x);
		y=GMLib.round(y);
		
		spr_e=null;
		alarm[0]=240;
		count=0;
	}

	public void destroyEvent() {
		GMLib.sound_play("snd_break");
		
		for(int i=(35+GMLib.choose(5,10,15)); i>0; i--) {
			// Offsets are 0 to 15 with a random sign, so shards appear within 15 units of the
			// block's position.
			int xoff=GMLib.floor(GMLib.random(16));
			if(GMLib.choose(0,1)==1) xoff*=-1;
			int yoff=GMLib.floor(GMLib.random(16));
			if(GMLib.choose(0,1)==1) yoff*=-1;
			GMLib.instance_create(x+xoff, y+yoff, Obj_freeze_break.class);
		}
	}

	public void step() {
		// Becomes solid only once no character overlaps it.
		if(!solid) if(!place_meeting(x,y,Obj_cha.class)) solid=true;
	}

	public void render() {
		if(spr_e!=null) GMLib.draw_sprite(spr_e, 0, x, y);
		GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, 0, -1, 0.8);
	}

	public void alarmTriggered(int number) {
		if(number==0) {
			if(count<16) {
				// FLASH
				visible=!visible;
				count++;
				alarm[0]=3;
			} else
				destroy();
		} else
			super.alarmTriggered(number);
	}

}
