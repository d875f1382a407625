/*
 * A double-size projectile is aimed at the character when created, tinted from jo2_col, and moves
 * faster as jo2_hp drops. Alarm 0 rearms itself, so while the projectile lives it repeatedly plays
 * a sound and, in free space, passes a count derived from hp and level to CrazdScripts.o_jo2. It
 * is destroyed when it leaves the room.
 */
package owg.lgm.crazd.bosses.jobros;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.util.math.IntDiv;

public class Obj_jo2_missile extends Entity {
	int fireInterval;
	int bulletColor;
	int shotCount;
	int col;

	public Obj_jo2_missile(double x, double y) {
		super(x, y, 0, false, true, false, "spr_jo2_attack", null);
		
	}

	protected Obj_jo2_missile(double x, double y, int depth, boolean visible, boolean persistent, boolean global,
			String sprite, String maskSprite) {
		super(x, y, depth, visible, persistent, global, sprite, maskSprite);
		
	}

	@Override
	public void createEvent() {
		// The sound starts only if it is not already playing, so several projectiles created
		// together do not stack it.
		if (!GMLib.sound_isplaying("snd_shoot2")) {GMLib.sound_play("snd_shoot2");}
		this.image_xscale = 2;
		this.image_yscale = 2;
		Obj_jobro_overlook jo = GMLib.instance(Obj_jobro_overlook.class);
		col = jo.jo2_col;
		if (col == 0) {bulletColor = CrazdConstants.c_run;}
		if (col == 1) {bulletColor = CrazdConstants.c_life;}
		if (col == 2) {bulletColor = CrazdConstants.c_jump;}
		Obj_cha c = GMLib.instance(Obj_cha.class);
		double dir = GMLib.point_direction(x, y, c.x, c.y);
		// Speed falls as hp rises: hp 6 gives 8 - 3 = 5.
		double speed = 8 - (double)jo.jo2_hp / 2;
		this.setDirSp(dir, speed);
		this.image_angle = dir;
		// Both values depend on jo2_hp: hp 6 gives an interval of 60 and a shotCount of 9, so
		// alarm 0 first fires after 60 / 2 + 20 = 50 steps.
		fireInterval = jo.jo2_hp * 10;
		shotCount = 15 - jo.jo2_hp;
		this.image_blend = bulletColor;
		alarm[0] = fireInterval / 2 + 20;
	}
	
	@Override 
	public void outsideRoom() {
			destroy();
	}
	
	@Override
	public void alarmTriggered(int number) {
		switch (number) {
		default:
			super.alarmTriggered(number);
			break;
			
		case 0: 
			if (!GMLib.sound_isplaying("snd_shoot1")) {GMLib.sound_play("snd_shoot1");}
			int subt = 9 - CrazdScripts.calc_level();
			if (this.place_free(x, y)) {
				// The count is floor(shotCount / subt): with shotCount 9 and a level of 6, subt is
				// 3 and the count is 3; nothing is passed while the spot is blocked.
				CrazdScripts.o_jo2(IntDiv.floorDiv(shotCount, subt), x, y);
			}
			// Rearming with the same delay repeats the volley every 50 steps at hp 6 until the
			// projectile is destroyed.
			alarm[0] = fireInterval / 2 + 20;
			break;
		}
	}

}
