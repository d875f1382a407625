/*
 * Lifecycle contract for a GL-driven activity: run takes only the GL context, while start and end
 * also receive the kind of activity change.
 */
package owg.lgm;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.room.ActivityChangeType;

public interface Activity {

    public void run(GL11 gl);

    public void start(GL11 gl, ActivityChangeType changeType);
    public void end(GL11 gl, ActivityChangeType changeType);

}
