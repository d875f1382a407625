/*
 * Obj_new_starblock subclass that reuses the star fields it inherits but draws spr_small_hippie.
 * Its tint comes from CrazdScripts.randcol(), picked again every step. It cycles through fading in
 * while shrinking, fading out while growing, and a random wait on alarm 0. dir doubles as the spin
 * rate in degrees per step, and the scale drifts by calc_level() times 0.0025 per step.
 */
package owg.lgm.crazd.blocks;

import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_hippie_block extends Obj_new_starblock {

	public Obj_hippie_block(double x,double y){
		super(x,y,0,false,true,true,"spr_block",null);
	}
	
	protected Obj_hippie_block(double x,double y,int depth,boolean visible,boolean tangible,boolean permanent, String imageName, String solidMaskName){
		super(x,y,depth,visible,tangible,permanent,imageName,solidMaskName);
	}
	
    Sprite spr_small_hippie = Sprite.get("spr_small_hippie");
    
    @Override
    public void createEvent() {
        // The sprite sits 32 pixels right of x, except when x is exactly 0.
        ax = x + 32;
        if (x == 0){
            ax = x;
        }
        ang = GMLib.floor(GMLib.random(360));
        alp = GMLib.random(1);
        col = CrazdScripts.randcol();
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
        double level = CrazdScripts.calc_level();
        if (dir == 1){
            xsc -= level * 0.0025;
            alp += 0.0125;
            // On reaching full alpha the phase flips to 2, and the fade-out branch below runs in
            // the same step, cancelling that step's shrink.
            if (alp >= 1){
                alp = 1;
                dir = 2;
            }
        }
        if (dir == 2){
            xsc += level * 0.0025;
            alp -= 0.0125;
            if (alp <= 0){
                alp = 0;
                dir = 0;
                // dir 0 stops both the spin and the fades. After 10 plus floor(random(250)) steps,
                // alarm 0 sets dir back to 1.
                alarm[0] = 10 + GMLib.floor(GMLib.random(250));
            }
        }
        ysc = xsc;
        col = CrazdScripts.randcol();
    }
    @Override
    public void render() {
        GMLib.draw_sprite_ext(spr_small_hippie, img, ax, y, xsc, ysc, ang, col, alp);
    }
    @Override
    public void alarmTriggered(int number) {
        switch (number){
            case 0:
                dir = 1;
                break;
            default:
                // Other alarm numbers are passed on to Obj_new_starblock's handling.
                super.alarmTriggered(number);
        }
    }
}
