/*
 * Shows a tutorial as twelve full-screen images that cross-fade according to the public fad flags,
 * with a Tml_tut2 timeline attached at creation. step moves each image's alpha 0.1 per step toward
 * 1 when its flag is set and toward 0 otherwise, and render draws only images with positive alpha.
 * Pressing Escape sets alarm 0, which on the next step destroys every Obj_converse and fades to
 * rm_menu.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.tutorial.Tml_tut2;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;

public class Obj_tutorial2 extends Entity implements KeyListener{

	public Obj_tutorial2(double x, double y) {
		super(x, y, 0, false, true, false, null, null);
	}

	protected Obj_tutorial2(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String mask) {
		super(x, y, depth, persistent, visible, solid, sprite, mask);
	}
	
	Sprite img[] = new Sprite[12];
	
	public boolean fad[] = new boolean[12];
	
	double alp[] = new double[12];
	
	public void createEvent(){
		for(int i = 0; i < 12; i++){
			String file = "files/CRAZ'D MISC/tut" + (i+1) + ".PNG";
			img[i] = Sprite.add(Engine.EN.gl, GMLib.file(file,false), 1, false, false, 0, 0);
		}
		for(int i = 0; i < 12; i++){
			fad[i] = false;
			alp[i] = 0;
		}
		// The last image starts fully shown; all others start hidden.
		alp[11] = 1;
		fad[11] = true;
		timeline = new Tml_tut2(this);
	}
	public void step(){
		for(int i = 0; i < 12; i++){
			if(fad[i] && alp[i] < 1){
				alp[i] += 0.1;
			}
			if(!fad[i] && alp[i] > 0){
				alp[i] -= 0.1;
			}
		}
	}
	public void render(){
		for(int i = 0; i < 12; i++){
			if(alp[i] > 0){
				GMLib.draw_sprite_ext(img[i], 0, 0, 0, 1, 1, 0, -1, alp[i]);
			}
		}
	}
	/**
	 * The images are made with Sprite.add, so they are disposed here when the room ends.
	 */
	public void roomEnd(){
		for(int i = 0; i < 12; i++){
			img[i].dispose();
		}
	}
	public void alarmTriggered(int num){
		if(num == 0){
			Obj_converse a[] = GMLib.instances(Obj_converse.class);
			for(Obj_converse i: a){
				i.destroy();
			}
			CrazdScripts.fade_to_room(1, 0, "rm_menu", -16777216);
		} else {
			super.alarmTriggered(num);
		}
	}
	public void keyEvent(KeyEventType type, VK key){
		switch(type){
			case PRESS:
				switch(key){
					case ESCAPE:
						alarm[0] = 1;
					break;
					default:
						super.keyEvent(type, key);
					break;
				}
			break;
			default:
				super.keyEvent(type, key);
			break;
		}
	}
}
