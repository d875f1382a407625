/*
 * A death effect that flies and explodes like the regular one but never changes room, because
 * alarm 0 does nothing. In begin step, step, end step and render it forces the player hidden at
 * the screen centre (320,240) with zero speed. This overrides any movement applied elsewhere in
 * the frame. Each of these calls requires a player instance to exist.
 */
package owg.lgm.crazd.character;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_cha_die_finalcut extends Entity {

	boolean set,visi;
	
	public Obj_cha_die_finalcut(double posX, double posY) {
		this(posX,posY,0,false,true,false,"spr_cha_die",null);
	}
	
	protected Obj_cha_die_finalcut(double posX, double posY, int depth, boolean persistent, boolean solid, boolean visible,
			String sprName, String objName) {
		super(posX, posY, depth, persistent, solid, visible, sprName, objName);
	}

	@Override
	public void createEvent() {
		image_single(GMLib.choose(0, 1));
		setDirSp(GMLib.choose(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330), 
			GMLib.choose(1.0, 0.5, 0.75, 1.5, 1.75, 2.0));
		GMLib.sound_play("snd_boss_hit");
		set=false;
		visi=true;
	}

	@Override
	public void beginStep() {
		Obj_cha player=GMLib.instance(Obj_cha.class);
		player.visible=false;
		player.x=(640/2);player.y=(480/2);player.vspeed=0;player.hspeed=0;
	}

	@Override
	public void step() {
		// The explosion fires once, when deceleration brings the value from accelerate to zero or
		// below.
		if (accelerate(-0.025)<=0 && !set) {
			set=true;
			GMLib.sound_play("snd_player_explode");
			CrazdScripts.spark(x, y, 100, -1);
			visi=false;
			alarm[0]=65;
		}
		Obj_cha player=GMLib.instance(Obj_cha.class);
		player.visible=false;
		player.x=(640/2);player.y=(480/2);player.vspeed=0;player.hspeed=0;
	}

	@Override
	public void endStep() {
		Obj_cha player=GMLib.instance(Obj_cha.class);
		player.visible=false;
		player.x=(640/2);player.y=(480/2);player.vspeed=0;player.hspeed=0;
	}

	@Override
	public void render() {
		Obj_cha player=GMLib.instance(Obj_cha.class);
		player.visible=false;
		player.x=(640/2);player.y=(480/2);player.vspeed=0;player.hspeed=0;
		if (visi) GMLib.draw_sprite(sprite, image_index, x, y);
	}

	@Override
	public void alarmTriggered(int num) {
		switch(num) {
		case 0:
			// Alarm 0 is handled as a no-op so it is not passed to the superclass.
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}

}
