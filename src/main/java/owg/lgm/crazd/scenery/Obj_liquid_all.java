/*
 * Fills the 640x480 area from the origin with a flat colour at alpha alp, for the room instances
 * listed in CCHandled. Every listed id sets type 1, which gives col -1. Alpha is 0.5 when vars[36]
 * is 1 and 1.0 otherwise. The player collision handler is left empty, and step and render keep
 * resetting the speed caps.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

@SuppressWarnings( "javadoc" )
@CCHandled( { "rm_31_15#1", "rm_31_16#1", "rm_31_17#1", "rm_31_18#1", "rm_31_19#1", "rm_31_20#1", "rm_31_21#2" } )
public class Obj_liquid_all extends Obj_liquidtop implements Collider {
		
	public Obj_liquid_all( double x, double y ) {
		super( x, y, -2, false, true, false, "spr_liquid_top", "spr_big_mask" );
	}

	/** Constructor for subclasses */
	protected Obj_liquid_all( double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName ) {
		super( x, y, depth, persistent, visible, solid, spriteName, maskName );
	}

	@Override
	public void createEvent( ) {

		// Each listed id gives type 1. Type 0, and with it c_water, applies only to an instance
		// carrying none of these ids.
		if ( hasCCId( "rm_31_15#1" ) ) {
			type = 1;
		} else if ( hasCCId( "rm_31_16#1" ) ) {
			type = 1;
		} else if ( hasCCId( "rm_31_17#1" ) ) {
			type = 1;
		} else if ( hasCCId( "rm_31_18#1" ) ) {
			type = 1;
		} else if ( hasCCId( "rm_31_19#1" ) ) {
			type = 1;
		} else if ( hasCCId( "rm_31_20#1" ) ) {
			type = 1;
		} else if ( hasCCId( "rm_31_21#2" ) ) {
			type = 1;
		}

		// Types above 1 fall back to 0, so only 0 and 1 are used.
		if ( type > 1 ) {
			type = 0;
		}

		if ( type == 0 ) {
			col = CrazdConstants.c_water;
			maxv = 6;
			maxh = CrazdGlobals.global.run_max * 0.75;
		}

		if ( type == 1 ) {
			col = -1;
			maxv = 6;
			maxh = CrazdGlobals.global.run_max * 0.75;
		}

		if ( CrazdGlobals.global.vars[36] == 1 ) {
			alp = 0.5;
		} else {
			alp = 1.0;
		}

		if ( GMLib.room(  ).equals( "rm_31_14" ) || GMLib.room(  ).equals( "rm_31_21" ) ) {
			depth = -276447231;
		}

	}

	@Override
	public void step( ) {

		// Recomputed every step so maxh follows changes to run_max. For example, run_max 8 gives
		// maxh 6.
		maxv = 6;
		maxh = CrazdGlobals.global.run_max * 0.75;

	}

	@Override
	protected void collide( Obj_cha other ) {
		// Disabled
	}

	@Override
	public void render( ) {

		if ( type > 1 ) {
			type = 0;
		}

		if ( type == 0 ) {
			col = CrazdConstants.c_water;
			maxv = 6;
			maxh = CrazdGlobals.global.run_max * 0.75;
		}

		if ( type == 1 ) {
			col = -1;
			maxv = 6;
			maxh = CrazdGlobals.global.run_max * 0.75;
		}

		if ( CrazdGlobals.global.vars[36] == 1 ) {
			alp = 0.5;
		} else {
			alp = 1.0;
		}

		// The rectangle uses fixed coordinates, not this instance's position.
		GMLib.draw_set_color( col );
		GMLib.draw_set_alpha( alp );
		GMLib.draw_rectangle( 0, 0, 640, 480, false );

		maxv = 6;
		maxh = CrazdGlobals.global.run_max * 0.75;

	}
	
}
