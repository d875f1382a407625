/*
 * Decorative star drawn with spr_big_block_star. It loops through three phases: fading in while
 * shrinking, fading out while growing, then waiting on alarm 0 before fading in again. The phase
 * code dir doubles as the spin rate: 1 degree per step while fading in, 2 while fading out, and
 * none while waiting. The scale drift per step is calc_level() times 0.0025.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_fake_starblock extends Entity {

	public Obj_fake_starblock(double x,double y){
		super(x,y,0,false,true,false,"spr_block",null);
	}
	
	protected Obj_fake_starblock(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
	double img;
	double ims;
	double ax;
	double xsc;
	double ysc;
	double ang;
	double alp;
	int col;
	/**
	 * Phase code: 1 fades in, 2 fades out, 0 waits for alarm 0. It is also added to ang each step.
	 */
	int dir;
    Sprite spr_big_block_star = Sprite.get("spr_big_block_star");
    @Override
    public void createEvent() {
        // The star is drawn 32 pixels right of the instance, except when x is exactly 0, where it
        // sits on x.
        ax = x + 32;
        if (x == 0){
            ax = x;
        }
        ang = GMLib.floor(GMLib.random(360));
        alp = GMLib.random(1);
        col = GMLib.choose(-16711681, -1);
        xsc = 1.35 + GMLib.random(0.65);
        ysc = xsc;
        dir = GMLib.choose(1, 2);
        img = 0;
        ims = 0.25 + GMLib.random(0.35);
    }
    @Override
    public void step() {
        img += ims;
        ang += dir;
        double lvl = (double) (CrazdScripts.calc_level());
        if (dir == 1){
            // Alpha moves by 0.0125 per step, so a full fade takes 80 steps. When fading in
            // reaches alpha 1, dir becomes 2 and the branch below runs in the same step. That
            // cancels this step's shrink and leaves alpha at 0.9875.
            xsc -= lvl * 0.0025;
            alp += 0.0125;
            if (alp >= 1){
                alp = 1;
                dir = 2;
            }
        }
        if (dir == 2){
            xsc += lvl * 0.0025;
            alp -= 0.0125;
            if (alp <= 0){
                alp = 0;
                dir = 0;
                // The wait before the next fade-in is 10 plus floor(random(250)) steps, and alarm
                // 0 then sets dir back to 1.
                alarm[0] = 10 + GMLib.floor(GMLib.random(250));
            }
        }
        ysc = xsc;
    }
    @Override
    public void render() {
        GMLib.draw_sprite_ext(spr_big_block_star, img, ax, y, xsc, ysc, ang, col, alp);
    }
    @Override
    public void alarmTriggered(int number) {
        switch (number){
            case 0:
                dir = 1;
                break;
            default:
                super.alarmTriggered(number);
        }
    }
}
