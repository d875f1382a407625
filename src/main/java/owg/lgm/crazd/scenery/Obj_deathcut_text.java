/*
 * Floating cutscene text whose message and tilt depend on which room placement created it. In the
 * bad-end room it removes itself once stage_x passes 17 or vars[54] is positive. render centres
 * the text on the instance and draws it eight times in black, offset by 2 and 4 pixels along each
 * axis, then once more in colour -1 on top, all rotated by ang.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.effects.Obj_quotes3;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_badend#1", "rm_31_24#1" ,"rm_32_24#1" ,"rm_33_24#1" ,"rm_34_24#1","rm_35_24#1"})
public class Obj_deathcut_text extends Obj_quotes3 {

	double ang;
	String str;
	BMFontRenderer fnt_menu_small = Fonts.get("fnt_menu_small");
	
 	public Obj_deathcut_text(double x, double y) {
         super(x,y,3,false,true,false,null,null);
      }
	 protected Obj_deathcut_text(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String newSpriteName, String newMaskName) {
		  super(x,y,depth,visible,persistent,solid,newSpriteName,newMaskName);
	  }
	
	public void createEvent()  {
		if (hasCCId("rm_badend#1")) {
			if (CrazdGlobals.global.stage_x >17 || CrazdGlobals.global.vars[54] >0) {
				destroy();
				// Returning right after destroy skips the parent's create step for an instance
				// already removed.
				return;
			}
			str = "At some point in time, you made a wrong turn.\nBasically, you're doomed.";
			ang = 0;
		} else if (hasCCId("rm_31_24#1")) {
			str = "Did you come here to die?";
			ang = 10;
		} else if (hasCCId("rm_32_24#1")) {
			str ="I did not think so.";
			ang = -10;
		} else if (hasCCId("rm_33_24#1")) {
			str = "You are the world's last hope, Loon.";
			ang = -15;
		} else if (hasCCId("rm_34_24#1")) {
			str = "That thing must be stopped.";
			ang = 0;
		} else if (hasCCId("rm_35_24#1"))  {
			str = "Keep going Loon,\nwe are all counting on you.";
			ang = 2;
		}
		// The parent's create step runs only after str and ang are chosen.
		super.createEvent();
	}
	public void render()  {
		GMLib.draw_set_font(fnt_menu_small);
		GMLib.draw_set_alpha(1);
		// Centring on both axes keeps the outline offsets and the rotation around (x, y).
		GMLib.draw_set_halign(1);
		GMLib.draw_set_valign(1);
		// Black outline around the text
		GMLib.draw_set_color(-16777216);
		// A separation of -1 keeps the font's default line spacing, and 640 is the wrap width; the
		// \n in str forces its own breaks.
		GMLib.draw_text_ext_transformed(x+2,y,str,-1,640,1,1,ang);
		GMLib.draw_text_ext_transformed(x-2,y,str,-1,640,1,1,ang);
		GMLib.draw_text_ext_transformed(x,y+2,str,-1,640,1,1,ang);
		GMLib.draw_text_ext_transformed(x,y-2,str,-1,640,1,1,ang);
		GMLib.draw_text_ext_transformed(x+4,y,str,-1,640,1,1,ang);
		GMLib.draw_text_ext_transformed(x-4,y,str,-1,640,1,1,ang);
		GMLib.draw_text_ext_transformed(x,y+4,str,-1,640,1,1,ang);
		GMLib.draw_text_ext_transformed(x,y-4,str,-1,640,1,1,ang);
		GMLib.draw_set_color(-1);
		GMLib.draw_text_ext_transformed(x,y,str,-1,640,1,1,ang);
	}
}
