/*
 * Full-screen overlay, always drawn at 320,240 with a fresh random tint each frame, and flipped
 * one step after creation to face the sign of inc.
 */
package owg.lgm.crazd.bosses.theghost;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_wind_control extends Entity {

	public Obj_wind_control(final double xPos, final double yPos){
		super(xPos,yPos, -276447234, false, true, false, "spr_wind_overlay",null);
	}

	public double inc;

	public double spd;

	public double tim;

	public int amt;

	public double wan;
	public void createEvent() {
		inc=0;
		spd=0;
		tim=0;
		amt=0;
		wan=0;		
		image_xscale=0;
		image_yscale=4;
		image_speed=0.25;
		alarm[0]=1;
	}
	public void render() {
		image_blend=CrazdScripts.randcol();
		x=320; y=240;
		CrazdScripts.draw_self(this);
	}
	// alarm 0 flips the overlay to match the wind direction
	public void alarmTriggered(final int alarmId) {switch (alarmId){
		// With inc still 0 from createEvent the test fails and the overlay is mirrored to -4; only
		// a positive inc gives +4.
		case 0: if (inc>0) image_xscale=4; else image_xscale=-4;
		break;
	default: super.alarmTriggered(alarmId);
	}}
	public void step() {}
}
