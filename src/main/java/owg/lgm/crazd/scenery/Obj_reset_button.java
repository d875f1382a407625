/*
 * Provides a button that the player character presses by landing on it from above, playing a sound
 * and writing 2 into global vars[4]; its frame follows the low bit of that value.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_reset_button extends Entity implements Collider
{

	public Obj_reset_button(double $x, double $y)
	{
		super($x, $y, 1, false, true, false, "spr_reset_button", null);
	}

	protected Obj_reset_button(double $x, double $y, int $depth, boolean $persistent, boolean $visible, boolean $solid, String $spriteName, String $maskName)
	{
		super($x, $y, $depth, $persistent, $visible, $solid, $spriteName, $maskName);
	}

	@Override
	public void createEvent()
	{
		// Frame 1 while the low bit is set, so the button looks unpressed; frame 0 otherwise.
		image_single(CrazdGlobals.global.vars[4] & 0b1);
	}

	@Override
	public void handleCollisions()
	{
		for (Obj_cha h: getCollisions(Obj_cha.class)){
			// Needs downward speed, the character more than 6 pixels above, and the low bit set;
			// writing 2 clears that bit, so a value of 1 fires once and then stays off.
			if (h.vspeed > 0 && h.y < y - 6 && (CrazdGlobals.global.vars[4] & 0b1) == 1){
				GMLib.sound_play("snd_secret");
				image_single(0.0);
				CrazdGlobals.global.vars[4] = 2;
			}
			// Stops iterating if the button was removed during this pass.
			if (isDisposed())
			{
				return;
			}
		}
		super.handleCollisions();
	}

}
