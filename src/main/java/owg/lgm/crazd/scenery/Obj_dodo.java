/*
 * Walking NPC that speaks one line, with its text and tint chosen by its room placement. beginStep
 * opens a dialog when the player overlaps it, presses action and tlk is set; alarm 2 blocks
 * talking again for 90 steps, and canAction shows the prompt icon only while tlk is set. It walks
 * at speed 1, reverses at Obj_enemy2_turner with a 30-step lockout through can and alarm 1, and
 * step faces and animates it by direction.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.collisions.Obj_enemy2_turner;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_32_20#2","rm_33_20#2","rm_40_20#3"})
public class Obj_dodo extends Entity implements Collider, Actionable {


  int animTimer ;
  int color;
  boolean tlk;
  boolean can;
  String text;
  Sprite spr_action = Sprite.get("spr_action");

   public Obj_dodo(double x, double y) {
        super(x,y,0,false,true,false,"spr_dodo",  "spr_dodo_mask");
    }

   protected Obj_dodo(double x, double y, int depth, boolean visible, boolean persistent, boolean solid, String newSpriteName, String newMaskName) {
       super(x,y,depth,visible,persistent,solid,newSpriteName,newMaskName);
   }

    public void createEvent()  {
	if (hasCCId("rm_32_20#2")){
	        text = "Why yes, we dodos did not go extinct. Instead we moved here, in search of a better home.";
		color = CrazdConstants.c_fun;
	} else if (hasCCId("rm_33_20#2")){
		text = "My stomach hurts.";
        	color = -256;
	} else if (hasCCId("rm_40_20#3")) {
		text = "Look at me! AREN'T I BE-A-UTIFUUUUL?";
        	color = -8388480;
	}

        can = true;
        animTimer = 0;
        tlk = true;
        image_single(0);
        // The starting direction is random; handleCollisions reverses it at turners.
        hspeed = GMLib.choose(1,-1);
    }

    public void beginStep()  {
        if(place_meeting(x,y,Obj_cha.class)&&CrazdScripts.s_action()&&tlk) {
            tlk = false;
            alarm[2] = 90;
	    // The dialog reads text through the outer instance when it runs.
	    new CrazdDialog() {
                public void dialog() throws ConverseException {
                    converse(Obj_dodo.this.text);
	        }
            }.start();

        }
    }




    public void step()  {
        animTimer+= 1;
        // animTimer cycles 0..15, so frame 0 shows for steps 0–7 and frame 1 for 8–15 while
        // moving.
        if(animTimer > 15) animTimer = 0;

        if(hspeed > 0)image_xscale = 1;
        if(hspeed < 0)image_xscale = -1;

        double absSpeed = hspeed;
        if(hspeed < 0)absSpeed *= -1;

        if(absSpeed == 0)image_single(0);
        if(absSpeed != 0) {
            if(animTimer < 8) image_single(0);
            else image_single(1);
        }
    }




    public void render()  {
        GMLib.draw_sprite_ext(sprite,image_index,x,y,image_xscale,1,0,-1,1);
	// Frames 0 and 1 are drawn untinted, then frames 2 and 3 are drawn over them tinted with
	// color.
	GMLib.draw_sprite_ext(sprite,image_index+2,x,y,image_xscale,1,0,color,1);

        if(canAction()) GMLib.draw_sprite(spr_action,0,x,y-42);
    }

    public void alarmTriggered (int alarmIndex) {
        switch(alarmIndex) {
            case 1:
                can = true;
                break;
            case 2:
                tlk = true;
                break;
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }



    public void handleCollisions() {
        for(Obj_enemy2_turner obj : getCollisions(Obj_enemy2_turner.class)) {
            // can stops a second reversal while still overlapping the same turner until alarm 1
            // resets it 30 steps later; a standing dodo never turns.
            if(((hspeed != 0)) && can) {
                can = false;
                hspeed *= -1;
                alarm[1] = 30;
            }
            // Stops iterating once this instance has been removed during the loop.
            if(this.isDisposed()) return;
        }

        super.handleCollisions();
    }


   public boolean canAction() {
    return place_meeting(x,y,Obj_cha.class) && tlk;
}
}
