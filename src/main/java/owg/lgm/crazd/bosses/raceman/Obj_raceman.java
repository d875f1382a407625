/*
 * A racing character that tracks its own stage in stg_x and stg_y and is visible only when that
 * matches the global stage. Talking to it at the start or finish screen launches a raceman
 * timeline on a new Obj_test, chosen by the global race_man. While run is set, step eases hspeed
 * toward a target speed and intersectBoundary carries it between stages. The race end and start
 * markers advance or reset race_man.
 */
package owg.lgm.crazd.bosses.raceman;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.character.Obj_test;
import owg.lgm.crazd.collisions.Obj_race_end;
import owg.lgm.crazd.collisions.Obj_race_start;
import owg.lgm.crazd.scenery.Obj_speed_up;
import owg.lgm.crazd.timelines.raceman.Tml_raceman1;
import owg.lgm.crazd.timelines.raceman.Tml_raceman2;
import owg.lgm.crazd.timelines.raceman.Tml_raceman3;

public class Obj_raceman extends Entity implements Collider, Actionable{
	public Obj_raceman(double x, double y){
		super(x,y,0,true,true,false,"spr_raceman_talk",null);
	}
	protected Obj_raceman(double x, double y, int D, boolean p, boolean s, boolean a, String sp, String ma){
		super(x, y,D,p,s,a,sp,ma);
	}
	
	public int stg_x;
	public int stg_y;
	
	public boolean col;
	/**
	 * can gates talking: it must be true both for the action prompt and for starting a timeline.
	 */
	public boolean can;
	public boolean run;
	public boolean set;
	
	double spdp;
	public boolean set2;
	
	Sprite spr_action = Sprite.get("spr_action");
	
	public Obj_test a;
	
	@Override
	public void createEvent(){
		this.image_speed = 0;
		
		set = false;
		
		this.stg_x = 22;
		this.stg_y = 21;
		
		this.col = false;
		
		this.can = true;
		
		run = false;
		
		// race_man 4 is set when the racer leaves to the left during race_man 3; a racer created
		// in that state is removed at once.
		if(CrazdGlobals.global.race_man == 4){
			destroy();
		}
		
		this.spdp = CrazdGlobals.global.level/10.0;
		set2 = false;
		
		a = null;
	}
	
	@Override
	public void step(){
		
		// A speed-up pad within 32 px sideways and less than 28 px below adds 0.35 speed for 35
		// steps. set2 blocks a second trigger until alarm 6 clears it, and the check runs only
		// while spdp is 0.
		if(GMLib.instance_exists(Obj_speed_up.class) && this.spdp == 0){
			Obj_speed_up up = instance_nearest(x,y,Obj_speed_up.class);
			
			if(up.x < x+32 && up.x > x-32 && up.y > y && y > up.y-28 && !set2){
				set2 = true;
				
				this.spdp+=0.35;
				
				alarm[6] = 35;
			}
			
		}
		
		
		if(CrazdGlobals.global.stage_x != this.stg_x || CrazdGlobals.global.stage_y != this.stg_y){
			this.visible = false;
		}
		
		if(CrazdGlobals.global.stage_x == this.stg_x && CrazdGlobals.global.stage_y == this.stg_y){
			this.visible = true;
		}
		
		
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		
		if(cha != null){
			
			Obj_cha c = this.collision_rectangle(x-16,y-24,x+16,y+24,Obj_cha.class, false, true);
			
			if(c != null)
				col = true;
			else
				col = false;
		}
		
		
		// There are two talk points: stage 22,21 with race_man 0 starts Tml_raceman1, and stage
		// 30,21 with race_man 2 starts Tml_raceman2.
		if(col && CrazdScripts.s_action() && can && stg_x == 22 && stg_y == 21 && CrazdGlobals.global.race_man == 0){
			can = false;
			a = GMLib.instance_create(0,0,Obj_test.class);
			a.timeline = new Tml_raceman1(a);
		}
		
		if(col && CrazdScripts.s_action() && can && stg_x == 30 && stg_y == 21 && CrazdGlobals.global.race_man == 2){
			can = false;
			a = GMLib.instance_create(0,0,Obj_test.class);
			a.timeline = new Tml_raceman2(a);
		}
		
		
		
		if(col && this.stg_x == 22 && this.stg_y == 21 && this.hspeed == 0){
			if(cha.x > x)this.image_xscale = 1;
			if(cha.x < x)this.image_xscale = -1;
		}
		
		if(col && this.stg_x == 30 && this.stg_y == 21 && this.hspeed == 0){
			if(cha.x > x)this.image_xscale = 1;
			if(cha.x < x)this.image_xscale = -1;
		}
		
		if(run){
			
			if(this.hspeed > 0){
				// The target speed is run_max+0.5+spdp before stg_x 26 and run_max-0.5+spdp after
				// it, and hspeed moves toward it by 0.25 per step; with run_max 4 and spdp 0 that
				// is 4.5 early and 3.5 later.
				if(stg_x < 26){
					if(this.hspeed < CrazdGlobals.global.run_max+0.5+spdp)this.hspeed+=0.25;
					if(this.hspeed > CrazdGlobals.global.run_max+0.5+spdp)this.hspeed-=0.25;
				}
				if(stg_x > 25){
					if(this.hspeed < CrazdGlobals.global.run_max-0.5+spdp)this.hspeed+=0.25;
					if(this.hspeed > CrazdGlobals.global.run_max-0.5+spdp)this.hspeed-=0.25;
				}
			}
			else{
				
				if(this.hspeed < -CrazdGlobals.global.run_max-0.5-spdp)this.hspeed+=0.25;
				if(this.hspeed > -CrazdGlobals.global.run_max-0.5-spdp)this.hspeed-=0.25;
			}
			
			
			double absHspeed = this.hspeed;
			if(absHspeed < 0)absHspeed*=-1;
			
			if(this.hspeed != 0)
				this.image_speed = absHspeed*0.05;
			else
				this.image_speed = 0;
		}
		
		if(this.hspeed < 0)this.image_xscale = -1;
		if(this.hspeed > 0)this.image_xscale = 1;
		
	}
	
