/*
 * Spawns a flaming rock above the arena that falls, speeds up sideways and spins. createEvent
 * picks a starting spot, plays an explosion sound and sets random motion. step adds gravity-like
 * acceleration and runs the fade-out. The first contact with the player or a boss wall starts a
 * fade, and the rock destroys itself when img_a reaches zero. Player contact deals 20 damage. Wall
 * contact calls o_music with timings from Obj_hannah.
 */
package owg.lgm.crazd.bosses.hannah;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.Clamp;

/**
 * 
 * Object Properties: <br>
 * Visible: true <br>
 * Solid: false <br>
 * Depth: 0 <br>
 * Persistent: false <br>
 * Mask: null <br>
 * */
public class Obj_rock extends Entity implements Collider {
	
	/** Basic object constructor. */
	public Obj_rock( double _x, double _y ) {
		super( _x, _y, 0, false, true, false, "spr_rocks", null );
	}
	
	protected Obj_rock( double _x, double _y, int _d, boolean _p, boolean _v, boolean _s, String spr, String msk) {
		super( _x, _y, _d, _p, _v, _s, spr, msk );
	}
	
	Sprite spr_rocks = Sprite.get("spr_rocks");
	Sprite spr_rock_flame = Sprite.get("spr_rock_flame");
	
	/**
	 * fade is set once, on the first hit. img animates the flame, img2 picks one of two rock
	 * frames, and img_a is the alpha shared by both draws.
	 */
	boolean fade;
	int img2;
	double img, img_a;
	
	public void createEvent() {
		rot = GMLib.choose( 0, 30, 60, 90, 120,
				150, 180, 210, 240, 270, 300, 330 );
		img = GMLib.choose( 0, 1, 2, 3 );
		// Speed is 8..12 plus the level, minus one. For example, a pick of 10 at level 2 gives 11.
		vspeed = GMLib.choose( 8, 9, 10, 11, 12 )
				+ (CrazdScripts.calc_level());
		vspeed--;
		hspeed = GMLib.choose( 0.1, -0.1, 0.5,
				-0.5, 1, -1 );
		// floor(random(468)) gives 0..467, so x lies in 86..553.
		int xx = 
				86+GMLib.floor(GMLib.random( 468 ) );
		int yy = GMLib.choose( -64, -96, -120, -160, -180, -220, -260, -300 );
		Obj_cha player = GMLib.instance( Obj_cha.class );
		if ( !place_free( xx, yy ) ) {
			do {
				xx = GMLib.floor( GMLib.random( 468 ) ) + 86;
				yy = GMLib.choose( -64, -96, -120, -160, -180, -220, -260, -300 );
				// place where player is not:
			} while ( !(GMLib.point_distance(xx, player.y, player.x, player.y) > 20) );
		}
		x = xx;
		y = yy;
		if ( GMLib.instance_exists( Obj_hannah.class ) ) {
			// Pan is (x-320)/400. For example, x=86 gives about -0.585 and x=553 gives about
			// 0.583.
			GMLib.sound_pan("snd_explode", Clamp.clamp( (x-320)/400, -1, 1 ) );
		}
		GMLib.sound_play("snd_explode");
		fade = false;
		img_a = 1;
		img2 = GMLib.choose( 0, 1 );
	}
	double rot;
	public void step() {
		img += (0.2+GMLib.random(0.075));
		vspeed += GMLib.choose( 0.1, 0.075, 0.05 );
		if ( hspeed > 0 ) hspeed += GMLib.choose( 0.05, 0.1, 0.125 );
		if ( hspeed < 0 ) hspeed -= GMLib.choose( 0.05, 0.1, 0.125 );
		// Spin grows with speed. For example, vspeed 12 and hspeed 1 give 3+(2+0)/2 = 4 degrees
		// per step.
		rot += 3+((GMLib.floor(vspeed/6)+GMLib.floor(hspeed/2))/2.0);
		if ( fade ) {
			// At 0.075 per step, alpha falls from 1 to zero or below on the 14th fading step.
			if ( img_a > 0 ) img_a -= 0.075;
			if ( img_a <= 0 ) destroy();	
		}
	}
	public void render() {
		// The flame points along the direction of travel and is stretched 1.25 times horizontally.
		GMLib.draw_sprite_ext( spr_rock_flame, img, x, y, 1.25, 1, getDirection(), -1, img_a );
		GMLib.draw_sprite_ext( spr_rocks, img2, x, y, 1, 1, rot, -1, img_a );
	}
	
	/** @inheritDoc */
	@Override public void handleCollisions() {
		for ( Obj_cha cha : getCollisions(Obj_cha.class) ) {
			// The fade gate means a rock deals damage only once, even if the overlap lasts several
			// steps while it fades.
			if ( !fade ) {
				fade = true;
				CrazdScripts.damage( 20.0 );
			}
			if ( isDisposed() ) return;
		}
		for ( Obj_boss_wall wall : getCollisions(Obj_boss_wall.class) ) {
			if ( !fade ) {
				fade = true;
				Obj_hannah hanns = GMLib.instance( Obj_hannah.class );
				// This is skipped when there is no Obj_hannah. Otherwise o_music gets Hannah's
				// time_hit plus 10 and plus 4.75.
				if ( hanns != null ) CrazdScripts.o_music( x, y, hanns.time_hit+10, hanns.time_hit+4.75 );
			}
			if ( isDisposed() ) return;
		}
		super.handleCollisions();
	}
}
