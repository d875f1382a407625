/*
 * Collectible that, once an Obj_cha touches it, calls heal_player, adds 1 to global run_max and
 * sets global run1 so later copies remove themselves. createEvent discards an already-collected
 * copy, handleCollisions destroys it on contact, and destroyEvent pays out only while run1 is
 * false and an Obj_crazy instance exists. step advances two angles that render uses to spin tinted
 * shine layers behind the icon.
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
import owg.lgm.crazd.hud.Obj_crazy;

public class Obj_run_upgrade1 extends Entity implements Collider {
	
    double rot;
    double rot2;
    Sprite spr_shine = Sprite.get("spr_shine");
    Sprite spr_run_up = Sprite.get("spr_run_up");
	
	/**
	 * Default placement: depth 0, not persistent, visible, not solid, sprite spr_run_up, no object
	 * name.
	 */
	public Obj_run_upgrade1(double x, double y) {
		super(x, y, 0, false, true, false, "spr_run_up", null);
	}
	
	protected Obj_run_upgrade1(double x, double y, int depth, boolean persistent, boolean visible, boolean solid,
			String spriteName, String objectName) {
		super(x, y, depth, persistent, visible, solid, spriteName, objectName);
	}
	@Override
	public void createEvent() {
        this.rot = 0.0;
        this.rot2 = 180.0;
        // Already collected, so the copy removes itself at once; the run1 check in destroyEvent
        // keeps the reward from being granted twice.
        if (CrazdGlobals.global.run1) {
        	this.destroy();
        }        
    } 
	
	@Override
    public void destroyEvent() {
        // Without an Obj_crazy instance the pickup still goes away but run1 stays false, so a
        // later copy can still pay out.
        if (!CrazdGlobals.global.run1 && GMLib.instance_exists(Obj_crazy.class)) {
            CrazdScripts.heal_player();
                CrazdGlobals.global.run_max += 1;
                CrazdGlobals.global.run1 = true;

                CrazdScripts.spark(this.x, this.y, 20, CrazdConstants.c_run);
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
        if (this.rot2 < 360) {
            this.rot2 += 3;
        } else {
            this.rot2 += -360 + 3;
        }
	}
		
    @Override
    public void render() {
        // Shine frames 3 to 0 go from smallest and faintest (0.8, alpha 0.6) to largest and most
        // opaque (1.1, 0.9), spinning in alternating directions, each drawn over the last.
        GMLib.draw_sprite_ext(spr_shine, 3, this.x, this.y, 0.8, 0.8, -this.rot2, CrazdConstants.c_run, 0.6);
        GMLib.draw_sprite_ext(spr_shine, 2, this.x, this.y, 0.9, 0.9, this.rot2, CrazdConstants.c_run,  0.7);
        GMLib.draw_sprite_ext(spr_shine, 1, this.x, this.y, 1.0, 1.0, -this.rot, CrazdConstants.c_run, 0.8);
        GMLib.draw_sprite_ext(spr_shine, 0, this.x, this.y, 1.1, 1.1, this.rot, CrazdConstants.c_run, 0.9);
        
        // Drawn after the shines so the icon sits on top.
        GMLib.draw_sprite(this.spr_run_up, 0, this.x, this.y);
    }
    
	@Override
	public void handleCollisions() {
        for (Obj_cha cha : this.getCollisions(Obj_cha.class)) {
            this.destroy();
            // Leaves once destroyed, skipping further contacts and super.handleCollisions for a
            // disposed entity.
            if (this.isDisposed()) return;
        }
        super.handleCollisions();
		
	}

}
