/*
 * Homing spark fired at the player. It launches toward the player, brakes halfway through its set
 * time, then turns back and homes on the boss. It fades out when it reaches the boss or when the
 * boss is gone, and the boss's death sets kill directly so each spark fades.
 */
package owg.lgm.crazd.bosses.secretary;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_secretary_spark extends Entity implements Collider {

	int larm;
	int speedCap;
	public boolean kind;
	public boolean kill;
	public Obj_secretary_spark(double x, double y) {
		super(x, y, -3, false, true, false, "spr_secretary_sparks", null);
	}

	protected Obj_secretary_spark(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
		super(x, y, depth, solid, visible, persistent, spriteName, maskName);
	}

	@Override
	public void createEvent() {
		// Skipping the sound while it already plays keeps a burst of sparks from stacking the same
		// shot sound.
		if( !GMLib.sound_isplaying("snd_shoot1")){ GMLib.sound_play("snd_shoot1");}
		image_index = GMLib.floor(GMLib.random(31));
		image_speed = GMLib.choose(0.5,0.6,0.7,0.75);
		image_blend = CrazdConstants.c_gold;
		Obj_cha c = GMLib.instance( Obj_cha.class );
		setDirSp(GMLib.point_direction(x,y,c.x,c.y),5);
		speedCap = 8;
		// The return comes after 50 steps, or 54 when the boss's time_hit is 1 (ceil of 3.875 plus
		// 50); the brake alarm fires at half that, 25 or 27.
		larm = GMLib.ceil(GMLib.instance( Obj_secretary2.class ).time_hit*3.875)+50;
		this.alarm[0] = larm;
		this.alarm[1] = larm/2; 
		kind = false;
		kill = false;
		
	}
	

	@Override
	public void step() {
		if( !kind ){
		} else{
			Obj_secretary2 parent = GMLib.instance( Obj_secretary2.class );
			// While homing, the spark re-aims at the boss every step.
			if( parent != null){ setDirection(GMLib.point_direction(x,y,parent.x,parent.y));} else{ kill = true;}
		}
		double spd = getSpeed();
		// Speed eases toward speedCap by 0.125 per step instead of jumping, so the brake and the
		// return both ramp.
		if( spd < speedCap ){ spd = accelerate(0.125);}
		if( spd > speedCap ){ spd = accelerate(-0.125);}
		if( kill ){
			if( image_alpha > 0 ){ image_alpha -= 0.2;} else{ this.destroy();}
		}
	}

	@Override
	public void alarmTriggered(int num) {
		switch(num){
			case 0:
				Obj_secretary2 parent = GMLib.instance( Obj_secretary2.class );
				if( parent != null){ setDirection(GMLib.point_direction(x,y,parent.x,parent.y));} else{ kill = true;}
				speedCap = 8;
				kind = true;
			break;
			case 1:
			speedCap = 0; 
			break;
			default: super.alarmTriggered(num);
		}
		
	}
	@Override
	public void handleCollisions() {
		// Touching the player deals 25 or 30 damage, on either leg of the flight.
		for(Obj_cha j : getCollisions(Obj_cha.class)){ CrazdScripts.damage(GMLib.choose(5,10)+20); if( isDisposed() ) return; }
		// Only a returning spark dies on touching the boss; one on its way out passes through.
		for(Obj_secretary2 sec : getCollisions(Obj_secretary2.class)){ if( this.kind ){ kill = true;} if( isDisposed() ) return; }
		super.handleCollisions();
	}

	
	
}
