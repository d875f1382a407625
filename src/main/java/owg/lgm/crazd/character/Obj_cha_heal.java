/*
 * Draws a pulsing, flickering sprite that circles the current Obj_cha at radius 32, turning 6
 * degrees per step for two full turns before fading out and destroying itself. step moves the
 * angle, alpha and scale, and computes the orbit point that render draws at; the entity's own x
 * and y are not used for drawing. alarm 0 flips the fade direction at random intervals of up to 45
 * steps, which makes the sprite flicker until the forced fade near the end.
 */
package owg.lgm.crazd.character;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;

public class Obj_cha_heal extends Entity
{

    // Internal
    double orbitX;
    double orbitY;
    boolean fading;
    boolean growing;
    double angle;
    double alpha;
    double scale;

    public Obj_cha_heal(double x, double y)
    {
        super(
            x, y,           // position x and y
            0,              // the depth
            true,           // whether it is solid
            true,           // whether it is visible
            false,          // whether it is persistent
            "spr_life_up",     // the sprite name (null for no sprite)
            null);   // the mask name (null for no mask)
    }

    /**
     * Lets subclasses pass their own depth, flags, sprite and mask instead of the life-up
     * defaults.
     */
    protected Obj_cha_heal(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String sprite_index, String mask_index) {
        super(x, y, depth, solid, visible, persistent, sprite_index, mask_index);
    }

    @Override
    public void createEvent()
    {
        angle = 0;
        fading = false;
        // A random start direction, so that several instances do not pulse in step.
        growing = (GMLib.random() < 0.5);
        alpha = 0;
        scale = 1;
        alarm[0] = GMLib.round(GMLib.random(45d));
    }

    @Override
    public void step()
    {
        angle += 6;
        // From 690 degrees (step 115) the fade is forced each step, overriding the alarm toggle.
        // Alpha drops 0.05 per step, and the destroy happens once angle is at least 720 and alpha
        // has reached 0.
        if (angle > 684)
            fading = true;
        if (angle >= 720 && alpha <= 0)
            destroy();

        if (!fading && alpha < 1)
            alpha += 0.05;
        if (fading && alpha > 0)
            alpha -= 0.05;

        // Both blocks run in the same step, so scale reverses at once when it reaches 1.25 or
        // 0.75, staying roughly within that range.
        if (growing) {
            scale += 0.025;
            if (scale >= 1.25)
                growing = false;
        }
        if (!growing) {
            scale -= 0.025;
            if (scale <= 0.75)
                growing = true;
        }

        Obj_cha hero = GMLib.instance(Obj_cha.class);

        // The orbit point is recomputed from the hero's current position each step, so the sprite
        // follows the hero as it moves.
        orbitX = hero.x + GMLib.lengthdir_x(32, angle);
        orbitY = hero.y + GMLib.lengthdir_y(32, angle);
    }

    @Override
    public void render()
    {
        Sprite sprite = this.sprite;
        GMLib.draw_sprite_ext(sprite,0,orbitX,orbitY,scale,scale,0,-1,alpha);
    }

    @Override
    public void alarmTriggered(int no)
    {
        switch (no)
        {
            case 0:
                // Toggles between fading in and fading out, then reschedules itself at a new
                // random delay of 0 to 45 steps.
                if (!fading)
                    fading = true;
                else
                    fading = false;
                alarm[0] = GMLib.round(GMLib.random(45d));
                break;
            default:
                super.alarmTriggered(no);
                break;
        }
    }
}
