/*
 * Names the six GL drawing modes, each holding the constant that GL expects.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

public enum PrimitiveType
{
    LINES           (GL11.GL_LINES),
    LINE_LOOP       (GL11.GL_LINE_LOOP),
    LINE_STRIP      (GL11.GL_LINE_STRIP),
    /**
     * Every three vertices form a separate triangle.
     */
    TRIANGLES       (GL11.GL_TRIANGLES),
    TRIANGLE_STRIP  (GL11.GL_TRIANGLE_STRIP),
    TRIANGLE_FAN    (GL11.GL_TRIANGLE_FAN);


    /**
     * Passed as the mode to glDrawArrays and glDrawElements.
     */
    public final int value;

    private PrimitiveType (int value)
    {
        this.value = value;
    }
}
