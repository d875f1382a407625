/*
 * Draws an animated liquid corner tile, using the same type, colour and alpha rules as the bottom
 * piece. Alarm 0 flips between images 0 and 1 every 15 steps, and render draws frame 2+image_index
 * untinted under the tinted frame. On player contact with vars[36] at 0, it spawns 5..9 drops and
 * hands the bounce to CrazdScripts.liquidCornerBounce. With vars[36] at 1, and only when no drop
 * exists, it spawns 2..4 Obj_lb_drop and 2..4 Obj_ll_drop near the player.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

@SuppressWarnings( "javadoc" )
public class Obj_liquid_downleft extends Obj_liquid_commons implements Collider {

	public Obj_liquid_downleft( double x, double y ) {
		super( x, y, -2, false, true, false, "spr_dl_corner", null );
	}

	/** Constructor for subclasses */
	protected Obj_liquid_downleft( double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName ) {
		super( x, y, depth, persistent, visible, solid, spriteName, maskName );
	}

	@Override
	public void createEvent( ) {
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

		// Starts on a random image, 0 or 1, and arms the 15-step animation alarm.
		image_single( GMLib.choose( 0, 1 ) );
		alarm[0] = 15;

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

		// Frames 2 and 3 pair with images 0 and 1 and are drawn without the tint.
		GMLib.draw_sprite( sprite, 2 + image_index, x, y );

		GMLib.draw_sprite_ext( sprite, image_index, x, y, 1, 1, 0, col, alp );
	}

	@Override
	public void alarmTriggered( int alarmId ) {
		switch ( alarmId ) {
		case 0: {
			// Change image (Animate)
			double frameIndex = image_index;
			if ( frameIndex == 0 )
				image_single( 1 );
			if ( frameIndex == 1 )
				image_single( 0 );

			// Re-arming keeps the toggle running every 15 steps.
			alarm[0] = 15;
			break;
		}
		default:
			super.alarmTriggered( alarmId );
			break;
		}
	}

	@Override
	public void handleCollisions( ) {
		for ( Obj_cha other : getCollisions( Obj_cha.class ) ) {

			if ( CrazdGlobals.global.vars[36] == 0 ) {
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

				CrazdScripts.liquidCornerBounce( this, other );
			}

			if ( CrazdGlobals.global.vars[36] == 1 ) {
				if ( !GMLib.instance_exists( Obj_lb_drop.class ) ) {
					// floor(random(3))+2 gives 2..4 drops per loop. These sit 12 pixels to the
					// right of the player, with no vertical shift.
					for ( int i = GMLib.floor( GMLib.random( 3 ) ) + 2; i > 0; i-- ) {
						double offsetX = GMLib.random( 8 );
						double offsetY = GMLib.random( 8 );
						double signX = GMLib.choose( 1, -1, 0 );
						double signY = GMLib.choose( 1, -1, 0 );
						Obj_lb_drop _lb_drop = GMLib.instance_create( other.x + 12 + offsetX * signX, other.y + offsetY
							* signY, Obj_lb_drop.class );

						if ( col != null ) {
							_lb_drop.image_blend = col;
						}

					}

					for ( int i = GMLib.floor( GMLib.random( 3 ) ) + 2; i > 0; i-- ) {
						double offsetX = GMLib.random( 8 );
						double offsetY = GMLib.random( 8 );
						double signX = GMLib.choose( 1, -1, 0 );
						double signY = GMLib.choose( 1, -1, 0 );
						Obj_ll_drop ll_drop = GMLib.instance_create( other.x + 12 + offsetX * signX, other.y + offsetY
							* signY, Obj_ll_drop.class );

						if ( col != null ) {
							ll_drop.image_blend = col;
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
