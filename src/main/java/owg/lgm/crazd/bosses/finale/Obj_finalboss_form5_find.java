/*
 * Controls one placement of a boss form that the player must find across several rooms; only the
 * placement whose number matches global slot 55 stays. When the player comes within 80 pixels, it
 * seals the room with four blocker objects, jumps, and then falls after alarm 3; landing sets
 * alarm 0. With dir ±1 it then walks off screen and advances slot 55 on leaving. With dir ±2 it
 * advances the slot at once and ends the search through Obj_latekill and kill_find.
 */
package owg.lgm.crazd.bosses.finale;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_nodown;
import owg.lgm.crazd.etc.Obj_noleft;
import owg.lgm.crazd.etc.Obj_noright;
import owg.lgm.crazd.etc.Obj_noup;
import owg.lgm.room.CCHandled;

@CCHandled({ "rm_27_19#1", "rm_22_24#2", "rm_24_22#1", "rm_31_23#1",
	   "rm_18_7#1", "rm_2_5#1" , "rm_17_19#1" , "rm_39_11#1" })
public class Obj_finalboss_form5_find extends Entity {

	double alpha;

	boolean done;

	int dir;

	boolean noDown,
	falling;

	Sprite baseSprite;

	Sprite spinSprite;

	double scaleX, scaleY;

	boolean noLeft;
	
	int num;

	boolean noRight,
	shrinking;

	boolean noUp;

	public Obj_finalboss_form5_find(double xpos, double ypos) {
		super(xpos, ypos, 2, false, true, false, "spr_fb2", null);
	}

	protected Obj_finalboss_form5_find(double x, double y, int depth, boolean visible,
			boolean solid, boolean persistent, String sprite, String spriteColor) {
		super(x, y, depth, visible, solid, persistent, sprite, spriteColor);
	}
	
	@Override
	   public void createEvent() {		
		// Maps the room id to an order number from 1 to 8; an instance that matches none of the
		// ids keeps num 0.
		if (hasCCId("rm_27_19#1"))
			num = 3;
		else if (hasCCId("rm_22_24#2"))
			num = 6;
		else if (hasCCId("rm_24_22#1"))
			num = 7;
		else if (hasCCId("rm_31_23#1"))
			num = 4;
		else if (hasCCId("rm_18_7#1"))
			num = 8;
		else if (hasCCId("rm_2_5#1"))
			num = 1;
		else if (hasCCId("rm_17_19#1"))
			num = 2;
		else if (hasCCId("rm_39_11#1"))
			num = 5;

		// Records which blockers already existed, so outsideRoom later removes only the ones this
		// instance added.
		noUp = GMLib.instance_exists(Obj_noup.class);
		noDown = GMLib.instance_exists(Obj_nodown.class);
		noRight = GMLib.instance_exists(Obj_noright.class);
		noLeft = GMLib.instance_exists(Obj_noleft.class);
		CrazdScripts.kill_rexy();
		alpha = 1;
		baseSprite = Sprite.get("spr_fb2");
		sprite = spinSprite = Sprite.get("spr_fb2_spin");
		scaleX = 1;
		scaleY = 1;
		falling = false;
		done=false;
		shrinking = false;
		// This placement is wrong for the current search stage, so it removes itself and every
		// Obj_the_crazy.
		if (CrazdGlobals.global.vars[55] != num )
		{
			destroy();
			GMLib.instance_destroy_all(Obj_the_crazy.class);			
			destroy();
		}
		// dir picks the exit: ±1 walks left or right after landing, and ±2 ends the search in
		// place. For example, num 2 gives 2, num 6 gives -2, and num 0 keeps 1. Negative values
		// mirror the sprite.
		dir = 1;		
		if (num == 1 || num == 3)
			dir = -1;		
		if (num == 2)
			dir = 2;		
		if (num == 4 || num == 5)
			dir = -1;		
		if (num == 6 || num == 7 || num == 8)
			dir = -2;
		if (dir == -1 || dir == -2)
			scaleX = -1;
	}
	
	@Override
	public void step()
	{
		CrazdScripts.crazify(this);
		image_alpha=alpha;
		image_speed=0.8;
		image_xscale = scaleX;
		image_yscale = scaleY;
		// Needs an Obj_cha in the room; done keeps the trigger to a single time.
		Obj_cha player = GMLib.instance(Obj_cha.class);
		if (GMLib.point_distance(x,y,player.x,player.y)<80&&done==false)
		{
			GMLib.instance_create(0,0,Obj_noup.class);
			GMLib.instance_create(0,0,Obj_nodown.class);
			GMLib.instance_create(0,0,Obj_noleft.class);
			GMLib.instance_create(0,0,Obj_noright.class);
			CrazdScripts.show_boss_wall();
			// Gravity in the falling branch only starts when alarm 3 fires four steps later, so
			// the jump rises first.
			alarm[3]=4;
			GMLib.sound_play("snd_jump");
			vspeed=-4;
			falling=false;
			done=true;
		}
		if (falling)
		{
			vspeed+=0.4;
			if (vspeed>=8)
				vspeed=8;
			if (!place_free(x,y+1)&&vspeed!=0)
			{
				falling=false;
				vspeed=0;
				GMLib.sound_play("snd_crash");
				alarm[0]=30;
			}
		}
	} 
	
	@Override
	public void outsideRoom() {
		// Fires once a walking instance is beyond either side of the room; slot 55 is advanced and
		// capped at 9.
		if (x>700||x<-60)
		{
			CrazdGlobals.global.vars[55]++;
			if (CrazdGlobals.global.vars[55]>9)
				CrazdGlobals.global.vars[55]=9;
			CrazdScripts.kill_crazy();
			
			// Pre-existing blockers are left in place, because the flags were taken before this
			// instance created its own.
			if (!noUp)
				GMLib.instance_destroy_all(Obj_noup.class);
			if (!noLeft)
				GMLib.instance_destroy_all(Obj_noleft.class);
			if (!noRight)
				GMLib.instance_destroy_all(Obj_noright.class);
			if (!noDown)
				GMLib.instance_destroy_all(Obj_nodown.class);
			
			destroy();
		}
	}
	
	@Override
	public void alarmTriggered(int index) {
		switch (index) {
		case 0:
			CrazdScripts.hide_boss_wall();
			// For example, dir -1 gives hspeed -4 and a mirrored scale.
			if (dir == 1 || dir == -1)
			{
				sprite=baseSprite;
				hspeed=dir*4;
				scaleX = dir*1;
			}
			else
			{
				// Same capped advance as in outsideRoom, but the blockers are removed
				// unconditionally here.
				CrazdGlobals.global.vars[55]++;
				if (CrazdGlobals.global.vars[55]>9)
					CrazdGlobals.global.vars[55]=9;
				GMLib.instance_create(0,0,Obj_latekill.class);
				GMLib.instance_destroy_all(Obj_noup.class);
				GMLib.instance_destroy_all(Obj_noleft.class);
				GMLib.instance_destroy_all(Obj_noright.class);
				GMLib.instance_destroy_all(Obj_nodown.class);					
				CrazdScripts.kill_find();
			}
			break;		
		case 3:
			falling = true;
			break;
		default:
			super.alarmTriggered(index);
		}
	}
	
}
