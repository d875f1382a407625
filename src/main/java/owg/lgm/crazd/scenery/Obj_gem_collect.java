/*
 * A collectible gem placed under ten room IDs, each tied to its own CrazdGlobals.global.vars slot
 * from 70 to 79. createEvent picks the slot and removes the gem if it was already taken, if
 * vars[54] is 0 or if vars[69] is not 2. step re-runs subtleCrazify at random intervals, and alarm
 * 3 flips a shimmer overlay that render draws over the gem. Touching the character collects the
 * gem.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@SuppressWarnings("unchecked")
@CCHandled({"rm_15_17#1","rm_23_16#1","rm_28_16#1","rm_30_19#1","rm_21_17#1","rm_22_18#1","rm_25_25#3","rm_40_20#1","rm_21_18#1","rm_28_23#1",})
public class Obj_gem_collect extends Entity implements Collider{
	int tick;
	double interval;
	Sprite spr_rock_shimmer = Sprite.get("spr_rock_shimmer");
	int shimmerFrame;
	// Index into vars for this gem; an instance whose ID matches none of the listed ones keeps 0
	// and uses vars[0].
	int mynum;
	
	public Obj_gem_collect(
			double x,
			double y
			) {
		super(x, y, 1, false, true, false, "spr_jewel_ting", null);
	}
	protected Obj_gem_collect(
			double x,
			double y,
			int depth,
			boolean visible,
			boolean active,
			boolean persistent,
			String sprite,
			String mask
			) {
		super(x, y, depth, visible, active, persistent, sprite, mask);
	}

	@Override
	public void createEvent() {
		if(hasCCId("rm_15_17#1")){mynum = 70;}
		else if(hasCCId("rm_23_16#1")){mynum = 71;}
		else if(hasCCId("rm_28_16#1")){mynum = 72;}
		else if(hasCCId("rm_30_19#1")){mynum = 73;}
		else if(hasCCId("rm_21_17#1")){mynum = 74;}
		else if(hasCCId("rm_22_18#1")){mynum = 75;}
		else if(hasCCId("rm_25_25#3")){mynum = 76;}
		else if(hasCCId("rm_40_20#1")){mynum = 77;}
		else if(hasCCId("rm_21_18#1")){mynum = 78;}
		else if(hasCCId("rm_28_23#1")){mynum = 79;}
		
		if(CrazdGlobals.global.vars[mynum] == 1 || CrazdGlobals.global.vars[54]==0 || CrazdGlobals.global.vars[69] != 2){
			this.destroy();
		}
		
		tick = 0;
		interval = GMLib.random(8D);
		shimmerFrame = 0;
		alarm[3] =30;
	}

	@Override
	public void step() {
		// tick counts steps against a random real bound: with interval 3.4, the crazify call runs
		// on the fourth step after a reset, and a fresh bound is drawn each time.
		tick++;
		if(tick > interval){
			tick = 0;
			interval = GMLib.random(8D);
			
			CrazdScripts.subtleCrazify(this);
		}
		
		// Reset after any crazify call so the gem ends every step at scale 1.
		image_xscale = 1;
		image_yscale = 1;
	}

	@Override
	public void render() {
		CrazdScripts.draw_self(this);

		  GMLib.draw_sprite(spr_rock_shimmer, shimmerFrame, x, y);
		
	}

	@Override
	public void handleCollisions() {
		for(Obj_cha cha : getCollisions(Obj_cha.class)) {
			
			 GMLib.sound_play("snd_get_orb");
			 CrazdScripts.spark(x,y,25,image_blend);
			 // Writing 1 makes createEvent destroy the gem on any later creation, so it can be
			 // collected only once.
			 CrazdGlobals.global.vars[mynum] = 1;
			 this.destroy();
			
			// Stops the loop and skips super.handleCollisions once destroy has disposed the
			// entity, so several overlapping characters don't collect it twice.
			if(this.isDisposed())
				return;
		}
		
		super.handleCollisions();
	}

	@Override
	public void alarmTriggered(int n) {
		switch(n){
		
		default:super.alarmTriggered(n);break;
		case 3:
			// toggle the shimmer frame based on its value before this alarm
			int frame = shimmerFrame;
			if(frame == 1) shimmerFrame = 0;
			if(frame == 0) shimmerFrame = 1;
				
		// Re-arming with 30 keeps the shimmer flipping between frames 0 and 1 each time alarm 3
		// fires; any other value would be left unchanged.
		alarm[3] = 30;
		break;
		}
		
	}


}
