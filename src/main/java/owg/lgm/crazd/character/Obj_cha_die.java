/*
 * Runs the player's death. The player is hidden and pinned at its last position while this
 * object's sprite flies off in a random direction and slows down. When its speed runs out, the
 * sprite explodes, and 65 steps later the game moves to the death room. Alarm 1, two steps after
 * creation, captures the screen into screenie. It then deactivates every instance except this one
 * and the keyboard, persist, music and border objects, and kills the deactivated ones. render()
 * draws that capture as a backdrop under the flying sprite.
 */
package owg.lgm.crazd.character;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.etc.Obj_persist_thing;
import owg.lgm.crazd.hud.Obj_border;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.plaf.Engine;

public class Obj_cha_die extends Entity {

	double tx,ty;
	boolean set,visi;
	
	Sprite screenie=null;

	public Obj_cha_die(double posX, double posY) {
		this(posX,posY,0,false,true,false,"spr_cha_die",null);
	}
	
	protected Obj_cha_die(double posX, double posY, int depth, boolean persistent, boolean solid, boolean visible,
			String sprName, String objName) {
		super(posX, posY, depth, persistent, solid, visible, sprName, objName);
	}

	@Override
	public void createEvent() {
		CrazdGlobals.global.trackSet=-1;
		CrazdGlobals.global.to_play=false;
		image_single(GMLib.choose(0, 1));
		visible=false;
		// The player must exist here; step() checks for null because the player may be gone after
		// alarm 1.
		final Obj_cha player=GMLib.instance(Obj_cha.class);
		player.visible=false;
		player.hspeed=0;
		player.vspeed=0;
		tx=player.x;
		ty=player.y;
		alarm[1]=2;
		setDirSp(GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330), 
			GMLib.choose(1.0, 0.5, 0.75, 1.5, 1.75, 2.0));
		GMLib.sound_play("snd_boss_hit");
		set=false;
		visi=true;
	}

	@Override
	public void step() {
		// set makes the explosion happen once. With decay 0.025, a start speed of 2.0 reaches zero
		// after 80 steps and 0.5 after 20.
		if (accelerate(-0.025)<=0 && !set) {
			set=true;
			GMLib.sound_play("snd_player_explode");
			CrazdScripts.spark(x, y, 100, -1);
			visi=false;
			alarm[0]=65;
		}
		final Obj_cha player=GMLib.instance(Obj_cha.class);
		if (player!=null) {
			player.x=tx;
			player.y=ty;
		}
	}

	@Override
	public void render() {
		GMLib.draw_sprite(screenie, 0, 0, 0);
		if (visi) GMLib.draw_sprite(sprite, image_index, x, y);
	}

	@Override
	public void alarmTriggered(int num) {
		switch(num) {
		case 0:
			GMLib.room_goto("rm_death");
			break;
		case 1:
			// The capture happens while visible is still false; alarm 2 makes the object visible
			// one step later.
			screenie=Sprite.create_from_screen(Engine.EN.fbm, 0, 0, 640, 480, true, false, 0, 0);
			bindDisposal(screenie);
			GMLib.instance_deactivate_all(this);
			GMLib.instance_activate_object(Obj_keyboard.class);
			GMLib.instance_activate_object(Obj_persist_thing.class);
			GMLib.instance_activate_object(Obj_music_player.class);
			GMLib.instance_activate_object(Obj_border.class);
			CrazdScripts.kill_deactivated();
			alarm[2]=1;
			break;
		case 2:
			visible=true;
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}

}
