/*
 * Draws a tinted sprite that swings back and forth and scatters five matching stars when
 * destroyed. createEvent picks a random tint, frame, starting angle and swing direction. step
 * slows any drift and swings the angle between -30 and 30. render draws the tinted frame and then
 * an overlay frame. Alarm 0 calls destroy(), and destroyEvent places the stars in the tint stored
 * in col.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.klyde.Obj_magic_star;

public class Obj_music_splode extends Entity {
	
	public Obj_music_splode( double _x, double _y ) {
		super( _x, _y, 0, false, true, false, "spr_music", null );
	}
	
	protected Obj_music_splode( double _x, double _y, int _depth, boolean _persistent, boolean _visible, boolean _solid, String sprt, String msk ) {
		super( _x, _y, _depth, _persistent, _visible, _solid, sprt, msk );
	}
	/**
	 * col is shared by render and the stars made in destroyEvent. dir 1 swings rot upward and dir
	 * 2 swings it downward.
	 */
	int col,img,dir,rot;
	public void createEvent() {
		// sprite: spr_music
		// mask: -1
		col = CrazdScripts.randcol();
		img = GMLib.choose( 0, 1 );
		rot = GMLib.choose( -20, -15, -10, -5, 0, 5, 10, 15, 20 );
		dir = GMLib.choose( 1, 2 );
	}
	public void destroyEvent() {
		for ( int i = 0; i < 5; i++ ) {
			// Offsets come from fixed sets: -6..6 across and -6..15 down, weighted toward points
			// below the centre.
			int _x = GMLib.choose( -4, -2, 0, 2, 4, 6, -6 );
			int _y = GMLib.choose( -4, -2, 0, 2, 4, 6, -6, 10, -1, 11, 14, 15 );
			Obj_magic_star ins = GMLib.instance_create( x + _x, y + _y, Obj_magic_star.class );
			ins.image_blend = col;
		}
	}
	public void step() {
		// Dividing by 1.00075 each step takes off about 0.075% of the speed, so drift fades slowly
		// and never reaches exactly zero.
		hspeed = hspeed/1.00075;
		vspeed = vspeed/1.00075;
		// swing the rotation back and forth between -30 and 30
		if ( dir == 1 ) {
			if ( rot < 30 ) rot++;	
			if ( rot >= 30 ) {
				rot = 30;
				dir = 2;
			}
		}
		// This block runs after the dir==1 block in the same step. When rot reaches 30 and dir
		// flips to 2, rot already drops to 29 before the step ends.
		if ( dir == 2 ) {
			if ( rot > -30 ) rot--;	
			if ( rot <= -30 ) {
				rot = -30;
				dir = 1;
			}
		}
	}
	public void render() {
		GMLib.draw_sprite_ext( sprite, img, x, y, 1, 1, rot, col, 1 );
		// img is 0 or 1, so the overlay uses frame 2 or 3, drawn in a fixed colour at the same
		// angle.
		GMLib.draw_sprite_ext( sprite, img+2, x, y, 1, 1, rot, -16777216, 1 );
	}
	public void alarmTriggered( int num ) {
		switch( num ) {
		case 0:
			destroy();
			break;
		default:
			super.alarmTriggered( num );
		}
	}
}
