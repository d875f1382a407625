/*
 * A readable note. When the character overlaps it, s_action reports the action input and tlk is
 * true, beginStep clears tlk, sets alarm 2 to 90 and starts a three-line CrazdDialog. Alarm 2
 * later restores tlk. canAction repeats the overlap and tlk test without the input, so render can
 * show the action prompt whenever the note is readable.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

@SuppressWarnings("unchecked")
public class Obj_guide_journal extends Entity implements Actionable{
	
	Sprite spr_action = Sprite.get("spr_action");
	/**
	 * True when the note can be read; it is cleared on reading and set again by alarm 2.
	 */
	boolean tlk;
	
	public Obj_guide_journal(double x, double y) { 
		super(x, y, 0, false, true, false, "spr_read_sign", null);
	}
	protected Obj_guide_journal(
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
		tlk = true;
	}
	
	@Override
	public void beginStep() {
		if(place_meeting(x, y, Obj_cha.class) && CrazdScripts.s_action() && tlk){
			// Clearing tlk before starting the dialog stops the same press, or presses in the
			// following steps, from opening it again during the 90-tick wait.
			tlk = false;
			alarm[2] = 90;
			
			new CrazdDialog(){
				@Override
				public void dialog() {
					converse("I have decided to retire from being a professional Guide, but I leave this note behind as my last piece of guidance to whoever finds it:");
					converse("Be wary of greed, in yourself and in others.");
					converse("Do not spend your time in search of excessive material possessions. In the end, it will bring you no happiness.");
				}
			}.start();
			
		}
	}
	
	@Override
	public void render() {
		// OR-ing with 0x80808080 sets the top bit of every byte, so each byte of the blend is at
		// least 0x80; for example, randcol 0x00102030 gives 0x809090B0.
		image_blend = (0x80808080 | (CrazdScripts.randcol()));

		CrazdScripts.draw_self(this);
		
		if(canAction()){
			// Drawn 30 pixels above the note as the read prompt.
			GMLib.draw_sprite(spr_action, 0, x, y-30);
		}
	}
	
	@Override
	public void alarmTriggered(int n) {
		switch(n){
		default:super.alarmTriggered(n);break;
		case 2:tlk = true;break;
		}
	}
	
	@Override
	public boolean canAction() {
		return(place_meeting(x, y, Obj_cha.class) && tlk);
	}
}
