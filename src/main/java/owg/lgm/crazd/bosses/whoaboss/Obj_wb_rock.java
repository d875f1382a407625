/*
 * Falling flaming rock: it spawns at a random free spot above the screen, speeds up downward and
 * sideways while spinning, and fades out after its first hit. Hitting the player deals 20 damage;
 * hitting an Obj_upblock or a boss wall bursts it into 25 Obj_wb_rock_parts.
 */
package owg.lgm.crazd.bosses.whoaboss;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.blocks.Obj_boss_wall;
import owg.lgm.crazd.blocks.Obj_upblock;
import owg.lgm.crazd.character.Obj_cha;

public class Obj_wb_rock extends Entity implements Collider {
	protected Obj_wb_rock(final double x, final double y, final int depth, final boolean isPersistent, final boolean visible, final boolean affectedByGravity, final String sprite, final String name) {
		super(x, y, depth, isPersistent, visible, affectedByGravity, sprite, name);
	}
	public Obj_wb_rock(final double xPos, final double yPos){
		super(xPos,yPos, 0, false, true, false, "spr_rocks", null);
	}
	Sprite spr_rock_flame = Sprite.get("spr_rock_flame");
	Sprite spr_rocks = Sprite.get("spr_rocks");
	int rot;
	boolean fade;
	double img;
	int nux;
	int nuy;
	double img_a;
	int img2;
	public void createEvent() {
		GMLib.sound_play("snd_explode");
		rot=GMLib.choose(0,30,60,90,120,150,180,210,240,270,300,330);
		img=GMLib.choose(0,1,2,3);
		vspeed=GMLib.choose(10,12,14,16,18);
		hspeed=GMLib.choose(0.1,-0.1,0.5,-0.5,1.0,-1.0);
		// pick a free spawn point above the screen
		nux=(86+GMLib.floor(GMLib.random(468)));
		nuy=GMLib.choose(-64,-64+-32,-64+-56,-160,-180,-220,-260,-300);
		// x spans 86 to 553 and y is one of eight heights; both are drawn again together until
		// place_free accepts the pair.
		if (!place_free(nux,nuy)) do {
			nux=(86+GMLib.floor(GMLib.random(468)));
			nuy=GMLib.choose(-64,-64+-32,-64+-56,-160,-180,-220,-260,-300);
		}while(!place_free(nux,nuy));
		x=nux; y=nuy;
		fade=false; img_a=1; img2=GMLib.choose(0,1);
	}
	public void step() {
		img+=GMLib.random(0.075)+0.2; vspeed+=GMLib.choose(0.1,0.075,0.05);
		// hspeed never starts at 0, so its size grows every step in its starting direction.
		if (hspeed>0) hspeed+=GMLib.choose(0.05,0.1,0.125);
		if (hspeed<0) hspeed-=GMLib.choose(0.05,0.1,0.125);
		// Spin follows the speeds: with vspeed 18 and hspeed 1, rot gains (3+0)/2+3 = 4.5, cut to
		// a whole number by the int cast.
		rot=(int) (rot+((GMLib.floor(vspeed/6)+GMLib.floor(hspeed/2))/2.0+3));
		if (fade) {
			// At 0.075 per step the fade takes 14 steps from alpha 1.
			if (img_a>0) img_a-=0.075;
			if (img_a<=0) destroy();
		}
	}
	public void render() {
		// The flame is stretched along the direction of motion, while the rock turns by its own
		// rot; both share img_a.
		GMLib.draw_sprite_ext(spr_rock_flame,img,x,y,1.25,1,getDirection(),-1,img_a);
		GMLib.draw_sprite_ext(spr_rocks,img2,x,y,1,1,rot,-1,img_a);
	}
	@Override
	public void handleCollisions() {
		for (Obj_cha c: getCollisions(Obj_cha.class)) {
			// fade also works as a hit flag, so damage and debris happen only once per rock.
			if (!fade) {
				GMLib.sound_play("snd_break");
				fade=true;
				CrazdScripts.damage(20);
			}
			if (isDisposed()) return;
		}
		for (Obj_upblock u: getCollisions(Obj_upblock.class)) {
			{
			if (!fade) {
				int xx,yy,i;
			GMLib.sound_play("snd_break");
			fade=true;
			for (i=0;i<25;i++) {
				xx=GMLib.choose(-4,-2,0,2,4,6,-6);
				yy=GMLib.choose(-4,-2,0,2,4,6,-6,10,-1,11,14,15);
				GMLib.instance_create(x+xx,y+yy,Obj_wb_rock_parts.class);
			}	
			
			} }
			if (isDisposed()) return;
		}
		for (Obj_boss_wall wall: getCollisions(Obj_boss_wall.class)) {
			if (!fade) {
				GMLib.sound_play("snd_break");
				fade=true;
				{int xx,yy,i;
				for (i=0;i<25;i++) {
					xx=GMLib.choose(-4,-2,0,2,4,6,-6);
					yy=GMLib.choose(-4,-2,0,2,4,6,-6,10,-1,11,14,15);
					GMLib.instance_create(x+xx,y+yy,Obj_wb_rock_parts.class);
				}	
				}
			}
			if (isDisposed()) return;
		} 
		super.handleCollisions();
	}
}
