/*
 * An entity built with the spr_fridge_dead sprite and -2 as D; it overrides no events of its own.
 */
package owg.lgm.crazd.bosses.mrfridge;

import owg.lgm.Entity;

public class Obj_mrfridge_dead extends Entity {
	public Obj_mrfridge_dead(double x, double y){
		super(x,y,-2,false,true,false,"spr_fridge_dead",null);
	}
	protected Obj_mrfridge_dead(double x, double y, int D, boolean p, boolean s, boolean a, String sp, String ma){
		super(x, y,D,p,s,a,sp,ma);
	}
}
