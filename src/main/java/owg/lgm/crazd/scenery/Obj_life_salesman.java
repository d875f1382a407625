/*
 * Runs a wandering salesman who walks, turns around on contact with Obj_enemy2_turner and, when
 * the player overlaps him and triggers the action, opens a dialog offering an upgrade. Buying the
 * upgrade takes the price from the coins and sets global flag vars[49] to 1. Once that flag is
 * set, the offer is skipped, and any salesman created afterwards destroys itself. Alarm 0 rerolls
 * the walk direction, alarm 1 re-enables turning and alarm 2 re-enables talking.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;

@SuppressWarnings( "javadoc" )
public class Obj_life_salesman extends Entity implements Collider, Actionable {
	
	public Obj_life_salesman( double x, double y ) {
		super( x, y, 0, false, true, false, "spr_salesman", null );
	}

	/** Constructor for subclasses */
	protected Obj_life_salesman( double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName ) {
		super( x, y, depth, persistent, visible, solid, spriteName, maskName );
	}
	
	/**
	 * 0 until a dialog has run once, then 1. It selects the first-visit or repeat wording.
	 */
	int amt;

	/**
	 * Step counter that cycles 0..15 and drives the two-image walk animation.
	 */
	int frame;

	/**
	 * Allows a turner collision to reverse the walk direction. Cleared for 15 steps after each
	 * reversal.
	 */
	boolean can;

	/**
	 * Allows starting a dialog and showing the action marker. Cleared for 90 steps after a dialog
	 * starts.
	 */
	boolean tlk;
	
	Sprite spr_action = Sprite.get( "spr_action" );

	@Override
	public void createEvent( ) {
		frame = 0;

		image_single( 0 );

		hspeed = GMLib.choose( 1, -1, 0 );

		can = true;
		tlk = true;

		amt = 0;

		// floor(random(100)) yields 0..99, so the next direction change comes after 100..199
		// steps.
		alarm[0] = GMLib.floor( GMLib.random( 100 ) ) + 100;

		// The purchase is remembered globally, so a salesman created after it removes itself.
		if ( CrazdGlobals.global.vars[49] == 1 ) {
			destroy(  );
		}
	}

	@Override
	public void beginStep( ) {

		if ( place_meeting( x, y, Obj_cha.class ) && CrazdScripts.s_action(  ) && tlk ) {
			tlk = false;
			// Without this cooldown, the same action input would reopen the dialog on every step
			// while the player stays overlapped.
			alarm[2] = 90;

			// The price grows with level. For example, level 3 gives 3*20+220 = 280 coins.
			final int price = CrazdScripts.calc_level(  ) * 20 + 220;

			new CrazdDialog(  ) {

				@Override
				public void dialog( )
					throws ConverseException {

					if ( Obj_life_salesman.this.amt == 0 ) {
						converse( "Hello there." );
					} else {
						converse( "Hello again." );
					}

					// Checked again inside the dialog so nothing is offered after a purchase.
					if ( CrazdGlobals.global.vars[49] == 0 ) {
						int res;
						if ( Obj_life_salesman.this.amt == 0 )
							res = question( "I am a travelling salesman. I have a very important life upgrade. Only " + price + " coins.",
										"I'll buy!", "Ain't buying." );
						else
							res = question( "The offer still stands! Only " + price + " coins.", "I'll buy!", "Ain't buying." );

						if ( res == 0 ) {
							if ( CrazdScripts.canAfford( price ) ) {
								converse( "Okay, you're all set to go. Enjoy!" );
								// Coins are deducted only after canAfford succeeds.
								CrazdGlobals.global.b_coins -= price;
								CrazdGlobals.global.vars[49] = 1;
							} else
								converse( "Nice try, but you gotta have the cash before I can tell you anything." );
						} else
							converse( "Alright, come back later." );
					}

					Obj_life_salesman.this.amt = 1;
				}

			}.start(  );

		}

	}

	@Override
	public void step( ) {

		frame++;

		// Counts 0..15: frames 0..7 show image 0 and 8..15 show image 1, so a walking salesman
		// swaps images every 8 steps.
		if ( frame > 15 ) {
			frame = 0;
		}

		// At hspeed 0 the scale is left unchanged, so he keeps facing his last direction.
		if ( hspeed > 0 ) {
			image_xscale = 1;
		}
		if ( hspeed < 0 ) {
			image_xscale = -1;
		}

		double walkspd = hspeed;
		if ( walkspd < 0 ) {
			walkspd *= -1;
		}

		if ( walkspd == 0 ) {
			image_single( 0 );
		}

		if ( walkspd != 0 ) {
			if ( frame < 8 ) {
				image_single( 0 );
			} else {
				image_single( 1 );
			}
		}

	}

	@Override
	public void render( ) {

		image_blend = CrazdScripts.randcol(  );

		CrazdScripts.draw_self( this );

		if ( canAction(  ) ) {
			GMLib.draw_sprite( spr_action, 0, x, y - 34 );
		}

	}
	
	@Override
	public void alarmTriggered( int alarmId ) {
		switch ( alarmId ) {
		case 0:
			hspeed = GMLib.choose( 1, -1, 0 );
			alarm[0] = GMLib.floor( GMLib.random( 100 ) ) + 100;
			break;
		case 1:
			can = true;
			break;
		case 2:
			tlk = true;
			break;
		default:
			super.alarmTriggered( alarmId );
			break;
		}
	}

	@Override
	public void handleCollisions( ) {
		for ( Obj_enemy2_turner other : getCollisions( Obj_enemy2_turner.class ) ) {
			
			// Clearing can for 15 steps stops a turner that stays overlapped from flipping him
			// back and forth every step. A standing salesman never turns.
			if ( hspeed != 0 && can ) {
				can = false;
				hspeed *= -1;
				alarm[1] = 15;
			}
			// Stops looping once this instance has been disposed, before the base handler runs.
			if ( isDisposed(  ) )
				return;
		}
		super.handleCollisions(  );
	}

	@Override
	public boolean canAction( ) {
		return place_meeting( x, y, Obj_cha.class ) && tlk;
	}


}
