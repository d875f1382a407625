/*
 * Draws one body tile of liquid, tinted with col and alp. While col is still null it copies both
 * from an existing Obj_liquidtop.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.GMLib;

@SuppressWarnings( "javadoc" )
public class Obj_liquid extends Obj_liquid_commons {
	
	public Obj_liquid( double x, double y ) {
		super( x, y, -2, false, true, false, "spr_liquid", null );
	}

	/** Constructor for subclasses */
	protected Obj_liquid( double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName ) {
		super( x, y, depth, persistent, visible, solid, spriteName, maskName );
	}
	
	@Override
	public void render( ) {

		if ( GMLib.room(  ).equals( "rm_31_14" ) || GMLib.room(  ).equals( "rm_31_21" ) ) {
			depth = -276447231;
		}

		// Because col is only null before the first copy, the tint is taken once and later changes
		// on the top piece are not followed.
		if ( GMLib.instance_exists( Obj_liquidtop.class ) && col == null ) {
			Obj_liquidtop liquid_top = GMLib.instance( Obj_liquidtop.class );
			col = liquid_top.col;
			alp = liquid_top.alp;
		}

		GMLib.draw_sprite_ext( sprite, image_index, x, y, 1, 1, 0, col, alp );

	}
	
}
