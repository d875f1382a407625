/*
 * Holds the state shared by the liquid pieces. maxv and maxh are public speed caps. col is the
 * tint, alp the draw alpha, and type selects the variant: 0 for c_water, 1 for col -1, with larger
 * values reset to 0.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;

public abstract class Obj_liquid_commons extends Entity {

	/** Constructor for subclasses */
	public Obj_liquid_commons( double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName ) {
		super( x, y, depth, persistent, visible, solid, spriteName, maskName );
	}
	
	public double maxv;

	public double maxh;

	/**
	 * Stays null until a subclass assigns it. Obj_liquid uses null to trigger copying, and drops
	 * are tinted only when it is non-null.
	 */
	Integer col = null;

	double alp;

	int type = 0;
	
}
