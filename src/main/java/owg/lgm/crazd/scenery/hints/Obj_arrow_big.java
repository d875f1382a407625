/*
 * A hint arrow that is visible only while the global get_choco flag is set and down is not
 * pressed. While shown, it pulses through a four-phase cycle held in dir: fade in, wait 25 steps,
 * fade out, wait 25 steps. step() runs the fades and sets the alarms, and alarmTriggered() moves
 * to the next phase when each wait ends.
 */
package owg.lgm.crazd.scenery.hints;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_arrow_big extends Entity {

    public Obj_arrow_big(final double xx, final double yy) {
		super(xx, yy, 0, false, true, false, "spr_arrow_big", null);
	}
	
	protected Obj_arrow_big(double x, double y, int depth, boolean isPersist, boolean isMoveable, boolean solid,
			String spriteRsc, String maskRsc) {
		super(x, y, depth, isPersist, isMoveable, solid, spriteRsc, maskRsc);
	}
    
    
    //VAR
    int dir;
    
    
    /**
     * Create Event
     */
    @Override
    public void createEvent() {
		// Visibility comes from the globals and is checked again every step, so it follows them as
		// they change.
		if(CrazdGlobals.global.get_choco) visible = true; else visible = false;
	
		if(CrazdGlobals.global.down_pressed) visible = false;
	
		// The cycle starts at phase 1. image_alpha is not set here, so the first fade starts from
		// whatever value the base class gave it.
		dir = 1; //1 fade in, 2 wait, 3 fade out, 4 wait
    }
    
    
    /**
     * Step Event
     */
    @Override
    public void step() {
	
		if(dir == 1) {
			if(image_alpha < 1) image_alpha += 0.1;
			// This check is separate from the increment rather than an else, so the phase changes
			// on the same step that alpha reaches or passes 1.
			if(image_alpha >= 1) {
				dir = 2;
				alarm[0] = 25;
			}
		}
		
		// Phase 3 mirrors phase 1. Alpha falls by 0.1 each step, and alarm[1] then holds the arrow
		// hidden for 25 steps.
		if(dir == 3) {
			if(image_alpha > 0) image_alpha -= 0.1;
			if(image_alpha <= 0) {
				dir = 4;
				alarm[1] = 25;
			}
		}
	
		//Show Only While get_choco Is Set And Down Is Not Pressed
		if(CrazdGlobals.global.get_choco) visible = true; else visible = false;
	
		if(CrazdGlobals.global.down_pressed) visible = false;
    }
    
    
    /**
     * Alarm Event
     * @param alarmIndex
     */
    @Override
    public void alarmTriggered(final int alarmIndex) {
    	switch(alarmIndex) {
    	
		case 0:
			dir = 3;
			break;
	
		case 1:
			dir = 1;
			break;
	
		default:
			// Indices other than 0 and 1 are passed on to the base handler.
			super.alarmTriggered(alarmIndex);
			break;
    	}
    }
}
