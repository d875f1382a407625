/*
 * Listens for keys and alarms. A press of SPACE and alarm 0 are taken here and do nothing, while
 * every other key event and alarm goes to Entity. Its create, render and step handlers have empty
 * bodies.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.VK;

public class Obj_end extends Entity implements KeyListener
{
    public Obj_end(final double x, final double y)
    {
        super(x, y, 0, false, true, false, null, null);
    }
    protected Obj_end(final double x, final double y, final int depth, final boolean persistent, final boolean visible, final boolean solid, final String sprite, final String type)
    {
        super(x, y, depth, persistent, visible, solid, sprite, type);
    }
    public void alarmTriggered(final int num)
    {
        switch (num)
        {
            // Alarm 0 is consumed without action, so Entity's handler never sees it.
            case 0:
            {
                break;
            }
            default:
            {
                super.alarmTriggered(num);
            }
        }
    }
    public void keyEvent(final KeyEventType evt, final VK key)
    {
        switch (evt) {
            case PRESS:
            {
                switch (key)
                {
                    // Only a press of SPACE stops here; releases and other keys fall through to
                    // Entity.keyEvent.
                    case SPACE:
                    {
                        break;
                    }
                    default:
                    {
                        super.keyEvent(evt, key);
                        break;
                    }
                }
                break;
            }
            default:
            {
                super.keyEvent(evt, key);
                break;
            }
        }
    }
    public void createEvent()
    {
    }
    public void render()
    {
    }
    public void step()
    {
    }
}
