/*
 * Shows a boss's name and a short description at fixed screen coordinates, fading in, holding,
 * then fading out before destroying itself. createEvent picks the text from whichever known boss
 * class has an instance, and step drives the fade through the phase field. Alarm 0 starts the
 * fade-out and alarm 1 picks a new random color every 30 steps. render draws each line as a black
 * outline with a color-shifting fill.
 */
package owg.lgm.crazd.etc;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_boss;
import owg.lgm.crazd.bosses.gull.Obj_gull;
import owg.lgm.crazd.bosses.hannah.Obj_hannah;
import owg.lgm.crazd.bosses.horst.Obj_horst;
import owg.lgm.crazd.bosses.inspector.Obj_inspector;
import owg.lgm.crazd.bosses.jhabibi.Obj_kingsley;
import owg.lgm.crazd.bosses.jobros.Obj_jo1;
import owg.lgm.crazd.bosses.klyde.Obj_magician;
import owg.lgm.crazd.bosses.mrfridge.Obj_mrfridge;
import owg.lgm.crazd.bosses.raceman.Obj_raceman;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette;
import owg.lgm.crazd.bosses.secretary.Obj_secretary2;
import owg.lgm.crazd.bosses.shockhorror.Obj_shock;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.bosses.theghost.Obj_theghost;
import owg.lgm.crazd.bosses.tommy.Obj_tommy;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.gl.BMFontRenderer;

public class Obj_bossname extends Entity
{
    BMFontRenderer fnt_large = Fonts.get("fnt_large");
    BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");

    /**
     * 1 fades in, 0 holds while alarm 0 counts 120 steps, and 2 fades out.
     */
    int phase;
    double alpha;
    String title;
    String subtitle;
    /**
     * blendColor is the drawn fill color and moves 3% of the way toward targetColor each step.
     * Alarm 1 replaces targetColor every 30 steps, so the fill keeps drifting between random
     * colors.
     */
    int targetColor;
    int blendColor;

    public Obj_bossname(double x, double y)
    {
        //Always call the parent object's constructor first
        super(x, y, -727379970, false, true, false, null, null);
    }

