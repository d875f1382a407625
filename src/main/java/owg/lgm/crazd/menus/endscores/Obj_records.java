/*
 * Shows the saved records screen. createEvent sets the scrolling backdrop, loads a fixed image,
 * calls read_records, and formats the time field once into bobes. render picks one of three text
 * layouts from bea0 and bea1; when both are false, only the image is drawn. A left click, the
 * pause input or Escape fades to rm_menu. The text colour drifts toward a target that alarm 0
 * re-rolls every 30 steps.
 */
package owg.lgm.crazd.menus.endscores;

import static owg.lgm.GMLib.*;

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

public class Obj_records extends Obj_score_commons implements MouseListener{
BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");


int wco;
int col;

String bobes;
boolean confirm;
Sprite img;

public Obj_records(double x, double y){
	super(x,y,0,false,true,false,null,null);
}

protected Obj_records(double x, double y,int depth, 
		boolean persistent, boolean solid, boolean visible,String spriteRes,String maskRes) {
	super(x,y,depth,persistent,solid,visible, spriteRes,maskRes);
}



@Override
public void createEvent(){
	RoomData.BackgroundInfo bi = Room.CURRENT.backgrounds[0];
	bi.visible = true;
	bi.setBackgroundName("bg_congrats");
	bi.hspeed = -2;
	bi.vspeed = -2;
	this.img = Sprite.add(
			Engine.EN.gl,
			GMLib.file("files/CRAZ'D MISC/tut12.PNG", false), 
			1,false,false,0,0);
	CrazdScripts.read_records(this);
	// bobes is built once here from time, so render reuses the same string every frame.
	this.bobes = CrazdScripts.format_time4(this.time);
	this.col = CrazdScripts.randcol();
	this.wco = CrazdScripts.randcol();
	this.alarm[0] = 30;
	this.confirm = false;
}

@Override
public void step(){
	// confirm collects keyboard input and any left click from mouseEvent, and it is cleared at the
	// end of each step.
	confirm |= CrazdScripts.s_pause() || GMLib.keyboard_check_pressed(VK.ESCAPE);
	if(confirm) CrazdScripts.fade_to_room(1,0,"rm_menu",0xFF000000);
	if(this.col != this.wco){
		this.col = GMLib.merge_color(this.col,this.wco,0.03d);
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
	draw_set_alpha(1);
	draw_set_font(fnt_secondary);
	draw_set_color(0xFF000000);
	draw_set_halign(1);
	draw_set_valign(1);
	
	Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
	String instruc_1 = Engine.EN.isTouchMode() ? "anywhere" : CrazdScripts.key_str(k.k_pause);
	String fcc = null;
	// bea0 and bea1 choose the blocks: bea1 alone shows Most Deaths, bea0 alone adds the
	// highscores and Most Questionable Moments, and both together show everything.
	if(!this.bea0 && this.bea1) fcc = "RECORDS\n"+
		"Highest Percentage: " + (this.perc) + "%\n" +
		"Longest Play Time: "+ bobes + "\n" +
		"Most Coins: "+ this.coin + "\n" +
		"Most Deaths: " + this.deat + "\n"
		+ " \nPress " + instruc_1 + " to return to the menu.";
	
	if( this.bea0 && !this.bea1) fcc = "HIGHSCORES\n"+
		"1. "+ scoreStr(this.score1) + "\n" +
		"2. "+ scoreStr(this.score2) + "\n" +
		"3. "+ scoreStr(this.score3) + "\n" +
		"4. "+ scoreStr(this.score4) + "\n" +
		"5. "+ scoreStr(this.score5) + "\n \n"
		+ "RECORDS\n"+
		"Highest Percentage: " + (this.perc) + "%\n" +
		"Longest Play Time: "+ bobes + "\n" +
		"Most Coins: "+ this.coin + "\n" +
		"Most Questionable Moments: " + this.craz + "\n"
		+ " \nPress " + instruc_1 + " to return to the menu.";
	if( this.bea0 && this.bea1) fcc = "HIGHSCORES\n"+
		"1. "+ scoreStr(this.score1) + "\n" +
		"2. "+ scoreStr(this.score2) + "\n" +
		"3. "+ scoreStr(this.score3) + "\n" +
		"4. "+ scoreStr(this.score4) + "\n" +
		"5. "+ scoreStr(this.score5) + "\n \n"
		+ "RECORDS\n"+
		"Highest Percentage: " + (this.perc) + "%\n" +
		"Longest Play Time: "+ bobes + "\n" +
		"Most Coins: "+ this.coin + "\n" +
		"Most Deaths: " + this.deat + "\n" +
		"Most Questionable Moments: " + this.craz + "\n"
		+ " \nPress " + instruc_1 + " to return to the menu.";
	// The text is drawn four times in black at one-pixel offsets as an outline, then once in col,
	// centred on (320, 240).
	if(fcc != null){
		double ty = 240d;
		draw_text(321,ty,fcc);
		draw_text(319,ty,fcc);
		draw_text(320,ty + 1,fcc);
		draw_text(320,ty - 1,fcc);
		draw_set_color(col);
		draw_text(320,ty,fcc);
	}
}


/**
 * Static because no placement is marked on this screen; Integer.MIN_VALUE still prints as a dash
 * for an empty slot.
 */
public static String scoreStr(int x){
	return (x == Integer.MIN_VALUE) ? "-" : String.valueOf(x);
}


@Override
public void roomEnd() {
	// Nulling img keeps a second roomEnd from disposing the sprite again.
	if(img != null) img.dispose();
	img = null;
}


@Override
public void alarmTriggered(int id) {
	if(id == 0){
		// Sets a new target colour for step to blend toward and rearms every 30 steps; any other
		// id goes to the parent.
		this.wco = CrazdScripts.randcol();
		this.alarm[0] = 30;
	}
	else super.alarmTriggered(id);
	
}





}
