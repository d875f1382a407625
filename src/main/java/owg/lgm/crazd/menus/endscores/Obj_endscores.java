/*
 * Builds and shows the end-of-game summary. createEvent picks a backdrop image from
 * global.vars[54], calls read_records, fills five summary lines, and calls write_records. Outside
 * moad it also computes a final score and a saved placement. Outside moad, one confirm cross-fades
 * from the OVERVIEW page to the HIGHSCORES page, and a second confirm fades to rm_credits; in
 * moad, the OVERVIEW page leads straight to the credits. The outline text colour drifts toward a
 * target that alarm 0 re-rolls every 30 steps.
 */
package owg.lgm.crazd.menus.endscores;

import static owg.lgm.GMLib.*;
import static owg.lgm.crazd.accessories.CrazdGlobals.global;

import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;

public class Obj_endscores extends Obj_score_commons implements MouseListener{
BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");


double alpha;
int wco;
int col;
int placement;
int page;
int change_page;
Sprite img;
String[] text = new String[5];
boolean confirm;

public Obj_endscores(double x, double y){
	super(x,y,0,false,true,false,null,null);
}

protected Obj_endscores(double x, double y,int depth, 
		boolean persistent, boolean solid, boolean visible,String spriteRes,String maskRes) {
	super(x,y,depth,persistent,solid,visible, spriteRes,maskRes);
}



@Override
public void createEvent(){
	RoomData.BackgroundInfo b = Room.CURRENT.backgrounds[0];
	b.visible = true;
	b.setBackgroundName("bg_congrats");
	b.hspeed = -2;
	b.vspeed = -2;
	
	String filename = null;
	// Only the values 1 and 2 choose an image; for any other value filename stays null and
	// destroy() is called instead.
	if(global.vars[54] == 1) filename = "files/CRAZ'D MISC/tut12.PNG";
	if(global.vars[54] == 2) filename = "files/CRAZ'D MISC/tut13.PNG";
	
	if(filename != null) {
		this.img = Sprite.add(
				Engine.EN.gl,
				GMLib.file(filename, false), 
				1,false,false,0,0);
	}else{
		destroy();
	}


	CrazdScripts.read_records(this);
	if(!global.moad){
		int fscore = CrazdScripts.calc_final_score();
		// placement is the slot index that write_scores returns; scoreStr compares it with 0 to 4
		// to mark the player's row.
		this.placement = CrazdScripts.write_scores(this, fscore);
		this.text[0] = "Play Time: " + CrazdScripts.format_time();
		this.text[1] = "Percent Complete: " + CrazdScripts.calc_percent() + "%";
		this.text[2] = "Final Score: " + fscore;
		this.text[3] = "Total Coins: " + CrazdScripts.calc_coins_2();
		this.text[4] = "Questionable Moments: " + global.crazy_num;
	}

	if(global.moad){

		this.text[0] = "Play Time: " + CrazdScripts.format_time();
		this.text[1] = "Percent Complete: " + CrazdScripts.calc_percent() + "%";
		this.text[2] = "Total Coins: " + CrazdScripts.calc_coins_2();
		this.text[3] = "Deaths: " + global.vars[16];
		// moad has only four lines, so the fifth is an empty string; a null here would print as
		// the text null.
		this.text[4] = "";
	}
	
	CrazdScripts.write_records(this);

	this.page = 0;
	this.change_page = 0;
	this.alpha = 0;
	this.col = CrazdScripts.randcol();
	this.wco = CrazdScripts.randcol();
	this.alarm[0] = 30;
	this.confirm = false;
}

@Override
public void step(){
	// Keyboard input is merged into any left click that mouseEvent recorded since the last step;
	// the flag is cleared at the end of step, so each input acts for one step.
	confirm |= CrazdScripts.s_pause() || keyboard_check_pressed(VK.ESCAPE);
	// Every confirm rule needs change_page == 0, so input during a cross-fade is ignored; on page
	// 0 outside moad, a confirm starts the fade instead of leaving.
	if(confirm &&  this.page == 0 && !global.moad && this.change_page == 0) this.change_page = 1;
	if(confirm &&  this.page == 1 && !global.moad && this.change_page == 0) CrazdScripts.fade_to_room(1,0,"rm_credits",0xFF000000);
	if(confirm &&  this.page == 0 && global.moad && this.change_page == 0) CrazdScripts.fade_to_room(1,0,"rm_credits",0xFF000000);
	// Second half of the cross-fade: alpha falls by 0.1 per step back to 0, fading the new page
	// in, and then change_page returns to idle.
	if(change_page == 2){
		if(this.alpha > 0){this.alpha -= 0.1;}
		if(this.alpha <= 0){this.alpha = 0; change_page = 0;}
	}
	// First half: alpha rises by 0.1 per step, and because text is drawn at 1 - alpha the old page
	// fades out; after about ten steps the page flips while the text is invisible.
	if(change_page == 1){
		if(this.alpha < 1){this.alpha += 0.1;}
		if(this.alpha >= 1){this.alpha = 1;
			// Toggle between the two pages based on the page shown before the switch
			int oldPage = page;
			if(oldPage == 0){page = 1;}
			if(oldPage == 1){page = 0;}
			change_page = 2;
		}
	}
	// col eases toward wco by a factor of 0.03 each step instead of jumping to it.
	if(col != wco){
		this.col = GMLib.merge_color(col,wco,0.03d);
	}
	
	confirm = false;
}

@Override
public void mouseEvent(MouseEventType type, MB button)
{
	switch(type){
	case PRESS:
		if(button == MB.LEFT) confirm = true;
		break;
	default:
		break;
	}
	super.mouseEvent(type, button);
}

@Override
public void render(){
	draw_sprite_ext(img,0,0,0,1,1,0,GMLib.merge_color(0xFF404040, col, 0.25d),0.95);
	draw_set_alpha(1 - this.alpha);
	draw_set_font(fnt_secondary);
	draw_set_color(0xFF000000);
	draw_set_halign(1);
	draw_set_valign(1);
	Obj_keyboard k = GMLib.instance(Obj_keyboard.class);

	String fcc = null;
	
	String instruc_1 = Engine.EN.isTouchMode() ? "anywhere" : CrazdScripts.key_str(k.k_pause);
	if(!global.moad && this.page == 0) fcc  = "OVERVIEW\n \n \n" +
		this.text[0] + "\n" +
		this.text[1] + "\n" +
		this.text[2] + "\n" +
		this.text[3] + "\n" +
		this.text[4] +
		"\n \nPress " + instruc_1 + " to view the highscores.";
	if(!global.moad && this.page == 1) fcc  = "HIGHSCORES\n \n \n" +
		"1. " + scoreStr(0,score1) + "\n" +
		"2. " + scoreStr(1,score2) + "\n" +
		"3. " + scoreStr(2,score3) + "\n" +
		"4. " + scoreStr(3,score4) + "\n" +
		"5. " + scoreStr(4,score5) +
		"\n \nPress " + instruc_1 + " to view the credits.";
	if(global.moad && this.page == 0) fcc  = "OVERVIEW\n \n \n" +
		this.text[0] + "\n" +
		this.text[1] + "\n" +
		this.text[2] + "\n" +
		this.text[3] + "\n" +
		this.text[4] +
		"\n \nPress " + instruc_1 + " to view the credits.";
	// Four black copies offset by one pixel in each direction form an outline, and then the text
	// is drawn over them in col.
	if(fcc != null){
		double ty = 200d;
		draw_text(321,ty,fcc);
		draw_text(319,ty,fcc);
		draw_text(320,ty + 1,fcc);
		draw_text(320,ty - 1,fcc);
		draw_set_color(col);
		draw_text(320,ty,fcc);
	}
}

public String  scoreStr(int s,int sv){
	// Integer.MIN_VALUE marks an empty slot and prints as a dash; for example, with placement 2,
	// scoreStr(2, 1500) gives YOU: 1500.
	String t = (sv == Integer.MIN_VALUE) ? "-" : String.valueOf(sv);
	if(s == this.placement) return "YOU: " + t;
	return t;
}

@Override
public void roomEnd() {
	if(img != null) img.dispose();
	img = null;
}


@Override
public void alarmTriggered(int id) {
	if(id == 0){
		// Picks a new target colour and rearms the alarm, so the target changes every 30 steps;
		// any other id goes to the parent.
		this.wco = CrazdScripts.randcol();
		this.alarm[0] = 30;
	}
	else super.alarmTriggered(id);
	
}





}
