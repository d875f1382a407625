/*
 * Forms the bottom of a liquid column. On creation it chooses colour, alpha and speed caps from
 * type, randomises its animation, and stacks Obj_liquid tiles upward in 32-pixel steps, copying
 * its caps, colour and alpha into each new tile. Step and render keep the caps in line with type
 * and run_max. On player contact it bursts 5..9 drops at the player tinted with col. When vars[36]
 * is 0 it also bounces the player back; when vars[36] is 1 it bursts only if no drop exists yet.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

@SuppressWarnings( "javadoc" )
public class Obj_liquid_bottom extends Obj_liquid_commons implements Collider {

	public Obj_liquid_bottom( double x, double y ) {
		super( x, y, -2, false, true, false, "spr_liquid_bottom", null );
	}

	/** Constructor for subclasses */
	protected Obj_liquid_bottom( double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName ) {
		super( x, y, depth, persistent, visible, solid, spriteName, maskName );
	}
	
	Sprite spr_lb_outline = Sprite.get( "spr_lb_outline" );

	@Override
	public void createEvent( ) {
		if ( type > 1 )
			type = 0;

		if ( type == 0 ) {
			col = CrazdConstants.c_water;
			maxv = 6;
			maxh = CrazdGlobals.global.run_max * 0.75;
		}

		if ( type == 1 ) {
			col = -1;
			maxv = 5;
			maxh = CrazdGlobals.global.run_max * 0.65;
		}

		if ( CrazdGlobals.global.vars[36] == 1 ) {
			alp = 0.5;
		} else {
			alp = 1.0;
		}

		// Gives an animation speed in [0.075, 0.125) and a random starting frame, so neighbouring
		// tiles differ.
		image_speed = GMLib.random( .05 ) + .075;

		image_index = GMLib.random( 7 );

		// Checks tiles at y-32, y-64 and so on. With y=320, at most 10 tiles are added before
		// y-i*32 drops below 0.
		int i = 1;

		// Fill the free space above with liquid until something blocks it
		while ( true ) {
			// Stops at a non-free spot, above the room top, or at any existing liquid piece, so
			// columns never stack onto each other.
			if ( !place_free( x, y - i * 32 )
				|| !( y - i * 32 >= 0 )
				|| place_meeting( x, y - i * 32, Obj_liquid_bottom.class )
				|| place_meeting( x, y - i * 32, Obj_small_liquid.class )
				|| place_meeting( x, y - i * 32, Obj_liquid.class )
				|| place_meeting( x, y - i * 32, Obj_liquidtop.class ) ) {
				break;
			}

			Obj_liquid liquid_low = GMLib.instance_create( x, y - i * 32, Obj_liquid.class );
			liquid_low.maxv = maxv;
			liquid_low.maxh = maxh;
			liquid_low.col = col;
			liquid_low.alp = alp;

			i++;

		}

	}

	@Override
	public void step( ) {
		// Type 1 gives 5 and run_max*0.65; any other type gives 6 and run_max*0.75. For example,
		// run_max 8 gives 5.2 or 6.
		maxv = type == 1 ? 5 : 6;
		maxh = CrazdGlobals.global.run_max * ( type == 1 ? 0.65 : 0.75 );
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
			maxv = 5;
			maxh = CrazdGlobals.global.run_max * 0.65;
		}

		if ( CrazdGlobals.global.vars[36] == 1 ) {
			alp = 0.5;
		} else {
			alp = 1.0;
		}

		// The untinted outline is drawn one pixel up before the tinted sprite, so the tint does
		// not cover it.
		GMLib.draw_sprite( spr_lb_outline, image_index, x, y - 1 );

		GMLib.draw_sprite_ext( sprite, image_index, x, y, 1, 1, 0, col, alp );
	}

	@Override
	public void handleCollisions( ) {
		for ( Obj_cha other : getCollisions( Obj_cha.class ) ) {

			if ( CrazdGlobals.global.vars[36] == 0 ) {
				// floor(random(5))+5 spawns 5..9 drops. choose() may pick 0 as a sign, which puts
				// a drop on that axis of the player's position (y offset by -12).
				for ( int i = GMLib.floor( GMLib.random( 5 ) ) + 5; i > 0; i-- ) {
					double offsetX = GMLib.random( 8 );
					double offsetY = GMLib.random( 8 );
					double signX = GMLib.choose( 1, -1, 0 );
					double signY = GMLib.choose( 1, -1, 0 );
					Obj_lb_drop lb_drop = GMLib.instance_create( other.x + offsetX * signX, other.y - 12 + offsetY
						* signY, Obj_lb_drop.class );

					if ( col != null ) {
						lb_drop.image_blend = col;
					}

				}

				// Restoring the previous y and negating vspeed pushes the player back out of the
				// liquid.
				other.y = other.yprevious;

				other.vspeed *= -1;
			}

			if ( CrazdGlobals.global.vars[36] == 1 ) {
				// Bursts only when no drop exists, which limits this case to one burst at a time.
				if ( !GMLib.instance_exists( Obj_lb_drop.class ) ) {
					for ( int i = GMLib.floor( GMLib.random( 5 ) ) + 5; i > 0; i-- ) {
						double offsetX = GMLib.random( 8 );
						double offsetY = GMLib.random( 8 );
						double signX = GMLib.choose( 1, -1, 0 );
						double signY = GMLib.choose( 1, -1, 0 );
						Obj_lb_drop _lb_drop = GMLib.instance_create( other.x + offsetX * signX, other.y - 12 + offsetY
							* signY, Obj_lb_drop.class );

						if ( col != null ) {
							_lb_drop.image_blend = col;
						}

					}
				}
			}
			if ( isDisposed(  ) )
				return;
		}
		super.handleCollisions(  );
	}
	
}
