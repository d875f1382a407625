/*
 * Names the texture magnification filters, nearest or linear, each holding its GL constant.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

public enum MagFilter
{
    NEAREST (GL11.GL_NEAREST),
    LINEAR  (GL11.GL_LINEAR);


    /**
     * Passed to glTexParameteri as GL_TEXTURE_MAG_FILTER.
     */
    public final int value;

    private MagFilter (int value)
    {
        this.value = value;
    }
}