	@Override
	public void render(){
		GMLib.draw_sprite_ext(sprite, image_index, x, y, image_xscale, image_yscale, image_angle, image_blend, image_alpha);
		
		if(col && can)
			GMLib.draw_sprite(spr_action,0,x,y-38);
	}
	
	@Override
	public void intersectBoundary(){
		// Crossing a screen edge wraps the position and shifts the stage coordinate, so the racer
		// keeps moving through stages the player may not be on.
		if(x > 640){
			this.stg_x++;
			this.x = 0;
		}
		
		if(x < 0){
			
			// Leaving to the left during race_man 3 heals the player and removes the racer with
			// race_man 4.
			if(CrazdGlobals.global.race_man == 3){
				CrazdScripts.heal_player();
				CrazdGlobals.global.race_man = 4;
				destroy();
			}
			
			
			
			this.stg_x--;
			this.x = 640;
		}
		
		if(y > 480){
			this.stg_y++;
			this.y = 0;
		}
		
		if(y < 0){
			this.stg_y--;
			this.y = 480;
		}
	}
	
	@Override
	public void alarmTriggered(int id){
		switch(id){
			case 6:
				// Ends the speed-up bonus by recomputing spdp from level and allowing another pad.
				this.spdp = CrazdGlobals.global.level/10;
				set2 = false;
				break;
			default:
				super.alarmTriggered(id);
		}
	}
	
	@Override
	public boolean canAction(){
		if(this.col && this.can){
			return true;
		}
		
		return false;
	}
	
	@Override
	public void handleCollisions(){
		
		for(Obj_race_end end : this.getCollisions(Obj_race_end.class)){
			// The finish counts only on stage 30 while moving right. With race_man 1 it becomes 2
			// and the racer stops to talk; with race_man 3 it stops, heals the player and plays
			// Tml_raceman3.
			if(this.stg_x == 30 && hspeed > 0){
				this.set = true;
				
				
				if(CrazdGlobals.global.race_man == 1){
					CrazdGlobals.global.race_man = 2;
					this.hspeed = 0;
					this.can = true;
					this.run = false;
					this.sprite = Sprite.get("spr_raceman_talk");
					this.image_speed = 0.0;
					this.image_index = 0.0;
				}
				
				if(CrazdGlobals.global.race_man == 3){
					this.hspeed = 0;
					this.can = false;
					this.run = false;
					
					CrazdScripts.heal_player();
					
					this.sprite = Sprite.get("spr_raceman_talk");
					
					a = GMLib.instance_create(0,0,Obj_test.class);
					a.timeline = new Tml_raceman3(a);
					this.image_speed = 0.0;
					this.image_index = 0.0;
				}
				
				
			}
			
			
			if(this.isDisposed())
				return;
			
		}
		
		for(Obj_race_start start : this.getCollisions(Obj_race_start.class)){
			// Returning left to the start marker on stage 22 after a talk resets race_man to 0 and
			// makes the racer talkable again.
			if(this.stg_x == 22 && can == false && hspeed < 0){
				CrazdGlobals.global.race_man = 0;
				hspeed = 0;
				col = false;
				can = true;
				run = false;
				set = false;
				
				this.sprite = Sprite.get("spr_raceman_talk");
				
				this.image_speed = 0.0;
				this.image_index = 0.0;
			}
			
			if(this.isDisposed())
				return;
			
		}
		super.handleCollisions();
	}
}
