/*
 * One-time pickup: on its first destruction it heals via heal_player, adds 0.35 to global run_max
 * and marks global run6, matching the gain of the third pickup. An Obj_cha overlap in
 * handleCollisions causes that destruction, while createEvent removes a copy straight away when
 * run6 already holds. step and render share rot and rot2 to spin four tinted shine layers, with
 * the spr_run_up icon drawn over them.
 */
package owg.lgm.crazd.collects.runs;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_run_upgrade6 extends Entity implements Collider {
    double rot;
    double rot2;
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_run_up = Sprite.get("spr_run_up");
	
	/**
	 * Uses depth 0, visible, not solid, not persistent, and the spr_run_up sprite.
	 */
	public Obj_run_upgrade6(double x, double y) {
		super(x, y, 0, false, true, false, "spr_run_up", null);
	}
	
	/**
	 * Full-control constructor for subclasses, forwarding each argument to Entity.
	 */
	protected Obj_run_upgrade6(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String objectName) {
		super(x, y, depth, persistent, visible, solid, spriteName, objectName);
	}
	
	@Override
	public void createEvent() {
        this.rot = 0.0;
        this.rot2 = 180.0;
        // Already taken, so self-destruct; the reward guard in destroyEvent keeps this silent.
        if (CrazdGlobals.global.run6) {
        	this.destroy();
        }        
	}
	
	@Override
	public void destroyEvent() {
        // Only the first destruction while run6 is false changes global state.
        if (!CrazdGlobals.global.run6) {
            CrazdScripts.heal_player();
            CrazdGlobals.global.run_max += 0.35;
            CrazdGlobals.global.run6 = true;

            // Spark count of 15, same as the fourth pickup.
            CrazdScripts.spark(this.x, this.y, 15, CrazdConstants.c_run);
            GMLib.sound_play("snd_get_run");
        }	
	}

	@Override
	public void step() {
        if (this.rot < 360) {
            this.rot += 6;
        } else {
            // Subtracting 360 while adding 6 keeps rot small instead of growing without bound.
            this.rot += -360 + 6;
        }
        if (this.rot2 < 360) {
            this.rot2 += 3;
        } else {
            this.rot2 += -360 + 3;
        }
	}
		
    @Override
    public void render() {
        // Frames 3 and 2 follow rot2, frames 1 and 0 follow rot, each pair in opposite directions.
        GMLib.draw_sprite_ext(spr_shine, 3, this.x, this.y, 0.8, 0.8, -this.rot2, CrazdConstants.c_run, 0.6);
        GMLib.draw_sprite_ext(spr_shine, 2, this.x, this.y, 0.9, 0.9, this.rot2, CrazdConstants.c_run,  0.7);
        GMLib.draw_sprite_ext(spr_shine, 1, this.x, this.y, 1.0, 1.0, -this.rot, CrazdConstants.c_run, 0.8);
        GMLib.draw_sprite_ext(spr_shine, 0, this.x, this.y, 1.1, 1.1, this.rot, CrazdConstants.c_run, 0.9);
        
        GMLib.draw_sprite(this.spr_run_up, 0, this.x, this.y);
    }
    
	@Override
	public void handleCollisions() {
        for (Obj_cha cha : this.getCollisions(Obj_cha.class)) {
            this.destroy();
            // Stop once disposed so nothing further runs on a removed entity.
            if (this.isDisposed()) return;
        }
        super.handleCollisions();
	}

}
