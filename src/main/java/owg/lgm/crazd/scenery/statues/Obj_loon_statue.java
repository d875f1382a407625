/*
 * A statue that rises 48 pixels above its start once z_press5 is set. If the flag is already set
 * at creation, it appears at the raised spot at once. If the flag is set later, it climbs one
 * pixel per step. start records the flag's value at creation.
 */
package owg.lgm.crazd.scenery.statues;

import owg.lgm.Entity;
import owg.lgm.crazd.accessories.CrazdGlobals;

public class Obj_loon_statue extends Entity {
	
	public Obj_loon_statue(double xx, double yy) {
		super(xx, yy, 0, false,true, false, "spr_loon_statue", null);
	}

    protected Obj_loon_statue(double x, double y, int depth, boolean isPersist, boolean isMoveable, boolean solid,
    		String spriteRsc, String maskRsc) {
    	super(x, y, depth, isPersist, isMoveable, solid, spriteRsc, maskRsc);
    }
    
    
    // VAR
    int tot;
    boolean start;
    
    
    @Override
    public void createEvent() {
		tot = 0;
	
		//If All Notes Should Appear
		if(CrazdGlobals.global.z_press5 == true) {
		    // Only this case sets visible. Otherwise visibility is left as the base class set it.
		    tot = -48;
		    visible = true;
		}
		 
		start = CrazdGlobals.global.z_press5;
		y = ystart + tot;
    }
    
    
    @Override
    public void step() {
		//Go Down
		if(CrazdGlobals.global.z_press5 == true && start == false && tot > -48) tot--;
	
		//Make It Show
		y = ystart + tot;
    }
}
