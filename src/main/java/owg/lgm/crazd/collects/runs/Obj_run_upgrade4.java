/*
 * Pickup granting a one-time 0.45 increase to global run_max plus a heal_player call, recorded in
 * global run4. The lifecycle runs createEvent, which drops the copy if run4 is set; then
 * handleCollisions, which destroys it when an Obj_cha overlaps; then destroyEvent, which pays out
 * only while run4 is false. step and render handle the rotating shine display and share the rot
 * and rot2 fields.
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

public class Obj_run_upgrade4 extends Entity implements Collider {
    /**
     * Degrees; render uses it for the two innermost shine layers.
     */
    double rot;
    /**
     * Degrees; drives the two outermost shine layers at half the speed of rot.
     */
    double rot2;
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_run_up = Sprite.get("spr_run_up");
	
	public Obj_run_upgrade4(double x, double y) {
		super(x, y, 0, false, true, false, "spr_run_up", null);
	}
	
	protected Obj_run_upgrade4(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String objectName) {
		super(x, y, depth, persistent, visible, solid, spriteName, objectName);
	}
	
	@Override
	public void createEvent() {
        this.rot = 0.0;
        this.rot2 = 180.0;
        // Leaves no visible pickup once run4 is set, and destroyEvent's own check makes this
        // removal pay nothing.
        if (CrazdGlobals.global.run4) {
        	this.destroy();
        }        
	}
	
	@Override
	public void destroyEvent() {
        if (!CrazdGlobals.global.run4) {
            CrazdScripts.heal_player();
            // Adds 0.45, then flags run4 before the effects so the gain happens only once.
            CrazdGlobals.global.run_max += 0.45;
            CrazdGlobals.global.run4 = true;

            // Passes 15 to spark along with the run colour.
            CrazdScripts.spark(this.x, this.y, 15, CrazdConstants.c_run);
            GMLib.sound_play("snd_get_run");
        }
	}

	@Override
	public void step() {
        if (this.rot < 360) {
            this.rot += 6;
        } else {
            this.rot += -360 + 6;
        }
        // rot2 starts at 180 and gains 3 per step: 357, 360, then 360 - 360 + 3 = 3.
        if (this.rot2 < 360) {
            this.rot2 += 3;
        } else {
            this.rot2 += -360 + 3;
        }
	}
		
    @Override
    public void render() {
        GMLib.draw_sprite_ext(spr_shine, 3, this.x, this.y, 0.8, 0.8, -this.rot2, CrazdConstants.c_run, 0.6);
        GMLib.draw_sprite_ext(spr_shine, 2, this.x, this.y, 0.9, 0.9, this.rot2, CrazdConstants.c_run,  0.7);
        GMLib.draw_sprite_ext(spr_shine, 1, this.x, this.y, 1.0, 1.0, -this.rot, CrazdConstants.c_run, 0.8);
        GMLib.draw_sprite_ext(spr_shine, 0, this.x, this.y, 1.1, 1.1, this.rot, CrazdConstants.c_run, 0.9);
        
        // Icon goes on last so no shine covers it.
        GMLib.draw_sprite(this.spr_run_up, 0, this.x, this.y);
    }
    
	@Override
	public void handleCollisions() {
        for (Obj_cha cha : this.getCollisions(Obj_cha.class)) {
            this.destroy();
            // An early return avoids touching the superclass handler after disposal.
            if (this.isDisposed()) return;
        }
        super.handleCollisions();
	}

}
