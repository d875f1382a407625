/*
 * Runs the full-completion screen: a congratulations box above a four-item menu. createEvent sets
 * the backdrop, binds a sprite's disposal to this entity, calls read_records and write_records,
 * and sets up an Obj_tele_common proxy. Up and down move pos; a left click moves it or confirms
 * the item already chosen, and the action or pause input also confirms. A confirm always plays a
 * sound, but it acts on the chosen item only when global.moad is set.
 */
package owg.lgm.crazd.menus.endscores;

import static owg.lgm.GMLib.*;
import static owg.lgm.crazd.accessories.CrazdGlobals.global;

import owg.lgm.Background;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.hud.Obj_tele_common;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;
import owg.lgm.room.TransitionKind;

public class Obj_totalcomplete extends Obj_score_commons implements MouseListener{
BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");

Obj_tele_common teleProxy;


int pos;
int wco;
int col;

String text;
boolean confirm;
Sprite img;

public Obj_totalcomplete(double x, double y){
	super(x,y,0,false,true,false,null,null);
}

protected Obj_totalcomplete(double x, double y,int depth, 
		boolean persistent, boolean solid, boolean visible,String spriteRes,String maskRes) {
	super(x,y,depth,persistent,solid,visible, spriteRes,maskRes);
}



@Override
public void createEvent(){
	Background b =Background.get("bg_congrats");
	Room.BackgroundData d = Room.CURRENT.backgrounds[0];
	d.visible = true;
	d.setBackground(b);
	d.hspeed = -2;
	d.vspeed = -2;
	// Disposal of the sprite is left to bindDisposal; this class has no roomEnd of its own.
	bindDisposal(this.img =
			Sprite.add(
					Engine.EN.gl,
					GMLib.file("files/CRAZ'D MISC/tut12.PNG", false), 
					1,false,false,0,0)); 
	CrazdScripts.read_records(this);
	this.text =	"Congratulations!\n" +
				"You have completed the game in full!\n" +
				"I love you!";
	CrazdScripts.write_records(this);
	this.pos = 0;
	this.col = CrazdScripts.randcol();
	this.wco = CrazdScripts.randcol();
	this.alarm[0] = 30;
	// An empty anonymous subclass of Obj_tele_common, with its createEvent run by hand here, so it
	// is ready when load_2 receives it.
	this.teleProxy = new Obj_tele_common(0,0,0,false,false,false,null,null){};
	this.teleProxy.createEvent();
	this.confirm = false;
}

@Override
public void step(){
	// sze is the item count, 3 outside moad and 4 in it, so keyboard moves keep pos within 0 to
	// sze-1.
	int sze = !global.moad ? 3: 4;
	if(CrazdScripts.s_up() && this.pos > 0){
		GMLib.sound_play("snd_cursor");
		this.pos--;
	}
	if(CrazdScripts.s_down() && this.pos < sze-1){
		GMLib.sound_play("snd_cursor");
		this.pos++;
	}
	confirm |= CrazdScripts.s_action();
	confirm |= CrazdScripts.s_pause();if(confirm){
		GMLib.sound_play("snd_select");
		if(global.moad){
			if(this.pos == 0){
				// Continue: moves the Obj_cha instance, ax and ay to 528, 32 and sets the stage to
				// 15, 15 before fading to rm_15_15.
				global.vars[6] = 528;
				global.vars[7] = 32;
				Obj_cha player = GMLib.instance(Obj_cha.class);
				player.x = global.vars[6];
				player.y = global.vars[7];
				global.ax = global.vars[6];
				global.ay = global.vars[7];
				global.stage_x = 15;
				global.stage_y = 15;
				global.vars[84] = 1;
				CrazdScripts.fade_to_room(3,0,"rm_15_15",-1);
			}if(this.pos == 1){
				// Restart: copies b_coins into coin_amt as text, then calls load_2 with the proxy
				// and savefileno and resets weapons.
				GMLib.sound_play("snd_warp");
				global.coin_amt = String.valueOf(global.b_coins);
				CrazdScripts.load_2(this.teleProxy,global.savefileno);
				CrazdScripts.reset_wpn();
			}if(this.pos == 2){
				Obj_music_player musc = GMLib.instance(Obj_music_player.class);
				// musc.set guards both of the last two items, so a repeated confirm does nothing;
				// the keyboard object is reactivated before kill_deactivated runs.
				if(!musc.set){
					musc.set = true;
					GMLib.instance_deactivate_all(musc);
					GMLib.instance_activate_object(Obj_keyboard.class);
					CrazdScripts.kill_deactivated();
					Room.transition = TransitionKind.VALUES[21];
					Room.transitionSteps = 15;
					musc.alarm[5] = 1;
				}
			}if(this.pos == 3){
				Obj_music_player musc = GMLib.instance(Obj_music_player.class);
				if(!musc.set){
					musc.set = true;
					if(global.pxPlay) CrazdScripts.pxt_stop();
					GMLib.instance_deactivate_all(musc);
					CrazdScripts.kill_deactivated();
					musc.alarm[1] = 3;
				}
			}
		}
	}
	if(this.col != this.wco){
		this.col = GMLib.merge_color(this.col,this.wco,0.03d);
	}
	confirm = false;
}



@Override
public void render(){
	draw_sprite_ext(img,0,0,0,1,1,0,GMLib.merge_color(0xFF404040, col, 0.25d),0.95);
	draw_set_alpha(1);
	draw_set_font(fnt_secondary);
	draw_set_halign(1);
	draw_set_valign(1);
	
	// Each box is its text size plus 32 pixels of padding, centred at x 320, with the message at y
	// 100 and the menu at y 350.
	int tw = GMLib.string_width(this.text)+32;
	int th = GMLib.string_height(this.text)+32;
	int cw = GMLib.string_width("Continue Playing\n\nRestart from Last Save\n\nQuit to Menu\n\nQuit Game")+32;
	int ch = GMLib.string_height("Continue Playing\n\nRestart from Last Save\n\nQuit to Menu\n\nQuit Game")+32;
	
	// -1 has all bits set, which gives opaque white when 0xFF000000 is black; it is used for the
	// box fills and for unselected items.
	draw_set_color(-1);
	draw_roundrect(320-tw/2,100-th/2,320+tw/2,100 +th/2,false);
	draw_roundrect(320-cw/2,350-ch/2,320+cw/2,350 +ch/2,false);
	
	draw_set_color(0xFF000000);
	
	// Three outlines, each one pixel larger than the last, give a three-pixel black border.
	draw_roundrect(320-tw/2,100-th/2,320+tw/2,100 +th/2,true);
	draw_roundrect(320-tw/2-1,100-th/2-1,320+tw/2+1,100 +th/2+1,true);
	draw_roundrect(320-tw/2-2,100-th/2-2,320+tw/2+2,100 +th/2+2,true);
	draw_roundrect(320-cw/2,350-ch/2,320+cw/2,350 +ch/2,true);
	draw_roundrect(320-cw/2-1,350-ch/2-1,320+cw/2+1,350 +ch/2+1,true);
	draw_roundrect(320-cw/2-2,350-ch/2-2,320+cw/2+2,350 +ch/2+2,true);
	
	draw_text(321,100,this.text);
	draw_text(319,100,this.text);
	draw_text(320,101,this.text);
	draw_text(320,99,this.text);
	
	double bsx = 320d,bsy = 350d;
	
	draw_text(bsx+1,bsy,"Continue Playing\n\nRestart from Last Save\n\nQuit to Menu\n\nQuit Game");
	draw_text(bsx-1,bsy,"Continue Playing\n\nRestart from Last Save\n\nQuit to Menu\n\nQuit Game");
	draw_text(bsx,bsy+1,"Continue Playing\n\nRestart from Last Save\n\nQuit to Menu\n\nQuit Game");
	draw_text(bsx,bsy-1,"Continue Playing\n\nRestart from Last Save\n\nQuit to Menu\n\nQuit Game");
	draw_set_color(col);
	draw_text(320,100,this.text);
	
	// Each item is drawn alone but padded with blank lines to the seven lines of the full menu
	// string, so the centred block puts it on the same row as its black outline.
	draw_set_color((this.pos == 0) ? col : -1);
	draw_text(bsx,bsy,"Continue Playing\n\n\n\n\n\n ");
	draw_set_color((this.pos == 1) ? col : -1);
	draw_text(bsx,bsy,"\n\nRestart from Last Save\n\n\n\n ");
	draw_set_color((this.pos == 2) ? col : -1);
	draw_text(bsx,bsy,"\n\n\n\nQuit to Menu\n\n ");
	draw_set_color((this.pos == 3) ? col : -1);
	draw_text(bsx,bsy,"\n\n\n\n\n\nQuit Game");
}

@Override
public void alarmTriggered(int id) {
	if(id == 0){
		this.wco = CrazdScripts.randcol();
		this.alarm[0] = 30;
	}
	else super.alarmTriggered(id);
	
}

@Override
public void mouseEvent(MouseEventType type, MB button)
{
	if(type == MouseEventType.PRESS && button == MB.LEFT){
		double mx = GMLib.mouse_x(), my = GMLib.mouse_y();
		if(Math.abs(mx - 320) < 160){
			// Rows are 60 pixels tall from y 230, within 160 pixels of the centre; for example, my
			// = 365 gives floor(135 / 60) = 2, which is Quit to Menu.
			int newpos = (int)Math.floor((my - 230)/60);
			if(newpos >= 0 && newpos < 4){
				// Clicking the item already chosen confirms it; clicking another item only selects
				// it and plays the cursor sound.
				if(newpos == this.pos){
					this.confirm = true;
				}else{
					GMLib.sound_play("snd_cursor");
					this.pos = newpos;
				}
			}
		}
	}else super.mouseEvent(type, button);
}

}
