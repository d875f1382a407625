/*
 * A solid door that stays until all five global orb slots hold the value 2, which Obj_orb_door
 * writes when an orb finishes fading in. If all five are already placed at creation, the door
 * destroys itself at once. Otherwise step() recounts the orbs each frame. It starts its exit once
 * all five are placed and the orb door's inc is -1, meaning no fade is still running. It then
 * grows, fades and animates, and it is destroyed when alpha reaches 0 or when the animation ends,
 * whichever comes first.
 */
package owg.lgm.crazd.scenery.hints;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_final_door extends Entity {

    public Obj_final_door(double xx, double yy) {
        super(xx, yy, 0, false, true,true, "spr_final_door", "spr_final_door_mask");
    }
    
    protected Obj_final_door(double x, double y, int depth, boolean isPersist, boolean isMoveable, boolean solid,
    		String spriteRsc, String maskRsc) {
    	super(x, y, depth, isPersist, isMoveable, solid, spriteRsc, maskRsc);
    }
    
    //VAR
    double scale;
    double alpha;

    
    /**
     * Create Event
     */
    @Override
    public void createEvent() {
		scale = 1;
		alpha = 1;
	
		//If You Have All 5 Orbs, Destroy Object
		int numorb = 0;
		for(int i=0; i<5; i++) {
		    if(CrazdGlobals.global.orb[i] == 2) numorb++;
		}
		if(numorb == 5) destroy();
	
	
		// The animation stays frozen until the exit effect sets a speed.
		image_speed = 0;
    }
    
    
    /**
     * Step Event
     */
    @Override
    public void step() {
		//If You Have All Orbs
		int numorb = 0;
		for(int i=0; i<5; i++) {
		    if(CrazdGlobals.global.orb[i] == 2) numorb++;
		}
	
		//Make Door Grow And Fade Out
		if(numorb == 5 && GMLib.instance(Obj_orb_door.class).inc == -1) {
		    // Scale is exactly 1 only on the first step of the effect, so the sound plays once.
		    if(scale == 1) GMLib.sound_play("snd_get_orb");
		    scale += 0.0125;
		
		    // At 0.0125 per step, alpha drops from 1 to 0 in about 80 steps, while scale grows
		    // toward 2.
		    alpha -= 0.0125;
		    if(alpha <= 0) destroy();
		
		    // Starting the animation means animationEnd can end the door before the fade does.
		    image_speed = 0.185;
		}
    }
    
    
    /**
     * Render Event
     */
    @Override
    public void render() {
		// Drawing is done here so that the scale and alpha fields are applied.
		GMLib.draw_sprite_ext(sprite, image_index, x, y, scale, scale, 0, -1, alpha);
    }
    
    
    /**
     * Animation End Event
     */
    @Override
    public void animationEnd() {
		destroy();
    }
}
