/*
 * Handles a room change as a cover-then-reveal transition over two or three phases. Phase 0 waits
 * on alarm 0, and phase 1 builds the cover in the style set by fo until the screen is covered. At
 * that point it calls room_goto(rm) and sets alarm 1, which starts phase 3. Phases 3 and 4 remove
 * the cover in the style set by fi, then the fader destroys itself. The fader is created
 * persistent so it carries over into the new room and finishes there. rm, col, fi and fo are
 * public so the creator can set the destination, color and styles after creation.
 */
package owg.lgm.crazd.roomfading;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.etc.Obj_converse;

public class Obj_room_fader extends Entity
{
    protected float alpha;
    public String rm;
    public int col;
    protected int phase;
    protected int circleRadius;
    /**
     * Reveal style: 0 fades alpha out by 0.05 per step, 1 shrinks the circle by 20 per step, and 2
     * fades alpha out by 0.0125 per step.
     */
    public int fi;
    /**
     * Cover style: 0 raises alpha by 0.05 per step (20 steps), 1 grows the circle by 20 per step
     * up to 420 (21 steps), 2 covers at once and holds for alarm 2, and 3 raises alpha by 0.0125
     * per step (80 steps).
     */
    public int fo;

    public Obj_room_fader(double x_arg, double y_arg)
    {
        super(x_arg, y_arg, -776447238, true,  true,  false, null, null);
    }

    @Override
    public void createEvent()
    {
        fo = 0;
        fi = 0;
        rm = GMLib.room();
        phase = 0;
        alarm[0] = 1;
        alpha = 0;
        circleRadius = 0;
        col = 0xFF000000;
    }

    @Override
    public void step()
    {
        if(phase == 1){
            if((fo == 0)) {
                // Repeated float additions may not land exactly on 1, so the >= test and the clamp
                // make sure the room change happens.
                if(alpha < 1) {alpha += 0.05;}
                if(alpha >= 1) {
                    alpha = 1;
                    phase = 2;
                    alarm[1] = 15;
                    GMLib.room_goto(rm);
                }
            }
            if((fo == 1)) {
                // A circle of radius 420 centred at (320, 240) reaches past the 400-pixel
                // half-diagonal of a 640x480 area, so it covers every corner.
                if(circleRadius<420) {circleRadius += 20;}
                if(circleRadius >= 420) {
                    circleRadius = 420;
                    phase = 2;
                    alarm[1] = 15;
                    GMLib.room_goto(rm);
                }
            }
            if((fo == 2)) {
                // alpha is 0 only on the first step of this style, so alarm 2 is set once. Setting
                // alpha to 1 afterwards stops it from being re-armed.
                if(alpha == 0) {alarm[2] = 30;}
                alpha = 1;
            }
            if((fo == 3)) {
                if(alpha < 1) {alpha += 0.0125;}
                if(alpha >= 1) {
                    alpha = 1;
                    phase = 2;
                    alarm[1] = 30;
                    GMLib.room_goto(rm);
                }
            }
        }


        if(phase == 3 || phase == 4){
            if(fi == 0){
                // On the first reveal step, this swaps the cover type to match the reveal style. A
                // circle cover becomes a full-alpha rectangle, and phase 4 makes sure the swap is
                // not repeated.
                if(fo == 1 && phase == 3){phase = 4; circleRadius = 0; alpha = 1;}
                if(alpha > 0) {alpha -= 0.05;}
                if(alpha <= 0) {
                    this.destroy();
                }
            }
            if(fi == 2){
                if(fo == 1 && phase == 3){phase = 4; circleRadius = 0; alpha = 1;}
                if(alpha > 0) {alpha -= 0.0125;}
                if(alpha <= 0) {
                    this.destroy();
                }
            }
            if(fi == 1){
                // The reverse swap: an alpha cover becomes a full circle for the shrinking-circle
                // reveal.
                if(fo != 1 && phase == 3){phase = 4; circleRadius = 420; alpha = 0;}
                if(circleRadius > 0) {circleRadius -= 20;}
                if(circleRadius <= 0) {
                    this.destroy();
                }
            }
        }
    }




    @Override
    public void render()
    {
        // Nothing is drawn during phase 0.
        if(phase > 0){
            GMLib.draw_set_color(col);
            if(alpha > 0) {
                GMLib.draw_set_alpha(alpha);
                GMLib.draw_rectangle(0, 0, 640, 480, false);
            }

            if(circleRadius>0){
                // The circle is always drawn opaque. alpha affects only the rectangle.
                GMLib.draw_set_alpha(1.0);
                GMLib.draw_circle(320, 240, circleRadius, false);
            }
        }
    }

    @Override
    public void alarmTriggered(int alarmIndex)
    {
        switch(alarmIndex)
        {
            // Waiting one step before phase 1 leaves time to set rm, fo and fi, which createEvent
            // resets, after the fader is created.
            case 0: phase = 1; break;
            case 1: phase = 3; break;
            // Only the instant-cover style (fo 2) reaches this alarm. It skips alarm 1 and moves
            // straight to the reveal while changing room. In rm_31_24 it first destroys every
            // Obj_converse.
            case 2:
                if(rm.equals("rm_31_24")){
                    Obj_converse[] convs = GMLib.instances(Obj_converse.class);
                    for(Obj_converse conv : convs) {conv.destroy();}
                } phase = 3; GMLib.room_goto(rm);
                break;
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }
}
