/*
 * Falling spike that fades in over four steps, then drops ever faster up to maxv, with x held at
 * 568 or less. Touching the player, a low block, an Obj_upblock, a boss wall or an
 * Obj_thewhoa_block plays a quiet sound, sets die and fades the spike out over about ten steps
 * before it is destroyed; touching the player also deals 20 damage once.
 */
package owg.lgm.crazd.bosses.whoaboss;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_block;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_thewhoa_block;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.plaf.Sound;

public class Obj_whoa_spikes extends Entity implements Collider {
	protected Obj_whoa_spikes(final double x, final double y, final int depth, final boolean isPersistent, final boolean visible, final boolean affectedByGravity, final String sprite, final String name) {
		super(x, y, depth, isPersistent, visible, affectedByGravity, sprite, name);
	}
	public Obj_whoa_spikes(final double xPos, final double yPos){
		super(xPos,yPos, 0, false, true, false, "spr_fb1_fall_spikes",null);
	}
	Sound boink = Sound.get("snd_boink2");
	boolean die;
	int maxv;
	public void createEvent() {
		image_alpha=0;
		vspeed=0;
		die=false;
		image_single(GMLib.choose(0,1));
		// maxv ranges from 8 to 13, plus 1 with moad, plus level.
		maxv=GMLib.choose(8,9,10,11,12,13)+(CrazdGlobals.global.moad?1:0)+CrazdGlobals.global.level;
	}
	public void step() {
		if (image_alpha<1 && !die) image_alpha+=0.25;
		if (image_alpha>=1 && !die) {
			// The fall starts at 6, then gains 0.2 to 0.5 each step.
			if (vspeed==0) vspeed=6;
			else vspeed+=GMLib.random(0.3)+0.2;
		}
		if (die) {
			if (image_alpha>0) image_alpha-=0.1;
			else destroy();
		}
		if (x>568) x=568;
		if (vspeed>maxv) vspeed=maxv;
	}
	@Override
	public void handleCollisions() {
		for (Obj_cha player: getCollisions(Obj_cha.class)) {
			// The die check makes a player hit count only once; the blocking branches below also
			// stop the spike, but they run dest() on every pass while the overlap lasts.
			if (!die) {dest(); die=true; CrazdScripts.damage(20);}
			if (isDisposed()) return;
		}
		for (Obj_block block: getCollisions(Obj_block.class)) {
			// Only blocks lower on screen than y=240 stop the spike.
			if(block.y>480/2) {dest(); vspeed=0; die=true;}
			if (isDisposed()) return;
		}
		for (Obj_upblock u: getCollisions(Obj_upblock.class)) {
			dest(); vspeed=0; die=true;
			if (isDisposed()) return;
		}
		for (Obj_boss_wall wall: getCollisions(Obj_boss_wall.class)) {

			dest();
			vspeed=0;
			die=true;
			if (isDisposed()) return;
		}
		for (Obj_thewhoa_block b: getCollisions(Obj_thewhoa_block.class)) {

			dest();
			vspeed=0;
			die=true;
			if (isDisposed()) return;
		}
		super.handleCollisions();
	}

	protected void dest() {
		boink.volume(0.15f);
		boink.play();
	}

}
