/*
 * A boss that falls, lands, and bounces back up over and over. Each landing spawns spikes and
 * shakes the screen. After enough landings it opens a window in which it can be hit. Landing in
 * step() arms alarm 1. Alarm 1 either launches the boss upward again or, once rcount reaches its
 * limit, sets can_hit and arms alarm 2. Alarm 2 closes the window and re-arms alarm 1. When alarm
 * 0 is set, it flickers the boss fifteen times before resuming the cycle. The foreground is dimmed
 * while the boss exists, and life at zero or below ends the fight.
 */
package owg.lgm.crazd.bosses.whoaboss;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.hud.Obj_foreground;

public class Obj_whoaboss extends Entity implements Collider {

	public int can_hit,life,time_hit;
	public final boolean[] used_x=new boolean[760];
	
	public Obj_whoaboss(double posX, double posY) {
		this(posX,posY,0,false,true,false,"spr_whoa_boss",null);
	}
	
	protected Obj_whoaboss(double posX, double posY, int depth, boolean persistent, boolean solid, boolean visible, String sprName, String objName) {
		super(posX, posY, depth, persistent, solid, visible, sprName, objName);
	}

	int count,img,wanc,ransel;
	boolean has;
	int rcount;
	
	@Override
	public void createEvent() {
		GMLib.sound_play("snd_boss_start");
		CrazdGlobals.global.trackSet=17;
		if (CrazdGlobals.global.vars[54]==0) CrazdGlobals.global.boss_whoa=1;
		CrazdScripts.bossName();
		image_alpha=0.0;
		life=4;
		time_hit=0;
		image_blend=-1;
		wanc=-1;
		can_hit=0;img=0;
		vspeed=4;
		rcount=0;has=false;count=0;
		// ransel picks which landing count (rcount value) also releases rocks.
		ransel=GMLib.choose(1, 3, 7, 8, 5);
		
		final Obj_foreground foreground=GMLib.instance(Obj_foreground.class);
		foreground.image_alpha=0.75;
		// Restores the foreground's full opacity when this boss is disposed, undoing the 0.75 set
		// just above.
		addDisposeTask(()->{
			foreground.image_alpha=1.0;
		});
	}

	@Override
	public void step() {
		if (image_alpha<1.0) image_alpha+=0.2;
		// While rising, a random extra of up to 0.4 is subtracted, so upward speed grows before
		// the 0.8 gravity below is added.
		if (vspeed<0) vspeed-=GMLib.choose(0.0, 0.1, 0.2, 0.3, 0.4);
		if (vspeed<8 && place_free(x,y+vspeed)) vspeed+=0.8;
		if (!place_free(x,y+1)) {
			// has limits the landing effects to once per touchdown; alarm 1 clears it on the next
			// launch.
			if (!has) {
				// The rock count equals time_hit, so no rocks appear while time_hit is 0.
				if (rcount==ransel) for(int i=0;i<time_hit;i++) {
					GMLib.instance_create(x, y, Obj_wb_rock.class);
				}
				has=true;
				CrazdScripts.o_spike(this, GMLib.floor(rcount+8+CrazdGlobals.global.level+(CrazdGlobals.global.moad ? 1 : 0)+
					time_hit));
				GMLib.sound_play("snd_crash");
				CrazdScripts.shake(10);
				rcount++;
				// The pause on the ground shortens as time_hit and level grow; for example,
				// time_hit 1 and level 2 give 60-24=36 steps.
				alarm[1]=60-((time_hit+CrazdGlobals.global.level)*8);
			}
			vspeed=0;
		}
		// The boss tints red during the hit window (can_hit 1 or 2) and eases back otherwise, at
		// 10% per step.
		if (can_hit==1 || can_hit==2) wanc=0xFF0000FF; else wanc=-1;
		if (image_blend!=wanc) image_blend=GMLib.merge_color(image_blend,wanc, 0.1);	
		if (vspeed==0 && (img!=3 && img!=4)) img=0;
		if (vspeed<0) img=1;
		if (vspeed>0) img=2;
		if (can_hit==1) img=3;
		if (can_hit==2) img=4;
		image_single(img);
		if (life<=0) {
			GMLib.instance_create(x, y, Obj_wb_die.class);
			CrazdGlobals.global.trackSet=7;
			destroy();
		}
	}

	@Override
	public void alarmTriggered(final int num) {
		switch(num) {
		case 0:
			img=4;
			count++;
			boolean dep=false;
			if (visible) {
				dep=true;
				visible=false;
			}
			if (!visible && !dep) visible=true;
			if (count<15) alarm[0]=3; else {
				ransel=GMLib.choose(1, 3, 7, 8, 5);
				img=0;can_hit=0;visible=true;
				alarm[1]=15;
			}
			break;
		case 1:
			// Number of landings before the boss becomes hittable; for example, time_hit 1, level
			// 2 and moad on give 8.
			int alimt=(time_hit+CrazdGlobals.global.level+(CrazdGlobals.global.moad ? 1 : 0)+4);
			// The one-pixel lift makes y+1 free, so the landing check in step() does not fire
			// again at once.
			if (rcount<alimt) {y--;vspeed=-12;has=false;}
			if (rcount>=alimt) {rcount=0;
				can_hit=1;
				// The hit window shrinks with alimt; for example, alimt 8 gives 150-40=110 steps.
				alarm[2]=150-(alimt*5);
			}
			break;
		case 2:
			can_hit=0;
			ransel=GMLib.choose(1, 3, 7, 8, 5);
			alarm[1]=35;
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}

	@Override
	public void handleCollisions() {
		for(Obj_upblock block:getCollisions(Obj_upblock.class)) {
			CrazdScripts.collision(this);
			if (isDisposed()) return;
		}
		super.handleCollisions();	
	}

}
