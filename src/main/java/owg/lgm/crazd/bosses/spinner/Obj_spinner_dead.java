/*
 * Plays out the boss's defeat. Once created it heals the player, gives 25 coins, sets global flags
 * and the music track, and then either spawns an Obj_orb3 or hides the boss wall, depending on
 * vars[54]. Each step it spreads the fan blades apart and enlarges them while alpha drains, until
 * the object destroys itself.
 */
package owg.lgm.crazd.bosses.spinner;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.collects.orbs.Obj_orb3;

public class Obj_spinner_dead extends Entity {
	Sprite faceSprite;
	Sprite fanSprite;
	Sprite spr_spinner_hurt = Sprite.get("spr_spinner_hurt");
	double angle, distance, alpha;
	int timer;
	int color, level;
	public Obj_spinner_dead(double X, double Y) {
		super(X, Y, -30, false, true, false, "spr_spinner_face", "spr_spinner_mask");
	}

	protected Obj_spinner_dead(double X, double Y, int DEPTH, boolean VISIBLE, boolean SOLID, boolean PERSISTENT, String NAME, String MaSK) {
		super(X,Y, DEPTH, VISIBLE, SOLID, PERSISTENT, NAME, MaSK);
	}
	@Override
	public void createEvent() {
		CrazdScripts.heal_player();
		CrazdScripts.coinC(this, 25);
		CrazdGlobals.global.vars[25] = 1;
		CrazdGlobals.global.trackSet = 28;
		faceSprite = Sprite.get("spr_spinner_face");
		fanSprite = Sprite.get("spr_spinner_fan");
		level = CrazdScripts.calc_level();
		color = -16776961;
		// The blades start from the boss's last fan angle.
		angle = GMLib.instance(Obj_spinner.class).ang;
		distance = 0.1;
		alpha = 1;
		GMLib.sound_play("snd_boss_kill");
		timer = 0;
		if (CrazdGlobals.global.vars[54] == 0) GMLib.instance_create(320, 400, Obj_orb3.class);
		else CrazdScripts.hide_boss_wall();
	}
	@Override
	public void step() {
		distance += 0.25;
		++timer;
		// The fade is slow for the first 299 steps (about 0.075 lost), then ten times faster, so
		// the remaining alpha lasts about 371 more steps.
		if (timer < 300) alpha -= 0.0025/10;
		else alpha -= 0.0025;
		if (alpha <= 0) destroy();
	}
	@Override
	public void render() {
		for (int i = 0; i < 360; i+=90) {
			// Each blade moves out along its own angle by distance/6.5 and grows by distance/100.
			// After 100 steps distance is 25.1, so the offset is about 3.9 pixels and the scale
			// about 1.25.
			GMLib.draw_sprite_ext(fanSprite, (double) level, x+GMLib.lengthdir_x(distance/6.5, angle+i), y+GMLib.lengthdir_y(distance/6.5, angle+i), 1+(distance/100), 1+(distance/100), angle+i, -1, alpha);
		}
		GMLib.draw_sprite_ext(spr_spinner_hurt, (double) level, x, y, 1+(distance/92), 1+(distance/92), 0, -1, alpha);
	}

}
