/*
 * Pickup that adds 0.35 to global run_max, heals via heal_player and sets global run3 the first
 * time it is destroyed. Contact with an Obj_cha in handleCollisions triggers that destroy;
 * createEvent destroys a copy at once if run3 is already true, and the guard in destroyEvent then
 * grants nothing. step turns two angles each frame, and render draws four coloured shine layers
 * rotated by them, with the icon sprite on top.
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

public class Obj_run_upgrade3 extends Entity implements Collider {
    double rot;
    double rot2;
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_run_up = Sprite.get("spr_run_up");
	
	/**
	 * Spawns at depth 0, visible, neither persistent nor solid, using spr_run_up.
	 */
	public Obj_run_upgrade3(double x, double y) {
		super(x, y, 0, false, true, false, "spr_run_up", null);
	}
	
	protected Obj_run_upgrade3(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String objectName) {
		super(x, y, depth, persistent, visible, solid, spriteName, objectName);
	}
	
	@Override
	public void createEvent() {
        this.rot = 0.0;
        this.rot2 = 180.0;
        // Collected earlier: remove this copy immediately instead of showing it.
        if (CrazdGlobals.global.run3) {
        	this.destroy();
        }        
	}
	
	@Override
	public void destroyEvent() {
        if (!CrazdGlobals.global.run3) {
            CrazdScripts.heal_player();
            // One-time gain of 0.35; run3 is set right after so repeated destroys cannot stack it.
            CrazdGlobals.global.run_max += 0.35;
            CrazdGlobals.global.run3 = true;

            // Passes 10 to spark, fewer than the 20 used by the first two pickups.
            CrazdScripts.spark(this.x, this.y, 10, CrazdConstants.c_run);
            GMLib.sound_play("snd_get_run");
        }	
	}

	@Override
	public void step() {
        if (this.rot < 360) {
            // rot climbs 6 per step while below 360; at exactly 360 the else branch brings it back
            // to 6.
            this.rot += 6;
        } else {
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
        // Outer shine layers use negative angles, inner ones positive, so neighbouring layers
        // counter-rotate.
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
            // Once disposed, stop looping and skip super.handleCollisions.
            if (this.isDisposed()) return;
        }
        super.handleCollisions();
	}

}
