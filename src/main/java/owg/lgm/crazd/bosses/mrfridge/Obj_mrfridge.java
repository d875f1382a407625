/*
 * A boss that drops into the arena, then alternates jumps toward the player with landings while a
 * door timer throws food. The mode field drives it: step picks sprite and colour from mode, alarms
 * 0 to 3 schedule jumps, recovery and bursts, and landings on blocks or walls count time down to a
 * longer rest. At zero life step switches once to mode 5 and lets the body fall off screen.
 */
package owg.lgm.crazd.bosses.mrfridge;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.bosses.Obj_boss_revisit;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_mrfridge extends Entity implements Collider{
	public Obj_mrfridge(double x, double y){
		super(x,y,0,false,true,false,"spr_fridge_mask",null);
	}
	protected Obj_mrfridge(double x, double y, int D, boolean p, boolean s, boolean a, String sp, String ma){
		super(x, y,D,p,s,a,sp,ma);
	}
	public int life;
	public int time_hit;
	double spd;
	double img;
	double ang;
	int ix;
	double hsp;
	int time;
	/**
	 * Mode values used here: 0 standing before a jump, 1 airborne jump, 2 hurt and blinking, 3
	 * opening drop, 4 long rest, 5 dying.
	 */
	public int mode;
	/**
	 * c is the current blend colour; each step it moves a tenth of the way toward wc.
	 */
	int c;
	int wc;
	
	int flsh;
	
	double target;
	
	Sprite bod;
	Sprite dor;
	
	Sprite s_s = Sprite.get("spr_fridge_stand");
	Sprite s_j = Sprite.get("spr_fridge_jump");
	Sprite s_l = Sprite.get("spr_fridge_land");
	Sprite s_h = Sprite.get("spr_fridge_hurt");
	
	Sprite d_0 = Sprite.get("spr_fridge_door_0");
	Sprite d_1 = Sprite.get("spr_fridge_door_1");
	
	@Override
	public void createEvent(){
		CrazdScripts.bossName();
		GMLib.sound_play("snd_boss_start");
		ang = 0;
		hsp = CrazdGlobals.global.run_max*0.75;
		int active = 1;
		ix = 1;
		flsh = 0;
		c = -1;
		wc = -1;
		
		boolean revisit = false;
		// A boss already beaten in vars[31] is removed at once unless vars[54] is positive and no
		// Obj_boss_revisit exists.
		if(CrazdGlobals.global.vars[54] > 0 && !GMLib.instance_exists(Obj_boss_revisit.class))
			revisit = true;
		
		
		if(CrazdGlobals.global.vars[31] == 1 && !revisit){
			destroy();
			active = 0;
		}
		
		if(active == 1){
			CrazdGlobals.global.trackSet = 34;
		}
		
		x = 320;
		y = -128;
		
		
		bod = s_l;
		
		img = 0;
		spd = 0;
		
		dor = d_0;
		
		mode = 3;
		
		target = this.x;
		
		life = CrazdScripts.calc_level();
		
		time_hit = 0;
		
		// time counts the landings left before the rest in mode 4; for example life 3, level 1 and
		// moad off give 8-3+1+0 = 6.
		time = 8-life+CrazdGlobals.global.level+(CrazdGlobals.global.moad ? 1:0);
		this.vspeed = 5;
		
		this.gravity_direction = 270;
		this.gravity = 0.45;
		
		alarm[2] = 100-time_hit*5;
	}
	
	
	@Override
	public void step(){
		
		if(life <= 0 && mode != 5){
			CrazdScripts.coinC(this, 25);
			CrazdScripts.heal_player();
			CrazdGlobals.global.vars[31] = 1;
			wc = -16776961;
			// Large alarm values push every pending action far out, so none fires while the body
			// falls away.
			alarm[0] = 100000;
			alarm[1] = 100000;
			alarm[2] = 100000;
			alarm[3] = 100000;
			mode = 5;
			CrazdScripts.hide_boss_wall();
			this.vspeed = 1;
			this.gravity = 0.35;
			life = 0;
			CrazdGlobals.global.trackSet = 39;
			GMLib.sound_play("snd_boss_kill");
		}
		if(mode == 5){
			if(this.y > 512+160)
				this.destroy();
			ang+=this.vspeed;
		}
		
		if(mode == 0){
			bod = s_s;
			spd = 0.375;
			wc = -1;
		}
		
		if(mode == 1){
			if(this.vspeed < 0)
				bod = s_j;
			else
				bod = s_l;
			spd = 0;
			img = 0;
			wc = -1;
		}
		if(mode == 2){
			img = 0;
			spd = 0;

			
			bod = s_h;
			
			wc = -1;
		}
		if(mode == 3){
			bod = s_l;
			spd = 0;
			img = 0;
			wc = -1;
		}
		if(mode == 4){
			spd = 0.125;
			bod = s_s;
			wc = -16776961;
		}
		
		
		img+=spd;
		
		if(c != wc)
			c = GMLib.merge_color(c, wc, 0.1);
		
		//MOVEMENT!
		//TARGET MOVEMENT!
		if(this.gravity != 0){
			// x moves toward target by hsp per step without overshooting: x 300, target 310 and
			// hsp 6 give 306, then 310.
			if(this.x != target){
				if(this.x<target){
					this.x = Math.min(this.x+hsp, target);
				}
				else{
					this.x = Math.max(this.x-hsp, target);
				}
			}
			
			this.vspeed = Math.min(this.vspeed, 8);
		}
		if(this.gravity != 0 && this.mode == 3){
			this.vspeed = Math.min(this.vspeed, 8);
		}
	}
	@Override
	public void render(){
		
		GMLib.draw_sprite_ext(bod, img, x, y, ix, 1, ang, c, 1);
		GMLib.draw_sprite_ext(dor, img, x, y, ix, 1, ang, c, 1);
	}
	
	@Override
	public void alarmTriggered(int id){
		switch(id){
			case 0:
				// Jump speed and gravity grow with time_hit; for values outside 0 to 3 they keep
				// their previous settings.
				if(this.time_hit == 0) this.hsp = CrazdGlobals.global.run_max*0.9;
				if(this.time_hit == 1) this.hsp = CrazdGlobals.global.run_max*0.95;
				if(this.time_hit == 2) this.hsp = CrazdGlobals.global.run_max;
				if(this.time_hit == 3) this.hsp = CrazdGlobals.global.run_max*1.05;
				this.vspeed = -8;
				
				this.mode = 1;
				
				Obj_cha cha = GMLib.instance(Obj_cha.class);
				
				//TARGET GENERATION
				if(Math.signum(cha.x - this.x) == 0.0)
					this.ix = 1;
				else
					this.ix = (int) Math.signum(cha.x - this.x);
				
				target = cha.x;
				
				// With one life and one landing left, the jump aims at x 160 instead of the
				// player.
				if(this.life == 1 && this.time == 1){
					target = 160;
				}
				
				if(this.time_hit == 0) this.gravity = 0.25;
				if(this.time_hit == 1) this.gravity = 0.27;
				if(this.time_hit == 2) this.gravity = 0.29;
				if(this.time_hit == 3) this.gravity = 0.31;
				
				
				break;
			case 1:
				this.alarm[0] = 8000000;
				// While hurt, it toggles visibility every 3 steps for 15 toggles, then returns to
				// standing and sets a new jump delay.
				if(this.mode == 2 && this.flsh < 15){
					this.flsh++;
					this.visible = !this.visible;
					alarm[1] = 3;
					return;
				}
				else{
					this.flsh = 0;
					this.visible = true;
				}
				this.mode = 0;
	
				time = 8-life+CrazdGlobals.global.level+(CrazdGlobals.global.moad ? 1:0);
				
				//WAIT
				this.alarm[0] = (45-time_hit*5);
				break;
			case 2:
				
				if(this.mode == 1 || this.mode == 0){
					GMLib.sound_play("snd_shoot5");
					dor = d_1;
					// The door bursts only while standing or jumping, and alarm 3 closes it 20
					// steps later.
					CrazdScripts.fridge_burst(this, time_hit+4+CrazdGlobals.global.level + (CrazdGlobals.global.moad ? 2:0));
					alarm[3] = 20;
				}
				
				this.alarm[2] = 120-time_hit*5;
				break;
			case 3:
				dor = d_0;
				break;
			default:
				super.alarmTriggered(id);
		}
	}
	@Override
	public void handleCollisions(){
		//BORDER COLLISION
		Obj_cha cha = GMLib.instance(Obj_cha.class);
		for(Obj_block bl : this.getCollisions(Obj_block.class)){
			// Landing on a block during a jump faces the player, snaps to y 368, stops falling and
			// uses up one of time; with time_hit 0 the next jump waits 45 steps, or 185 in mode 4
			// once time runs out.
			if(bl.y > y && mode == 1){
				GMLib.sound_play("snd_crash");
					if(Math.signum(cha.x - this.x) == 0.0)
						ix = 1;
					else
						ix = (int) Math.signum(cha.x - this.x);
					mode = 0;
					time--;
					if(time > 0)
					alarm[0] = (45-time_hit*5);
				else{
					alarm[0] = (185-time_hit*8);
					mode = 4;
					wc = -16776961;
				}
					this.vspeed = 0;
					this.gravity = 0;
					this.y = 368;
			}
			
			if(this.isDisposed())
				return;
		}
		
		for(Obj_boss_wall wl : this.getCollisions(Obj_boss_wall.class)){
			// Boss walls also end the opening drop in mode 3, with the same landing handling as
			// blocks.
			if(mode == 3 || mode == 1){
				GMLib.sound_play("snd_crash");
					if(Math.signum(cha.x - this.x) == 0.0)
						ix = 1;
					else
						ix = (int) Math.signum(cha.x - this.x);
					mode = 0;
					time--;
					if(time > 0)
					alarm[0] = (45-time_hit*5);
				else{
					alarm[0] = (185-time_hit*8);
					mode = 4;
					wc = -16776961;
				}
					this.vspeed = 0;
					this.gravity = 0;
					this.y = 368;
			}
			
			if(this.isDisposed())
				return;
		}
		super.handleCollisions();
	}
}
