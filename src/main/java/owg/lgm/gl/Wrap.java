/*
 * Maps the two texture wrap modes to the GL constants that Tex2D applies as texture parameters.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

public enum Wrap
{
    CLAMP_TO_EDGE   (GL11.GL_CLAMP_TO_EDGE),
    REPEAT          (GL11.GL_REPEAT);


    public final int value;

    private Wrap (int value)
    {
        this.value = value;
    }
}
