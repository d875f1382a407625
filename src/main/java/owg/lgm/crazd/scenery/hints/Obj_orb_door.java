/*
 * A five-slot orb pedestal. Global orb state 1 means an orb is carried and 2 means it is placed.
 * When the player is inside a 96-pixel box around it and presses action, the lowest-index carried
 * orb is chosen and stored in inc, and it fades in over the following steps. When that orb is
 * fully opaque, its global state becomes 2. The can flag blocks further placement until then.
 * Obj_final_door reads inc and waits for it to return to -1. render() draws five copies, each
 * rotated 72 degrees from the last, and shows the action prompt when canAction() allows it.
 */
package owg.lgm.crazd.scenery.hints;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_orb_door extends Entity
	implements Actionable {

    public Obj_orb_door(double xx, double yy) {
		super(xx, yy, 1, false, true, false, "spr_orb_door", "spr_orb_door_mask");
	}

    protected Obj_orb_door(double x, double y, int depth, boolean isPersist, boolean isMoveable, boolean solid,
    		String spriteRsc, String maskRsc) {
    	super(x, y, depth, isPersist, isMoveable, solid, spriteRsc, maskRsc);
    }
    
    
    // VARS
    boolean col;
    boolean can;
    boolean[] draw = new boolean[5];
    double[] alph = new double[5];
    /**
     * Index of the orb that is fading in, or -1 when none is. It is public because Obj_final_door
     * reads it.
     */
    public int inc;
    
    // Extras
    Sprite spr_action = Sprite.get("spr_action");
    
    
    /**
     * Create Event
     */
    @Override
    public void createEvent() {
		col = false;
		can = true;
	
		for(int i=0; i<5; i++) {
		    // Orbs placed on an earlier visit are drawn fully opaque straight away.
		    if(CrazdGlobals.global.orb[i] == 2) {
				draw[i] = true;
				alph[i] = 1;
		    }
		    else
		    {
				draw[i] = false;
				alph[i] = 0;
		    }
		}
	
		inc = -1;
    }
    
    
    /**
     * Step Event
     */
    @Override
    public void step() {
		// Check Collision w/ player		
    	if(GMLib.instance_exists(Obj_cha.class)) {
		    // col changes only while a player exists; otherwise it keeps its last value.
		    if(collision_rectangle(x -48, y-48, x + 48, y + 48, Obj_cha.class, false, true) != null) col = true; else col = false;
    	}
    	if(CrazdScripts.s_action() && col && can) {
    		boolean red = false;
    		// Place the first carried orb
    		for(int i=0; i<5; i++) {
    			// The red flag limits each press to the first carried orb. For example, with orb =
    			// {2,1,0,1,0}, only index 1 is placed.
    			if(CrazdGlobals.global.orb[i] == 1 && red == false) {
    	    		GMLib.sound_play("snd_place_orb");
    			inc = i;
    	
    			draw[i] = true;
    			alph[i] = 0;
    			red = true;
    			}
    		}
    	
    		// can stays false until the fade finishes, so pressing again mid-fade does nothing.
    		if(red == true) can = false;
    	}
    	
    	
		// Make the Orb Fade In
    	if(inc == -1) return;
    	
    	// Alpha rises by 0.1 per step, about ten steps from 0.
    	if(alph[inc] < 1) alph[inc] += 0.1;

    	if(alph[inc] >= 1) {
		    // Setting the state to 2 turns a carried orb into a placed one, which both canAction()
		    // and the final door count.
		    CrazdGlobals.global.orb[inc] = 2;
		    alph[inc] = 1;
		    can = true;
		    inc = -1;
    	}
    }
    
    
    /**
     * Render Event
     */
    @Override
    public void render() {
    	// 360 / 5 = 72, so the slots are drawn at 0, 72, 144, 216 and 288 degrees.
    	double RING_OF_ORBS = 72;
    	double angle = 0;
		for(int i=0; i<5; i++) {
	
		    //Draw The Door And Any Placed Orb
		    GMLib.draw_sprite_ext(sprite, 1, x, y, 1, 1, angle, -1, 1);
		    // Frame 1 is the empty slot, and frame 0 is the orb overlay drawn on it at that slot's
		    // alpha.
		    if(draw[i] == true) GMLib.draw_sprite_ext(sprite, 0, x, y, 1, 1, angle, -1, alph[i]);
	
		    angle += RING_OF_ORBS;
		}
	
		//If We Can Interact With It
		if(canAction())
		    GMLib.draw_sprite(spr_action, 0, x, y - 68);
    }
    
    
    /**
     * Whether The Player Can Place An Orb Here
     */
    @Override
	public boolean canAction() {
    	boolean red = false;
    	int numorb = 0;
		for(int i = 0; i < 5; i++) {
			if (CrazdGlobals.global.orb[i] == 1) numorb++;
		}

		// The prompt needs three things: the player nearby, no fade in progress, and at least one
		// carried orb.
		if(!col || !can || numorb == 0) red = false; else red = true;
		return red;
    }
}