    protected Obj_bossname(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String sprite, String mask)
    {
        //Always call the parent object's constructor first
        super(x, y, depth, persistent, visible, solid, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        // Checks run in order and each match overwrites the previous one, so if several bosses
        // exist at once the last listed, SHOCK & HORROR, wins.
        title = "BOSS NAME";
        subtitle = "description";
        if( GMLib.instance_exists(Obj_magician.class))
        {
            title = "KLYDE";
            subtitle = "magician";
        }
        if( GMLib.instance_exists(Obj_kingsley.class))
        {
            title = "JHABIBI";
            subtitle = "really easy boss";
        }
        if( GMLib.instance_exists(Obj_hannah.class))
        {
            title = "HANNAH";
            subtitle = "awful singer";
        }
        if( GMLib.instance_exists(Obj_secretary2.class))
        {
            title = "THE SECRETARY";
            subtitle = "asylum secretary";
        }
        if( GMLib.instance_exists(Obj_whoaboss.class))
        {
            title = "WHOABOSS";
            subtitle = "also easy boss";
        }
        if( GMLib.instance_exists(Obj_cheese_boss.class))
        {
            title = "CHEESEBOSS";
            subtitle = "boss without original name";
        }
        if( GMLib.instance_exists(Obj_raceman.class))
        {
            title = "RACEMAN";
            subtitle = "racing dude";
        }
        if( GMLib.instance_exists(Obj_spinner.class))
        {
            title = "THESPINNER";
            subtitle = "a boss that spins";
        }
        if( GMLib.instance_exists(Obj_rokkette.class))
        {
            title = "ROKKETTE";
            subtitle = "rocket boss of doom";
        }
        if( GMLib.instance_exists(Obj_inspector.class))
        {
            title = "THE INSPECTOR";
            subtitle = "infected asylum worker";
        }
        if( GMLib.instance_exists(Obj_jo1.class))
        {
            title = "THE JOBROS";
            subtitle = "terrible singerz";
        }
        if( GMLib.instance_exists(Obj_tommy.class))
        {
            title = "TOMMY";
            subtitle = "living tomato";
        }
        if( GMLib.instance_exists(Obj_horst.class))
        {
            title = "HORST SENIOR";
            subtitle = "not a joke boss at all";
        }
        if( GMLib.instance_exists(Obj_mrfridge.class))
        {
            title = "MR. FRIDGE";
            subtitle = "nevera inteligente";
        }
        if( GMLib.instance_exists(Obj_theghost.class))
        {
            title = "THE GHOST";
            subtitle = "king of da ghosties";
        }
        if( GMLib.instance_exists(Obj_gull.class))
        {
            title = "TOUCAN JAN";
            subtitle = "defensive mother";
        }
        if( GMLib.instance_exists(Obj_shock.class))
        {
            title = "SHOCK & HORROR";
            subtitle = "the punctuation bros";
        }
        
        alpha = 0;
        phase = 1;
        
        // no known boss present
        if( title.equals("BOSS NAME"))
            destroy();
            
        // Both colors start random and independent, so the fill begins shifting from the first
        // step.
        targetColor = CrazdScripts.randcol();
        blendColor = CrazdScripts.randcol();
        // Starts the color cycle; each firing of alarm 1 rearms it for another 30 steps.
        alarm[1] = 30;
    }

    @Override
    public void step()
    {
        // fade towards the target color
        if( blendColor != targetColor)
            blendColor = GMLib.merge_color(blendColor,targetColor,0.03);
        // phase 1: fade in, phase 2: fade out
        if( phase == 1)
        {
            // At 0.05 per step the fade-in takes about 20 steps. phase then becomes 0, which
            // neither branch handles, so alpha holds until alarm 0 sets phase 2.
            if( alpha < 1)
                alpha += 0.05;
            else
            {
                phase = 0;
                alarm[0] = 120;
            }
        }
        if( phase == 2)
        {
            // Fading out at 0.1 per step takes about 10 steps from full opacity before destroy is
            // called.
            if( alpha > 0)
                alpha -= 0.1;
            else
                destroy();
        }
    }
    
    @Override
    public void render()
    {
        GMLib.draw_set_alpha(alpha);
        
        GMLib.draw_set_color(0xff000000);
        // An halign of 1 centers each line horizontally on x = 320.
        GMLib.draw_set_halign(1);
        
        // black outline, then the colored title on top
        GMLib.draw_set_font(fnt_large);
        // Eight black copies offset up to 4 pixels around (320,380) form an outline, and the final
        // draw in blendColor at the exact center covers their middle.
        GMLib.draw_text(320,376,title);
        GMLib.draw_text(317,377,title);
        GMLib.draw_text(316,380,title);
        GMLib.draw_text(320,384,title);
        GMLib.draw_text(324,380,title);
        GMLib.draw_text(323,377,title);
        GMLib.draw_text(317,383,title);
        GMLib.draw_text(323,383,title);
        GMLib.draw_set_color(blendColor);
        GMLib.draw_text(320,380,title);
        
        GMLib.draw_set_color(0xff000000);
        GMLib.draw_set_font(fnt_secondary);
        // The subtitle uses the same outline around (320,444), with offsets of at most 2 pixels.
        GMLib.draw_text(320,442,subtitle);
        GMLib.draw_text(319,443,subtitle);
        GMLib.draw_text(318,444,subtitle);
        GMLib.draw_text(320,446,subtitle);
        GMLib.draw_text(322,444,subtitle);
        GMLib.draw_text(321,443,subtitle);
        GMLib.draw_text(319,445,subtitle);
        GMLib.draw_text(321,445,subtitle);
        GMLib.draw_set_color(blendColor);
        GMLib.draw_text(320,444,subtitle);
    }

    @Override
    public void alarmTriggered(int alarmIndex)
    {
        switch (alarmIndex)
        {
            // Fires 120 steps after the fade-in completes; switching to phase 2 starts the
            // fade-out.
            case 0:
                phase = 2;
                break;
            case 1:
                targetColor = CrazdScripts.randcol();
                alarm[1] = 30;
                break;
            default:
                super.alarmTriggered(alarmIndex);
        }
    }
}
