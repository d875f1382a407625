/*
 * A cutscene actor that plays one of three animations from a sprite set chosen by type. The set is
 * chosen in alarm 0, one step after creation, which leaves time for type to be assigned after
 * instantiation. Until then draw stays false, and step() and render() do nothing. From then on,
 * step() copies img[anim] and spd[anim] into the sprite and its speed.
 */
package owg.lgm.crazd.character;

import owg.lgm.Entity;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_actor extends Entity {

	public int type;
	/**
	 * img and spd are indexed by anim, so anim must stay within 0..2.
	 */
	Sprite[] img=new Sprite[3];
	public int anim;
	double[] spd=new double[3];
	boolean draw;
	
	final Sprite spr_cha_bam = Sprite.get("spr_cha_bam");
	final Sprite spr_cha_stand = Sprite.get("spr_cha_stand");
	final Sprite spr_cha_walk = Sprite.get("spr_cha_walk");
	final Sprite spr_chafriends_stand = Sprite.get("spr_chafriends_stand");
	final Sprite spr_chafriends_speak = Sprite.get("spr_chafriends_speak");
	final Sprite spr_chafriends_walk = Sprite.get("spr_chafriends_walk");
	
	public Obj_actor(double posX, double posY) {
		this(posX,posY,-2,false,true,false,"spr_actor",null);
	}
	
	protected Obj_actor(double posX, double posY, int depth, boolean persistent, boolean solid, boolean visible, String sprName, String objName) {
		super(posX, posY, depth, persistent, solid, visible, sprName, objName);
	}

	@Override
	public void createEvent() {
		draw=false;
		anim=0;
		alarm[0]=1;
	}

	@Override
	public void step() {
		if (draw) {
			if (sprite!=img[anim]) sprite=img[anim];
			image_speed=spd[anim];
		}
	}

	@Override
	public void render() {
		if (draw) CrazdScripts.draw_self(this);
	}

	@Override
	public void alarmTriggered(int num) {
		switch(num) {
		case 0:
			// A type other than 0 or 1 leaves img entries null and spd at zero, so the sprite
			// becomes null once draw is set.
			if (type==0) {
				img[0]=spr_cha_bam;
				img[1]=spr_cha_stand;
				img[2]=spr_cha_walk;
				// Walk speed follows the global run_max; for example, run_max 6 gives 0.3.
				spd[0]=0;spd[1]=0.5;spd[2]=CrazdGlobals.global.run_max*0.05;
			}
			if (type==1) {
				img[0]=spr_chafriends_stand;
				img[1]=spr_chafriends_speak;
				img[2]=spr_chafriends_walk;
				spd[0]=0;spd[1]=0.085;spd[2]=CrazdGlobals.global.run_max*0.05;
				image_blend=CrazdScripts.randcol();
			}
			draw=true;
			break;
		default:
			super.alarmTriggered(num);
			break;
		}
	}

}
