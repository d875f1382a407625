/*
 * Runs the secretary boss fight as a loop of modes driven by its alarms. In mode 0 it fades a beam
 * in, in mode 1 it sweeps the beam toward the player, and in mode 2 it drops the beam and turns
 * blue. Creation spawns two beam hitboxes, which read mode, angle and xscal from this instance.
 * Alarm 0 spawns homing sparks, and step leaves an afterimage every other step. When helt falls to
 * zero it spawns the death entity and clears its helpers.
 */
package owg.lgm.crazd.bosses.secretary;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_secretary2 extends Entity {
	Sprite spr_sec_laser_new = Sprite.get("spr_sec_laser_new");
	
	double rot;
	public int mode;
	
	int img;
	double img2;
	double angle;
	
	
	double xscal;
	public int can_hit;
	double turn;
	double alpha;
	public int helt;
	public int time_hit;
	int fadeTimer;
	public int count;
	public Obj_secretary2(double evtX, double evtY) {
		super(evtX, evtY, -4, false, true, false, "spr_secretary", null);
	}
	
	protected Obj_secretary2(double evtX, double evtY, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(evtX, evtY, depth, solid, visible, persistent, spriteName, maskName);
	}
	@Override
	public void createEvent() {
		CrazdScripts.bossName();
		
		img2 = 0;
		image_single(img2);
		// Health grows with level but is capped at 4.
		helt = Math.min(4, CrazdScripts.calc_level() + 1);
		
		// time_hit is 1 when the global moad flag is set, else 0, and it stretches or shortens
		// each timer below.
		time_hit = CrazdGlobals.global.moad ? 1 : 0;
		
		mode = 0;
		img = 0;
		
		angle = 0;
		alpha = 0;
		xscal = 0;
		count = 0;
		fadeTimer = 0;
		
		can_hit = 0;
		
		this.alarm[0] = 15;
		this.alarm[1] = 240+time_hit*10;
		
		GMLib.instance_create(x,y,Obj_secretary_laser.class);
		GMLib.instance_create(x,y,Obj_secretary_las.class);
		
		rot = (time_hit + CrazdScripts.calc_level()) / 5;
		turn = 0;
		
	}
	
	@Override
	public void step() {
		if (count != 0) { can_hit = 3; }
		
		img2 += 0.35;
		if( helt <= 0){
			GMLib.instance_create(x,y,Obj_secretary_die.class);
			GMLib.instance_destroy_all(Obj_secretary_fade.class);
			GMLib.instance_destroy_all(Obj_secretary_laser.class);
			GMLib.instance_destroy_all(Obj_secretary_las.class);
			// Sparks are flagged rather than destroyed, so each one fades out in its own step.
			Obj_secretary_spark[] sparks = GMLib.instances(Obj_secretary_spark.class);
			for (Obj_secretary_spark secs : sparks) { secs.kill = true; }
			
			this.destroy();
			
		}
		fadeTimer ++;
		// An afterimage is dropped every second step.
		if( fadeTimer == 2 ){ GMLib.instance_create(x,y,Obj_secretary_fade.class); fadeTimer = 0;}
		
		
		// This is recomputed every step with integer division: time_hit 1 at level 1 gives
		// (1+3+1)/5 = 1, the most the beam may turn in one step.
		this.rot = (time_hit+3+CrazdScripts.calc_level()) / 5;
		image_single(img);
		if( mode == 0 ){	
			can_hit = 0;
			img = 0;
			// Beam width and alpha grow by 0.1 per step, about ten steps, then clamp to 1 and
			// tracking starts.
			if( xscal < 1 ){ alpha += 0.10; xscal += 0.10; } else{ xscal = 1; alpha = 1; mode = 1; }	
		}
		if( mode == 1 ){
			can_hit = 0;
			img = 1;
			// Turn speed ramps by rot/5 toward the player's direction and is clamped to ±rot, so
			// the beam eases into its sweep instead of snapping; the sprite turns the opposite way
			// through image_angle.
			if( CrazdScripts.plyr_dir(this) > angle ){ turn += rot / 5;}
			if( CrazdScripts.plyr_dir(this) < angle ){ turn -= rot / 5;}
			if( turn > rot ){ turn = rot;}
			if( turn < -rot ){ turn = -rot;}
			image_angle -= turn;
			angle += turn;
		}
		if( mode == 2 ){
			can_hit = 1;
			img = 2;
			// The beam shrinks to nothing and stays there until alarm 2 restarts the loop.
			if( xscal > 0 ){ alpha -= 0.10; xscal -= 0.10; } else{ xscal = 0; alpha = 0; }	
		}
		
		// -16776961 is blue, -1 is white
		if( img == 2 && image_blend != -16776961 ){ image_blend = GMLib.merge_color(image_blend,-16776961,0.1); }
		if( img != 2 && image_blend != -1 ){ image_blend = GMLib.merge_color(image_blend,-1,0.1); }
		
	}
	@Override
	public void render() {
		// Two jittered ghosts of the beam, up to 15 pixels off on each axis and up to 19 degrees
		// off, are drawn at alpha/8 and alpha/4 under the solid gold beam; the boss sprite is
		// drawn last, on top.
		GMLib.draw_sprite_ext(spr_sec_laser_new,img2+2,x + GMLib.floor(GMLib.random(16)) * GMLib.choose(1,-1),y + GMLib.floor(GMLib.random(16)) * GMLib.choose(1,-1),2,xscal*2,angle + GMLib.floor(GMLib.random(20)),-65536,alpha/8);
		GMLib.draw_sprite_ext(spr_sec_laser_new,img2+1,x + GMLib.floor(GMLib.random(16)) * GMLib.choose(1,-1),y + GMLib.floor(GMLib.random(16)) * GMLib.choose(1,-1),2,xscal*2,angle - GMLib.floor(GMLib.random(20)),-256,alpha/4);
		GMLib.draw_sprite_ext(spr_sec_laser_new,img2,x,y,2,xscal*2,angle,CrazdConstants.c_gold,alpha);
		
		GMLib.draw_sprite_ext(sprite, image_index, x, y, image_xscale, image_yscale, image_angle, image_blend, image_alpha);
		
	}
	@Override
	public void alarmTriggered(int num) {
		switch(num) {
		case 0:
			if( mode == 1 || mode == 0 ){ GMLib.instance_create(x,y,Obj_secretary_spark.class);}
			// The next spark comes in 85 steps, or 82 when time_hit is 1.
			this.alarm[0] = 85-GMLib.ceil(time_hit*2.8);
		break;
		case 1:
			mode = 2;
			// This sets the length of the exposed window: at level 2 with time_hit 0, mode 0
			// returns after 180 steps.
			this.alarm[2] = 200 - CrazdScripts.calc_level() * 10 - time_hit * 15;
		break;
		case 2:
			mode = 0;
			img = 0;
			can_hit = 0;
			count = 0;
			this.visible = true;
			this.alarm[1] = 240+time_hit*10;
			// Pushing alarm 3 out of reach stops any pending flicker.
			this.alarm[3] = Integer.MAX_VALUE;
		break;
		case 3:
			// flicker while hit
			count += 1;
			this.visible = !this.visible;
			can_hit = 3;
			// The flicker re-arms every 3 steps for 16 toggles, about 48 steps, then hands back to
			// mode 0 one step later through alarm 2.
			if( count < 16 ){ this.alarm[3] = 3; }
			
			if( count >= 16 ){ count = 0; this.visible = true; this.alarm[2] = 1;}
		break;
		default: super.alarmTriggered(num);
		}
	}
	
	
}
