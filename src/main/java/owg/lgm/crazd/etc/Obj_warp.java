/*
 * Plays a full-screen transition into room rm, which the creator must set before the second phase
 * begins. createEvent deactivates every instance except itself and a fixed list of character, HUD,
 * music, keyboard and border objects, then captures the 640x480 screen. step moves dir through its
 * phases: -1 spins and shrinks the capture, 1 fades to black and calls room_goto, and 2 fades back
 * in and destroys the instance.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_background;
import owg.lgm.crazd.hud.Obj_border;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.crazd.hud.Obj_foreground;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.hud.Obj_show_where;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.plaf.Engine;

public class Obj_warp extends Entity{

	public Obj_warp(double x, double y) {
		// Persistent (second flag true), so it survives the room_goto it triggers and can run the
		// fade-in phase.
		super(x, y, -1874919424, true, true, false, null, null);
	}

	protected Obj_warp(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String mask) {
		super(x, y, depth, persistent, visible, solid, sprite, mask);
	}
	
	double xsc;
	double fadeAlpha;
	double ang;
	Sprite img;
	
	public int dir;
	
	public String rm;
	
	public void createEvent(){
		GMLib.instance_deactivate_all(this);
		GMLib.instance_activate_object(Obj_cha.class);
		GMLib.instance_activate_object(Obj_background.class);
		GMLib.instance_activate_object(Obj_foreground.class);
		GMLib.instance_activate_object(Obj_crazy.class);
		GMLib.instance_activate_object(Obj_show_where.class);
		GMLib.instance_activate_object(Obj_pants.class);
		GMLib.instance_activate_object(Obj_teleport.class);
		GMLib.instance_activate_object(Obj_music_player.class);
		GMLib.instance_activate_object(Obj_keyboard.class);
		GMLib.instance_activate_object(Obj_border.class);
		CrazdGlobals.global.trackSet = -1;
		CrazdGlobals.global.to_play = false;
		// Origin 320,240 lets render rotate and scale the capture about the screen center.
		img = Sprite.create_from_screen(Engine.EN.fbm, 0, 0, 640, 480, true, false, 320, 240);
		bindDisposal(img);
		ang = 0;
		xsc = 1;
		GMLib.sound_play("snd_warp");
		dir = -1;
		fadeAlpha = 0;
	}
	public void step(){
		Obj_cha b = GMLib.instance(Obj_cha.class);
		if(dir == -1){
			// The character is pinned at global ax, ay with zero speed during the first two
			// phases.
			b.vspeed = 0;
			b.hspeed = 0;
			b.x = CrazdGlobals.global.ax;
			b.y = CrazdGlobals.global.ay;
			if(ang < 360){
				ang++;
			} else {
				ang -= 360;
			}
			// Shrinks by 0.0125 per step, so the capture vanishes after 80 steps while turning 1
			// degree each step.
			xsc -= 0.0125;
			if(xsc <= 0){
				xsc = 0;
				dir = 1;
				if(img != null){
					img.dispose();
				}
				img = null;
			}
		}
		if(dir == 1){
			b.vspeed = 0;
			b.hspeed = 0;
			b.x = CrazdGlobals.global.ax;
			b.y = CrazdGlobals.global.ay;
			// Fades to black over 20 steps, then switches room; phase 2 fades back out over 40
			// steps.
			if(fadeAlpha < 1){
				fadeAlpha += 0.05;
			}
			if(fadeAlpha >= 1){
				fadeAlpha = 1;
				dir = 2;
				GMLib.room_goto(rm);
			}
		}
		if(dir == 2){
			if(fadeAlpha > 0){
				fadeAlpha -= 0.025;
			}
			if(fadeAlpha <= 0){
				fadeAlpha = 0;
				dir = 0;
				destroy();
			}
		}
	}
	public void render(){
		GMLib.draw_set_color(-16777216);
		GMLib.draw_set_alpha(1);
		if(dir < 2){
			GMLib.draw_rectangle(0, 0, 640, 480, false);
		}
		if(xsc > 0){
			GMLib.draw_sprite_ext(img, 0, 320, 240, xsc, xsc, ang, -1, 1);
		}
		GMLib.draw_set_alpha(fadeAlpha);
		GMLib.draw_set_color(-16777216);
		GMLib.draw_rectangle(0, 0, 640, 480, false);
	}
}
