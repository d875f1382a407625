/*
 * Makes a beam that chases the player's x while Obj_hannah exists, switching between a warning
 * phase and a damaging fire phase. Alarm 0 flashes warning frames and then fires. Alarm 1 ends the
 * fire and arms alarm 0 again. While firing, step raises alph and imgx, which set the overlay
 * drawn in render and the damage threshold in handleCollisions. Once the boss is gone, done stops
 * all firing and the beam speeds away until it is destroyed at the bounds.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_crazy;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.plaf.Sound;

/**
 * 
 * Object Properties: <br>
 * Visible: true <br>
 * Solid: false <br>
 * Depth: 0 <br>
 * Persistent: false <br>
 * Mask: spr_beam_mask <br>
 * */
public class Obj_pillar_beam extends Entity implements Collider {
	
	/** Basic object constructor. */
	public Obj_pillar_beam( double _x, double _y ) {
		super( _x, _y, 0, false, true, false, "spr_beam", "spr_beam_mask" );
	}
	
	protected Obj_pillar_beam( double _x, double _y, int _d, boolean _p, boolean _v, boolean _s, String spr, String msk) {
		super( _x, _y, _d, _p, _v, _s, spr, msk );
	}
	
	/**
	 * alph is the overlay alpha and imgx its horizontal scale. Both rise by 0.1 per step while img
	 * is 3 and fall back otherwise.
	 */
	double alph;
	double imgx;
	double inc;
	int img;
	/**
	 * done becomes true only after the boss is gone. From then on, alarm 0 does nothing.
	 */
	boolean done;
	BMFontRenderer fnt_menu_small = Fonts.get("fnt_menu_small");
	Sound laser5 = Sound.get("snd_laser5");
	int maxi;
	int count;
	int count17;
	int ax,ay;
	
	public void createEvent() {
		// sprite: spr_beam
		// mask: spr_beam_mask
		img = 0;
		done = false;
		x = GMLib.choose( -32, 672 );
		y = 240;
		alph = 0;
		imgx = 0;
		inc = GMLib.choose( 0.1, 0.15, 0.2, 0.25 );
		maxi = GMLib.choose( 6, 7, 8, 9 );
		count = 0;
		count17 = 0;
		// The first warning starts 370 to 470 steps after creation.
		alarm[0] = 320 + GMLib.choose( 50, 75, 100, 125, 150 );
	}

	public void step() {
		if ( !GMLib.instance_exists( Obj_hannah.class ) ) {
			if ( done ) {
				// With done set, speed keeps growing in its current direction up to the maxi cap.
				// The speeds chosen below are never zero, so one of these branches always applies.
				if ( hspeed > 0 ) hspeed += inc;
				if ( hspeed < 0 ) hspeed -= inc;
			}
			if ( !done ) {
				img = 0;
				done = true;
				hspeed = GMLib.choose( -1, 1, -2, 2, 3, 3, -4, 4, -5, 5 );	
			}
			if ( x > 664 ) destroy();	
			if ( x < 24 ) destroy();	
		}
		if ( GMLib.instance_exists( Obj_hannah.class ) ) {
			Obj_cha cha = GMLib.instance( Obj_cha.class);
			// Each step adds inc toward the player's x. For example, with inc 0.2 and maxi 6, the
			// beam reaches full speed 30 steps after starting from rest.
			if ( cha.x < x) hspeed -= inc;	
			if ( cha.x > x) hspeed += inc;
		}
		if ( hspeed > maxi ) hspeed = maxi;	
		if ( hspeed < -maxi ) hspeed = -maxi;
		if ( alph > 0 && img != 3 ) {
			alph -= 0.1;
			imgx -= 0.1;
		}
		// Damage needs alph above 0.4. Four increments of 0.1 give exactly 0.4, so hits count only
		// from the fifth firing step.
		if ( alph < 1 && img==3 ) {
			imgx += 0.1;
			alph += 0.1;
		}
	}

	public void render() {
		if ( img < 3 ) GMLib.draw_sprite( sprite, img, x, y );
		if ( img == 3 ) GMLib.draw_sprite( sprite, 0, x, y );
		if ( alph != 0 ) {
			GMLib.draw_sprite_ext( sprite, 3, x, y, imgx, 1, 0, -1, alph );
		}
		GMLib.draw_set_font( fnt_menu_small );
		GMLib.draw_set_alpha( 0.25+GMLib.random( 0.5 ) );
		GMLib.draw_set_halign( 1 );
		GMLib.draw_set_valign( 1 );
		GMLib.draw_set_color( -16777216 );
		// count17 restarts at 30, so the countdown text jumps to a random spot every 30 renders.
		// The ==0 test also sets the first spot.
		if ( count17 == 0 || count17 == 30 ) {
			count17 = 0;
			ax = GMLib.floor( GMLib.random( 640 ) );
			ay = GMLib.floor( GMLib.random( 480 ) );
		}
		count17++;
		GMLib.draw_text( ax,ay, alarm[0]+"" );
	}

	public void alarmTriggered( int num ) {
		switch( num ) {
		case 0:
			if ( done == false ) {
				count++;
				// The first ten firings alternate frames 1 and 2 every 3 steps as a warning. The
				// eleventh fires the beam for 35 steps. Alarm 1 resets count, so every later cycle
				// gives the same warning.
				if ( count <= 10 ) {
					if ( img==1 ) img = 2;
					else img = 1;
					alarm[0] = 3;
					// Warning pings play quietly at 0.1, and the fire shot plays at 0.5.
					laser5.volume( 0.1f );
				}
				if ( count > 10 ) {
					img = 3;
					alph = 0;
					imgx = 0;
					// Alarm 0 is not armed again here, so nothing else happens until alarm 1 ends
					// the 35-step fire.
					alarm[1] = 35;
					laser5.volume( 0.5f );
				}
				laser5.play();
			}
			break;
		case 1:
			img = 0;
			count = 0;
			alarm[0] = 320 + 
					GMLib.choose( 50, 75, 100, 125, 150 );
			break;
		default:
			super.alarmTriggered( num );
		}
	}
	
	/** @inheritDoc */
	@Override public void handleCollisions() {
		for ( Obj_cha cha : getCollisions(Obj_cha.class) ) {
			// The hurt flag stops repeated hits. The damage scales with multiply, so a multiply of
			// 2 adds 150.
			if ( !cha.hurt && alph > 0.4 ) {
				cha.hurt = true;
				Obj_crazy damager = GMLib.instance( Obj_crazy.class );
				damager.amt += (CrazdGlobals.global.multiply * 75);
			}
			// Stops the loop if handling a collision has disposed this entity.
			if ( isDisposed() ) return;
		}
		super.handleCollisions();
	}
}
