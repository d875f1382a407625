package owg.lgm.crazd.bosses.klyde;

import owg.lgm.Entity;
import owg.lgm.GMLib;

/**
 * Klyde Obj_magician_fade.
 */
public class Obj_magician_fade extends Entity
{

    // Fields
    double xp, yp, xsp, ysp;

    /**
     * Constructor from file.
     *
     * @param x     The x position
     * @param y     The y position
     */
    public Obj_magician_fade(double x, double y)
    {
        // Afterimage of the magician at depth 1, one above the magician's 0. An Obj_magician must
        // exist when it is created.
        super(x, y, 1, false, true, false, "spr_magician", null);
    }

    /**
     * Constructor with params.
     *
     * @param x             The x position
     * @param y             The y position
     * @param depth         Depth (usually 0, can be overridden)
     * @param persist       Persistence (usually false, can be overridden)
     * @param visible       Visibility (usually true, can be overridden)
     * @param solid         is a solid object?
     * @param sprite        Sprite (has to be overridden)
     * @param name_override Used internally and externally for class identification
     */
    protected Obj_magician_fade(double x, double y, int depth, boolean persist, boolean visible, boolean solid,
                                String sprite, String name_override)
    {
        super(x, y, depth, persist, visible, solid, sprite, name_override);
    }

    @Override
    public void createEvent()
    {
        // Copies the body angle and frame only at spawn and does not follow later changes.
        Obj_magician obj_magician = GMLib.instance(Obj_magician.class);
        image_angle = obj_magician.image_angle;
        image_single(obj_magician.image_index);
        xp = GMLib.choose(1.0, 0.5, -0.5, -1.0);
        yp = GMLib.choose(1.0, 0.5, -0.5, -1.0);
        xsp = GMLib.choose(0.015, -0.015, -0.0125, 0.0125, 0.035, -0.035, 0.01, -0.01);
        ysp = GMLib.choose(0.015, -0.015, -0.0125, 0.0125, 0.035, -0.035, 0.01, -0.01);
    }

    @Override
    public void step()
    {

        // From full alpha it fades by 0.075 to 0.1 per step, lasting about 10 to 14 steps.
        // Meanwhile it drifts 0.5 or 1 px per axis and slowly grows or shrinks.
        image_alpha -= 0.1 - GMLib.random(0.0250);
        if (image_alpha <= 0)
        {
            destroy();
        }
        x += xp;
        y += yp;
        image_xscale += xsp;
        image_yscale += ysp;
    }

}
