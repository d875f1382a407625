/*
 * Spriteless entity whose createEvent assigns it a Tml_get_upgrader timeline constructed with this
 * entity.
 */
package owg.lgm.crazd.collects.golds;

import owg.lgm.Entity;
import owg.lgm.crazd.timelines.get.Tml_get_upgrader;

public class Obj_get_upgrader extends Entity
{
    public Obj_get_upgrader(double xPos, double yPos)
    {
        // Depth 0, active, neither persistent nor solid, with no sprite and no object name;
        // subclasses can choose other values through the protected constructor.
        super(xPos, yPos, 0, false, true, false, null, null);
    }
    
    protected Obj_get_upgrader(final double xPos, final double yPos,
            final int depth, final boolean persistent,
            final boolean active, final boolean solid,
            final String spriteName, final String objectName)
    {
    	super(xPos, yPos, depth, persistent, active, solid, spriteName, objectName);
    }
    
    @Override
    public void createEvent()
    {
        timeline = new Tml_get_upgrader(this);
    }
}
